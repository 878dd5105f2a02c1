/*
 * Calls DownloadService.restartDownload off the caller's thread, and that call starts the download
 * worker thread.
 */
package com.zennorix.health.service;

class StartDownloadThread extends Thread {

	final DownloadService service;

	StartDownloadThread(DownloadService service) {
		super();
		this.service = service;
	}

	@Override
	public void run() {
		service.restartDownload();
	}
}
