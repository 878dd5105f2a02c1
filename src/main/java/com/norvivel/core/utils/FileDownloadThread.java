/*
 * Background thread that fetches one URL with an HTTP GET and writes the response body to a file
 * path, replacing any existing file. The caller starts it and gets nothing back: protocol and I/O
 * errors are only printed, and when the entity has no content stream no file is created.
 */
package com.norvivel.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class FileDownloadThread extends Thread {
	final String url;
	final String filePath;

	FileDownloadThread(String url, String filePath) {

		this.url = url;
		this.filePath = filePath;
	}

	@Override
	public void run(){
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet get = new HttpGet( url);
		try {
			HttpResponse response = httpClient.execute(get);
			HttpEntity entity = response.getEntity();
			long length = entity.getContentLength();
			FileOutputStream outstream = null;
			InputStream instream = entity.getContent();
			int len = 0;
			int count = 0;

			try {
				if (instream != null) {
					File file = new File(filePath);
					outstream = new FileOutputStream(file);

					// Copies in 1 KB chunks until read returns -1.
					byte[] tmp = new byte[1024];
					while ((len = instream.read(tmp)) != -1) {
						outstream.write(tmp, 0, len);
						count += len;
					}

				}

			} finally {
				// The nested finally closes the input stream even if flushing or closing the file
				// throws.
				try {
					if (outstream != null) {
						outstream.flush();
						outstream.close();
					}
				} finally {
					if (instream != null) {
						instream.close();
					}
				}
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


}
