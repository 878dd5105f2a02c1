/*
 * Live search for SearchFragment: each edit that leaves text in the box triggers a search tagged
 * "input". The button, keyboard and tag handlers use the "direct" source instead.
 */
package com.zennorix.health.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher
{
  final SearchFragment fragment;

  SearchTextWatcher(SearchFragment fragment)
  {
    this.fragment = fragment;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    if (fragment.searchEdit.getText().length() > 0)
      fragment.search(fragment.searchEdit.getText().toString().trim(), "input");
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
