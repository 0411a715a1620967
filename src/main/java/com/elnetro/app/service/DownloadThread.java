/*
 * Runs UpdateAppService.downloadFile off the main thread and reports the result to the service's
 * handler. It sends code 111 with the file on success, or 110 when downloadFile returned null.
 */
package com.elnetro.app.service;

import android.os.Message;

import java.io.File;

class DownloadThread extends Thread
{
  final UpdateAppService service;

  DownloadThread(UpdateAppService service)
  {
    this.service = service;
  }

  public void run()
  {
    File file = service.downloadFile(service, service.handler);
    Message message = new Message();
    if (null != file)
    {
      message.what = 111;
      message.obj = file;
      service.handler.sendMessage(message);
    }
    else
    {
      message.what=110;
      service.handler.sendMessage(message);
     
    }
  }
}
