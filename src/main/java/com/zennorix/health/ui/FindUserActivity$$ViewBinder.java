/*
 * Binds the six view fields of FindUserActivity from the view hierarchy by resource id and clears
 * them again on unbind. Each findRequiredView fails when its id is absent, with the quoted field
 * name used in that error, and castView casts the found view to the field's declared type.
 */
package com.zennorix.health.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FindUserActivity$$ViewBinder<T extends FindUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same id and field description appear twice: once to find the view and once to report a
    // failed cast.
    target.mEtUsername = finder.castView((View) finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'"), R.id.et_username, "field 'mEtUsername'");
    target.mEtValidCode = finder.castView((View) finder.findRequiredView(source, R.id.et_validCode, "field 'mEtValidCode'"), R.id.et_validCode, "field 'mEtValidCode'");
    target.mEtPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'"), R.id.et_password, "field 'mEtPassword'");
    target.mEtCPassword = finder.castView((View) finder.findRequiredView(source, R.id.et_cpassword, "field 'mEtCPassword'"), R.id.et_cpassword, "field 'mEtCPassword'");
    target.getValidBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_get_vcode, "field 'getValidBtn'"), R.id.btn_get_vcode, "field 'getValidBtn'");
    target.uptUserPwdBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_uptUserPwd, "field 'uptUserPwdBtn'"), R.id.btn_uptUserPwd, "field 'uptUserPwdBtn'");
  }

  /**
   * Nulls the same six fields so the activity stops holding references to its views.
   */
  @Override public void unbind(T target) {
    target.mEtUsername = null;
    target.mEtValidCode = null;
    target.mEtPassword = null;
    target.mEtCPassword = null;
    target.getValidBtn = null;
    target.uptUserPwdBtn = null;
  }
}
