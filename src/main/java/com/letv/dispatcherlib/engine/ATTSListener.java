/*
 * Adapts the remote ITTSListener stub: the start, progress and synthesis callbacks just return
 * false and do nothing, so a subclass has to implement only onSpeechFinish and onError, the two
 * abstract methods.
 */
package com.letv.dispatcherlib.engine;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.ITTSListener;

public abstract class ATTSListener extends ITTSListener.Stub {

	@Override
	public boolean onSpeechStart(String arg0) {
		return false;
	}

	@Override
	public boolean onSpeechProgressChanged(String arg0, int arg1) {
		return false;
	}

	@Override
	public abstract boolean onSpeechFinish(String key);

	@Override
	public abstract boolean onError(String utteranceId, ErrorInfo error);

	@Override
	public boolean onSynthesizeStart(String utteranceId) {
		return false;
	}

	@Override
	public boolean onSynthesizeDataArrived(String utteranceId, byte[] audioData, int sampleRate) {
		return false;
	}

	@Override
	public boolean onSynthesizeFinish(String utteranceId) {
		return false;
	}

}
