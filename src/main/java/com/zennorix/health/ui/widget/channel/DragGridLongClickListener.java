/*
 * Starts a drag in DragGrid when an item is long-pressed, using the ACTION_DOWN event captured
 * when the listener was installed. It records item size, row count and touch offsets in the grid,
 * snapshots the item into a bitmap for startDrag, hides the original and blocks parent
 * interception.
 */
package com.zennorix.health.ui.widget.channel;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zennorix.health.R;

class DragGridLongClickListener implements AdapterView.OnItemLongClickListener {
    final DragGrid grid;
    final MotionEvent event;

    DragGridLongClickListener(DragGrid grid, MotionEvent event) {
        this.grid = grid;
        this.event = event;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // These are the press's coordinates local to the grid, not the event that triggered the
        // long click.
        int x = (int) event.getX();
        int y = (int) event.getY();
        grid.originPosition = position;
        grid.dragPosition = position;

        // The first two items can't be dragged; returning false leaves the long press unconsumed.
        if (grid.originPosition < 2) {
            return false;
        }
        if (grid.dragListener != null) {
            grid.dragListener.onItemLongPress(parent, view, position, id);
        }

        // Subtracting the first visible position turns an adapter position into a child index.
        ViewGroup frontView = (ViewGroup) grid.getChildAt(grid.dragPosition - grid.getFirstVisiblePosition());
        TextView textView = (TextView)frontView.findViewById(R.id.channel_text_item);
        textView.setSelected(true);
        textView.setEnabled(false);

        grid.itemHeight = frontView.getHeight();
        grid.itemWidth = frontView.getWidth();

        grid.itemCount = grid.getCount();

        // Rounds up to whole rows: 10 items in 4 columns give 2 rows with 2 left over, so 3 rows.
        grid.rowCount = grid.itemCount / grid.numColumns;
        grid.remainderCount = grid.itemCount % grid.numColumns;

        if (grid.remainderCount != 0){
            grid.rowCount += 1;
        }else{
            grid.rowCount = grid.rowCount;
        }

        if (grid.dragPosition != AdapterView.INVALID_POSITION){
            // startX and startY come from the same ACTION_DOWN, so these offsets place the touch
            // point within the item.
            grid.touchOffsetX = grid.startX - frontView.getLeft();
            grid.touchOffsetY = grid.startY - frontView.getTop();

            grid.offsetX = (int) (event.getRawX() - x);
            grid.offsetY = (int) (event.getRawY() - y);

            grid.draggedItem = frontView;

            // Destroying the cache first forces a fresh snapshot; createBitmap copies it so the
            // bitmap outlives the cache.
            frontView.destroyDrawingCache();
            frontView.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(frontView.getDrawingCache());

            grid.vibrator.vibrate(50);

            grid.startDrag(bm, (int) event.getRawX(), (int) event.getRawY());
            grid.onDragStarted();
            // The item is hidden after the overlay is added, so only the floating copy is seen.
            frontView.setVisibility(View.INVISIBLE);

            grid.animating = false;
            // Keeps scrolling parents from taking the move events the drag needs.
            grid.requestDisallowInterceptTouchEvent(true);
            return true;
        }
        else{
            return false;
        }
    }

}
