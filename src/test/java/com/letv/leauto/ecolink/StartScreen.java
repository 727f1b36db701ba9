package com.letv.leauto.ecolink;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README "Start"): boots the app and its launcher in Robolectric, prints the
 * text the first screen shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    /** Starts the activity the manifest names as launcher, as Android would (tests start here too). */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        // The music catalogue and player API stand-in (README "Stand-ins").
        servers.MusicServer music = servers.MusicServer.start(0);
        System.setProperty("ecolink.music.url", music.getBaseUrl());
        System.setProperty("ecolink.player.url", music.getBaseUrl() + "/proxymid");
        // The vehicle management server stand-in; its URL fields point the part at it.
        servers.FavorcarServer.start(0).pointAppAt();
        // The car link's update and statistics stand-in server; the settings point the car link SDK at it.
        servers.CarLinkServer car = servers.CarLinkServer.start(0, new File("target/carlink-packages"));
        System.setProperty("ecolink.update.url", car.getBaseUrl() + "/checkUpdate");
        System.setProperty("ecolink.statistics.url", car.getBaseUrl());
        // The voice assistant's music query stand-in server; the setting points QueryClient at it.
        servers.MusicQueryServer musicQuery = servers.MusicQueryServer.start(0);
        System.setProperty("voice.music.url", musicQuery.getBaseUrl() + "/api/v2/query/");
        // The speech engines' analysis stand-in server; the setting points HttpHelper at it.
        System.setProperty("voice.analysis.url", servers.AnalysisServer.start(0).getBaseUrl());
        // The music service SDK's stand-in servers; the SDK's own URL fields point at them.
        String sdk = servers.MusicSdkServer.start(0).baseUrl();
        com.selvanix.core.auth.ApiClient.sdkBase = sdk + "/sdk";
        com.selvanix.core.auth.ApiClient.apiBase = sdk + "/api";
        com.selvanix.core.auth.ApiClient.oauthTokenUrl = sdk + "/api/oauth2/token";
        com.selvanix.sdk.SdkConstants.BASE_URL = sdk + "/";
        Activity home = launch();
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("First screen (" + home.getClass().getName() + "):" + text);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
