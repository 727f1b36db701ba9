/*
 * Entry point that routes each recognised speech result to a domain dispatcher. The page's
 * PageCommandListener, if one is registered, first gets the raw text and can consume the result by
 * returning true. Otherwise the domain string selects the map, music, telephone, page, app,
 * vehicle or hotel dispatcher, each reached through its singleton. Vehicle and radio domains are
 * routed only while a vehicle is connected. Unrecognised domains are reported to the page listener
 * as a failure.
 */
package com.letv.dispatcherlib.router;

import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.Config;
import com.letv.dispatcherlib.app.AppDispatcher;
import com.letv.dispatcherlib.config.VehicleState;
import com.letv.dispatcherlib.handler.PageCommandListener;
import com.letv.dispatcherlib.handler.PageDispatcher;
import com.letv.dispatcherlib.hotel.HotelDispatcher;
import com.letv.dispatcherlib.log.LogUtils;
import com.letv.dispatcherlib.map.MapDispatcher;
import com.letv.dispatcherlib.music.MusicDispatcher;
import com.letv.dispatcherlib.router.phone.PhoneDispatcher;
import com.letv.dispatcherlib.router.device.DeviceDispatcher;

public class SttRouter {

    public static void route(STTResult result) {
        if (result == null) {
            return;
        }
        // Read once and reused for the unmatched-domain case below, so both steps see the same
        // listener.
        PageCommandListener pageListener = PageDispatcher.getInstance().getListener();
        boolean handled = false;
        if (pageListener != null) {
            handled = pageListener.showText(result.getRaw_text());
        }
        if (handled) {
            return;
        }
        String appId = Config.appId;
        String domain = result.getDomain();
        LogUtils.error("TAG", domain);
        // "mdfAddr" shares the map route, and "person" shares the music route.
        if ("map".equals(domain) || "mdfAddr".equals(domain)) {
            routeMap(result);
        } else if ("music".equals(domain) || "person".equals(domain)) {
            routeMusic(result);
        } else if ("telephone".equals(domain)) {
            routeTelephone(result);
        } else if ("cmd".equals(domain)) { //控制指令
            routeCommand(result);
        } else if ("setting".equals(domain)) { //设置指令
            routeSetting(result);
        } else if ("instruction".equals(domain)) { //页面指令
            routeInstruction(result);
        } else if ("app".equals(domain)) { //app控制
            routeApp(result);
        } else if (VehicleState.isConnectedVehicle &&
                ("vehicle_instruction".equals(domain) || "radio".equals(domain))) {
            // Reached only while VehicleState.isConnectedVehicle is true; when no vehicle is
            // connected, these domains fall through to the hotel check and then to onSTTFailed.
            routeVehicle(result);
        } else if ("hotel".equals(domain)) {
            routeHotel(result);
        } else {
            // Without a page listener, an unmatched result is dropped, with no fallback.
            if (pageListener != null) {
                // The listener gets a fresh STTResult copying only domain, intent, key1, key2, raw
                // text and score, so other fields such as the source type are not passed on.
                STTResult result1 = new STTResult();
                result1.setDomain(result.getDomain());
                result1.setIntent(result.getIntent());
                result1.setKey1(result.getKey1());
                result1.setKey2(result.getKey2());
                result1.setRaw_text(result.getRaw_text());
                result1.setScore(result.getScore());
                pageListener.onSTTFailed(result1);
            }
        }
    }

    private static void routeHotel(STTResult result) {
        HotelDispatcher.getInstance().dispatch(result);
    }

    private static void routeMap(STTResult result) {
        MapDispatcher.getInstance().dispatch(result);
    }

    private static void routeMusic(STTResult result) {
        LogUtils.info("Dispatcher", "music    sttResult : " + result.toString());
        MusicDispatcher.getInstance().dispatch(result);
    }

    private static void routeTelephone(STTResult result) {
        PhoneDispatcher.getInstance().dispatch(result);
    }

    private static void routeCommand(STTResult result) {
        PageDispatcher.getInstance().dispatch(result);
    }

    private static void routeInstruction(STTResult result) {
        PageDispatcher.getInstance().dispatch(result);
    }

    private static void routeSetting(STTResult result) {
        PageDispatcher.getInstance().dispatch(result);
    }

    private static void routeApp(STTResult result) {
        AppDispatcher.getInstance().dispatch(result);
    }

    private static void routeVehicle(STTResult result) {
        DeviceDispatcher.getInstance().dispatch(result);
    }
}
