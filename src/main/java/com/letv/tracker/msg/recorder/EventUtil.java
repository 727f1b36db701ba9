/*
 * Stores user-operation protobuf messages under a day index and a request index and reads them
 * back for sending. writeOneReq appends sent-side messages to Requests.log, and getAllReq reads
 * from a sceneId subdirectory below that, stamps each message and clears the directory.
 * writeUnsentReq puts each message in a directory named after its currentTime, and getUnsentReq
 * deletes that directory after reading each message. Parse and write failures are caught and
 * logged rather than thrown.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.EventRequestProto.EventRequest;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户操作消息读取/写入工具类。 未注明类型的函数均操作了Requests.log文件。
 *
 */
public class EventUtil extends MessageUtil {
    final private static String TAG = "AgnesTracker_EventUtil";

    private EventUtil() {
        // 静态类，不用实例化
    }

    /**
     * 获取所有用户操作消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param sceneId  第几个 sceneId
     * @return 用户操作消息
     */
    public static List<EventRequest> getAllReq(int dayIndex, int reqIndex, String sceneId) {
        List<EventRequest> ret = new ArrayList<>();
        // sceneId is a further segment below writeOneReq's directory, e.g. day 2, request 0, scene
        // "s1" gives /Sent/EventRequest/2/0/s1.
        String subDir = String.format("/Sent/EventRequest/%d/%d/%s", dayIndex, reqIndex, sceneId);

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
                // Parsed messages are immutable, so a builder copy is edited instead.
                EventRequest.Builder req = EventRequest.newBuilder(EventRequest.parseFrom(bs));
                Property.Builder prop = Property.newBuilder().setKey("send_time")
                        .setValue(Long.toString(System.currentTimeMillis()));
                // Overwrites property 0 with the current time. With no properties this throws, and
                // the message is logged and dropped.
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
     * 获取所有用户操作消息文件名。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @return 用户操作日志文件名列表
     */
    public static List<String> getAllReqFile(int dayIndex, int reqIndex) {
        // This is the same directory that writeOneReq appends to.
        String subDir = String.format("/Sent/EventRequest/%d/%d", dayIndex, reqIndex);

        return getReqFiles(subDir);
    }

    /**
     * 获取未发送的用户操作消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param sceneId  第几个 sceneId
     * @return 用户操作消息
     */
    public static List<EventRequest> getUnsentReq(int dayIndex, int reqIndex, String sceneId) {
        List<EventRequest> ret = new ArrayList<>();
        // Uses the same sceneId segment as getAllReq, under the unsent tree.
        String subDir = String.format("/Unsent/EventRequest/%d/%d/%s", dayIndex, reqIndex, sceneId);

        if (!isFileExsited(subDir)) {
            // 目录未生成
            return ret;
        }

        // Done-aware read of Requests.log, not the getReq used for sent messages.
        List<byte[]> reqs = getReqWithDone(subDir, "Requests.log");
        if (reqs == null || reqs.isEmpty()) {
            // 未读到
            return ret;
        }

        for (byte[] bs : reqs) {
            try {
                EventRequest.Builder req = EventRequest.newBuilder(EventRequest.parseFrom(bs));
                Property.Builder prop = Property.newBuilder().setKey("send_time")
                        .setValue(Long.toString(System.currentTimeMillis()));
                req.setProps(0, prop);
                EventRequest data = req.build();
                ret.add(data);
                // The directory removed is keyed by currentTime, e.g. 42 gives
                // /Unsent/EventRequest/d/r/42, which matches writeUnsentReq's layout. It is
                // computed for each message after that message has been added.
                deleteDir(String.format("/Unsent/EventRequest/%d/%d/%s", dayIndex, reqIndex, Long.toString(data.getCurrentTime())), false);
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
            }
        }

        return ret;
    }

    /**
     * 获取未发送的用户操作消息文件名。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @return 用户操作消息日志文件名列表
     */
    public static List<String> getUnsentReqFile(int dayIndex, int reqIndex) {
        // Lists names directly under the day and request directory.
        String subDir = String.format("/Unsent/EventRequest/%d/%d", dayIndex, reqIndex);

        return getReqFiles(subDir);
    }

    /**
     * 写入所有用户操作消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param reqs     用户操作消息列表
     */
    public static void writeAllReq(int dayIndex, int reqIndex, List<EventRequest> reqs) {
        // One write per message; a failing one is logged and the loop continues.
        for (EventRequest r : reqs) {
            writeOneReq(dayIndex, reqIndex, r);
        }
    }

    /**
     * 写入一个用户操作消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param req      用户操作消息
     */
    public static void writeOneReq(int dayIndex, int reqIndex, EventRequest req) {
        try {
            byte[] bs = req.toByteArray();
            // There is no scene segment, so all messages for a day and request share one
            // Requests.log.
            String subDir = String.format("/Sent/EventRequest/%d/%d", dayIndex, reqIndex);
            writeReq(subDir, "Requests.log", bs, false);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", e);
        }
    }

    /**
     * 写入一个未发送的用户操作消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param req      用户操作消息
     */
    public static void writeUnsentReq(int dayIndex, int reqIndex, EventRequest req) {
        try {
            byte[] bs = req.toByteArray();
            String subDir = String.format("/Unsent/EventRequest/%d/%d/%s", dayIndex, reqIndex, Long.toString(req.getCurrentTime()));
            // Passes true as the last flag, unlike writeOneReq, which passes false.
            writeReq(subDir, "Requests.log", bs, true);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", e);
        }
    }
}
