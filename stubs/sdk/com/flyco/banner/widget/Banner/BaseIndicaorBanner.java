// Stand-in for FlycoBanner (not the library): a banner whose indicator is a row of rounded dots,
// white for the selected page and grey for the others.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.banner.anim.BaseAnimator;
import com.flyco.banner.widget.Banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicaorBanner<E, T extends BaseIndicaorBanner<E, T>> extends BaseBanner<E, T> {
    private final List<ImageView> indicatorViews = new ArrayList<ImageView>();
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorGap;
    private int indicatorCornerRadius;
    private int selectColor = 0xFFFFFFFF;
    private int unselectColor = 0x88FFFFFF;
    private Class<? extends BaseAnimator> selectAnimClass;
    private int lastPosition = -1;

    public BaseIndicaorBanner(Context context) {
        this(context, null, 0);
    }

    public BaseIndicaorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicaorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        indicatorWidth = dp2px(6);
        indicatorHeight = dp2px(6);
        indicatorGap = dp2px(8);
        indicatorCornerRadius = dp2px(3);
    }

    /** Sizes in dp. */
    public T setIndicatorWidth(float width) {
        indicatorWidth = dp2px(width);
        return self();
    }

    public T setIndicatorHeight(float height) {
        indicatorHeight = dp2px(height);
        return self();
    }

    public T setIndicatorGap(float gap) {
        indicatorGap = dp2px(gap);
        return self();
    }

    public T setIndicatorCornerRadius(float radius) {
        indicatorCornerRadius = dp2px(radius);
        return self();
    }

    public T setSelectAnimClass(Class<? extends BaseAnimator> selectAnimClass) {
        this.selectAnimClass = selectAnimClass;
        return self();
    }

    @Override
    public View onCreateIndicator() {
        LinearLayout row = new LinearLayout(context);
        indicatorViews.clear();
        lastPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            lp.leftMargin = i == 0 ? 0 : indicatorGap;
            row.addView(dot, lp);
            indicatorViews.add(dot);
        }
        return row;
    }

    @Override
    public void setCurrentIndicator(int position) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(indicatorCornerRadius);
            shape.setColor(i == position ? selectColor : unselectColor);
            indicatorViews.get(i).setImageDrawable(shape);
        }
        if (selectAnimClass != null && position < indicatorViews.size() && position != lastPosition) {
            if (lastPosition >= 0 && lastPosition < indicatorViews.size()) {
                BaseAnimator.reset(indicatorViews.get(lastPosition));
            }
            try {
                selectAnimClass.newInstance().playOn(indicatorViews.get(position));
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        lastPosition = position;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
