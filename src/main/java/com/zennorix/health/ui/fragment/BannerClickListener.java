/*
 * Item-click listener that ProductLoadCallback attaches to the product banner; it holds a
 * reference back to that callback.
 */
package com.zennorix.health.ui.fragment;

import com.flyco.banner.widget.Banner.base.BaseBanner;

class BannerClickListener implements BaseBanner.OnItemClickL
{
  final ProductLoadCallback parent;

  BannerClickListener(ProductLoadCallback parent)
  {
    this.parent = parent;
  }

  public void onItemClick(int paramInt)
  {
  }
}
