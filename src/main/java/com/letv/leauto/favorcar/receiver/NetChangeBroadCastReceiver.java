/*
 * Relays connectivity-change broadcasts to listeners held in a static list of weak references.
 * Each listener that has not been garbage-collected gets onNetChanged. Cleared references are
 * skipped but stay in the list.
 */
package com.letv.leauto.favorcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class NetChangeBroadCastReceiver extends BroadcastReceiver {
	/**
	 * Shared by every receiver instance. Callers add entries directly, and no code in this class
	 * ever removes them.
	 */
	public static ArrayList<WeakReference<NetChangeListener>> receivers = new ArrayList<WeakReference<NetChangeListener>>();

	private static String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * 网络状态改变时，通知所有已注册的监听者
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!intent.getAction().equals(connectivityAction)) {
			return;
		}
		
		if (receivers.size() > 0) {
			for (WeakReference<NetChangeListener> reference : receivers) {
				NetChangeListener listener = reference.get();
				if (listener != null) {
					listener.onNetChanged();
				}
			}
		}
	}

	/**
	 * 监听网络变化的接口
	 */
	public interface NetChangeListener {
		public void onNetChanged();
	}
}
