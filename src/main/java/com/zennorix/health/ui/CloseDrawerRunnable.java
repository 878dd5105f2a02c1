/*
 * Runnable that closes all open drawers in NavigationDrawerFragment's drawerLayout when it runs.
 */
package com.zennorix.health.ui;

class CloseDrawerRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    CloseDrawerRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerLayout.closeDrawers();
    }
}
