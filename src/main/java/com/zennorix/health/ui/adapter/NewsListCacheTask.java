package com.zennorix.health.ui.adapter;

import com.zennorix.health.AppConfig;
import com.norvivel.core.bean.Page;
import com.norvivel.core.services.cache.CacheManager;

class NewsListCacheTask implements Runnable {
    final NewsListAdapter adapter;

    NewsListCacheTask(NewsListAdapter adapter) {
        this.adapter = adapter;
    }


    // Replaces the cached page's items with the adapter's current list
    @Override
    public void run() {
        final String key = adapter.fragment.getKey();
        CacheManager cache = CacheManager
                .getInstance(adapter.context);
        // Precondition: a Page must already be cached under this key.
        Page page = (Page)cache.readObject(key);
        page.getResult().clear();
        page.setResult(adapter.items);
        // Saved back with AppConfig.FIVE_MINUTES as its lifetime.
        cache.put(key, page, AppConfig.FIVE_MINUTES);

    }
}
