/*
 * Fallback InputBarListener holding the DetailActivity: sending only shows a toast, and collapsing
 * the input bar calls back to the activity's showToolbar.
 */
package com.zennorix.health.ui;

import android.text.Editable;

import com.zennorix.health.service.interf.InputBarListener;
import com.norvivel.core.AppContext;

/**
 * 详情片段不处理输入栏时使用：提示不能评论，工具栏由DetailActivity显示
 */
class DefaultInputListener implements InputBarListener {

    final DetailActivity activity;

    DefaultInputListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputChanged(Editable content) {
        AppContext.showToast("该页面不能评论");
    }

    @Override
    public void showToolbar() {
        activity.showToolbar();
    }
}
