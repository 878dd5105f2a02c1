/*
 * Tracks edits in SearchResultFragment's search box. It stores the trimmed text as searchKey,
 * shows or hides the searchLayout row whose searchText echoes it, and may hand the key back to the
 * calling activity.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvivel.core.utils.StringUtils;

class SearchResultTextWatcher implements TextWatcher
{
  final SearchResultFragment fragment;

  SearchResultTextWatcher(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }

  public void afterTextChanged(Editable paramEditable)
  {
    Intent localIntent;
      fragment.searchKey = fragment.searchEdit.getText().toString().trim();
    // The row is updated only when searchSource2 is not "direct"; the else below pairs with the
    // inner emptiness check, not this one.
    if (!StringUtils.equals(fragment.searchSource2, "direct"))
      if (StringUtils.isNotEmpty(fragment.searchKey))
      {
          fragment.searchLayout.setVisibility(View.VISIBLE);
          fragment.searchText.setText(fragment.searchKey);
      }
      else
      {
          fragment.searchLayout.setVisibility(View.GONE);
          fragment.searchText.setText("");
      }
      // This check sits outside the source test, so it runs for every source. When it passes, the
      // key goes back under the extra "key" with RESULT_OK, and the activity finishes.
      if (StringUtils.isCompleteKeyword(fragment.searchKey))
      {
          localIntent = new Intent();
          localIntent.putExtra("key", fragment.searchKey);
          fragment.getActivity().setResult(Activity.RESULT_OK, localIntent);
          fragment.getActivity().finish();
      }
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
