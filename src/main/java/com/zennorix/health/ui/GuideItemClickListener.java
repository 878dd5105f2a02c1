package com.zennorix.health.ui;

import android.view.View;
import android.widget.AdapterView;

import com.zennorix.health.bean.RespDisGuide;

    /**
     * Opens the detail screen for a tapped row in GuideTypePageActivity's list. It passes the
     * item's title and id together with the activity's guideType.
     */
    class GuideItemClickListener implements AdapterView.OnItemClickListener {

        final GuideTypePageActivity activity;

        GuideItemClickListener(GuideTypePageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View clickedView,
                                int position, long id) {
            RespDisGuide.Gdata gdata = activity.pageAdapter
                    .getItemAt(position);
            // When getItemAt yields null the tap does nothing, so no detail screen opens without
            // an item to read the id from.
            if (gdata != null) {
                Navigator.showDetail(activity, gdata.getTitle(), gdata.getId(), activity.guideType);
            }
        }
    }
