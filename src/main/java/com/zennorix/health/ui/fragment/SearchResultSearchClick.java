/*
 * Reruns SearchResultFragment's search from page 1 with the trimmed box text; unlike the button
 * handler, it does not reject empty text.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class SearchResultSearchClick implements View.OnClickListener
{
  final SearchResultFragment fragment;

  SearchResultSearchClick(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View paramView)
  {
    fragment.searchKey = fragment.searchEdit.getText().toString().trim();
      fragment.pageIndex = 1;
      fragment.requestData();
  }
}
