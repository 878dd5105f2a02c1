/*
 * Started service that reads the crash log file and sends its contents to the server through
 * ServerApi.reportCrash, passing the file to LogUploadHandler for the reply. When the file is
 * missing or empty, nothing is sent and the service stops at once.
 */
package com.zennorix.health.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norvivel.core.AppFiles;
import com.norvivel.core.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/***
 * 上传错误日志类
 *
 */
public class LogUploadService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		  File logFile=AppFiles.getFile("ZennoRix.log");
          FileInputStream inputStream=null;
          String errorLog=null;
          try {
              inputStream= new FileInputStream(logFile);
              errorLog= StringUtils.readStream(inputStream);
          } catch (FileNotFoundException e) {
              e.printStackTrace();
          }
          if(StringUtils.isNotEmpty(errorLog)){
            ServerApi.reportCrash(errorLog, new LogUploadHandler(this, logFile));
          }else{
              stopSelf();
          }
		return super.onStartCommand(intent, flags, startId);
	}
}
