/*
 * Handles recognition results that reach DefaultDispatcher by logging them and having
 * UnsupportedCommandHandler speak its unsupported-command reply. Creating the agency registers it
 * with DefaultDispatcher.
 */
package com.letv.voicehelp.agencies.defaut;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.defaults.DefaultDispatcher;
import com.letv.dispatcherlib.defaults.DefaultListener;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.defaut.UnsupportedCommandHandler;
import com.letv.voicehelp.utils.Trace;

public class DefaultAgency extends BaseAgency implements DefaultListener {

	@Override
	public void onResult(final STTResult sttResult) {
		// Calls toString on the result, so a null result throws here before anything is spoken.
		Trace.Debug(sttResult.toString());
		UnsupportedCommandHandler.getInstance().speakUnsupported(sttResult);
	}

	@Override
	protected void start() {
		DefaultDispatcher.getInstance().setListener(this);
	}

	@Override
	protected void stop() {
		DefaultDispatcher.getInstance().clear();
	}

}
