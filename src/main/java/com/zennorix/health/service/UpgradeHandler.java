/*
 * Handles AppUpgradeService's result messages on the thread that created the handler. On success
 * it shows a toast and opens the installer for service.apkFile; on failure it shows a toast and
 * removes the progress notification. Other message codes are ignored.
 */
package com.zennorix.health.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zennorix.health.R;

class UpgradeHandler extends Handler {

	final AppUpgradeService service;

	UpgradeHandler(AppUpgradeService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AppUpgradeService.MSG_SUCCESS:
			// 下载成功
			Toast.makeText(service.getApplicationContext(), R.string.app_upgrade_download_sucess, Toast.LENGTH_LONG).show();
			service.installApk(service.apkFile);
			break;
		case AppUpgradeService.MSG_FAILED:
			// 下载失败，则取消notification
			Toast.makeText(service.getApplicationContext(), R.string.app_upgrade_download_fail, Toast.LENGTH_LONG).show();
			service.notificationManager.cancel(AppUpgradeService.NOTIFICATION_ID);
			break;
		default:
			break;
		}
	}
}
