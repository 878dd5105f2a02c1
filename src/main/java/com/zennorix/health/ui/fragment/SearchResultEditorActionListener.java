/*
 * Keyboard handler for SearchResultFragment's search box. On the search action or Enter, it starts
 * a fresh page-1 search for the trimmed text.
 */
package com.zennorix.health.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvivel.core.AppContext;

class SearchResultEditorActionListener implements TextView.OnEditorActionListener
{
  final SearchResultFragment fragment;

  SearchResultEditorActionListener(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }

  public boolean onEditorAction(TextView view, int actionId, KeyEvent paramKeyEvent) {
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((paramKeyEvent != null) && (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
      if (fragment.searchEdit.getText().length() <= 0) {
        AppContext.showToast("请输入搜索内容");
        // Only the empty-box case returns true; a started search falls through and returns false,
        // so the event is left unconsumed.
        return true;
      }
      fragment.searchKey = fragment.searchEdit.getText().toString().trim();
      fragment.pageIndex = 1;
      fragment.requestData();
    }
    return false;
  }
}
