/*
 * Handles the server's reply to a log upload: on success it deletes the uploaded log file, and on
 * either outcome it stops the owning LogUploadService.
 */
package com.zennorix.health.service;

import java.io.File;

import org.apache.http.Header;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 上传日志请求响应
 */
class LogUploadHandler extends AsyncHttpResponseHandler {

	final LogUploadService service;
	final File logFile;

	LogUploadHandler(LogUploadService service, File logFile) {
		this.service = service;
		this.logFile = logFile;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Only a successful reply removes the file; on failure the file stays on disk.
		logFile.delete();
		service.stopSelf();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		service.stopSelf();
	}
}
