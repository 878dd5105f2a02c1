/*
 * Tracks the time of the last back press for one Activity. onKeyDown returns true for every back
 * key so the caller consumes it, and false for any other key.
 */
package com.zennorix.health.ui;

import android.app.Activity;
import android.view.KeyEvent;

import com.norvivel.core.AppContext;
import com.norvivel.core.AppManager;

/**
 * 双击返回键退出：两秒内第二次按下返回键时退出应用
 */
class ExitHandler {

    private static final long EXIT_INTERVAL = 2000;

    final Activity activity;
    private long lastBackTime;

    ExitHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        // lastBackTime starts at 0, so the first press always warns. Example: presses at t and
        // t+1500 ms exit; a second press at t+2500 ms only warns again and restarts the window.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            AppContext.showToast("再按一次退出程序");
        } else {
            AppManager.getInstance().appExit(activity);
        }
        return true;
    }
}
