/*
 * Collects one connection's timing and the vehicle's DeviceInfo and passes them to HttpPostEvent
 * for upload. Callers set the DeviceInfo, mark the start and end with setStartTime and setEndTime,
 * then call postConnectedInfo; postDeviceInfo stamps the current time itself.
 */
package com.ralterel.sdk.event;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ralterel.sdk.data.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * CD跟手机连接后 将跟此次连接有关的事件信息收集起来 包括CD厂商 CD型号 CD的OS OS版本
 * 连接开始时间和连接断开时间以及CD屏幕宽度等。最后将这些信息上传至服务器。
 */
public class VehcileEventHandler {

	private Context mContext;
	private DeviceInfo mDeviceInfo;
	private HttpPostEvent mHttpPostEvent;

	private static String FORMATE = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Stays empty until setStartTime or setEndTime runs, so posting earlier sends empty
	 * timestamps.
	 */
	private String startTime = "";
	private String endTime = "";

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDateTime() {
		SimpleDateFormat formatter = new SimpleDateFormat(FORMATE);
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		return str;
	}


	public VehcileEventHandler(Context context) {
		this.mContext = context;
		this.mHttpPostEvent = new HttpPostEvent(this.mContext);
	}

	public void postConnectedInfo() {
		// Without DeviceInfo nothing is sent and nothing is reported.
		if ((mDeviceInfo != null) && (mHttpPostEvent != null)) {
			mHttpPostEvent.uploadLink(mDeviceInfo, startTime, endTime);
		}
	}

	public void postDeviceInfo() {
		if ((mDeviceInfo != null) && (mHttpPostEvent != null)) {
			mHttpPostEvent.uploadNew(mDeviceInfo, getCurrentDateTime());
		}
	}

	public void setDeviceInfo(DeviceInfo deviceInfo) {
		this.mDeviceInfo = deviceInfo;
	}

	public void setEndTime() {
		this.endTime = getCurrentDateTime();
	}

	public void setStartTime() {
		this.startTime = getCurrentDateTime();
	}

}
