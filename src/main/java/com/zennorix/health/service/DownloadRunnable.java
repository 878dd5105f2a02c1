/*
 * Worker body for DownloadService: it makes sure the download folder exists, then downloads into
 * service.downloadPath. Any failure sends message 2, so the handler removes the notification.
 */
package com.zennorix.health.service;

import com.norvivel.core.AppFiles;

import java.io.File;

class DownloadRunnable implements Runnable {

	final DownloadService service;

	DownloadRunnable(DownloadService service) {
		this.service = service;
	}

	@Override
	public void run() {
		File file = AppFiles.getDir("download");
		if (!file.exists()) {
			file.mkdirs();
		}
		File outFile = new File(service.downloadPath);
		try {
			service.downloadFile(service.downloadUrl, outFile);
		} catch (Exception e) {
			e.printStackTrace();
			service.handler.sendEmptyMessage(2);
		}
	}
}
