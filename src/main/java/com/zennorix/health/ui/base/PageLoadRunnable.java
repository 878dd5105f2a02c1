/*
 * Runnable that writes the held Page into the fragment's cacheManager under its cache key, passing
 * AppConfig.FIVE_MINUTES as the third argument.
 */
package com.zennorix.health.ui.base;

import com.zennorix.health.AppConfig;
import com.norvivel.core.bean.Page;

class PageLoadRunnable implements Runnable {
    final BasePageFragment fragment;
    final Page page;

    PageLoadRunnable(BasePageFragment fragment, Page page){
        this.fragment = fragment;
        this.page = page;
    }
    @Override
    public void run() {
        fragment.cacheManager.put(fragment.getCacheKey(), page,
                AppConfig.FIVE_MINUTES);
    }
}
