package com.selviria.multivoiceengins.engine.tts;

import java.util.Map;

/**
 * Engine-neutral TTS contract. The manager holds one implementation behind it.
 */
public interface TtsEngine {

    /**
     * 合成文本 + 播放
     *
     * @param text 要合成的的文本
     */
    void speak(String text);

    /**
     * 合成文本 + 播放
     *
     * @param text     要合成的的文本
     * @param listener TTS引擎对当前文本的播放状态进行监听
     */
    void speakWithListener(String text, TtsListener listener);

    /**
     * 合成文本 不播放
     *
     * @param text 要合成的的文本
     */
    void synthesize(String text);

    /**
     * 合成文本 不播放
     *
     * @param text        要合成的的文本
     * @param volumeParam 播放音量
     */
    void synthesizeWithParam(String text, String volumeParam);

    /**
     * 批量合成文本 不播放
     *
     * @param text 要合成的的文本
     */
    void synthesizeBatch(Map<String, String> text);

    /**
     * 将文本加入播放队列
     *
     * @param text 要合成的的文本
     */
    void queue(String text);

    /**
     * 根据id来判断，将请求或者当前播放任务cancle
     *
     * @param id 任务id
     */
    void cancel(String id);

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 继续播放
     */
    void resume();

    /**
     * 停止合成和播放
     */
    void stop();

    /**
     * 释放播放资源
     */
    void release();

    /**
     * TTS引擎设置，传入键值对
     *
     * @param param
     */
    void setOptions(Map<String, String> param);

    /**
     * Single-key form of setOptions.
     */
    void setOption(String key, String value);

    /**
     * Listener for calls that pass no listener of their own.
     */
    void setListener(TtsListener listener);

    /**
     * 设置播放音量
     *
     * @param param 播放音量
     */
    void setVolume(int param);

    /**
     * 设置播放语速
     *
     * @param param 播放语速
     */
    void setSpeed(int param);

    /**
     * 获取会话id
     *
     * @return
     */
    String getSessionId();


}
