package com.zennorix.health.ui.fragment;

import android.view.KeyEvent;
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
    // 3 is IME_ACTION_SEARCH and 66 is KEYCODE_ENTER.
    if ((actionId == 3) || ((paramKeyEvent != null) && (paramKeyEvent.getKeyCode() == 66))) {
      if (fragment.searchEdit.getText().length() <= 0) {
        AppContext.showToast("请输入搜索内容");
        // Empty input consumes the event after the toast. A started search returns false, so
        // default handling still runs.
        return true;
      }
      fragment.searchKey = fragment.searchEdit.getText().toString().trim();
      fragment.pageIndex = 1;
      fragment.requestData();
    }
    return false;
  }
}
