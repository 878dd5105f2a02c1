/*
 * Connects an OrderDetailFragment to its layout. bind finds each required view by id in the source
 * and casts it into the fragment field of the same name. It also gives the comment, pay and delete
 * views debounced listeners that call the fragment's onClick. unbind nulls every field bind set.
 * The confirm-receipt view is stored here but gets no listener.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennorix.health.R;

public class OrderDetailFragment$$ViewBinder<T extends com.zennorix.health.ui.fragment.OrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description when the id is missing, so all fifteen views
    // must exist in the layout for binding to finish.
    view = finder.findRequiredView(source, R.id.confirmorder_total, "field 'confirmorder_total'");
    target.confirmorder_total = finder.castView(view, R.id.confirmorder_total, "field 'confirmorder_total'");
    view = finder.findRequiredView(source, R.id.txt_order_state, "field 'txt_order_state'");
    target.txt_order_state = finder.castView(view, R.id.txt_order_state, "field 'txt_order_state'");
    view = finder.findRequiredView(source, R.id.txt_sub_msg, "field 'txt_sub_msg'");
    target.txt_sub_msg = finder.castView(view, R.id.txt_sub_msg, "field 'txt_sub_msg'");
    view = finder.findRequiredView(source, R.id.order_sn, "field 'order_sn'");
    target.order_sn = finder.castView(view, R.id.order_sn, "field 'order_sn'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = finder.castView(view, R.id.order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.order_receiver_phone, "field 'order_receiver_phone'");
    target.order_receiver_phone = finder.castView(view, R.id.order_receiver_phone, "field 'order_receiver_phone'");
    view = finder.findRequiredView(source, R.id.order_receiver_address, "field 'order_receiver_address'");
    target.order_receiver_address = finder.castView(view, R.id.order_receiver_address, "field 'order_receiver_address'");
    view = finder.findRequiredView(source, R.id.order_order_desc, "field 'order_order_desc'");
    target.order_order_desc = finder.castView(view, R.id.order_order_desc, "field 'order_order_desc'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'btn_comment' and method 'onClick'");
    target.btn_comment = finder.castView(view, R.id.btn_comment, "field 'btn_comment'");
    // These listeners can be replaced. updateButtons in the fragment runs after binding and sets
    // its own listener on any of these views it shows, and a view keeps only the last listener
    // set.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onClick'");
    target.btn_del = finder.castView(view, R.id.btn_del, "field 'btn_del'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is attached here; updateButtons adds one only when the status string is "已发货".
    view = finder.findRequiredView(source, R.id.btn_confirmReceipt, "field 'btn_confirmReceipt'");
    target.btn_confirmReceipt = finder.castView(view, R.id.btn_confirmReceipt, "field 'btn_confirmReceipt'");
    // itemContainer maps to a different id than in the confirm screen's binder, while freeShown
    // and mainIcon use the same ids as there.
    view = finder.findRequiredView(source, R.id.confirmorder_detail, "field 'itemContainer'");
    target.itemContainer = finder.castView(view, R.id.confirmorder_detail, "field 'itemContainer'");
    view = finder.findRequiredView(source, R.id.confirmorder_free_shown, "field 'freeShown'");
    target.freeShown = finder.castView(view, R.id.confirmorder_free_shown, "field 'freeShown'");
    view = finder.findRequiredView(source, R.id.confirmorder_mian_icon, "field 'mainIcon'");
    target.mainIcon = finder.castView(view, R.id.confirmorder_mian_icon, "field 'mainIcon'");
  }

  /**
   * All fifteen fields set in bind are cleared; listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.confirmorder_total = null;
    target.txt_order_state = null;
    target.txt_sub_msg = null;
    target.order_sn = null;
    target.order_time = null;
    target.order_receiver_phone = null;
    target.order_receiver_address = null;
    target.order_order_desc = null;
    target.btn_comment = null;
    target.btn_pay = null;
    target.btn_del = null;
    target.btn_confirmReceipt = null;
    target.itemContainer = null;
    target.freeShown = null;
    target.mainIcon = null;
  }
}
