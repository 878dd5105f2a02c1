package com.zennorix.health.ui.adapter;

import com.zennorix.health.AppConfig;
import com.zennorix.health.bean.RespSpecial;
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
        // A news page caches a Page, a special topic its RespSpecial; an expired entry is left out.
        java.io.Serializable cached = cache.readObject(key);
        if (cached instanceof RespSpecial) {
            ((RespSpecial) cached).setNews(adapter.items);
        } else if (cached instanceof Page) {
            Page page = (Page) cached;
            page.getResult().clear();
            page.setResult(adapter.items);
        } else {
            return;
        }
        // Saved back with AppConfig.FIVE_MINUTES as its lifetime.
        cache.put(key, cached, AppConfig.FIVE_MINUTES);

    }
}
