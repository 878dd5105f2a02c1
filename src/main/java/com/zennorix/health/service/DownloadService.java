/*
 * Bound service that downloads a file over HTTP into the app's download folder and shows its
 * progress in a notification. A client binds with the link and a title as extras, then calls
 * startDownload on the returned DownloadBinder. That call posts the notification and goes through
 * StartDownloadThread and restartDownload to a worker thread running DownloadRunnable, which calls
 * downloadFile. downloadFile reports progress in steps of 10 to DownloadHandler and to an optional
 * ResultCallback, then sends MSG_COMPLETE so the handler opens the file. The handler, runnable and
 * thread classes read this service's package-private fields directly, so notification,
 * notificationManager, downloadPath and the flags are state shared among them.
 */
package com.zennorix.health.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.zennorix.health.R;
import com.zennorix.health.service.interf.ResultCallback;
import com.zennorix.health.ui.MainActivity;
import com.norvivel.core.AppFiles;
import com.norvivel.core.utils.NetworkUtils;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends Service {


    public static final String EXTRA_DOWNLOAD_URL = "download_url";
    public static final String EXTRA_TITLE = "title";
    static final int MSG_COMPLETE = 0;
    Context context=this;
    private int progress;
    /**
     * Set on the worker thread once downloadFile finishes, or by markDownloaded; restartDownload
     * clears it.
     */
    private boolean downloaded;
    /**
     * Set by DownloadHandler when it handles the 100% progress message.
     */
    boolean completed;
    NotificationManager notificationManager;
    Notification notification;
    private final String cacheDirName="download";
    String downloadUrl;
    /**
     * Folder path only; onBind appends the file name taken from the link.
     */
    String downloadPath=AppFiles.getPath(cacheDirName);
    /**
     * The %s is filled with the title extra in onBind, so the notification text is only complete
     * after binding.
     */
    String notificationTextFormat="正在下载%s";
    private ResultCallback progressListener;
    private DownloadBinder binder;
    
    @Override
    public IBinder onBind(Intent intent) {
        // The link and title come from the bind intent, so they are in place before the client can
        // call startDownload on the binder.
        this.downloadUrl=intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        this.downloadPath+=getFileName(downloadUrl);
        this.notificationTextFormat=String.format(this.notificationTextFormat, intent.getStringExtra(EXTRA_TITLE));
        return binder;
    }

    /**
     * 获取下载文件的文件名（含开头的"/"），如果是null或者空，则返回空字符串
     */
    private String getFileName(String url) {
        String fileName="";
        if (url != null && !StringUtils.isEmpty(url)) {
            fileName= url.substring(url.lastIndexOf("/"));
        }
        return fileName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
         binder = new DownloadBinder();
         notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        stopForeground(true);
    }
  
    /**
     * Called on StartDownloadThread; it clears the downloaded flag before the new worker thread
     * starts.
     */
    final void restartDownload() {
        this.downloaded = false;
        this.startDownloadThread();
    }
    
    private void showNotification() {
        CharSequence tickerText = "准备下载";
        long when = System.currentTimeMillis();

        notification = new Notification(R.drawable.ic_launcher,
                tickerText, when);

        // 让通知左右滑的时候不能取消通知
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // 更改状态栏中图标下面的显示内容
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.download_notification_show);
        // The first text is the formatted title with no percent; DownloadHandler appends the
        // percent later.
        contentView.setTextViewText(R.id.tv_download_state,
                 this.notificationTextFormat);

        notification.contentView = contentView;
        // Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, MainActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentIntent = contentIntent;

        // Id 0 is the id DownloadHandler later updates and cancels.
        notificationManager.notify(0, notification);
    }
    
    Handler handler = new DownloadHandler(this);

    private Runnable downloadTask = new DownloadRunnable(this);

    private Thread workerThread;

    private void startDownloadThread() {
        // A new Thread is made each time because a finished Thread cannot be started again;
        // startDownload checks this reference to decide whether a download is still running.
        this.workerThread=new Thread(this.downloadTask);
        workerThread.start();
    }

    final void openDownloadedFile() {
            File file = new File(downloadPath);
            // Nothing is opened if no file exists at downloadPath.
            if (file.exists()) {
                NetworkUtils.openFile(this.context, file);
            }
    }
    
    /**
     * Streams the response body into outFile, overwriting it, and returns the number of bytes
     * written. It throws on HTTP 404 or any I/O error, and the finally block disconnects and
     * closes both streams either way.
     */
    public long downloadFile(String url, File outFile) throws Exception {
        long total = 0;
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("User-Agent", "PacificHttpClient");
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            // This is -1 when the server sends no length; in that case only the first chunk is
            // reported, and 100 is reported after the loop.
            int fileLength = conn.getContentLength();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }
            is = conn.getInputStream();
            fos = new FileOutputStream(outFile, false);
            byte[] buf = new byte[1024];
            int process = 0;
            // 已通知的进度，每增加10%通知一次
            int percent = 0;
            while ((process = is.read(buf)) > 0) {
                fos.write(buf, 0, process);
                total += process;
                // The first chunk is always reported as 10. After that, the percent steps up by 10
                // whenever the real share reaches the last report plus 10. For a 10000-byte file
                // read in full 1024-byte chunks, 2048 bytes gives 20 and 10000 bytes gives 100,
                // which the handler treats as finished.
                if (percent==0 || (fileLength > 0 && ((int)(total*100 / fileLength))-10>=percent)) {
                    percent+=10;
                    progress = percent;
                    Message msg = this.handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = percent;
                    this.handler.sendMessage(msg);
                    if (progressListener != null) {
                        progressListener.onResult(this.progress);
                    }
                }
            }
            if (fileLength <= 0) {
                progress = 100;
                Message msg = this.handler.obtainMessage();
                msg.what = 1;
                msg.arg1 = 100;
                this.handler.sendMessage(msg);
                if (progressListener != null) {
                    progressListener.onResult(this.progress);
                }
            }
            // Sent after the last progress message, so the handler first shows the finished
            // notification and then cancels it and opens the file.
            this.handler.sendEmptyMessage(MSG_COMPLETE);
            this.downloaded=true;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        return total;
    }

    public class DownloadBinder extends Binder {

        /**
         * Ignored while the worker thread is alive; otherwise progress restarts at 0 and a fresh
         * notification is posted before the download begins.
         */
        public void startDownload() {
            if(DownloadService.this.workerThread == null || !DownloadService.this.workerThread.isAlive()) {
                progress=0;
                showNotification();
                new StartDownloadThread(DownloadService.this).start();
            }
        }
        
        /**
         * Lets a client set the downloaded flag without any download having run.
         */
        public void markDownloaded(){
            downloaded=true;
        }

        public int getProgress() {
            return progress;
        }
        
        public boolean isDownloaded(){
            return downloaded;
        }
        
        public boolean isCompleted(){
        	return completed;
        }
        
        /**
         * Sends the same message 2 used on failure, which removes notification 0.
         */
        public void  cancelNotification(){
        	DownloadService.this.handler.sendEmptyMessage(2);
        }
        
        /**
         * The callback receives each reported percent on the worker thread.
         */
        public void setProgressListener(ResultCallback progressListener) {
            DownloadService.this.progressListener = progressListener;
        }
        
    }

}
