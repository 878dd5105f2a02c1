/*
 * Tab content factory that returns a new, empty View in MainActivity's context for every tab tag.
 */
package com.zennorix.health.ui;

import android.view.View;
import android.widget.TabHost;

class TabViewFactory implements TabHost.TabContentFactory {

    final MainActivity activity;

    TabViewFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(activity);
    }
}
