package com.letv.leauto.ecolink.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import car.CarAirConditioner;
import car.CarRadio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.leauto.ecolink.leplayer.LePlayer;
import com.letv.voicehelp.LeVoicePopupWindow;
import com.letv.voicehelp.manger.air.LeVoiceAirControlManager;
import com.letv.voicehelp.manger.call.Contact;
import com.letv.voicehelp.manger.call.LeVoiceCallManger;
import com.letv.voicehelp.manger.command.LeVoiceCommandManager;
import com.letv.voicehelp.manger.music.LeVoiceMusicManager;
import com.letv.voicehelp.manger.nav.LeVoiceNavManager;
import com.letv.voicehelp.manger.nav.SearchPoi;
import com.letv.voicehelp.manger.radio.LeVoiceRadioManager;
import com.letv.voicehelp.utils.CacheUtils;
import com.letv.voicehelp.utils.SearchHelper;

import java.util.ArrayList;

/**
 * The launcher under the name the fragments and pages cast their context to. The home screen's
 * work is in HomeActivity (its iv_voice opens the voice search screen); here the launcher hosts the
 * voice assistant: the voice key's broadcast shows its popup, and the launcher answers its managers
 * with the app's parts.
 */
public class MainActivity extends HomeActivity implements LeVoiceMusicManager.MusicListener,
        LeVoiceNavManager.NavListener, LeVoiceCallManger.CallListener, LeVoiceCommandManager.CommonCMDListener {

    /** The action the voice key's receiver starts this activity with. */
    public static final String ACTION_VOICE_KEY = "com.letv.voice.start";

    private LeVoicePopupWindow voicePopup;
    private boolean inNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LeVoiceMusicManager.getInstance().setmMusicListener(this);
        LeVoiceNavManager.getInstance().setmNavListener(this);
        LeVoiceCallManger.getInstance().setmCallListener(this);
        LeVoiceCommandManager.getInstance().setCommonCMDListener(this);
        LeVoiceRadioManager.getInstance().setmRadioListener(CarRadio.INSTANCE);
        LeVoiceAirControlManager.getInstance().setmAirControlListener(CarAirConditioner.INSTANCE);
        onVoiceKey(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onVoiceKey(intent);
    }

    private void onVoiceKey(Intent intent) {
        if (intent != null && ACTION_VOICE_KEY.equals(intent.getAction())) {
            iv_voice.post(new Runnable() {
                @Override
                public void run() {
                    showVoice();
                }
            });
        }
    }

    /** Shows the voice assistant's popup over the home screen, anchored at the voice icon. */
    public void showVoice() {
        if (voicePopup == null) {
            voicePopup = new LeVoicePopupWindow(this);
        }
        if (!voicePopup.isShowing()) {
            SearchHelper.popupShowing = true;
            voicePopup.show(iv_voice, new LeVoicePopupWindow.MyDissmissListener() {
                @Override
                public void destory() {
                    SearchHelper.popupShowing = false;
                }
            });
        }
    }

    public LeVoicePopupWindow getVoicePopup() {
        return voicePopup;
    }

    // ---- CommonCMDListener: "back to the home page" ----

    @Override
    public void home() {
        onClick(iv_home);
    }

    // ---- MusicListener: the app's player ----

    private LePlayer player() {
        return EcoApplication.LeGlob.getPlayer();
    }

    @Override
    public void exit() {
        player().stopPlay();
    }

    @Override
    public void openMusic() {
        onClick(iv_music);
    }

    @Override
    public void play() {
        player().startPlay();
    }

    @Override
    public void pause() {
        player().stopPlay();
    }

    @Override
    public void playLocalMusic() {
        onClick(iv_music);
    }

    /** The app's player has one play order; the mode is not kept. */
    @Override
    public void playModel(int model) {
    }

    @Override
    public void playMusic(com.letv.voicehelp.model.MediaDetail mediaDetail) {
        ArrayList<com.letv.voicehelp.model.MediaDetail> list = new ArrayList<>();
        list.add(mediaDetail);
        playMusic(list);
    }

    @Override
    public void playMusic(ArrayList<com.letv.voicehelp.model.MediaDetail> mediaDetails) {
        ArrayList<MediaDetail> list = new ArrayList<>();
        for (com.letv.voicehelp.model.MediaDetail voiceMedia : mediaDetails) {
            MediaDetail media = new MediaDetail();
            media.NAME = voiceMedia.NAME;
            media.AUTHOR = voiceMedia.ARTIST;
            list.add(media);
        }
        playList(list);
    }

    /** Plays the tracks of a music query answer (its audios, else its albums' entries). */
    @Override
    public void playMusicByString(String respone) {
        JsonObject answer = JsonParser.parseString(respone).getAsJsonObject();
        ArrayList<MediaDetail> list = new ArrayList<>();
        for (String kind : new String[]{"audios", "audioAlbums", "videoAlbums"}) {
            JsonArray items = answer.has(kind) && answer.get(kind).isJsonArray() ? answer.getAsJsonArray(kind) : new JsonArray();
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                MediaDetail media = new MediaDetail();
                media.AUDIO_ID = item.has("id") ? item.get("id").getAsString() : null;
                media.NAME = item.has("name") ? item.get("name").getAsString() : null;
                media.AUTHOR = item.has("artist") ? item.get("artist").getAsString() : null;
                list.add(media);
            }
        }
        playList(list);
    }

    private void playList(ArrayList<MediaDetail> list) {
        if (!list.isEmpty()) {
            player().setPlayerList(list);
            player().playList(0);
        }
    }

    @Override
    public void next() {
        player().playList(player().getPlaybackQueue().getCurrentIndex() + 1);
    }

    @Override
    public void pre() {
        player().playList(player().getPlaybackQueue().getCurrentIndex() - 1);
    }

    @Override
    public void playRandom() {
        ArrayList<MediaDetail> list = player().getPlaybackQueue().getMediaList();
        if (list != null && !list.isEmpty()) {
            player().playList((int) (Math.random() * list.size()));
        }
    }

    @Override
    public boolean isPlaying() {
        return player().getCurrentStatus().isPlaying;
    }

    // ---- NavListener: the addresses the map's address picker saves, and the map screen ----

    @Override
    public boolean isMapOpen() {
        return frameLayout_map.getVisibility() == View.VISIBLE;
    }

    @Override
    public void openNav() {
        onClick(iv_map);
    }

    @Override
    public String getWorkAddress() {
        return CacheUtils.getInstance(this).getString(Constant.SpConstant.WORK_ADDR, "");
    }

    @Override
    public String getHomeAddress() {
        return CacheUtils.getInstance(this).getString(Constant.SpConstant.HOME_ADDR, "");
    }

    @Override
    public void goHome() {
        navTo(getHomeAddress());
    }

    @Override
    public void goWork() {
        navTo(getWorkAddress());
    }

    /** Opens the map screen on a "name,lat,lon" destination. */
    private void navTo(String address) {
        if (address != null && !address.isEmpty()) {
            inNav = true;
            openNav();
        }
    }

    @Override
    public boolean isInNav() {
        return inNav || CacheUtils.getInstance(this).getBoolean(Constant.SpConstant.IS_IN_NAV, false);
    }

    @Override
    public void startNav() {
        openNav();
    }

    @Override
    public void exitNav() {
        inNav = false;
        onClick(iv_home);
    }

    @Override
    public void navToAddress(SearchPoi bean) {
        navTo(bean.getAddrname() + "," + bean.getLatitude() + "," + bean.getLongitude());
    }

    @Override
    public void switchMapOrientation(String orientation) {
    }

    @Override
    public boolean strategy(int routeS) {
        return inNav;
    }

    @Override
    public void previewWholeCourse() {
    }

    @Override
    public void setHomeAddress(SearchPoi bean) {
        CacheUtils.getInstance(this).putString(Constant.SpConstant.HOME_ADDR,
                bean.getAddrname() + "," + bean.getLatitude() + "," + bean.getLongitude());
    }

    @Override
    public void setWorkAddress(SearchPoi bean) {
        CacheUtils.getInstance(this).putString(Constant.SpConstant.WORK_ADDR,
                bean.getAddrname() + "," + bean.getLatitude() + "," + bean.getLongitude());
    }

    @Override
    public void switchNavSound(boolean isOpen) {
    }

    @Override
    public void mapZoomIn() {
    }

    @Override
    public void mapZoomOut() {
    }

    @Override
    public String getLeftDistance() {
        return "";
    }

    @Override
    public String getLeftTime() {
        return "";
    }

    // ---- CallListener: a call intent, as the phone page makes ----

    @Override
    public int getStatus() {
        return CALL_STATUS_IDLE;
    }

    @Override
    public boolean call(Contact contact) {
        return call(contact.getNumber());
    }

    @Override
    public boolean call(String keyword) {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + keyword)));
        return true;
    }

    @Override
    public boolean hangupCall() {
        return false;
    }

    @Override
    public boolean acceptIncoming() {
        return false;
    }

    @Override
    public boolean rejectIncoming() {
        return false;
    }
}
