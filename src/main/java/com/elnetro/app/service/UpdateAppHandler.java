/*
 * Handles download messages from the worker thread on the thread that created the handler. Code
 * 110 reports failure and stops the service, 111 shows completion and starts the installer, and
 * 112 carries a percent in arg1.
 */
package com.elnetro.app.service;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class UpdateAppHandler extends Handler {
	  final UpdateAppService service;

	  UpdateAppHandler(UpdateAppService service)
	  {
	    this.service = service;
	  }

	  public void handleMessage(Message msg)
	  {
	    switch (msg.what)
	    {
	    case 110:
	      service.progressIntent.putExtra("progress", -1);
	      service.sendBroadcast(service.progressIntent);
	      service.notifyDownloadFailed();
	      service.stopSelf();
	      UpdateAppService.isDownloading = false;
	      return;
	    case 111:
	      File file = (File)msg.obj;
	      service.notifyDownloadComplete(file);
	      service.installApk(file);
	      UpdateAppService.isDownloading = false;
	      return;
	    // Progress falls through to the broadcast and notification update below.
	    case 112:
	      break;
	    default:
	      return;
	    }
	    service.progressIntent.putExtra("progress", msg.arg1);
	    service.sendBroadcast(service.progressIntent);

	    service.updateProgress(msg.arg1);
	  }
	}
