/*
 * Opens the detail page of the second post in the header's list; the adapter attaches this only
 * when the list holds at least two posts.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.RespEcIndex;
import com.zennorix.health.ui.Navigator;

import java.util.List;

class SecondPostClickListener implements View.OnClickListener {
    final PackageCellAdapter adapter;
    final List posts;

    SecondPostClickListener(PackageCellAdapter adapter, List p) {
        this.adapter = adapter;
        posts = p;
    }


    @Override
    public void onClick(View v) {

        Navigator.showPostDetail(adapter.context, ((RespEcIndex.EcPost) posts.get(1)).getId());

    }
}
