/*
 * Shows one guide article inside the shared detail screen. loadData requests the article,
 * parseDetail turns the response body into a RespGuideDetail, and the base class then calls the
 * getters here to render HTML, share, and page through comments. Every getter casts the inherited
 * detail field, so each one can run only after a parse has set it. A broadcast receiver lives from
 * onCreate to onDestroy, and page analytics run from onResume to onPause. Comment text from the
 * input bar is submitted only after network, login and content checks pass.
 */
package com.zennorix.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.zennorix.health.R;
import com.zennorix.health.helper.ThemeColors;
import com.zennorix.health.bean.RespGuideDetail;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.interf.InputBarListener;
import com.zennorix.health.ui.DetailActivity;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.base.CommonDetailFragment;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.Serializable;

public class GuideDetailFragment extends CommonDetailFragment implements InputBarListener{
    /**
     * Kept as a field so the exact instance registered in onCreate can be unregistered in
     * onDestroy; unregistering an instance that was never registered would throw.
     */
    private final BroadcastReceiver receiver = new DiscoveryReceiver(this);
    @Override
    protected Serializable parseDetail(String body) {
        // The body is parsed straight into a RespGuideDetail, so the returned object is the fresh
        // response model.
        return loadCacheAsync(body);
    }
    @Override
    protected String getUrl2(Serializable data) {
        return getUrl3((RespGuideDetail) data);
    }
    @Override
    protected String toHtml(Serializable data) {
        return buildHtml((RespGuideDetail) data);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action string must match the one the sender broadcasts; this registration pairs with
        // the unregister in onDestroy, once per fragment instance.
        getActivity().registerReceiver(receiver, new IntentFilter("com.zennorix.health.action.DISCOVERY.CHANGED"));
    }
    @Override
    protected String getCacheKey() {
        // Combines display type and item id so the same id under different types gets separate
        // entries, e.g. values printing as 3 and 42 give guide_3_42.
        return "guide_"+displayType+"_"+itemId;
    }

    @Override
    public void loadData() {
        // The result of the request is delivered to the inherited httpHandler.
        ServerApi.getDiscoverDetail(itemId,displayType,httpHandler);
    }

    protected RespGuideDetail loadCacheAsync(String body) {

            return RespGuideDetail.parse(body);
    }



    protected String buildHtml(RespGuideDetail result){
        // Builds the page as one HTML string: theme body tag, title, author link with friendly
        // publish time, then the body passed through Navigator.formatHtmlBody; every value is read
        // from the detail field.
        final StringBuffer sb = new StringBuffer();
        sb.append(ThemeColors.getBodyOpenTag());
        sb.append(String.format("<div class='title'>%s</div>", ((RespGuideDetail) detail).getResult().getTitle()));
        String time = StringUtils.friendlyTime(
                ((RespGuideDetail) detail).getResult().getPubDate());
        String authorName = String.format("<a class='author' href='http://my.example/u/%s'>%s</a>",
                ((RespGuideDetail) detail).getResult().getAuthorId(), ((RespGuideDetail) detail).getResult().getAuthor());
        // Four non-breaking spaces separate the author link from the time inside one div.
        String author = String.format("<div class='authortime'>%s&nbsp;&nbsp;&nbsp;&nbsp;%s</div>", authorName,time);
        sb.append(author);
        sb.append(Navigator.formatHtmlBody(((RespGuideDetail) detail).getResult().getBody()));//html正文
        sb.append("</div></body>");
        return sb.toString();
    }



    protected String getUrl3(RespGuideDetail result){
        return result.getResult().getUrl();
    }

    @Override
    protected void fetchComments() {
        // Does nothing until detail is loaded; otherwise opens the comment screen for this item
        // with the author id and display type.
        if(detail!=null)
            Navigator.showComment(getActivity(),itemId,((RespGuideDetail) detail).getResult().getAuthorId(),displayType);

    }
    @Override
    protected String getShareTitle() {
        return ((RespGuideDetail) detail).getResult().getTitle();
    }
    @Override
    protected String getShareText() {
        String desc =((RespGuideDetail) detail).getResult().getSummary();
        // When the summary is empty, the share text becomes a fixed prefix followed by the article
        // URL.
        if (StringUtils.isEmpty(desc))
        {
            desc="详情信息请查看链接:"+((RespGuideDetail) detail).getResult().getUrl();
        }
        return desc;
    }
    @Override
    protected String getShareUrl() {
        return  ((RespGuideDetail) detail).getResult().getUrl();
    }
    @Override
    protected int getLoadMode() {
        return  ((RespGuideDetail) detail).getResult().getFavorite();
    }


    @Override
    protected void onCommentCountChanged(int newValue) {
        ((RespGuideDetail) detail).getResult().setFavorite(newValue);
        // Writes the changed model back to the cache right after updating it.
        saveCache(detail);
    }
    @Override
    protected void onCommentsChanged(int praised, int praise) {
        ((RespGuideDetail) detail).getResult().setPraised(praised);
        ((RespGuideDetail) detail).getResult().setPraise(praise);
        saveCache(detail);
    }
    @Override
    protected int getStartIndex() {
        return  ((RespGuideDetail) detail).getResult().getCommentCount();
    }
    @Override
    protected int getPageSize() {
        return ((RespGuideDetail) detail).getResult().getPraised();
    }
    @Override
    protected int getEndIndex() {
        return ((RespGuideDetail) detail).getResult().getPraise();
    }
    @Override
    public void onInputChanged(Editable content) {
        // Checks run in the order network, login, empty content; each failure shows a message or
        // the login screen and returns before any request is sent.
        if (!NetworkUtils.hasInternet()) {
            AppContext.showToast(R.string.tip_network_error);
            return;
        }
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
            return;
        }
        if (TextUtils.isEmpty(content)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
            return;
        }
        // The progress dialog appears before the request, and commentCallback receives the
        // outcome.
        showProgressDialog(R.string.progress_submit);
        try {

            ServerApi.publishCommentDefaultFlag(displayType, itemId, content.toString(), null, 0, commentCallback);
        } catch (FileNotFoundException e) {
            AppContext.showToast("图片不存在");
        }
    }

    @Override
    protected String getExtraTitle() {
        return ((RespGuideDetail) detail).getResult().getUrl();
    }

    @Override
    public void onResume() {
        ((DetailActivity)getActivity()).toolbarFragment.resetState();
        super.onResume();
        // Start and end events use the same name built from displayType, so the analytics pair
        // matches.
        MobclickAgent.onPageStart("百科详情_"+displayType);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("百科详情_"+displayType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }
}
