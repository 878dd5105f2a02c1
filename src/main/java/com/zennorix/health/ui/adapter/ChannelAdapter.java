/*
 * Shows channels from a shared, mutable list of ChannelItem, with each row giving the channel name
 * and an optional new-flag tip. Removal takes two steps: setRemovePosition hides the marked row,
 * then removeMarkedItem deletes it from the list and clears the mark. A newly added channel can
 * start transparent and be revealed by showAddedItem, which marks the last item visible.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.ChannelItem;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * 频道的适配器
 */
public class ChannelAdapter extends BaseListAdapter {

	public List<ChannelItem> channels; // 频道列表
	/**
	 * Index of the row marked for removal, or -1 when no row is marked; getView hides the matching
	 * row.
	 */
	public int selectedIndex = -1;
	private Context context;
	private TextView nameView;
	private TextView tipView;
	private ImageView deleteIcon;

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	public ChannelAdapter(Context context, List<ChannelItem> channels) {
		this.context = context;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return (channels == null) ? 0 : channels.size();
	}

	public ChannelItem getChannel(int position) {
		// Returns null for a null or empty list; for any other list, an out-of-range position
		// throws from List.get.
		if ((channels == null) || (channels.size() == 0))
			return null;
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取频道列表的View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so the view fields
		// below point at the most recently bound row.
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_item, null);
		nameView = (TextView)view.findViewById(R.id.channel_text_item); 
		deleteIcon = (ImageView)view.findViewById(R.id.icon_delete);
		deleteIcon.setVisibility(View.GONE);
		tipView = (TextView)view.findViewById(R.id.icon_tip);
		ChannelItem channel = getChannel(position);
		nameView.setText(channel.getName());
		if (StringUtils.isNotEmpty(channel.getNewFlag())) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(channel.getNewFlag());
		} else {
			tipView.setVisibility(View.GONE);
		}
		if (selectedIndex == position) {
			nameView.setText("");
			// The marked row stays in the list but is drawn GONE, with its name cleared, until
			// removeMarkedItem drops it.
			view.setVisibility(View.GONE);
		}
		if (channel.isVisible()) {
			com.nineoldandroids.view.ViewHelper.setAlpha(view, 1.0F);
		} else {
			com.nineoldandroids.view.ViewHelper.setAlpha(view, 0.0F);
		}
		return view;
	}

	public List<ChannelItem> getChannels() {
		return channels;
	}


	public void addChannel(ChannelItem item) {
		channels.add(item);
		notifyDataSetChanged();
	}

	public void setRemovePosition(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	public void removeMarkedItem() {
		// Relies on setRemovePosition having marked a valid index first; resetting the mark to -1
		// keeps the row that moves into that index from being hidden.
		channels.remove(selectedIndex);
		selectedIndex = -1;
		notifyDataSetChanged();
	}

	public void setChannels(List<ChannelItem> channels) {
		// Unlike the other mutators, this does not call notifyDataSetChanged, so the caller must
		// refresh.
		this.channels = channels;
	}

	public void showAddedItem() {
		if (CollectionUtils.isNotEmpty(channels)) {
			channels.get(channels.size() - 1).setIsVisible(true);
		}
		notifyDataSetChanged();
	}
}
