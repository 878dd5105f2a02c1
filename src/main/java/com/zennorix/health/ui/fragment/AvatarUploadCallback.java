/*
 * Handles the server reply to an avatar upload for UserExtendInfoFragment, reading and writing
 * that fragment's fields directly. The wait dialog closes on finish whether or not the upload
 * worked.
 */
package com.zennorix.health.ui.fragment;

import android.content.Intent;

import com.norvivel.core.AppContext;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class AvatarUploadCallback extends JsonResponseHandler<Result>
{
  final UserExtendInfoFragment fragment;

  AvatarUploadCallback(UserExtendInfoFragment fragment)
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
    AppContext.showToast("更换头像失败");
  }

  public void onSuccessData(int paramInt, Result paramResult)
  {
    if (paramResult.OK())
    {
      AppContext.showToast("更换成功");
      // The image shown is the bitmap the fragment already holds, not one returned by the server.
      fragment.mIvAvater.setImageBitmap(fragment.avatarBitmap);
      fragment.pendingUpload = true;
      fragment.getActivity().sendBroadcast(new Intent("com.zennorix.health.action.USER_CHANGE"));
    }
    else
    {
      AppContext.showToast(paramResult.getReason());
    }
  }
}
