/*
 * Runs on the looper that created it and turns DownloadService's messages into notification
 * updates. Message 1 carries a percent in arg1 and redraws the progress bar. At 100 it replaces
 * the ongoing notification with a tappable finished one, marks the service completed and stops it.
 * MSG_COMPLETE removes the notification and opens the downloaded file, and message 2 only removes
 * it.
 */
package com.zennorix.health.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.zennorix.health.R;
import com.zennorix.health.ui.MainActivity;

class DownloadHandler extends Handler {

	final DownloadService service;

	DownloadHandler(DownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case DownloadService.MSG_COMPLETE:
			service.notificationManager.cancel(0);
			service.openDownloadedFile();
			break;
		case 1:
			int progress = msg.arg1;
			RemoteViews contentView = service.notification.contentView;
			// Below 100, the text is notificationTextFormat with the percent appended, so a title
			// of X shows as the download label for X followed by (40%).
			if (progress < 100) {
				contentView.setTextViewText(R.id.tv_download_state,
						service.notificationTextFormat + "(" + progress + "%)");
				contentView.setProgressBar(R.id.pb_download, 100, progress,
						false);
			} else {
				// 当是下载完成时候，将状态栏中的notification内容金额定义
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;
				// Dropping the custom view lets the standard title and text set by
				// setLatestEventInfo show instead.
				service.notification.contentView = null;

				// 当点击了消息时候调用intent
				Intent intent = new Intent(service.context, MainActivity.class);
				intent.putExtra("completed", "yes");

				PendingIntent contentIntent = PendingIntent.getActivity(service.context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				service.notification.setLatestEventInfo(service.context, "下载完成", "文件已下载完毕", contentIntent);
				service.completed = true;
				service.stopSelf();
			}
			service.notificationManager.notify(0, service.notification);
			break;
		case 2:
			service.notificationManager.cancel(0);
		}
	}
}
