/*
 * Row click handler for the guide type list: it first tells the hosting GuideTypeActivity which
 * position is selected, then switches to the sub type named by that row.
 */
package com.zennorix.health.ui.adapter;

import android.view.View;

class GuideTypeClickListener implements View.OnClickListener {
    final GuideTypeLeftAdapter outer;
    final int position;
    final String name;

    GuideTypeClickListener(GuideTypeLeftAdapter adapter, int position, String name) {
        outer = adapter;
        this.position = position;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        outer.activity.setSelectedIndex(this.position);
        outer.activity.switchSubType(this.name);
    }

}
