/*
 * Relays DragGrid gestures to NewsChannelFragment. A long press turns on edit mode through the
 * fragment's edit button, and a move records the new position in currentPos and then saves the
 * channels.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zennorix.health.ui.widget.channel.DragGrid;

class ChannelDragListener implements DragGrid.OnDragGridItemListener {
	final NewsChannelFragment fragment;

	ChannelDragListener(NewsChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemLongPress(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.setEditMode(fragment.editBtn,true);
	}

	@Override
	public void onItemMoved(int position) {
		fragment.currentPos = position;
		fragment.saveChannels();
	}
}
