/*
 * Runs the music player screen: it picks an album, loads that album's track list, plays a chosen
 * track through the shared lePlayer, and keeps the controls, seek bar and cover art in step with
 * the player. initView inflates the layout for the current orientation, binds the views, and
 * chooses the album from the voice flag, the activity or the saved cache. onActivityCreated then
 * calls getMediaList, whose result comes back as a message on mHandler and becomes mediaList.
 * changeMedia moves current, refreshes the view, plays the track and saves the choice; the
 * player's status listener sends progress back and asks for index changes through the same
 * handler. mediaList and current are shared by every control, and the playback controls are wired
 * only after a list has arrived.
 */
package com.letv.leauto.ecolink.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.adapter.MusicListAdapter;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.leauto.ecolink.cfg.EnvStatus;
import com.letv.leauto.ecolink.cfg.GlobalCfg;
import com.letv.leauto.ecolink.database.manager.MediaOperation;
import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.database.model.LeCPDic;
import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.ralterel.ecolink.http.model.LeObject;
import com.letv.leauto.ecolink.http.utils.DataUtil;
import com.letv.leauto.ecolink.json.AlbumParse;
import com.letv.leauto.ecolink.json.CpParse;
import com.letv.leauto.ecolink.leplayer.mixMedia.AudioManagerHelper;
import com.letv.leauto.ecolink.leplayer.model.OnStatusChangedListener;
import com.letv.leauto.ecolink.manager.MusicDownloadManager;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.leauto.ecolink.ui.base.BaseFragment;
import com.letv.leauto.ecolink.ui.view.CircleImageView;
import com.letv.leauto.ecolink.ui.view.EcoDialog;
import com.letv.leauto.ecolink.ui.view.LeGestureListener;
import com.letv.leauto.ecolink.ui.view.LeGestureView;
import com.letv.leauto.ecolink.umeng.AnalyzeManager;
import com.letv.voicehelp.utils.CacheUtils;
import com.letv.leauto.ecolink.utils.LogUtil;
import com.letv.leauto.ecolink.utils.NetUtils;
import com.letv.leauto.ecolink.utils.TimeUtils;
import com.letv.leauto.ecolink.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class MusicFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sent by onSongChanged after it has already stored the player's new index in current, so the
     * handler replays that index instead of moving it.
     */
    private static final int MSG_AUTONEXT = 10;
    /**
     * Index into mediaList of the track shown and played. changeMedia wraps it within the list's
     * bounds, getAlbumFromCache can restore it, and saveLastMedia writes it back.
     */
    public int current = 0;

    @Bind(R.id.media_img)
    CircleImageView mediaImg;//唱片插画
    @Bind(R.id.albumlist)
    ImageView album_list;//专辑
    @Bind(R.id.medialist)
    ImageView media_list;//播放列表
    @Bind(R.id.favor)
    ImageView favor;
    @Bind(R.id.delete)
    ImageView delete;
    @Bind(R.id.media_name)
    TextView media_name;
    @Bind(R.id.media_author)
    TextView media_author;
    @Bind(R.id.source_id)
    TextView source_id;
    @Bind(R.id.media_process)
    TextView media_process;
    @Bind(R.id.media_dua)
    TextView media_dua;
    @Bind(R.id.media_list_tvTitle)
    TextView media_list_tvTitle;
    @Bind(R.id.tv_albumlist)
    TextView tv_albumlist;

    @Bind(R.id.pre_media)
    ImageView pre_media;
    @Bind(R.id.next_media)
    ImageView next_media;
    @Bind(R.id.start_pause)
    ImageView start_pause;
    @Bind(R.id.sbPosition)
    SeekBar sbPosition;
    @Bind(R.id.pager)
    LeGestureView mLeGestureView;
    private LeGestureListener mLeGestureListener;

    @Bind(R.id.llNoNet)
    LinearLayout llNoNet;
    @Bind(R.id.media_list_popwindow)
    RelativeLayout media_list_popwindow;
    @Bind(R.id.media_list_iv_close)
    ImageView media_list_iv_close;
    @Bind(R.id.music_lv)
    ListView music_lv;
    @Bind(R.id.nonetText)
    TextView nonetText;
    private MusicListAdapter musicListAdapter;

    @Bind(R.id.rlt_teach)
    RelativeLayout rlt_teach;
    @Bind(R.id.iv_teach_confirm)
    ImageView iv_teach_confirm;
    private Thread imageThread;
    private String last_IMG_URL;
    /**
     * Duration in milliseconds from the last progress callback. It stays zero until the player
     * reports a duration, and while it is zero user drags on the seek bar do not seek.
     */
    private int LeDuration = 0;

    private ArrayList<MediaDetail> mediaList;
    private LeAlbumInfo albumInfo;
    /**
     * Source category of the list, compared with SORT_LOCAL, SORT_DOWNLOAD, SORT_FAVOR and
     * SORT_RECENT to decide where tracks load from and which buttons show. It may be null.
     */
    private String SORT_TYPE;
    private String sortId;

    private CacheUtils spUtils;
    /**
     * Static, so the value given to getInstance applies to the next instance created and stays set
     * after it. getAlbumFromCache can also turn it on.
     */
    private static boolean isVr = false;
    /**
     * True only when the voice album came from the cache and not from getInstance. When it is
     * true, the list popup is not opened after a voice result arrives.
     */
    private boolean isVrFromMainPage = false;

    private AudioManager mAudioManager;
    private AudioManagerHelper mAudioManagerHelper;
    /**
     * Records that the music stream has been soloed, so changeMedia solos it only once and
     * onDestroy undoes it only when it was applied.
     */
    private boolean isStreamSoloed = false;


    private MainActivity mainActivity;
    private String voiceSearchKeyWord;
    private final String ACTION_PRE = "pre";
    private final String ACTION_NEXT = "next";
    private final String ACTION_INDEX = "index";
    private Boolean isFavor = false;

    public static final int MSG_HIDE_NETSHADDOW = 21;
    public static final int MSG_DELAY_CLICK = 31;
    /**
     * Sets the static isVr immediately, so the flag is in place before initView reads it. The
     * bundle becomes the fragment's arguments.
     */
    public static MusicFragment getInstance(Bundle bundle, Boolean isVR) {
        MusicFragment mFragment = new MusicFragment();
        mFragment.setArguments(bundle);
        isVr = isVR;
        return mFragment;
    }
    @Override
    public void onResume() {
        // Audio focus is requested again on every resume. If the request is refused,
        // requestAudioFocus stops playback.
        MobclickAgent.onPageStart("MusicFragment");
        requestAudioFocus();
        super.onResume();

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("MusicFragment");
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Undoes the solo applied in changeMedia; otherwise other streams would stay muted after
        // this fragment is gone. It then gives up audio focus.
        if (isStreamSoloed) {
            ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).setStreamSolo(AudioManager.STREAM_MUSIC, false);
            isStreamSoloed = false;
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
        super.onDestroy();
    }

    /**
     * A Handler with no looper argument uses the looper of the thread that creates it. List
     * results and auto-next requests delivered here therefore touch the views on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTONEXT:
                    LogUtil.i("MusicFragment", current + "");
                    changeMedia(ACTION_INDEX);
                    break;
                // Message 3 carries an album's track list. A non-empty list enables the controls,
                // hands the list to the player and starts at index 0. A null or empty result only
                // shows a toast.
                case 3:
                    LeObject<MediaDetail> result = (LeObject<MediaDetail>) msg.obj;
                    if (result != null && result.list.size() > 0) {
                        setLisnerEnable();
                        mediaList = result.list;
                        lePlayer.setPlayerList(mediaList);
                        current = 0;
                        changeMedia(ACTION_INDEX);
                    } else {
                        ToastUtil.show(mContext, "空数据!");
                    }

                    break;
                // Message 7 is handled like 3, but for a voice search list. It also opens the
                // track list popup unless the voice album was restored from the cache.
                case 7:
                    LeObject<MediaDetail> voiceList = (LeObject<MediaDetail>) msg.obj;
                    if (voiceList != null && voiceList.list.size() > 0) {
                        setLisnerEnable();
                        mediaList = voiceList.list;
                        lePlayer.setPlayerList(mediaList);
                        current = 0;
                        changeMedia(ACTION_INDEX);
                        if (!isVrFromMainPage) {
                            popMusicList();
                        }
                    } else {
                        ToastUtil.show(mContext, "空数据!");
                    }
                    break;
                case MSG_HIDE_NETSHADDOW:
                    llNoNet.setVisibility(View.GONE);
                    break;
                // Re-enables the favour button two seconds after onClick disabled it, so quick
                // repeated taps cannot toggle the favourite several times.
                case MSG_DELAY_CLICK:
                    favor.setEnabled(true);

                    break;
            }
        }
    };

    @Override
    protected View initView(LayoutInflater inflater) {

        // The layout must be inflated and bound before anything else here runs, because
        // getVoiceAlbum already changes the favour and delete views.
        View view = initOrietantion(inflater);
        ButterKnife.bind(this, view);
        mainActivity = (MainActivity) mContext;
        spUtils = CacheUtils.getInstance(mContext);
        //get data
        isNetConnect = NetUtils.isConnected(mContext);
        // The warning shows only on a mobile, non-wifi connection while the global flag is true.
        // The flag is cleared right after the toast, so the warning is not repeated while the flag
        // stays false.
        if (isNetConnect && GlobalCfg.IS_MOBILE_NET && !NetUtils.isWifi(mContext)) {
            Toast.makeText(mContext, R.string.net_mobile_msg, Toast.LENGTH_LONG).show();
            GlobalCfg.IS_MOBILE_NET = false;
        }

        // Album choice falls back in order: the voice album when isVr is set, otherwise the
        // activity's album. If that is null, the last saved album is used, and that saved album
        // can itself switch voice mode on.
        if (isVr) {
            albumInfo = getVoiceAlbum();
            voiceSearchKeyWord = spUtils.getString(Constant.Radio.LAST_VOICE_KEY_WORD, null);
        } else {
            albumInfo = mainActivity.getLeAlbumInfo();
        }

        if (albumInfo == null) {
            albumInfo = getAlbumFromCache();
        }


        SORT_TYPE = EnvStatus.Sort_Type;
        sortId = EnvStatus.Sort_Id;

        album_list.setOnClickListener(this);
        llNoNet.setOnClickListener(this);

        // The flag is written as false before the overlay is shown, so the teaching overlay
        // appears only on the first creation.
        if (CacheUtils.getInstance(mContext).getBoolean("IS_FIRST_TIME_MUSIC", true)) {
            CacheUtils.getInstance(mContext).putBoolean("IS_FIRST_TIME_MUSIC", false);
            rlt_teach.setVisibility(View.VISIBLE);
            iv_teach_confirm.setOnClickListener(this);
        }
        // The type from EnvStatus takes priority; the last saved type is used only when that value
        // is null.
        if (SORT_TYPE == null) {
            SORT_TYPE = CacheUtils.getInstance(mContext).getString(Constant.Radio.LAST_TYPE, null);
        }

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioManagerHelper = new AudioManagerHelper();
        // The first focus result is stored in the helper, and the focus listener updates the same
        // flag on later losses and gains.
        mAudioManagerHelper.setHasAudioFocus(requestAudioFocus());
        return view;
    }

    /**
     * Called each time a list arrives. Each set call replaces the earlier listener rather than
     * adding another, so repeated calls do not stack handlers.
     */
    private void setLisnerEnable() {
        enableSeekPosition(true);
        setLeGestureListener();
        media_list.setOnClickListener(this);
        delete.setOnClickListener(this);
        favor.setOnClickListener(this);
        pre_media.setOnClickListener(this);
        next_media.setOnClickListener(this);
        start_pause.setOnClickListener(this);
        media_list_iv_close.setOnClickListener(this);


        music_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops the current track, jumps to the tapped row's position, then slides the
                // popup away.
                lePlayer.stopPlay();
                current = position;
                changeMedia(ACTION_INDEX);
                media_list_popwindow.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.down_exit));
                media_list_popwindow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a placeholder album with id 9999 for voice search. getAlbumFromCache checks the same
     * id to detect a saved voice session. This method also hides the favour and delete views, so
     * the views must already be bound when it runs.
     */
    private LeAlbumInfo getVoiceAlbum() {
        favor.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
        LeAlbumInfo info = new LeAlbumInfo();
        SORT_TYPE = "NONE";
        EnvStatus.Sort_Id = "9999";
        sortId = "9999";
        info.NAME = "语音搜索";
        info.ALBUM_ID = "9999";
        info.ALBUM_TYPE_ID = "voice";
        info.SOURCE_CP_ID = "voice_cp_id";
        return info;
    }

    /**
     * The saved album text is wrapped in brackets so AlbumParse can read it as a one-element JSON
     * array. If parsing fails or yields nothing, the blank LeAlbumInfo is kept. A saved id of 9999
     * restores voice mode. Otherwise, a saved position other than -1 restores current and the
     * saved sort id.
     */
    private LeAlbumInfo getAlbumFromCache() {
        LeAlbumInfo info = new LeAlbumInfo();
        String lastAlbum = spUtils.getString(Constant.Radio.LAST_ALBUM, null);
        try {
            ArrayList<LeAlbumInfo> list = AlbumParse.getAlbumList(new JSONArray("[" + lastAlbum + "]"));
            if (list != null && list.size() > 0) {
                info = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info.ALBUM_ID.equals("9999")) {
            isVr = true;
            isVrFromMainPage = true;
            voiceSearchKeyWord = spUtils.getString(Constant.Radio.LAST_VOICE_KEY_WORD, null);
        } else {
            int lastPositon = spUtils.getInt(Constant.Radio.LAST_POSITION, -1);
            if (lastPositon != -1) {
                EnvStatus.Sort_Id = spUtils.getString(Constant.Radio.LAST_SORT_ID, "0");
                current = lastPositon;
            }
        }

        return info;
    }

    private View initOrietantion(LayoutInflater inflater) {
        View view;
        if (GlobalCfg.IS_POTRAIT) {
            view = inflater.inflate(R.layout.fragment_music, null);
        } else {
            view = inflater.inflate(R.layout.fragment_music_l, null);
        }
        return view;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        lePlayer.setOnStatusChangedListener(onStatusChangedListener);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         
        // Without a network, only download and local lists can load, because they come from the
        // database. Any other type shows the no-network banner instead.
        if (isNetConnect) {  //从网络列表获取歌曲
            getMediaList();
        } else if (SORT_TYPE != null && (SORT_TYPE.equals("SORT_DOWNLOAD") || SORT_TYPE.equals("SORT_LOCAL"))) {

            getMediaList();
        } else {
            noNetView();
        }
    }


    final CircleThread circleThread = new CircleThread();   // CD旋转

    // 切换并播放歌曲
    private void changeMedia(String type) {

        // Stops the previous track first, but only when isPlaying says one is running.
        if (isPlaying)
            lePlayer.stopPlay();

        // Worked wrap with five tracks: previous from index 0 goes to 4, and next from index 4
        // goes to 0. ACTION_INDEX keeps current as the caller set it.
        switch (type) {
            case ACTION_PRE:
                if (current > 0) {
                    current--;
                } else {
                    current = mediaList.size() - 1;
                }
                break;
            case ACTION_NEXT:
                if (current < mediaList.size() - 1) {
                    current++;
                } else {
                    current = 0;
                }
                break;
            case ACTION_INDEX:
                break;
        }
        refreshView();
        // Solos the music stream on the first play only; onDestroy undoes this.
        if (!isStreamSoloed) {
            ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).setStreamSolo(AudioManager.STREAM_MUSIC, true);
            isStreamSoloed = true;
        }
        // Plays by index only after the view and flags are refreshed. It then saves the choice,
        // adds the album to the recent list, and reports an analytics event with the track's name,
        // source, type and ids.
        lePlayer.playList(current);
        start_pause.setImageResource(R.mipmap.music_play);
        isPlaying = true;
        saveLastMedia();
        collectionToRecent();
        HashMap<String, String> map = new HashMap<>();
        map.put(AnalyzeManager.MusicPara.MUSIC_NAME, mediaList.get(current).NAME);
        map.put(AnalyzeManager.MusicPara.MUSIC_CP, mediaList.get(current).SOURCE_CP_ID);
        map.put(AnalyzeManager.MusicPara.MUSIC_TYPE, SORT_TYPE);
        map.put(AnalyzeManager.MusicPara.AUDIO_ID, mediaList.get(current).AUDIO_ID);
        map.put(AnalyzeManager.MusicPara.ALBUM_ID, mediaList.get(current).ALBUM_ID);
        MobclickAgent.onEvent(mContext, AnalyzeManager.Event.MUSIC_PLAY, map);
    }

    /**
     * Needs a loaded mediaList and a valid current. The delete button appears only for a
     * downloaded track in a download list; otherwise the favour button shows. The favour icon is
     * lit for a collected track, unlit for other lists, and greyed and made unclickable for local
     * or voice lists.
     */
    private void refreshView() {

        //如果是本地音乐可以直接删除
        if ("SORT_DOWNLOAD".equals(SORT_TYPE) && MediaOperation.getInstance().isDownLoadMusic(mediaList.get(current).AUDIO_ID)) {
            delete.setVisibility(View.VISIBLE);
            favor.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.GONE);
            favor.setVisibility(View.VISIBLE);
        }

        //判断是否已经收藏该歌曲，收藏置亮
        if (MediaOperation.getInstance().isCollectionMusic(mediaList.get(current).AUDIO_ID)) {
            favor.setImageResource(R.mipmap.music_favor);
            isFavor = true;
        } else if (!"SORT_LOCAL".equals(SORT_TYPE) && !isVr) {
            favor.setImageResource(R.mipmap.music_unfavor);
            isFavor = false;
        } else {
            //如果是本地音乐置灰
            favor.setImageResource(R.mipmap.music_favor_no);
            favor.setClickable(false);
        }
        LogUtil.i("MusicFragment", mediaList.get(current).NAME);
        media_name.setText(mediaList.get(current).NAME);//媒体名字
        // The source label is looked up by the album's source id, not the track's.
        getCpName(albumInfo.SOURCE_CP_ID);

        // The track's own cover is used when its url is non-empty; otherwise the album's cover is
        // shown.
        if (mediaList.get(current).IMG_URL != null && !"".equals(mediaList.get(current).IMG_URL)) {

            setImgView(mediaList.get(current).getRealImgUrl());

        } else {


            setImgView(albumInfo.getRealImgUrl());
        }
    }

    /**
     * Looks the id up in the cached cp_list JSON and writes the matching NAME into source_id. A
     * missing or unparsable cache is caught. When nothing matches, the label keeps its previous
     * text; when several entries match, the last one wins.
     */
    private void getCpName(String cp_id) {
        String cp_name = "";
        if (cp_id != null) {
            try {

                String json = EcoApplication.LeGlob.getCache().getString("cp_list", null);
                ArrayList<LeCPDic> list = CpParse.getCPList(new JSONArray(json));
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        LeCPDic dic = list.get(i);
                        if (dic.SOURCE_CP_ID.equals(cp_id)) {
                            cp_name = dic.NAME;
                            source_id.setText(cp_name);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.i("CpName", cp_name);
        }

    }

    private void setImgView(String img_url) {
        // Remembers the url for saveLastMedia before loading. The corner radius of 1000 turns any
        // cover up to 2000 pixels across into a circle.
        last_IMG_URL = img_url;
        Glide.with(EcoApplication.instance)
                .load(img_url)
                .asBitmap()

                .placeholder(R.mipmap.cd_default)
                .error(R.mipmap.cd_default)
                .centerCrop()

                .into(new BitmapImageViewTarget(mediaImg) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(1000);
                        circularBitmapDrawable.setAntiAlias(true);
                        mediaImg.setImageDrawable(circularBitmapDrawable);
                    }
                });


    }


    /**
     * Voice mode searches by the saved keyword and does nothing when that keyword is null. Local,
     * download and favour lists come from the database. Every other type, recent included, loads
     * from the network by sortId and album. mHandler is passed in, so the result arrives as a
     * handler message.
     */
    private void getMediaList() {
        if (isVr) {
            if (voiceSearchKeyWord != null)
                DataUtil.getInstance().getSearchListByVoice(mHandler, voiceSearchKeyWord);
        } else if ("SORT_LOCAL".equals(SORT_TYPE)
                || "SORT_DOWNLOAD".equals(SORT_TYPE)
                || "SORT_FAVOR".equals(SORT_TYPE)
                ) {//本地、收藏和下载的音乐从数据库获取
            DataUtil.getInstance().getMediaListFromDB(mHandler, SORT_TYPE, albumInfo.ALBUM_ID, "media");//本地获取
        } else if ("SORT_RECENT".equals(SORT_TYPE)) {
            DataUtil.getInstance().getMediaList(mHandler, "tag", sortId, albumInfo);//网络获取
        } else {
            DataUtil.getInstance().getMediaList(mHandler, "tag", sortId, albumInfo);//网络获取
        }
    }

    /**
     * Reads the player's real state into isPlaying and stops playback, then adds the album chooser
     * over this fragment in music_frame without removing this fragment. commitAllowingStateLoss
     * lets the add go through even after the activity has saved its state.
     */
    private void addAlbumFragment() {
        isPlaying = lePlayer.getCurrentStatus().isPlaying;
        if (isPlaying)
            lePlayer.stopPlay();
        Bundle nBundle = new Bundle();
        AlbumFragment secondFragment = AlbumFragment.getInstance(nBundle);

        ((MainActivity) mContext).getSupportFragmentManager().beginTransaction().add(R.id.music_frame, secondFragment, "AlbumFragment").commitAllowingStateLoss();
    }


    /**
     * Unlike addAlbumFragment, this always stops playback and replaces the contents of music_frame
     * with the album chooser.
     */
    private void replaceAlbumFragment() {
        lePlayer.stopPlay();
        Bundle nBundle = new Bundle();
        AlbumFragment secondFragment = AlbumFragment.getInstance(nBundle);

        ((MainActivity) mContext).getSupportFragmentManager().beginTransaction().replace(R.id.music_frame, secondFragment).commitAllowingStateLoss();

    }


    private void enableSeekPosition(boolean show) {
        try {
            if (show) {
                sbPosition.setVisibility(View.VISIBLE);
                sbPosition.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {


                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        try {
                            // The bar counts seconds while LeDuration is in milliseconds, and a
                            // drag to the very end is pulled back to 95 percent. Example: with
                            // LeDuration 200000 and progress 200, 200000 is at least 200000, so i
                            // is 190 and the seek goes to 190000 ms. With progress 120, the seek
                            // goes to 120000 ms.
                            if (fromUser && LeDuration != 0) {
                                int i;
                                // progress is in seconds, LeDuration in milliseconds
                                if ((progress * 1000) >= LeDuration) {
                                    i = LeDuration * 95 / 100 / 1000;
                                } else {
                                    i = progress;
                                }
                                lePlayer.seekTo(i * 1000);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                sbPosition.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Converts milliseconds to whole seconds for both labels; for example, 125400 ms shows as 125
     * seconds. Durations above 28800000 ms, which is eight hours, leave the labels unchanged.
     */
    public void setProgress(int progress, int duration) {
        if (duration <= 28800000) {

            int max = duration / 1000;
            int pos = progress / 1000;
            media_process.setText(TimeUtils.secToTime("" + pos));
            media_dua.setText(TimeUtils.secToTime("" + max));

        }
    }


    /**
     * Receives playback callbacks from lePlayer; initData registers it.
     */
    OnStatusChangedListener onStatusChangedListener = new OnStatusChangedListener() {//媒体状态监听

        @Override
        public void onProgressChanged(int progress, int duration) {

            LeDuration = duration;
            // A zero duration resets the bar to 0. Otherwise the max and position are set in
            // seconds, matching the units used by the seek listener.
            if (duration == 0) {
                sbPosition.setProgress(0);
            } else {
                setProgress(progress, duration);
                if (sbPosition != null && sbPosition.getVisibility() == View.VISIBLE) {
                    sbPosition.setMax(duration / 1000);
                    sbPosition.setProgress(progress / 1000);
                }
            }
        }


        @Override
        public void onSongChanged(String tialls, int current) {
            LogUtil.i("MusicFragment", current + "-------" + MusicFragment.this.current);
            if (current != -1 && current != MusicFragment.this.current) {
                MusicFragment.this.current = current;
                mHandler.sendEmptyMessage(MSG_AUTONEXT);
            }
        }

        @Override
        public void onError(int errCode, int extra) {
            LogUtil.i("MusicFragment", errCode + "");
            // Only error code 97 is handled: it shows the bad-network banner for three seconds,
            // speaks a notice and stops playback. Other codes are only logged.
            if (errCode == 97) {
                nonetText.setText(R.string.msg_bad_net);
                llNoNet.setVisibility(View.VISIBLE);
                mHandler.sendEmptyMessageDelayed(MSG_HIDE_NETSHADDOW, 3000);
                ttsHandlerController.speak("播放异常");
                lePlayer.stopPlay();
            }

        }


        @Override
        public void onPrepared() {
            // A track that becomes ready hides any network banner still showing.
            llNoNet.setVisibility(View.GONE);
        }

        @Override
        public void onVolumeChanged(float leftVolume, float rightVolume) {

        }

    };


    /**
     * A tap opens the album chooser, and a long press toggles the favourite. Fling orientation 10
     * moves to the next track and 11 to the previous one; in both cases noNetView runs first so
     * the banner shows when offline.
     */
    private void setLeGestureListener() {
        mLeGestureListener = new LeGestureListener() {
            @Override
            public void onClick(MotionEvent e) {
                LogUtil.i("MusicFragment","mLeGestureListener   onclick");
                addAlbumFragment();
            }

            @Override
            public void onLongClick(MotionEvent e) {
                checkFavourite();
            }

            @Override
            public void onFling(int orientation, MotionEvent e1, MotionEvent e2,
                                float velocityX, float velocityY) {
                switch (orientation) {
                    case 10:
                        noNetView();
                        changeMedia(ACTION_NEXT);
                        break;
                    case 11:
                        noNetView();
                        changeMedia(ACTION_PRE);
                        break;
                    default:
                        break;
                }
            }
        };
        mLeGestureView.setOnGestureClickListener(mLeGestureListener);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_teach_confirm:
                rlt_teach.setVisibility(View.GONE);
                break;
            case R.id.albumlist:
                addAlbumFragment();
                break;
            case R.id.favor:
                // The button stays disabled until the delayed message re-enables it two seconds
                // later.
                favor.setEnabled(false);
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_CLICK, 2000);
                checkFavourite();
                break;
            case R.id.delete:
                showDeleteMediaDialog();
                break;
            case R.id.pre_media:
                changeMedia(ACTION_PRE);
                break;
            case R.id.start_pause:
                startOrPause();
                break;
            case R.id.next_media:
                changeMedia(ACTION_NEXT);
                break;
            case R.id.medialist:
                popMusicList();
                break;

            // Tapping the banner hides it and leaves for the album chooser.
            case R.id.llNoNet:
                llNoNet.setVisibility(View.GONE);
                replaceAlbumFragment();
                break;
            case R.id.media_list_iv_close:
                media_list_popwindow.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.down_exit));
                media_list_popwindow.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    /**
     * Builds a new adapter each time with the current index, then scrolls the list to that row
     * before sliding the popup up.
     */
    private void popMusicList() {
        musicListAdapter = new MusicListAdapter(mediaList, mContext, current);
        music_lv.setAdapter(musicListAdapter);
        music_lv.setSelection(current);//设置选中项
        media_list_popwindow.setVisibility(View.VISIBLE);
        media_list_popwindow.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.up_enter));
    }


    private void startOrPause() {
        // Asks the player for its real state rather than trusting isPlaying, then flips it and
        // updates the icon.
        if (lePlayer.getCurrentStatus().isPlaying) {
            isPlaying = false;
            lePlayer.stopPlay();
            start_pause.setImageResource(R.mipmap.music_stop);

        } else {
            isPlaying = true;
            lePlayer.startPlay();
            start_pause.setImageResource(R.mipmap.music_play);
        }

    }


    /**
     * Shows the banner only when offline and the list is neither local nor downloaded.
     */
    private void noNetView() {
        //无网络显示
        if (!isNetConnect && !"SORT_LOCAL".equals(SORT_TYPE)
                && !"SORT_DOWNLOAD".equals(SORT_TYPE)
                ) {
            nonetText.setText(R.string.msg_no_net);
            llNoNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only network albums outside voice mode are added to the recent list; database-backed and
     * recent lists are left out.
     */
    private void collectionToRecent() {
        //播放时把歌曲加入到最近播放列表中
        if (!isVr && !"SORT_RECENT".equals(SORT_TYPE) && !"SORT_FAVOR".equals(SORT_TYPE)
                && !"SORT_LOCAL".equals(SORT_TYPE) && !"SORT_DOWNLOAD".equals(SORT_TYPE)
                ) {
            MediaOperation.getInstance().insertAlbumInfo("SORT_RECENT", albumInfo);
        }
    }

    private void checkFavourite() {

        // The toggle follows isFavor, which refreshView set from the database. Removing a
        // favourite only cancels the collection. Adding one collects and downloads the track, and
        // only adding reports an analytics event.
        if (isFavor) {
            MusicDownloadManager.cacelCollectionMedia(albumInfo, mediaList.get(current));
            ttsHandlerController.speak("取消收藏");
            favor.setImageResource(R.mipmap.music_unfavor);
            isFavor = false;
        } else {
            MusicDownloadManager.collectAndDownloadMedia(albumInfo, mediaList.get(current));
            ttsHandlerController.speak("收藏成功");
            favor.setImageResource(R.mipmap.music_favor);
            isFavor = true;


            HashMap<String, String> map = new HashMap<>();
            map.put(AnalyzeManager.MusicPara.MUSIC_NAME, mediaList.get(current).NAME);
            map.put(AnalyzeManager.MusicPara.MUSIC_CP, mediaList.get(current).SOURCE_CP_ID);
            map.put(AnalyzeManager.MusicPara.MUSIC_TYPE, SORT_TYPE);
            map.put(AnalyzeManager.MusicPara.AUDIO_ID, mediaList.get(current).AUDIO_ID);
            map.put(AnalyzeManager.MusicPara.ALBUM_ID, mediaList.get(current).ALBUM_ID);
            MobclickAgent.onEvent(mContext, AnalyzeManager.Event.MUSIC_FAVOR, map);

        }


    }

    /**
     * After deleting, it reloads the album's download list. If more than one track remains, it
     * restarts at index 0; otherwise it replaces this screen with the album chooser. The dialog is
     * dismissed in both cases.
     */
    public void showDeleteMediaDialog() {
        EcoDialog dialog = new EcoDialog(mContext, R.style.Dialog, "确定删除这条下载音乐?");
        dialog.setListener(new EcoDialog.ICallDialogCallBack() {
            @Override
            public void onConfirmClick(EcoDialog currentDialog) {
                MusicDownloadManager.deleteDownloadMedia(albumInfo, mediaList.get(current));

                mediaList = MediaOperation.getInstance().getMusicList("SORT_DOWNLOAD", albumInfo.ALBUM_ID);
                if (mediaList.size() > 1) {
                    lePlayer.setPlayerList(mediaList);
                    current = 0;
                    changeMedia(ACTION_INDEX);
                } else {
                    replaceAlbumFragment();
                }
                currentDialog.dismiss();
            }

            @Override
            public void onCancelClick(EcoDialog currentDialog) {
                currentDialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Runs on every track change, so the cache always holds the current type, cover, index, album
     * and sort id that getAlbumFromCache and initView read back. The activity is then told to
     * refresh.
     */
    private void saveLastMedia() {
        spUtils.putString(Constant.Radio.LAST_TYPE, SORT_TYPE);
        spUtils.putString(Constant.Radio.LAST_IMG_URL, last_IMG_URL);
        spUtils.putInt(Constant.Radio.LAST_POSITION, current);
        spUtils.putString(Constant.Radio.LAST_ALBUM, albumInfo.toString());
        spUtils.putString(Constant.Radio.LAST_SORT_ID, EnvStatus.Sort_Id);
        mainActivity.initRadio();
    }



    /**
     * Requests permanent focus on the music stream. If focus is not granted, playback stops and
     * false is returned; true means focus was granted.
     */
    private boolean requestAudioFocus() {

        int result = mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // could not get audio focus.
            lePlayer.stopPlay();
            return false;
        }else{
            return true;
        }
    }

    private class CircleThread implements Runnable {
        public void stopThread() {
            rotateStart = false;
        }

        @Override
        public void run() {
            while (rotateStart) {
                mediaImg.setDegree(mediaImg.getDegree() + 0.5f);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean rotateStart = true;

    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            // A transient loss only records that focus is gone; it does not pause playback.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                Log.e("audioFocusChange", "AUDIOFOCUS_LOSS_TRANSIENT");
                try {
                    mAudioManagerHelper.setHasAudioFocus(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                Log.e("audioFocusChange", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {

                // On a gain, a ducked state is only cleared; otherwise the focus flag is set
                // again.
                if (mAudioManagerHelper.isAudioDucked()) {
                    Log.e("audioFocusChange", "isAudioDucked");
                    mAudioManagerHelper.setAudioDucked(false);
                } else {
                    // Your app has been granted audio focus again
                    Log.e("audioFocusChange", "audioFocus again");
                    mAudioManagerHelper.setHasAudioFocus(true);

                }

            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {

                // Stop playback
                Log.e("audioFocusChange", "AUDIOFOCUS_LOSS");
                // A permanent loss stops playback and shows the stopped icon. The try block keeps
                // any failure here from escaping the system callback.
                try {
                    lePlayer.stopPlay();
                    start_pause.setImageResource(R.mipmap.music_stop);
                    mAudioManagerHelper.setHasAudioFocus(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        }
    };

}
