/*
 * Home screen for a user's vehicles. It shows the login header, a pager with one page per vehicle,
 * a placeholder for the no-vehicle, logged-out or failure cases, and tiles that open web or
 * service pages through FavorPresenter. initData starts the loading animation, checks the network
 * and login state, and starts location updates. The public callbacks (showLoggedInState,
 * refreshVehicles, onAuthSuccess, showVehicles and the failure handlers) switch the layout between
 * loading, placeholder and pager. The static AppConfig fields (authorized, netAvailable, vehicles,
 * currentVehicleIndex and the returnFrom flags) hold the state that the click handlers read.
 * tokenValid and vehicleListReady record which loading step failed, so that a tap on the
 * placeholder retries that step.
 */
package com.letv.leauto.favorcar.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.adapter.VehiclePagerAdapter;
import com.letv.leauto.favorcar.api2.ApiUrls;
import com.letv.leauto.favorcar.base.BaseActivity;
import com.letv.leauto.favorcar.base.BasePresenter;
import com.letv.leauto.favorcar.bean.SaveWZQueryBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.bean.VehicleListBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.contract.LoginContract;
import com.letv.leauto.favorcar.presenter.FavorPresenter;
import com.letv.leauto.favorcar.transformer.ZoomPageTransformer;
import com.letv.leauto.favorcar.ui.view.CircularImage;
import com.letv.leauto.favorcar.ui.view.FavorcarVerticalViewPager;
import com.letv.leauto.favorcar.ui.view.SettingsPromptHelper;
import com.letv.leauto.favorcar.ui.view.VehicleViewPager;
import com.letv.leauto.favorcar.util.Logger2;
import com.letv.leauto.favorcar.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vehicle management home screen
 */
public class FavorActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AMapLocationListener {

    private CircularImage headImage;
    private TextView usernameView;
    private TextView loginView;
    /**
     * Tiles that open web pages through openHtmlView. Each one needs both authorization and an
     * available network.
     */
    private RelativeLayout xcLayout;
    private RelativeLayout yhqLayout;
    private RelativeLayout ddLayout;
    /**
     * Placeholder shown when there is no vehicle pager to display. Clicking it retries whichever
     * loading step last failed.
     */
    private RelativeLayout carLayout;

    /**
     * Shows the city from the latest location fix, written only through uiHandler.
     */
    private TextView positionView;
    /**
     * Only one of these two pagers is ever used, chosen by AppConfig.isPortrait.
     */
    private VehicleViewPager horizontalPager;
    private FavorcarVerticalViewPager verticalPager;
    /**
     * Container whose touch events are forwarded to the active pager, so drags anywhere inside it
     * move the pages.
     */
    private RelativeLayout pageLayout;
    /**
     * Animated loading indicator, visible while the login or vehicle data is being fetched.
     */
    private ImageView gifImage;
    /**
     * Message inside the placeholder, set to the not-logged-in text, the load-failure text or a
     * presenter error message.
     */
    private TextView noVehicleView;

    //车辆管理固定区域
    private RelativeLayout wzLayout;
    private RelativeLayout byLayout;
    private RelativeLayout gzLayout;
    private RelativeLayout flsLayout;
    /**
     * Saved violation-query parameters for the selected vehicle, filled by restoreWzQuery on a wz
     * tile click and used to open the result page directly.
     */
    private SaveWZQueryBean wzQuery;
    private VehiclePagerAdapter pagerAdapter;

    /**
     * Same list object as AppConfig.vehicles, handed to the pager adapter.
     */
    private List<VehicleInfoBean> vehicleList;


    private String tag = FavorActivity.class.getSimpleName();
    /**
     * Default city text until the first fix arrives; it is then replaced by the fix's city or by a
     * failure text.
     */
    private String city = "北京";
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * False after onAuthFailure, so a placeholder click calls fetchCredential again; reset to true
     * on auth success and on logout.
     */
    private boolean tokenValid = true;
    /**
     * False after onError, so a placeholder click refetches the vehicle list; reset to true by
     * showVehicles and onLogout.
     */
    private boolean vehicleListReady = true;

    /**
     * Both coordinates at zero means no usable fix, and the xc tile then builds its URL without
     * coordinates.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * Built on the activity's thread, so message 99 sent from onLocationChanged updates
     * positionView on that thread; any other message code is ignored.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99:
                    positionView.setText(city);
                    break;
            }
        }
    };

    /*
      **设置已登录状态下的布局显示
      */
    private void updateLoginView(boolean logged) {
        // Logged in: loads the head image URL with Glide, shows the nickname and turns the login
        // text into a logout action. Logged out: default icon and login prompts.
        if (logged) {
            String headUrl = LoginContract.getHeadPicUrl();
            String username = LoginContract.getNickname();

            Glide.with(this).load(headUrl).into(headImage);
            usernameView.setText(username);
            loginView.setText(getResources().getString(R.string.logout));
        } else {
            headImage.setImageResource(R.mipmap.lecs_set_person_icon);
            usernameView.setText(getResources().getString(R.string.nologin));
            loginView.setText(getResources().getString(R.string.login_regist));
        }
    }

    /**
     * Only a false argument changes anything: it hides the loading gif and the active pager and
     * shows the placeholder. A true argument leaves every view as it is.
     */
    private void showNoVehicleLayout(boolean flag) {
        if (!flag) {
            gifImage.setVisibility(View.GONE);
            carLayout.setVisibility(View.VISIBLE);
            if (AppConfig.isPortrait) {
                horizontalPager.setVisibility(View.GONE);
            } else {
                verticalPager.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, which is protected and not final, so a subclass can supply
        // its own presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        // The same isPortrait flag decides everywhere below which of the two pagers is used.
        // The other pager is never shown or given an adapter.
        return AppConfig.isPortrait ? R.layout.lecs_activity_main : R.layout.lecs_activity_main_l;
    }

    @Override
    protected void initViews() {
        headImage = (CircularImage) findViewById(R.id.head_iview);
        usernameView = (TextView) findViewById(R.id.username_tview);
        loginView = (TextView) findViewById(R.id.login_tview);

        xcLayout = (RelativeLayout) findViewById(R.id.xc_layout);
        yhqLayout = (RelativeLayout) findViewById(R.id.yhq_layout);
        ddLayout = (RelativeLayout) findViewById(R.id.dd_layout);

        horizontalPager = (VehicleViewPager) findViewById(R.id.vehicle_Horizon_pager);
        verticalPager = (FavorcarVerticalViewPager) findViewById(R.id.vehicle_Vertical_pager);

        pageLayout = (RelativeLayout) findViewById(R.id.page_layout);
        gifImage = (ImageView) findViewById(R.id.gif_iview);
        carLayout = (RelativeLayout) findViewById(R.id.car_layout);

        positionView = (TextView) findViewById(R.id.pos_tview);

        wzLayout = (RelativeLayout) findViewById(R.id.wz_layout);
        byLayout = (RelativeLayout) findViewById(R.id.by_layout);
        gzLayout = (RelativeLayout) findViewById(R.id.gz_layout);
        flsLayout = (RelativeLayout) findViewById(R.id.fls_layout);
        noVehicleView = (TextView) findViewById(R.id.no_vehicle_tView);

        // Request code 1 identifies this coarse location permission request.
        requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, 1);
    }

    @Override
    protected void initData() {
        // Touches on pageLayout are redispatched to the pager of the current orientation. The zoom
        // transformer is installed with reverse drawing order enabled.
        if (AppConfig.isPortrait) {
            pageLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return horizontalPager.dispatchTouchEvent(event);
                }
            });
            horizontalPager.setPageTransformer(true, new ZoomPageTransformer());
        } else {
            pageLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return verticalPager.dispatchTouchEvent(event);
                }
            });
            verticalPager.setPageTransformer(true, new ZoomPageTransformer());
        }
        // Plays the loading animation from a drawable. The SOURCE disk strategy caches the
        // original resource data, not the transformed frames.
        Glide.with(this).load(Integer.valueOf(R.drawable.lecs_loading)).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifImage);

        // Network type 0 is the no-network case, as in onNetworkChanged. It shows the settings
        // prompt and the logged-out layout without asking the presenter about login. The GPS check
        // and location updates start in both cases.
        if (NetworkUtils.getNetworkType(this) == 0) {
            SettingsPromptHelper.showPrompt(this, "NetChange");
            showLoggedOutState();
        } else {
            ((FavorPresenter) presenter).checkLoginState();
        }
        ((FavorPresenter) presenter).checkGps();
        startLocation();

    }

    @Override
    protected void bindListeners() {
        // Every listed view routes its clicks to onViewClick. Both pagers report page changes
        // here, though only the visible one ever moves.
        loginView.setOnClickListener(this);
        xcLayout.setOnClickListener(this);
        yhqLayout.setOnClickListener(this);
        ddLayout.setOnClickListener(this);
        byLayout.setOnClickListener(this);
        gzLayout.setOnClickListener(this);
        wzLayout.setOnClickListener(this);
        flsLayout.setOnClickListener(this);
        horizontalPager.setOnPageChangeListener(this);
        verticalPager.setOnPageChangeListener(this);
        carLayout.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        // Dispatches on the clicked view id. Most tiles follow one pattern: not authorized calls
        // presenter.login(), and no network shows the no_net toast.
        Logger2.log("the login status is:" + LoginContract.isLogin());
        if (v.getId() == R.id.login_tview) {
            if (AppConfig.netAvailable) {

                // Toggles the session: logout if already logged in, otherwise login. Neither
                // happens without network.
                if (LoginContract.isLogin()) {
                    ((FavorPresenter) presenter).logout();
                } else {
                    ((FavorPresenter) presenter).login();
                }
            } else {
                showToast(R.string.no_net);
            }
        } else if (v.getId() == R.id.xc_layout) {
            if (AppConfig.authorized) {
                if (AppConfig.netAvailable) {
                    String xcUrl = "";
                    Logger2.log("the mLatitude is:" + latitude + " the mLongtitude is:" + longitude);
                    // (0, 0) stands for "no fix", because onLocationChanged resets both to 0 on a
                    // failed fix. The URL then uses xcPath alone; otherwise buildXcUrl gets
                    // longitude first, then latitude.
                    if (latitude == 0 && longitude == 0) {
                        xcUrl = ApiUrls.buildUrl(ApiUrls.xcPath);
                    } else {
                        xcUrl = ApiUrls.buildXcUrl(longitude, latitude);
                    }
                    ((FavorPresenter) presenter).openHtmlView(xcUrl, getString(R.string.xc_string));
                } else {
                    showToast(R.string.no_net);
                }
            } else {
                ((FavorPresenter) presenter).login();
            }
        } else if (v.getId() == R.id.yhq_layout) {
            if (AppConfig.authorized) {
                if (AppConfig.netAvailable) {
                    String yhqUrl = ApiUrls.buildUrl(ApiUrls.yhqPath);
                    ((FavorPresenter) presenter).openHtmlView(yhqUrl, getString(R.string.yhq_string));
                } else {
                    showToast(R.string.no_net);
                }
            } else {
                ((FavorPresenter) presenter).login();
            }
        } else if (v.getId() == R.id.dd_layout) {
            if (AppConfig.authorized) {
                if (AppConfig.netAvailable) {
                    String servicerUrl = ApiUrls.buildUrl(ApiUrls.ddPath);
                    ((FavorPresenter) presenter).openHtmlView(servicerUrl, getString(R.string.dd_string));
                } else {
                    showToast(R.string.no_net);
                }
            } else {
                ((FavorPresenter) presenter).login();
            }
        } else if (v.getId() == R.id.by_layout) {
            if (AppConfig.authorized) {
                // A null list means vehicles were never loaded. An index below the size means a
                // real vehicle page is selected. With 2 vehicles, index 0 or 1 opens the page and
                // index 2 asks the user to choose a vehicle; with 0 vehicles, index 0 asks them to
                // add one.
                if (AppConfig.vehicles != null) {

                    if (AppConfig.currentVehicleIndex < AppConfig.vehicles.size()) {
                        ((FavorPresenter) presenter).openBYPage();
                    } else {
                        if (AppConfig.vehicles.size() == 0) {
                            showToast(R.string.please_add_vehicle);
                        } else {
                            showToast(R.string.please_choose_vehicle);
                        }

                    }


                } else {
                    showToast(R.string.have_no_vehices);
                }
            } else {
                ((FavorPresenter) presenter).login();
            }


        } else if (v.getId() == R.id.gz_layout) {
            // Same checks and prompts as the by tile, ending in openGZPage.
            if (AppConfig.authorized) {
                if (AppConfig.vehicles != null) {
                    if (AppConfig.currentVehicleIndex < AppConfig.vehicles.size()) {
                        ((FavorPresenter) presenter).openGZPage();
                    } else {
                        if (AppConfig.vehicles.size() == 0) {
                            showToast(R.string.please_add_vehicle);
                        } else {
                            showToast(R.string.please_choose_vehicle);
                        }
                    }

                } else {
                    showToast(R.string.have_no_vehices);
                }
            } else {
                ((FavorPresenter) presenter).login();
            }

        } else if (v.getId() == R.id.fls_layout) {
            // This tile needs authorization only; neither the network nor the vehicle list is
            // checked.
            if (AppConfig.authorized) {
                ((FavorPresenter) presenter).openFLSPage();
            } else {
                ((FavorPresenter) presenter).login();
            }

        } else if (v.getId() == R.id.wz_layout) {
            if (AppConfig.authorized) {
                if (AppConfig.netAvailable) {
                    if (AppConfig.vehicles != null) {
                        // Index equal to the size calls openWzQuery(false), and the next check
                        // then fails, so nothing else runs. With 3 vehicles, index 3 takes this
                        // path, index 1 takes the restore path, and index 4 does nothing.
                        if (AppConfig.currentVehicleIndex == AppConfig.vehicles.size()) {
                            ((FavorPresenter) presenter).openWzQuery(false);
                        }
                        if (AppConfig.currentVehicleIndex < AppConfig.vehicles.size()) {
                            // Set to true before restoreWzQuery, so it stays true unless that call
                            // clears it. A cleared flag sends the saved parameters straight to the
                            // result page instead of the query form.
                            AppConfig.needWzQuery = true;

                            wzQuery = ((FavorPresenter) presenter).restoreWzQuery(AppConfig.vehicles, AppConfig.currentVehicleIndex);

                            if (AppConfig.needWzQuery) {
                                ((FavorPresenter) presenter).openWzQuery(true);
                            } else {
                                // Makes the next showVehicles reselect this vehicle's page instead
                                // of resetting to the first page.
                                AppConfig.returnFromWz = true;
                                ((FavorPresenter) presenter).openWzResult(wzQuery.getPlate(), wzQuery.geteCode(), wzQuery.getvCode(), wzQuery.getsModeId(), wzQuery.getCityId(), wzQuery.getCityName(), wzQuery.getpChecked(), wzQuery.getcChecked(), wzQuery.geteNum(), wzQuery.getfNum());
                            }

                        }
                    } else {
                        showToast(R.string.have_no_vehices);
                    }

                } else {
                    showToast(R.string.no_net);
                }

            } else {
                ((FavorPresenter) presenter).login();

            }
        } else if (v.getId() == R.id.car_layout) {
            // Retries the credential step first if it failed, otherwise the vehicle-list step.
            // When both flags are true, the click does nothing.
            if (!tokenValid) {
                ((FavorPresenter) presenter).fetchCredential(LoginContract.getLeToken());
            } else if (!vehicleListReady) {
                ((FavorPresenter) presenter).fetchVehicleList(AppConfig.userId);
            }
        }

    }


    /*
    *  车辆信息列表展示处理
    *
    * */
    public void showVehicles(VehicleListBean bean) {
        // Rebuilds the plate list from scratch, in list order, keeping any duplicates. An empty
        // vehicle list gives an empty plate list.
        AppConfig.existingPlates = new ArrayList<String>();

        for (int i = 0, size = bean.getVehicleInfo().size(); i < size; i++) {


            AppConfig.existingPlates.add(bean.getVehicleInfo().get(i).getPlate());
        }
        // Hides the loading gif and the placeholder before the pager is shown.
        gifImage.setVisibility(View.GONE);
        carLayout.setVisibility(View.GONE);


        AppConfig.vehicles = bean.getVehicleInfo();
        vehicleList = bean.getVehicleInfo();


        pagerAdapter = new VehiclePagerAdapter(this, this, vehicleList, (FavorPresenter) presenter);
        if (AppConfig.isPortrait) {
            horizontalPager.setVisibility(View.VISIBLE);
            // The offscreen limit equals the vehicle count, so every vehicle page is kept alive; 3
            // vehicles give a limit of 3.
            horizontalPager.setOffscreenPageLimit(vehicleList.size());
            horizontalPager.setAdapter(pagerAdapter);
            // After returning from a wz, by, gz or fls flow, all four flags are cleared and the
            // previous page is reselected. Clearing them means only the first reload after the
            // return restores the page. Otherwise the index resets to 0 to match the pager's first
            // page.
            if (AppConfig.returnFromWz || AppConfig.returnFromBy || AppConfig.returnFromGz || AppConfig.returnFromFls) {
                AppConfig.returnFromWz = false;
                AppConfig.returnFromBy = false;
                AppConfig.returnFromGz = false;
                AppConfig.returnFromFls = false;
                horizontalPager.setCurrentItem(AppConfig.currentVehicleIndex);
            } else {
                AppConfig.currentVehicleIndex = 0;
            }
        } else {
            verticalPager.setVisibility(View.VISIBLE);
            verticalPager.setOffscreenPageLimit(vehicleList.size());
            // Same setup as the portrait branch, applied to the vertical pager.
            verticalPager.setAdapter(pagerAdapter);
            if (AppConfig.returnFromWz || AppConfig.returnFromBy || AppConfig.returnFromGz || AppConfig.returnFromFls) {
                AppConfig.returnFromWz = false;
                AppConfig.returnFromBy = false;
                AppConfig.returnFromGz = false;
                AppConfig.returnFromFls = false;
                verticalPager.setCurrentItem(AppConfig.currentVehicleIndex);
            } else {
                AppConfig.currentVehicleIndex = 0;
            }
        }
        // Marks the list step as done, so a placeholder click no longer refetches it.
        vehicleListReady = true;
    }


    protected FavorPresenter newPresenter() {
        // Each call builds a new presenter instance.
        return new FavorPresenter();
    }

    //ui未登录状态显示
    public void showLoggedOutState() {
        // Shows the placeholder with the not-logged-in text; the pager's visibility is left
        // unchanged.
        updateLoginView(false);
        gifImage.setVisibility(View.GONE);
        carLayout.setVisibility(View.VISIBLE);
        noVehicleView.setText(getResources().getString(R.string.nologin_notice));
    }

    //ui登录状态显示
    public void showLoggedInState() {

        // Switches to the loading state while the presenter loads data; showVehicles or a failure
        // callback later replaces it.
        updateLoginView(true);
        gifImage.setVisibility(View.VISIBLE);
        carLayout.setVisibility(View.GONE);
        if (AppConfig.isPortrait) {
            horizontalPager.setVisibility(View.GONE);
        } else {
            verticalPager.setVisibility(View.GONE);
        }


    }

    //车辆信息刷新
    public void refreshVehicles() {

        // Same loading state as showLoggedInState, but it also restarts the chain at the
        // credential step with the stored token. On success, onAuthSuccess then fetches the
        // vehicle list.
        updateLoginView(true);
        gifImage.setVisibility(View.VISIBLE);
        carLayout.setVisibility(View.GONE);
        if (AppConfig.isPortrait) {
            horizontalPager.setVisibility(View.GONE);
        } else {
            verticalPager.setVisibility(View.GONE);
        }
        ((FavorPresenter) presenter).fetchCredential(LoginContract.getLeToken());
    }


    /*
     *  登出成功处理
     *
     * */
    public void onLogout() {
        // Clears authorization and the selected index, and shows the not-logged-in placeholder.
        // Both retry flags are reset, so placeholder clicks do nothing until a new failure.
        AppConfig.authorized = false;
        AppConfig.currentVehicleIndex = 0;

        updateLoginView(false);
        showNoVehicleLayout(false);
        noVehicleView.setText(getResources().getString(R.string.nologin_notice));
        tokenValid = true;
        vehicleListReady = true;
    }

    /*
     *  发起接口授权成功后续处理。
     *
     * */
    public void onAuthSuccess() {
        // Marks the user as authorized before fetching, so the tiles respond while the list for
        // AppConfig.userId loads.
        AppConfig.authorized = true;
        Logger2.log("dev 易车鉴权成功");
        ((FavorPresenter) presenter).fetchVehicleList(AppConfig.userId);
        tokenValid = true;
    }

    /*
    *  发起接口授权失败后续处理。
    *
    * */
    public void onAuthFailure() {
        Logger2.log("dev 易车鉴权失败");
        AppConfig.authorized = false;
        // Shows the load-failure text in the placeholder, and the next placeholder click calls
        // fetchCredential again.
        showNoVehicleLayout(false);
        noVehicleView.setText(getResources().getString(R.string.load_vehicles_failure));
        tokenValid = false;
    }

    public void onNotLoggedIn(String errorMessage) {
        // Unlike onLogout, this keeps currentVehicleIndex and both retry flags as they were.
        AppConfig.authorized = false;
        updateLoginView(false);
        showNoVehicleLayout(false);
        noVehicleView.setText(getResources().getString(R.string.nologin_notice));
    }

    public void onError(String errorMessage) {
        // Shows the presenter's message as given; the next placeholder click refetches the vehicle
        // list.
        showNoVehicleLayout(false);
        noVehicleView.setText(errorMessage);
        vehicleListReady = false;
    }


    /*
    *  启动定位服务
    *
    * */
    public void startLocation() {
        // Every call creates a new client. Address data is requested so that getCity has a value,
        // and the 5000 ms interval delivers a fix about every 5 seconds to onLocationChanged until
        // onDestroy stops the client.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        locationOption.setNeedAddress(true);//设置是否返回地址信息
        locationOption.setInterval(5000);//设置定位间隔,单位毫秒
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    /*
    * 网络类型变化回调
    *
    * */
    @Override
    public void onNetworkChanged() {
        // Updates the shared netAvailable flag that the click handlers check, and tells the user
        // about the change.
        if (NetworkUtils.getNetworkType(this) == 0) {
            AppConfig.netAvailable = false;
            Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
        } else {
            AppConfig.netAvailable = true;
            Toast.makeText(this, R.string.yes_net, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK shows the loading state and reloads the vehicle list. Result code 99 instead
        // calls openWzQuery(false); any other code is ignored.
        if (resultCode == RESULT_OK) {
            gifImage.setVisibility(View.VISIBLE);
            carLayout.setVisibility(View.GONE);
            if (AppConfig.isPortrait) {
                horizontalPager.setVisibility(View.GONE);
            } else {
                verticalPager.setVisibility(View.GONE);
            }
            ((FavorPresenter) presenter).fetchVehicleList(AppConfig.userId);
        } else if (resultCode == 99) {
            ((FavorPresenter) presenter).openWzQuery(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static user and vehicle data when this screen is destroyed, so AppConfig does
        // not keep it for the next session.
        AppConfig.clearUserData();
        AppConfig.clearVehicleData();

        // Stops location updates and releases the client; the null check covers a client that was
        // never started.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation location) {

        // A null location is ignored. Error code 0 is a successful fix. Any other code sets the
        // failure text and resets the coordinates to 0, so the xc tile falls back to the URL
        // without coordinates. Message 99 is sent in both cases.
        if (null != location) {
            if (location.getErrorCode() == 0) {
                city = location.getCity();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {
                city = "定位失败";
                latitude = 0;
                longitude = 0;
            }
            uiHandler.sendEmptyMessage(99);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger2.logTagged(tag, " onPageSelected: " + position);
        // Stores the zero-based selected page, which the tile handlers compare against
        // AppConfig.vehicles.size() to find the chosen vehicle.
        AppConfig.currentVehicleIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
