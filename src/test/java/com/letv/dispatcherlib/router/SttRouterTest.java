package com.letv.dispatcherlib.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.letv.dispatcherlib.app.AppDispatcher;
import com.letv.dispatcherlib.app.AppListener;
import com.letv.dispatcherlib.config.VehicleState;
import com.letv.dispatcherlib.defaults.DefaultDispatcher;
import com.letv.dispatcherlib.defaults.DefaultListener;
import com.letv.dispatcherlib.handler.PageCommandListener;
import com.letv.dispatcherlib.handler.PageDispatcher;
import com.letv.dispatcherlib.hotel.HotelDispatcher;
import com.letv.dispatcherlib.hotel.HotelListener;
import com.letv.dispatcherlib.map.MapDispatcher;
import com.letv.dispatcherlib.map.MapListener;
import com.letv.dispatcherlib.music.MusicDispatcher;
import com.letv.dispatcherlib.music.MusicListener;
import com.letv.dispatcherlib.router.device.aircon.AirConDispatcher;
import com.letv.dispatcherlib.router.device.aircon.AirConListener;
import com.letv.dispatcherlib.router.device.radio.RadioDispatcher;
import com.letv.dispatcherlib.router.device.radio.RadioListener;
import com.letv.dispatcherlib.router.phone.PhoneDispatcher;
import com.letv.dispatcherlib.router.phone.PhoneListener;
import com.letv.voicehelp.agencies.AgenciesManager;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.service.EnginesService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SttRouter's rules: each domain to its dispatcher, vehicle domains only with a car, the rest to the page or the default. */
@RunWith(RobolectricTestRunner.class)
public class SttRouterTest {
    private final List<String> calls = new ArrayList<>();
    private boolean pageShowsText;
    private ServiceController<EnginesService> service;

    @SuppressWarnings("unchecked")
    private <T> T recorder(final Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : 0;
                }
                if (method.getName().equals("showText")) {
                    return pageShowsText;
                }
                if (method.getName().equals("setType")) {
                    return null;
                }
                String named = type.getSimpleName() + "." + method.getName();
                if (args != null && method.getName().equals("onSTTFailed")) {
                    named += "(" + ((STTResult) args[0]).getDomain() + ")";
                } else if (args != null) {
                    named += Arrays.toString(args);
                }
                calls.add(named);
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    @Before
    public void listen() {
        // The speech service is what delivers results in the app; its start sets up Config, which the router reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        service = Robolectric.buildService(EnginesService.class).create();
        MapDispatcher.getInstance().setListener(recorder(MapListener.class));
        MusicDispatcher.getInstance().setListener(recorder(MusicListener.class));
        PhoneDispatcher.getInstance().setListener(recorder(PhoneListener.class));
        PageDispatcher.getInstance().setListener(recorder(PageCommandListener.class));
        AppDispatcher.getInstance().setListener(recorder(AppListener.class));
        AirConDispatcher.getInstance().setListener(recorder(AirConListener.class));
        RadioDispatcher.getInstance().setListener(recorder(RadioListener.class));
        HotelDispatcher.getInstance().setListener(recorder(HotelListener.class));
        DefaultDispatcher.getInstance().setListener(recorder(DefaultListener.class));
    }

    /** Gives the dispatchers back to the agencies the app's start registered. */
    @After
    public void restore() {
        service.destroy();
        VehicleState.isConnectedVehicle = false;
        AgenciesManager agencies = AgenciesManager.getInstance();
        MapDispatcher.getInstance().setListener(agencies.getMapAgency());
        MusicDispatcher.getInstance().setListener(agencies.getMusicAgency());
        PhoneDispatcher.getInstance().setListener(agencies.getTelephoneAgency());
        PageDispatcher.getInstance().setListener(agencies.getSTTAgency());
        AppDispatcher.getInstance().setListener(agencies.getmAppAgency());
        AirConDispatcher.getInstance().setListener(agencies.getmAirControlAgency());
        RadioDispatcher.getInstance().setListener(agencies.getmRadioAgency());
        HotelDispatcher.getInstance().setListener(agencies.getHotelAgency());
        DefaultDispatcher.getInstance().setListener(agencies.getDefautAgency());
    }

    private static STTResult result(String domain, String intent, String key1, String key2) {
        STTResult result = new STTResult();
        result.setDomain(domain);
        result.setIntent(intent);
        result.setKey1(key1);
        result.setKey2(key2);
        result.setRaw_text("text");
        return result;
    }

    private String route(String domain, String intent, String key1, String key2) {
        calls.clear();
        SttRouter.route(result(domain, intent, key1, key2));
        return calls.toString();
    }

    @Test
    public void eachDomainReachesItsDispatcher() {
        assertEquals("[MapListener.nav2Home]", route("map", "route_home", null, null));
        assertEquals("[MapListener.modifyHome[公司]]", route("mdfAddr", "mod_home", "公司", null));
        assertEquals("[MusicListener.playByTitle[稻香]]", route("music", "play", "稻香", null));
        assertEquals("[MusicListener.playByArtist[周杰伦]]", route("person", "play", null, "周杰伦"));
        assertEquals("[PhoneListener.callWithName[张三]]", route("telephone", "call", "张三", null));
        assertEquals("[PageCommandListener.nextPage]", route("cmd", "next", null, null));
        assertEquals("[PageCommandListener.home]", route("setting", "set", "back_home", null));
        assertEquals("[PageCommandListener.selectIndex2[2]]", route("instruction", "select", "2", null));
        assertEquals("[AppListener.startApp[设置, com.android.settings]]", route("app", "open", "设置", "com.android.settings"));
        assertEquals("[HotelListener.handle[如家酒店, search]]", route("hotel", "search", "如家酒店", "search"));
    }

    @Test
    public void vehicleDomainsNeedAConnectedCar() {
        assertEquals("[PageCommandListener.onSTTFailed(radio)]", route("radio", "next", "广播", null));
        assertEquals("[PageCommandListener.onSTTFailed(vehicle_instruction)]", route("vehicle_instruction", "open", "空调", null));
        VehicleState.isConnectedVehicle = true;
        assertEquals("[RadioListener.next]", route("radio", "next", "广播", null));
        assertEquals("[AirConListener.open]", route("vehicle_instruction", "open", "空调", null));
        assertEquals("[AirConListener.changeTem[26]]", route("vehicle_instruction", "set_ac", "空调", "temp-26"));
        assertEquals("[DefaultListener.onResult[" + result("vehicle_instruction", "open", "车窗", null) + "]]",
                route("vehicle_instruction", "open", "车窗", null));
    }

    @Test
    public void anAirConSettingWithoutAValueIsDropped() {
        VehicleState.isConnectedVehicle = true;
        assertEquals("[]", route("vehicle_instruction", "set_ac", "空调", null));
    }

    @Test
    public void unknownDomainsGoToThePageAndUnknownIntentsToTheDefault() {
        assertEquals("[PageCommandListener.onSTTFailed(video)]", route("video", "play", "电影", null));
        assertEquals("[DefaultListener.onResult[" + result("map", "fly", null, null) + "]]", route("map", "fly", null, null));
        MusicDispatcher.getInstance().clear();
        assertEquals("[DefaultListener.onResult[" + result("music", "next_song", null, null) + "]]",
                route("music", "next_song", null, null));
        pageShowsText = true;
        assertEquals("[]", route("map", "route_home", null, null));
    }
}
