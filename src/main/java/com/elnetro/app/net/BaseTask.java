/*
 * Wraps a private AsyncTask so subclasses can override cancel, which AsyncTask declares final. The
 * inner task's callbacks forward to doInBackground2 and to optional pre and post hooks that do
 * nothing by default. Subclasses implement only doInBackground2.
 */
package com.elnetro.app.net;

import android.os.AsyncTask;

/**
 * 包装AsyncTask(其cancel(boolean)为final),以便子类重写cancel
 */
public abstract class BaseTask<P, Pr, R> {

	private final AsyncTask<P, Pr, R> task = new AsyncTask<P, Pr, R>() {
		@Override
		protected void onPreExecute() {
			onPreExecute2();
		}

		@Override
		protected R doInBackground(P... params) {
			return doInBackground2(params);
		}

		@Override
		protected void onPostExecute(R result) {
			onPostExecute2(result);
		}
	};

	protected abstract R doInBackground2(P... params);

	protected void onPreExecute2() {
	}

	protected void onPostExecute2(R result) {
	}

	public void execute(P... params) {
		task.execute(params);
	}

	public boolean cancel(boolean mayInterruptIfRunning) {
		return task.cancel(mayInterruptIfRunning);
	}

	public boolean cancel() {
		// The no-argument form always asks to interrupt a running background thread.
		return cancel(true);
	}
}
