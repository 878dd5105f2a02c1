/*
 * Binds CartFragment's views after the base refresh fragment's own bindings, and clears them again
 * on unbind. bind looks up each view by id, casts it to the field's declared type and stores it on
 * the target. The complete button's click is routed to target.onClick.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.zennorix.health.R;
import com.zennorix.health.ui.base.BaseRefreshFragment$$ViewBinder;

public class CartFragment$$ViewBinder<T extends CartFragment> extends BaseRefreshFragment$$ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {
    // Base-class bindings run first so that inherited fields are set before this subclass's
    // fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.cartAmount, "field 'cartAmount'");
    target.cartAmount = finder.castView(view, R.id.cartAmount, "field 'cartAmount'");
    view = finder.findRequiredView(source, R.id.cart_all_checkbox, "field 'allCheckbox'");
    target.allCheckbox = finder.castView(view, R.id.cart_all_checkbox, "field 'allCheckbox'");
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'tooBar'");
    target.tooBar = finder.castView(view, R.id.rl_tip, "field 'tooBar'");
    view = finder.findRequiredView(source, R.id.cartComplete, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  public void unbind(T target) {
    super.unbind(target);
    target.listview = null;
    target.cartAmount = null;
    target.allCheckbox = null;
    target.tooBar = null;
  }
}
