/*
 * Renders the comment list under a post. Each row shows author, formatted time, HTML content with
 * emoji, avatar, comment count and praise state, plus a nested list of replies rebuilt on each
 * bind. Clicks go to separate listener classes that receive this adapter and the comment. They
 * call back into the package-private methods for praising, the options menu, deleting and pinning.
 * The post set through setPost decides menu rights, and popupMenu and progressDialog hold the most
 * recent menu and wait dialog.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.bean.Post;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.fragment.NewsDetailFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.ContentTextView;
import com.zennorix.health.ui.widget.LinkMovementFactory;
import com.zennorix.health.ui.widget.MyURLSpan;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.dialog.WaitDialog;

public class NewsDetailAdapter extends BaseListAdapter<Comment> {

	public NewsDetailAdapter() {
	}

	public NewsDetailAdapter(NewsDetailFragment fragment) {
		this.fragment = fragment;
	}

	NewsDetailFragment fragment;
	/**
	 * Stays null until setPost is called. While it is null, showCommentMenu treats the user as not
	 * the post owner.
	 */
	Post post;
	PopupMenu popupMenu;
	WaitDialog progressDialog;

	public void setPost(Post post) {
		this.post = post;
	}

	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(final int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_bbs_detail_comment_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		Comment comment = items.get(position);
		// 显示作者
		vh.author.setText(comment.getMember());

		// 显示时间
		vh.pubDate.setText(StringUtils.formatTime(comment.getPubDate()));

		// 显示内容
		vh.content.setMovementMethod(LinkMovementFactory.getInstance());
		// The content text does not take focus or long presses and passes touches to its parent.
		// Link taps are handled by the movement method, while the row keeps its other touch
		// handling.
		vh.content.setFocusable(false);
		vh.content.setDispatchToParent(true);
		vh.content.setLongClickable(false);

		// 使用Html
		Spanned span = Html.fromHtml(comment.getContent());

		// The emoji parser keeps the spans fromHtml created, so HTML links in the content stay.
		Spannable spannable = EmojiParser.parse(parent.getContext().getResources(), span);
		vh.content.setText(spannable);

		MyURLSpan.parseLinks(vh.content, spannable);

		// 显示头像
		vh.avatar.setAvatarUrl(comment.getPortrait());
		vh.avatar.setOnClickListener(new CommentAvatarClickListener(this, comment));

		// 显示评论数
		if (comment.getCommentNum() != 0) {
			vh.comments.setText("" + comment.getCommentNum());
		} else {
			vh.comments.setText("评论");
		}
		vh.comments.setOnClickListener(new CommentReplyClickListener(this, comment));

		// 设置点赞
		updatePraiseView(comment.getPraised(), comment.getPraise(), vh.parise);
		vh.parise.setOnClickListener(new CommentActionClickListener(this, comment));

		vh.ivMore.setOnClickListener(new CommentOptionsClickListener(this, comment, vh));

		// Reply views are rebuilt from the comment's reply list every time the row is bound.
		bindReplies(parent.getContext(), vh, comment, position);

		// Reset to GONE first because a recycled row may have shown the link before. A count of 3
		// shows it, while 2 leaves it hidden.
		vh.tvMore.setVisibility(View.GONE);
		if (comment.getCommentNum() > 2) {
			vh.tvMore.setVisibility(View.VISIBLE);
			vh.tvMore.setOnClickListener(new CommentDetailClickListener(this, comment));
		}

		return convertView;
	}

	/**
	 * 添加回复评论
	 */
	public void addReply(int position, Comment comment) {
		if (items != null) {
			// 获取当前评论
			Comment current = items.get(position);
			current.setCommentNum(current.getCommentNum() + 1);
			current.getReplys().add(0, comment);
		}
		notifyDataSetChanged();
	}

	/**
	 * Clears llReply first, because a recycled row still holds the previous comment's reply views.
	 * Without that step, replies would pile up across binds. One reply view is inflated per entry
	 * in getReplys, so that list must not be null.
	 */
	private void bindReplies(final Context context, ViewHolder holder, Comment comment, final int position) {
		// 回复与回复
		holder.llReply.removeAllViews();
		for (Comment reply : comment.getReplys()) {
			View view = getInflater(context).inflate(R.layout.list_cell_bbs_detail_comment_reply_item, null, false);
			ContentTextView tv = (ContentTextView) view.findViewById(R.id.tv_reply_content);
			LinearLayout llReplyContent = (LinearLayout) view.findViewById(R.id.ll_replyContent);

			Spanned span = null;
			// A reply flag of 2 builds "member 回复 replyMember:content" with two links. Every other
			// flag builds "member:content" with one link. Each href is the member id followed by
			// ".home", so member 12 gives "12.home".
			if (reply.getReplyFlag() == 2) {
				// 回复回复
				span = Html.fromHtml("<a  href='" + reply.getMemberId() + ".home'>" + reply.getMember()
						+ "</a>回复" + "<a href='" + reply.getReplyMemberId() + ".home" + "'>"
						+ reply.getReplyMember() + "</a>:" + reply.getContent());
			} else {
				// 回复评论
				span = Html.fromHtml("<a href='" + reply.getMemberId() + ".home" + "'>" + reply.getMember()
						+ "</a>:" + reply.getContent());
			}

			Spannable spannable = EmojiParser.parse(context.getResources(), span);

			tv.setMovementMethod(LinkMovementFactory.getInstance());
			tv.setFocusable(false);
			tv.setDispatchToParent(true);
			tv.setLongClickable(false);
			tv.setText(spannable);

			MyURLSpan.parseLinks(tv, null);
			// 回复事件
			llReplyContent.setOnClickListener(new CommentItemClickListener(this, reply, position));

			// 长按事件
			llReplyContent.setOnLongClickListener(new ChildCommentLongClickListener(this, context, reply));
			holder.llReply.addView(view);
		}
	}

	/**
	 * The view must be a TextView, because it is cast before the request. The praise is sent with
	 * type "comment", and the callback gets that TextView to update.
	 */
	void loadPraisers(Long praiseId, View view) {
		final TextView tv = (TextView) view;
		ServerApi.praise(praiseId, "comment", new DetailPraiseCallback(this, tv));
	}

	/**
	 * A praised value of 1 selects the filled icon and the praised color. Any other value selects
	 * the plain icon and gray. A count of 0 shows the text label, and other counts show the
	 * number.
	 */
	void updatePraiseView(int praised, int praiseNumber, TextView praiseView) {
		if (praised == 1) {
			praiseView.setCompoundDrawablesWithIntrinsicBounds(
					context.getResources().getDrawable(R.drawable.icon_dinged), null, null, null);
			praiseView.setTextColor(context.getResources().getColor(R.color.praised_color));
		} else {
			praiseView.setCompoundDrawablesWithIntrinsicBounds(
					context.getResources().getDrawable(R.drawable.icon_ding), null, null, null);
			praiseView.setTextColor(context.getResources().getColor(R.color.main_gray));
		}
		if (praiseNumber != 0) {
			praiseView.setText("" + praiseNumber);
		} else {
			praiseView.setText("点赞");
		}
	}

	/**
	 * A new menu is built on every call and kept in popupMenu. Visibility is changed only for a
	 * logged-in user. The post creator sees both delete and top. Anyone else never sees top and
	 * sees delete only on their own comment. For a logged-out user, the items keep their
	 * visibility from the menu resource.
	 */
	void showCommentMenu(final Comment comment, final View view, ViewHolder holder) {
		popupMenu = new PopupMenu(context, view);
		popupMenu.getMenuInflater().inflate(R.menu.bbs_comment_menu, popupMenu.getMenu());
		if (AppContext.getInstance().isLogin()) {
			int userId = AppContext.getInstance().getLoginUid().intValue();
			if (post != null && post.getCreatorId().longValue() == userId) {
				popupMenu.getMenu().findItem(R.id.del).setVisible(true);
				popupMenu.getMenu().findItem(R.id.top).setVisible(true);
			} else {
				popupMenu.getMenu().findItem(R.id.top).setVisible(false);
				if (comment.getMemberId().longValue() == userId) {
					popupMenu.getMenu().findItem(R.id.del).setVisible(true);
				} else {
					popupMenu.getMenu().findItem(R.id.del).setVisible(false);
				}
			}
		}
		popupMenu.setOnMenuItemClickListener(new NewsCommentMenuListener(this, comment, holder));
		popupMenu.show();
	}

	/**
	 * The wait dialog is shown and kept in progressDialog before the request starts. The callback
	 * receives the comment inside an Object array, together with the top-comment flag.
	 */
	void deleteComment(final Comment comment, final boolean isTopComment) {
		progressDialog = DialogUtils.createWaitDialog(context, "删除中...");
		progressDialog.show();
		ServerApi.deleteComment(comment.getId(), comment.getType(), new DeleteCommentCallback(
				this, new Object[] { comment }, isTopComment));
	}

	/**
	 * Sends the pin request for this comment. The callback gets the comment and the row holder so
	 * it can update that row.
	 */
	void topComment(final Comment comment, ViewHolder holder) {
		ServerApi.setCommentTop(comment.getId(), new TopCommentCallback(this, new Object[] {
				comment }, holder));
	}

	/**
	 * Each field must have a matching entry in the binder that assigns and clears it.
	 */
	static class ViewHolder {
		@Bind(R.id.iv_comment_avatar)
		AvatarView avatar;
		@Bind(R.id.tv_topic_comment_author)
		TextView author;
		@Bind(R.id.tv_topic_comment_pubDate)
		TextView pubDate;
		@Bind(R.id.tv_topic_comment_content)
		ContentTextView content;
		@Bind(R.id.tv_praise)
		TextView parise;
		@Bind(R.id.iv_top_image)
		ImageView ivTopImages;
		@Bind(R.id.iv_more)
		ImageView ivMore;
		@Bind(R.id.tv_comments)
		TextView comments;
		@Bind(R.id.ll_reply)
		LinearLayout llReply;
		@Bind(R.id.tv_more)
		TextView tvMore;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
