/*
 * Displays one forum post with its paged comments and lets the user praise, delete, comment and
 * reply. onInitView builds a list header for the post views, requestData fetches by itemId and
 * pageIndex, and handleEntity passes the RespBbsDetail to showDetail, which fills the header,
 * writes the summary and images into webView as HTML, and appends comments to BBSDetailAdapter.
 * The reply target is shared state: the input's edit-text tag plus replyType and replyPosition.
 * setReplyMode, replyTo and onItemClick set it, onBackPressed clears the tag, and onInputChanged
 * reads it. header must hold a loaded Post before praise, delete or submit run.
 */
package com.zennorix.health.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.R;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.bean.Post;
import com.zennorix.health.bean.RespBbsDetail;
import com.zennorix.health.bean.RespPraise;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.interf.InputBarListener;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.BBSDetailAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseListHeaderFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.zennorix.health.ui.widget.KeyboardListenRelativeLayout;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ListUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.utils.WebUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.List;

public class BBSDetailFragment extends BaseListHeaderFragment implements
        InputBarListener {

    private static final String CACHE_TAG = "bbs_detail";

    /**
     * These views, down to imagesLayout, live in the list header inflated in onInitView and stay
     * null until it has run, so showDetail and updatePraise depend on that order.
     */
    private TextView emptyView;
    private LinearLayout rootLayout2;
    private AvatarView authorAvatar;
    private TextView authorName;
    private TextView topicTitle;
    private TextView subTypeText;
    private TextView pubDateText;
    private TextView deleteButton;
    private TextView contentText;
    private TextView dingButton;
    private TextView commentCountText;
    private LinearLayout avatarsLayout;
    private LinearLayout imagesLayout;
    // 键盘布局
    private KeyboardListenRelativeLayout keyboardLayout;

    /**
     * Holds only the comments of the latest response; showDetail clears and refills it on each
     * page, while the adapter keeps the items of earlier pages.
     */
    private List<Comment> comments = ListUtils.newArrayList();
    /**
     * onItemClick hands this flag to setReplyMode, where true closes the input and resets the
     * target and false targets the clicked comment; it starts false.
     */
    boolean replyMode = false;
    /**
     * 0 for a plain comment, 1 after setReplyMode targets a comment, 2 after replyTo;
     * onInputChanged sends it with publishReply.
     */
    private int replyType = 0;
    /**
     * Adapter index of the comment being answered: onItemClick subtracts one for the header,
     * setReplyMode recomputes it with indexOf, and replyTo takes it from its caller.
     */
    int replyPosition = 0;

    /**
     * The same instance is registered in onInitView and unregistered in onDestroy, which is why it
     * is final.
     */
    private final BroadcastReceiver changedReceiver = new ChangedReceiver(this);

    /**
     * Receives the result of the publishReply or publishComment call sent from onInputChanged.
     */
    private JsonResponseHandler<Comment> commentCallback = new BBSCommentCallback(this);

    /**
     * Receives the result of the ServerApi.praise call sent from requestPraiseState.
     */
    private JsonResponseHandler<RespPraise> praiseCallback = new BBSPraiseCallback(this);

    /**
     * Receives the result of ServerApi.deleteBbsPost, which deletePost sends.
     */
    private JsonResponseHandler<Result> favoriteCallback2 = new BBSDeletePostCallback(this);

    /**
     * Anything that is not a RespBbsDetail makes the cast in castDetail throw ClassCastException.
     */
    @Override
    protected Entity parseSerializable(Serializable entity) {
        return castDetail(entity);
    }

    @Override
    protected void handleEntity(Entity entity) {
        showDetail((RespBbsDetail) entity);
    }

    /**
     * toggleFavorite only builds a BBSDetailAdapter bound to this fragment; showDetail later casts
     * adapter back to that type to call setPost.
     */
    @Override
    protected BaseListAdapter createAdapter() {
        return toggleFavorite();
    }

    /**
     * fastjson parse errors propagate to the caller through the declared Exception.
     */
    @Override
    protected Entity parseJsonEntity(String json) throws Exception {
        return parseDetail(json);
    }

    /**
     * Registers the change receiver, hooks the keyboard listener, then builds the header;
     * super.onInitView is given the header view rather than root, and runs last.
     */
    @Override
    protected void onInitView(View root) {
        getActivity().registerReceiver(changedReceiver,
                new IntentFilter("com.zennorix.health.action.BBS.CHANGED"));

        detailActivity.titleView.setTextColor(getResources().getColor(R.color.main_gray_blue));

        keyboardLayout = (KeyboardListenRelativeLayout) root.findViewById(R.id.keyboardRelativeLayout);
        keyboardLayout.setOnKeyboardStateChangedListener(new BBSKeyboardVisibilityListener(this));

        // Because a header is added below, list positions run one ahead of adapter indexes, which
        // onItemClick corrects.
        mListView.setOnItemClickListener(this);

        View header = inflater.inflate(R.layout.list_cell_bbs_detail_header,
                mListView, false);

        emptyView = (TextView) header.findViewById(R.id.tv_topic_empty);
        rootLayout2 = (LinearLayout) header.findViewById(R.id.root);
        authorAvatar = (AvatarView) header.findViewById(R.id.iv_avatar);
        authorName = (TextView) header.findViewById(R.id.tv_topic_author);
        topicTitle = (TextView) header.findViewById(R.id.tv_topic_title);
        subTypeText = (TextView) header.findViewById(R.id.tv_topic_subType);
        pubDateText = (TextView) header.findViewById(R.id.tv_topic_pubDate);
        deleteButton = (TextView) header.findViewById(R.id.tv_topic_delete);
        contentText = (TextView) header.findViewById(R.id.tv_topic_content);
        imagesLayout = (LinearLayout) header.findViewById(R.id.ll_topic_Images);
        dingButton = (TextView) header.findViewById(R.id.tv_ding);
        commentCountText = (TextView) header.findViewById(R.id.tv_topic_comments);
        avatarsLayout = (LinearLayout) header.findViewById(R.id.ll_avatars);

        // Post content stays hidden until showDetail has a response to put in it.
        rootLayout2.setVisibility(View.GONE);

        mListView.addHeaderView(header);

        dingButton.setOnClickListener(new BBSFooterClickListener(this));

        deleteButton.setOnClickListener(new BBSDeletePostClickListener(this));

        // The base setup runs only after the header is attached and its listeners are set.
        super.onInitView(header);
    }

    protected RespBbsDetail parseDetail(String json) throws Exception {
        return JSON.parseObject(json, RespBbsDetail.class);
    }

    protected RespBbsDetail castDetail(Serializable entity) {
        return (RespBbsDetail) entity;
    }

    /**
     * The response is handled by the inherited loadCallback; pageIndex selects the page of
     * comments.
     */
    @Override
    protected void requestData() {
        ServerApi.getBbsDetail(itemId, pageIndex, loadCallback);
    }

    protected BBSDetailAdapter toggleFavorite() {
        return new BBSDetailAdapter(BBSDetailFragment.this);
    }

    /**
     * One cache entry per post, so itemId 42 gives "bbs_detail_42".
     */
    @Override
    protected String getCacheKey() {
        return "bbs_detail_" + itemId;
    }

    @Override
    protected String getFavoriteType() {
        // Empty text until a post has loaded, then the loaded post's type.
        return header == null ? "" : ((Post) header).getType();
    }

    @Override
    protected String getShareTitle() {
        return null;
    }

    @Override
    protected String getShareContent() {
        return null;
    }

    @Override
    protected String getShareUrl() {
        return null;
    }

    @Override
    protected boolean shouldShowNoData() {
        // False makes the one-item check at the end of showDetail reset the list type to 0 instead
        // of showing the NODATA error layout.
        return false;
    }

    @Override
    public void showToolbar() {
    }

    /**
     * Post clicks go to the listeners set in onInitView, so this override does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected String getActionTitle() {
        return "话题详情";
    }

    /**
     * Page 1 clears the adapter so a reload replaces rather than appends; later pages add to it. A
     * response whose OK() is false only toasts its reason and changes nothing.
     */
    protected void showDetail(RespBbsDetail bean) {
        if (bean != null && !bean.OK()) {
            AppContext.showToast(bean.getReason());
            return;
        }

        if (pageIndex == 1)
            adapter.clearItems();

        // getFavoriteType, onInputChanged, requestPraiseState and deletePost all cast this field
        // to Post, so they rely on this assignment.
        header = bean.getPost();

        if (header != null) {
            emptyView.setVisibility(View.GONE);

            //加载头部
            authorAvatar.setAvatarUrl(AppHelper.getMemberAvatarUrl(((Post) header).getCreatorId()));
            authorAvatar.setOnClickListener(new BBSAuthorHomeClickListener(this));

            authorName.setText(((Post) header).getCreator());
            topicTitle.setText(((Post) header).getTitle());
            subTypeText.setText(((Post) header).getSubType());
            pubDateText.setText("发表于" + StringUtils.formatTime(((Post) header).getPubDate()));
            // The praised flag, praise count and praiser ids all come from the post itself, so
            // every reload redraws the praise row.
            updatePraise(((Post) header).getPraised(),
                    ((Post) header).getPraise(), ((Post) header).getPraisedIds());

            onFavoriteResult("" + ((Post) header).getFavorite(), false);

            // Delete is offered only to the post's creator. Ids are compared by value, so equal
            // boxed values match even when they are different objects; a guest never matches.
            if (((Post)header).getCreatorId().equals(AppContext.getInstance().getLoginUid())) {
                deleteButton.setVisibility(View.VISIBLE);
            }else {
                deleteButton.setVisibility(View.GONE);
            }

            //判断有无图片
            loadContentHtml((Post)header);
        } else {
            rootLayout2.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        ((BBSDetailAdapter) adapter).setPost(((Post) header));

        //加载帖子回复
        comments.clear();
        // Only this page's comments are added below; comments from earlier pages are already in
        // the adapter.
        comments.addAll(bean.getComments().getResult());

        // List state is 0 with no comments, TYPE_NO_MORE when less than a full page arrived (page
        // size 20 and 7 comments gives TYPE_NO_MORE), and TYPE_LOADING_MORE otherwise.
        int state = BaseListAdapter.TYPE_LOADING_MORE;
        if (comments.size() == 0) {
            state = 0;
            adapter.setEmptyText(R.string.no_comment_data);
        } else if (comments.size() == 0 || comments.size() < getPageSize()) {
            state = BaseListAdapter.TYPE_NO_MORE;
            adapter.notifyDataSetChanged();
        }

        adapter.setListType(state);
        adapter.addItems(comments);
        // Runs after addItems because the count shown is the adapter's item count.
        updateCommentCount();

        rootLayout2.setVisibility(View.VISIBLE);

        // 判断等于1的原因是因为添加了一个HeaderView
        if (adapter.getCount() == 1) {
            if (shouldShowNoData())
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            else {
                // With only the header present, the list falls back to type 0, the same state used
                // when no comments came back.
                adapter.setListType(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a full HTML page with the app's common.css and detail.js from assets, body class
     * "bbs", the HTML-escaped summary in div#content, and an images div after it, then loads it
     * into webView.
     */
    private void loadContentHtml(Post post) {
        StringBuffer imgBuff = new StringBuffer();
        imgBuff.append("<div class='images'>");

            if (CollectionUtils.isNotEmpty(post.getTopicImgs())) {
                for (String imgurl : post.getTopicImgs()) {
                    // Escaping keeps quotes inside a URL from closing the single-quoted src
                    // attribute; two URLs a and b give <div class='images'><img src='a'/><img
                    // src='b'/></div>.
                    imgBuff.append("<img src='" + (imgurl == null ? null : TextUtils.htmlEncode(imgurl)) + "'/>");
                }
            }

        imgBuff.append("</div>");

        String cssStyle = "bbs";
        // The five %s slots take, in order, the head links, the body class, an empty string, the
        // summary and the images div; a null summary is written as the text null.
        String html = String
                .format("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head>"
                                + "<meta http-equiv=\"Content-Type\" content=\"application/vnd.wap.xhtml+xml;charset=utf-8\"/>"
                                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>"
                                + "%s"
                                + "</head>"
                                + "<body class='%s'><div class='article_body'>"
                                + "%s"
                                + "<div id=\"content\" class=\"content\">"
                                + "%s"
                                + "</div>"
                                + "%s"
                                + "<div></body></html>",
                        "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common.css\">" +
                                "<script type=\"text/javascript\" src=\"file:///android_asset/js/detail.js\"></script>",
                        cssStyle, "", post.getSummary() == null ? null : TextUtils.htmlEncode(post.getSummary()),
                        imgBuff);

        AppLog.debug("bbsDetail===>"+html);
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        webView.loadUrl(WebUtils.getLoadUrl());
    }


    /**
     * Publishing state on the shared emoji input is ended before the base resume runs.
     */
    @Override
    public void onResume() {
        detailActivity.emojiFragment.onPublishEnd();
        super.onResume();

        // The analytics page name includes catalog and must match the one ended in onPause.
        MobclickAgent.onPageStart("BBS详情_" + catalog);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BBS详情_" + catalog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onInitView; getActivity() must still return the activity
        // at this point.
        getActivity().unregisterReceiver(changedReceiver);
    }

    /**
     * Submits the input bar text. The checks run in order: login, then network, then non-empty
     * text. A Comment stored as the edit text's tag makes this a reply to that comment; without
     * one it is a top-level comment. A reply carries the current replyType, a comment type 0, as
     * the activity's back key clears the tag without resetting replyType.
     */
    @Override
    public void onInputChanged(Editable editable) {
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
            return;
        }


        if (NetworkUtils.hasInternet()) {

            if (TextUtils.isEmpty(editable))
                AppContext.showToast(R.string.tip_comment_content_empty);
            else {
                showWaitDialog("正在提交...");
                try {
                    // The tag set by setReplyMode or replyTo decides between the reply and comment
                    // calls.
                    if (detailActivity.emojiFragment.getEditText().getTag() != null) {
                        Comment comment = (Comment) detailActivity.emojiFragment.getEditText()
                                .getTag();
                        ServerApi.publishReply(((Post) header).getType(),
                                ((Post) header).getId(), editable.toString(),
                                comment.getId(), null, replyType, 0, commentCallback);
                    } else
                        ServerApi.publishComment(((Post) header).getType(),
                                ((Post) header).getId(), editable.toString(),
                                null, 0, 0, commentCallback);
                } catch (FileNotFoundException e) {
                    // Either publish call may throw FileNotFoundException, which becomes a toast.
                    AppContext.showToast("图片不存在");
                }
            }
        } else {
            AppContext.showToast(R.string.tip_network_error);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // Position 1, the first row after the header, maps to adapter index 0; a null item leaves
        // the reply target unchanged.
        Comment comment = (Comment) adapter.getItemAt(position -1);

        replyPosition = position - 1;
        if (comment != null)
            setReplyMode(replyMode, comment);
    }

    /**
     * With replyMode true, the input closes and the target drops back to a plain comment (tag
     * null, type 0). With false, the given comment becomes the target (type 1, replyPosition its
     * adapter index) and the input opens. onInputChanged reads the tag to choose between reply and
     * new comment.
     */
    public void setReplyMode(boolean replyMode, Comment comment) {
        if (replyMode) {
            detailActivity.emojiFragment.onPublishStart();
            detailActivity.emojiFragment.getEditText().setTag(null);
            detailActivity.emojiFragment.getEditText().setHint("说点什么吧");
            replyType = 0;
        } else {
            // The target index is looked up again in the adapter list, replacing the value
            // onItemClick just stored.
            replyPosition = adapter.getItems().indexOf(comment);
            detailActivity.emojiFragment.getEditText().setTag(comment);
            detailActivity.emojiFragment.getEditText().setHint("对他/她说点什么吧");
            detailActivity.emojiFragment.getEditText().requestFocus();
            replyType = 1;
        }

    }

    /**
     * Targets a reply at a comment at a position chosen by the caller, with replyType 2 and a hint
     * naming the comment's member.
     */
    public void replyTo(Comment comment, int position) {
        replyPosition = position;
        detailActivity.emojiFragment.getEditText().setTag(comment);
        detailActivity.emojiFragment.getEditText().setHint("回复：" + comment.getMember());
        detailActivity.emojiFragment.getEditText().requestFocus();
        replyType = 2;

    }

    @Override
    public boolean onBackPressed() {
        // While the emoji keyboard is visible, back resets the tag and hint and returns true so
        // the event stops here; otherwise the base class decides.
        if (detailActivity.emojiFragment.isEmojiKeyboardVisible()) {
            detailActivity.emojiFragment.onPublishStart();
            detailActivity.emojiFragment.getEditText().setTag(null);
            detailActivity.emojiFragment.getEditText().setHint("说点什么吧");
            return true;
        } else {
            return super.onBackPressed();
        }
    }
    /**
     * A list left in state 0 moves to TYPE_NO_MORE once the adapter holds items; three items give
     * the text "有3人正在评论".
     */
    final void updateCommentCount() {
        // The first comment on an empty list ends its empty state.
        if (adapter.getState() == 0 && adapter.getItemCount() > 0) {
            adapter.setListType(BaseListAdapter.TYPE_NO_MORE);
            adapter.notifyDataSetChanged();
        }
        // show comment count
        commentCountText.setText("有" + adapter.getItemCount() + "人正在评论");
    }

    /**
     * header must already hold a loaded Post; the server reply goes to praiseCallback.
     */
    final void requestPraiseState() {
        ServerApi.praise(((Post) header).getId(),
                ((Post) header).getType(), praiseCallback);
    }

    /**
     * praised equal to 1 selects the highlighted icon and color, any other value the plain ones; a
     * count of 12 shows "12", a count of 0 shows "点赞".
     */
    void updatePraise(int praised, int praiseCount,
                              List<String> praiseList) {
        if (praised == 1) {
            dingButton.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_dinged), null, null, null);
            dingButton
                    .setTextColor(getResources().getColor(R.color.praised_color));
        } else {
            dingButton.setCompoundDrawablesWithIntrinsicBounds(getResources()
                    .getDrawable(R.drawable.icon_ding), null, null, null);
            dingButton.setTextColor(getResources().getColor(R.color.main_gray));
        }
        showPraisers(praiseList);

        // update text
        if (praiseCount != 0)
            dingButton.setText(praiseCount + "");
        else
            dingButton.setText("点赞");
    }

    /**
     * Rebuilds the avatar row on every call; each id is parsed with Long.valueOf, so a non-numeric
     * id throws NumberFormatException, and without entries the row shows a placeholder background.
     */
    private void showPraisers(List<String> favoriteList) {
        avatarsLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(favoriteList)) {
            avatarsLayout.setBackgroundResource(R.drawable.transparent);
            for (String favorite : favoriteList) {
                View layoutView = inflater.inflate(
                        R.layout.list_cell_bbs_detail_avatar, avatarsLayout, false);
                AvatarView iv = (AvatarView) layoutView.findViewById(R.id.iv_avatar);
                iv.setAvatarUrl(AppHelper.getMemberAvatarUrl(Long.valueOf(favorite)));
                iv.setOnClickListener(new UserHomeClickListener(this, favorite));
                avatarsLayout.addView(layoutView);
            }
        } else {
            avatarsLayout.setBackgroundResource(R.drawable.prasied_bg);
        }
    }

    /**
     * Logged-out users are sent to login and no request is made; otherwise a wait dialog is shown
     * before the delete request.
     */
    final void deletePost() {
        if (!AppContext.getInstance().isLogin()) {
            Navigator.showLogin(getActivity());
            return;
        }
        showWaitDialog();
        ServerApi.deleteBbsPost(((Post) header)
                .getId(), favoriteCallback2);
    }

}
