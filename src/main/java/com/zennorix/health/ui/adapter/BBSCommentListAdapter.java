/*
 * Fills one row of a comment list from a Comment. getItemView reuses the row's ViewHolder when the
 * recycled view carries one, and otherwise inflates the layout and tags the new view with a new
 * holder. It then writes the avatar, author and time, attaches click listeners built from the
 * adapter and the item, and turns the body into HTML-parsed, emoji-parsed text. Replies get a
 * linked reply-to prefix in front of the body.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.fragment.BBSCommentListFragment;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.ContentTextView;
import com.zennorix.health.ui.widget.LinkMovementFactory;
import com.zennorix.health.ui.widget.MyURLSpan;
import com.norvivel.core.utils.StringUtils;

public class BBSCommentListAdapter extends BaseListAdapter<Comment> {
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    BBSCommentListFragment fragment;

    public BBSCommentListAdapter() {
    }

    public BBSCommentListAdapter(BBSCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("InflateParams")
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;
        // A recycled view with no tag has no holder to reuse, so it is inflated again rather than
        // cast.
        if (convertView == null || convertView.getTag() == null) {
            // The layout is inflated with a null parent, so any layout params on its root are not
            // applied.
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_bbs_detail_comment_list_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Comment item = items.get(position);
        vh.avatar.setAvatarUrl(item.getPortrait());
        // Each bind attaches new listeners that capture this row's item. They replace the
        // listeners left on a recycled view, so a click never acts on a previous row.
        vh.avatar.setOnClickListener(new MemberHomeClickListener(this, item));

        vh.author.setText(item.getMember());
        vh.author.setOnClickListener(new BBSCommentAvatarClickListener(this, item));
        vh.pubDate.setText(StringUtils.formatTime(item.getPubDate()));

        String body;
        body = item.getContent();
        // a reply flag of 2 prefixes the content with a link to the replied member
        if (item.getReplyFlag() == 2) {
            // For example, reply member id 42 and reply member m1 give the literal prefix, then <a
            // href='42.home'>m1</a>, then ':' and the content.
            body = "回复<a href='" + item.getReplyMemberId() + ".home" + "'" + ">" + item.getReplyMember() + "</a>"
                    + ":" + item.getContent();
        }

        // The movement method makes links in the text react to touches. Focus and long click are
        // switched off and touches are passed on to the parent, so the list row can still receive
        // its own clicks.
        vh.content.setMovementMethod(LinkMovementFactory.getInstance());
        vh.content.setFocusable(false);
        vh.content.setDispatchToParent(true);
        vh.content.setLongClickable(false);

        // HTML is parsed first, so the reply link becomes a span. Emoji are then parsed over that
        // spanned text.
        Spanned span = Html.fromHtml(body);
        Spannable spannable = EmojiParser.parse(parent.getContext().getResources(), span);
        vh.content.setText(spannable);
        MyURLSpan.parseLinks(vh.content, null);
        return convertView;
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
