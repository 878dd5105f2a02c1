/*
 * Task run through KJAsyncTask that stores the fragment's index data, as the field holds it at run
 * time, in the cache under "dis_index" with the AppConfig.HALF_HOUR lifetime.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.AppConfig;

 class DiscoverIndexRunnable implements Runnable {
    final DiscoverIndexCallback callback;

     DiscoverIndexRunnable(DiscoverIndexCallback callback) {
         this.callback = callback;
     }

    @Override
    public void run() {
        callback.fragment.cacheManager.put("dis_index", callback.fragment.indexData, AppConfig.HALF_HOUR);
    }
}
