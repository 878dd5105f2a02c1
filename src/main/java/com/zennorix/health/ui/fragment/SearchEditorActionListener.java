/*
 * Keyboard handler for SearchFragment's search box that starts a "direct" search from the trimmed
 * text.
 */
package com.zennorix.health.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvivel.core.AppContext;

class SearchEditorActionListener implements TextView.OnEditorActionListener
{

  final SearchFragment fragment;

  SearchEditorActionListener(SearchFragment fragment)
  {
    this.fragment = fragment;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // This stays false when the box is empty or the action is neither search nor Enter, which
    // leaves the event unconsumed; only a started search returns true.
    boolean handled = false;
    // Either the keyboard search action or Enter starts a search.
    if ((paramInt == EditorInfo.IME_ACTION_SEARCH) || ((paramKeyEvent != null) && (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
    {
      if (fragment.searchEdit.getText().length() <= 0)
        AppContext.showToast("请输入搜索内容");
      else
      {
        fragment.search(fragment.searchEdit.getText().toString().trim(), "direct");
        handled = true;
      }
    }
      return handled;
  }
}
