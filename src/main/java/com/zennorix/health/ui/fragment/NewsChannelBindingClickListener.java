/*
 * Butter Knife click listener for NewsChannelFragment's bound views. DebouncingOnClickListener
 * filters out rapid repeat clicks before doClick passes the view on to the fragment's onClick.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewsChannelBindingClickListener extends DebouncingOnClickListener {
  final NewsChannelFragment$$ViewBinder binder;
  final NewsChannelFragment fragment;

  NewsChannelBindingClickListener(NewsChannelFragment$$ViewBinder binder, NewsChannelFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
