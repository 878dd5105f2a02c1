/*
 * Handles the reply to saving profile details on UserExtendInfoFragment. An OK result shows a
 * toast, broadcasts the user-change action and closes the screen; a refused result shows the
 * server's reason and keeps the screen open.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class UserExtendInfoSaveCallback extends JsonResponseHandler<Result>
{
  final UserExtendInfoFragment fragment;

  UserExtendInfoSaveCallback(UserExtendInfoFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFinish()
  {
    fragment.hideWaitDialog();
  }

  public void onError(String paramString)
  {
    // The error text passed in is ignored, and a fixed failure message is shown instead.
    AppContext.showToast("更新失败");
  }

  public void onSuccessData(int paramInt, Result paramResult)
  {
    if (paramResult.OK())
    {
      AppContext.showToast("更新成功");
      fragment.getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
      fragment.getActivity().finish();
    }else {
      AppContext.showToast(paramResult.getReason());
    }
  }
}
