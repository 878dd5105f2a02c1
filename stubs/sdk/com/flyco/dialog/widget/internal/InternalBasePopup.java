// Stand-in for FlycoDialog (not the library): a popup placed by its anchor view. mX is the anchor's
// horizontal centre, mY its bottom (or top for Gravity.TOP) below the status bar; once the view is
// laid out onLayoutObtain places the content.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.flyco.dialog.utils.StatusBarUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class InternalBasePopup<T extends InternalBasePopup<T>> extends BaseDialog<T> {
    protected View mAnchorView;
    protected int mX;
    protected int mY;
    protected int mGravity = Gravity.BOTTOM;

    public InternalBasePopup(Context context) {
        super(context);
    }

    public abstract void onLayoutObtain();

    @Override
    public void onViewCreated(final View inflate) {
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inflate.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                onLayoutObtain();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        if (anchorView != null) {
            mAnchorView = anchorView;
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            mX = location[0] + anchorView.getWidth() / 2;
            int top = location[1] - StatusBarUtils.getHeight(mContext);
            mY = mGravity == Gravity.TOP ? top - dp2px(1) : top + anchorView.getHeight() + dp2px(1);
        }
        return (T) this;
    }
}
