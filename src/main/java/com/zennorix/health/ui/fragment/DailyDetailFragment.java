/*
 * Supplies the daily-article parts to CommonDetailFragment: how to load and parse the detail,
 * build its HTML page, share it, open its comments and post a new comment. loadData requests the
 * item by itemId, and parseDetail turns the response body into a RespIndex.Daily. Most getters
 * then cast the inherited detail field to that type, so they expect it to be loaded. Comment
 * submission checks network, login and non-empty input, in that order, before calling ServerApi.
 */
package com.zennorix.health.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespIndex;
import com.zennorix.health.helper.ThemeColors;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.base.CommonDetailFragment;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.FileNotFoundException;
import java.io.Serializable;

public class DailyDetailFragment extends CommonDetailFragment {
    @Override
    protected Serializable parseDetail(String body) {
        return loadCacheAsync(body);
    }

    @Override
    protected String getUrl2(Serializable detail) {
        return getDailyUrl((RespIndex.Daily) detail);
    }

    @Override
    protected String toHtml(Serializable detail1) {
        return buildHtml((RespIndex.Daily) detail1);
    }

    @Override
    protected int getStartIndex() {
        // The start index is the daily's comment count; the end index and the page size are both
        // 0.
        return ((RespIndex.Daily) detail).getCommentCount();
    }

    @Override
    protected int getEndIndex() {
        return 0;
    }

    @Override
    protected int getPageSize() {
        return 0;
    }

    @Override
    protected String getCacheKey() {
        // Combines displayType and itemId, so display type 1 and item 42 give "daliy_1_42".
        return "daliy_" + displayType + "_" + itemId;
    }

    @Override
    public void loadData() {
        ServerApi.getDailyDetail(itemId,httpHandler);
    }

    protected RespIndex.Daily loadCacheAsync(String json) {
        return RespIndex.Daily.parse(json);
    }

    protected String buildHtml(RespIndex.Daily detail) {
        // Title, day, author id and author name are HTML-escaped before insertion; the body goes
        // through Navigator.formatHtmlBody instead.
        StringBuffer body = new StringBuffer().append(ThemeColors.getBodyOpenTag())
                .append(String.format("<div class='title'>%s</div>", htmlText(((RespIndex.Daily) this.detail).getTitle())));
        String day = htmlText(((RespIndex.Daily) this.detail).getDay());
        String author = String.format("<a class='author' href='http://my.health-app.example/u/%s'>%s</a>", htmlText(((RespIndex.Daily) this.detail).getAuthorId()), htmlText(((RespIndex.Daily) this.detail).getAuthor()));
        String header = String.format("<div class='authortime'>%s&nbsp;&nbsp;&nbsp;&nbsp;%s</div>", author, day);
        body.append(header).append(Navigator.formatHtmlBody(((RespIndex.Daily) this.detail).getBody()));
        return body.append("</div></body>").toString();
    }

    private static String htmlText(Object value) {
        // String.valueOf turns null into the text "null" before escaping, and htmlEncode turns
        // characters such as < and & into entities, so "a<b" becomes "a&lt;b".
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    protected String getDailyUrl(RespIndex.Daily detail) {
        return detail.getUrl();
    }

    @Override
    protected void fetchComments() {
        // This hook is the only one that checks detail for null; with nothing loaded, it does
        // nothing.
        if (detail != null) {
            Navigator.showComment(getActivity(), itemId, ((RespIndex.Daily) detail).getAuthorId(), ((RespIndex.Daily) detail).getType());
        }
    }

    @Override
    protected String getExtraTitle() {
        return ((RespIndex.Daily) detail).getUrl();
    }

    @Override
    protected String getShareTitle() {
        return ((RespIndex.Daily) detail).getTitle();
    }

    @Override
    protected String getShareText() {
        // The share text is the cleaned body passed through StringUtils.truncate with bounds 0 and
        // 55.
        return StringUtils.truncate(0, 55, cleanText(((RespIndex.Daily) detail).getBody()));
    }

    @Override
    protected String getShareUrl() {
        return String.format("http://m.health-app.example/blog/%s", itemId);
    }

    @Override
    protected int getLoadMode() {
        // The load mode is the daily's favorite value, and onCommentCountChanged writes the new
        // mode back to that same field.
        return ((RespIndex.Daily) detail).getFavorite();
    }

    @Override
    protected void onCommentsChanged(int praised, int praiseCount) {

    }

    @Override
    protected void onCommentCountChanged(int mode) {
        ((RespIndex.Daily) detail).setFavorite(mode);
        // Saving right away keeps the cached copy in step with the changed value.
        saveCache(detail);
    }

    @Override
    public void onInputChanged(Editable input) {
        if (!NetworkUtils.hasInternet()) {
            AppContext.showToast(R.string.tip_network_error);
            return;
        }
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
            return;
        }
        if (TextUtils.isEmpty(input)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
            return;
        }

        // The progress dialog is shown before the request. A FileNotFoundException from ServerApi
        // ends in a toast saying the image does not exist.
        showProgressDialog(com.zennorix.health.R.string.progress_submit);
        try {
            ServerApi.publishCommentDefaultFlag(displayType, itemId, input.toString(), null, 0,
                    commentCallback);
        } catch (FileNotFoundException e) {
            AppContext.showToast("图片不存在");
        }
    }
}
