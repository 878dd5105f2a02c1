/*
 * Responds to a tap on an index banner by passing the summary of the BannerItem at the tapped
 * position to Navigator.showBrowser.
 */
package com.zennorix.health.ui.fragment;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.zennorix.health.ui.Navigator;
import com.zennorix.health.ui.widget.banner.BannerItem;

import java.util.List;

class IndexBannerClickListener implements BaseBanner.OnItemClickL {
    final IndexFragment fragment;
    final List items;

    IndexBannerClickListener(IndexFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // Items is a raw list, so each element must be a BannerItem and position must lie inside
        // the list.
        BannerItem item = (BannerItem) items.get(position);
        Navigator.showBrowser(fragment.getActivity(), item.getSummary(), true, true);
    }
}
