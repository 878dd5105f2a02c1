/*
 * Binds LoginAccountBindOpenIdActivity's views. It looks up the two input fields by id, assigns
 * them to the activity's fields and attaches a BindOpenIdClickListener to the bind button. unbind
 * clears only the two field references.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class LoginAccountBindOpenIdActivity$$ViewBinder<T extends com.zennorix.health.ui.LoginAccountBindOpenIdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the view to exist in the layout; the description string names the
    // field it is for.
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    view.setOnClickListener(new BindOpenIdClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mEtUsername = null;
    target.mEtPassword = null;
  }
}
