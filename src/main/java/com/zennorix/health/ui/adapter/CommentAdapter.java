/*
 * Turns a list of Comment items into comment rows, each with a more icon that opens a popup menu
 * for deleting the comment. getItemView fills name, parsed content, time and avatar inside a try
 * block. If any step throws, the error is logged and the row's text and click listener are
 * cleared. The icon's listener calls showPopupMenu with the row's comment, and the delete entry
 * calls deleteComment, which creates and shows a loading dialog and sends the request through
 * ServerApi with a CommentDeleteCallback holding the comment.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.Comment;
import com.zennorix.health.service.ServerApi;
import com.zennorix.health.service.emoji.EmojiParser;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.fragment.CommentFrament;
import com.zennorix.health.ui.widget.AvatarView;
import com.zennorix.health.ui.widget.ContentTextView;
import com.zennorix.health.ui.widget.LinkMovementFactory;
import com.zennorix.health.ui.widget.MyURLSpan;
import com.norvivel.core.AppContext;
import com.norvivel.core.utils.DialogUtils;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.dialog.LoadingDialog;

/**
 * 评论列表的适配器
 */
public class CommentAdapter extends BaseListAdapter<Comment> {

	private PopupMenu popupMenu;
	CommentFrament fragment;
    public CommentAdapter() {
		super();
	}
	
	public CommentAdapter(CommentFrament fragment){
		this.fragment=fragment;
	}

	@SuppressLint({ "InflateParams", "CutPasteId" })
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null||convertView.getTag()==null) {
			convertView = getInflater(parent.getContext()).inflate(
					R.layout.list_cell_comment, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		try {
			final Comment item =this.items.get(position);
			vh.name.setText(item.getMember());
			// setFocusable(false) must follow setMovementMethod, which makes the view focusable; a
			// focusable text view would take the row's clicks away from the list.
			vh.content.setMovementMethod(LinkMovementFactory.getInstance());
			vh.content.setFocusable(false);
			vh.content.setDispatchToParent(true);
			vh.content.setLongClickable(false);
			// formatHtml runs on the raw content before HTML parsing. Its spans, links among them,
			// stay through emoji parsing, and linkified URLs are added.
			Spanned span = Html.fromHtml(ContentTextView.formatHtml(item.getContent()));
			Spannable spannable = EmojiParser.parse(parent.getContext().getResources(), span);
	    	vh.content.setText(spannable);			
			MyURLSpan.parseLinks(vh.content, spannable);
			vh.time.setText(StringUtils.formatDate(item.getPubDate()));
			vh.avatar.setAvatarUrl(item.getPortrait());
			vh.avatar.setUserInfo(item.getMemberId());
			// A new listener is set on each render, capturing this position's item, so a recycled
			// row's icon does not open the menu for the comment it showed before.
			vh.imageView.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {

					 showPopupMenu(item,v);
				}
				
			});
			
				

		} catch (Exception e) {
			// Name, content, time and the menu listener are cleared so a failed row shows none of
			// a recycled row's old text. The avatar and the from field are left as they were.
			Log.e("CommentAdapter", "bind comment row failed", e);
			vh.name.setText(null);
			vh.content.setText(null);
			vh.time.setText(null);
			vh.imageView.setOnClickListener(null);
		}
		return convertView;
	}
	
	
	/**
	 * When logged in, the detail entry is hidden, and delete is shown only if the comment's member
	 * id equals the logged-in uid. For example, uid 42 shows delete on a comment by 42 and hides
	 * it on one by 43. When not logged in, both items keep the visibility the menu resource gives
	 * them.
	 */
	void showPopupMenu(final Comment comment, View v){
		popupMenu=new PopupMenu(context,v);
		popupMenu.getMenuInflater().inflate(R.menu.bbs_comment_menu, popupMenu.getMenu());
		if (AppContext.getInstance().isLogin()) {
			int  memberId=AppContext.getInstance().getLoginUid().intValue();
			popupMenu.getMenu().findItem(R.id.detail).setVisible(false);
			if(comment.getMemberId()==memberId)
			  popupMenu.getMenu().findItem(R.id.del).setVisible(true);
			else
			  popupMenu.getMenu().findItem(R.id.del).setVisible(false);
		}
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(android.view.MenuItem item) {
				// Only the delete item is consumed; any other id returns false.
				switch (item.getItemId()) {
				case R.id.del:
					deleteComment(comment,true);					
					return true;

				default:
					return false;
				}
			}
		});
		popupMenu.show();
	}
	
	
	
	
	/**
	 * A fresh dialog is created on each call, so loadingDialog refers to the latest delete
	 * request.
	 */
	void deleteComment(final Comment comment, boolean tip) {
		loadingDialog = DialogUtils
					.createLoadingDialog(context, "删除中...");
		loadingDialog.show();
		
		ServerApi.deleteComment(
				comment.getId(), comment.getType(),
				new CommentDeleteCallback(this, new Object[]{comment}, tip));
	}
	
	LoadingDialog loadingDialog;

	@Override
	protected boolean isFooterBackgroundEnabled() {
		return false;
	}
	

	static class ViewHolder {
		@Bind(R.id.iv_avatar)
		AvatarView avatar;
		@Bind(R.id.tv_name)
		TextView name;
		@Bind(R.id.tv_time)
		TextView time;
		@Bind(R.id.tv_from)
		TextView from;
		@Bind(R.id.tv_content)
		ContentTextView content;

		@Bind(R.id.iv_more)
		ImageView imageView;
		

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
