package com.letv.leauto.ecolink.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.receiver.ScreenBroadcastReceiver;
import com.letv.leauto.ecolink.ui.fragment.AlbumFragment;
import com.letv.leauto.ecolink.ui.fragment.MapFragment;
import com.letv.leauto.ecolink.ui.fragment.MusicFragment;
import com.letv.leauto.ecolink.ui.fragment.SettingNaviFragment;
import com.letv.leauto.ecolink.ui.page.CallLogPage;
import com.letv.leauto.ecolink.ui.view.StateTitleActivity;
import com.letv.voicehelp.utils.CacheUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: content frames above a bottom bar whose icons bring their frame to the front.
 */
public class HomeActivity extends StateTitleActivity implements View.OnClickListener {

    @Bind(R.id.main_frame)
    FrameLayout frameLayout_home;
    @Bind(R.id.rl_main)
    RelativeLayout mRlMain;
    @Bind(R.id.kuwo)
    TextView kuwo;
    @Bind(R.id.music_play)
    TextView music_play;
    @Bind(R.id.call_frame)
    FrameLayout frameLayout_phone;
    @Bind(R.id.local_music_frame)
    FrameLayout local_music_frame;
    @Bind(R.id.map_frame)
    FrameLayout frameLayout_map;
    @Bind(R.id.music_frame)
    FrameLayout frameLayout_music;
    @Bind(R.id.setting_frame)
    FrameLayout frameLayout_set;
    @Bind(R.id.easy_stop_frame)
    FrameLayout frameLayout_easy_stop;
    @Bind(R.id.qplay_container)
    FrameLayout frameLayout_q_play;
    @Bind(R.id.iv_voice)
    TextView iv_voice;
    @Bind(R.id.iv_map)
    TextView iv_map;
    @Bind(R.id.iv_music)
    TextView iv_music;
    @Bind(R.id.iv_home)
    TextView iv_home;
    @Bind(R.id.iv_phone_book)
    TextView iv_phone_book;
    @Bind(R.id.ll_title)
    LinearLayout m_ll_title;
    @Bind(R.id.rl_bottombar)
    LinearLayout mBottomBar;
    @Bind(R.id.debug_memory_tv)
    TextView mDebugMemoryText;
    @Bind(R.id.debug_current_cpu_tv)
    TextView mDebugCurrentCPUText;

    private static final int REQUEST_VOICE = 1;
    private LeAlbumInfo leAlbumInfo;
    private CallLogPage callLogPage;
    private final ScreenBroadcastReceiver screenReceiver = new ScreenBroadcastReceiver();
    private FrameLayout[] frames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        frames = new FrameLayout[]{frameLayout_home, frameLayout_music, frameLayout_map, frameLayout_phone,
                frameLayout_set, local_music_frame, frameLayout_easy_stop, frameLayout_q_play};
        iv_home.setOnClickListener(this);
        iv_music.setOnClickListener(this);
        iv_voice.setOnClickListener(this);
        iv_map.setOnClickListener(this);
        iv_phone_book.setOnClickListener(this);
        music_play.setOnClickListener(this);
        findViewById(R.id.navi_settings).setOnClickListener(this);
        initRadio();
        showFrame(frameLayout_home);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, screenFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home:
                showFrame(frameLayout_home);
                break;
            case R.id.iv_music:
            case R.id.music_play:
                if (getSupportFragmentManager().findFragmentById(R.id.music_frame) == null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.music_frame, AlbumFragment.getInstance(new Bundle()), "AlbumFragment").commit();
                }
                showFrame(frameLayout_music);
                break;
            case R.id.iv_voice:
                startActivityForResult(new Intent(this, VoiceActivity.class), REQUEST_VOICE);
                break;
            case R.id.iv_map:
                if (getSupportFragmentManager().findFragmentById(R.id.map_frame) == null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.map_frame, MapFragment.getInstance(new Bundle())).commit();
                }
                showFrame(frameLayout_map);
                break;
            case R.id.navi_settings:
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_frame, SettingNaviFragment.getInstance(new Bundle())).commit();
                break;
            case R.id.iv_phone_book:
                initPhone();
                showFrame(frameLayout_phone);
                break;
            default:
                break;
        }
    }

    /**
     * A voice search (result code 2305) for music keeps its keyword where the music screen reads it
     * and shows that screen in voice mode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VOICE || resultCode != 2305 || data == null) {
            return;
        }
        if ("music".equals(data.getStringExtra("result_domain"))) {
            CacheUtils.getInstance(this).putString(Constant.Radio.LAST_VOICE_KEY_WORD, data.getStringExtra("result_keyword"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.music_frame, MusicFragment.getInstance(new Bundle(), true), "MusicFragment").commit();
            showFrame(frameLayout_music);
        }
    }

    /** Shows the given frame and hides the other content frames. */
    private void showFrame(FrameLayout frame) {
        for (FrameLayout f : frames) {
            f.setVisibility(f == frame ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the last played album (saved by the music screen) on the home card. */
    public void initRadio() {
        String album = CacheUtils.getInstance(this).getString(Constant.Radio.LAST_ALBUM, null);
        String name = null;
        if (album != null) {
            try {
                name = new JSONObject(album).optString("NAME", null);
            } catch (JSONException e) {
                name = null;
            }
        }
        kuwo.setText(name == null ? getString(R.string.home_no_last_music) : name);
        music_play.setVisibility(name == null ? View.GONE : View.VISIBLE);
    }

    /** Puts the recent-calls page into the phone frame (once) and reads the call log again. */
    public void initPhone() {
        if (callLogPage == null) {
            callLogPage = new CallLogPage(this);
            frameLayout_phone.addView(callLogPage.getContentView());
        }
        callLogPage.initData();
    }

    public LeAlbumInfo getLeAlbumInfo() {
        return leAlbumInfo;
    }

    public void setLeAlbumInfo(LeAlbumInfo leAlbumInfo) {
        this.leAlbumInfo = leAlbumInfo;
    }
}
