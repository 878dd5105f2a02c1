/*
 * Fills the four order text fields of an OrderEvaluateFragment from its inflated layout in bind,
 * and sets them back to null in unbind so the fragment holds no views after teardown.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class OrderEvaluateFragment$$ViewBinder<T extends OrderEvaluateFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required: a missing id makes bind fail, with the quoted field name in the
		// error, before any later field is set.
		view = finder.findRequiredView(source, R.id.txt_sn, "field 'order_sn'");
		target.order_sn = finder.castView(view, R.id.txt_sn, "field 'order_sn'");
		view = finder.findRequiredView(source, R.id.txt_price, "field 'order_price'");
		target.order_price = finder.castView(view, R.id.txt_price, "field 'order_price'");
		view = finder.findRequiredView(source, R.id.txt_time, "field 'txt_time'");
		target.txt_time = finder.castView(view, R.id.txt_time, "field 'txt_time'");
		view = finder.findRequiredView(source, R.id.txt_status, "field 'txt_status'");
		target.txt_status = finder.castView(view, R.id.txt_status, "field 'txt_status'");
	}

	@Override
	public void unbind(T target) {
		target.order_sn = null;
		target.order_price = null;
		target.txt_time = null;
		target.txt_status = null;
	}
}
