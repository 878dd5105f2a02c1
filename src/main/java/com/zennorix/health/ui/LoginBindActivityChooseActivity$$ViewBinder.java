/*
 * Connects the two buttons on the choose page, btn_register_openid and btn_bind_account, to
 * separate click-listener objects that target the activity. findRequiredView fails if either id is
 * missing from the layout. unbind clears nothing because no fields are stored.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class LoginBindActivityChooseActivity$$ViewBinder<T extends com.zennorix.health.ui.LoginBindActivityChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_register_openid, "method 'onClick'");
    view.setOnClickListener(new ChooseActivityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_bind_account, "method 'onClick'");
    view.setOnClickListener(new ChooseActivityClickListenerAlt(this, target));
  }

  @Override public void unbind(T target) {
  }
}
