/*
 * ButterKnife binding listener for SearchResultFragment. Its debouncing base filters rapid repeat
 * taps before doClick passes the tapped view to the fragment's onClick.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchResultBinderClick extends DebouncingOnClickListener
{
  final SearchResultFragment fragment;
  final SearchResultFragment$$ViewBinder binder;

  SearchResultBinderClick(SearchResultFragment$$ViewBinder binder, SearchResultFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  public void doClick(View paramView)
  {
    fragment.onClick(paramView);
  }
}
