/*
 * Base fragment for screens built around a single Result rather than a list. It inflates
 * getLayoutId, binds the optional swipe layout and the required empty layout, and then calls
 * initView. showRefreshing and hideRefreshing toggle the spinner together with mState, and
 * updateEmptyView shows or hides the empty layout according to hasData.
 */
package com.zennorix.health.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.service.interf.ItemActionListener;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.bean.Result;

public class BaseRefreshFragment<T extends Result> extends BaseFragment implements View.OnClickListener, ItemActionListener {


    /**
     * The loaded result that hasData and updateEmptyView judge.
     */
    public T result;
    @Nullable
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.error_layout)
    public EmptyLayout mEmptyLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView; the empty layout must exist in the layout or binding
        // fails.
        ButterKnife.bind(this, view);
        initView(view);
    }

    /**
     * mState is STATE_LOADING while refreshing and 3 after. The swipe layout is optional, hence
     * the null checks.
     */
    protected void showRefreshing() {
        mState=STATE_LOADING;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    public void hideRefreshing() {
        mState=3;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * 数据存在，用 result是否为空判断
     *
     * @return
     */
    public boolean hasData() {
        // A null result and one whose OK() is false both count as no data.
        return (result != null && result.OK());
    }

    /**
     * Text shown in the empty layout's NODATA state; subclasses may override it.
     */
    public String getNoDataText() {
        return "暂无数据，请点击刷新";
    }

    /**
     * The empty layout is hidden whenever data exists; otherwise it shows NODATA with
     * getNoDataText().
     */
    public void updateEmptyView() {
        mEmptyLayout.setNoDataContent(getNoDataText());
        if (hasData()) {
            mEmptyLayout.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            mEmptyLayout.setNoDataContent(getNoDataText());
        }
    }



    public int getPageSize() {
        return AppConfig.FIVE_MINUTES;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
