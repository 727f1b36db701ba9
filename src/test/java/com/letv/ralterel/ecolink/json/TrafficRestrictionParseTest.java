package com.letv.ralterel.ecolink.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrafficRestrictionParseTest {

    @Test
    public void joinsTheFirstTwoRulesOfASuccessfulAnswer() {
        String answer = "{\"errno\":\"10000\",\"data\":[{\"date\":\"2026-12-17\",\"rule\":[\"3\",\"8\",\"x\"]}]}";
        assertEquals("3/8", TrafficRestrictionParse.parseTrafficInfo(answer));
    }

    @Test
    public void otherErrnoShortRulesAndBadJsonGiveNull() {
        assertNull(TrafficRestrictionParse.parseTrafficInfo("{\"errno\":\"20001\",\"data\":[{\"rule\":[\"3\",\"8\"]}]}"));
        assertNull(TrafficRestrictionParse.parseTrafficInfo("{\"errno\":\"10000\",\"data\":[{\"rule\":[\"3\"]}]}"));
        assertNull(TrafficRestrictionParse.parseTrafficInfo("not json"));
    }
}
