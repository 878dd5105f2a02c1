/*
 * ButterKnife binding listener for ReceiverEditFragment. Its debouncing base filters rapid repeat
 * taps, then doClick passes the tapped view to the fragment's onClick.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReceiverEditBinderClick extends DebouncingOnClickListener
{
  final ReceiverEditFragment fragment;
  final ReceiverEditFragment$$ViewBinder binder;

  ReceiverEditBinderClick(ReceiverEditFragment$$ViewBinder binder, ReceiverEditFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  public void doClick(View paramView)
  {
    fragment.onClick(paramView);
  }
}
