/*
 * Base for list screens with a search box. initView runs the parent list setup, finds the search
 * views and picks a hint from the catalog value. The back button hides the keyboard and closes the
 * activity. isCacheEnabled reports false for every search list.
 */
package com.zennorix.health.ui.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.zennorix.health.R;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

/**
 * 搜索列表基类
 */
public abstract class BaseSearchFragment<T extends Entity> extends BaseListFragment<T> {

    //搜索框
    public EditText searchEdit;
    //搜索图标+文字栏
    public RelativeLayout searchLayout;
    //搜索文字
    public TextView searchText;
    protected TextView searchButton;
    public static final String SEARCH_SOURCE = "search_source";
    public static final String SEARCH_KEY = "search_key";
    protected String searchSource;

    /**
     * Static and not final, so changing it affects every search fragment at once.
     */
    protected static int PAGE_SIZE = 20;// 默认分页大小

    @Override
    public void initView(View view) {
        super.initView(view);

        //初始化界面
        searchEdit = (EditText) view.findViewById(R.id.et_search);
        searchLayout = (RelativeLayout) view.findViewById(R.id.re_search);
        searchText = (TextView) view.findViewById(R.id.tv_search);
        searchButton = (TextView) view.findViewById(R.id.searchBtn);
        // Known catalogs get fixed hints; any other catalog gets a hint built from text, which is
        // first set to a fixed name when it is empty.
        if (StringUtils.equals("index", catalog))
            searchEdit.setHint("资讯/社区/百科");
        else if (StringUtils.equals("bbs", catalog))
            searchEdit.setHint("搜索社区话题");
        else if (StringUtils.equals("discovery", catalog))
            searchEdit.setHint("搜索健康百科");
        else {
            if (!StringUtils.isNotEmpty(text))
                text = "健康汇";
            searchEdit.setHint("搜素" + text);
        }

    }

    public void showToolbar() {
        searchLayout.setVisibility(View.GONE);
        hideKeyboard();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Uses the search box's window token, so initView must have bound searchEdit first.
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 搜索框获取焦点并弹出键盘
     */
    public void setupScrollListener() {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        //弹起键盘
        InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput only opens the keyboard for a view that holds focus, which is why focus is
        // requested just before.
        inputManager.showSoftInput(searchEdit, 0);
    }

    /**
     * 设置是否有缓存
     */
    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                NetworkUtils.hideSoftKeyboard(v);
                getActivity().finish();
                break;
        }
    }

    /**
     * 界面资源更新
     */
    @Override
    public void onResume() {
        super.onResume();

    }
}
