/*
 * Builds the list rows for daily items. Each row is inflated once, and its widgets are kept in a
 * tagged ViewHolder so recycled rows skip the lookups. Each call to getItemView fills the holder
 * from the item at that position: an image loaded through the image loader, title, summary, view
 * count and creator. It also attaches a click listener that gets this adapter and the item.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespIndex;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.norvivel.core.utils.ImageLoaderUtils;

public class DailyAdapter extends BaseListAdapter<RespIndex.Daily> {
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		// A recycled view without a tag cannot give a holder, so it is treated like a missing view
		// and a fresh one is inflated.
		if (convertView == null || convertView.getTag() == null) {
			convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_daily, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		RespIndex.Daily mDaily = items.get(position);
		// Options are built on every bind. Each state has its own drawable: while loading, for an
		// empty URI and on failure. The bitmap is cached in memory and on disk, EXIF orientation
		// is applied, and the rounded displayer gets a corner radius of 0.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.image_loading)
				.showImageForEmptyUri(R.drawable.image_no)
				.showImageOnFail(R.drawable.image_error)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
		ImageLoaderUtils.displayImage(vh.mDailyImage, mDaily.getImage(), options);
		vh.mDialyTitle.setText(mDaily.getTitle());
		vh.mDialyContent.setText(mDaily.getSummary());
		// Appending "" turns the count into text, so setText gets a CharSequence and not a
		// resource id.
		vh.mDialyPreviews.setText(mDaily.getViewCount() + "");
		vh.mDialyAuthor.setText(mDaily.getCreator());
		vh.dailyCC.setOnClickListener(new DailyClickListener(this, mDaily));
		return convertView;
	}

	/**
	 * Field names must match the binder that fills and clears them. The constructor binds all six
	 * at once.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_daily_title)
		TextView mDialyTitle;
		@Bind(R.id.tv_daily_content)
		TextView mDialyContent;
		@Bind(R.id.tv_previews)
		TextView mDialyPreviews;
		@Bind(R.id.tv_author)
		TextView mDialyAuthor;
		@Bind(R.id.iv_daily_image)
		ImageView mDailyImage;
		@Bind(R.id.tv_daily_cc)
		LinearLayout dailyCC;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
