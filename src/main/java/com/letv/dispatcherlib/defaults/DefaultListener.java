/*
 * Callback that receives any result reaching the default dispatcher.
 */
package com.letv.dispatcherlib.defaults;

import com.selviria.multivoiceengins.STTResult;

public interface DefaultListener {

    void onResult(STTResult sttResult);

}
