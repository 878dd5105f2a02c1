/*
 * List adapter for search history keywords shown in a SearchFragment. Rows use the layout id given
 * to the constructor and cache their title and icon views in a SearchViewHolder. An item equal to
 * AppConfig.CLEAR_HISTORY_LABEL is drawn as a centred label with no icon. setHistoryItems swaps
 * the list without notifying observers, so callers refresh the list themselves.
 */
package com.zennorix.health.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorix.health.AppConfig;
import com.zennorix.health.R;
import com.zennorix.health.ui.fragment.SearchFragment;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private List<String> historyItems;
	private int layoutResId;
	SearchFragment fragment;
	
	 public SearchHistoryAdapter(Context context, SearchFragment fragment, List<String> objects, int textViewResourceId) {
		 this.fragment=fragment;
	     this.context = context;
	     this.inflater = LayoutInflater.from(context);
	     // Despite its name, this id is the row layout inflated in getView, which must contain
	     // tv_search_history_title and iv_search_history_icon.
	     this.layoutResId = textViewResourceId;
	     this.historyItems=objects;
	 }
	
	@Override
	public int getCount() {
		return historyItems.size();
	}

	@Override
	public Object getItem(int position) {
		return historyItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new SearchViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_search_history_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_search_history_icon);
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		
		String keyword=historyItems.get(position);
		
		holder.titleView.setText(keyword);
		// Both branches set gravity and icon visibility because a recycled row may last have shown
		// the other kind of item.
		if (StringUtils.equals(AppConfig.CLEAR_HISTORY_LABEL, keyword)) {
			holder.iconView.setVisibility(View.GONE);
			holder.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		}else{
			holder.titleView.setGravity(Gravity.CENTER_VERTICAL);
			holder.iconView.setVisibility(View.VISIBLE);
		}
		
		// SearchHistoryClickListener repeats the clear-label test, so tapping this row clears the
		// history instead of searching.
		convertView.setOnClickListener(new SearchHistoryClickListener(this,keyword));

		return convertView;
	}
        
	public void  setHistoryItems(List<String> o){
	     this.historyItems = o;
	}
	
	   static class SearchViewHolder {
			public TextView titleView;
			public ImageView iconView;
		}

}
