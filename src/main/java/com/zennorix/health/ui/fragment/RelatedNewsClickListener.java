/*
 * Opens the detail screen for one related search result. Each listener holds its own SearchData
 * and, on click, converts it with toNews and passes it to Navigator along with the fragment's
 * detail activity.
 */
package com.zennorix.health.ui.fragment;

import android.view.View;

import com.zennorix.health.bean.RespSearch;
import com.zennorix.health.ui.Navigator;

class RelatedNewsClickListener implements View.OnClickListener {
	final NewsDetailFragment fragment;
	final RespSearch.SearchData data;
	
	RelatedNewsClickListener(NewsDetailFragment fragment, RespSearch.SearchData data){
		this.fragment = fragment;
		this.data = data;
	}
	
	@Override
	public void onClick(View v) {
		Navigator.showNewsDetail(fragment.detailActivity, data.toNews());
	}
}
