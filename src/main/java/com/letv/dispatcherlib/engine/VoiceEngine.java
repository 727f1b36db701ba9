package com.letv.dispatcherlib.engine;

import android.os.RemoteException;

/**
 * Voice-engine operations. Only getContext and setContext declare RemoteException; implementations
 * must handle remote failures of the other calls themselves.
 */
public interface VoiceEngine {

	/**
	 * 开始语音识别
	 */
	public abstract void startSTT();

	/**
	 * 停止语音识别
	 */
	public abstract void stopSTT();

	/**
	 * 取消此次语音识别
	 */
	public abstract void cancelSTT();

	/**
	 * 播放文字转语音
	 * 
	 * @param text
	 */
	public abstract void speakTTS(String text);

	/**
	 * 设置TTS音频流类型
	 * 
	 * @param stream
	 *            ：音频流类型
	 */
	public abstract void setAudioStreamTypeTTS(int stream);

	/**
	 * 暂停TTS
	 */
	public abstract void pauseTTS();

	public abstract void stopTTS();

	/**
	 * 释放TTS
	 */
	public abstract void releaseTTS();

	/**
	 * 播放文字转语音,监听回调通知播放状态
	 * 
	 * @param text
	 */
	public abstract void speakTTSWithListener(String text, ATTSListener listener);

	/**
	 * @param volume
	 */
	public abstract void setVolumeTTS(int volume);

	/**
	 * @param speakerMode
	 */
	public abstract void setSpeakerModeTTS(String speakerMode);

	/**
	 * @param mixMode
	 */
	public abstract void setMixModeTTS(String mixMode);

	/**
	 * 获取语音引擎当前状态
	 * 
	 * @throws RemoteException
	 */
	public abstract String getContext() throws RemoteException;

	/**
	 * 设置语音引擎状态
	 * 
	 * @throws RemoteException
	 */
	public abstract void setContext(String context) throws RemoteException;

	/**
	 * 连接车机
	 * 
	 * @param state
	 */
	public abstract void setConnectedVehicle(boolean state);

}
