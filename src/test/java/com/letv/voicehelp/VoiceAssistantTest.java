package com.letv.voicehelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ComponentName;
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
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import com.baidu.speech.VoiceRecognitionService;
import car.CarAirConditioner;
import car.CarRadio;

import com.letv.dispatcherlib.engine.impl.VoiceEngineImpl;
import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.voicehelp.cfg.Constant;
import com.letv.voicehelp.utils.CacheUtils;
import com.letv.voicehelp.utils.SearchHelper;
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
import org.robolectric.shadows.ShadowSpeechRecognizer;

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

    /** Speaks to the recognizer the assistant started, then waits until the app has acted. */
    private void say(String text, Callable<Boolean> done) throws Exception {
        // The engine starts listening on its own thread: wait for a new session.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (ShadowSpeechRecognizer.getLatestSpeechRecognizer() == null
                || listening == shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        listening = recognizer.getLastRecognizerIntent();
        recognizer.triggerOnReadyForSpeech(new Bundle());
        recognizer.triggerOnResults(VoiceRecognitionService.resultsFor(text));
        end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(text, done.call());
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
    @Test
    public void anUnknownRequestShowsHelpAnInstalledAppOpensByNameAndTheVoiceKeyCloses() throws Exception {
        PackageInfo settings = new PackageInfo();
        settings.packageName = "com.android.settings";
        settings.applicationInfo = new ApplicationInfo();
        settings.applicationInfo.packageName = settings.packageName;
        settings.applicationInfo.nonLocalizedLabel = "设置";
        shadowOf(app.getPackageManager()).installPackage(settings);
        ComponentName activity = new ComponentName(settings.packageName, "com.android.settings.Settings");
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
    public void withTheCarLinkedTheAirConditionerAndTheRadioFollowTheVoice() throws Exception {
        CarAirConditioner.INSTANCE.temperature = 24;
        CarRadio.INSTANCE.band = "fm";
        CarRadio.INSTANCE.frequency = 1039;
        // The car links while the assistant listens (shown on the car, the popup does not greet, so
        // nothing would start listening), as the app's car link reports it.
        try {
            pressVoiceKey();
            VoiceEngineImpl.getInstance().setConnectedVehicle(true);
            say("空调温度调到26度", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return CarAirConditioner.INSTANCE.temperature == 26;
                }
            });
            VoiceEngineImpl.getInstance().setConnectedVehicle(false);
            pressVoiceKey();
            VoiceEngineImpl.getInstance().setConnectedVehicle(true);
            say("下一个电台", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return CarRadio.INSTANCE.frequency == 1040;
                }
            });
        } finally {
            VoiceEngineImpl.getInstance().setConnectedVehicle(false);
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
