/*
 * Turns a negative TTS error code into an ErrorInfo2 with a Chinese message and passes it to a
 * listener's onError. reportError is the only public entry point: it filters out non-negative
 * codes, looks the code up in getErrorMessage and returns whatever the listener answers.
 * getInstance builds a new reporter on every call, and the class keeps no state between reports.
 */
package com.selviria.multivoiceengins.engine.tts.error;

import com.selviria.multivoiceengins.engine.ErrorInfo2;
import com.selviria.multivoiceengins.engine.tts.TtsListener;

// 用来判断错误编码对应的错误信息
public class BaiduTtsErrorReporter {

    private BaiduTtsErrorReporter() {

    }

    public static BaiduTtsErrorReporter getInstance() {
        // Not a singleton: each call returns a fresh object, so the synchronized on reportError
        // only serializes calls made on that same instance.
        return new BaiduTtsErrorReporter();
    }

    private String getErrorMessage(int errorCode) {
        // Default unknown-error text for any code without a case, such as -11 or -1000, which fall
        // through to default and keep it.
        String message = "未知错误";

        switch (errorCode) {
            // Codes group by range: -1 to -10 online engine, -100 to -117 offline engine and its
            // license, -200 to -203 mixed-engine authorization, -300 to -302 input text, -400 to
            // -406 TTS calls, then -500 to -801 missing context, player or text, and -999 an
            // interruption.
            case -999:
                message = "中断错误";
                break;
            case -801:
                message = "批量合成的文本为空";
                break;
            case -800:
                message = "合成的文本为空";
                break;
            case -701:
                message = "批量播放文本为空";
                break;
            case -700:
                message = "播放的文本为空";
                break;
            case -600:
                message = "播放器为空";
                break;
            case -500:
                message = "Context被释放或为空";
                break;
            case -406:
                message = "TTS被调用方法参数无效";
                break;
            case -405:
                message = "TTS APP ID无效";
                break;
            case -404:
                message = "TTS停止失败";
                break;
            case -403:
                message = "TTS批量合成文本过多（最多为100";
                break;
            case -402:
                message = "TTS合成队列已满（最大限度为1000";
                break;
            case -401:
                message = "TTS模式无效";
                break;
            case -400:
                message = "TTS未初始化";
                break;
            case -302:
                message = "合成文本无法获取GBK字节";
                break;
            case -301:
                message = "合成文本长度过长（不要超过GBK1024个字节";
                break;
            case -300:
                message = "合成文本为空";
                break;
            case -203:
                message = "混合引擎授权执行时间超时";
                break;
            case -202:
                message = "混合引擎授权执行时异常";
                break;
            case -201:
                message = "混合引擎授权中断异常";
                break;
            case -200:
                message = "混合引擎离线在线都授权失败";
                break;
            case -117:
                message = "离线授权的license文件不存在";
                break;
            case -116:
                message = "离线授权平台不匹配";
                break;
            case -115:
                message = "离线授权设备信息不匹配";
                break;
            case -114:
                message = "离线授权签名不匹配";
                break;
            case -113:
                message = "离线授权包名不匹配";
                break;
            case -112:
                message = "离线授权已过期";
                break;
            case -111:
                message = "离线合成时异常";
                break;
            // -110 and -111 share the same offline-synthesis message, so only the code tells them
            // apart.
            case -110:
                message = "离线合成时异常";
                break;
            case -109:
                message = "离线引擎未初始化";
                break;
            case -108:
                message = "离线合成引擎初始化失败";
                break;
            case -107:
                message = "离线授权执行时间超时";
                break;
            case -106:
                message = "离线授权执行时异常";
                break;
            case -105:
                message = "离线授权中断异常";
                break;
            case -104:
                message = "离线授权类型未知";
                break;
            case -103:
                message = "离线授权信息为空";
                break;
            case -102:
                message = "离线授权下载License失败";
                break;
            case -101:
                message = "离线合成停止失败";
                break;
            case -100:
                message = "离线引擎授权失败";
                break;
            case -10:
                message = "在线引擎合成时异常";
                break;
            case -9:
                message = "在线引擎没有初始化";
                break;
            case -8:
                message = "在线授权认证失败";
                break;
            case -7:
                message = "在线合成返回错误信息";
                break;
            case -6:
                message = "在线授权时间超时";
                break;
            case -5:
                message = "在线授权执行时异常";
                break;
            case -4:
                message = "在线授权中断异常";
                break;
            case -3:
                message = "在线合成停止失败";
                break;
            case -2:
                message = "在线合成请求失败";
                break;
            case -1:
                message = "在线引擎授权失败";
                break;
            default:
                break;
        }

        // Never returns null; every path leaves a message set.
        return message;
    }

    public synchronized boolean reportError(int errorCode, String utteranceId, TtsListener listener) {
        boolean result = false;
        // Zero and positive codes count as success: no ErrorInfo2 is built and false is returned.
        if (errorCode < 0) {
            // For example, reportError(-400, "u1", l) builds ErrorInfo2(-400, the
            // TTS-not-initialized text) and returns l.onError("u1", that info).
            final ErrorInfo2 errorInfo = new ErrorInfo2(errorCode, getErrorMessage(errorCode));
            // A null listener also yields false, so the caller gets the same answer as from a
            // listener that returned false.
            if (null != listener)
                result = listener.onError(utteranceId, errorInfo);
        }

        return result;
    }

}
