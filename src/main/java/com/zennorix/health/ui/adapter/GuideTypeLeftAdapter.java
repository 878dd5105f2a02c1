/*
 * Lists guide types from two parallel lists, names and icons, matched by position, so icons needs
 * at least as many entries as names. The selected row gets the window background colour and the
 * others get white. Each bound row gets a click listener that reports its position and name to the
 * GuideTypeActivity.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.ui.GuideTypeActivity;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class GuideTypeLeftAdapter extends BaseListAdapter {

	GuideTypeActivity activity;
	private List<String> names;
	private List<String> icons;
	private LayoutInflater inflater;
	/**
	 * Starts at 0, so the first row is highlighted until this is changed.
	 */
	private int selectedIndex;

	public GuideTypeLeftAdapter(Context context, List<String> names,
			List<String> icons) {
		// The context must be a GuideTypeActivity, or this cast throws ClassCastException.
		activity = (GuideTypeActivity) context;
		this.inflater = LayoutInflater.from(context);
		this.names = names;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedIndex(int selectedIndex) {
		// Does not redraw; the highlight moves only when the list is next refreshed.
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_cell_guide_type_left,
					null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tvType);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_typeIcon);
			convertView.setTag(viewHolder);
		} else
			viewHolder = (ViewHolder) convertView.getTag();
		if (selectedIndex == position) {
			convertView.setBackgroundColor(activity.getResources().getColor(
					R.color.window_background));
		} else {
			convertView.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
		}
		final String name = names.get(position);
		String icon = icons.get(position);
		viewHolder.nameView.setText(name);
		String fileName = StringUtils.substringAfterLast(icon, "/");
		// Only the last path segment is percent-encoded, so a/b/x y.png becomes a/b/x%20y.png and
		// the slashes stay intact.
		icon = StringUtils.replace(icon, fileName, Uri.encode(fileName));
		ImageLoaderUtils.displayImage(viewHolder.iconView, icon);
		convertView.setOnClickListener(new GuideTypeClickListener(this, position, name));
		return convertView;
	}

	static class ViewHolder {
		public TextView nameView;
		public ImageView iconView;
	}
}
