/*
 * Binds LoginActivity's user name and password fields and attaches a separate click listener
 * object to each of six views: login, register, find password, two third-party login icons and the
 * clear-user-name icon. Each listener receives the binder and the target activity. unbind clears
 * only the two field references, and the listeners stay attached.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class LoginActivity$$ViewBinder<T extends com.zennorix.health.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new LoginClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view.setOnClickListener(new LoginClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.tv_find_password, "method 'onClick'");
    view.setOnClickListener(new LoginClickListener3(this, target));
    // findRequiredView fails if an id is missing from the layout, so each of these ids must exist
    // in LoginActivity's layout.
    view = finder.findRequiredView(source, R.id.iv_login_wechat, "method 'onClick'");
    view.setOnClickListener(new LoginClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.iv_login_sina, "method 'onClick'");
    view.setOnClickListener(new LoginClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.iv_clear_username, "method 'onClick'");
    view.setOnClickListener(new LoginClickListener6(this, target));
  }

  @Override public void unbind(T target) {
    target.mEtUsername = null;
    target.mEtPassword = null;
  }
}
