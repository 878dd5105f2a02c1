/*
 * Grid where a long press picks up a cell and dragging it reorders the items, working only through
 * an adapter that implements OnItemDragListener. onItemLongClick records the dragged position and
 * asks the adapter to hide that cell. onTouchEvent then reports each move onto a new cell and
 * hides that cell instead, and release or cancel clears the hidden cell.
 */
package com.zennorix.health.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可长按拖动排序的GridView。拖动中的格子通过adapter隐藏，移动时通知adapter交换位置。
 * adapter需实现OnItemDragListener。
 */
public class KJDragGridView extends GridView implements AdapterView.OnItemLongClickListener {

    private boolean dragEnable = true;
    /**
     * Position of the cell being dragged, or INVALID_POSITION when no drag is in progress; it
     * follows the item as it moves.
     */
    private int dragPosition = INVALID_POSITION;

    public KJDragGridView(Context context) {
        this(context, null);
    }

    public KJDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    private OnItemDragListener getDragListener() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof OnItemDragListener ? (OnItemDragListener) adapter : null;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        OnItemDragListener listener = getDragListener();
        if (!dragEnable || listener == null) {
            return false;
        }
        dragPosition = position;
        listener.setHiddenPosition(position);
        // Consuming the long press keeps it from also counting as a click.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        OnItemDragListener listener = getDragListener();
        if (dragPosition == INVALID_POSITION || listener == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: dragging the cell at 2 over the cell at 5 calls onItemMove(2, 5) and
                // then hides 5, where the dragged item now sits.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    listener.onItemMove(dragPosition, position);
                    dragPosition = position;
                    listener.setHiddenPosition(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                listener.setHiddenPosition(INVALID_POSITION);
                return super.onTouchEvent(ev);
            default:
                break;
        }
        // Other actions during a drag are consumed so the grid does not scroll under the finger.
        return true;
    }

    public interface OnItemDragListener {
        void onItemMove(int from, int to);

        void setHiddenPosition(int position);
    }
}
