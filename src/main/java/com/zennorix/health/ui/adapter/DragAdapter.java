/*
 * Backs a draggable channel grid with the caller's own list, reordering, appending and removing
 * entries in place and redrawing after each change. Three position markers, each -1 when unset,
 * steer drawing: the selected channel is highlighted, and the dragged channel and the one marked
 * for removal are drawn invisible. changed records whether the list itself was altered, so the
 * caller can decide whether to save it.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.ChannelItem;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * 用户已选频道的适配器，配合DragGrid拖动排序。编辑状态下除前两个频道外都显示删除图标。
 */
public class DragAdapter extends BaseAdapter {

	private final Context context;
	private final List<ChannelItem> channels;
	private int selectedPosition = -1;
	/** 拖动中被隐藏的位置 */
	private int holdPosition = -1;
	/** 将被移到其他频道的位置 */
	private int removePosition = -1;
	/**
	 * Set by exchange, addChannel and removeMarkedItem when they alter the list, and never reset
	 * in this class.
	 */
	private boolean changed = false;
	private boolean editing = false;

	public DragAdapter(Context context, List<ChannelItem> channels) {
		this.context = context;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels == null ? 0 : channels.size();
	}

	@Override
	public Object getItem(int position) {
		return getChannel(position);
	}

	/**
	 * Returns null for a null list or an out-of-range position, so the -1 markers can be passed
	 * without an index exception.
	 */
	public ChannelItem getChannel(int position) {
		if (channels == null || position < 0 || position >= channels.size())
			return null;
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每次新建，拖动动画留在旧View上的位移不会带到新数据
		View view = LayoutInflater.from(context).inflate(R.layout.fragment_channel_item, null);
		TextView nameView = (TextView) view.findViewById(R.id.channel_text_item);
		TextView tipView = (TextView) view.findViewById(R.id.icon_tip);
		ChannelItem channel = getChannel(position);
		nameView.setText(channel.getName());
		nameView.setSelected(position == selectedPosition);
		if (StringUtils.isNotEmpty(channel.getNewFlag())) {
			tipView.setVisibility(View.VISIBLE);
			tipView.setText(channel.getNewFlag());
		} else {
			tipView.setVisibility(View.GONE);
		}
		// Positions 0 and 1 never show the delete icon, even while editing.
		view.findViewById(R.id.icon_delete).setVisibility(editing && position > 1 ? View.VISIBLE : View.GONE);
		// A freshly inflated view is visible, so only the hidden cases need setting. A channel
		// whose isVisible is false stays hidden until showAddedItem sets it.
		if (position == holdPosition || position == removePosition || !channel.isVisible()) {
			view.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	/** 把from位置的频道移到to位置，拖动中的频道保持隐藏 */
	public void exchange(int from, int to) {
		if (from == to || getChannel(from) == null || getChannel(to) == null)
			return;
		// remove then add shifts the items in between. Moving 1 to 4 on [A,B,C,D,E] gives
		// [A,C,D,E,B], and index 4 becomes the hold position.
		channels.add(to, channels.remove(from));
		holdPosition = to;
		changed = true;
		notifyDataSetChanged();
	}

	/** 拖动结束，显示所有频道 */
	public void onDrop(int position) {
		holdPosition = -1;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void addChannel(ChannelItem channel) {
		channels.add(channel);
		changed = true;
		notifyDataSetChanged();
	}

	public List<ChannelItem> getChannels() {
		return channels;
	}

	public boolean isChanged() {
		return changed;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
		notifyDataSetChanged();
	}

	public void setRemovePosition(int position) {
		removePosition = position;
		notifyDataSetChanged();
	}

	/** 显示刚加入(动画期间隐藏)的最后一个频道 */
	public void showAddedItem() {
		if (getCount() > 0) {
			channels.get(channels.size() - 1).setIsVisible(true);
		}
		notifyDataSetChanged();
	}

	public void removeMarkedItem() {
		if (getChannel(removePosition) != null) {
			channels.remove(removePosition);
			changed = true;
		}
		removePosition = -1;
		notifyDataSetChanged();
	}
}
