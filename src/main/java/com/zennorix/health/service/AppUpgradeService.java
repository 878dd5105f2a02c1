/*
 * Downloads an update package from the link in the start intent and opens the system installer on
 * it, showing a progress notification while it works. onStartCommand first looks in the upgrade
 * folder on external storage for a file named after the URL-encoded link. If that file parses as
 * an archive of this same package, it installs it directly. Otherwise it posts a notification and
 * starts UpgradeThread, which downloads through DownloadUtils while UpgradeProgressListener
 * reports progress. Results go as messages to UpgradeHandler, which shows a toast and then either
 * installs the file or removes the notification. The notification, content intent and apkFile are
 * shared fields that these helpers read.
 */
package com.zennorix.health.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.zennorix.health.R;
import com.norvivel.core.utils.AppLog;
import com.norvivel.core.utils.DownloadUtils;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StorageUtils;

import java.io.File;
import java.net.URLEncoder;

public class AppUpgradeService extends Service {
	public static final int STATE_NONE = 0;

	public static final int STATE_DOWNLOADING = 1;
	public static final int NOTIFICATION_ID = 100;

	static final int MSG_SUCCESS = 0;
	/**
	 * Sent to the handler when the download throws or the finished file fails the package check.
	 */
	static final int MSG_FAILED = -1;

	private String downloadUrl = null;
	NotificationManager notificationManager = null;
	Notification notification = null;
	PendingIntent contentIntent = null;
	private File upgradeDir = null;
	/**
	 * Target file of the current download; UpgradeThread sets it, and the listener and handler
	 * read it after the download.
	 */
	File apkFile = null;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		AppLog.log("start AppUpgradeService onCreate----------------");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLog.log("start AppUpgradeService onStartCommand----------------");
		// With no download link there is nothing to do, so the service stops for this start id and
		// asks not to be restarted.
		if (intent == null || intent.getStringExtra("downloadUrl") == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		downloadUrl = intent.getStringExtra("downloadUrl");
		// When external storage is not mounted, the method returns without downloading and without
		// stopping the service.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return super.onStartCommand(intent, flags, startId);
		}
		upgradeDir = new File(StorageUtils.getRootPath(this) + "/upgrade/");
		if (upgradeDir.exists()) {
			File apkFiles = new File(upgradeDir.getPath() + "/" + URLEncoder.encode(downloadUrl));
			if (apkFiles.exists() && apkFiles.isFile() && isValidApk(apkFiles.getPath())) {
				installApk(apkFiles);
				stopSelf();
				return super.onStartCommand(intent, flags, startId);
			}
		}

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		// Custom layout holding the progress bar and percent text that UpgradeProgressListener
		// later redraws.
		notification.contentView = new RemoteViews(getApplication().getPackageName(), R.layout.app_upgrade_notification);

		Intent intentFile = new Intent();
		intentFile.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Tapping the notification brings the app's launcher activity forward; with no launcher
		// intent, the intent gets no component.
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (launchIntent != null) {
			intentFile.setComponent(launchIntent.getComponent());
		}
		contentIntent = PendingIntent.getActivity(AppUpgradeService.this, R.string.app_name, intentFile, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "开始下载";
		notification.contentIntent = contentIntent;

		notification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
		notification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");

		// Cancelling first removes any earlier notification with this id before the fresh one at
		// 0% is posted.
		notificationManager.cancel(NOTIFICATION_ID);
		notificationManager.notify(NOTIFICATION_ID, notification);

		new UpgradeThread().start();
		return super.onStartCommand(intent, flags, startId);
	}

	class UpgradeThread extends Thread {

		@Override
		public void run() {
			// 判断SD卡是否存在，并且是否具有读写权限
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				if (upgradeDir == null) {
					upgradeDir = new File(StorageUtils.getRootPath(AppUpgradeService.this) + "/upgrade/");
				}
				// If the folder can neither be found nor created, nothing is downloaded and the
				// thread only stops the service.
				if (upgradeDir.exists() || upgradeDir.mkdirs()) {
					apkFile = new File(upgradeDir.getPath() + "/" + URLEncoder.encode(downloadUrl));

					// Checked again here because a valid file may already sit at the target path.
					if (apkFile.exists() && apkFile.isFile() && isValidApk(apkFile.getPath())) {
						installApk(apkFile);
					} else {
						try {
							// Progress and completion are reported through progressListener; any
							// exception becomes a MSG_FAILED message for the handler.
							DownloadUtils.download(downloadUrl, apkFile, false, progressListener);
						} catch (Exception e) {
							Message message = handler.obtainMessage();
							message.what = MSG_FAILED;
							handler.sendMessage(message);
							e.printStackTrace();
						}
					}
				}
			}
			// Runs as the thread's last step whether or not the download succeeded.
			stopSelf();
		}
	}

	/**
	 * Returns true only when the system can parse the file as a package archive and its package
	 * name equals this app's; any exception during parsing yields false.
	 */
	public boolean isValidApk(String fileName) {
		boolean flag = false;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(fileName, PackageManager.GET_ACTIVITIES);
			if (info != null && getPackageName().equals(info.packageName)) {
				flag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flag;
	}

	public void installApk(File file) {
		Uri uri = NetworkUtils.getFileUri(this, file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is required because the activity is started from a service context, and the
		// read grant lets the installer open the URI from NetworkUtils.getFileUri.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	// 消息处理
	Handler handler = new UpgradeHandler(this);
	/**
	 * The handler above and this listener are built when the service object is created; the
	 * handler binds to that thread's looper, so messages sent from UpgradeThread are handled
	 * there, where toasts can be shown.
	 */
	private DownloadUtils.ProgressListener progressListener = new UpgradeProgressListener(this);
}
