/*
 * Receives taps on banner images in the package detail row and holds the adapter that registered
 * it.
 */
package com.zennorix.health.ui.adapter;

import com.flyco.banner.widget.Banner.base.BaseBanner;

class BannerItemClickListener implements BaseBanner.OnItemClickL {
    final PackageDetailAdapter adapter;

    BannerItemClickListener(PackageDetailAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onItemClick(int position) {

    }
}
