/*
 * Callbacks an engine uses to report one utterance's synthesis and playback, each keyed by
 * utteranceId and returning a boolean; BaiduTtsErrorReporter.reportError hands onError's result
 * back to its own caller.
 */
package com.selviria.multivoiceengins.engine.tts;

import com.selviria.multivoiceengins.engine.ErrorInfo2;

public interface TtsListener {
    /**
     * 返回合成数据的listener
     *
     */
    boolean onSynthesizeDataArrived(String utteranceId, byte[] data, int progress);

    /**
     * 合成开始
     * @param utteranceId
     */
    boolean onSynthesizeStart(String utteranceId);
    /**
     * 合成结束
     * @param utteranceId
     */
    boolean onSynthesizeFinish(String utteranceId);
    /**
     * 播放开始
     */
    boolean onSpeechStart(String utteranceId);
    /**
     * 播放进度回调接口
     */
    boolean onSpeechProgressChanged(String utteranceId, int progress);
    /**
     * 播放结束
     */
    boolean onSpeechFinish(String utteranceId);
    /**
     * 当合成或者播放过程中出错时回调接口
     *
     * @param utteranceId
     * @param errorInfo
     */
    boolean onError(String utteranceId, ErrorInfo2 errorInfo);
}
