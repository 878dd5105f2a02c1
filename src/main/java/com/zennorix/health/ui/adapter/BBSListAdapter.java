/*
 * Turns a list of Post items into forum-list rows, reusing the ViewHolder stored in each row
 * view's tag. getItemView inflates a row or reuses one, then fills author, title, summary, counts,
 * date, avatar, picture strip and the three badge icons from the post at that position, handing
 * the picture list to bindImages. Each optional view is set both to shown and to hidden, so a
 * recycled row does not keep the previous post's state. The optional userId only decides whether
 * the avatar also gets the creator id.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.Post;
import com.zennorix.health.helper.AppHelper;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.zennorix.health.ui.widget.AvatarView;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * BBS列表的适配器
 */
public class BBSListAdapter extends BaseListAdapter<Post> {
	/**
	 * Null when built with the no-argument constructor; it is only tested for being non-blank and
	 * never read as a value.
	 */
	private String userId;
	public BBSListAdapter() {
		
	}
	public BBSListAdapter(String userId){
		this.userId=userId;
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A recycled view without a holder tag is discarded and a fresh row inflated, so the else
		// branch only runs when a tag is present.
		if (convertView == null||convertView.getTag()==null) {
			// Inflating with a null parent means the root's layout parameters are not resolved
			// against the list, which is what the InflateParams suppression covers.
			convertView = getInflater(parent.getContext()).inflate(
					R.layout.list_cell_bbs_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		Post post = this.items.get(position);
		vh.author.setText(post.getCreator());
		vh.title.setText(post.getTitle());
		if(StringUtils.isNotEmpty(post.getSummary())){
			vh.content.setVisibility(View.VISIBLE);
			vh.content.setText(post.getSummary());
		}else
			vh.content.setVisibility(View.GONE);
		// Appending to an empty string passes the count as text; a plain number given to setText
		// would be read as a string resource id.
		vh.comments.setText(""+post.getAnswerCount());
		vh.previews.setText(""+post.getViewCount());
		vh.pubDate.setText(StringUtils.formatDate(post.getPubDate()));
		vh.avatar.setAvatarUrl(AppHelper.getMemberAvatarUrl(post.getCreatorId()));
		// setUserInfo is skipped when userId is null, empty or blank, so the no-argument adapter
		// only sets the avatar picture.
		if(StringUtils.isNotBlank(userId))
			vh.avatar.setUserInfo(post.getCreatorId());
		if(CollectionUtils.isNotEmpty(post.getTopicImgs())){
			vh.llTopicImages.setVisibility(View.VISIBLE);
			bindImages(vh,post.getTopicImgs());
		}else
			vh.llTopicImages.setVisibility(View.GONE);
		if(post.isTop()){
			vh.top.setVisibility(View.VISIBLE);
		}else{
			vh.top.setVisibility(View.GONE);
		}
			
		if(post.isBest()){
			vh.best.setVisibility(View.VISIBLE);
		}else{
			vh.best.setVisibility(View.GONE);
		}
		if(post.isHot()){
			vh.hot.setVisibility(View.VISIBLE);
		}else{
			vh.hot.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Fills up to three image slots in list order, ignoring any URLs beyond the third. Slots
	 * without a URL become INVISIBLE rather than GONE, so they keep their space and the strip
	 * keeps its spacing. Example: two URLs load image1 and image2 and hide image3; one URL loads
	 * image1 and hides both others. image1's visibility is not changed here.
	 */
	private void  bindImages(ViewHolder vh,List<String> data){
		if(CollectionUtils.isNotEmpty(data)){
			if(data.size()>0)
				ImageLoaderUtils.displayImage(vh.image1, data.get(0));
			if(data.size()>1){
				vh.image2.setVisibility(View.VISIBLE);
				ImageLoaderUtils.displayImage(vh.image2, data.get(1));
			}else
				vh.image2.setVisibility(View.INVISIBLE);
			if(data.size()>2){
				vh.image3.setVisibility(View.VISIBLE);
				ImageLoaderUtils.displayImage(vh.image3, data.get(2));
			}else
				vh.image3.setVisibility(View.INVISIBLE);
		}
	}

	static class ViewHolder {
		@Bind(R.id.iv_avatar)
		AvatarView avatar;
		@Bind(R.id.tv_topic_author)
		TextView author;
		@Bind(R.id.tv_topic_pubDate)
		TextView pubDate;
		@Bind(R.id.tv_topic_title)
		TextView title;
		@Bind(R.id.tv_topic_content)
		TextView content;
		@Bind(R.id.iv_topic_image1)
		ImageView image1;
		@Bind(R.id.iv_topic_image2)
        ImageView  image2;
		@Bind(R.id.iv_topic_image3)
        ImageView  image3;
		@Bind(R.id.iv_topic_top)
		ImageView  top;
		@Bind(R.id.iv_topic_best)
		ImageView  best;
		@Bind(R.id.iv_topic_hot)
        ImageView  hot;
		@Bind(R.id.tv_comments)
		TextView comments;
		@Bind(R.id.tv_previews)
		TextView  previews;
		@Bind(R.id.ll_topic_Images)
        LinearLayout  llTopicImages;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	@Override
	protected boolean isFooterBackgroundEnabled() {
		return false;
	}
	
}
