/*
 * Back button for SearchResultFragment that finishes the hosting activity.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

class SearchResultBackClick implements View.OnClickListener
{
  final SearchResultFragment fragment;

  SearchResultBackClick(SearchResultFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View paramView)
  {
    fragment.getActivity().finish();
  }
}
