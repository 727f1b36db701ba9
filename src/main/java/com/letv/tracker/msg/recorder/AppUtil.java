/*
 * Stores app-usage protobuf messages as files under a day index and a request index and reads them
 * back for sending. On the sent side, writeOneReq appends messages to Requests.log, and getAllReq
 * later reads, stamps and clears them. Each unsent message goes by writeUnsentReq into its own
 * directory named after its currentTime, and getUnsentReq deletes that directory as each message
 * is taken. The file helpers all come from MessageUtil, and both read paths overwrite the first
 * property of every message with a send_time equal to the read time.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.AppRequestProto.AppRequest;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个APP中用户操作的消息读取/写入工具类。
 *
 */
public class AppUtil extends MessageUtil {
    final private static String TAG = "AgnesTracker_AppUtil";

    private AppUtil() {
        // 静态类，不用实例化
    }

    /**
     * 获取所有App用户操作消息。
     *
     * @param dayIndex     某个T对应的具体日期
     * @param reqIndex     某个日期中的某次Request
     * @param appId        AppId
     * @return App消息
     */
    public static List<AppRequest> getAllReq(int dayIndex, int reqIndex, String appId) {
        List<AppRequest> ret = new ArrayList<>();
        // appId is an extra path segment below the directory writeOneReq writes into, e.g. day 3,
        // request 1, app "a" gives /Sent/AppRequest/3/1/a.
        String subDir = String.format("/Sent/AppRequest/%d/%d/%s", dayIndex, reqIndex, appId);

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
                // Parsed messages cannot be changed, so a builder copy is made to edit the
                // property.
                AppRequest.Builder req = AppRequest.newBuilder(AppRequest.parseFrom(bs));
                Property.Builder prop = Property.newBuilder().setKey("send_time")
                        .setValue(Long.toString(System.currentTimeMillis()));
                // Overwrites property 0 with send_time. A message without properties makes this
                // throw, and the catch below logs it and drops it.
                req.setProps(0, prop);
                ret.add(req.build());
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
            }
        }

        // Called once after the loop, even if some entries failed to parse.
        clearFile(subDir, false);

        return ret;
    }

    /**
     * 获取所有App用户操作消息日志文件名称。
     *
     * @param dayIndex     某个T对应的具体日期
     * @param reqIndex     某个日期中的某次Request
     * @return App消息日志文件名列表
     */
    public static List<String> getAllReqFile(int dayIndex, int reqIndex) {
        String subDir = String.format("/Sent/AppRequest/%d/%d", dayIndex, reqIndex);

        // Lists file names under the day and request directory, with no app segment.
        return getReqFiles(subDir);
    }

    /**
     * 获取未发送的App用户操作消息。
     *
     * @param dayIndex     某个T对应的具体日期
     * @param reqIndex     某个日期中的某次Request
     * @param appId        AppId
     * @return App消息
     */
    public static List<AppRequest> getUnsentReq(int dayIndex, int reqIndex, String appId) {
        List<AppRequest> ret = new ArrayList<>();
        String subDir = String.format("/Unsent/AppRequest/%d/%d/%s", dayIndex, reqIndex, appId);

        if (!isFileExsited(subDir)) {
            // 目录未生成
            return ret;
        }

        // Reads Requests.log through the done-aware reader, unlike getAllReq, which uses getReq.
        List<byte[]> reqs = getReqWithDone(subDir, "Requests.log");
        if (reqs == null || reqs.isEmpty()) {
            // 未读到
            return ret;
        }

        for (byte[] bs : reqs) {
            try {
                AppRequest.Builder req = AppRequest.newBuilder(AppRequest.parseFrom(bs));
                Property.Builder prop = Property.newBuilder().setKey("send_time")
                        .setValue(Long.toString(System.currentTimeMillis()));
                req.setProps(0, prop);
                AppRequest data = req.build();
                ret.add(data);
                // Removes the directory writeUnsentReq created for this message, found again from
                // its currentTime, e.g. 42 gives /Unsent/AppRequest/d/r/42.
                deleteDir(String.format("/Unsent/AppRequest/%d/%d/%s", dayIndex, reqIndex, Long.toString(data.getCurrentTime())), false);
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
            }
        }

        return ret;
    }

    /**
     * 获取未发送的App用户操作消息日志文件名称。
     *
     * @param dayIndex     某个T对应的具体日期
     * @param reqIndex     某个日期中的某次Request
     * @return App消息日志文件名列表
     */
    public static List<String> getUnsentReqFile(int dayIndex, int reqIndex) {
        String subDir = String.format("/Unsent/AppRequest/%d/%d", dayIndex, reqIndex);

        return getReqFiles(subDir);
    }

    /**
     * 写入所有App用户操作消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param reqs     App消息列表
     */
    public static void writeAllReq(int dayIndex, int reqIndex, List<AppRequest> reqs) {
        // Each message is written on its own, so if one fails it is logged and the rest are still
        // written.
        for (AppRequest r : reqs) {
            writeOneReq(dayIndex, reqIndex, r);
        }
    }

    /**
     * 写入一个App用户操作消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param req      App消息
     */
    public static void writeOneReq(int dayIndex, int reqIndex, AppRequest req) {
        try {
            byte[] bs = req.toByteArray();
            String subDir = String.format("/Sent/AppRequest/%d/%d", dayIndex, reqIndex);
            writeReq(subDir, "Requests.log", bs, false);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", e);
        }
    }

    /**
     * 写入一个未发送的App用户操作消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param req      App消息
     */
    public static void writeUnsentReq(int dayIndex, int reqIndex, AppRequest req) {
        try {
            byte[] bs = req.toByteArray();
            String subDir = String.format("/Unsent/AppRequest/%d/%d/%s", dayIndex, reqIndex, Long.toString(req.getCurrentTime()));
            // Passes true as the last flag, where the sent-side writes pass false.
            writeReq(subDir, "Requests.log", bs, true);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", e);
        }
    }
}
