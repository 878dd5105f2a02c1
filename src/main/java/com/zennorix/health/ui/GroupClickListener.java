/*
 * Consumes every group click in GuideTypeListActivity's expandable list by returning true, so the
 * list's default expand and collapse handling never runs.
 */
package com.zennorix.health.ui;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    final GuideTypeListActivity activity;

    GroupClickListener(GuideTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View clickedView,
                                int groupPosition, long id) {
        return true;
    }
}
