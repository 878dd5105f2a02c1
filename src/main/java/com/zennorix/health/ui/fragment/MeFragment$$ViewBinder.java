/*
 * Connects the views of MeFragment's inflated layout to its fields and attaches click listeners to
 * its tappable rows. bind looks up each required view by resource id in source through the Finder,
 * casts it to the field's type and assigns it on the target. It then gives each of fourteen
 * clickable ids its own listener object, built from this binder and the target. The description
 * strings label the field or method a view belongs to when a lookup or cast fails. unbind reverses
 * only the field assignments.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.EmptyLayout;

/**
 * T is MeFragment or a subclass, and bind writes straight into its fields, so those fields must
 * stay visible to this package (not private) for the assignments to compile.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound first and listeners after; if any id is missing from source, findRequiredView
   * fails at that call, so every later field and listener is left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mIvGender = finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'mSignature'");
    target.mSignature = finder.castView(view, R.id.tv_signature, "field 'mSignature'");
    view = finder.findRequiredView(source, R.id.ly_unpayment, "field 'mUnPayment'");
    target.mUnPayment = finder.castView(view, R.id.ly_unpayment, "field 'mUnPayment'");
    view = finder.findRequiredView(source, R.id.ly_unreceiving, "field 'mUnReceiving'");
    target.mUnReceiving = finder.castView(view, R.id.ly_unreceiving, "field 'mUnReceiving'");
    view = finder.findRequiredView(source, R.id.ly_unevaluation, "field 'mUnEvaluation'");
    target.mUnEvaluation = finder.castView(view, R.id.ly_unevaluation, "field 'mUnEvaluation'");
    // The view with id ly_to_send is stored in the field named mUnRefund, and MeFragment reads it
    // under that name, so renaming either side must keep the pair in step.
    view = finder.findRequiredView(source, R.id.ly_to_send, "field 'mUnRefund'");
    target.mUnRefund = finder.castView(view, R.id.ly_to_send, "field 'mUnRefund'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mQrCode'");
    target.mQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mQrCode'");
    // The layout id is rootview but the field is rootView, and the description string must name
    // the field.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.ly_unpayment_num, "field 'mUnPaymentNum'");
    target.mUnPaymentNum = finder.castView(view, R.id.ly_unpayment_num, "field 'mUnPaymentNum'");
    view = finder.findRequiredView(source, R.id.ly_unreceiving_num, "field 'mUnReceivingNum'");
    target.mUnReceivingNum = finder.castView(view, R.id.ly_unreceiving_num, "field 'mUnReceivingNum'");
    view = finder.findRequiredView(source, R.id.ly_unevaluation_num, "field 'mUnEvaluationNum'");
    target.mUnEvaluationNum = finder.castView(view, R.id.ly_unevaluation_num, "field 'mUnEvaluationNum'");
    view = finder.findRequiredView(source, R.id.ly_to_send_num, "field 'mUnRefundNum'");
    target.mUnRefundNum = finder.castView(view, R.id.ly_to_send_num, "field 'mUnRefundNum'");
    // From here on, views are only looked up, not stored on the target. The fourteen ids match the
    // list in MeFragment's @OnClick annotation, and each view gets a distinct listener class.
    view = finder.findRequiredView(source, R.id.ly_all, "method 'onClick'");
    view.setOnClickListener(new MeClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.ly_mytopic, "method 'onClick'");
    view.setOnClickListener(new MeClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.ly_myfav, "method 'onClick'");
    view.setOnClickListener(new MeClickListener3(this, target));
    view = finder.findRequiredView(source, R.id.ly_mymessage, "method 'onClick'");
    view.setOnClickListener(new MeClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.ly_myscore, "method 'onClick'");
    view.setOnClickListener(new MeClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.ly_mycart, "method 'onClick'");
    view.setOnClickListener(new MeClickListener6(this, target));
    // MeFragment.initView later calls setOnClickListener on rl_help, rl_about and rl_share again.
    // A view keeps only its last listener, so for these three views the listeners set here are
    // replaced once initView runs after ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    view.setOnClickListener(new MeClickListener7(this, target));
    view = finder.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    view.setOnClickListener(new MeClickListener8(this, target));
    view = finder.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    view.setOnClickListener(new MeClickListener9(this, target));
    view = finder.findRequiredView(source, R.id.ly_myhistory, "method 'onClick'");
    view.setOnClickListener(new MeClickListener10(this, target));
    view = finder.findRequiredView(source, R.id.ll_activity, "method 'onClick'");
    view.setOnClickListener(new MeClickListener11(this, target));
    view = finder.findRequiredView(source, R.id.ll_myinfo, "method 'onClick'");
    view.setOnClickListener(new MeClickListener12(this, target));
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view.setOnClickListener(new MeClickListener13(this, target));
    view = finder.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    view.setOnClickListener(new MeClickListener14(this, target));
  }

  /**
   * Clears all fifteen fields assigned in bind so the target stops referencing the layout's views;
   * the listeners attached in bind stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.mIvAvatar = null;
    target.mIvGender = null;
    target.mTvName = null;
    target.mSignature = null;
    target.mUnPayment = null;
    target.mUnReceiving = null;
    target.mUnEvaluation = null;
    target.mUnRefund = null;
    target.mErrorLayout = null;
    target.mQrCode = null;
    target.rootView = null;
    target.mUnPaymentNum = null;
    target.mUnReceivingNum = null;
    target.mUnEvaluationNum = null;
    target.mUnRefundNum = null;
  }
}
