/*
 * Renders guide entries as rows that show a title and a two-state icon. The icon is chosen from
 * each entry's flag. Rows reuse a tagged ViewHolder when the recycled view carries one. The
 * adapter also turns off the base adapter's footer background.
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
import com.zennorix.health.bean.RespDisGuide;
import com.zennorix.health.ui.base.BaseListAdapter;

public class GuideTypeRightPageAdapter extends BaseListAdapter<RespDisGuide.Gdata> {

	public GuideTypeRightPageAdapter() {

	}

	public GuideTypeRightPageAdapter(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Set only by the one-argument constructor. With the no-argument constructor it stays null.
	 */
	private String typeName;

	@SuppressLint("InflateParams")
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = getInflater(parent.getContext()).inflate(R.layout.list_cell_guide_list_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		RespDisGuide.Gdata gdata = items.get(position);
		// Only a flag of 1 shows the true icon. Every other value, such as 0 or 2, shows the false
		// icon.
		if (gdata.getFlag() == 1) {
			vh.icon.setImageResource(R.drawable.dis_liuyan_true);
		} else {
			vh.icon.setImageResource(R.drawable.dis_liuyan_false);
		}
		vh.title.setText(gdata.getTitle());
		return convertView;
	}

	/**
	 * Returns false to the base adapter's footer background hook for this list.
	 */
	@Override
	protected boolean isFooterBackgroundEnabled() {
		return false;
	}

	static class ViewHolder {
		@Bind(R.id.iv_title_icon)
		ImageView icon;
		@Bind(R.id.tv_title)
		TextView title;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
