package com.letv.voicehelp.listener;

import android.os.Bundle;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;

/**
 * 录音状态回调
 *
 */
public interface RecognitionListener {

	/**
	 * Called when the endpointer is ready for the user to start
	 * speaking.
	 */
	public boolean onReadyForSpeech(Bundle params);

	/**
	 * The user has started to speak.
	 */
	public boolean onBeginningOfSpeech();

	/**
	 * The sound level in the audio stream has changed.
	 * 
	 * @param rmsdB the new RMS dB value
	 */
	public boolean onRmsChanged(float rmsdB);

	/**
	 * More sound has been received.
	 * 
	 * @param buffer a buffer containing audio data
	 */
	public boolean onBufferReceived(byte[] buffer);

	/**
	 * The user has stopped speaking.
	 */
	public boolean onEndOfSpeech();

	/**
	 * A partial recognition result is available.
	 * 
	 * @param partialResults a Bundle containing the partial recognition results
	 */
	public boolean onPartialResults(Bundle partialResults);

	/**
	 * 语音事件回调
	 */
	public boolean onSTTEvent(EventInfo reqInfo);

	
	/**
	 * 语音返回失败 通过sttresult返回失败信息
	 */
	public boolean onSTTFailed(STTResult result);
	
	/**
	 * Interface methods are implicitly public, so this matches the explicitly public methods
	 * above.
	 */
	boolean onSTTError(ErrorInfo errInfo);

	/**
	 * From here on the callbacks return void. The boolean-returning methods above hand a result
	 * back to their caller; these cannot.
	 */
	public void showListView();
	
	public void onClickBack(boolean isOutSide);
	
	public void onResult(String text);
	
	public void voiceShouldShowText(String text);
	
	public void ttsStart();
}
