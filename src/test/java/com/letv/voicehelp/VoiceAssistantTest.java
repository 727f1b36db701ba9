package com.letv.voicehelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.AttributionSource;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.speech.IRecognitionListener;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import com.baidu.speech.VoiceRecognitionService;
import car.CarAirConditioner;
import car.CarRadio;

import com.hcws.micar.kernel.jni.JniTransport;
import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.receiver.CarLinkListener;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.voicehelp.cfg.Constant;
import com.letv.voicehelp.utils.CacheUtils;
import com.letv.voicehelp.utils.SearchHelper;
import com.ralterel.sdk.NotifyCommand;
import com.ralterel.sdk.SdkManager;
import com.selviria.multivoiceengins.engine.Config;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import servers.AnalysisServer;
import servers.MusicQueryServer;

/**
 * The voice assistant from the app's start: the speech service bound as EcoApplication binds it, the
 * launcher, the voice key, then an utterance heard by the recognizer and its action in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {
    private Application app;
    private AnalysisServer analysis;
    private MusicQueryServer music;
    private ActivityController<MainActivity> launcher;
    private MainActivity home;
    private Intent listening;

    /** EcoApplication.onCreate binds the speech service: Robolectric binds the app's real service. */
    @BeforeClass
    public static void bindRealServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void bindNoServices() {
        System.clearProperty("robolectric.bindRealServices");
    }

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        analysis = AnalysisServer.start(0);
        System.setProperty("voice.analysis.url", analysis.getBaseUrl());
        music = MusicQueryServer.start(0);
        System.setProperty("voice.music.url", music.getBaseUrl() + "/api/v2/query/");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // No car is linked (state another test's car link may have left set).
        Config.isConnectedVehicle = false;
        idle();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launcher = Robolectric.buildActivity(MainActivity.class, launch).setup();
        home = launcher.get();
    }

    @After
    public void stop() {
        // Lets the speaker finish what it was given: the speech stand-ins outlive the test.
        idle();
        if (home.getVoicePopup() != null && home.getVoicePopup().isShowing()) {
            home.getVoicePopup().dismiss();
            idle();
        }
        analysis.stop();
        music.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the voice key: its broadcast starts the launcher, which shows the assistant. */
    private void pressVoiceKey() {
        app.sendBroadcast(new Intent("com.letv.voice.start"));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        launcher.newIntent(started);
        idle();
        assertTrue(home.getVoicePopup().isShowing());
        assertTrue(SearchHelper.popupShowing);
    }

    /** The recognizer of the session the assistant started: the engine starts it on its own thread. */
    private ShadowSpeechRecognizer nextSession() throws Exception {
        waitFor("a recognition session", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null
                        && listening != shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
            }
        });
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        listening = recognizer.getLastRecognizerIntent();
        return recognizer;
    }

    private static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(what, done.call());
    }

    /** Speaks to the recognizer the assistant started, then waits until the app has acted. */
    private void say(String text, Callable<Boolean> done) throws Exception {
        ShadowSpeechRecognizer recognizer = nextSession();
        recognizer.triggerOnReadyForSpeech(new Bundle());
        recognizer.triggerOnResults(VoiceRecognitionService.resultsFor(text));
        waitFor(text, done);
    }

    @Test
    public void goingHomeByVoiceOpensTheMapOnTheSavedAddress() throws Exception {
        CacheUtils.getInstance(app).putString(Constant.SpConstant.HOME_ADDR, "天安门,39.908692,116.397477");
        pressVoiceKey();
        say("回家", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.isInNav();
            }
        });
        idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.map_frame).getVisibility());
        assertFalse(home.getVoicePopup().isShowing());
        assertFalse(SearchHelper.popupShowing);
    }

    @Test
    public void aSongAskedForByNameIsFoundAndPlayedByTheAppsPlayer() throws Exception {
        pressVoiceKey();
        say("播放稻香", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EcoApplication.LeGlob.getPlayer().getPlaybackQueue().getMediaList() != null;
            }
        });
        assertEquals("稻香", EcoApplication.LeGlob.getPlayer().getPlaybackQueue().getMediaList().get(0).NAME);
        assertEquals("周杰伦", EcoApplication.LeGlob.getPlayer().getPlaybackQueue().getMediaList().get(0).AUTHOR);
    }
    /** The device's contacts: phone rows as the contacts provider answers them. */
    public static class Contacts extends ContentProvider {
        static final String[][] ROWS = {{"1", "张三", "13800138000", "zhang san"}, {"1", "张三", "010-65001234", "zhang san"},
                {"2", "李四", "13900139000", "li si"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                cursor.addRow(new Object[]{row[0], row[1], row[2], ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, row[3]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void callingAContactByNameListsTheirNumbersAndCallsThePickedOne() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        pressVoiceKey();
        final ListView list = (ListView) home.getVoicePopup().getContentView().findViewById(com.letv.voicehelp.R.id.lv_listview);
        say("打电话给张三", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE && list.getCount() == 2;
            }
        });
        say("第2个", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent started = shadowOf(app).peekNextStartedActivity();
                return started != null && Intent.ACTION_CALL.equals(started.getAction());
            }
        });
        assertEquals("tel:010-65001234", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPlaceListPagesOnAndExitClosesTheAssistant() throws Exception {
        List<PoiItem> added = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            added.add(new PoiItem("便利店" + i, "北京市东城区" + i + "号", "", "060200", "北京市",
                    new LatLonPoint(39.908692 + i * 0.001, 116.397477)));
        }
        PoiSearch.PLACES.addAll(added);
        try {
            pressVoiceKey();
            final RadioGroup points = (RadioGroup) home.getVoicePopup().getContentView()
                    .findViewById(com.letv.voicehelp.R.id.ll_page_point);
            say("附近的便利店", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return points.getChildCount() > 1 && ((RadioButton) points.getChildAt(0)).isChecked();
                }
            });
            say("下一页", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ((RadioButton) points.getChildAt(1)).isChecked();
                }
            });
            say("退出", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !home.getVoicePopup().isShowing();
                }
            });
            assertFalse(SearchHelper.popupShowing);
        } finally {
            PoiSearch.PLACES.removeAll(added);
        }
    }
    /** An app installed on the device under its package name, with the label it is asked for by. */
    private void installApp(String packageName, String label) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = packageName;
        installed.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(installed);
    }

    @Test
    public void anUnknownRequestShowsHelpAnInstalledAppOpensByNameAndTheVoiceKeyCloses() throws Exception {
        installApp("com.android.settings", "设置");
        ComponentName activity = new ComponentName("com.android.settings", "com.android.settings.Settings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter launcherFilter = new IntentFilter(Intent.ACTION_MAIN);
        launcherFilter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, launcherFilter);

        pressVoiceKey();
        // A request of a kind the assistant does not handle brings up the short help.
        final View simpleHelp = home.getVoicePopup().getContentView().findViewById(com.letv.voicehelp.R.id.rl_simple_help);
        say("我想看电影", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return simpleHelp.getVisibility() == View.VISIBLE;
            }
        });
        say("打开设置", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        assertEquals(activity, shadowOf(app).getNextStartedActivity().getComponent());

        pressVoiceKey();
        app.sendBroadcast(new Intent("com.letv.voice.start"));
        idle();
        assertFalse(home.getVoicePopup().isShowing());
        assertFalse(SearchHelper.popupShowing);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anInstalledAppWithoutALauncherScreenIsNotStartedAndTheAssistantCloses() throws Exception {
        installApp("com.android.camera", "相机");

        pressVoiceKey();
        say("打开相机", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !home.getVoicePopup().isShowing();
            }
        });
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
    /**
     * The host's part the shadowed SpeechRecognizer lacks: the platform hands the recognizer's
     * latest intent to the app's recognition service and the service's answers back.
     */
    private void hostStartsTheRecognitionService() throws Exception {
        final ShadowSpeechRecognizer recognizer = nextSession();
        // Its permission check of the caller has no manager under Robolectric: the session starts as
        // the platform starts one that passed it.
        RecognitionService service = Robolectric.setupService(VoiceRecognitionService.class);
        Constructor<RecognitionService.Callback> callback = RecognitionService.Callback.class.getDeclaredConstructor(
                RecognitionService.class, IRecognitionListener.class, AttributionSource.class);
        callback.setAccessible(true);
        Method start = RecognitionService.class.getDeclaredMethod("onStartListening", Intent.class, RecognitionService.Callback.class);
        start.setAccessible(true);
        start.invoke(service, listening, callback.newInstance(service, new IRecognitionListener.Stub() {
            @Override public void onReadyForSpeech(Bundle params) { recognizer.triggerOnReadyForSpeech(params); }
            @Override public void onBeginningOfSpeech() { }
            @Override public void onRmsChanged(float rmsdB) { recognizer.triggerOnRmsChanged(rmsdB); }
            @Override public void onBufferReceived(byte[] buffer) { }
            @Override public void onEndOfSpeech() { recognizer.triggerOnEndOfSpeech(); }
            @Override public void onError(int error) { recognizer.triggerOnError(error); }
            @Override public void onResults(Bundle results) { recognizer.triggerOnResults(results); }
            @Override public void onPartialResults(Bundle partialResults) { recognizer.triggerOnPartialResults(partialResults); }
            @Override public void onSegmentResults(Bundle segmentResults) { }
            @Override public void onEndOfSegmentedSession() { }
            @Override public void onLanguageDetection(Bundle results) { }
            @Override public void onEvent(int eventType, Bundle params) { }
        }, app.getAttributionSource()));
        idle();
    }

    private static int lastCommand(JniTransport car) {
        return car.sentCommands.get(car.sentCommands.size() - 1)[0];
    }

    @Test
    public void withTheCarLinkedTheAssistantHearsTheCarsMicrophone() throws Exception {
        CarAirConditioner.INSTANCE.open = false;
        CarRadio.INSTANCE.band = "fm";
        CarRadio.INSTANCE.frequency = 1039;
        // The car link as EcoApplication.onCreate starts it, tied to this test's Application.
        SdkManager.getInstance(app).unInitSdk();
        SdkManager.getInstance(app).initSdk(new CarLinkListener(app));
        final JniTransport car = JniTransport.getCurrent();
        car.carConnect();
        try {
            pressVoiceKey();
            hostStartsTheRecognitionService();
            assertEquals(NotifyCommand.START_AUDIO_RECORD, lastCommand(car));
            car.carSays("打开空调");
            waitFor("air conditioner on", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return CarAirConditioner.INSTANCE.open && !home.getVoicePopup().isShowing();
                }
            });
            idle();
            assertEquals(NotifyCommand.STOP_AUDIO_RECORD, lastCommand(car));
            // No session listens: this is dropped, not heard by the next one.
            car.carSays("关闭空调");

            pressVoiceKey();
            hostStartsTheRecognitionService();
            car.carSays("上一个电台");
            waitFor("radio stepped back", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return CarRadio.INSTANCE.frequency == 1038;
                }
            });
            assertTrue(CarAirConditioner.INSTANCE.open);
        } finally {
            car.carDisconnect();
            SdkManager.getInstance(app).unInitSdk();
        }
    }
    @Test
    public void aRequestNoHandlerTakesIsDeclinedAndClosesTheAssistant() throws Exception {
        pressVoiceKey();
        say("周杰伦是谁", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !home.getVoicePopup().isShowing();
            }
        });
        assertFalse(SearchHelper.popupShowing);
    }

    @Test
    public void silenceIsAnsweredWithAPromptAndTheAssistantListensAgain() throws Exception {
        pressVoiceKey();
        final TextView text = (TextView) home.getVoicePopup().getContentView().findViewById(com.letv.voicehelp.R.id.tv_text);
        nextSession().triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        waitFor("the prompt", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return app.getString(R.string.you_not_speak_you_can_say_this).equals(text.getText().toString());
            }
        });
        nextSession();
        assertTrue(home.getVoicePopup().isShowing());
    }

    @Test
    public void aFirstUnrecognisedUtteranceIsAnsweredAndTheAssistantListensAgain() throws Exception {
        pressVoiceKey();
        nextSession().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        nextSession();
        assertTrue(home.getVoicePopup().isShowing());
    }

    @Test
    public void eachEndOfSpeechReleasesTheWaitToneItReplaces() throws Exception {
        final List<ShadowMediaPlayer> tones = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        pressVoiceKey();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> tones.add(shadow));
        ShadowSpeechRecognizer first = nextSession();
        first.triggerOnEndOfSpeech();
        first.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        nextSession().triggerOnEndOfSpeech();
        waitFor("the second wait tone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tones.size() == 2;
            }
        });
        assertEquals(ShadowMediaPlayer.State.END, tones.get(0).getState());
    }

    /** The map app's navigation state broadcast, as the map app sends it. */
    private void mapAppNavigationState(int state) {
        app.sendBroadcast(new Intent("AUTONAVI_STANDARD_BROADCAST_SEND").putExtra("KEY_TYPE", 10019).putExtra("EXTRA_STATE", state));
        idle();
    }

    @Test
    public void howFarIsAnsweredWhileTheMapAppNavigatesAndDeclinedOnceItStopped() throws Exception {
        mapAppNavigationState(8);
        pressVoiceKey();
        // Answered (the launcher has no distance to tell, so the assistant says so) and closed.
        say("还有多远", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !home.getVoicePopup().isShowing();
            }
        });

        mapAppNavigationState(9);
        pressVoiceKey();
        // Declined: navigation is not on; the assistant stays open and listens again.
        say("还有多远", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.getVoicePopup().isShowing()
                        && listening != shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
            }
        });
    }
}
