/*
 * Moves a channel from the user grid toward the other grid. It takes the window location of the
 * last visible cell of otherGridView as the end point, marks the position for removal in
 * userAdapter, and starts the fragment's move animation from the given start location. Any
 * exception, such as finding no child at that index, is swallowed and nothing moves.
 */
package com.zennorix.health.ui.fragment;

import android.widget.ImageView;

import com.zennorix.health.bean.ChannelItem;

class ChannelMoveToOtherRunnable implements Runnable {
	final NewsChannelFragment fragment;
	final int position;
	final ImageView icon;
	final int[] startLocation;
	final ChannelItem item;

	ChannelMoveToOtherRunnable(NewsChannelFragment fragment,
			int position, ImageView icon, int[] startLocation,
			ChannelItem item) {
		this.fragment = fragment;
		this.position = position;
		this.icon = icon;
		this.startLocation = startLocation;
		this.item = item;
	}

	@Override
	public void run() {
		try {
			// getLocationInWindow fills this array with x at index 0 and y at index 1.
			int[] endLocation = new int[2];
			// 获取终点的坐标
			fragment.otherGridView.getChildAt(
					fragment.otherGridView
							.getLastVisiblePosition()
							- fragment.otherGridView
									.getFirstVisiblePosition())
					.getLocationInWindow(
							endLocation);
			fragment.userAdapter.setRemovePosition(position);
			fragment.animateItemMove(icon, startLocation,
					endLocation, item,
					fragment.userGridView);
		} catch (Exception localException) {
		}
	}
}
