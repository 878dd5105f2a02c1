/*
 * Passes each click on its bound view to LoginActivity.onClick together with the clicked view,
 * after ButterKnife's debouncing base class drops rapid repeats.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener3 extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity target;

  LoginClickListener3(LoginActivity$$ViewBinder binder, LoginActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
