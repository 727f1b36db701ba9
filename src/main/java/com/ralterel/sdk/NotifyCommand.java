/*
 * Holds integer command codes for starting and stopping audio recording, a speech recognition
 * result, and hiding or showing the recognition popup.
 */
package com.ralterel.sdk;

public class NotifyCommand {

    public static final int START_AUDIO_RECORD = 0x130;               //启动录音
    public static final int STOP_AUDIO_RECORD = 0x131;                //停止录音

    public static final int Speech_Recognition_Result = 0x601;        // 语音识别结果

    //隐藏语音识别弹出框
    public static final int COMMAND_HIDE_POP = 0x0104;
    //显示语音识别弹出框
    public static final int COMMAND_SHOW_POP = 0x0600;

}
