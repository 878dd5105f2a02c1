/*
 * Click handler for one history row. The clear-history label makes the fragment clear its history
 * and return; any other keyword starts a search with the mode "direct".
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.AppConfig;
import com.norvivel.core.utils.StringUtils;

class SearchHistoryClickListener implements View.OnClickListener {
	final SearchHistoryAdapter adapter;
	final String keyword;

	SearchHistoryClickListener(SearchHistoryAdapter adapter, String keyword) {
		this.adapter = adapter;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View v) {
		// 点击清空
		if (StringUtils.equals(AppConfig.CLEAR_HISTORY_LABEL, keyword)) {
			adapter.fragment.clearHistory();
			return;
		}

		adapter.fragment.search(keyword, "direct");
	}
}
