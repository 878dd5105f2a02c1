/*
 * Data arrives through requestData, parseJsonEntity and handleEntity. The first page runs
 * showPost, which fills the header views, loads the article into the web view and starts the
 * related-news search, while every page adds its comments to the adapter. The listener and
 * callback objects built here each receive this fragment; RelatedNewsCallback, for one, hands its
 * hits to showRelated. The reply target is shared state made of the input's tag, replyFlag and
 * commentPosition: setReplyTarget sets it, resetReplyState clears it and onInputChanged reads it
 * when sending. Sending and sharing wait until showPost has set post, and updateCommentCount and
 * updatePraise drop the cached response after each change.
 */
package com.zennorix.health.ui.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.bean.Post;
import com.zennorix.health.bean.RespBbsDetail;
import com.zennorix.health.bean.RespSearch;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.interf.InputBarListener;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.NewsDetailAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseListHeaderFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.zennorix.health.ui.widget.KeyboardListenRelativeLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * 资讯详情: the news item fills the list header (web body, praise, share, editor actions and
 * related news), its comments fill the list, and the detail input bar posts comments and replies.
 */
public class NewsDetailFragment extends BaseListHeaderFragment implements InputBarListener {

    /**
     * Set by showPost from the first page and null before that, which is why sending, sharing and
     * the favorite and share getters check it.
     */
    Post post;
    /**
     * Adapter index of the comment a reply belongs to; NewsCommentCallback adds the reply there.
     */
    int commentPosition;
    boolean replyingToPost;
    /**
     * replyFlag of the next reply: 1 to a comment, 2 to a reply. Like the other detail pages, the
     * reply target is the input's tag; a null tag posts a new comment.
     */
    private int replyFlag;

    /**
     * Root of the header's article block; onInitView sets it GONE and only showPost makes it
     * visible, so the header stays hidden until there is data.
     */
    private View rootLayout2;
    private TextView titleText;
    private TextView sourceText;
    private TextView dingButton;
    private TextView commentCountText;
    private LinearLayout avatarsLayout;
    private LinearLayout editorLayout;
    private LinearLayout relatedLayout;

    @Override
    protected BaseListAdapter createAdapter() {
        return new NewsDetailAdapter(this);
    }

    @Override
    protected void onInitView(View root) {
        KeyboardListenRelativeLayout keyboardLayout = (KeyboardListenRelativeLayout) root.findViewById(R.id.keyboardRelativeLayout);
        // Keyboard show and hide changes go to a KeyboardVisibilityListener that holds this
        // fragment.
        keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardVisibilityListener(this));

        // Inflated against mListView without attaching, so it gets list layout params but joins
        // the list only through addHeaderView below.
        View header = inflater.inflate(R.layout.list_cell_news_detail_header, mListView, false);
        rootLayout2 = header.findViewById(R.id.root);
        titleText = (TextView) header.findViewById(R.id.tv_news_title);
        sourceText = (TextView) header.findViewById(R.id.tv_news_source);
        dingButton = (TextView) header.findViewById(R.id.tv_ding);
        commentCountText = (TextView) header.findViewById(R.id.tv_topic_comments);
        avatarsLayout = (LinearLayout) header.findViewById(R.id.ll_avatars);
        editorLayout = (LinearLayout) header.findViewById(R.id.ll_news_editor);
        relatedLayout = (LinearLayout) header.findViewById(R.id.ll_news_related);
        rootLayout2.setVisibility(View.GONE);

        dingButton.setOnClickListener(new PraiseClickListener(this));
        header.findViewById(R.id.iv_share_wechat).setOnClickListener(new WeChatShareClickListener(this));
        header.findViewById(R.id.iv_share_circle).setOnClickListener(new CircleShareClickListener(this));
        // The four editor actions share one listener class and differ only in the action string
        // passed to it.
        header.findViewById(R.id.tv_news_recommend).setOnClickListener(new FavoriteClickListener(this, "recommend"));
        header.findViewById(R.id.tv_news_best).setOnClickListener(new FavoriteClickListener(this, "best"));
        header.findViewById(R.id.tv_news_hot).setOnClickListener(new FavoriteClickListener(this, "hot"));
        header.findViewById(R.id.tv_news_deleted).setOnClickListener(new FavoriteClickListener(this, "deleted"));

        mListView.addHeaderView(header);
        super.onInitView(header);
    }

    @Override
    protected void requestData() {
        // A null catalog falls back to "news"; pageIndex selects the page of comments.
        ServerApi.getNewsDetail(itemId, pageIndex, catalog == null ? "news" : catalog, loadCallback);
    }

    @Override
    protected Entity parseJsonEntity(String json) throws Exception {
        return JSON.parseObject(json, RespBbsDetail.class);
    }

    @Override
    protected String getCacheKeyPrefix() {
        // One cache entry per item, e.g. itemId 42 gives "news_detail_42".
        return "news_detail_" + itemId;
    }

    @Override
    protected boolean shouldShowNoData() {
        // The no-data state stays off so the article header remains visible without comments;
        // handleEntity puts the empty-comment text in the list instead.
        return false;
    }

    /**
     * Page 1 fills the header and replaces the comments; later pages only append comments.
     */
    @Override
    protected void handleEntity(Entity entity) {
        RespBbsDetail bean = (RespBbsDetail) entity;
        if (pageIndex == 1) {
            adapter.clearItems();
            if (bean.getPost() != null) {
                showPost(bean.getPost());
            }
        }
        // A missing comment block counts as an empty page.
        List<Comment> comments = bean.getComments() == null ? null : bean.getComments().getResult();
        if (CollectionUtils.isEmpty(comments)) {
            adapter.setEmptyText(R.string.no_comment_data);
            // With no comments at all the type becomes 0, the empty state that updateCommentCount
            // later ends; if earlier pages loaded comments, an empty page only marks the end.
            adapter.setListType(adapter.getItemCount() == 0 ? 0 : BaseListAdapter.TYPE_NO_MORE);
        } else {
            // A short page ends paging: with a page size of 20, 7 comments give TYPE_NO_MORE and
            // 20 give TYPE_LOADING_MORE, so a final full page costs one more request that comes
            // back empty.
            adapter.setListType(comments.size() < getPageSize()
                    ? BaseListAdapter.TYPE_NO_MORE : BaseListAdapter.TYPE_LOADING_MORE);
            adapter.addItems(comments);
        }
        adapter.notifyDataSetChanged();
        // The error layout is hidden on every page, including one without a post.
        mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Refreshes the count label and drops the cache after each page.
        updateCommentCount();
    }

    private void showPost(Post data) {
        post = data;
        // Also given to the base class's header field and to the adapter.
        header = data;
        ((NewsDetailAdapter) adapter).setPost(data);
        titleText.setText(data.getTitle());
        // With a source the line reads the source, two spaces, then the formatted time; without
        // one it shows only the time.
        sourceText.setText(StringUtils.isEmpty(data.getSource()) ? StringUtils.formatTime(data.getPubDate())
                : data.getSource() + "  " + StringUtils.formatTime(data.getPubDate()));
        updatePraise(data.getPraised(), data.getPraise(), data.getPraisedIds());
        // Paints the initial favorite state through onFavoriteResult, with the value turned into a
        // string.
        onFavoriteResult("" + data.getFavorite(), false);
        // Editor actions are offered only to the editor who published the item.
        Long uid = AppContext.getInstance().isLogin() ? AppContext.getInstance().getLoginUid() : null;
        editorLayout.setVisibility(uid != null && uid.equals(data.getCreatorId()) ? View.VISIBLE : View.GONE);
        rootLayout2.setVisibility(View.VISIBLE);
        // A post with its own URI is shown from that page; otherwise a local page is built from
        // the summary and images.
        if (StringUtils.isNotEmpty(data.getUri())) {
            webView.loadUrl(data.getUri());
        } else {
            // The summary and image URLs are HTML-encoded so quotes or angle brackets in them
            // cannot break the markup; a null summary gives an empty content div.
            StringBuilder body = new StringBuilder("<div class='content'>")
                    .append(data.getSummary() == null ? "" : TextUtils.htmlEncode(data.getSummary())).append("</div>");
            if (data.getTopicImgs() != null) {
                for (String img : data.getTopicImgs()) {
                    body.append("<img src='").append(TextUtils.htmlEncode(img)).append("'/>");
                }
            }
            // The viewport meta fits the page to the screen width, and the stylesheet comes from
            // the app's assets.
            webView.loadDataWithBaseURL("", "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>"
                    + "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\"></head>"
                    + "<body><div class='article_body'>" + body + "</div></body></html>", "text/html", "UTF-8", "");
        }
        if (StringUtils.isNotEmpty(data.getTitle())) {
            // Only posts with a title start the related search; RelatedNewsCallback passes the
            // hits to showRelated and drops them if the fragment is no longer added.
            ServerApi.search(data.getTitle(), "news", 6, 1, new RelatedNewsCallback(this));
        }
    }

    /**
     * Lists the related search hits under the article, leaving out the article itself.
     */
    void showRelated(List<RespSearch.SearchData> list) {
        // Cleared first so a reload replaces the rows instead of stacking them; a null list leaves
        // the section empty.
        relatedLayout.removeAllViews();
        if (list == null) {
            return;
        }
        for (RespSearch.SearchData data : list) {
            // Skips hits without an id, the item being shown and any hit that is not news, so six
            // hits that include this item give at most five rows.
            if (data.getId() == null || data.getId().equals(itemId) || !"news".equals(data.getType())) {
                continue;
            }
            TextView tv = (TextView) inflater.inflate(R.layout.list_cell_news_related, relatedLayout, false);
            tv.setText(data.getTitle());
            tv.setOnClickListener(new RelatedNewsClickListener(this, data));
            relatedLayout.addView(tv);
        }
    }

    final void updateCommentCount() {
        // The first comment on an empty list ends its empty state.
        if (adapter.getState() == 0 && adapter.getItemCount() > 0) {
            adapter.setListType(BaseListAdapter.TYPE_NO_MORE);
            adapter.notifyDataSetChanged();
        }
        // The label counts adapter items, e.g. three comments give "评论 3"; onCommentDeleted also
        // comes through here.
        commentCountText.setText("评论 " + adapter.getItemCount());
        // Dropping the cache keeps a later open from showing stale counts.
        clearCache();
    }

    void updatePraise(int praised, int praise, List<String> praiseIds) {
        // Keeps post in step with what is shown, so later reads of post see the same praise.
        if (post != null) {
            post.setPraised(praised);
            post.setPraise(praise);
            post.setPraisedIds(praiseIds);
        }
        dingButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                praised == 1 ? R.drawable.icon_dinged : R.drawable.icon_ding), null, null, null);
        dingButton.setTextColor(getResources().getColor(praised == 1 ? R.color.praised_color : R.color.main_gray));
        // Zero praises show the label "点赞", otherwise the number, e.g. 12 shows "12".
        dingButton.setText(praise != 0 ? praise + "" : "点赞");
        // The avatar row is rebuilt from scratch on each call.
        avatarsLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(praiseIds)) {
            for (String id : praiseIds) {
                View view = inflater.inflate(R.layout.list_cell_bbs_detail_avatar, avatarsLayout, false);
                AvatarView iv = (AvatarView) view.findViewById(R.id.iv_avatar);
                // Each praised id must be a numeric string, since Long.valueOf throws
                // NumberFormatException otherwise.
                iv.setAvatarUrl(AppHelper.getMemberAvatarUrl(Long.valueOf(id)));
                iv.setUserInfo(Long.valueOf(id));
                avatarsLayout.addView(view);
            }
        }
        clearCache();
    }

    void praisePost() {
        // Praising needs a login; a logged-out user is sent to the login screen and no request is
        // made.
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
            return;
        }
        ServerApi.praise(post.getId(), post.getType(), new NewsDetailPraiseCallback(this));
    }

    void shareToWeChat() {
        // WXSceneSession sends the link to a WeChat chat.
        shareToWeixin(SendMessageToWX.Req.WXSceneSession);
    }

    void shareToCircle() {
        // WXSceneTimeline posts the link to WeChat Moments.
        shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
    }

    private void shareToWeixin(int scene) {
        // Sharing needs the loaded post's URI, because the shared object is a web page link.
        if (post == null || StringUtils.isEmpty(post.getUri())) {
            AppContext.showToast("内容加载失败...");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WEIXIN_APP_ID", false);
        // Stops with a toast when WeChat is not installed, before registering or sending anything.
        if (!api.isWXAppInstalled()) {
            AppContext.showToast("请先安装微信");
            return;
        }
        api.registerApp("YOUR_WEIXIN_APP_ID");
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(post.getUri()));
        msg.title = post.getTitle();
        msg.description = post.getSummary();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes the transaction tag differ from send to send.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * A tap on a comment's count replies to that comment; toPost drops the target instead.
     */
    public void replyComment(boolean toPost, Comment comment) {
        if (toPost || comment == null) {
            resetReplyState();
        } else {
            // The comment's adapter position; indexOf gives -1 if the comment is not in the list.
            setReplyTarget(comment, adapter.getItems().indexOf(comment), 1);
        }
    }

    /**
     * A tap on a reply row replies to that reply, inside the comment at position.
     */
    public void onCommentClick(Comment reply, int position) {
        setReplyTarget(reply, position, 2);
    }

    public void onCommentDeleted() {
        updateCommentCount();
    }

    void setReplyMode(boolean replyMode, Comment comment) {
        if (replyMode) {
            resetReplyState();
        } else {
            replyComment(false, comment);
        }
    }

    private void setReplyTarget(Comment comment, int position, int flag) {
        // onInputChanged reads replyFlag and the tag when the text is sent, and commentPosition
        // tells the callback where the reply goes.
        commentPosition = position;
        replyFlag = flag;
        EditText editText = detailActivity.emojiFragment.getEditText();
        editText.setTag(comment);
        editText.setHint("回复：" + comment.getMember());
        // Focus and the soft keyboard come up so the reply can be typed at once.
        editText.requestFocus();
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, 0);
    }

    void resetReplyState() {
        // Reached when the target is dropped, e.g. from replyComment with toPost set or a null
        // comment.
        replyFlag = 0;
        detailActivity.emojiFragment.getEditText().setTag(null);
        detailActivity.emojiFragment.getEditText().setHint("说点什么吧");
    }

    @Override
    public void onInputChanged(Editable editable) {
        // Checks run in order: login, network, then a loaded post and non-empty text; each failing
        // check stops before any request.
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
            return;
        }
        if (!NetworkUtils.hasInternet()) {
            AppContext.showToast(R.string.tip_network_error);
            return;
        }
        if (post == null || TextUtils.isEmpty(editable)) {
            AppContext.showToast(R.string.tip_comment_content_empty);
            return;
        }
        // Read right before sending, so it reflects the last setReplyTarget or resetReplyState.
        Comment replyTarget = (Comment) detailActivity.emojiFragment.getEditText().getTag();
        showWaitDialog();
        try {
            if (replyTarget != null) {
                // A reply passes the target comment's id and replyFlag.
                ServerApi.publishReply(post.getType(), post.getId(), editable.toString(),
                        replyTarget.getId(), null, replyFlag, 0, new NewsCommentCallback(this));
            } else {
                ServerApi.publishComment(post.getType(), post.getId(), editable.toString(),
                        null, 0, 0, new NewsCommentCallback(this));
            }
        } catch (FileNotFoundException e) {
            // No callback follows this exception, so the wait dialog is closed here.
            hideWaitDialog();
        }
    }

    /**
     * The empty body makes this hook do nothing on this page.
     */
    @Override
    public void showToolbar() {
    }

    @Override
    protected String getFavoriteType() {
        // Before the post loads, favorites use the "news" type.
        return post == null ? "news" : post.getType();
    }

    @Override
    protected String getShareTitle() {
        return post == null ? null : post.getTitle();
    }

    @Override
    protected String getShareContent() {
        return post == null ? null : post.getSummary();
    }

    @Override
    protected String getShareUrl() {
        // Unlike the other share getters, a missing post gives an empty URL rather than null.
        return post == null ? "" : post.getUri();
    }

    @Override
    protected String getShareImageUrl() {
        // The first topic image is the share picture; with no images the result is null.
        return post == null || CollectionUtils.isEmpty(post.getTopicImgs()) ? null : post.getTopicImgs().get(0);
    }
}
