/*
 * Shows the comments of a post, each with its nested replies, and handles the row actions.
 * getItemView fills one row: author, time, emoji-parsed HTML content, the comment and praise
 * counts, one inflated reply row per reply, and a "more" link when there are more than two
 * replies. The listener classes call back into the package-level methods praiseComment,
 * updatePraiseView, showCommentMenu, deleteComment and loadCommentDetail, which start ServerApi
 * requests with callbacks that hold this adapter. addReply changes the data in place and redraws
 * the list. setPost must be called before the menu can offer the post owner's actions.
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
import com.zennorix.health.ui.fragment.BBSDetailFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.ContentTextView;
import com.zennorix.health.ui.widget.LinkMovementFactory;
import com.zennorix.health.ui.widget.MyURLSpan;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.dialog.WaitDialog;

public class BBSDetailAdapter extends BaseListAdapter<Comment> {

    /**
     * Replaced by a new menu each time showCommentMenu runs.
     */
    PopupMenu popupMenu;
    WaitDialog progressDialog;
    BBSDetailFragment fragment;
    /**
     * Read only by showCommentMenu. While it is null, the post owner's menu branch is never taken.
     */
    Post post;

    public void setPost(Post post) {
        this.post = post;
    }

    public BBSDetailAdapter() {
    }

    public BBSDetailAdapter(BBSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("InflateParams")
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        // A recycled view with no tag has no holder to reuse, so it is inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_bbs_detail_comment_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Comment item = items.get(position);
        vh.author.setText(item.getMember());
        vh.pubDate.setText(StringUtils.formatTime(item.getPubDate()));
        vh.content.setMovementMethod(LinkMovementFactory.getInstance());
        vh.content.setFocusable(false);
        vh.content.setDispatchToParent(true);
        vh.content.setLongClickable(false);
        Spanned span = Html.fromHtml(item.getContent());
        // Emoji parsing gets span itself, so its link spans are kept. That same
        // spannable is then handed to parseLinks.
        Spannable spannable = EmojiParser.parse(parent.getContext().getResources(), span);
        vh.content.setText(spannable);
        MyURLSpan.parseLinks(vh.content, spannable);
        //头像
        vh.avatar.setAvatarUrl(item.getPortrait());
        vh.avatar.setOnClickListener(new BBSCommentClickListener(this, item));

        //评论数
        if (item.getCommentNum()!=0) {
            // For example, a count of 5 shows "5", and a count of 0 shows the fixed label in the
            // else branch.
            vh.comments.setText("" + item.getCommentNum());
        } else {
            vh.comments.setText("评论");
        }
        vh.comments.setOnClickListener(new BBSCommentReplyClickListener(this, item));

        //点赞数
        updatePraiseView(item.getPraised(), item.getPraise(), vh.parise);
        vh.parise.setOnClickListener(new CommentLikeClickListener(this,item));

        //操作
        vh.ivMore.setOnClickListener(new CommentHolderClickListener(this,item,vh));

        //评论列表列表
        addReplyViews(parent.getContext(), vh, item, position);
        // The view starts hidden on every bind, because a recycled row may still have it visible
        // from an earlier item.
        vh.tvMore.setVisibility(View.GONE);
        // For example, a commentNum of 3 shows the link, and a commentNum of 2 leaves it hidden.
        if (item.getCommentNum() > 2) {
            vh.tvMore.setVisibility(View.VISIBLE);
            vh.tvMore.setOnClickListener(new CommentPageClickListener(this, item));

        }
        return convertView;
    }

    /**
     * The reply goes to the front of the comment's reply list and the count rises by one.
     * notifyDataSetChanged then rebinds the rows so both changes show. position must be a valid
     * index into items. When items is null, only the redraw happens.
     */
    public void addReply(int position, Comment item) {

        if (items != null) {
            Comment comment = items.get(position);
            comment.setCommentNum(comment.getCommentNum() + 1);
            comment.getReplys().add(0, item);
        }
        notifyDataSetChanged();
    }

    private void addReplyViews(Context context, ViewHolder vh, final Comment item, int position) {
        // The container is emptied first. Otherwise a recycled row would keep the reply views it
        // had for an earlier item.
        vh.llReply.removeAllViews();
        // Every entry in getReplys() gets its own inflated row. The list must not be null.
        for (Comment reply : item.getReplys()) {
            View replyView = getInflater(context).inflate(R.layout.list_cell_bbs_detail_comment_reply_item, null, false);
            ContentTextView tv = (ContentTextView) replyView.findViewById(R.id.tv_reply_content);
            LinearLayout replyContent = (LinearLayout) replyView.findViewById(R.id.ll_replyContent);
            String replyContentString = "";
            if (reply.getReplyFlag() == 2) {
                // With member id 5, member m1, reply member id 7 and reply member m2, the text is
                // a link to 5.home for m1, the reply label, a link to 7.home for m2, then ':' and
                // the content.
                replyContentString += "<a  href='" + reply.getMemberId() + ".home" + "'" + ">" + reply.getMember() + "</a>";
                replyContentString += "回复";
                replyContentString += "<a href='" + reply.getReplyMemberId() + ".home" + "'" + ">" + reply.getReplyMember() + "</a>";
                replyContentString += ":";
                replyContentString += reply.getContent();
            } else {
                // Without flag 2, the text is just the member link, then ':' and the content, for
                // example a link to 5.home for m1 followed by ':hi'.
                replyContentString += "<a href='" + reply.getMemberId() + ".home" + "'" + ">" + reply.getMember() + "</a>";
                replyContentString += ":";
                replyContentString += reply.getContent();
            }
            Spanned span = Html.fromHtml(replyContentString);
            Spannable spannable = EmojiParser.parse(context.getResources(), span);
            tv.setMovementMethod(LinkMovementFactory.getInstance());
            tv.setFocusable(false);
            tv.setDispatchToParent(true);
            tv.setLongClickable(false);
            tv.setText(spannable);
            MyURLSpan.parseLinks(tv, null);

            // Click and long-click listeners go on the row's container. The click listener carries
            // the parent comment's position in items.
            replyContent.setOnClickListener(new CommentPositionClickListener(this, reply, position));

            replyContent.setOnLongClickListener(new DetailCommentLongClickListener(this, context, reply));
            vh.llReply.addView(replyView);

        }

    }

    void praiseComment(Long id, View view) {
        // The view is cast to TextView so the callback can update the same praise view later. Any
        // other view type fails here.
        TextView p = (TextView) view;
        ServerApi.praise(id, "comment", new PraiseCallback(this, p));

    }

    void updatePraiseView(int praised, int praiseCount, TextView praiseView) {
        if (praised == 1) {
            // A praised flag of 1 selects the filled icon and the praised color. Any other value
            // selects the plain icon and gray.
            praiseView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_dinged), null,
                    null, null);
            praiseView.setTextColor(context.getResources().getColor(R.color.praised_color));
        } else {
            praiseView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_ding), null, null,
                    null);
            praiseView.setTextColor(context.getResources().getColor(R.color.main_gray));
        }
        // A praise count of 0 shows the fixed label in place of a number.
        if (praiseCount != 0) {
            praiseView.setText("" + praiseCount);
        } else {
            praiseView.setText("点赞");
        }
    }

    void showCommentMenu(Comment comment, View view, ViewHolder vh) {
        popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.bbs_comment_menu, popupMenu.getMenu());
        // Logged-in post owner: both delete and top are visible. Any other logged-in user: top is
        // hidden, and delete is visible only on that user's own comments. For example, uid 9 on a
        // post created by 4 sees delete only on comments whose memberId is 9. Logged-out users
        // keep the visibility set in the menu resource.
        if (AppContext.getInstance().isLogin()) {
            int uid = AppContext.getInstance().getLoginUid().intValue();
            if (post != null && post.getCreatorId().intValue() == uid) {
                popupMenu.getMenu().findItem(R.id.del).setVisible(true);
                popupMenu.getMenu().findItem(R.id.top).setVisible(true);
            } else {
                popupMenu.getMenu().findItem(R.id.top).setVisible(false);
                if (comment.getMemberId().intValue() == uid) {
                    popupMenu.getMenu().findItem(R.id.del).setVisible(true);
                } else {
                    popupMenu.getMenu().findItem(R.id.del).setVisible(false);
                }
            }
        }
        popupMenu.setOnMenuItemClickListener(new DetailPostMenuListener(this, comment, vh));
        popupMenu.show();

    }

    void deleteComment(Comment comment, boolean isHide) {
        // The wait dialog is shown before the delete request starts.
        progressDialog = DialogUtils.createWaitDialog(context, "删除中...");
        progressDialog.show();

        // The comment goes to the callback wrapped in an Object array, along with the isHide flag.
        ServerApi.deleteComment(comment.getId(), comment.getType(), new BBSDeleteCommentCallback(this, new Object[]{comment}, isHide));
    }

    void loadCommentDetail(Comment comment, ViewHolder vh) {

        // Sends the set-top request for the comment's id. The callback receives the comment and
        // the row's holder.
        ServerApi.setCommentTop(comment.getId(),
                new BBSTopCommentCallback(this, new Object[]{comment}, vh));

    }

    /**
     * Fields are filled by ButterKnife.bind from the ids in their annotations.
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
