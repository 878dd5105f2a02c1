/*
 * Search-button handler on SearchResultFragment: it stores the trimmed text as the new key, resets
 * paging and reloads.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.norvivel.core.AppContext;

class SearchResultButtonClick implements View.OnClickListener
{
  final SearchResultFragment fragment;

  SearchResultButtonClick(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View paramView)
  {
    if (fragment.searchEdit.getText().length() <= 0) {
      AppContext.showToast("请输入搜索内容");
    } else {
      fragment.searchKey = fragment.searchEdit.getText().toString().trim();
      // Resetting pageIndex before requestData makes the new key load from its first page.
      fragment.pageIndex = 1;
      fragment.requestData();
    }
  }
}
