/*
 * Shows one forum comment as a list header, with its replies paged below and cached under a key
 * for each item. A page request goes out through ServerApi with loadCallback. The response is
 * parsed by parseJsonEntity, or cast by parseSerializable for cached data, and then reaches
 * showComments through handleEntity. showComments fills the header and adds the replies. Replies
 * are written in the host activity's emoji input bar: the edit text's tag holds the Comment being
 * answered, and replyType travels with the request. Praise, delete, copy and keyboard events are
 * handled by helper classes that are built with this fragment.
 */
package com.zennorix.health.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.bean.RespCommentDetailList;
import com.zennorix.health.bean.RespPraise;
import com.zennorix.health.bean.SimpleBackPage;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.service.interf.InputBarListener;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.adapter.BBSCommentListAdapter;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.base.BaseListHeaderFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.ContentTextView;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.zennorix.health.ui.widget.KeyboardListenRelativeLayout;
import com.zennorix.health.ui.widget.LinkMovementFactory;
import com.zennorix.health.ui.widget.MyURLSpan;
import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Entity;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.List;

/**
 * 评论详情
 * 
 */
public class BBSCommentListFragment extends BaseListHeaderFragment implements
		AdapterView.OnItemLongClickListener, InputBarListener {
	/**
	 * Request code that onClick passes to showSimpleBackForResult when it opens the create-post
	 * page.
	 */
	public static final int REQUEST_CREATE_BBS=1000;
	private KeyboardListenRelativeLayout keyboardLayout;
	private AvatarView avatarView; // 头像
	private TextView authorView; // 作者
	private TextView pubDateView; // 发表时间
	private ContentTextView contentView; // 评论内容
	private TextView dingView; // 点赞
	private LinearLayout avatarsLayout; // 点赞头像
	/**
	 * Nothing in this class sets this to true, so a click on a list item always takes the
	 * reply-to-comment branch of setReplyTarget.
	 */
	boolean replyToTopic = false;
	/**
	 * 1 means a reply to the header comment and 2 means a reply to a reply picked from the list.
	 * The value is sent to publishReply, and it also decides whether showComments re-tags the
	 * input with the header.
	 */
	private int replyType = 1;// 默认 1

	@Override
	protected Entity parseSerializable(Serializable serializable) {
		return asDetailList(serializable);
	}

	@Override
	protected void handleEntity(Entity entity) {
		showComments((RespCommentDetailList) entity);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return createCommentAdapter();
	}
	@Override
	protected Entity parseJsonEntity(String response) throws Exception {
		return parseDetailList (response);
	}

	/**
	 * Parses the whole body with fastjson into RespCommentDetailList and leaves any parse
	 * exception to the caller.
	 */
	protected RespCommentDetailList parseDetailList(String response)
			throws Exception {
		return JSON.parseObject (response, RespCommentDetailList.class);
	}

	protected RespCommentDetailList asDetailList(Serializable serializable) {
		return (RespCommentDetailList) serializable;
	}
	@Override
	protected void requestData() {
		 // Requests one page of replies to itemId. pageIndex and loadCallback are inherited,
		 // because this class does not declare them.
		 ServerApi.getCommentDetailList (itemId,pageIndex,loadCallback);
	}

	protected BBSCommentListAdapter createCommentAdapter() {
		return new BBSCommentListAdapter();
	}

	@Override
	protected String getCacheKeyPrefix() {
		// No separator is added, so item 42 is cached under bbs_comment42.
		return CACHE_KEY + itemId;
	}

	private static final String CACHE_KEY = "bbs_comment";

	/**
	 * This hook and the three share hooks below all return null, so this page supplies no favorite
	 * or share values.
	 */
	@Override
	protected String getFavoriteType() {
		return null;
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
	protected String getActionTitle() {
		return "评论详情";
	}

	@Override
	protected void onInitView(View view) {
		view.findViewById(R.id.root).setVisibility (View.GONE);
		detailActivity.titleView.setTextColor(getResources().getColor(R.color.main_gray_blue));
		keyboardLayout = (KeyboardListenRelativeLayout) view
				.findViewById(R.id.keyboardRelativeLayout);
		// Keyboard show and hide changes go to CommentKeyboardListener, which holds this fragment.
		keyboardLayout
				.setOnKeyboardStateChangedListener(new CommentKeyboardListener(
						this));
		mListView.setOnItemClickListener(this);
		mListView.setOnItemLongClickListener(this);
		// The header is inflated with mListView as parent only for its layout params.
		// addHeaderView attaches it, which moves every list position up by one, so the item
		// handlers subtract 1.
		View header = inflater.inflate(
				R.layout.list_cell_bbs_detail_comment_list_header, mListView,
				false);
		avatarView = (AvatarView) header.findViewById(R.id.iv_comment_avatar);
		authorView = (TextView) header.findViewById(R.id.tv_topic_comment_author);
		pubDateView = (TextView) header
				.findViewById(R.id.tv_topic_comment_pubDate);
		avatarsLayout = (LinearLayout) header.findViewById(R.id.ll_avatars);
		contentView = (ContentTextView) header
				.findViewById(R.id.tv_topic_comment_content);
		dingView = (TextView) header.findViewById(R.id.tv_ding);
		// A tap on the praise button goes to CommentListClickListener, not to onClick.
		dingView.setOnClickListener (new CommentListClickListener (this));
		mListView.addHeaderView(header);
	}

	protected void showComments(RespCommentDetailList detailList) {
		// A response that is not OK only shows the server's reason and leaves the list unchanged.
		if(detailList!=null&&!detailList.OK ()){
			AppContext.showToast (detailList.getReason ());
			return;
		}
		// Page 1 clears the list first, and later pages are added after the existing rows.
		if (pageIndex == 1){
			adapter.clearItems();
		}
		mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		// The header comment is kept in the inherited header field, where reply, delete and praise
		// later read its id and type.
		header = detailList.getComment ();
		// 显示头部
		avatarView.setAvatarUrl (((Comment) header).getPortrait ());
		authorView.setText (((Comment) header).getMember ());
		pubDateView.setText ("发表于"
				+ StringUtils.formatDate (((Comment) header).getPubDate ()));
		// While a listed reply is being answered (type 2), a refresh must not replace the input's
		// tag, so the chosen target is kept.
		if (replyType != 2)
			bindComment (detailActivity.emojiFragment.getEditText());
		contentView.setMovementMethod (LinkMovementFactory.getInstance());
		// Focus and long click are turned off on the text, so they are not taken away from the
		// list row.
		contentView.setFocusable(false);
		contentView.setDispatchToParent(true);
		contentView.setLongClickable(false);

		// EmojiParser keeps the HTML spans, and MyURLSpan.parseLinks adds the plain web addresses.
		Spanned span = Html.fromHtml (((Comment) header).getContent ());
		Spannable spannable = EmojiParser.parse (getResources(), span);
		contentView.setText (spannable);
		MyURLSpan.parseLinks(contentView, spannable);
		// The header's praised flag, praise count and praiser ids drive both the praise button and
		// the avatar row.
		updateDing(((Comment) header).getPraised (),
				((Comment) header).getPraise (), ((Comment) header)
						.getPraisedIds ());
		int type;
		// List type 0 means nothing to show. TYPE_NO_MORE means this page returned fewer rows than
		// getPageSize(), so it is the last page. TYPE_LOADING_MORE means more may follow. With a page
		// size of 20, a page of 7 replies gives TYPE_NO_MORE.
		if (adapter.getCount () + detailList.getReplys ().getResult ().size ()== 0) {
			adapter.setEmptyText (R.string.no_comment_data);
			type = 0;
		}else {
		 if ( detailList.getReplys ().getResult ().size ()== 0
				|| detailList.getReplys ().getResult ().size () < getPageSize ()){
				type = BaseListAdapter.TYPE_NO_MORE;
				 adapter.notifyDataSetChanged();
		 }else{
				type = BaseListAdapter.TYPE_LOADING_MORE;
		}
		}
		adapter.setListType(type);
		adapter.addItems (detailList.getReplys ().getResult ());
	}

	@Override
	public void onResume() {
		// Hides the emoji keyboard before super.onResume, so the screen comes back with the input
		// collapsed.
		detailActivity.emojiFragment.hideEmojiKeyboard();
		super.onResume();
		MobclickAgent.onPageStart("BBS评论详情");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BBS评论详情");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_create_bbs:
			Bundle bundle=new Bundle ();
			bundle.putString("BUNDLE_KEY_CATALOG",catalog);
			Navigator.showSimpleBackForResult(getActivity(), SimpleBackPage.CREATEBBS,bundle,REQUEST_CREATE_BBS);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Position 0 is the header, so position 3 maps to adapter item 2.
		if (position != 0) // 去掉头部 后的position值
		{
			Comment comment = (Comment) adapter.getItemAt(position - 1);
			if (null != comment)
				setReplyTarget (replyToTopic, comment);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// A long press on the header (position 0) is not consumed, so it falls through to default
		// handling.
		if (position - 1 == -1) {
			return false;
		}
		Comment comment = (Comment) adapter.getItemAt(position - 1);
		if (comment == null) {
			return false;
		}
		String[] items;
		final Comment copyComment = comment;
		// Delete is offered only when the reply's author id equals the logged-in user's id.
		// Everyone else, and anyone logged out, gets Copy only.
		if (AppContext.getInstance ().isLogin () && comment.getMemberId ().intValue () == AppContext.getInstance ().getLoginUid ().intValue ()) {
			items = new String[2];
			items[0] = getResources().getString(R.string.copy);
			items[1] = getResources().getString(R.string.delete);
		} else {
			items = new String[1];
			items[0] = getResources().getString(R.string.copy);
		}
		// The dialog listener gets the reply, so Copy or Delete acts on it. Returning true
		// consumes the long press, so no item click follows.
		DialogUtils.showItemsDialog(getActivity(), items,
				new CommentDialogListener(this, copyComment)).show();
		return true;
	}

	/**
	 * The edit text's tag is the reply target that onInputChanged reads: null for the topic, or
	 * the Comment for a reply.
	 */
	public void setReplyTarget(boolean replyToTopic_, Comment comment) {
		if (replyToTopic_) {
			// 回复帖子
			detailActivity.emojiFragment.onPublishEnd();
			detailActivity.emojiFragment.getEditText().setTag (null);
			detailActivity.emojiFragment.getEditText().setHint("说点什么吧");
			replyType = 1;
		} else {
			// 回复评论
			detailActivity.emojiFragment.getEditText().setTag (comment);
			detailActivity.emojiFragment.getEditText().setHint(
					"回复：" + comment.getMember ());
			detailActivity.emojiFragment.getEditText().requestFocus ();
			replyType = 2;
		}
	}

	@Override
	public boolean onBackPressed() {
		// Back first closes the emoji keyboard and resets the input to reply to the header. Back
		// reaches the base class only when the keyboard is already hidden.
		if (detailActivity.emojiFragment.isEmojiKeyboardVisible()) {
			// 取消评论
			detailActivity.emojiFragment.onPublishEnd();
			detailActivity.emojiFragment.getEditText().setTag (null);
			detailActivity.emojiFragment.getEditText().setHint("说点什么吧");
			replyType = 1;
		} else {
			return super.onBackPressed();
		}
		return true;
	}

	/**
	 * Both callbacks are built once at field initialization and reused for every submit and every
	 * praise.
	 */
	private JsonResponseHandler<Comment> commentCallback = new CommentCallback (this);
	private JsonResponseHandler<RespPraise> praiseCallback = new PraiseCallback (
			this);

	@Override
	public void onInputChanged(Editable input) {
		// The checks run in order (login, network, empty input), and only the first one that fails
		// shows its prompt.
		if (!AppContext.getInstance().isLogin()) {
			Navigator.showLogin(getActivity());
		} else if (!NetworkUtils.hasInternet()){
			AppContext.showToast (R.string.tip_network_error);
		}else if (TextUtils.isEmpty (input)) {
			AppContext.showToast (R.string.tip_comment_content_empty);
		} else {
			try {
				// tag 为空时回复本评论(header)
				if (detailActivity.emojiFragment.getEditText().getTag () == null)
					bindComment (detailActivity.emojiFragment.getEditText());
				// tag 不为空时为回复评论
				if (detailActivity.emojiFragment.getEditText().getTag () != null) {
					showWaitDialog("正在提交...");
					Comment comment = (Comment) detailActivity.emojiFragment
							.getEditText().getTag ();
					// Sends the header's type and id as the thread, then the typed text, the
					// target's id and replyType. With no reply chosen, the target is the header
					// itself, so its id is sent twice.
					ServerApi.publishReply(((Comment) header).getType (), ((Comment) header).getId (), input.toString (), comment.getId(), null, replyType, 0, commentCallback);
				}
			} catch (FileNotFoundException e) {
				hideWaitDialog();
				AppContext.showToast ("图片不存在");
			}
		}
	}

	/**
	 * Sends the reply's id together with the header's type. The delete callback holds both the
	 * fragment and the deleted reply.
	 */
	void deleteComment(Comment deleteComment) {
		if (!AppContext.getInstance ().isLogin ()) {
			Navigator.showLogin (getActivity ());
		} else {
			showWaitDialog("正在删除...");
			ServerApi.deleteComment (deleteComment.getId (),
	           ((Comment) header).getType (), new BBSCommentDeleteCallback (
					this, deleteComment));
		}
	}

	/**
	 * Praise always targets the header comment, with type "comment", and the result comes back
	 * through praiseCallback.
	 */
	final void praiseComment() {
		ServerApi.praise (((Comment) header).getId (), "comment",
				praiseCallback);
	}

	@Override
	public void showToolbar() {
		// 评论不显示 toolbar
	}

	/**
	 * praised == 1 shows the filled icon and the praised color, and any other value shows the
	 * plain icon. A count of 5 shows "5", while 0 shows the 点赞 label.
	 */
	void updateDing(int praised, int count, List<String> avatars) {
		if (praised == 1) {
			dingView.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.icon_dinged), null,
					null, null);
			dingView.setTextColor(getResources().getColor(
					R.color.praised_color));
		} else {
			dingView.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.icon_ding), null,
					null, null);
			dingView.setTextColor(getResources().getColor(R.color.main_gray));
		}
		bindAvatars(avatars);
		if (count != 0)
			dingView.setText(count + "");
		else
			dingView.setText("点赞");
	}
	/**
	 * Each id must parse as a long, otherwise Long.valueOf throws NumberFormatException. Each
	 * avatar gets a BBSCommentUserClick that holds its id.
	 */
	private void bindAvatars(List<String> avatars) {
		// 清空头像
		avatarsLayout.removeAllViews();
		if (CollectionUtils.isNotEmpty(avatars)) {
			avatarsLayout.setBackgroundResource(R.drawable.transparent);
			for (String id : avatars) {
				View view = inflater.inflate(
						R.layout.list_cell_bbs_detail_avatar, avatarsLayout,
						false);
				AvatarView avatar = (AvatarView) view
						.findViewById(R.id.iv_avatar);
				avatar.setAvatarUrl(AppHelper.getMemberAvatarUrl(Long.valueOf(id)));
				avatar.setOnClickListener(new BBSCommentUserClick(this, id));
				avatarsLayout.addView(view);
			}
		} else {
			// With no praisers, the row shows the prasied_bg background instead of avatars.
			avatarsLayout.setBackgroundResource(R.drawable.prasied_bg);
		}
	}

	/**
	 * A null view is ignored. Tagging the view with the header comment makes the header the reply
	 * target.
	 */
	public void bindComment(View view) {
		if (view != null)
			view.setTag (header);
	}
}
