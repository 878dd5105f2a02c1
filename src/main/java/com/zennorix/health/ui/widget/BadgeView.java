/*
 * The constructor wraps the target: the target's slot in its parent goes to a new FrameLayout
 * holding the target and then this badge, which is laid over it. setBadgePosition turns a position
 * code into FrameLayout gravity, and show and hide only toggle visibility.
 */
package com.zennorix.health.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 挂在目标控件角上的角标。构造时用FrameLayout包住目标控件，角标默认隐藏。
 * 位置: 1 左上, 2 右上, 3 左下, 4 右下, 5 居中。
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(View.GONE);
        // The target must already sit in a ViewGroup and have layout params; the container takes
        // its index and params, so the surrounding layout is unchanged.
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(context);
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        parent.addView(container, index, lp);
        // The target keeps its width and height inside the container, and the badge, added after
        // it, is drawn on top.
        container.addView(target, new FrameLayout.LayoutParams(lp.width, lp.height));
        container.addView(this);
        setBadgePosition(POSITION_TOP_RIGHT);
    }

    public void setBadgePosition(int position) {
        int gravity;
        switch (position) {
            case POSITION_TOP_LEFT:
                gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                gravity = Gravity.CENTER;
                break;
            default:
                // Top-right serves code 2 and any unknown code, e.g. 0 or 9.
                gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
