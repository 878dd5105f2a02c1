/*
 * Counts down RegisterActivity.countdownSeconds once per run and reposts itself every 1000 ms,
 * showing the remaining seconds on getValidBtn.
 */
package com.zennorix.health.ui;

class CountdownRunnable implements Runnable {
    final RegisterActivity activity;

    CountdownRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count is decremented before it is checked. A start of 60 first shows 59; at -1 the
        // button text is restored, the button is re-enabled and the pending callback is removed.
        activity.countdownSeconds--;
        if (activity.countdownSeconds < 0) {
            activity.getValidBtn.setText("获取验证码");
            activity.getValidBtn.setEnabled(true);
            activity.handler.removeCallbacks(activity.countdownRunnable);
        } else if (null != activity.getValidBtn) {
            activity.getValidBtn.setText("(" + activity.countdownSeconds + "s)后再获取");
            activity.handler.postDelayed(this, 1000);
        }
    }
}
