/*
 * Scrollable tab row kept in step with a ViewPager. Tapping a tab sets the pager's page, and the
 * pager's scroll and selection callbacks move a red underline and the selected state.
 * currentPosition and currentOffset are shared by select, the page listener and onDraw, which
 * reads them to place the underline. A tab's index in the container is its page index, so tabs
 * must be added in page order.
 */
package com.zennorix.health.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Tab strip for a ViewPager whose tab views are added by the caller (addTab). A tap on a tab
 * selects its page; the selected tab is marked selected and underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    /**
     * Underline thickness: 2 dp converted to pixels.
     */
    private final int indicatorHeight;
    private ViewPager pager;
    private int currentPosition;
    /**
     * Fraction of the way from currentPosition toward the next page during a swipe, taken from
     * onPageScrolled; it is 0 once select runs.
     */
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the tabs stretch to the strip's width when together they are narrower than it.
        setFillViewport(true);
        // Without this, the scroll view, being a ViewGroup, would skip onDraw and the underline
        // would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFE5403B);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new PageListener());
        select(pager.getCurrentItem());
    }

    public void addTab(View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new TabClickListener());
        // Each tab has weight 1, so when the row fits, the spare width is shared equally among the
        // tabs.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // Selects again so that the new tab gets the right selected state.
        select(pager != null ? pager.getCurrentItem() : currentPosition);
    }

    public void removeTab(int index, int count) {
        tabsContainer.removeViews(index, count);
        // Falls back to the first tab when no pager is attached.
        select(pager != null ? pager.getCurrentItem() : 0);
    }

    public void removeAllTabs() {
        tabsContainer.removeAllViews();
        currentPosition = 0;
        currentOffset = 0;
        invalidate();
    }

    private void select(int position) {
        currentPosition = position;
        currentOffset = 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab is centred. For example, in a strip 400 wide, a tab at 500 with
            // width 100 scrolls to 350, which puts the tab at 150 to 250 on screen.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Example: with the current tab at 0 to 100, the next at 100 to 220 and an offset of 0.5,
        // the underline runs from 50 to 160.
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (pager != null) {
                pager.setCurrentItem(tabsContainer.indexOfChild(v));
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only position and offset change here; the selected state of the tabs changes in
            // onPageSelected.
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
