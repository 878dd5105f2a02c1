/*
 * Handles the reply to saving a receiver on ReceiverEditFragment. An OK result shows a toast and
 * finishes the activity; any other result leaves the screen open. The wait dialog closes on
 * finish.
 */
package com.zennorix.health.ui.fragment;

import android.app.Activity;

import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.bean.Result;
import com.norvivel.core.services.http.JsonResponseHandler;

class ReceiverSaveCallback extends JsonResponseHandler<Result>
{
  final ReceiverEditFragment fragment;

  ReceiverSaveCallback(ReceiverEditFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onSuccessData(int paramInt, Result paramResult)
  {
    super.onSuccessData(paramInt, paramResult);
    if (paramResult.OK())
    {
      BaseApplication.showToast("操作成功.");
      // The caller sees success before this screen closes.
      fragment.getActivity().setResult(Activity.RESULT_OK);
      fragment.getActivity().finish();
    }
  }

  public void onFinish()
  {
    super.onFinish();
    fragment.hideWaitDialog();
  }
}
