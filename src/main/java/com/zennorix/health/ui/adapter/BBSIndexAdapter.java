/*
 * Fills one row of a post list from a Post. getItemView reuses the holder tagged on a recycled
 * view, or inflates the layout and tags the new view. It then writes the title, summary and three
 * counts as text and loads the post's single image through ImageLoaderUtils.
 */
package com.zennorix.health.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.Post;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.norvivel.core.utils.ImageLoaderUtils;

public class BBSIndexAdapter extends BaseListAdapter<Post> {

    @Override
    @SuppressLint("InflateParams")
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A recycled view without a tag has no holder to reuse, so a fresh layout is inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_bbs_index_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        Post item = items.get(position);

        vh.title.setText(item.getTitle());
        vh.content.setText(item.getSummary());
        // Each count is concatenated with "" so setText receives a String. A bare int would be
        // taken as a resource id. For example, 12 answers shows "12".
        vh.comments.setText(""+item.getAnswerCount());
        vh.previews.setText(""+item.getViewCount());
        vh.ding.setText(""+item.getPraise());

        // The image is set on every bind, so a recycled row never keeps the previous post's
        // picture unless the loader leaves it.
        ImageLoaderUtils.displayImage(vh.image, item.getSingleImage());
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind from the ids in their annotations.
     */
    static class ViewHolder {
        @Bind(R.id.tv_topic_title)
        TextView title;
        @Bind(R.id.tv_topic_content)
        TextView content;
        @Bind(R.id.tv_comments)
        TextView comments;
        @Bind(R.id.tv_previews)
        TextView previews;
        @Bind(R.id.iv_topic_image)
        ImageView image;
        @Bind(R.id.tv_ding)
        TextView ding;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
