package com.letv.leauto.ecolink.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.StartScreen;
import com.letv.leauto.ecolink.cfg.Constant;
import com.letv.voicehelp.utils.CacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {

    @Before
    public void carIsAtTiananmen() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.908692);
        fix.setLongitude(116.397477);
        fix.setCity("北京市");
        fix.setAddress("天安门广场");
        AMapLocationClient.fix = fix;
        // The preferences file outlives a test (its holder keeps the first context it was given).
        CacheUtils cache = CacheUtils.getInstance(RuntimeEnvironment.getApplication());
        cache.putString(Constant.SpConstant.HISTORY_SEARCHKEY, null);
        cache.putString(Constant.SpConstant.HOME_ADDR, null);
        cache.putString(Constant.SpConstant.WORK_ADDR, null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity home, int id) {
        home.findViewById(id).performClick();
        idle();
    }

    @Test
    public void homeIsSetBySearchingAPlaceAndPickingItAndThePickJoinsTheHistory() throws Exception {
        Activity home = StartScreen.launch();
        click(home, R.id.iv_map);
        click(home, R.id.map_home_address);
        click(home, R.id.search_view);
        ((EditText) home.findViewById(R.id.key_search_input)).setText("北京饭店");
        click(home, R.id.key_search_go);
        ListView found = home.findViewById(R.id.key_search_list);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(null, 0, 0);
        idle();

        assertEquals("北京饭店,39.9099,116.4112",
                CacheUtils.getInstance(home).getString(Constant.SpConstant.HOME_ADDR, null));
        assertEquals("Home: 北京饭店", ((TextView) home.findViewById(R.id.map_home_address)).getText().toString());
        click(home, R.id.map_home_address);
        ListView history = home.findViewById(R.id.history_lv);
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("天安门广场", rowName(history, 0));
        assertEquals("北京饭店", rowName(history, 1));
    }

    @Test
    public void aTappedHistoryRowBecomesTheWorkAddress() throws Exception {
        Activity home = StartScreen.launch();
        CacheUtils.getInstance(home).putString(Constant.SpConstant.HISTORY_SEARCHKEY, "北京饭店,39.9099,116.4112");
        click(home, R.id.iv_map);
        click(home, R.id.map_work_address);
        ListView history = home.findViewById(R.id.history_lv);
        history.getAdapter().getView(1, null, history).performClick();
        idle();

        assertEquals("北京饭店,39.9099,116.4112",
                CacheUtils.getInstance(home).getString(Constant.SpConstant.WORK_ADDR, null));
        assertEquals("Work: 北京饭店", ((TextView) home.findViewById(R.id.map_work_address)).getText().toString());
    }

    @Test
    public void aLocatedAddressWithACommaIsListedWhole() throws Exception {
        AMapLocationClient.fix.setAddress("东城区,天安门广场");
        Activity home = StartScreen.launch();
        click(home, R.id.iv_map);
        click(home, R.id.map_home_address);

        assertEquals("东城区,天安门广场", rowName(home.findViewById(R.id.history_lv), 0));
    }

    @Test
    public void withoutNetworkThePickerCreatesNoMapAndSaysSo() throws Exception {
        Activity home = StartScreen.launch();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(home, R.id.iv_map);
        click(home, R.id.map_home_address);

        assertNull(((ListView) home.findViewById(R.id.history_lv)).getAdapter());
        assertEquals("Please check the network", ShadowToast.getTextOfLatestToast());
    }

    private static String rowName(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_name)).getText().toString();
    }
}
