/*
 * Tracks a channel-move animation for NewsChannelFragment. Starting the animation sets the
 * fragment's isAnimating flag. Ending it removes the moving view from its parent, updates both
 * adapters and saves the channels. The target grid sets the direction: a DragGrid target reveals
 * the added item in otherAdapter and drops the marked item from userAdapter, and any other grid
 * does the reverse.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zennorix.health.ui.widget.channel.DragGrid;

class ChannelAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	
	final NewsChannelFragment fragment;
	final ViewGroup parent;
	final View movingView;
	final GridView targetGrid;
	
	ChannelAnimatorListener(NewsChannelFragment fragment, ViewGroup parent, View movingView, GridView targetGrid){
		this.fragment = fragment;
		this.parent = parent;
		this.movingView = movingView;
		this.targetGrid = targetGrid;
	}
	
	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		parent.removeView(movingView);
		// 显示被点中的频道
		if (this.targetGrid instanceof DragGrid) {
			fragment.otherAdapter.showAddedItem();
			fragment.userAdapter.removeMarkedItem();
		} else {
			fragment.userAdapter.showAddedItem();
			fragment.otherAdapter.removeMarkedItem();
		}
		fragment.isAnimating = false;

		fragment.saveChannels();
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		// Cleared again only in onAnimationEnd.
		fragment.isAnimating = true;
	}

}
