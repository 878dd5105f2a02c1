/*
 * Runs a once-a-second countdown on FindUserActivity's verification-code button. It shares
 * countdownSeconds, getValidBtn and handler with the activity and reschedules itself until the
 * count drops below zero.
 */
package com.zennorix.health.ui;

class FindUserCountdownRunnable implements Runnable {

    final FindUserActivity activity;

    FindUserCountdownRunnable(FindUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        // The count is decremented before the check. A count of 1 shows 0s, and the next tick
        // reaches -1 and restores the button text and enabled state.
        if (activity.countdownSeconds < 0) {
            activity.getValidBtn.setText("获取验证码");
            activity.getValidBtn.setEnabled(true);
            activity.handler.removeCallbacks(activity.countdownTask);
        } else if (null!=activity.getValidBtn) {
            activity.getValidBtn.setText("("+activity.countdownSeconds + "s)"+"后再获取");
            activity.handler.postDelayed(this, 1000);
        }
    }
}
