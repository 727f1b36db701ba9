/*
 * Turns negative internal codes into ErrorInfo2 callbacks on a WakeUpListener and logs every
 * reported code.
 */
package com.selviria.multivoiceengins.engine.wakeup.error;

import com.selviria.multivoiceengins.engine.ErrorInfo2;
import com.selviria.multivoiceengins.engine.wakeup.WakeUpListener;
import com.selviria.multivoiceengins.utils.Logger;

public class ErrorHandler {

    private ErrorHandler() {
    }

    public static ErrorHandler create() {
        return new ErrorHandler();
    }

    /**
     * Codes -1 and -2 share the parse-error message; any other code gets the default unknown-error
     * text.
     */
    private String errorMessage(int code) {
        String msg = "未知错误";
        switch (code) {
            case -1:
            case -2:
                msg = "解析数据出错";
                break;
        }
        return msg;
    }

    public void reportError(int code, WakeUpListener listener) {
        String errorMsg = null;
        // Only negative codes reach the listener, which must then be non-null; e.g. code 3 sends
        // nothing and logs msg : null.
        if (code < 0) {
            errorMsg = errorMessage(code);
            listener.onError(new ErrorInfo2(code, errorMsg));
        }
        Logger.e("HandleError","callOnError  code : " + code + "   msg : " + errorMsg);

    }
}
