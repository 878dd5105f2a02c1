/*
 * Drives an expandable list of guide groups in which each group has a single child row holding a
 * TagGroup with the titles of all the group's items. Group rows show the group title. Tapping a
 * tag resolves its title to an item id through a title-to-id map built at bind time, then opens
 * the detail page for the adapter's guideType.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespDisGuide.Gdata;
import com.zennorix.health.bean.RespDisGuide.GuidResult;
import com.zennorix.health.ui.GuideTypeActivity;
import com.norvivel.core.utils.MapUtils;
import me.gujun.android.taggroup.TagGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideTypeTagAdapter extends BaseExpandableListAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<GuidResult> groups;
	String guideType;
	private GuideTypeActivity activity;

	public GuideTypeTagAdapter(Context context, List<GuidResult> groups,
			String guideType) {
		activity = (GuideTypeActivity) context;
		this.groups = groups;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.guideType = guideType;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// List callers stay within getChildrenCount, so childPosition is 0 and this gives the
		// group's first data item.
		return groups.get(groupPosition).getDatas().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// One child per group, whatever the data size; that child shows every item as a tag.
		return 1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ExpandableViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_cell_guide_type_tag,
					parent, false);
			holder = new ExpandableViewHolder();
			holder.tagGroup = (TagGroup) convertView
					.findViewById(R.id.tlv_tagView);
			convertView.setTag(holder);
		} else {
			holder = (ExpandableViewHolder) convertView.getTag();
		}

		List<Gdata> datas = groups.get(groupPosition).getDatas();
		// Titles are the map keys, so items that share a title collapse into one tag mapped to the
		// id of the last such item.
		Map<String, Long> tagMap = MapUtils.newMap();
		for (Gdata data : datas) {
			tagMap.put(data.getTitle(), data.getId());
		}
		holder.tagGroup.setTags(new ArrayList<String>(tagMap.keySet()));
		// A new listener is bound on each call, so a recycled row holds the map for the group it
		// now shows.
		holder.tagGroup.setOnTagClickListener(new TagClickListener(this, tagMap));
		return convertView;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ExpandableViewHolder holder = null;
		if (convertView == null) {
			holder = new ExpandableViewHolder();
			convertView = inflater.inflate(
					R.layout.list_cell_guide_type_group, parent, false);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.groupItem);
			holder.groupPosition = groupPosition;
			convertView.setTag(holder);
		} else {
			holder = (ExpandableViewHolder) convertView.getTag();
		}

		GuidResult group = groups.get(groupPosition);
		holder.titleView.setText(group.getTitle());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which shift when groups change, so they are not stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public static class ExpandableViewHolder {
		public int groupPosition;
		TextView titleView;
		TagGroup tagGroup;
	}
	
}
