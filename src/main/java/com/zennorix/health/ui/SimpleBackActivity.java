/*
 * Hosts a SimpleBackPage fragment the way its parent does, but keeps the action bar visible and
 * titles it from the page that showPage's value looks up.
 */
package com.zennorix.health.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zennorix.health.bean.SimpleBackPage;

/**
 * 显示任意SimpleBackPage片段的页面，保留ActionBar并以页面标题为标题，结果转交给当前片段
 */
public class SimpleBackActivity extends SimpleNoActionBarActivity {

    @Override
    protected boolean hideActionBar() {
        return false;
    }

    @Override
    protected void showPage(int value, Intent args) {
        super.showPage(value, args);
        setActionBarTitle(SimpleBackPage.getPageByValue(value).getTitle());
    }

    public Fragment getCurrentFragment() {
        // Returns null both when no holder is set and when the holder's get() yields nothing.
        return currentFragment == null ? null : currentFragment.get();
    }
}
