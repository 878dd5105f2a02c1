/*
 * Runnable that GuideDataCallback hands to KJAsyncTask. It stores the activity's guideData in its
 * cacheManager, keyed by guide type, and passes AppConfig.ONE_DAY as the third argument.
 */
package com.zennorix.health.ui;

import com.zennorix.health.AppConfig;

class GuideLoadTask implements Runnable {

    final GuideDataCallback callback;

    GuideLoadTask(GuideDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // caches the loaded guide data
        callback.activity.cacheManager.put(GuideTypeActivity.getGuideType(callback.activity), callback.activity.guideData, AppConfig.ONE_DAY);
    }
}
