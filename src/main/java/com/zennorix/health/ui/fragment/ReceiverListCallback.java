/*
 * Loads the receiver list for ReceiverFragment from an order-confirm response. An OK reply is
 * stored in fragment.result, and its receivers replace the adapter's backing list. Refreshing
 * stops after every reply, and the empty view is updated on finish.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespOrderConfim;
import com.zennorix.health.ui.widget.EmptyLayout;
import com.norvivel.core.services.http.JsonResponseHandler;
import com.norvivel.core.utils.CollectionUtils;

class ReceiverListCallback extends JsonResponseHandler<RespOrderConfim>
{
  final ReceiverFragment fragment;

  ReceiverListCallback(ReceiverFragment fragment)
  {
      this.fragment = fragment;
  }

  public void onFinish()
  {
    super.onFinish();
    fragment.updateEmptyView();
  }

  public void onSuccessData(int paramInt, RespOrderConfim paramRespOrderConfim)
  {
    super.onSuccessData(paramInt, paramRespOrderConfim);
    if (paramRespOrderConfim.OK())
      {
          fragment.result = paramRespOrderConfim;
        // An OK reply with no receivers keeps the list shown before and skips notifying the
        // adapter.
        if (CollectionUtils.isNotEmpty(fragment.result.getReceivers()))
          {
              fragment.receivers.clear();
              fragment.receivers.addAll(fragment.result.getReceivers());
              fragment.adapter.notifyDataSetChanged();
          }
      }
      else
      {
          // Any non-OK reply is shown as a network error.
          fragment.mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
      }
      fragment.hideRefreshing();
  }
}
