/*
 * Sends a parsed STTResult to the listener's success or failure callback and reports which path
 * was taken. A result is usable only when it is non-null, has a non-empty domain, intent and raw
 * text, and has at least one non-empty key. getInstance builds a new dispatcher on each call, so
 * dispatchers share no state.
 */
package com.selviria.multivoiceengins.engine.stt.parsers;

import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.report.ReportConstants;
import com.selviria.multivoiceengins.report.VoiceEventReporter;
import com.selviria.multivoiceengins.engine.stt.SttListener;
import com.selviria.multivoiceengins.utils.StringUtils;

public class SttResultDispatcher {
    private SttResultDispatcher() {

    }

    static public SttResultDispatcher getInstance() {
        return new SttResultDispatcher();
    }

    /*返回值分发*/
    public void dispatch(SttListener listener, STTResult sttResult, long sessionID) {
        boolean canInsertMap;
        // For example, domain "map", intent "nav", raw text present, key1 empty and key2 "home" is
        // usable, because one key is enough.
        if (sttResult == null || StringUtils.isAnyEmpty(sttResult.getDomain(), sttResult.getIntent(), sttResult.getRaw_text())) {
            canInsertMap = false;
        } else {
            String key1 = sttResult.getKey1();
            String key2 = sttResult.getKey2();
            boolean hasKey1OrKey2 = !StringUtils.isAnyEmpty(key1) || !StringUtils.isAnyEmpty(key2);
            canInsertMap = hasKey1OrKey2;
        }

        if (canInsertMap) {
            VoiceEventReporter.getInstance().reportBdAsrResult(ReportConstants.VehicleStatus.onlineStatus, sttResult.getDomain());
            listener.onResults(sttResult, sessionID);
        } else {
            VoiceEventReporter.getInstance().reportFullAsrText("0");
            // sttResult can be null on this path, so onFailed may receive null.
            listener.onFailed(sttResult);
        }
    }
}
