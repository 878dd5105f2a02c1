/*
 * Passes each click on the bound view to the target activity's onClick, after ButterKnife's
 * debouncing base class has dropped rapid repeat clicks.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindOpenIdClickListener extends DebouncingOnClickListener {
  final LoginAccountBindOpenIdActivity$$ViewBinder binder;
  final LoginAccountBindOpenIdActivity target;

  BindOpenIdClickListener(LoginAccountBindOpenIdActivity$$ViewBinder binder, LoginAccountBindOpenIdActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
