package com.ralterel.sdk.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ralterel.sdk.model.ProtocolData;
import com.ralterel.sdk.model.ProtocolHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.BufferUnderflowException;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDataHandlerTest {

    @Test
    public void headerAndBodyComeBackAsEncoded() {
        ProtocolHeader header = new ProtocolHeader();
        header.setAppId(ProtocolHeader.APP_UPGRADE);
        header.setTotalNum((short) 2);
        header.setPacketIndex((short) 1);
        header.setType(ProtocolHeader.TYPE_STRING);
        header.setContentLen(3);
        header.setExtend(new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        ProtocolData packet = new ProtocolData();
        packet.setProtocolHeader(header);
        packet.setValidData(new byte[]{'a', 'b', 'c'});

        byte[] bytes = new ProtocolDataHandler().getProtocolData(packet);
        assertEquals(24, bytes.length);
        assertArrayEquals(new byte[]{(byte) 0xff, (byte) 0xee, 1, 0, 2, 0, 1, 0, 1, 3, 0, 0, 0},
                java.util.Arrays.copyOf(bytes, 13));

        ProtocolData back = new ProtocolDataHandler().getProtocolData(bytes);
        ProtocolHeader h = back.getProtocolHeader();
        assertEquals(ProtocolHeader.APP_UPGRADE, h.getAppId());
        assertEquals(2, h.getTotalNum());
        assertEquals(1, h.getPacketIndex());
        assertEquals(ProtocolHeader.TYPE_STRING, h.getType());
        assertEquals(3, h.getContentLen());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, h.getExtend());
        assertArrayEquals(new byte[]{'a', 'b', 'c'}, back.getValidData());
    }

    @Test(expected = BufferUnderflowException.class)
    public void bodyShorterThanItsLengthIsRejected() {
        byte[] bytes = new byte[22];
        bytes[9] = 5;
        new ProtocolDataHandler().getProtocolData(bytes);
    }
}
