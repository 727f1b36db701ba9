/*
 * Speech playback callbacks keyed by request id, covering synthesis start, playback start and
 * finish, and errors reported with the engine's ErrorInfo.
 */
package com.letv.dispatcherlib.router.tts;

import com.selviria.multivoiceengins.ErrorInfo;

public interface TtsListener {
    /**
     * 播放开始回调接口调用
     */
    void onSpeechStart(String requestId);

    /**
     * 合成开始回调
     */
    void onSynthesizeStart(String requestId);

    /**
     * 播放结束
     */
    void onSpeechFinish(String requestId);

    /**
     * 播放出错
     */
    void onTTSError(String requestId, ErrorInfo error);
}
