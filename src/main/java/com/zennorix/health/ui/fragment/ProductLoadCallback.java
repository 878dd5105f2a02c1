/*
 * Fills ProductDetailFragment from a product response: the name goes to the title view, the images
 * become banner slides, and the description is wrapped in an HTML page for the web view. A non-OK
 * reply only shows a toast, and the wait dialog closes on finish.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespProduct;
import com.zennorix.health.ui.widget.banner.BannerConfig;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.CollectionUtils;

import java.util.ArrayList;

class ProductLoadCallback extends JsonResponseHandler<RespProduct>
{
  final ProductDetailFragment fragment;

  ProductLoadCallback(ProductDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onSuccessData(int paramInt, RespProduct product)
  {
    super.onSuccessData(paramInt, product);
    if (product.OK())
    {
      fragment.productTitle.setText(product.getName());
      ArrayList slideInfos = BannerConfig.fromImages(product.getImages());
      // When there are no slides, the banner is neither started nor given a click listener.
      if (CollectionUtils.isNotEmpty(slideInfos))
      {
        fragment.banner.setSource(slideInfos).startScroll();
        fragment.banner.setOnItemClickL(new BannerClickListener(this));
      }
      // The inline style stretches every image to the web view's width and removes top spacing, so
      // description pictures fit the screen.
      StringBuilder builder = new StringBuilder("<html><head><style>img{width:100%;}body{margin-top:0px;padding-top:0px;}</style></head><body bgcolor=\"#FFFFFF\">");
      builder.append(product.getDescription());
      builder.append("</body></html>");
      AppLog.log(builder.toString());
      fragment.webview.loadDataWithBaseURL("", builder.toString(), "text/html", "UTF-8", "");
    }
    else
    {
      AppContext.showToast("获取数据为空");
    }
  }

  public void onFinish()
  {
    super.onFinish();
    fragment.hideWaitDialog();
  }
}
