package com.zennorix.health.ui.widget.flexibleFragment;

import android.os.Bundle;
import android.view.View;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BasePageFragment;
import com.norvivel.core.bean.Entity;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

/**
 * Abstract fragment class that has a scrollable view (ext {@link Scrollable}) and
 * implements {@link ObservableScrollViewCallbacks}.
 * <p/>
 * The scroll(y) is stored in the fragment arguments by {@link #saveScrollY(int)}.
 */
public abstract class FlexibleSpaceWithImageBaseFragment<S extends Scrollable, T extends Entity> extends
        BasePageFragment<T> implements ObservableScrollViewCallbacks {

    public static final String UID_KEY = "uid";
    public static final String SCROLL_Y_ARG = "ARG_SCROLL_Y";

    /**
     * Negative offsets are ignored. An empty arguments bundle is swapped for a new one before the
     * offset is stored under SCROLL_Y_ARG.
     */
    public void saveScrollY(int y) {
        if (y >= 0) {
            Bundle args = getArguments();
            if (args == null || args.isEmpty()) {
                args = new Bundle();
            }
            args.putInt(SCROLL_Y_ARG, y);
            setArguments(args);
        }
    }

    /**
     * Does nothing while the fragment has no view or the layout has no R.id.listview.
     */
    public void applyScrollPosition(final int scrollY, final int threshold) {
        final View view = getView();
        if (view != null) {
            final S listView = (S) view.findViewById(R.id.listview);
            if (listView != null) {
                listView.scrollVerticallyTo(scrollY);
            }
        }
    }

    protected abstract void updateScroll(int scrollY, View view);

    /**
     * Applies a scroll(Y) position to the current scrollable view
     *
     * @param scrollY scroll(Y) to be applied
     */
    public void applyScrollY(int scrollY) {
        // getView() is passed unchecked here, unlike onScrollChanged, so updateScroll
        // implementations must accept a null view.
        updateScroll(scrollY, getView());
    }

    /**
     * Returns the scrollable view of the fragment.
     *
     * @return instance of S, or null if the fragment has no view
     */
    protected S setupScrollListener() {
        View view = getView();
        if (view == null) {
            return null;
        }
        // Relies on the layout holding the scrollable of type S under R.id.listview.
        return (S) view.findViewById(R.id.listview);
    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b2) {
        // Only the scroll offset is forwarded, and nothing happens while the fragment has no view.
        if (getView() != null) {
            updateScroll(i, getView());
        }
    }

    /**
     * Final and empty, so subclasses cannot react to touch down or up.
     */
    @Override
    public final void onDownMotionEvent() {

    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
