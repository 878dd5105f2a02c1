/*
 * Handles a like request on BBSCommentListFragment. An OK reply passes the praised flag, count and
 * id list to updateDing, a refused reply shows the server's reason, and the wait dialog closes on
 * finish.
 */
package com.zennorix.health.ui.fragment;

import com.zennorix.health.bean.RespPraise;
import com.norvivel.core.AppContext;
import com.norvivel.core.services.http.JsonResponseHandler;

class PraiseCallback extends JsonResponseHandler<RespPraise>
{
  final BBSCommentListFragment fragment;

  PraiseCallback(BBSCommentListFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFinish()
  {
    super.onFinish();
    fragment.hideWaitDialog();
  }

  public void onError(String paramString)
  {
    // The incoming message is dropped; the base handler always receives the fixed failure text.
    super.onError("点赞失败了");
  }

  public void onSuccessData(int eCode, RespPraise praise)
  {
    // A null response skips both branches but still clears the cached page.
    if ((praise != null) && (praise.OK()))
    {
      fragment.updateDing(praise.getPraised(), praise.getPraise(), praise.getPraiseIds());
    }else if (praise != null)
    {
      AppContext.showToast(praise.getReason());
    }
    fragment.clearCache();
  }
}
