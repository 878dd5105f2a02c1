/*
 * Wraps another ExpandableListAdapter, forwarding data, id, view and observer calls to it while
 * keeping its own record of which groups are expanded. Expansion state is written from three
 * places: each getGroupView call, onGroupExpanded and onGroupCollapsed. isGroupExpanded therefore
 * answers with whichever of these last touched a position. Observers register straight on the
 * wrapped adapter, so its change notifications reach the list without passing through this class.
 */
package com.zennorix.health.ui.adapter;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import com.zennorix.health.R;

public class ExpandableAdapterWrapper extends BaseExpandableListAdapter {
	/**
	 * Maps group position to the last known expanded flag. Positions are raw indexes and are not
	 * shifted when groups are inserted or removed.
	 */
	private final SparseBooleanArray expandedGroups = new SparseBooleanArray();
	private final ExpandableListAdapter wrapped;

	public ExpandableAdapterWrapper(ExpandableListAdapter wrapped) {
		this.wrapped = wrapped;
	}

	/**
	 * Registers the observer on the wrapped adapter.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		// Because registration is delegated, notifyDataSetChanged on this wrapper itself does not
		// reach observers registered through it.
		wrapped.registerDataSetObserver(observer);
	}

	/**
	 * Unregisters the observer from the wrapped adapter.
	 */
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}

	@Override
	public int getGroupCount() {
		return wrapped.getGroupCount(); // Visible groups are the same as
										// visible groups in the data set
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return wrapped.getChildrenCount(groupPosition);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return wrapped.getGroup(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return wrapped.getChild(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return wrapped.getGroupId(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return wrapped.getChildId(groupPosition, childPosition);
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A recycled group view whose changed-visibility tag is true is made visible again. The
		// tag is then cleared in every case, so the flag does not carry over to the next group
		// bound to this view.
		if (convertView != null) {
			final Object changedTag = convertView
					.getTag(R.id.fgelv_tag_changed_visibility);
			if (changedTag instanceof Boolean && (Boolean) changedTag) {
				convertView.setVisibility(View.VISIBLE);
			}
			convertView.setTag(R.id.fgelv_tag_changed_visibility, null);
		}
		// Records the flag the list passes while drawing, so state is known even for groups whose
		// expand or collapse callback never reached this wrapper.
		expandedGroups.put(groupPosition, isExpanded);
		return wrapped.getGroupView(groupPosition, isExpanded, convertView,
				parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return wrapped.getChildView(groupPosition, childPosition, isLastChild,
				convertView, parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return wrapped.isChildSelectable(groupPosition, childPosition);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public boolean isEmpty() {
		return wrapped.isEmpty();
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		// This method is invoked by ExpandableListView objects registered as
		// observers on this adapter
		expandedGroups.put(groupPosition, true);
		// The local map is updated before forwarding, so the wrapped adapter's handler already
		// sees the new state through isGroupExpanded.
		wrapped.onGroupExpanded(groupPosition);
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		// This method is invoked by ExpandableListView objects registered as
		// observers on this adapter
		expandedGroups.put(groupPosition, false);
		// Same ordering as onGroupExpanded: the local state is set first, then the call is
		// forwarded.
		wrapped.onGroupCollapsed(groupPosition);
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return wrapped.getCombinedGroupId(groupId);
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return wrapped.getCombinedChildId(groupId, childId);
	}

	public boolean isGroupExpanded(int groupPosition) {
		// SparseBooleanArray.get yields false for absent keys, so a fresh wrapper reports every
		// group as collapsed until it is drawn or toggled.
		Boolean b = expandedGroups.get(groupPosition);
		return b != null ? b : false;
	}

}
