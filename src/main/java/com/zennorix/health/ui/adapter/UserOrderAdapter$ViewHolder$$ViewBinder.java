/*
 * Connects a UserOrderAdapter.ViewHolder to its row layout. bind finds each of the holder's twelve
 * fields by resource id in the source view and casts it to the field's type. unbind clears the
 * same twelve fields. ViewHolder's ButterKnife.bind call resolves to this class, so every @Bind
 * field in the holder needs a matching line here with the same id.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class UserOrderAdapter$ViewHolder$$ViewBinder<T extends UserOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is missing, so every
        // id listed here must exist in the list_cell_order layout.
        target.time = finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'time'"), R.id.order_time, "field 'time'");
        target.status = finder.castView((View) finder.findRequiredView(source, R.id.order_status, "field 'status'"), R.id.order_status, "field 'status'");
        // amount is bound to cart_amount, the same id CartAdapter uses for its line total.
        target.amount = finder.castView((View) finder.findRequiredView(source, R.id.cart_amount, "field 'amount'"), R.id.cart_amount, "field 'amount'");
        // castView casts to the field's declared type, so each layout view's class must match its
        // field, e.g. item_one_pack must be a LinearLayout.
        target.onePack = finder.castView((View) finder.findRequiredView(source, R.id.item_one_pack, "field 'onePack'"), R.id.item_one_pack, "field 'onePack'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.order_title, "field 'title'"), R.id.order_title, "field 'title'");
        target.pic = finder.castView((View) finder.findRequiredView(source, R.id.item_pic, "field 'pic'"), R.id.item_pic, "field 'pic'");
        target.morePack = finder.castView((View) finder.findRequiredView(source, R.id.item_more_pack, "field 'morePack'"), R.id.item_more_pack, "field 'morePack'");
        target.delBtn = finder.castView((View) finder.findRequiredView(source, R.id.order_btn_del, "field 'delBtn'"), R.id.order_btn_del, "field 'delBtn'");
        target.payBtn = finder.castView((View) finder.findRequiredView(source, R.id.order_btn_pay, "field 'payBtn'"), R.id.order_btn_pay, "field 'payBtn'");
        target.evaluateBtn = finder.castView((View) finder.findRequiredView(source, R.id.order_btn_evaluate, "field 'evaluateBtn'"), R.id.order_btn_evaluate, "field 'evaluateBtn'");
        target.confirmReceiptBtn = finder.castView((View) finder.findRequiredView(source, R.id.order_btn_confirmReceiptBtn, "field 'confirmReceiptBtn'"), R.id.order_btn_confirmReceiptBtn, "field 'confirmReceiptBtn'");
        target.itemClick = finder.castView((View) finder.findRequiredView(source, R.id.item_click, "field 'itemClick'"), R.id.item_click, "field 'itemClick'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.time = null;
        target.status = null;
        target.amount = null;
        target.onePack = null;
        target.title = null;
        target.pic = null;
        target.morePack = null;
        target.delBtn = null;
        target.payBtn = null;
        target.evaluateBtn = null;
        target.confirmReceiptBtn = null;
        target.itemClick = null;
    }
}
