/*
 * Connects the browser fragment's view fields to views in its inflated layout, then clears them
 * again, one field per layout id. bind looks up each id in the given source, casts the view to the
 * field's type and assigns it. unbind sets every one of those fields back to null, so the fragment
 * keeps no views once its layout is gone.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class BrowserFragment$$ViewBinder<T extends BrowserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field when the id is missing, so the
        // layout must hold every one of these ids.
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        // castView converts the view to the field's declared type, so the layout view must match
        // it, for example a WebView for webview.
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.browser_forward, "field 'mImgForward'");
        target.mImgForward = finder.castView(view, R.id.browser_forward, "field 'mImgForward'");
        view = finder.findRequiredView(source, R.id.browser_refresh, "field 'mImgRefresh'");
        target.mImgRefresh = finder.castView(view, R.id.browser_refresh, "field 'mImgRefresh'");
        view = finder.findRequiredView(source, R.id.browser_system_browser, "field 'mImgSystemBrowser'");
        target.mImgSystemBrowser = finder.castView(view, R.id.browser_system_browser, "field 'mImgSystemBrowser'");
        view = finder.findRequiredView(source, R.id.browser_bottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = finder.castView(view, R.id.browser_bottom, "field 'mLayoutBottom'");
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.vs_top_blue, "field 'vsBlue'");
        target.vsBlue = finder.castView(view, R.id.vs_top_blue, "field 'vsBlue'");
        view = finder.findRequiredView(source, R.id.vs_top_white, "field 'vsWhite'");
        target.vsWhite = finder.castView(view, R.id.vs_top_white, "field 'vsWhite'");
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are cleared; the fragment's other state is left as it is.
        target.mWebView = null;
        target.mImgForward = null;
        target.mImgRefresh = null;
        target.mImgSystemBrowser = null;
        target.mLayoutBottom = null;
        target.mProgress = null;
        target.vsBlue = null;
        target.vsWhite = null;
    }
}
