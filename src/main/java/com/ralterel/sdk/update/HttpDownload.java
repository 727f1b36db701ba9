/*
 * Downloads one URL into a file under UpdateHandler.ZIP_FILE on a new background thread, copying
 * in 4 KB chunks. startDownload stores the listener, raises the run flag and starts the thread;
 * the copy loop checks the flag after each read, and cancel lowers it. The listener is told
 * complete or failure on the download thread.
 */
package com.ralterel.sdk.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 从网络上下载文件至指定目录中
 */
class HttpDownload {
	private String urlStr;
	private String path;
	private String fileName;
	private IDownloadListener listener;
	/**
	 * Written by startDownload and cancel on the caller's thread and read by the copy loop on the
	 * download thread.
	 */
	private boolean tag = false;// 控制循环跳出
	private Thread mThread;
	protected HttpDownload(String url, String fileName) {
		this.urlStr = url;
		this.path = UpdateHandler.ZIP_FILE;
		this.fileName = fileName;
	}

	protected void cancel() {
		tag = false;
		mThread = null;
	}

	private Runnable mRunnable = new Runnable() {
		
		@Override
		public void run() {
			OutputStream output = null;
			HttpURLConnection conn = null;
			InputStream input = null;
			try {
				URL url = new URL(urlStr);
				conn = (HttpURLConnection) url.openConnection();
				input = conn.getInputStream();
				// Creates the whole directory chain if it is missing; the target file is created
				// or reused, and the stream then overwrites it.
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				File downloadFile = new File(path, fileName);
				downloadFile.createNewFile();
				output = new FileOutputStream(downloadFile);
				byte[] buffer = new byte[4 * 1024];
				int readBytes = 0;
				// A read happens before tag is checked, so after a cancel one more chunk may be
				// read but is not written.
				while ((readBytes = input.read(buffer)) != -1 && tag == true) {
					output.write(buffer, 0, readBytes);
				}
				output.flush();
				if (listener != null) {
					listener.complete();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.failure();
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (listener != null) {
					listener.failure();
				}
			} finally {
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
				// The output is closed last; an error on close reports failure even if complete
				// was already reported.
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
						if (listener != null) {
							listener.failure();
						}
					}
				}
			}
		}
	};
	
	protected void startDownload(IDownloadListener l) {
		this.listener = l;
		tag = true;
		mThread = new Thread(mRunnable);
		mThread.start();
	}
	/**
	 * 监听文件下载情况的接口
	 */
	interface IDownloadListener {
		public void complete();
		public void failure();
	}

}
