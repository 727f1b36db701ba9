package com.letv.leauto.favorcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.letv.leauto.favorcar.api.CarApi;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.bean.YcInfoBean;
import com.letv.leauto.favorcar.config.AppConfig;
import com.letv.leauto.favorcar.contract.LoginContract;
import com.letv.leauto.favorcar.ui.EditActivity;
import com.letv.leauto.favorcar.ui.FavorActivity;
import com.letv.leauto.favorcar.ui.AddDetailInfoActivity;
import com.letv.leauto.favorcar.ui.BYActivity;
import com.letv.leauto.favorcar.ui.CKActivity;
import com.letv.leauto.favorcar.ui.CXActivity;
import com.letv.leauto.favorcar.ui.FLSActivity;
import com.letv.leauto.favorcar.ui.GZActivity;
import com.letv.leauto.favorcar.ui.PPActivity;
import com.letv.leauto.favorcar.ui.UrlActivity;
import com.letv.leauto.favorcar.ui.WZQueryActivity;
import com.letv.leauto.favorcar.ui.WZResultActivity;
import com.letv.leauto.favorcar.util.Preferences;
import com.letv.loginsdk.activity.LetvLoginActivity;
import com.letv.loginsdk.core.LoginCallback;
import com.letv.loginsdk.core.LoginConfigManager;
import com.letv.loginsdk.model.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import servers.FavorcarServer;

/** The vehicle management screens against the stand-in vehicle server, one job each. */
@RunWith(RobolectricTestRunner.class)
public class FavorcarJobsTest {
    private FavorcarServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = FavorcarServer.start(0);
        server.pointAppAt();
        Preferences.clear();
        AppConfig.clearUserData();
        AppConfig.clearVehicleData();
        AppConfig.vehicleSaved = false;
        AppConfig.vehicles = new ArrayList<>();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A login and the credential exchange that follows it (what FavorPresenter.fetchCredential keeps). */
    private String signIn() throws Exception {
        String token = loginSdkUser("13800000001").getSsoTK();
        final YcInfoBean[] info = new YcInfoBean[1];
        new CarApi().getYcInfo(token, new CarApi.YcInfoCallback() {
            @Override
            public void onSuccess(YcInfoBean bean) {
                info[0] = bean;
            }

            @Override
            public void onFailure(String errMsg) {
                fail(errMsg);
            }
        });
        waitUntil(() -> info[0] != null);
        AppConfig.accessToken = info[0].getCredential().getAccess_token();
        AppConfig.refreshToken = info[0].getCredential().getRefresh_token();
        AppConfig.userId = info[0].getId();
        Preferences.put("mobile", info[0].getMobile());
        Preferences.put("id", info[0].getId());
        return token;
    }


    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in at the login SDK's stand-in account server by SMS code; the SDK then keeps the user. */
    private UserBean loginSdkUser(String mobile) throws Exception {
        String sso = System.getProperty("loginsdk.server.url");
        get(sso + "/SdkAccount/clientSendCode?mobile=" + mobile);
        String code = get(sso + "/stub/sms?mobile=" + mobile);
        String answer = get(sso + "/SdkAccount/mobileShortRegAndLogin?mobile=" + mobile + "&code=" + code);
        String token = JsonParser.parseString(answer).getAsJsonObject().get("sso_tk").getAsString();
        UserBean user = new UserBean();
        user.setSsoTK(token);
        user.setNickname("车主" + mobile.substring(7));
        return user;
    }

    private String loggedInWithLoginSdk(String mobile) throws Exception {
        UserBean user = loginSdkUser(mobile);
        LoginContract.saveInfoToSp(user);
        return user.getSsoTK();
    }

    private FavorActivity home() throws InterruptedException {
        FavorActivity home = start(FavorActivity.class, new Intent());
        View pager = home.findViewById(R.id.vehicle_Vertical_pager);
        waitUntil(() -> pager.getVisibility() == View.VISIBLE);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the start asked for (the location permission)
        }
        return home;
    }

    private static View page(FavorActivity home, String text) {
        ViewGroup pager = home.findViewById(R.id.vehicle_Vertical_pager);
        pager.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 800, 300);
        TextView found = childWithText(pager, text);
        return found == null ? null : (View) found.getParent();
    }

    /** Hands a finished screen's result to the screen that started it, as Android does. */
    private static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the activity the given one started last, as Android would. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private static TextView childWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = childWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickListEntry(ListView list, String text) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView entry = childWithText(row, text);
            if (entry != null) {
                entry.performClick();
                return;
            }
        }
        fail("no entry " + text);
    }

    private static void choose(PopupWindow popup, int position) {
        ListView list = popup.getContentView().findViewById(R.id.lv_select);
        list.performItemClick(null, position, position);
    }

    private static VehicleInfoBean vehicle(String id, String plate, String engine, String modelId) {
        return new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\",\"plate\":\"" + plate
                + "\",\"vin\":\"12000\",\"type\":\"2017款 320Li\",\"owner\":\"o1\",\"lastMaintenance\":0,"
                + "\"custom\":{\"sModelId\":\"" + modelId + "\",\"engine_num\":\"" + engine + "\",\"frame_num\":\"\"}}",
                VehicleInfoBean.class);
    }

    @Test
    public void wizardAddsAVehicleThatIsStillOnTheHomeAfterLoggingInAgain() throws Exception {
        String token = loggedInWithLoginSdk("13900000001");
        FavorActivity home = home();
        page(home, "+ 添加车辆").performClick();
        PPActivity brands = follow(home, PPActivity.class);
        ListView brandList = brands.findViewById(R.id.pp_lView);
        waitUntil(() -> brandList.getAdapter() != null);
        clickListEntry(brandList, "奥迪");

        CXActivity series = follow(brands, CXActivity.class);
        ListView seriesList = series.findViewById(R.id.cx_lView);
        waitUntil(() -> seriesList.getAdapter() != null);
        clickListEntry(seriesList, "奥迪A4L");

        CKActivity models = follow(series, CKActivity.class);
        ListView modelList = models.findViewById(R.id.ck_lView);
        waitUntil(() -> modelList.getAdapter() != null);
        View newestYear = modelList.getAdapter().getView(0, null, modelList);
        assertEquals("2017", ((TextView) newestYear.findViewById(R.id.group_title)).getText().toString());
        clickListEntry(modelList, "2016款 35 TFSI 舒适型");

        AddDetailInfoActivity details = follow(models, AddDetailInfoActivity.class);
        assertEquals("2016款 35 TFSI 舒适型", ((TextView) details.findViewById(R.id.choose_type)).getText().toString());
        ((EditText) details.findViewById(R.id.vehicle_nums)).setText("a12345");
        ((EditText) details.findViewById(R.id.vehicle_engine_nums)).setText("ENG123");
        ((EditText) details.findViewById(R.id.vehicle_distance)).setText("8000");
        ((TextView) details.findViewById(R.id.vehicle_first_date)).setText("2016-5-3");
        details.findViewById(R.id.btn_sure).performClick();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert).performClick();
        waitUntil(details::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        returnResult(details, models);
        returnResult(models, series);
        returnResult(series, brands);
        returnResult(brands, home);
        waitUntil(() -> page(home, "京A12345") != null);

        List<JsonObject> stored = server.vehiclesOf(token);
        assertEquals(1, stored.size());
        assertEquals("京A12345", stored.get(0).get("plate").getAsString());
        assertEquals("k111", stored.get(0).getAsJsonObject("custom").get("sModelId").getAsString());
        assertEquals("ENG123", stored.get(0).getAsJsonObject("custom").get("engine_num").getAsString());
        assertEquals(AppConfig.formatDate("2016-05-03"), stored.get(0).get("firstRegistrationPlate").getAsLong());

        // log out, then log in again with the same account (the account server issues a new token)
        home.findViewById(R.id.login_tview).performClick();
        home.findViewById(R.id.login_tview).performClick();
        UserBean again = loginSdkUser("13900000001");
        assertNotEquals(token, again.getSsoTK());
        LoginConfigManager.getInstance().getLoginCallback().loginSuccessCallBack(LoginCallback.LoginEvent.LOGINSUCCESS, again);
        View pager = home.findViewById(R.id.vehicle_Vertical_pager);
        waitUntil(() -> pager.getVisibility() == View.VISIBLE);
        assertNotNull(page(home, "京A12345"));
    }

    @Test
    public void anAddedVehicleHasNoReceiptUrlYet() throws Exception {
        String token = signIn();
        AddDetailInfoActivity details = start(AddDetailInfoActivity.class,
                new Intent().putExtra("results", "2016款 35 TFSI 舒适型").putExtra("sModelId", "k111"));
        ((EditText) details.findViewById(R.id.vehicle_nums)).setText("a12345");
        details.findViewById(R.id.btn_sure).performClick();
        waitUntil(() -> server.vehiclesOf(token).size() == 1);
        JsonObject stored = server.vehiclesOf(token).get(0);
        assertEquals("k111", stored.getAsJsonObject("custom").get("sModelId").getAsString());
        assertEquals("", stored.get("receiptUrl").getAsString());
    }

    @Test
    public void homeShowsTheLoggedInUsersVehiclesFromTheServer() throws Exception {
        String token = loggedInWithLoginSdk("13900000002");
        server.addVehicle(token, "{\"plate\":\"粤B54321\",\"type\":\"2017款 320Li\",\"vin\":\"12000\","
                + "\"custom\":{\"sModelId\":\"k211\",\"engine_num\":\"EN654321\",\"frame_num\":\"\"}}");
        FavorActivity home = home();
        assertEquals("车主0002", ((TextView) home.findViewById(R.id.username_tview)).getText().toString());
        assertEquals(home.getString(R.string.logout), ((TextView) home.findViewById(R.id.login_tview)).getText().toString());
        assertEquals(2, ((android.support.v4.view.PagerAdapter) ((fr.castorflex.android.verticalviewpager.VerticalViewPager)
                home.findViewById(R.id.vehicle_Vertical_pager)).getAdapter()).getCount());
        assertNotNull(page(home, "粤B54321"));
        assertTrue(AppConfig.authorized);
        assertEquals("13900000002", Preferences.get("mobile", ""));
    }

    @Test
    public void editChangesThePlateAndDeleteRemovesTheVehicle() throws Exception {
        String token = loggedInWithLoginSdk("13900000003");
        server.addVehicle(token, "{\"plate\":\"京A12345\",\"type\":\"2016款 35 TFSI 舒适型\",\"vin\":\"8000\","
                + "\"firstRegistrationPlate\":1462233600000,\"used\":true,"
                + "\"custom\":{\"sModelId\":\"k111\",\"engine_num\":\"ENG123\",\"frame_num\":\"\"}}");
        FavorActivity home = home();
        waitUntil(() -> page(home, "京A12345") != null);
        page(home, "京A12345").performClick();
        EditActivity edit = follow(home, EditActivity.class);
        assertEquals("A12345", ((EditText) edit.findViewById(R.id.vehicle_nums)).getText().toString());
        ((EditText) edit.findViewById(R.id.vehicle_nums)).setText("c67890");
        edit.findViewById(R.id.btn_sure).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("京C67890", server.vehiclesOf(token).get(0).get("plate").getAsString());
        assertEquals("ENG123", server.vehiclesOf(token).get(0).getAsJsonObject("custom").get("engine_num").getAsString());
        returnResult(edit, home);
        waitUntil(() -> page(home, "京C67890") != null);

        page(home, "京C67890").performClick();
        EditActivity again = follow(home, EditActivity.class);
        again.findViewById(R.id.del_tView).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除当前车辆信息?", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        confirm.findViewById(R.id.tv_download).performClick();
        waitUntil(again::isFinishing);
        assertTrue(server.vehiclesOf(token).isEmpty());
        returnResult(again, home);
        waitUntil(() -> page(home, "京C67890") == null && page(home, "+ 添加车辆") != null);
    }

    @Test
    public void aReloadedListActsOnTheVehicleItShows() throws Exception {
        String token = loggedInWithLoginSdk("13900000010");
        for (String plate : new String[]{"京A12345", "粤B54321"}) {
            server.addVehicle(token, "{\"plate\":\"" + plate + "\",\"type\":\"2017款 320Li\",\"vin\":\"12000\","
                    + "\"lastMaintenance\":0,\"custom\":{\"sModelId\":\"k211\",\"engine_num\":\"\",\"frame_num\":\"\"}}");
        }
        FavorActivity home = home();
        fr.castorflex.android.verticalviewpager.VerticalViewPager pager = home.findViewById(R.id.vehicle_Vertical_pager);
        pager.setCurrentItem(1);
        page(home, "粤B54321").performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitUntil(() -> pager.getVisibility() == View.VISIBLE);
        assertEquals(0, pager.getCurrentItem());
        home.findViewById(R.id.by_layout).performClick();
        BYActivity by = follow(home, BYActivity.class);
        assertEquals("A12345", ((TextView) by.findViewById(R.id.vehicle_nums)).getText().toString());
    }

    @Test
    public void anExpiredLoginOpensTheLoginSdkWhereAMadeUpTokenIsRefusedAndALoginLoadsTheVehicles() throws Exception {
        UserBean stale = new UserBean();
        stale.setSsoTK("tk-expired");
        LoginContract.saveInfoToSp(stale);
        FavorActivity home = start(FavorActivity.class, new Intent());
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LetvLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        UserBean madeUp = new UserBean();
        madeUp.setSsoTK("tk-made-up");
        LoginConfigManager.getInstance().getLoginCallback().loginSuccessCallBack(LoginCallback.LoginEvent.LOGINSUCCESS, madeUp);
        TextView notice = home.findViewById(R.id.no_vehicle_tView);
        waitUntil(() -> home.getString(R.string.load_vehicles_failure).equals(notice.getText().toString()));
        assertFalse(AppConfig.authorized);
        assertEquals(null, AppConfig.accessToken);

        UserBean user = loginSdkUser("13900000007");
        server.addVehicle(user.getSsoTK(), "{\"plate\":\"京A12345\",\"vin\":\"0\",\"custom\":{\"sModelId\":\"k111\"}}");
        LoginConfigManager.getInstance().getLoginCallback().loginSuccessCallBack(LoginCallback.LoginEvent.LOGINSUCCESS, user);
        assertEquals(user.getSsoTK(), LoginContract.getLeToken());
        waitUntil(() -> page(home, "京A12345") != null);
    }

    @Test
    public void losingTheNetworkIsReportedToTheOpenScreenAndStopsItsTiles() throws Exception {
        loggedInWithLoginSdk("13900000008");
        FavorActivity home = home();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        home.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConfig.netAvailable);
        assertEquals(home.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.yhq_layout).performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void carWashTileOpensThePartnerPageAtTheCarsLocation() throws Exception {
        loggedInWithLoginSdk("13900000004");
        FavorActivity home = home();
        TextView position = home.findViewById(R.id.pos_tview);
        waitUntil(() -> "北京市".equals(position.getText().toString()));
        home.findViewById(R.id.xc_layout).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "Outward/index/11/" + AppConfig.userId
                + "/m/0/京Q12345/2014-10-18/40000/116.3974770000/39.9086920000", page.getStringExtra("url"));
        assertEquals(home.getString(R.string.xc_string), page.getStringExtra("title"));
    }

    @Test
    public void aSavedViolationQueryOpensItsResultFromHome() throws Exception {
        String token = loggedInWithLoginSdk("13900000005");
        server.addVehicle(token, "{\"plate\":\"京A12345\",\"vin\":\"0\","
                + "\"custom\":{\"sModelId\":\"k111\",\"engine_num\":\"ENG1234567\",\"frame_num\":\"\"}}");
        FavorActivity home = home();
        home.findViewById(R.id.wz_layout).performClick();
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(WZQueryActivity.class.getName(), form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("hasCar", false));

        Preferences.put("京A12345", "{\"plate\":\"京A12345\",\"cityId\":1,\"cityName\":\"北京\",\"eCode\":\"ENG1234567\","
                + "\"vCode\":\"\",\"sModeId\":\"k111\",\"eNum\":0,\"fNum\":-100,\"pChecked\":0,\"cChecked\":0}");
        home.findViewById(R.id.wz_layout).performClick();
        WZResultActivity result = follow(home, WZResultActivity.class);
        ListView records = result.findViewById(R.id.wz_lView);
        waitUntil(() -> records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getCount());
    }

    @Test
    public void logoutSignsOutOfTheLoginSdkAndClearsTheHome() throws Exception {
        loggedInWithLoginSdk("13900000006");
        FavorActivity home = home();
        home.findViewById(R.id.login_tview).performClick();
        assertFalse(LoginContract.isLogin());
        assertFalse(AppConfig.authorized);
        assertEquals(home.getString(R.string.nologin), ((TextView) home.findViewById(R.id.username_tview)).getText().toString());
        assertEquals(home.getString(R.string.nologin_notice), ((TextView) home.findViewById(R.id.no_vehicle_tView)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.car_layout).getVisibility());
    }

    @Test
    public void violationQueryValidatesByTheCityRulesAndListsTheRecordsWithSums() throws Exception {
        signIn();
        Intent intent = new Intent().putExtra("hasCar", false);
        WZQueryActivity query = start(WZQueryActivity.class, intent);
        waitUntil(() -> {
            query.findViewById(R.id.province_select).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView list = popup == null ? null : popup.getContentView().findViewById(R.id.lv_select);
            boolean loaded = list != null && list.getAdapter().getCount() > 0;
            if (popup != null && !loaded) {
                popup.dismiss();
            }
            return loaded;
        });
        EditText engine = query.findViewById(R.id.vehicle_engine_nums);
        EditText frame = query.findViewById(R.id.vehicle_frame_nums);

        // 广东 → its first city 广州: the last 6 of both numbers
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 2);
        assertEquals("广州", ((TextView) query.findViewById(R.id.city_tView)).getText().toString());
        assertEquals("请输入后6位发动机号", engine.getHint().toString());
        assertEquals("请输入后6位车架号", frame.getHint().toString());

        // 深圳: the first 4 of the engine number, the whole frame number
        query.findViewById(R.id.city_select).performClick();
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 1);
        assertEquals("请输入前4位发动机号", engine.getHint().toString());
        assertEquals("请输入完整车架号", frame.getHint().toString());
        ((EditText) query.findViewById(R.id.vehicle_nums)).setText("B54321");
        engine.setText("EN6");
        query.findViewById(R.id.btn_sure).performClick();
        assertEquals("位数不正确,请填写4位发动机号",
                ((TextView) query.findViewById(R.id.error_engine_tView)).getText().toString());
        assertEquals(View.VISIBLE, query.findViewById(R.id.error_engine_tView).getVisibility());

        // 北京 (no cities): the whole engine number, no frame number
        query.findViewById(R.id.province_select).performClick();
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        assertEquals(View.GONE, query.findViewById(R.id.frame_info_layout).getVisibility());
        assertEquals("请输入完整发动机号", engine.getHint().toString());
        query.findViewById(R.id.plate_select).performClick();
        choose(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), 0);
        ((EditText) query.findViewById(R.id.vehicle_nums)).setText("a12345");
        engine.setText("eng1234567");
        frame.setText("");
        query.findViewById(R.id.btn_sure).performClick();

        // not one of the user's vehicles: skip adding it and query
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_cancle).performClick();
        WZResultActivity result = follow(query, WZResultActivity.class);
        ListView records = result.findViewById(R.id.wz_lView);
        waitUntil(() -> records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("350", ((TextView) result.findViewById(R.id.no_dispose_money_tView)).getText().toString().replaceAll("\\D", ""));
        assertEquals("3", ((TextView) result.findViewById(R.id.no_dispose_point_tView)).getText().toString().replaceAll("\\D", ""));
        assertFalse("".equals(Preferences.get("京A12345", "")));
    }

    @Test
    public void aSavedViolationQuerySubmittedAsRestoredQueriesItsCity() throws Exception {
        signIn();
        AppConfig.vehicles.add(vehicle("v1", "京A12345", "ENG1234567", "k111"));
        Preferences.put("京A12345", "{\"plate\":\"京A12345\",\"cityId\":1,\"cityName\":\"北京\",\"eCode\":\"ENG1234567\","
                + "\"vCode\":\"\",\"sModeId\":\"k111\",\"eNum\":0,\"fNum\":-100,\"pChecked\":0,\"cChecked\":0}");
        WZQueryActivity query = start(WZQueryActivity.class, new Intent().putExtra("hasCar", false));
        TextView city = query.findViewById(R.id.city_tView);
        waitUntil(() -> "北京".equals(city.getText().toString()));
        query.findViewById(R.id.btn_sure).performClick();
        WZResultActivity result = follow(query, WZResultActivity.class);
        ListView records = result.findViewById(R.id.wz_lView);
        waitUntil(() -> records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getCount());
    }

    @Test
    public void unknownPlateAnswersNotFoundCar() throws Exception {
        signIn();
        Intent intent = new Intent().putExtra("plate", "京B99999").putExtra("eCode", "ENG1234567")
                .putExtra("vCode", "").putExtra("sModeId", "1").putExtra("cityId", 1).putExtra("cityName", "北京");
        WZResultActivity result = start(WZResultActivity.class, intent);
        waitUntil(() -> result.findViewById(R.id.failure_layout).getVisibility() == View.VISIBLE);
        assertEquals(result.getString(R.string.not_found_car),
                ((TextView) result.findViewById(R.id.data_tView)).getText().toString());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheFailedCallIsNotRepeated() throws Exception {
        signIn();
        String before = AppConfig.accessToken;
        server.expireAccessTokens();
        Intent intent = new Intent().putExtra("id", "m1").putExtra("result", new String[]{"奥迪", null});
        CXActivity series = start(CXActivity.class, intent);
        waitUntil(() -> server.refreshes.get() == 1 && !before.equals(AppConfig.accessToken));
        assertEquals(View.VISIBLE, series.findViewById(R.id.failure_layout).getVisibility());
        assertEquals(AppConfig.accessToken, Preferences.get("yc_token", ""));
        assertNotEquals(before, Preferences.get("yc_token", ""));

        series.findViewById(R.id.btn_reload).performClick();
        ListView seriesList = series.findViewById(R.id.cx_lView);
        waitUntil(() -> seriesList.getAdapter() != null && seriesList.getAdapter().getCount() == 2);
    }

    @Test
    public void maintenanceOpensThePartnerPageAndStoresDateAndDistance() throws Exception {
        String token = signIn();
        String id = server.addVehicle(token, "{\"plate\":\"粤B54321\"}");
        AppConfig.vehicles = new ArrayList<>();
        AppConfig.vehicles.add(vehicle(id, "粤B54321", "EN654321", "k211"));
        AppConfig.currentVehicleIndex = 0;
        BYActivity by = start(BYActivity.class, new Intent());
        assertEquals("12000", ((EditText) by.findViewById(R.id.vehicle_distance)).getText().toString());
        ((TextView) by.findViewById(R.id.vehicle_lastmaintain_date)).setText("2017-1-8");
        ((EditText) by.findViewById(R.id.vehicle_distance)).setText("15000");
        by.findViewById(R.id.btn_sure).performClick();

        Intent page = shadowOf(by).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "Outward/index/10//m/k211/粤B54321/2017-1-8/15000", page.getStringExtra("url"));
        UrlActivity web = start(UrlActivity.class, page);
        assertEquals(by.getString(R.string.by_string), ((TextView) web.findViewById(R.id.title_tView)).getText().toString());
        waitUntil(() -> server.vehiclesOf(token).get(0).has("vin"));
        JsonObject stored = server.vehiclesOf(token).get(0);
        assertEquals("15000", stored.get("vin").getAsString());
        assertEquals(AppConfig.formatDate("2017-01-08"), stored.get("lastMaintenance").getAsLong());
    }

    @Test
    public void inspectionOpensThePartnerPageAndStoresRegistrationAndInsuranceDates() throws Exception {
        String token = signIn();
        String id = server.addVehicle(token, "{\"plate\":\"京A12345\"}");
        AppConfig.vehicles = new ArrayList<>();
        AppConfig.vehicles.add(vehicle(id, "京A12345", "ENG123", "k111"));
        AppConfig.currentVehicleIndex = 0;
        GZActivity gz = start(GZActivity.class, new Intent());
        gz.findViewById(R.id.btn_sure).performClick();
        assertEquals(View.VISIBLE, gz.findViewById(R.id.error_firstDate_tView).getVisibility());
        assertEquals(null, shadowOf(gz).getNextStartedActivity());

        ((TextView) gz.findViewById(R.id.vehicle_first_date)).setText("2015-3-1");
        ((TextView) gz.findViewById(R.id.vehicle_lastinsure_date)).setText("2016-3-1");
        gz.findViewById(R.id.btn_sure).performClick();
        Intent page = shadowOf(gz).getNextStartedActivity();
        assertEquals(server.baseUrl() + "Outward/index/9/" + AppConfig.userId + "/m/k111/京A12345/2015-3-1/12000",
                page.getStringExtra("url"));
        waitUntil(() -> server.vehiclesOf(token).get(0).has("lastBuyInsurance"));
        JsonObject stored = server.vehiclesOf(token).get(0);
        assertEquals(AppConfig.formatDate("2015-03-01"), stored.get("firstRegistrationPlate").getAsLong());
        assertEquals(AppConfig.formatDate("2016-03-01"), stored.get("lastBuyInsurance").getAsLong());
    }

    @Test
    public void couponClaimShowsTheReceivedTicketAndASecondClaimInTheMonthIsRefused() throws Exception {
        loggedInWithLoginSdk("13900000009");
        FavorActivity home = home();
        home.findViewById(R.id.fls_layout).performClick();
        FLSActivity fls = follow(home, FLSActivity.class);
        fls.findViewById(R.id.welfare_click).performClick();
        waitUntil(() -> AppConfig.ticketReceived);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("知道了", ((TextView) dialog.findViewById(R.id.tv_download)).getText().toString());
        dialog.findViewById(R.id.tv_download).performClick();
        assertEquals(fls.getString(R.string.geted_ticket),
                ((TextView) fls.findViewById(R.id.welfare_txt)).getText().toString());

        // the part starts afresh (its screens close; the home's onDestroy ends the session)
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
        FavorActivity again = home();
        again.findViewById(R.id.fls_layout).performClick();
        FLSActivity second = follow(again, FLSActivity.class);
        assertEquals(second.getString(R.string.click_get),
                ((TextView) second.findViewById(R.id.welfare_txt)).getText().toString());
        second.findViewById(R.id.welfare_click).performClick();
        waitUntil(() -> second.getString(R.string.get_ticket_failure_try).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppConfig.ticketReceived);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(second.getString(R.string.click_get),
                ((TextView) second.findViewById(R.id.welfare_txt)).getText().toString());
    }
}
