/*
 * Second ButterKnife binding listener for SettingsFragment. It also debounces repeat taps and
 * passes the tapped view to the same fragment onClick.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsBinderClickSecond extends DebouncingOnClickListener
{
  final SettingsFragment fragment;
  final SettingsFragment$$ViewBinder binder;

  SettingsBinderClickSecond(SettingsFragment$$ViewBinder binder, SettingsFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  public void doClick(View paramView)
  {
    fragment.onClick(paramView);
  }
}
