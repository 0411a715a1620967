/*
 * Callback for the controller's state codes and numeric error codes.
 */
package com.elnetro.app.ui.myresume.recorder;

public interface RecordStateListener {
	  public void onStateChanged(int state);
		  public void onError(int error);
}
