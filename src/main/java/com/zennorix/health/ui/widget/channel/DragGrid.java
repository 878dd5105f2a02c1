/*
 * Grid of channel items where a long press lifts an item and drags a floating copy of it to a new
 * cell. Each ACTION_DOWN installs a DragGridLongClickListener holding that event. On a long press
 * it fills the grid's shared fields and calls startDrag, which puts a scaled bitmap in a
 * WindowManager overlay. While the overlay exists, ACTION_MOVE moves it and, when no animation
 * runs, animateReorder slides the cells in between; DragAnimationListener then has the DragAdapter
 * exchange items. ACTION_UP removes the overlay and passes the drop position to the adapter's
 * onDrop.
 */
package com.zennorix.health.ui.widget.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zennorix.health.ui.adapter.DragAdapter;
import com.norvivel.core.utils.StringUtils;

/**
 * 频道管理可拖动的GridView
 *
 */
public class DragGrid extends GridView {

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragGrid(Context context) {
        super(context);
        init(context);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Floating overlay image; non-null exactly while a drag is in progress, and it gates the drag
     * branch of onTouchEvent.
     */
    private View dragView = null;

    /**
     * dragPosition and originPosition are set to the long-pressed cell. After each finished
     * reorder step, DragAnimationListener moves both to targetPosition.
     */
    public int dragPosition;
    int originPosition;
    int targetPosition;

    private int tempPosition;

    int itemHeight;
    int itemWidth;
    int itemCount;
    int rowCount;
    int remainderCount;

    public int startX;
    public int startY;

    /**
     * Distance from the touch point to the item's top-left corner, set at long press so the
     * overlay keeps the finger over the same spot of the image.
     */
    int touchOffsetX;
    // 放大倍率
    private double scaleFactor = 1.1;

    private int horizontalSpacing = 10;
    private int verticalSpacing = 10;

    public int downX;
    public int downY;

    int offsetX;
    int offsetY;

    /**
     * Used for the short vibration when a drag starts.
     */
    Vibrator vibrator;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;

    int numColumns = 4;

    int touchOffsetY;

    String animationTag;
    /**
     * True while reorder animations run; animateReorder is skipped until DragAnimationListener
     * clears it.
     */
    boolean animating = false;

    ViewGroup draggedItem = null;
    OnDragGridItemListener dragListener;

    public void init(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Only the horizontal spacing is converted from dp to pixels here.
        horizontalSpacing = StringUtils.dpToPx(context, horizontalSpacing);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            startX = (int) ev.getX();
            startY = (int) ev.getY();
            // A new long-click listener is installed on every press so it carries this press's
            // coordinates, which the drag start uses.
            setOnItemClickListener(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The overlay is drawn with FLAG_NOT_TOUCHABLE, so the finger's events keep arriving here
        // while dragging.
        if (dragView != null && dragPosition != AdapterView.INVALID_POSITION) {
            boolean handled = super.onTouchEvent(ev);
            int action = ev.getAction();
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    startX = downX;
                    downY = (int) ev.getY();
                    startY = downY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    updateDragPosition(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    if (!animating){
                        animateReorder(x, y);
                    }
                    if (pointToPosition(x, y) != AdapterView.INVALID_POSITION) {
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The overlay is removed before the drop is reported, so the adapter never
                    // sees it still on screen.
                    removeDragView();
                    onDragDrop(x, y);
                    // Lets parents intercept again, undoing the block set when the drag started.
                    requestDisallowInterceptTouchEvent(false);
                    break;
                // Cancel removes the overlay without calling onDrop, so the adapter gets no drop.
                case MotionEvent.ACTION_CANCEL:
                    removeDragView();
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return handled;
        }
        return super.onTouchEvent(ev);
    }


    private void updateDragPosition(int x, int y, int rawX, int rawY) {
        if (dragView != null) {
            float alpha = (float) 0.6;

            layoutParams.alpha = alpha;
            // Raw screen coordinates are used because the overlay lives in its own window, not in
            // this view.
            layoutParams.x = rawX - touchOffsetX;
            layoutParams.y = rawY - touchOffsetY;

            windowManager.updateViewLayout(dragView, layoutParams);
        }
    }

    private void onDragDrop(int x, int y) {
        // pointToPosition returns INVALID_POSITION when released over no cell, and that value goes
        // to onDrop unchanged.
        targetPosition = pointToPosition(x, y);
        ((DragAdapter) getAdapter()).onDrop(targetPosition);
    }

    // 按下时注册长按监听，长按后开始拖动
    public void setOnItemClickListener(final MotionEvent ev) {
        this.setOnItemLongClickListener(new DragGridLongClickListener(this, ev));
    }

    public void startDrag(Bitmap bm, int x, int y) {
        // Clears any earlier overlay first, so at most one floating view exists.
        removeDragView();
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = x - touchOffsetX;
        layoutParams.y = y - touchOffsetY;

        // With scaleFactor 1.1, a 200 × 100 snapshot shows at 220 × 110.
        layoutParams.width = (int) (scaleFactor * bm.getWidth());
        layoutParams.height = (int) (scaleFactor * bm.getHeight());

        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = 0;

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, layoutParams);
        dragView = iv;
    }

    private void removeDragView() {
        if (dragView != null) {
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    // 以极大的AT_MOST高度测量，使GridView显示全部行
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits the 30-bit size part of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    final void onDragStarted() {
    }

    public void setOnDragGridItemLongClickListener(OnDragGridItemListener listener) {
        this.dragListener = listener;
    }

    /**
     * onItemLongPress fires before a drag begins, only for positions 2 and up. onItemMoved fires
     * after each adapter exchange with the new position.
     */
    public interface OnDragGridItemListener {
        public abstract void onItemMoved(int newPosition);

        public abstract void onItemLongPress(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * x and y are fractions of the view's own size, so 1.1 moves it one and a tenth item widths.
     * fillAfter keeps the cell shifted after the 300 ms run until the adapter exchange redraws it.
     */
    public Animation createTranslateAnimation(float x, float y) {
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, x,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, y);
        ta.setFillAfter(true);
        ta.setDuration(300);
        return ta;
    }

    public void animateReorder(int x, int y) {
        int hoverPos = pointToPosition(x, y);
        // Positions 0 and 1 are never reorder targets, matching the long-press check that refuses
        // to drag them.
        if (hoverPos > 1 && hoverPos != AdapterView.INVALID_POSITION && hoverPos != dragPosition) {
            targetPosition = hoverPos;

            if(dragPosition != originPosition){
                dragPosition = originPosition;
            }

            // offset is the signed number of cells between the dragged slot and the hovered one;
            // each cell in between shifts by one slot.
            int startPosition = dragPosition;
            int offset = 0;
            if (dragPosition != originPosition  && dragPosition == targetPosition){
                offset = 0;
            }else{
                offset = targetPosition - dragPosition;
            }

            if (offset != 0) {
                int moveCount = Math.abs(offset);
                if (hoverPos != dragPosition) {
                    final ViewGroup draggedOverView = (ViewGroup) getChildAt(dragPosition);
                    // The dragged slot's own cell stays hidden while the floating copy is shown.
                    draggedOverView.setVisibility(View.INVISIBLE);

                    Animation mTranslateAnimation = null;
                    float multiplyWidth = 1;
                    float multiplyHeight = 1;
                    // 定义一个乘数。
                    multiplyWidth = (float) horizontalSpacing / itemWidth + 1;
                    multiplyHeight = (float) verticalSpacing / itemHeight + 1;

                    Log.d("x_vlaue", "x_vlaue = " + multiplyWidth);

                    for (int i = 0; i < moveCount; ++i) {
                        float xValue = 0;
                        float yValue = 0;
                        if (offset > 0) {// 向前移动
                            // Forward example with 4 columns, start 2, target 5: cell 3 is in the
                            // same row and moves x −1.1. Cell 4 starts a row and moves x +3.3, y
                            // −1. Cell 5 moves x −1.1.
                            tempPosition = startPosition + i + 1;
                            if (startPosition / numColumns == tempPosition / numColumns) {
                                xValue = -1 * multiplyWidth;// 同一行需要向前移动，所以需要水平方向上有一个负的偏移量
                                yValue = 0;
                            } else {
                                // The row-edge tests use 4, the same as numColumns' value.
                                if (tempPosition % 4 == 0) {// 行首的项移到上一行末尾
                                    xValue = 3 * multiplyWidth;
                                    yValue = -1 * multiplyHeight;
                                }else {
                                    xValue = - 1 * multiplyWidth;
                                    yValue = 0;
                                }
                            }
                        } else {// 向后移动
                            // Moving backward, each cell moves one slot right. A cell at the end
                            // of a row jumps to the start of the next row: 3 columns left, 1 row
                            // down.
                            tempPosition = startPosition - i - 1;
                            if (startPosition / numColumns == tempPosition / numColumns) {
                                xValue = 1 * multiplyWidth;
                                yValue = 0;
                            } else {
                                if ((tempPosition + 1) % 4 == 0) {// 行末的项移到下一行行首
                                    xValue = -3 * multiplyWidth;
                                    yValue  = 1 * multiplyHeight;
                                }else {
                                    xValue = 1 * multiplyWidth;
                                    yValue = 0;
                                }
                            }
                        }
                        // Adapter positions are used directly as child indexes here.
                        final ViewGroup mMoveView = (ViewGroup) getChildAt(tempPosition);
                        mTranslateAnimation = createTranslateAnimation(xValue, yValue);
                        mMoveView.startAnimation(mTranslateAnimation);
                        if (tempPosition == targetPosition){
                            // Only the target cell's animation is tagged, so DragAnimationListener
                            // acts once per step.
                            animationTag = mTranslateAnimation.toString();
                        }
                        mTranslateAnimation.setAnimationListener(new DragAnimationListener(this));
                    }
                }
            }
        }
    }
}
