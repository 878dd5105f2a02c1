/*
 * ButterKnife binding listener for SettingsFragment. Its debouncing base filters rapid repeat
 * taps, then doClick forwards the tapped view to the fragment's onClick.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsBinderClick extends DebouncingOnClickListener
{
  final SettingsFragment fragment;
  final SettingsFragment$$ViewBinder binder;

  SettingsBinderClick(SettingsFragment$$ViewBinder binder, SettingsFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  public void doClick(View paramView)
  {
    fragment.onClick(paramView);
  }
}
