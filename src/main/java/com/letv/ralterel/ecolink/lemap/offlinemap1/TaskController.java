/*
 * Runs one AsyncTask at a time around a caller-supplied callback. execute stores the callback,
 * creates a fresh WorkerTask and starts it; the task forwards start, background work, result and
 * cancellation to the callback. Progress goes through postProgress instead, which posts a message
 * tagged with the current task to a main-looper handler. The handler calls onProgress only while
 * that tag still equals the current task, so messages queued before cancel or a new execute are
 * dropped.
 */
package com.letv.ralterel.ecolink.lemap.offlinemap1;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;

/**
 * 异步工作类。
 * 
 */
public class TaskController {

	/**
	 * Message code sent by postProgress and matched in ProgressHandler.
	 */
	private final static int MSG_PROGRESS = 1;

	private WorkerTask task;
	private TaskCallback callback;
	private ProgressHandler handler;

	public static interface TaskCallback {
		public void onStart();

		public Object runInBackground(Object... params);

		public void onProgress(int progress);

		public void onCancel();

		public void onCancelWithResult(Object result);

		public void onResult(Object result);
	}

	public class WorkerTask extends AsyncTask<Object, Integer, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			// Runs on the worker thread with the params given to execute; its return value reaches
			// onResult or onCancelWithResult.
			return callback.runInBackground(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			callback.onResult(result);
		}

		@Override
		protected void onPreExecute() {
			callback.onStart();
		}

		@Override
		protected void onCancelled() {
			callback.onCancel();
		}

		@Override
		protected void onCancelled(Object result) {
			callback.onCancelWithResult(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			reportProgress(values);
		}

		protected void reportProgress(Integer... progress) {
			// empty hook for subclasses
		}
	}

	private TaskController() {

	}

	public static TaskController create() {
		return new TaskController();
	}

	private Handler getHandler() {
		// Creation is checked under a class-level lock so concurrent postProgress callers end up
		// sharing a single handler.
		synchronized (AsyncTask.class) {
			if (handler == null) {
				handler = new ProgressHandler();
			}
			return handler;
		}
	}

	public void postProgress(int index) {
		// Does nothing if execute has not run or the task has been cancelled.
		WorkerTask current = task;
		if (current != null && !current.isCancelled()) {
			// arg1 carries the index, arg2 is unused, and obj tags the message with the task for
			// the check in handleMessage.
			getHandler().obtainMessage(MSG_PROGRESS, index, 0, current)
					.sendToTarget();
		}
	}

	@MainThread
	public synchronized void execute(TaskCallback callback, Object... params) {
		// A second execute replaces the callback without stopping an earlier task; because
		// WorkerTask reads this outer field, the earlier task then reports to the new callback.
		this.callback = callback;
		this.task = new WorkerTask();
		this.task.execute(params);
	}

	public TaskCallback getCallback() {
		return callback;
	}

	public void cancel() {
		if (task != null) {
			// Passing true lets the worker thread be interrupted; clearing the field makes
			// postProgress a no-op and makes the handler discard messages already queued.
			task.cancel(true);
			task = null;
		}
	}

	private class ProgressHandler extends Handler {
		public ProgressHandler() {
			// The main looper makes onProgress run on the main thread whatever thread called
			// postProgress.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PROGRESS:
					if (callback != null && msg.obj == task) {
						callback.onProgress(msg.arg1);
					}
					break;
				default:
					break;
			}
		}
	}
}
