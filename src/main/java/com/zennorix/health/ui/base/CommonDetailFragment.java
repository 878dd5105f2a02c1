/*
 * Base for detail screens that show an item in a WebView and let the user comment, praise,
 * favorite and share it. onCreateView reads the comment count, item id and display type from the
 * activity's intent, builds the views, then calls loadDetail. loadDetail shows a cached entity
 * when one exists and otherwise calls loadData. showDetail stores the entity in detail, loads its
 * URL into the WebView and pushes counts and comment visibility to the toolbar fragment, so the
 * host must be a DetailActivity. Subclasses supply the cache key, URL, share data and counts.
 */
package com.zennorix.health.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.bean.RespPraise;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.interf.InputBarListener;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.ShareDialog;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.DialogHelper;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.TextFilter;
import com.norvivel.core.utils.WebViewUtils;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class CommonDetailFragment<T extends Serializable> extends BaseFragment
        implements InputBarListener {

    protected WebView webView;

    protected Long itemId; //要评论的资讯Id
    protected String displayType;
    /**
     * Seeded from the intent, replaced by getStartIndex in showDetail, and raised by one on each
     * successful comment publish.
     */
    protected int commentCount = 0;

    /**
     * Set only by loadCacheAsync and cleared by cancelLoadTask, so at most one cache read is
     * pending at a time.
     */
    private AsyncTask<String, Void, T> loadTask;

    // detail object
    protected T detail;
    protected EmptyLayout emptyLayout;

    protected TextHttpResponseHandler httpHandler = new DetailHttpHandler(this);

    AlertDialog fontDialog;
    int retryCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * 返回布局id
     *
     * @return
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_detail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // generate the rootView from the given layout template
        View rootView = inflater.inflate(getLayoutId(), container, false);
        //传递进来的评论数据
        commentCount = getActivity().getIntent().getIntExtra("comment_count", 0);
        //要评论的资讯id
        itemId = getActivity().getIntent().getLongExtra("id", 0);
        //资源展示
        displayType = getActivity().getIntent().getStringExtra("BUNDLE_KEY_DISPLAY_TYPE");
        // Missing extras fall back to 0 for the count and id and to null for displayType. Binding
        // and initView must come before loadDetail, because showDetail and showError use webView
        // and emptyLayout.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initData();
        loadDetail(false);
        return rootView;
    }

    @Override
    public void initView(View view) {
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        //设置评论数量
        setCommentBadge(commentCount);
        webView = (WebView) view.findViewById(R.id.webview);

        //设置webview配置以及浏览器client
        Navigator.initWebView(webView);
        // Subclasses can supply a different page client by overriding createWebViewClient.
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new DetailWebChromeClient(this));
    }

    /**
     * 设置webviewClient
     *
     * @return
     */
    public WebViewClient createWebViewClient() {
        return new DetailWebViewClient(this);
    }

    /**
     * 显示评论数据
     */
    protected void setCommentBadge(int count) {
        ((DetailActivity) getActivity()).toolbarFragment.showCommentBadge(count);
    }

    /**
     * 加载详情数据
     *
     * @param isRefresh 是否刷新
     */
    void loadDetail(boolean isRefresh) {
        //判断数据
        final String cacheKey = getCacheKey();
        // Without refresh the cache is read on the calling thread, and a hit is shown without any
        // network request; a refresh or a cache miss calls loadData.
        if (isRefresh) {
            //刷新数据，读取网络数据
            loadData();
        } else {
            // 获取缓存数据
            T entity = (T) helper.readObject(cacheKey);
            if (entity != null) {
                //直接显示出啦
                showDetail(entity);
            } else {
                loadData();  //加载最新的数据
            }
        }
    }


    @Override
    public void onDestroyView() {
        releaseWebView();
        super.onDestroyView();
    }

    /**
     * 释放WebView
     */
    private void releaseWebView() {
        // Hides the view and removes its children before destroy, then nulls the field so a second
        // call does nothing.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 异步读取缓存
     */
    private void loadCacheAsync(final String cacheKey) {
        // Cancels any earlier read first so that only the newest result can reach showDetail.
        cancelLoadTask();
        loadTask = new LoadCacheTask(getActivity()).execute(cacheKey);
    }



    /**
     * 取消异步加载缓存数据的任务
     */
    private void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * 读取缓存即异步任务
     */
    private class LoadCacheTask extends AsyncTask<String, Void, T> {

        /**
         * Held weakly so a pending read does not keep a closed activity alive; once it is gone,
         * doInBackground returns null and the error view is shown.
         */
        private final WeakReference<Context> contextRef;

        private LoadCacheTask(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //抖动
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }

        @Override
        protected T doInBackground(String... params) {
            T res = null;
            Context context;
            if ((context = contextRef.get()) != null) {
                // A missing cache entry and a missing context both give null, which handleResult
                // turns into the error view.
                Object cache = helper.readObject(params[0]);
                res = cache == null ? null : (T) cache;
            }
            return res;
        }

        @Override
        protected void onPostExecute(T result) {
            handleResult(result);
        }

        protected void handleResult(T result) {
            super.onPostExecute(result);
            if (result != null) {
                //显示详细信息
                showDetail(result);
            } else {
                //显示错误信息
                showError();
            }
        }

    }

    /**
     * 显示网络详细
     *
     * @param detail
     */
    protected void showDetail(T detail) {
        this.detail = detail;
        // An entity without a URL counts as a failed load, the same as no entity at all.
        if (this.detail == null || TextUtils.isEmpty(getUrl2(this.detail))) {
            showError();
            return;
        }
        webView.loadUrl(getUrl2(this.detail));
        webView.loadUrl(WebViewUtils.getInitScript());

        // 显示评论数量
        setCommentBadge(getStartIndex() < 0 ? 0 : getStartIndex());
        // The badge above clamps a negative start index to 0, but commentCount keeps the raw
        // value, e.g. -1 gives badge 0 and commentCount -1.
        commentCount = getStartIndex();
        setCommentCountAndPage(getPageSize(), getEndIndex());

        //设置评论是否可用
        setCommentVisible(getLoadMode() == 1);
    }

    /**
     * 显示网络详细，使用html加载方式
     *
     * @param detail
     */
    @Deprecated
    protected void showDetailHtml(T detail) {
        this.detail = detail;
        // Same check as showDetail, but on the generated HTML instead of the URL.
        if (this.detail == null || TextUtils.isEmpty(toHtml(this.detail))) {
            showError();
            return;
        }
        //加载html内容
        webView.loadDataWithBaseURL("", toHtml(this.detail), "text/html",
                "UTF-8", "");
        webView.loadUrl(WebViewUtils.getInitScript());
        // 设置评论列表
        setCommentVisible(getLoadMode() == 1);
        setCommentBadge(getStartIndex() >= 0 ? getStartIndex() : 0);
    }

    /**
     * 显示错误报告
     */
    protected void showError() {
        // The layout's click then retries through DetailRetryClickListener.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        emptyLayout.setOnLayoutClickListener(new DetailRetryClickListener(this));
    }


    private class SaveCacheTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<Context> contextRef;
        private final Serializable data;
        private final String cacheKey;

        private SaveCacheTask(Context context, Serializable data, String key) {
            contextRef = new WeakReference<Context>(context);
            this.data = data;
            this.cacheKey = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            helper.saveObject(cacheKey, data, AppConfig.ONE_DAY);
            return null;
        }
    }

    /**
     * 保存至缓存
     */
    protected void saveCache(T entity) {
        // Saves on a background thread; the cache key is taken now, when the task is built.
        new SaveCacheTask(getActivity(), entity, getCacheKey()).execute();
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.refresh:
                // Returns false right after starting the reload, so the parent handler is never
                // reached for refresh.
                loadData();
                return false;
            case R.id.font_size:
                showFontSizeDialog();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * 自定义WebView的字体
     */
    @Override
    public void showFontSizeDialog() {
        String[] items = getResources().getStringArray(R.array.font_size);
        // Opens with the saved font size index selected; the chosen index goes to
        // DetailDialogClickListener.
        fontDialog = DialogHelper.getSingleChoiceDialog(getActivity(), items,
                WebViewUtils.getFontSizeIndex(), new DetailDialogClickListener(this)).show();
    }

    public void refreshDetail() {
        // Acts only once a detail is loaded; with no network it shows a toast, and when logged out
        // it opens login instead of sending the request.
        if (detail != null) {
            if (!NetworkUtils.hasInternet()) {
                AppContext.showToast(R.string.tip_no_internet);
            } else {
                if (!AppContext.getInstance().isLogin()) {
                    Navigator.showLogin(getActivity());
                    return;
                }
                boolean mLike;
                // The flag passed to the handler is true only when getLoadMode returns 1.
                mLike = (getLoadMode() == 1);
                FavoriteAddResponseHandler responseHandler = new FavoriteAddResponseHandler(this, mLike);
                ServerApi.addFavorite(itemId, displayType, responseHandler);

            }
        }
    }


    /**
     * 收藏状态变化，更新标题栏收藏图标
     */
    protected void onFavorChanged(boolean favored) {
        ((DetailActivity) getActivity()).favoriteButton.setImageResource(
                favored ? R.drawable.tit_black_faved : R.drawable.tit_black_fav);
        // Comment visibility in the toolbar follows the new favorite state.
        setCommentVisible(favored);
    }

    /**
     * 收藏请求结束，缓存更新后的详情
     */
    protected void onFavoriteRequestFinish() {
        // Saves the current detail so the cached copy matches it after a favorite request; nothing
        // is saved before a detail has loaded.
        if (detail != null) {
            saveCache(detail);
        }
    }

    /**
     * 设置评论是否可见
     *
     * @param visibility
     */
    private void setCommentVisible(boolean visibility) {
        ((DetailActivity) getActivity()).toolbarFragment.setCommentVisible(visibility);
    }


    /**
     * 分享
     */
    public void showShareDialog() {
        if (detail != null) {
            // Both the share URL and the title must be non-empty; the share text may be empty.
            if (TextUtils.isEmpty(getShareUrl()) || TextUtils.isEmpty(getShareTitle())) {
                AppContext.showToast("内容加载失败...");
                return;
            }

            ShareDialog sd = new ShareDialog(getActivity());
            sd.setCancelable(true);
            sd.setCanceledOnTouchOutside(true);
            sd.setTitle(R.string.share_to);
            sd.setShareInfo(getShareTitle(), getShareText(), getShareUrl());
            sd.show();

        }
        else
            AppContext.showToast("内容加载失败...");

    }

    /**
     * 点赞点击事件,点赞初始按钮
     *
     * @param view
     */
    public void onCommentClick(View view) {
        loadPraise();
    }

    /**
     * One handler instance is reused for every praise request this fragment sends.
     */
    private JsonResponseHandler<RespPraise> praiseCallback = new PraiseResponseHandler(this);

    /**
     * 读取关注/取消关注点赞信息
     */
    private void loadPraise() {
        ServerApi.praise(itemId, displayType, praiseCallback);
    }

    /**
     * 底部栏显示点赞状态和点赞数
     *
     * @param praised
     * @param praiseCount
     */
    protected void setCommentCountAndPage(int praised, int praiseCount) {
        //设置底部栏
        ((DetailActivity) getActivity()).toolbarFragment.showCount(praised, praiseCount);
    }


    /**
     * 重新加载数据
     */
    protected void retry() {
        // Calls loadData directly instead of loadDetail, so the cache is not consulted here.
        loadData();
    }

    /**
     * 设置html文本
     *
     * @param detail
     * @return
     */
    protected abstract String toHtml(T detail);

    /**
     * Reloads only the comments through fetchComments, not the detail itself.
     */
    public void reloadData() {
        fetchComments();
    }

    /**
     * 获取标题
     *
     * @return
     */
    protected String getExtraTitle() {
        return "";
    }

    /**
     * 产生缓存使用的key
     *
     * @return
     */
    protected abstract String getCacheKey();


    /**
     * 发表评论的回调
     */
    protected JsonResponseHandler<Result> commentCallback = new CommentPublishCallback(this);

    //加载评论等
    protected abstract void fetchComments();

    /**
     * 网络数据转换成某实体数据
     */
    protected abstract T parseDetail(String json);

    /**
     * 获取网络url
     *
     * @return
     */
    protected String getUrl2(T detail) {
        return null;

    }

    /**
     * 获得每页大小
     *
     * @return
     */
    protected abstract int getPageSize();

    /**
     * 获取分享标题
     *
     * @return
     */
    protected abstract String getShareTitle();

    /**
     * 获取分享内容
     *
     * @return
     */
    protected abstract String getShareText();

    /**
     * 获取分享链接
     *
     * @return
     */
    protected abstract String getShareUrl();

    /**
     * 获取开始条目数
     *
     * @return
     */
    protected abstract int getStartIndex();

    /**
     * 获取结束条目数
     *
     * @return
     */
    protected abstract int getEndIndex();


    /**
     * 获取是否需要读取点赞状态
     * <p/>
     * 1.表示已经关注或者 未关注  2.需要读取
     *
     * @return
     */
    protected abstract int getLoadMode();

    /**
     * Trims before filtering; null gives an empty string rather than null.
     */
    protected String cleanText(String text) {
        if (text != null) {
            return TextFilter.filter(text.trim());
        } else {
            return "";
        }
    }


    /**
     * 点赞成功后的点赞状态和点赞数
     *
     * @param praised     :1 为已赞
     * @param praiseCount ：点赞数
     */
    protected abstract void onCommentsChanged(int praised, int praiseCount);

    /**
     * 收藏状态变化
     */
    protected abstract void onCommentCountChanged(int favorite);

    @Override
    public void onInputChanged(Editable commentContent) {
        // Checks run in order: network, then login, then non-empty content, and only when all pass
        // is the progress dialog shown and the comment sent.
        if (!NetworkUtils.hasInternet()) {
            AppContext.showToast(R.string.tip_network_error);
            return;
        }
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
        } else {
            if (TextUtils.isEmpty(commentContent)) {
                AppContext.showToast(R.string.tip_comment_content_empty);
                return;
            }
            showProgressDialog(R.string.progress_submit);
            try {
                // Sends the text with null and 0 as the extra arguments; the reply goes to
                // commentCallback, which closes the progress dialog.
                ServerApi.publishCommentDefaultFlag(displayType, itemId, commentContent.toString(), null, 0, commentCallback);
            } catch (FileNotFoundException e) {
                AppContext.showToast("图片不存在");
            }

        }

    }

    @Override
    public void showToolbar() {
    }


}
