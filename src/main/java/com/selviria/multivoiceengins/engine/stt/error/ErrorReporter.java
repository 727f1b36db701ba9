/*
 * Turns a recognizer error code into an ErrorInfo2 with a Chinese message and hands it to an
 * SttListener. The codes are Android SpeechRecognizer constants plus engine-specific negative and
 * four-digit codes.
 */
package com.selviria.multivoiceengins.engine.stt.error;

import android.speech.SpeechRecognizer;

import com.selviria.multivoiceengins.engine.ErrorInfo2;
import com.selviria.multivoiceengins.engine.stt.SttListener;

public class ErrorReporter {

    private ErrorReporter() {
    }

    /**
     * Each call builds a fresh reporter; it holds no state, so nothing carries over between
     * reports.
     */
    public static ErrorReporter getInstance() {
        return new ErrorReporter();
    }

    /**
     * The ErrorInfo2 is built even for a null listener, in which case the report is dropped
     * without error.
     */
    public synchronized void report(int code, SttListener listener) {
        String errorMessage = errorMessage(code);
        ErrorInfo2 errorInfo = new ErrorInfo2(code, errorMessage);
        if (listener != null) {
            listener.onError(errorInfo);
        }
    }

    /**
     * Several codes share one message: for example, -3003 yields the same no-result text as
     * ERROR_NO_MATCH, and -3002 the same server-error text as ERROR_SERVER.
     */
    private String errorMessage(int code) {
        String message;
        switch (code) {
            case SpeechRecognizer.ERROR_AUDIO:
                message = "录音错误";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                message = "客户端调用错误";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                message = "缺少权限";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                message = "网络错误";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                message = "网络超时";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
            case -3003:
                message = "没有识别结果";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                message = "超时";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                message = "引擎忙";
                break;
            case SpeechRecognizer.ERROR_SERVER:
            case -3002:
                message = "服务端错误";
                break;
            // 9101 and 9005 both report a failed license download.
            case 9101:
            case 9005:
                message = "下载授权失败";
                break;
            case 7998:
                message = "离线识别没有得到结果";
                break;
            case 7060:
                message = "不支持的语言类型";
                break;
            case 7059:
                message = "设置的离线语义数据无效";
                break;
            case 7058:
                message = "不支持的垂类";
                break;
            // This text says only the 16000 sample rate is supported, which matches the sample
            // value the Baidu engine sets in SCO mode.
            case 7057:
                message = "不支持的采样率（仅支持16000采样率）";
                break;
            case 7056:
                message = "没有指定prop参数";
                break;
            case 7055:
                message = "命令词超过数量限制（10个）";
                break;
            case 7052:
                message = "没有在指定路径找到s_2_xxx（prop=20000或10060时对应的附加包";
                break;
            case 7051:
                message = "没有在指定路径找到离线识别基础资源包";
                break;
            case -3005:
                message = "语音质量过低";
                break;
            case -3004:
                message = "没有获得授权";
                break;
            // Any unlisted code, zero included, maps to the unknown-error text, so the listener
            // always gets a message.
            default:
                message = "未知错误";
                break;
        }
        return message;
    }

}
