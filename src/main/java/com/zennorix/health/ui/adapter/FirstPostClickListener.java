/*
 * Opens the detail page of the first post in the header's post list; the adapter attaches this
 * only when that list is non-empty.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

import com.zennorix.health.bean.RespEcIndex;
import com.zennorix.health.ui.Navigator;

import java.util.List;

class FirstPostClickListener implements View.OnClickListener {
    final PackageCellAdapter adapter;
    final List posts;

    FirstPostClickListener(PackageCellAdapter adapter, List posts) {
        this.adapter = adapter;
        this.posts = posts;
    }


    @Override
    public void onClick(View v) {

        Navigator.showPostDetail(adapter.context, ((RespEcIndex.EcPost) posts.get(0)).getId());

    }
}
