/*
 * Wires an OrderPayFragment to its layout. bind finds each required view by id and casts it into
 * the matching field. It also attaches click listeners to the two payment checkboxes and the
 * confirm button. unbind clears the six view fields. Each listener is built with both this binder
 * and the target fragment.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class OrderPayFragment$$ViewBinder<T extends OrderPayFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted description names both the field and the onClick method, so a missing
		// checkbox id fails bind with a message covering both uses.
		view = finder.findRequiredView(source, R.id.ckb_pay_ali, "field 'aliPayCB' and method 'onClick'");
		target.aliPayCB = finder.castView(view, R.id.ckb_pay_ali, "field 'aliPayCB'");
		view.setOnClickListener(new OrderPayFirstClickListener(this, target));
		view = finder.findRequiredView(source, R.id.ckb_pay_qq, "field 'qqPayCB' and method 'onClick'");
		target.qqPayCB = finder.castView(view, R.id.ckb_pay_qq, "field 'qqPayCB'");
		view.setOnClickListener(new OrderPaySecondClickListener(this, target));
		view = finder.findRequiredView(source, R.id.txt_sn, "field 'order_sn'");
		target.order_sn = finder.castView(view, R.id.txt_sn, "field 'order_sn'");
		view = finder.findRequiredView(source, R.id.txt_price, "field 'order_price'");
		target.order_price = finder.castView(view, R.id.txt_price, "field 'order_price'");
		view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
		target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
		view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
		target.txt_status = finder.castView(view, R.id.txt_status, "field 'txt_status'");
		// The confirm button is looked up but kept in no field, because only its click listener is
		// needed.
		view = finder.findRequiredView(source, R.id.btn_pay_confirm, "method 'onClick'");
		view.setOnClickListener(new OrderPayThirdClickListener(this, target));
	}

	@Override
	public void unbind(T target) {
		target.aliPayCB = null;
		target.qqPayCB = null;
		target.order_sn = null;
		target.order_price = null;
		target.txt_time = null;
		target.txt_status = null;
	}
}
