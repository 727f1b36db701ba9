/*
 * Downloads an update package on a background thread into the app's download directory, naming the
 * file from the update's version. Unless silent, it posts start, progress and result messages to
 * the Handler and then launches the package installer. In every mode, a finished download stores
 * the version and release notes in preferences. setUpdateInfo must be called before startDownload.
 * The cancelled flag may be set from another thread and stops the read loop, which then deletes
 * the partial file.
 */
package com.letv.ralterel.ecolink.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.letv.leauto.ecolink.utils.LogUtil;
import com.letv.leauto.ecolink.utils.PreferenceHelper;
import com.letv.ralterel.ecolink.config.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloader {

	// 发给Handler的消息类型
	public static final int MSG_START = 0;
	public static final int MSG_PROGRESS = 1;
	public static final int MSG_FAILED = 2;
	/**
	 * Both timeouts are 30 seconds, one for connecting and one for each read.
	 */
	private static final int CONNECT_TIMEOUT = 30 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;
	private Context context;
	private String fileName;
	private Handler handler;
	private UpdateInfo updateInfo;
	private long totalSize;
	private File downloadFile;
	/**
	 * Volatile because another thread sets it while DownloadThread polls it in the read loop.
	 */
	private volatile boolean cancelled;
	/**
	 * When true, no Handler messages are sent and nothing is installed, but the download and the
	 * preference writes still happen.
	 */
	private boolean silent;

	public UpdateDownloader(Context context, Handler handler, boolean silent) {
		this.context = context;
		this.handler = handler;
		this.silent = silent;
	}

	/** 安装已经下载的安装包 */
	private void installDownloadedFile() {
		if (downloadFile != null && downloadFile.exists()) {
			// getContentLength gives -1 for an unknown length, which skips this check; a mismatch
			// starts a fresh DownloadThread instead of resuming.
			if (totalSize >= 0 && downloadFile.length() != totalSize) { // 文件长度和服务器上长度不一致,说明没有下载完整，重新下载
				startDownload();
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// context is cast to Activity below, so a non-silent downloader needs an Activity
				// context.
				intent.setDataAndType(Uri.parse("file://" + downloadFile.getAbsolutePath()), "application/vnd.android.package-archive");

				((Activity) context).startActivityForResult(intent, 0);
			}
		}
	}

	/** 开始异步下载 */
	public void startDownload() {
		new DownloadThread().start();
	}

	public UpdateInfo getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(UpdateInfo updateInfo) {
		this.updateInfo = updateInfo;
	}



	// 下载线程
	public class DownloadThread extends Thread {
		@Override
		public void run() {
			LogUtil.d("csl", "Environment.getExternalStorageState() " + Environment.getExternalStorageState());
			// 检查SD卡是否存在
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// Returning here happens before the try block, so message 100 is not sent in this
				// case, only message 3.
				if (!silent) {
					handler.sendEmptyMessage(3);
				}
				return;
			}

			String downloadUrl = StoragePaths.getDownloadDir(context) + "/";
			File tmpFile = new File(downloadUrl);
			if (!tmpFile.exists()) {
				// mkdir creates only the last directory of the path.
				tmpFile.mkdir();
			}
			// updateInfo is read here without a null check, so it must be set before
			// startDownload.
			fileName = ApkFileNames.getApkFileName(updateInfo.getVersion());

			HttpURLConnection urlConn = null;
			InputStream inputStream = null;
			FileOutputStream fs = null;
			try {
				urlConn = (HttpURLConnection) new URL(updateInfo.getUrl()).openConnection();
				urlConn.setConnectTimeout(CONNECT_TIMEOUT);
				urlConn.setReadTimeout(READ_TIMEOUT);
				// Saved for installDownloadedFile, which compares it with the written file's
				// length.
				totalSize = urlConn.getContentLength();
				inputStream = urlConn.getInputStream();
				int responseCode = urlConn.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK) {
					int currentSize = 0;
					int hasRead = 0;
					int readSize = 0;
					readSize = urlConn.getContentLength();

					if (!silent) {
						// arg1 starts at 0 and arg2 carries the content length, which may be -1.
						handler.sendMessage(handler.obtainMessage(MSG_START, currentSize, readSize));
					}
					downloadFile = new File(tmpFile, fileName);
					fs = new FileOutputStream(downloadFile);
					byte[] buffer = new byte[2048];
					int len = -1;
					// cancelled is tested after each read, so the chunk read when cancellation is
					// seen is dropped and the loop stops.
					while ((len = inputStream.read(buffer, 0, buffer.length)) != -1 && !cancelled) {
						fs.write(buffer, 0, len);
						hasRead += len;
						if (!silent) {
							handler.sendMessage(handler.obtainMessage(MSG_PROGRESS, hasRead, readSize));
						}
					}
					// Closed here so the file is complete on disk before its length is checked and
					// it is installed; the finally block closes them again.
					inputStream.close();
					fs.close();
					// A cancelled download deletes the partial file and skips install and the
					// preference writes; the finally block still runs.
					if (cancelled) {
						downloadFile.delete();
						return;
					}
					if (!silent) {
						installDownloadedFile();
					}
					// Recorded in silent mode as well, and in non-silent mode only after the
					// installer or a re-download has been started.
					if (updateInfo != null) {
						PreferenceHelper prefHelper = PreferenceHelper.getInstance(context);
						prefHelper.put("downloaded_version", updateInfo.getVersion());
						prefHelper.put("downloaded_release_notes", updateInfo.getNote());
					}
				} else {
					if (!silent) {
						handler.sendEmptyMessage(MSG_FAILED);
					}
				}
			} catch (IOException e) {
				// An I/O failure removes any partly written file, then reports message 3.
				if (downloadFile != null && downloadFile.exists()) {
					downloadFile.delete();
				}
				e.printStackTrace();
				if (!silent) {
					handler.sendEmptyMessage(3);
				}
			} finally {
				if (fs != null) {
					try {
						fs.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (urlConn != null) {
					urlConn.disconnect();
				}
				if (!silent) {
					handler.sendEmptyMessage(100);// 完成后才发送消息100
				}

			}
		}
	}

	/**
	 * Setting true makes a running DownloadThread stop after its next read and delete its file.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
