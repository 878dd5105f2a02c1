/*
 * Ends one reorder step of DragGrid. It writes the grid's shared state directly, so it assumes the
 * grid's adapter is a DragAdapter.
 */
package com.zennorix.health.ui.widget.channel;

import android.view.animation.Animation;

import com.zennorix.health.ui.adapter.DragAdapter;

class DragAnimationListener implements Animation.AnimationListener {

    final DragGrid grid;

    DragAnimationListener(DragGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Every moving cell's animation sets the flag, so animateReorder stays blocked from the
        // first start.
        grid.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Several cells animate per step, but only the animation recorded in animationTag (the one
        // on the target cell) exchanges data. This way the adapter swaps once, after the visuals
        // finish.
        if(animation.toString().equalsIgnoreCase(grid.animationTag)){
            // 先动画结束再删移数据。
            ((DragAdapter) grid.getAdapter()).exchange(grid.originPosition, grid.targetPosition);

            // The next reorder step measures its offset from the slot just reached, not from where
            // the drag began.
            grid.originPosition = grid.targetPosition;
            grid.dragPosition = grid.targetPosition;

            grid.animating = false;
            if (grid.dragListener != null) {
                grid.dragListener.onItemMoved(grid.targetPosition);
            }
        }
    }
}
