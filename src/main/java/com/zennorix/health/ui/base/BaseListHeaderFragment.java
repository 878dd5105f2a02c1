/*
 * Extends the list fragment for detail screens that pair the list with a second entity, header,
 * and a WebView. When the host is exactly DetailActivity, it restyles that activity's toolbar
 * before the base view setup runs. The favorite and share buttons are wired there only when
 * getFavoriteType and getShareUrl are non-null. Favorites go through ServerApi.addFavorite with
 * favoriteCallback, and onFavoriteResult swaps the icon. The WebView is set up in onInitView and
 * destroyed before the base onDestroyView runs.
 */
package com.zennorix.health.ui.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zennorix.health.R;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.ShareDialog;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.FontSizeUtils;
import com.norvivel.core.utils.StringUtils;

@SuppressLint("NewApi")
public abstract class BaseListHeaderFragment<T extends Entity, THeader extends Entity>
        extends BaseListFragment<T>
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    protected WebView webView;
    protected LinearLayout rootLayout;
    /**
     * share and toggleFavorite show a load-failure toast while this is null.
     */
    public THeader header;
    /**
     * Set only when the host Activity's class is exactly DetailActivity; showToolbar and
     * onFavoriteResult use it without checks.
     */
    public DetailActivity detailActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {


        // Exact class comparison, so a subclass of DetailActivity does not count. The toolbar is
        // styled before super.onViewCreated binds views and runs initView.
        if (getActivity().getClass() == DetailActivity.class) {
            detailActivity = (DetailActivity) getActivity();
            //header
            showToolbar();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onInitView(View view) {
        // Recolors the error layout's inner page-error view with the detail background.
        mErrorLayout.findViewById(R.id.pageerrLayout).setBackgroundColor(getResources().getColor(R.color.window_detail_background));
        webView = (WebView) view.findViewById(R.id.wv_webview);
        rootLayout = (LinearLayout) view.findViewById(R.id.root);

        Navigator.initWebView(webView);
        Navigator.attachWebView(getActivity(), webView);
        // Set after the Navigator calls, so this client is the one in effect.
        webView.setWebViewClient(createWebViewClient());
    }

    public WebViewClient createWebViewClient() {
        return new BaseListHeaderWebViewClient(this);
    }


    /**
     * Hides, empties and destroys the WebView, then nulls the field so a repeated call does
     * nothing.
     */
    protected void destroyWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }

    private void showToolbar() {
        detailActivity.screenLayout.setBackground(getResources().getDrawable(R.drawable.titlebar_news_detail_bg));
        detailActivity.backButton.setBackground(getResources().getDrawable(R.drawable.action_bar_while_button));
        detailActivity.backButton.setImageResource(R.drawable.title_bar_black_back);
        detailActivity.titleView.setTextColor(getResources().getColor(R.color.actionbar_gray));
        // The favorite button appears only when a favorite type exists and the share button only
        // with a share URL; the more button is always shown.
        if (getFavoriteType() != null) {
            detailActivity.favoriteButton.setVisibility(View.VISIBLE);
            detailActivity.favoriteButton.setImageResource(R.drawable.tit_black_fav);
            detailActivity.favoriteButton.setBackground(getResources().getDrawable(R.drawable.action_bar_while_button));
            detailActivity.favoriteButton.setOnClickListener(new HeaderRefreshClickListener(this));
        }
        if (getShareUrl() != null) {
            detailActivity.shareButton.setVisibility(View.VISIBLE);
            detailActivity.shareButton.setImageResource(R.drawable.title_bar_black_share);
            detailActivity.shareButton.setBackground(getResources().getDrawable(R.drawable.action_bar_while_button));
            detailActivity.shareButton.setOnClickListener(new HeaderActionClickListener(this));
        }


        detailActivity.moreButton.setVisibility(View.VISIBLE);
        detailActivity.moreButton.setImageResource(R.drawable.title_bar_black_more);
        detailActivity.moreButton.setBackground(getResources().getDrawable(R.drawable.action_bar_while_button));
    }


    /**
     * Requires a logged-in user and a loaded header; without a login the login screen opens.
     */
    void toggleFavorite() {
        // The header is checked only after login is confirmed; logged-out users go straight to the
        // login screen.
        if (AppContext.getInstance().isLogin()) {
            if (header == null) {
                AppContext.showToast("内容加载失败...");
                return;
            }
            ServerApi.addFavorite(header.getId(),
                    getFavoriteType(), favoriteCallback);
        } else {
            Navigator.showLogin(getActivity());
        }
    }


    public JsonResponseHandler loadCallback = new BaseListHeaderHttpHandler(this);

    //favorite callback
    private JsonResponseHandler<Result> favoriteCallback = new FavoriteResponseHandler(this);

    protected void onFavoriteResult(String action, boolean showTip) {
        // Action "1" shows the favorited icon; any other value shows the plain icon. With showTip
        // false only the icon changes.
        if (StringUtils.equals(action, "1")) {

            detailActivity.favoriteButton.setImageResource(R.drawable.tit_black_faved);
            if (showTip)
                AppContext.showToast("收藏成功,你可以在我的收藏里面持续关注！");
        } else {
            detailActivity.favoriteButton.setImageResource(R.drawable.tit_black_fav);
            if (showTip)
                AppContext.showToast("取消收藏成功");
        }
    }

    AlertDialog fontSizeDialog;

    public void share() {
        // TextUtils.isEmpty treats null and empty strings alike, so a missing URL or title blocks
        // sharing.
        if (header == null || TextUtils.isEmpty(getShareUrl()) || TextUtils.isEmpty(getShareTitle())) {
            AppContext.showToast("内容加载失败...");
        } else {
            final ShareDialog dialog = new ShareDialog(getActivity());
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTitle(R.string.share_to);
            // The image URL may be null, the default of getShareImageUrl.
            dialog.setShareInfo(getShareTitle(), getShareContent(), getShareImageUrl(), getShareUrl());
            dialog.show();
        }
    }

    protected abstract String getShareTitle();

    protected abstract String getShareContent();

    protected abstract String getShareUrl();

    protected String getShareImageUrl() {
        return null;
    }


    protected abstract String getFavoriteType();

    @Override
    public void onDestroyView() {
        destroyWebView();
        super.onDestroyView();
    }


    @Override
    public void onRetry() {
        // Retry calls requestData directly, skipping the cache lookup and the mState update of
        // loadData.
        requestData();
    }

    @Override
    public void showFontSizeDialog() {
        String[] items = this.getResources().getStringArray(R.array.font_size);
        DialogUrlClickListener dialogUrlClickListener = new DialogUrlClickListener(this);
        // Preselects the current font size index and keeps the shown dialog in fontSizeDialog.
        fontSizeDialog = DialogHelper.getSingleChoiceDialog(this.getActivity(), items, FontSizeUtils.getFontSizeIndex(), dialogUrlClickListener).show();
    }

    public void clearCache() {
        // Removes only the entry for the current pageIndex.
        cacheManager.remove(getCacheKey());
    }
}
