/*
 * Looks up the views PackageDetailActivity needs, stores them in its package-visible fields, and
 * attaches click-listener objects to the add-cart, buy and cart views. findRequiredView fails if
 * any id is missing from the layout.
 */
package com.zennorix.health.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zennorix.health.R;

public class PackageDetailActivity$$ViewBinder<T extends com.zennorix.health.ui.PackageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_package, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_package, "field 'listView'");
    view = finder.findRequiredView(source, R.id.anim_layer, "field 'animLayer'");
    target.animLayer = finder.castView(view, R.id.anim_layer, "field 'animLayer'");
    view = finder.findRequiredView(source, R.id.buytotal, "field 'buytotal'");
    target.buytotal = finder.castView(view, R.id.buytotal, "field 'buytotal'");
    // This view is both stored in a field and given a listener, because the buy animation reads
    // its position.
    view = finder.findRequiredView(source, R.id.btn_add_cart, "field 'addCartButton' and method 'onClick'");
    target.addCartButton = view;
    view.setOnClickListener(new AddCartClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    view.setOnClickListener(new BuyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'cartButton' and method 'onClick'");
    target.cartButton = view;
    view.setOnClickListener(new DetailClickListener(this, target));
  }

  /**
   * Nulls each stored field; btn_buy has no field, so it has nothing to clear.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.animLayer = null;
    target.buytotal = null;
    target.addCartButton = null;
    target.cartButton = null;
  }
}
