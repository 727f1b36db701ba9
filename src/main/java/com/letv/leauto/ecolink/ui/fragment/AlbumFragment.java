/*
 * Shows a music browser made of a dial of sort categories and a looping album list. initView
 * inflates the layout for the current orientation, binds the views and wires the listeners.
 * initData loads the sort list from cache or network, or offers a single local sort when offline,
 * and feeds it to the dial. Turning the dial calls processWhenSortChanged, which asks DataUtil for
 * that sort's albums; replies return through handler, are filtered by request tag and shown by
 * updateAlbumInfo. The chosen sort and album indexes are kept in EnvStatus, and picking the
 * centred album hands it to MainActivity and opens MusicFragment.
 */
package com.letv.leauto.ecolink.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.letv.leauto.ecolink.EcoApplication;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.leauto.ecolink.cfg.EnvStatus;
import com.letv.leauto.ecolink.cfg.GlobalCfg;
import com.letv.leauto.ecolink.database.model.LeAlbumInfo;
import com.letv.leauto.ecolink.database.model.LeSortInfo;
import com.letv.ralterel.ecolink.http.model.LeObject;
import com.letv.leauto.ecolink.http.utils.DataUtil;
import com.letv.leauto.ecolink.leplayer.LePlayer;
import com.letv.leauto.ecolink.ui.MainActivity;
import com.letv.leauto.ecolink.ui.base.BaseFragment;
import com.letv.leauto.ecolink.ui.view.AlbumListView;
import com.letv.leauto.ecolink.ui.view.DialView;
import com.letv.leauto.ecolink.ui.view.LeTouchView;
import com.letv.voicehelp.utils.CacheUtils;
import com.letv.leauto.ecolink.utils.DeviceUtils;
import com.letv.leauto.ecolink.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends BaseFragment implements
        android.view.View.OnClickListener {
    private static final String TAG = AlbumFragment.class.getSimpleName();
    /**
     * Rows between the top of the list and its centre row: 2 in portrait (5 visible rows) and 1 in
     * landscape (3 visible rows). As a result, getItem(offsetSize) returns the centred album.
     */
    private int offsetSize;
    private AlbumListAdapter mAdapter;
    /**
     * Index into sortInfos of the dial's current sort, copied to EnvStatus.Sort_Index.
     */
    private int currentTopicIndex;
    /**
     * Index of the centred album in the current list, mirrored into EnvStatus.Album_Index.
     */
    private int currectSubIndex;
    /**
     * Number of album rows fitted into the list height; each row's height is the list height
     * divided by this.
     */
    private int listItemSize;
    @Bind(com.letv.leauto.ecolink.R.id.pager)
    LeTouchView mLeGestureView;
    @Bind(com.letv.leauto.ecolink.R.id.dialView)
    DialView dialView;
    @Bind(com.letv.leauto.ecolink.R.id.list_view_album)
    AlbumListView mListView;
    @Bind(com.letv.leauto.ecolink.R.id.nonet)
    LinearLayout noNet;
    @Bind(com.letv.leauto.ecolink.R.id.rl_nullbg)
    RelativeLayout rlNullBg;
    @Bind(com.letv.leauto.ecolink.R.id.iv_nullbg)
    ImageView ivNullBg;
    @Bind(com.letv.leauto.ecolink.R.id.tv_openDownload)
    TextView tv_openDownload;

    @Bind(com.letv.leauto.ecolink.R.id.tv_download_hint)
    TextView tv_download_hint;//神奇下载提示文字

    /**
     * Mirror of the persisted download_open flag, toggled by the tv_openDownload button.
     */
    Boolean downloadStateOpen;

    @Bind(com.letv.leauto.ecolink.R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(com.letv.leauto.ecolink.R.id.rl_wait)
    View rlWait;
    @Bind(com.letv.leauto.ecolink.R.id.rl_2)
    View rlContent;
    @Bind(com.letv.leauto.ecolink.R.id.music_iv)
    ImageView music_iv;
    @Bind(com.letv.leauto.ecolink.R.id.rlt_teach)
    RelativeLayout rlt_teach;
    @Bind(com.letv.leauto.ecolink.R.id.iv_teach_confirm)
    ImageView iv_teach_confirm;

    private MainActivity mainActivity;
    private boolean isConnect;
    private String[] topics;
    private ArrayList<LeSortInfo> sortInfos = new ArrayList<LeSortInfo>();
    private ArrayList<LeAlbumInfo> albumInfos = new ArrayList<LeAlbumInfo>();
    /**
     * Counters appended to TAG to label each request. Bumping one before a new request makes
     * replies to earlier requests fail the tag check in handler, so they are dropped.
     */
    private int lastSortTag;
    private int lastAlbumTag;
    private int centerPosition;
    /**
     * True when initData found a cached sort list; sort replies are then ignored.
     */
    private boolean isSortCached = false;
    protected float scaleScreen = 1.0f;
    /**
     * Receives DataUtil replies. A msg.what of 1 carries a sort list, 2 carries an album list, and
     * 4 only hides the wait overlay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    LeObject<LeSortInfo> result = (LeObject<LeSortInfo>) msg.obj;
                    // Applies only the reply to the newest sort request, and only when no cache
                    // was used and no sorts are loaded. With a cache, the dial keeps the cached
                    // list and the fresh reply is dropped.
                    if ((TAG + lastSortTag).equals(result.tag) && !isSortCached) {
                        rlWait.setVisibility(View.GONE);
                        if (sortInfos == null || sortInfos.size() <= 0) {
                            updateSortInfo(result.list);
                        }
                    }
                    break;
                }
                case 2: {
                    LeObject<LeAlbumInfo> result = (LeObject<LeAlbumInfo>) msg.obj;
                    // Database results (tag_local) and guess results are always shown. Network
                    // results are shown only when they answer the newest album request and no
                    // albums are loaded yet; for example, a reply tagged TAG+3 is discarded once
                    // lastAlbumTag has moved to 4.
                    if ("tag_local".equals(result.tag)) {
                        updateAlbumInfo(result.list);
                    } else if ((TAG + lastAlbumTag).equals(result.tag)) {
                        if (albumInfos == null || albumInfos.size() <= 0) {
                            updateAlbumInfo(result.list);
                        }
                    } else if ("guess".equals(result.tag)) {
                        updateAlbumInfo(result.list);
                    }
                    // The wait overlay is hidden for every album reply, including discarded ones.
                    rlWait.setVisibility(View.GONE);
                    break;
                }
                case 4: {
                    rlWait.setVisibility(View.GONE);
                    break;
                }

            }
        }
    };
    /**
     * False until the first dial change completes. That first change keeps the saved
     * EnvStatus.Album_Index; each later change sets it to 0 after processWhenSortChanged has run.
     */
    Boolean refreshAlbumIndex = false;


    /**
     * Creates the fragment and attaches args as its arguments.
     */
    public static AlbumFragment getInstance(Bundle args) {
        AlbumFragment mFragment = new AlbumFragment();
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // Binding must come before initTypeView, which uses the bound views. getCpName is given
        // the shared handler and the tag "tag".
        View view = initOrietantion(inflater);
        ButterKnife.bind(this, view);
        initTypeView();
        DataUtil.getInstance().getCpName(handler, "tag");
        return view;
    }

    /**
     * Picks the layout, row counts and scale by orientation. scaleScreen is the width over 320 in
     * portrait, or the height over 320 in landscape. For example, a 1080 px wide portrait screen
     * gives 3.375, later passed to the dial as a font scale of 3.375 / 1.5 = 2.25.
     */
    private View initOrietantion(LayoutInflater inflater) {
        View v;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        if (GlobalCfg.IS_POTRAIT) {
            scaleScreen = dm.widthPixels / 320f;
            v = inflater.inflate(com.letv.leauto.ecolink.R.layout.fragment_album, null);
            offsetSize = 2;
            listItemSize = 5;
        } else {
            scaleScreen = dm.heightPixels / 320f;
            v = inflater.inflate(com.letv.leauto.ecolink.R.layout.fragment_album_l, null);
            offsetSize = 1;
            listItemSize = 3;
        }
        return v;
    }

    private void initTypeView() {
        /**
         * 第一次进入 显示教学页面
         */
        if(CacheUtils.getInstance(mContext).getBoolean("IS_FIRST_TIME_ALBUM",true)){
            // The flag is cleared as soon as it reads true, so the teaching overlay appears only
            // on the first visit, even if it is never confirmed.
            CacheUtils.getInstance(mContext).putBoolean("IS_FIRST_TIME_ALBUM",false);
            rlt_teach.setVisibility(View.VISIBLE);
            iv_teach_confirm.setOnClickListener(this);
        }

        downloadStateOpen = CacheUtils.getInstance(mContext).getBoolean("download_open",false);
        tv_openDownload.setOnClickListener(this);

        // The music button is enabled only when Constant.Radio.LAST_IMG_URL has a cached value.
        // Otherwise it shows the unpressed icon, and as a disabled view it does not deliver
        // clicks.
        String lastImgUrl = CacheUtils.getInstance(mContext).getString(Constant.Radio.LAST_IMG_URL,null);
        if(lastImgUrl != null){
            music_iv.setImageResource(R.mipmap.icon_music);
            music_iv.setEnabled(true);
        }
        else{
            music_iv.setImageResource(R.mipmap.icon_music_unpressed);
            music_iv.setEnabled(false);
        }

        music_iv.setOnClickListener(this);

        mListView.setDividerHeight(0);
        mAdapter = new AlbumListAdapter(getActivity().getLayoutInflater());
        mListView.setAdapter(mAdapter);
        mListView.setCenterListener(new AlbumListView.OnCenterListener() {
            @Override
            public void onCenterMoved(int delta) {
                // Opens MusicFragment when the last clicked row sat offsetSize rows below the
                // first visible row and the list reports no movement. Otherwise it shifts the
                // adapter by delta, scrolls back to resetPosition so the loop has rows on both
                // sides, records the new index and speaks the centred album's names.
                if (centerPosition - offsetSize == listSize && delta == 0) {
                    replaceMusicFragment(true);
                } else {
                    mAdapter.moveCurrent(delta);
                    mListView.setSelection(mAdapter.getResetPosition());
                    currectSubIndex = mAdapter.getRealPosition();
                    EnvStatus.Album_Index = currectSubIndex;
                    LeAlbumInfo albumInfo = mAdapter.getItem(offsetSize);
                    ttsHandlerController.stop();
                    if (albumInfo != null) {
                        ttsHandlerController.batchSpeak(new String[]{albumInfo.NAME, albumInfo.DISPLAY_NAME});
                    }
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                centerPosition = position;
                // Records the click for onCenterMoved and shifts the adapter so the clicked row
                // becomes the centre. For example, with first visible row 9, a click on row 13 and
                // offsetSize 2, the current album moves by 13 - 2 - 9 = 2.
                listSize = parent.getFirstVisiblePosition();
                mAdapter.moveCurrent(position - offsetSize
                        - parent.getFirstVisiblePosition());
            }
        });
        dialView.setOnIndexChangedListener(new DialView.OnIndexChangedListener() {

            @Override
            public void onIndexChanged(final int position) {
                ((MainActivity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Runs on the UI thread because it changes views and starts requests whose
                        // replies update them.
                        processWhenSortChanged(position);
                        if(refreshAlbumIndex)
                            EnvStatus.Album_Index = 0;

                        refreshAlbumIndex = true;
                    }
                });
            }

        });
        setupGestureListener();
        changeLayoutParams(GlobalCfg.IS_POTRAIT, scaleScreen);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mainActivity = (MainActivity) mContext;
        // The mobile-data warning is shown only once, because IS_MOBILE_NET is cleared right after
        // the toast.
        isConnect = NetUtils.isConnected(mContext);
        if (isConnect) {
            if (GlobalCfg.IS_MOBILE_NET && !NetUtils.isWifi(mContext)) {
                Toast.makeText(mContext, R.string.net_mobile_msg, Toast.LENGTH_LONG).show();
                GlobalCfg.IS_MOBILE_NET = false;
            }
        }
        // The tag is bumped before any request so that handler accepts only this request's reply.
        lastSortTag++;
        ArrayList<LeSortInfo> sorts = DataUtil.getInstance().getCacheSortList();
        // A cached list is shown at once and still refreshed from the network when connected.
        // Without a cache, the wait overlay shows until the reply arrives; when offline, a single
        // SORT_LOCAL sort with id 9000 is offered instead.
        if (sorts != null && sorts.size() > 0) {
            isSortCached = true;
            if (isConnect) {
                DataUtil.getInstance().getSortList(handler, TAG + lastSortTag);
            }
            updateSortInfo(sorts);
        } else {
            isSortCached = false;
            if (isConnect) {
                rlWait.setVisibility(View.VISIBLE);
                DataUtil.getInstance().getSortList(handler, TAG + lastSortTag);
            } else {
                sorts = new ArrayList<LeSortInfo>();
                LeSortInfo info = new LeSortInfo();
                info.NAME = "本地";
                info.TYPE = "SORT_LOCAL";
                info.SORT_ID = "9000";
                sorts.add(info);
                updateSortInfo(sorts);
            }
        }
    }

    /**
     * Leaves the album browser by removing any fragment tagged AlbumFragment, using
     * commitAllowingStateLoss so the commit does not throw after state was saved. With
     * needRefresh, the centred album is handed to MainActivity and a new MusicFragment fills
     * music_frame. Otherwise the app's player is restarted only if isPlaying is set.
     */
    private void replaceMusicFragment(Boolean needRefresh) {
        ttsHandlerController.stop();
        Bundle nBundle = new Bundle();
        MusicFragment secondFragment = MusicFragment.getInstance(nBundle, false);
        FragmentManager manager = ((MainActivity) mContext).getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag("AlbumFragment");
        if (fragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }

        if(needRefresh){
            mainActivity.setLeAlbumInfo(mAdapter.getItem(offsetSize));
            ((MainActivity) mContext).getSupportFragmentManager().beginTransaction()
                    .replace(com.letv.leauto.ecolink.R.id.music_frame, secondFragment, "MusicFragment").commitAllowingStateLoss();
        }else{
            LePlayer lePlayer = EcoApplication.LeGlob.getPlayer();
            if(isPlaying){
                lePlayer.startPlay();
            }
        }

    }

    private void setupGestureListener() {
        // Lets the touch view route gestures to the dial and the album list. updateAlbumInfo
        // narrows this to the dial alone when a sort has no albums.
        mLeGestureView.setTargetViews(dialView, mListView);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AlbumFragment");
        // Resets the dial offset 100 ms after resume, posted through the dial's own queue.
        dialView.postDelayed(new Runnable() {

            @Override
            public void run() {
                animalView();
            }
        }, 100);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AlbumFragment");
    }

    private void animalView() {
        dialView.setOffset(0);
        dialView.invalidate();
    }

    /**
     * Refills sortInfos in place, since the list is never reassigned, and restores the dial to the
     * saved EnvStatus.Sort_Index.
     */
    private void updateSortInfo(ArrayList<LeSortInfo> sorts) {
        sortInfos.clear();
        sortInfos.addAll(sorts);
        currentTopicIndex = EnvStatus.Sort_Index;
        dialView.setStringList(getSortArray(sortInfos), currentTopicIndex);
        dialView.invalidate();
    }

    /**
     * Builds the dial labels, turning null names into empty strings. For a null or empty list it
     * returns the previous topics array unchanged, which is null if none has been built yet.
     */
    private String[] getSortArray(List<LeSortInfo> sortList) {
        if (sortList != null && sortList.size() > 0) {
            topics = new String[sortList.size()];
            for (int i = 0; i < sortList.size(); i++) {
                if (sortList.get(i).NAME == null) {
                    topics[i] = "";
                } else {
                    topics[i] = sortList.get(i).NAME;
                }
            }
        }
        return topics;
    }

    private void processWhenSortChanged(int position) {
        if (sortInfos.size() > 0) {
            // Wraps the dial position into range. Adding ten times the size keeps the sum
            // non-negative for positions down to minus ten laps; for example, 4 sorts and position
            // -1 give 39 % 4 = 3.
            currentTopicIndex = (sortInfos.size() * 10 + position) % sortInfos.size();
            noNetView();
            EnvStatus.Sort_Index = currentTopicIndex;
            LeSortInfo curSort = sortInfos.get(currentTopicIndex);
            EnvStatus.Sort_Id = curSort.SORT_ID;
            EnvStatus.Sort_Type = curSort.TYPE;
            // Publishes the chosen sort to EnvStatus before requesting. It then clears the albums
            // and bumps lastAlbumTag so a late reply for the previous sort is rejected.
            EnvStatus.Album_Id = "album_list_" + curSort.SORT_ID;
            albumInfos.clear();
            lastAlbumTag++;
            // Local, download, recent and favourite sorts read their albums from the database
            // under the fixed tag_local. Every other type fetches from the network by its SORT_ID.
            if ("SORT_LOCAL".equals(curSort.TYPE) || "SORT_DOWNLOAD".equals(curSort.TYPE)
                    || "SORT_RECENT".equals(curSort.TYPE)) {
                DataUtil.getInstance().getAlbumFromDB(handler, curSort.TYPE, "tag_local");
            } else if ("SORT_FAVOR".equals(curSort.TYPE)) {
                DataUtil.getInstance().getAlbumFromDB(handler, curSort.TYPE, "tag_local");
            } else {
                rlNullBg.setVisibility(View.GONE);
                DataUtil.getInstance().getAlbumList(handler, TAG + lastAlbumTag, curSort.SORT_ID);
            }
        }
    }

    private void updateAlbumInfo(ArrayList<LeAlbumInfo> albums) {
        albumInfos.clear();
        // Restores the saved EnvStatus.Album_Index as the album to centre.
        currectSubIndex = EnvStatus.Album_Index;
        if (albums != null && albums.size() > 0) {
            mLeGestureView.setTargetViews(dialView, mListView);
            rlContent.setVisibility(View.VISIBLE);
            rlNullBg.setVisibility(View.GONE);
            albumInfos.addAll(albums);
            mAdapter.setData(albums);
            // Divides the list height among listItemSize rows. Before layout the height is 0, and
            // setItemHeight then substitutes a fixed height.
            mAdapter.setItemHeight(mListView.getHeight() / listItemSize);
            mAdapter.moveCurrent(currectSubIndex);

            mListView.setSelection(mAdapter.getResetPosition());
            currectSubIndex = mAdapter.getRealPosition();
            // Keeps the index used for the spoken names below within the new list.
            if (currectSubIndex >= albums.size()) {
                currectSubIndex = 0;
            }
            if(ttsHandlerController != null) {
                ttsHandlerController.stop();
                // Announces the sort name, then the centred album's name and display name.
                ttsHandlerController.batchSpeak(new String[]{topics[currentTopicIndex],
                        albumInfos.get(currectSubIndex).NAME, albumInfos.get(currectSubIndex).DISPLAY_NAME});
            }
        } else {
            if(ttsHandlerController != null){
                ttsHandlerController.stop();
                ttsHandlerController.speak(topics[currentTopicIndex]);
            }
            // With no albums, gestures go to the dial only, and the empty state takes its image
            // and text from the sort type. Only the download sort shows the download toggle,
            // styled from the stored flag. Unrecognised types keep the list visible and the empty
            // background hidden.
            mLeGestureView.setTargetViews(dialView, null);
            rlNullBg.setVisibility(View.VISIBLE);
            tv_openDownload.setVisibility(View.INVISIBLE);
            tv_download_hint.setVisibility(View.INVISIBLE);
            if ("SORT_LOCAL".equals(EnvStatus.Sort_Type)) {
                rlContent.setVisibility(View.GONE);//此处为隐藏可滚动的专辑列表
                ivNullBg.setImageResource(R.mipmap.init_local);
                tv_no_data.setText(R.string.music_no_local_data);
            } else if ("SORT_DOWNLOAD".equals(EnvStatus.Sort_Type)) {
                rlContent.setVisibility(View.GONE);
                ivNullBg.setImageResource(R.mipmap.init_download);

                tv_openDownload.setVisibility(View.VISIBLE);
                tv_download_hint.setVisibility(View.VISIBLE);

                downloadStateOpen = CacheUtils.getInstance(mContext).getBoolean("download_open",false);

                if(downloadStateOpen == true){
                    tv_openDownload.setBackgroundResource(R.drawable.music_download_button);
                    tv_openDownload.setText(R.string.music_download_bt_hint_opened);
                }else{
                    tv_openDownload.setBackgroundResource(R.drawable.music_download_button_closed);
                    tv_openDownload.setText(R.string.music_download_bt_hint);
                }

                tv_no_data.setText(R.string.music_no_download_data);
            } else if ("SORT_RECENT".equals(EnvStatus.Sort_Type)) {
                rlContent.setVisibility(View.GONE);
                ivNullBg.setImageResource(R.mipmap.init_recent);
                tv_no_data.setText(R.string.music_no_recent_data);
            } else if ("SORT_FAVOR".equals(EnvStatus.Sort_Type)) {
                rlContent.setVisibility(View.GONE);
                ivNullBg.setImageResource(R.mipmap.init_favor);
                tv_no_data.setText(R.string.music_no_favor_data);
            } else {
                rlContent.setVisibility(View.VISIBLE);
                rlNullBg.setVisibility(View.GONE);


            }
        }
    }

    private void noNetView() {
        // Shows the no-network overlay only when offline and the current sort is neither
        // SORT_LOCAL nor SORT_DOWNLOAD, so recent and favourite sorts get the overlay too.
        String type = sortInfos.get(currentTopicIndex).TYPE;
        if (isConnect || "SORT_LOCAL".equals(type)
                || "SORT_DOWNLOAD".equals(type))
            return;
        noNet.setVisibility(View.VISIBLE);
        noNet.setOnClickListener(this);
        return;
    }

    /**
     * Only the dial geometry differs by orientation, and fontScale is divided by 1.5 before use.
     */
    private void changeLayoutParams(boolean isPortrait, float fontScale) {
        if (isPortrait) {
            dialView.setShowStyle(22.5, 40, 282, 7, 200, fontScale / 1.5f);
            dialView.setOffset(0);
            dialView.invalidate();
        } else {
            dialView.setShowStyle(18, 40, 460, 7, 350, fontScale / 1.5f);
            dialView.setOffset(0);
            dialView.invalidate();
        }
    }

    /**
     * First visible row at the last list click, compared with centerPosition in onCenterMoved.
     */
    private int listSize;

    /**
     * 专辑列表适配器，数据循环重复显示
     */
    class AlbumListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int itemHeight;

        public AlbumListAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
            this.itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        /**
         * A height of 0 is replaced by 408 px when the screen is 2560 px tall and by 309 px
         * otherwise. Rows use WRAP_CONTENT until the first call.
         */
        public void setItemHeight(int itemHeight) {
            int mScreenHeigt = DeviceUtils.getScreenHeigt(mContext);
            if (itemHeight == 0) {
                if (mScreenHeigt == 2560) {
                    itemHeight=408;
                } else {
                    itemHeight=309;
                }
            }
            this.itemHeight = itemHeight;
        }

        /**
         * The album shown at row offsetSize of each lap of the repeated list. Every row position
         * maps back into albumList by modulo around this index.
         */
        private int currentIndex;
        private ArrayList<LeAlbumInfo> albumList;
        private int repeatTime;
        private int resetPosition;

        /**
         * Sizes the loop. resetPosition is the smallest multiple of the size that is at least 7,
         * and repeatTime is just enough laps to hold resetPosition plus 8 rows. With 3 albums:
         * ceil(7/3) = 3 laps gives resetPosition 9, then ceil(17/3) = 6 laps gives 18 rows. With
         * 10 albums, resetPosition is 10 and there are 2 laps, or 20 rows.
         */
        public void setData(ArrayList<LeAlbumInfo> albumList) {
            this.albumList = albumList;
            currentIndex = 0;
            if (this.albumList == null) {
                repeatTime = 0;
                resetPosition = 0;
            }
            int dataSize = albumList.size();
            repeatTime = (7 / dataSize) + ((7 % dataSize) > 0 ? 1 : 0);
            resetPosition = repeatTime * dataSize;
            repeatTime = (resetPosition + 8) / dataSize + ((resetPosition + 8) % dataSize > 0 ? 1 : 0);
        }

        /**
         * Substitutes an empty list for a null one so callers can take the size without a null
         * check.
         */
        private ArrayList<LeAlbumInfo> getData() {
            if (albumList == null) {
                repeatTime = 0;
                albumList = new ArrayList<LeAlbumInfo>();
            }
            return albumList;
        }

        @Override
        public int getCount() {
            return getData().size() == 0 ? 0 : getData().size() * repeatTime;
        }

        /**
         * Adding getCount keeps the sum non-negative for any delta down to minus the row count.
         * For example, with 3 albums, 18 rows, current 0 and delta -1: 17 % 3 = 2. The refresh
         * then redraws every row against the new centre.
         */
        public void moveCurrent(int delta) {
            if (getData().size() > 0) {
                currentIndex = (currentIndex + delta + getCount()) % getData().size();
                notifyDataSetChanged();
            }
        }

        /**
         * getCount is a multiple of the size, so this equals currentIndex, which moveCurrent
         * already keeps in range.
         */
        public int getRealPosition() {
            return getData().size() == 0 ? 0 : (currentIndex + getCount()) % getData().size();
        }

        public int getResetPosition() {
            return resetPosition;
        }

        @Override
        public LeAlbumInfo getItem(int position) {
            if (getData().size() == 0)
                return null;
            // Row offsetSize of each lap maps to currentIndex. For example, with 3 albums, 18
            // rows, offsetSize 2 and current 1: row 11 gives (11 - 2 + 1 + 18) % 3 = 1.
            int realPosition = (position - offsetSize + currentIndex + getCount()) % getData().size();
            return albumList.get(realPosition);
        }

        @Override
        public long getItemId(int position) {
            // Uses the same mapping as getItem, so the id is the album's index in albumList.
            return (position - offsetSize + currentIndex + getCount()) % getData().size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(com.letv.leauto.ecolink.R.layout.item_group, null);
                viewHolder = new ViewHolder();
                viewHolder.tvTitle = (TextView) convertView
                        .findViewById(com.letv.leauto.ecolink.R.id.tvTitle);
                viewHolder.tvDate = (TextView) convertView
                        .findViewById(com.letv.leauto.ecolink.R.id.tvDate);
                viewHolder.tvTimeout = (TextView) convertView
                        .findViewById(com.letv.leauto.ecolink.R.id.tvTimeout);
                viewHolder.llParent = (View) convertView.findViewById(com.letv.leauto.ecolink.R.id.llParent);
                // The 0.7 scale is set once at inflation and carried by recycled rows.
                viewHolder.llParent.setScaleX(0.7f);
                viewHolder.llParent.setScaleY(0.7f);
                viewHolder.ivFace = (ImageView) convertView
                        .findViewById(com.letv.leauto.ecolink.R.id.ivFaceImage);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Tests the fragment's albumInfos rather than the adapter's list. With no albums, the
            // row is blanked and its cover hidden.
            if (albumInfos.size() > 0) {
                LeAlbumInfo item = getItem(position);
                viewHolder.ivFace.setVisibility(View.VISIBLE);
                viewHolder.tvTitle
                        .setText(item.NAME == null ? "未命名" : item.NAME);
                viewHolder.tvDate.setText(item.DISPLAY_NAME == null ? "" : item.DISPLAY_NAME.toString());
                final ImageView circleFace = viewHolder.ivFace;
                String imageUrl = item.getRealImgUrl();
                // A null or blank URL gets the error icon directly. Otherwise Glide loads the
                // bitmap centre-cropped, and setResource wraps it in a RoundedBitmapDrawable with
                // a large corner radius before showing it.
                if (imageUrl == null || "".equals(imageUrl.trim())) {
                    circleFace.setImageResource(R.mipmap.icon_album_error);
                } else
                    Glide.with(mContext)
                            .load(imageUrl)
                            .asBitmap()
                            .placeholder(R.mipmap.icon_album_error)
                            .error(R.mipmap.icon_album_error)
                            .centerCrop()
                            .into(new BitmapImageViewTarget(circleFace) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                    circularBitmapDrawable.setCornerRadius(1000);
                                    circularBitmapDrawable.setAntiAlias(true);
                                    circleFace.setImageDrawable(circularBitmapDrawable);
                                }

                            });
                viewHolder.isNull = false;
            } else {
                viewHolder.tvTitle.setText("");
                viewHolder.tvDate.setText("");
                viewHolder.ivFace.setImageBitmap(null);
                viewHolder.ivFace.setVisibility(View.GONE);
                viewHolder.isNull = true;
            }
            // Each row gets the height from setItemHeight, reusing the view's own params when it
            // has them.
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            if (params != null) {
                params.height = itemHeight;
            } else {
                params = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            }
            convertView.setLayoutParams(params);
            return convertView;
        }
    }

    /**
     * Holds a row's child views in its tag so getView skips findViewById on recycled rows; isNull
     * marks a blanked row.
     */
    class ViewHolder {
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvTimeout;
        public View llParent;
        public ImageView ivFace;
        public boolean isNull;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_iv:
                replaceMusicFragment(false);
                break;
            case com.letv.leauto.ecolink.R.id.tv_openDownload:
                // Flips the persisted download_open flag and updates the button text, background
                // and toast to match. downloadStateOpen is also reloaded from storage in
                // initTypeView and on each empty download sort.
                if(downloadStateOpen){
                    tv_openDownload.setBackgroundResource(R.drawable.music_download_button_closed);
                    tv_openDownload.setText(R.string.music_download_bt_hint);
                    CacheUtils.getInstance(mContext).putBoolean("download_open",false);
                    downloadStateOpen = false;
                    Toast.makeText(mContext,"神奇下载已关闭.",Toast.LENGTH_SHORT).show();
                }else{
                    tv_openDownload.setBackgroundResource(R.drawable.music_download_button);
                    tv_openDownload.setText(R.string.music_download_bt_hint_opened);
                    CacheUtils.getInstance(mContext).putBoolean("download_open",true);
                    downloadStateOpen = true;
                    Toast.makeText(mContext,"神奇下载已开启.",Toast.LENGTH_SHORT).show();
                }
                break;
            case com.letv.leauto.ecolink.R.id.nonet:
                noNet.setVisibility(View.GONE);
                // If still offline, moves the dial to the fourth label from the end when there are
                // more than four topics, or else to the last one; for example, 6 topics select
                // index 2.
                if (!NetUtils.isConnected(mContext)) {

                    if (topics.length > 4) {
                        dialView.setStringList(topics, topics.length - 4);
                    } else {
                        dialView.setStringList(topics, topics.length - 1);
                    }
                    dialView.invalidate();
                }
                break;

            case R.id.iv_teach_confirm:
                // Dismisses the teaching overlay; its first-visit flag was already cleared when it
                // was shown.
                rlt_teach.setVisibility(View.GONE);
                break;
        }
    }

}
