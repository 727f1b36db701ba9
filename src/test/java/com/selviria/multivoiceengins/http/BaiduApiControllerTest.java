package com.selviria.multivoiceengins.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.speech.VoiceRecognitionService;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.http.base.ResultCallback;
import com.selviria.multivoiceengins.http.config.ErrorCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.subscriptions.CompositeSubscription;
import servers.AnalysisServer;

@RunWith(RobolectricTestRunner.class)
public class BaiduApiControllerTest {
    private AnalysisServer analysis;

    @Before
    public void startServer() throws Exception {
        analysis = AnalysisServer.start(0);
        System.setProperty("voice.analysis.url", analysis.getBaseUrl());
    }

    @After
    public void stopServer() {
        analysis.stop();
    }

    /** The recogniser's answer for the text, sent to the analysis server; the outcome as text. */
    private static String recognize(String text) throws InterruptedException {
        final String[] outcome = new String[1];
        String originResult = VoiceRecognitionService.resultsFor(text).getString("origin_result");
        BaiduApiController.getInstance().recognize(new CompositeSubscription(), originResult,
                RuntimeEnvironment.getApplication(), new ResultCallback<STTResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorCode e) {
                        outcome[0] = "error " + e.getCode();
                    }

                    @Override
                    public void onNext(STTResult r) {
                        outcome[0] = r.getDomain() + "/" + r.getIntent() + " " + r.getKey1() + " | " + r.getKey2();
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome[0];
    }

    @Test
    public void eachRoutedDomainComesBackAsItsSttResult() throws Exception {
        String[][] cases = {
                {"播放周杰伦的稻香", "music/play 稻香 | 周杰伦"},
                {"导航去天安门", "map/route  | 天安门"},
                {"回家", "map/route_home 回家 | null"},
                {"打电话给张三", "telephone/call 张三 | "},
                {"打开设置", "app/open 设置 | com.android.settings"},
                {"第三个", "instruction/select 3 | null"},
                {"取消", "cmd/cancel custom_instruction | null"},
                {"调频97.4", "radio/tune fm | 97.4"},
                {"空调温度调到26度", "vehicle_instruction/set_ac 空调 | temp-26"},
                {"附近的希尔顿酒店", "map/nearby  | 希尔顿酒店"},
                {"找希尔顿酒店", "hotel/search 希尔顿酒店 | "},
                {"今天天气怎么样", "null/null null | null"},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], recognize(c[0]));
        }
    }

    @Test
    public void playRadioLooksTheStationUpWhereTheCarIs() throws Exception {
        String outcome = recognize("收听交通广播");
        assertTrue(outcome, outcome.startsWith("radio/tune_list {"));
        assertTrue(outcome, outcome.contains("\"city\":\"北京市\",\"fm\":103.9"));
        assertTrue(outcome, outcome.endsWith(" | 交通广播"));
    }

    @Test
    public void refusedRequestsEndInTheirErrorCodes() throws Exception {
        assertEquals("error " + ErrorCode.UNKNOWN.getCode(), recognize(""));
        assertEquals("error " + ErrorCode.NETWORK_ERROR.getCode(), recognize("收听不存在电台"));
    }
}
