/*
 * Turns a list of Comment items into rows showing the comment, the title of its post, counts,
 * avatar and its replies. Clicks are handed to listener classes that receive this adapter and the
 * row's comment. getItemView fills the row and calls bindReplies, which rebuilds the reply views
 * from the comment's reply list on every render. deleteComment shows the shared loadingDialog and
 * sends the delete request through ServerApi with a callback holding the comment. That dialog is
 * created in getItemView, so a row must have been rendered before deleteComment is called.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.ContentTextView;
import com.zennorix.health.ui.widget.LinkMovementFactory;
import com.zennorix.health.ui.widget.MyURLSpan;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.dialog.LoadingDialog;

public class BBSMyFollowAdapter extends BaseListAdapter<Comment> {
	private Post currentPost;
	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null||convertView.getTag()==null) {
			convertView = getInflater(parent.getContext()).inflate(
					R.layout.list_cell_bbs_my_follow_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// A new dialog is made on every row render and replaces the field, so deleteComment shows
		// the one from the most recent render.
		loadingDialog = DialogUtils
					.createLoadingDialog(context, "删除中...");
		
		
		final Comment comment = this.items.get(position);
		vh.tvTopicAuthor.setText(comment.getMember());
		vh.tvPostName.setText(comment.getPostTitle());
		vh.tvComments.setText(""+comment.getCommentNum());		
		vh.tvPraise.setText(""+comment.getPraise());
		vh.tvPubdate.setText(StringUtils.formatDate(comment.getPubDate()));
		vh.ivAvatar.setAvatarUrl(comment.getPortrait());
		vh.ivAvatar.setOnClickListener(new FollowAvatarClickListener(this, comment));
		// Setting a link movement method makes a TextView focusable, so setFocusable(false) must
		// come after it. Otherwise the text view takes focus and the list row's own clicks stop
		// reaching the list.
		vh.content.setMovementMethod(LinkMovementFactory.getInstance());
		vh.content.setFocusable(false);
		vh.content.setDispatchToParent(true);
		vh.content.setLongClickable(false);
		// Emoji parsing keeps the parsed HTML's spans, links among them; linkify adds web addresses.
		Spanned span = Html.fromHtml(comment.getContent());
		Spannable spannable = EmojiParser.parse(parent.getContext().getResources(), span);
		vh.content.setText(spannable);
		MyURLSpan.parseLinks(vh.content, spannable);
		
		vh.tvPostName.setOnClickListener(new FollowDetailClickListener(this, comment));
		vh.ivMore.setOnClickListener(new FollowCommentMenuClickListener(this, comment));
		
		
		bindReplies(parent.getContext(),vh, comment,position);
		// Reset to GONE first so a recycled row does not keep the button from an earlier comment.
		// It is shown only when commentNum exceeds 2: for example, 3 shows it and 2 hides it.
		vh.tvMore.setVisibility(View.GONE);
		if(comment.getCommentNum()>2){
			vh.tvMore.setVisibility(View.VISIBLE);
			vh.tvMore.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
				}
				
			});
		}
		
		return convertView;
	}
	
	private void bindReplies(Context context, ViewHolder vh, Comment comment,
			int position) {
		
		// Clears the replies left by the comment this recycled row showed before; without it,
		// replies would pile up on each render.
		vh.llReply.removeAllViews();
		for (final Comment reply : comment.getReplys()) {
			View view = getInflater(context).inflate(
					R.layout.list_cell_bbs_detail_comment_reply_item, null,false);
			ContentTextView contentReply = (ContentTextView) view.findViewById(R.id.tv_reply_content);
			LinearLayout llReplyContent=(LinearLayout)view.findViewById(R.id.ll_replyContent);
			String content="";
			// A reply flag of 2 builds 'member回复replyMember:content' with both names as links, and
			// any other flag builds 'member:content'. Each link target is the member id plus
			// '.home', so ids 7 and 9 give hrefs '7.home' and '9.home'.
			if(reply.getReplyFlag()==2){
				content="<a  href='" + reply.getMemberId()
                        + ".home'>" + reply.getMember()
                        + "</a>回复<a href='" + reply.getReplyMemberId() 
                        + ".home'>" + reply.getReplyMember()
                        + "</a>:" + reply.getContent();
			}else{
                 content="<a href='" + reply.getMemberId()
                         + ".home'>" + reply.getMember()
                         + "</a>:" + reply.getContent();
            }
			Spanned span = Html.fromHtml(content);
			Spannable spannable = EmojiParser.parse(context.getResources(), span);
			contentReply.setMovementMethod(LinkMovementFactory.getInstance());
			contentReply.setFocusable(false);
			contentReply.setDispatchToParent(true);
			contentReply.setLongClickable(false);
			contentReply.setText(spannable);
			MyURLSpan.parseLinks(contentReply, null);
			// A long press on a reply opens its menu: copy, and delete for the replier.
			llReplyContent.setOnLongClickListener(new FollowCommentLongClickListener(this, context, reply));
			vh.llReply.addView(view);
		}
	    
	}
	
	/**
	 * Requires loadingDialog to have been set by getItemView. The comment is wrapped in an Object
	 * array for the callback, and tip is passed through unchanged.
	 */
	void deleteComment(final Comment comment, boolean tip) {
		loadingDialog.show();
		
		ServerApi.deleteComment(
				comment.getId(), comment.getType(),
				new BBSMyFollowDeleteCallback(this, new Object[]{comment}, tip));
	}
	
	LoadingDialog loadingDialog;

	static class ViewHolder {
		@Bind(R.id.iv_avatar)
		AvatarView ivAvatar;
		@Bind(R.id.tv_topic_author)
		TextView tvTopicAuthor;
		@Bind(R.id.tv_pubdate)
        TextView  tvPubdate;
		@Bind(R.id.tv_post_name)
		TextView tvPostName;
		@Bind(R.id.tv_topic_comment_content)
		ContentTextView content;

		@Bind(R.id.iv_more)
		ImageView ivMore;
		@Bind(R.id.tv_comments)
		TextView tvComments;
		@Bind(R.id.tv_praise)
		TextView  tvPraise;
		@Bind(R.id.ll_reply)
        LinearLayout  llReply;
		@Bind(R.id.tv_more)
        TextView  tvMore;
		

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
