/*
 * Reports DownloadUtils progress for AppUpgradeService by redrawing the shared notification's
 * progress bar and percent text. On completion it switches the notification to a finished state
 * with sound. It then checks the downloaded file and posts MSG_SUCCESS or MSG_FAILED to the
 * service's handler.
 */
package com.zennorix.health.service;

import android.app.Notification;
import android.os.Message;
import android.view.View;

import com.zennorix.health.R;
import com.norvivel.core.utils.DownloadUtils;

class UpgradeProgressListener implements DownloadUtils.ProgressListener {

	final AppUpgradeService service;

	UpgradeProgressListener(AppUpgradeService service) {
		this.service = service;
	}

	@Override
	public void onProgress(int progress) {
		service.notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, progress, false);
		service.notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, progress + "%");
		service.notificationManager.notify(AppUpgradeService.NOTIFICATION_ID, service.notification);
	}

	@Override
	public void onComplete() {
		service.notification.contentView.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);
		service.notification.defaults = Notification.DEFAULT_SOUND;
		service.notification.contentIntent = service.contentIntent;
		service.notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "下载完成。");
		service.notificationManager.notify(AppUpgradeService.NOTIFICATION_ID, service.notification);
		// The same archive check used before downloading decides the outcome. The handler acts on
		// the message later, after the cancel below has already removed the notification, so the
		// finished notification is visible only briefly.
		if (service.apkFile.exists() && service.apkFile.isFile() && service.isValidApk(service.apkFile.getPath())) {
			// 通知下载完成
			Message message = service.handler.obtainMessage();
			message.what = AppUpgradeService.MSG_SUCCESS;
			service.handler.sendMessage(message);
		} else {
			service.handler.sendEmptyMessage(AppUpgradeService.MSG_FAILED);
		}

		// 下载完成后，清除所有下载信息
		service.notificationManager.cancel(AppUpgradeService.NOTIFICATION_ID);
	}
}
