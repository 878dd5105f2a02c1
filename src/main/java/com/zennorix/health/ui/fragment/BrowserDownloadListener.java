/*
 * Hands each file link the web view wants to download to DownloadService. It starts the service
 * with the URL and a guessed file name, binds to it, and once the service connects it tells the
 * binder to start the download and unbinds.
 */
package com.zennorix.health.ui.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.zennorix.health.service.DownloadService;

/**
 * 网页中的文件链接交给 DownloadService 下载：通知栏显示进度，下载完成后打开文件
 */
class BrowserDownloadListener implements DownloadListener, ServiceConnection {
    final Context context;

    BrowserDownloadListener(BrowserFragment fragment) {
        // Keeps the application context, so this listener holds no reference to the fragment's
        // activity.
        this.context = fragment.getActivity().getApplicationContext();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(DownloadService.EXTRA_DOWNLOAD_URL, url);
        // guessFileName builds the title from the Content-Disposition header, the URL and the MIME
        // type.
        intent.putExtra(DownloadService.EXTRA_TITLE, URLUtil.guessFileName(url, contentDisposition, mimetype));
        // Started as well as bound, so the service outlives the page until it stops itself when done.
        context.startService(intent);
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((DownloadService.DownloadBinder) service).startDownload();
        context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
