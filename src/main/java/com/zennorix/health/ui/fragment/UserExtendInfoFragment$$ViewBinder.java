/*
 * Copies the three views the nickname-and-avatar fragment uses from an inflated layout into its
 * package-visible fields, and clears them again. bind must run before any of those fields is read,
 * and ButterKnife's findRequiredView throws an exception naming the field if an id is missing from
 * the layout.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.widget.CircleImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class UserExtendInfoFragment$$ViewBinder<T extends UserExtendInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvater'");
    target.mIvAvater = finder.castView(view, R.id.iv_avatar, "field 'mIvAvater'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.et_nickname, "field 'mNickname'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.btn_complete, "field 'mButton'");
  }

  /**
   * Nulls the same three fields that bind set, so the fragment stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.mIvAvater = null;
    target.mNickname = null;
    target.mButton = null;
  }
}
