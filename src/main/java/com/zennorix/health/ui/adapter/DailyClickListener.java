/*
 * Opens the detail screen for the clicked daily article, passing the title text "每日一文详情" (daily
 * article detail), the article id and the type key "daily".
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.RespIndex;
import com.zennorix.health.ui.Navigator;

class DailyClickListener implements View.OnClickListener {
    final DailyAdapter adapter;
    final RespIndex.Daily daily;

    DailyClickListener(DailyAdapter adapter, RespIndex.Daily daily) {
        this.adapter = adapter;
        this.daily = daily;
    }

    @Override
    public void onClick(View view) {
        Navigator.showDetail(adapter.context, "每日一文详情", daily.getId(), "daily");
    }
}
