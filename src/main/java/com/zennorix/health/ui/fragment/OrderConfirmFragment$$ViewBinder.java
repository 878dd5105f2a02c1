/*
 * Wires an OrderConfirmFragment to its inflated layout. bind looks up each required view by
 * resource id in the source, casts it into the matching fragment field, and gives two views
 * debounced click listeners that forward to the fragment's onClick. unbind clears the fields
 * again. bind must run before the fragment reads any of these fields.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennorix.health.R;

public class OrderConfirmFragment$$ViewBinder<T extends com.zennorix.health.ui.fragment.OrderConfirmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these views stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.price_textview, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.price_textview, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.confirmorder_userinfo_remarks, "field 'remarks'");
    target.remarks = finder.castView(view, R.id.confirmorder_userinfo_remarks, "field 'remarks'");
    view = finder.findRequiredView(source, R.id.dish_discount_containerx, "field 'itemContainer'");
    target.itemContainer = finder.castView(view, R.id.dish_discount_containerx, "field 'itemContainer'");
    view = finder.findRequiredView(source, R.id.confirmorder_free_shown, "field 'freeShown'");
    target.freeShown = finder.castView(view, R.id.confirmorder_free_shown, "field 'freeShown'");
    view = finder.findRequiredView(source, R.id.confirmorder_mian_icon, "field 'mainIcon'");
    target.mainIcon = finder.castView(view, R.id.confirmorder_mian_icon, "field 'mainIcon'");
    view = finder.findRequiredView(source, R.id.confirmorder_address_full, "field 'addressFull'");
    target.addressFull = finder.castView(view, R.id.confirmorder_address_full, "field 'addressFull'");
    view = finder.findRequiredView(source, R.id.confirmorder_address_empty, "field 'addressEmpty'");
    target.addressEmpty = finder.castView(view, R.id.confirmorder_address_empty, "field 'addressEmpty'");
    view = finder.findRequiredView(source, R.id.confirmorder_address_add, "field 'addressAdd' and method 'onClick'");
    target.addressAdd = finder.castView(view, R.id.confirmorder_address_add, "field 'addressAdd'");
    // The add-address view is both stored in a field and given a listener;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit view is looked up only to attach the listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.priceTV = null;
    target.remarks = null;
    target.itemContainer = null;
    target.freeShown = null;
    target.mainIcon = null;
    target.addressFull = null;
    target.addressEmpty = null;
    target.addressAdd = null;
  }
}
