/*
 * Runnable that syncs the fragment's drawerToggle indicator with the drawer's current open or
 * closed state.
 */
package com.zennorix.health.ui;

class RefreshMenuRunnable implements Runnable {

    final NavigationDrawerFragment fragment;

    RefreshMenuRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
