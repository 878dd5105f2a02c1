/*
 * Search-button handler for SearchFragment: empty text shows a prompt, otherwise the trimmed text
 * is searched with source "direct".
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.norvivel.core.AppContext;

class SearchButtonClick implements View.OnClickListener {

    final SearchFragment fragment;

    SearchButtonClick(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView) {
        // Length is checked before trimming, so "   " (length 3) passes and searches for "".
        if (fragment.searchEdit.getText().length() <= 0)
            AppContext.showToast("请输入搜索内容");
        else
            fragment.search(fragment.searchEdit.getText().toString().trim(), "direct");
    }
}
