/*
 * Stores music-play protobuf messages as files under a day index and a request index and reads
 * them back for sending. writeOneReq appends sent-side messages to Requests.log, and getAllReq
 * reads a sceneId subdirectory beneath it, stamps each message with send_time and then clears it.
 * writeUnsentReq gives each unsent message its own directory named after its currentTime, which
 * getUnsentReq deletes as each message is read. Parse and write failures are caught and logged,
 * and the affected message is skipped.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.MusicPlayRequestProto.MusicPlayRequest;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放消息读取/写入工具类。 未注明类型的函数均操作了Requests.log文件。
 *
 */
public class MusicPlayUtil extends MessageUtil {
    final private static String TAG = "AgnesTracker_MusicPlayUtil";

    private MusicPlayUtil() {
        // 静态类，不用实例化
    }

    /**
     * 获取所有音频播放消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param sceneId  第几个 sceneId
     * @return 音频播放消息
     */
    public static List<MusicPlayRequest> getAllReq(int dayIndex, int reqIndex, String sceneId) {
        // Stays empty when the directory is missing or nothing is read.
        List<MusicPlayRequest> ret = new ArrayList<>();
        // sceneId adds a segment below writeOneReq's directory, e.g. day 5, request 2, scene "m"
        // gives /Sent/MusicPlayRequest/5/2/m.
        String subDir = String.format("/Sent/MusicPlayRequest/%d/%d/%s", dayIndex, reqIndex, sceneId);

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
                // A builder copy is made because the parsed message cannot be changed.
                MusicPlayRequest.Builder req = MusicPlayRequest.newBuilder(MusicPlayRequest.parseFrom(bs));
                Property.Builder prop = Property.newBuilder().setKey("send_time")
                        .setValue(Long.toString(System.currentTimeMillis()));
                // Sets property 0 to send_time, using the read time in milliseconds. A message
                // holding no properties throws here and is logged and dropped.
                req.setProps(0, prop);
                ret.add(req.build());
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
            }
        }

        // Runs once after the loop, including when some entries failed to parse.
        clearFile(subDir, false);

        return ret;
    }

    /**
     * 获取所有音频播放消息文件名。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @return 音频播放日志文件名列表
     */
    public static List<String> getAllReqFile(int dayIndex, int reqIndex) {
        // Lists the directory that writeOneReq appends to.
        String subDir = String.format("/Sent/MusicPlayRequest/%d/%d", dayIndex, reqIndex);

        return getReqFiles(subDir);
    }

    /**
     * 获取未发送的音频播放消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param sceneId  第几个 sceneId
     * @return 音频播放消息
     */
    public static List<MusicPlayRequest> getUnsentReq(int dayIndex, int reqIndex, String sceneId) {
        List<MusicPlayRequest> ret = new ArrayList<>();
        // Uses the same sceneId segment as getAllReq, under the unsent tree.
        String subDir = String.format("/Unsent/MusicPlayRequest/%d/%d/%s", dayIndex, reqIndex, sceneId);

        if (!isFileExsited(subDir)) {
            // 目录未生成
            return ret;
        }

        // Reads Requests.log through the done-aware helper rather than getReq.
        List<byte[]> reqs = getReqWithDone(subDir, "Requests.log");
        if (reqs == null || reqs.isEmpty()) {
            // 未读到
            return ret;
        }

        for (byte[] bs : reqs) {
            try {
                MusicPlayRequest.Builder req = MusicPlayRequest.newBuilder(MusicPlayRequest.parseFrom(bs));
                Property.Builder prop = Property.newBuilder().setKey("send_time")
                        .setValue(Long.toString(System.currentTimeMillis()));
                req.setProps(0, prop);
                MusicPlayRequest data = req.build();
                ret.add(data);
                // Removes the per-message directory that writeUnsentReq made, rebuilt from
                // currentTime, e.g. 42 gives /Unsent/MusicPlayRequest/d/r/42.
                deleteDir(String.format("/Unsent/MusicPlayRequest/%d/%d/%s", dayIndex, reqIndex, Long.toString(data.getCurrentTime())), false);
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "Failed to parse message from file.", e);
            }
        }

        return ret;
    }

    /**
     * 获取未发送的音频播放消息文件名。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @return 音频播放日志文件名列表
     */
    public static List<String> getUnsentReqFile(int dayIndex, int reqIndex) {
        // Lists names under the unsent day and request directory.
        String subDir = String.format("/Unsent/MusicPlayRequest/%d/%d", dayIndex, reqIndex);

        return getReqFiles(subDir);
    }

    /**
     * 写入音频播放消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param reqs     音频播放消息列表
     */
    public static void writeAllReq(int dayIndex, int reqIndex, List<MusicPlayRequest> reqs) {
        // Writes each message separately, so one that fails is logged and the rest continue.
        for (MusicPlayRequest r : reqs) {
            writeOneReq(dayIndex, reqIndex, r);
        }
    }

    /**
     * 写入音频播放消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param req      音频播放消息
     */
    public static void writeOneReq(int dayIndex, int reqIndex, MusicPlayRequest req) {
        try {
            byte[] bs = req.toByteArray();
            // All messages for a day and request go into one Requests.log, with no scene segment.
            String subDir = String.format("/Sent/MusicPlayRequest/%d/%d", dayIndex, reqIndex);
            writeReq(subDir, "Requests.log", bs, false);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", e);
        }
    }

    /**
     * 写入一个未发送的音频播放消息。
     *
     * @param dayIndex 某个T对应的具体日期
     * @param reqIndex 某个日期中的某次Request
     * @param req      音频播放消息
     */
    public static void writeUnsentReq(int dayIndex, int reqIndex, MusicPlayRequest req) {
        try {
            byte[] bs = req.toByteArray();
            String subDir = String.format("/Unsent/MusicPlayRequest/%d/%d/%s", dayIndex, reqIndex, Long.toString(req.getCurrentTime()));
            // Passes true as the last flag, where writeOneReq passes false.
            writeReq(subDir, "Requests.log", bs, true);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to write message to file.", e);
        }
    }
}
