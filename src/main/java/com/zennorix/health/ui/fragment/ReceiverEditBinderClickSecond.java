/*
 * Second ButterKnife binding listener for ReceiverEditFragment. It also debounces repeat taps and
 * forwards the tapped view to the same fragment onClick.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReceiverEditBinderClickSecond extends DebouncingOnClickListener
{
  final ReceiverEditFragment fragment;
  final ReceiverEditFragment$$ViewBinder binder;

  ReceiverEditBinderClickSecond(ReceiverEditFragment$$ViewBinder binder, ReceiverEditFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  public void doClick(View paramView)
  {
    fragment.onClick(paramView);
  }
}
