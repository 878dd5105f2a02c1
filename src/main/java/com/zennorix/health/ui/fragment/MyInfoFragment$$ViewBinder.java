/*
 * Wires MyInfoFragment's views for ButterKnife. bind looks up each required view in the source,
 * stores the typed ones in the target's fields, and attaches one click listener for each clickable
 * view. unbind clears the fields again.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class MyInfoFragment$$ViewBinder<T extends MyInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so every id used
    // here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mUserFace' and method 'onClick'");
    target.mUserFace = finder.castView(view, R.id.iv_avatar, "field 'mUserFace'");
    view.setOnClickListener(new MyInfoClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.tv_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.tv_signature, "field 'mSignature'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mGender'");
    target.mGender = finder.castView(view, R.id.tv_gender, "field 'mGender'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mLogout'");
    // The logout view is kept as a plain View, so no cast is needed.
    target.mLogout = view;
    view = finder.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    view.setOnClickListener(new MyInfoClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    view.setOnClickListener(new MyInfoClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.rl_signature, "method 'onClick'");
    view.setOnClickListener(new MyInfoClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    view.setOnClickListener(new MyInfoClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.rl_password, "method 'onClick'");
    view.setOnClickListener(new MyInfoClickListener6(this, target));
  }

  @Override public void unbind(T target) {
    // Only the five fields are reset; the listeners set in bind stay on their views.
    target.mUserFace = null;
    target.mNickName = null;
    target.mSignature = null;
    target.mGender = null;
    target.mLogout = null;
  }
}
