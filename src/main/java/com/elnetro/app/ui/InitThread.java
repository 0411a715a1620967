/*
 * Runs start-up work off the main thread: the password restore first, then the database copy.
 */
package com.elnetro.app.ui;

class InitThread extends Thread {
	final GlobalApp app;
	InitThread(final GlobalApp app){
		this.app = app;
	}
	@Override
	public void run() {
		app.restoreSavedPreference();
		GlobalApp.copyDatabaseFile();
	}
}
