/*
 * Stores environment protobuf messages as files and reads them back for sending, keyed by session
 * rather than by day and request. writeOneReq appends every sent-side message to one Requests.log
 * under /Sent/EnvironmentRequest, and getAllReq reads from a sessionId subdirectory, stamps each
 * message and then clears the directory. writeUnsentReq gives each message its own directory named
 * after its currentTime, and getUnsentReq deletes that directory once the message is read.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.EnvironmentRequestProto.EnvironmentRequest;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 环境信息读取/写入工具类。 未注明类型的函数均操作了Requests.log文件。
 *
 */
public class EnvUtil extends MessageUtil {
    final private static String TAG = "AgnesTracker_EnvUtil";

    private EnvUtil() {
        // 静态类，不用实例化
    }

    /**
     * 获取所有环境信息。
     *
     * @param sessionId 环境信息sessionId
     * @return 环境信息列表
     */
    public static List<EnvironmentRequest> getAllReq(String sessionId) {
        List<EnvironmentRequest> ret = new ArrayList<>();
        // sessionId is joined with no check, so a null id gives the path
        // /Sent/EnvironmentRequest/null.
        String subDir = "/Sent/EnvironmentRequest/" + sessionId;

        if (!isFileExsited(subDir)) {
            // 目录未生成
            return ret;
        }

        List<byte[]> reqs = getReq(subDir);
        if (reqs == null || reqs.isEmpty()) {
            // 未读到
            return ret;
        }

        for (byte[] bs : reqs) {
            try {
                EnvironmentRequest.Builder req = EnvironmentRequest.newBuilder(EnvironmentRequest.parseFrom(bs));
                Property.Builder prop = Property.newBuilder().setKey("send_time")
                        .setValue(Long.toString(System.currentTimeMillis()));
                // Replaces the first property with send_time set to now. A message with no
                // properties throws here and is logged and skipped.
                req.setProps(0, prop);
                ret.add(req.build());
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
            }
        }

        // Called once after the loop, also when some entries failed to parse.
        clearFile(subDir, false);

        return ret;
    }

    /**
     * 获取所有环境信息文件名。
     *
     * @return 环境信息日志文件名列表
     */
    public static List<String> getAllReqFile() {
        // Lists the top sent directory, the same one writeOneReq writes to.
        String subDir = "/Sent/EnvironmentRequest";

        return getReqFiles(subDir);
    }

    /**
     * 获取未发送的环境信息。
     *
     * @param sessionId 环境信息sessionId
     * @return 环境信息
     */
    public static List<EnvironmentRequest> getUnsentReq(String sessionId) {
        List<EnvironmentRequest> ret = new ArrayList<>();
        String subDir = "/Unsent/EnvironmentRequest/" + sessionId;

        if (!isFileExsited(subDir)) {
            // 目录未生成
            return ret;
        }

        // Uses the done-aware reader on Requests.log, where getAllReq calls getReq.
        List<byte[]> reqs = getReqWithDone(subDir, "Requests.log");
        if (reqs == null || reqs.isEmpty()) {
            // 未读到
            return ret;
        }

        for (byte[] bs : reqs) {
            try {
                EnvironmentRequest.Builder req = EnvironmentRequest.newBuilder(EnvironmentRequest.parseFrom(bs));
                Property.Builder prop = Property.newBuilder().setKey("send_time")
                        .setValue(Long.toString(System.currentTimeMillis()));
                req.setProps(0, prop);
                EnvironmentRequest data = req.build();
                ret.add(data);
                // Finds the message's own directory again from its currentTime, e.g. 42 gives
                // /Unsent/EnvironmentRequest/42, the path writeUnsentReq built.
                deleteDir("/Unsent/EnvironmentRequest/" + Long.toString(data.getCurrentTime()), false);
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
            }
        }

        return ret;
    }

    /**
     * 获取未发送的环境信息文件名。
     *
     * @return 环境信息日志文件名列表
     */
    public static List<String> getUnsentReqFile() {
        String subDir = "/Unsent/EnvironmentRequest";

        return getReqFiles(subDir);
    }

    /**
     * 写入所有的环境信息。
     *
     * @param reqs 环境信息列表
     */
    public static void writeAllReq(List<EnvironmentRequest> reqs) {
        // Writes one message at a time, so a failure is logged and the others are still written.
        for (EnvironmentRequest r : reqs) {
            writeOneReq(r);
        }
    }

    /**
     * 写入一个环境信息。
     *
     * @param req 环境信息
     */
    public static void writeOneReq(EnvironmentRequest req) {
        try {
            byte[] bs = req.toByteArray();
            // There is no session segment here, so every message goes into the same Requests.log.
            String subDir = "/Sent/EnvironmentRequest";
            writeReq(subDir, "Requests.log", bs, false);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", e);
        }
    }

    /**
     * 写入一个未发送的环境信息。
     *
     * @param req 环境信息
     */
    public static void writeUnsentReq(EnvironmentRequest req) {
        try {
            byte[] bs = req.toByteArray();
            String subDir = "/Unsent/EnvironmentRequest/" + Long.toString(req.getCurrentTime());
            // Passes true as the last flag, where writeOneReq passes false.
            writeReq(subDir, "Requests.log", bs, true);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", e);
        }
    }
}
