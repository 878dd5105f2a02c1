/*
 * Feeds a draggable grid of discovery guides. setGuides drops guides flagged noshow and pads the
 * list with blank Guide entries to a multiple of three. getView draws each guide's icon, title,
 * article count and new-flag badge. During a drag, KJDragGridView calls setHiddenPosition to hide
 * the dragged cell and onItemMove to reorder the list in place, and getMoved tells callers whether
 * the order was touched.
 */
package com.zennorix.health.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennorix.health.R;
import com.zennorix.health.bean.RespDisIndex.Guide;
import com.zennorix.health.ui.widget.KJDragGridView;
import com.zennorix.health.ui.base.BaseListAdapter;
import com.norvivel.core.utils.CollectionUtils;
import com.norvivel.core.utils.DeviceUtils;
import com.norvivel.core.utils.ImageLoaderUtils;
import com.norvivel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GuideGridAdapter extends BaseListAdapter implements KJDragGridView.OnItemDragListener{
	
	private List<Guide> guides;
	private final Activity activity;
	
	/**
	 * Set by onItemMove and never cleared in this class.
	 */
	private boolean moved = false;
	
	/**
	 * Position drawn GONE during a drag; -1 hides nothing.
	 */
	private int hiddenPosition = -1;
	
	private final int halfScreenWidth;
	private final int itemSpacing;
	
	static class ViewHolder{
		RelativeLayout rootLayout;
		LinearLayout guideLayout;
		ImageView iconView;
		TextView nameView;
		TextView descView;
		ImageView newIcon;
	}
	
	public GuideGridAdapter(Activity context,List<Guide> list){
		guides = list;
		activity = context;
		halfScreenWidth = DeviceUtils.getScreenWidth(activity)/2;
		itemSpacing = (int) activity.getResources().getDimension(R.dimen.space_35);
	}
	
	public void setGuides(List<Guide> values) {
		if (values == null) {
			values = new ArrayList<Guide>(1);
		}
		// The predicate keeps guides whose isNoshow is false. The padding below goes into the same
		// list the adapter keeps, so the caller's list changes too.
		CollectionUtils.filter(values, new GuideNoshowFilter(this));
		guides = values;
		// 用空项补齐到3的倍数
		if(values.size()%3!=0){
			// Example: 7 guides leave 7 % 3 = 1, so 2 blanks are added, making 9 cells; 6 guides
			// get none.
			int trailingEmptyGuideCount = 3-values.size()%3;
			for (int i = 0; i < trailingEmptyGuideCount; i++) {
				values.add(new Guide());
			}
		}
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return guides.size();
	}

	@Override
	public Object getItem(int position) {
		return guides.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public List<Guide> getGuides() {
		return guides;
	}

	public boolean getMoved() {
		return moved;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Guide guide = guides.get(position);
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.item_discover_guide, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.guide_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.guide_Name);
			holder.descView = (TextView) convertView.findViewById(R.id.guide_desc);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.ll_rootview);
			holder.guideLayout = (LinearLayout) convertView.findViewById(R.id.ll_guide);
			holder.newIcon = (ImageView) convertView.findViewById(R.id.icon_new);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		if (guide.getImage() == null) {
			// INVISIBLE rather than GONE keeps the cell's space, so an imageless entry still fills
			// its grid slot.
			holder.guideLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.guideLayout.setVisibility(View.VISIBLE);
			if(guide.getImage().startsWith("http"))
				ImageLoaderUtils.displayImage(holder.iconView,guide.getImage());
			holder.nameView.setText(guide.getTitle());
			// A zero total shows an empty line instead of a count.
			if(guide.getTotal()!=0)
				holder.descView.setText("共收录"+guide.getTotal()+"篇");
			else
				holder.descView.setText("");
		}	
		
		if (StringUtils.isNotEmpty(guide.getNewFlag())) {
			holder.newIcon.setVisibility(View.VISIBLE);
		} else {
			holder.newIcon.setVisibility(View.GONE);
		}
		
		// Both branches set visibility because a recycled view may still carry the hidden state of
		// another position.
		if(position == hiddenPosition){
			convertView.setVisibility(View.GONE);
		}else{
			convertView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public void onItemMove(int fromPosition, int toPosition) {
		// Set before the bounds check, so even an ignored move counts as moved.
		moved = true;
		if(fromPosition>=guides.size() || fromPosition<0)
			return;
		Guide temp = guides.get(fromPosition);
		// Adjacent swaps carry the item to toPosition and shift the ones in between by one.
		// Example: moving 1 to 3 in [A,B,C,D] gives [A,C,B,D], then [A,C,D,B].
		if(fromPosition<toPosition){
			for(int i = fromPosition;i<toPosition;i++)
				Collections.swap(guides, i, i+1);
		}else if(fromPosition>toPosition){
			for(int i = fromPosition;i>toPosition;i--)
				Collections.swap(guides, i, i-1);
		}
		guides.set(toPosition, temp);
	}

	@Override
	public void setHiddenPosition(int position) {
		hiddenPosition = position;
		// Redraws so the previously hidden cell shows again and the new position disappears.
		notifyDataSetChanged();
		
	}
}
