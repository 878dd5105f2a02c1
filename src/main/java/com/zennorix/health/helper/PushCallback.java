/*
 * Receives the outcome of push registration: on success the returned data's string form is logged
 * and uploaded through AppHelper.reportPushData, and on failure the data is only logged.
 */
package com.zennorix.health.helper;

import com.tencent.android.tpush.XGIOperateCallback;
import com.norvivel.core.utils.AppLog;

/**
 * 推送回调
 * 
 */
final class PushCallback implements XGIOperateCallback {
	@Override
	public void onSuccess(Object data, int flag) {
		AppLog.debug("success:" + data.toString());
		AppHelper.reportPushData(data.toString());
	}

	@Override
	public void onFail(Object data, int errCode, String msg) {
		AppLog.debug(data.toString());
	}
}
