/*
 * Fills the title, banner and web view fields of a ProductDetailFragment from its layout in bind,
 * each as a required view. unbind sets the same three fields to null, so the fragment keeps no
 * views after its view is gone.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.ui.widget.banner.SimpleImageBanner;

public class ProductDetailFragment$$ViewBinder<T extends ProductDetailFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// A missing id fails bind before any later field is set.
		view = finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
		target.productTitle = finder.castView(view, R.id.product_title, "field 'productTitle'");
		view = finder.findRequiredView(source, R.id.package_banner, "field 'banner'");
		target.banner = finder.castView(view, R.id.package_banner, "field 'banner'");
		view = finder.findRequiredView(source, R.id.package_webview, "field 'webview'");
		target.webview = finder.castView(view, R.id.package_webview, "field 'webview'");
	}

	@Override
	public void unbind(T target) {
		target.productTitle = null;
		target.banner = null;
		target.webview = null;
	}
}
