// Stand-in for the car link transport com.hcws.micar.kernel.jni.JniTransport (native, not served).
// The phone side keeps what the app sends (commands, custom data) and holds the listeners the SDK
// registers; the car side (carConnect, carSendDeviceInfo, carSendCustomData, carSendKey,
// carSendAudio, carSays, carDisconnect) lets a run or test act as the head unit. The car's
// microphone is a device: carSays(text) sends an utterance as 20 ms frames of 16 kHz 16-bit audio
// (640 bytes) that carry the text's UTF-8 bytes, the last frame filled up with silence (zero
// bytes); the recognizer stand-in reading the speech stream takes those bytes as the heard text.
package com.hcws.micar.kernel.jni;

import android.content.Context;

import com.ralterel.sdk.SdkManager;
import com.ralterel.sdk.base.ProtocolDataHandler;
import com.ralterel.sdk.data.CarNaviRemoteDataListener;
import com.ralterel.sdk.data.DeviceInfo;
import com.ralterel.sdk.data.HandlerKeyboardControl;
import com.ralterel.sdk.data.HandlerStreamData;
import com.ralterel.sdk.data.KeyboardRemoteControlListener;
import com.ralterel.sdk.data.OnAudioRecordListener;
import com.ralterel.sdk.model.ProtocolData;
import com.ralterel.sdk.model.ProtocolHeader;
import com.ralterel.sdk.update.UpdateHandler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JniTransport {
    private static final int AUDIO_FRAME = 640;
    private static JniTransport current;

    private final HandlerKeyboardControl keyboardControl = new HandlerKeyboardControl();
    private final HandlerStreamData streamData;
    private final UpdateHandler updateHandler;
    private CarNaviRemoteDataListener listener;
    private boolean initialised;

    /** Commands the app sent, each {cmd, wparam, lparam}. */
    public final List<int[]> sentCommands = new ArrayList<int[]>();
    /** Custom data the app sent, each trimmed to its length. */
    public final List<byte[]> sentCustomData = new ArrayList<byte[]>();

    public JniTransport(Context context) {
        streamData = new HandlerStreamData(context, this);
        updateHandler = new UpdateHandler(context, this);
    }

    /** The transport the SDK holds, for the car side. */
    public static synchronized JniTransport getCurrent() {
        return current;
    }

    public void initTransport() {
        initialised = true;
        synchronized (JniTransport.class) {
            current = this;
        }
    }

    public void uninitTransport() {
        initialised = false;
    }

    public void release() {
        synchronized (JniTransport.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    public void setPhysicalKeyEventListener(CarNaviRemoteDataListener listener) {
        this.listener = listener;
    }

    public void setAudioRecordListener(OnAudioRecordListener listener) {
        streamData.setOnAudioRecordListener(listener);
    }

    public void setKeyboardLitener(KeyboardRemoteControlListener listener) {
        keyboardControl.setKeyboardLitener(listener);
    }

    public synchronized void notifyCommand(int cmd, int wparam, int lparam) {
        if (initialised) {
            sentCommands.add(new int[]{cmd, wparam, lparam});
        }
    }

    public synchronized void notifyCustomData(int type, byte[] data, int len) {
        if (initialised) {
            byte[] copy = new byte[len];
            System.arraycopy(data, 0, copy, 0, len);
            sentCustomData.add(copy);
        }
    }

    // ---- the car's side ----

    public void carConnect() {
        if (listener != null) {
            listener.NotifyConnectStatus(SdkManager.LINK_CONNECTED);
        }
    }

    public void carDisconnect() {
        if (listener != null) {
            listener.NotifyConnectStatus(SdkManager.LINK_DISCONNECTED);
        }
    }

    public void carSendDeviceInfo(DeviceInfo info) {
        if (listener != null) {
            listener.onDeviceInfo(info);
        }
    }

    /**
     * A packet from the car: upgrade requests go to the update handler, control packets to the
     * keyboard handler, anything else to the SDK listener as raw data.
     */
    public void carSendCustomData(byte[] packet) {
        ProtocolData data = new ProtocolDataHandler().getProtocolData(packet);
        short appId = data.getProtocolHeader().getAppId();
        if (appId == ProtocolHeader.APP_UPGRADE) {
            updateHandler.receiveUpdateString(new String(data.getValidData()));
        } else if (appId == ProtocolHeader.APP_CONTROL) {
            keyboardControl.controlData(data.getValidData());
        } else if (listener != null) {
            listener.remoteDataListener(packet, packet.length);
        }
    }

    /** A knob/key code from the car, sent as a control packet (little-endian int). */
    public void carSendKey(int code) {
        ProtocolHeader header = new ProtocolHeader();
        header.setAppId(ProtocolHeader.APP_CONTROL);
        header.setTotalNum((short) 1);
        header.setPacketIndex((short) 1);
        header.setType(ProtocolHeader.TYPE_DATA);
        header.setContentLen(4);
        header.setExtend(new byte[8]);
        ProtocolData data = new ProtocolData();
        data.setProtocolHeader(header);
        data.setValidData(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(code).array());
        carSendCustomData(new ProtocolDataHandler().getProtocolData(data));
    }

    /** A chunk of the car microphone's audio. */
    public void carSendAudio(byte[] chunk) {
        streamData.receiveAudioRecordData(chunk);
    }

    /** The car's microphone hears a text: its bytes go out as audio frames. */
    public void carSays(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i += AUDIO_FRAME) {
            byte[] frame = new byte[AUDIO_FRAME];
            System.arraycopy(bytes, i, frame, 0, Math.min(AUDIO_FRAME, bytes.length - i));
            carSendAudio(frame);
        }
    }
}
