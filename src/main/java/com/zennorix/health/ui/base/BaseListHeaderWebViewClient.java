/*
 * WebViewClient for a BaseListHeaderFragment's web view. Links open through Navigator instead of
 * inside the view. When a page finishes, the saved font-size script is applied and a delayed
 * runnable hides the error layout and re-enables image loading. Load errors show NETWORK_ERROR
 * with a retry listener.
 */
package com.zennorix.health.ui.base;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.WebFontUtils;

class BaseListHeaderWebViewClient extends WebViewClient {
    final BaseListHeaderFragment fragment;

    BaseListHeaderWebViewClient(BaseListHeaderFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the link itself.
        Navigator.showBrowser(view.getContext(), url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppLog.log("onPageStarted [URL:" + url + "]");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppLog.log("onPageFinished [URL:" + url + "]");

        // The saved font size is reapplied on every page finish by loading it as a script URL.
        fragment.webView.loadUrl(WebFontUtils.getSavedFontSizeScript());
        // When the shared mState equals 5 the restore runs after 300 ms, and otherwise after 100
        // ms. Both runnables do the same work.
        if(BaseFragment.mState == 5) {
            new Handler().postDelayed(new WebViewImageRestoreRunnable(this, view), 300);
        }else{
            new Handler().postDelayed(new WebViewImageRestoreDelayedRunnable(this, view), 100);
        }

        // The root layout is made visible here rather than in the delayed runnable, so it appears
        // before the error layout is hidden.
        fragment.rootLayout.setVisibility(View.VISIBLE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        AppLog.log("onReceivedError [Failed URL:" + failingUrl
                + "]");
        // NETWORK_ERROR is shown with a retry listener, so tapping the layout reloads.
        fragment.mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        fragment.mErrorLayout.setOnLayoutClickListener(new ErrorRetryClickListener(this));
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
