// Stand-in for FlycoBanner (not the library): a ViewPager of the pages onCreateItemView builds,
// with a bottom bar (title on the left, indicator on the right) and auto scroll while attached.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    protected Context context;
    protected DisplayMetrics dm;
    protected List<E> list = new ArrayList<E>();
    protected int currentPositon;
    protected long period = 5000;
    private final ViewPager vp;
    private final LinearLayout llBottomBar;
    private final TextView tvTitle;
    private final LinearLayout llIndicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean barShowWhenLast = true;
    private boolean scrolling;
    private OnItemClickL onItemClickL;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (scrolling && list.size() > 1) {
                vp.setCurrentItem((vp.getCurrentItem() + 1) % list.size());
                handler.postDelayed(this, period);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        dm = context.getResources().getDisplayMetrics();
        vp = new ViewPager(context);
        addView(vp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        llBottomBar = new LinearLayout(context);
        llBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(llBottomBar, barParams);
        tvTitle = new TextView(context);
        tvTitle.setSingleLine(true);
        llBottomBar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        llIndicator = new LinearLayout(context);
        llIndicator.setGravity(Gravity.CENTER);
        llBottomBar.addView(llIndicator);
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public abstract View onCreateItemView(int position);

    public abstract View onCreateIndicator();

    public abstract void setCurrentIndicator(int position);

    public void onTitleSlect(TextView tv, int position) {
    }

    public T setSource(List<E> list) {
        this.list = list;
        return self();
    }

    public T setBarShowWhenLast(boolean show) {
        barShowWhenLast = show;
        return self();
    }

    public T setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            vp.setPageTransformer(true, transformerClass == null ? null : transformerClass.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return self();
    }

    /** Padding of the bottom bar, in dp. */
    public T barPadding(float left, float top, float right, float bottom) {
        llBottomBar.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        return self();
    }

    /** Builds the pages and the indicator from the source, then scrolls every period ms. */
    public void startScroll() {
        // If the source was set to null, this stub fails with a NullPointerException from
        // list.size() once select runs below. FlycoBanner's startScroll instead checks the source
        // first and throws IllegalStateException when none is set.
        pauseScroll();
        llIndicator.removeAllViews();
        View indicator = onCreateIndicator();
        if (indicator != null) {
            llIndicator.addView(indicator);
        }
        vp.setAdapter(new InnerAdapter());
        select(0);
        scrolling = true;
        if (getWindowToken() != null) {
            handler.postDelayed(scrollTask, period);
        }
    }

    public void pauseScroll() {
        handler.removeCallbacks(scrollTask);
    }

    public ViewPager getViewPager() {
        return vp;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    protected int dp2px(float dp) {
        return (int) (dp * dm.density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    private void select(int position) {
        currentPositon = position;
        if (position >= list.size()) {
            return;
        }
        onTitleSlect(tvTitle, position);
        setCurrentIndicator(position);
        llBottomBar.setVisibility(!barShowWhenLast && position == list.size() - 1 ? GONE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, period);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseScroll();
        super.onDetachedFromWindow();
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    private class InnerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View item = onCreateItemView(position);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
