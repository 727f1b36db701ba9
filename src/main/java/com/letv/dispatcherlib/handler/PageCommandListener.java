/*
 * Callback contract for a page. It has eight command methods that PageDispatcher calls when a
 * recognized intent matches. The rest mirror speech-recognition lifecycle events from the voice
 * engine types: readiness, speech start and end, audio buffers, partial results, volume levels,
 * errors, events and failed results.
 */
package com.letv.dispatcherlib.handler;

import android.os.Bundle;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;

public interface PageCommandListener {

    /**
     * 退出页面
     */
    void exit();

    /**
     * 帮助
     */
    void help();

    /**
     * 上一页
     */
    void prePage();

    /**
     * 下一页
     */
    void nextPage();

    /**
     * 返回首页
     */
    void home();

    /**
     * 选取第几个列表项
     */
    void selectIndex2(int index);


    /**
     * 确认
     */
    void confirm();

    /**
     * 取消
     */
    void cancel();

    boolean showText(String text);

    void onBeginningOfSpeech();

    void onBufferReceived(byte[] buffer);

    void onEndOfSpeech();

    void onSTTError(ErrorInfo info);

    void onSTTEvent(EventInfo info);

    void onSTTFailed(STTResult results);

    void onPartialResults(Bundle partialResults);

    void onReadyForSpeech(Bundle params);

    void onRmsChanged(float rmsdB);
}
