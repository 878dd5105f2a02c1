/*
 * Downloads a URL into a file on the calling thread and can resume from the file's current length
 * with a Range header. It throws on any status other than 200 or 206 and reports whole-number
 * percentages.
 */
package com.norvivel.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUtils {

	public interface ProgressListener {
		void onProgress(int progress);

		void onComplete();
	}

	/**
	 * 下载 url 到 file, 进度(百分比)变化时通知 listener
	 *
	 * @param append 为 true 时从已有文件末尾续传
	 */
	public static void download(String url, File file, boolean append, ProgressListener listener) throws Exception {
		long done = append && file.exists() ? file.length() : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		if (done > 0)
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
			throw new Exception("download failed, http " + code);
		// The server ignored Range and sent the whole body, so counting restarts at zero and the
		// file is overwritten.
		if (code == HttpURLConnection.HTTP_OK)
			done = 0;
		// With 4000 bytes on disk and a 206 reply of 6000, total is 10000; an unknown length gives
		// -1 and progress stays 0.
		long total = conn.getContentLength() > 0 ? conn.getContentLength() + done : -1;
		InputStream in = conn.getInputStream();
		FileOutputStream out;
		try {
			out = new FileOutputStream(file, done > 0);
		} catch (Exception e) {
			in.close();
			conn.disconnect();
			throw e;
		}
		try {
			byte[] buf = new byte[8192];
			int n, last = -1;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				// Long math avoids overflow, so 5000 of 10000 gives 50.
				int progress = total > 0 ? (int) (done * 100 / total) : 0;
				// The listener hears each percentage only once.
				if (listener != null && progress != last) {
					last = progress;
					listener.onProgress(progress);
				}
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		if (listener != null)
			listener.onComplete();
	}
}
