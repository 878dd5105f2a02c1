/*
 * Drawer toggle that links the fragment's drawer to the toolbar's navigation icon. Each time the
 * drawer finishes opening or closing, it makes the host activity rebuild its options menu, so menu
 * items can depend on the drawer state.
 */
package com.zennorix.health.ui;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    DrawerToggleListener(NavigationDrawerFragment fragment,
                         Activity activity,
                         DrawerLayout drawerLayout,
                         Toolbar toolbar,
                         int navDrawerOpen,
                         int navDrawerClose) {
        // navDrawerOpen and navDrawerClose are string resource ids. ActionBarDrawerToggle uses
        // them as accessibility descriptions for the open and closed states.
        super(activity,
                drawerLayout,
                toolbar,
                navDrawerOpen,
                navDrawerClose);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        fragment.getActivity().invalidateOptionsMenu();
    }
}
