/*
 * Forwards device-control results to the air-conditioner or radio singleton dispatcher, tested in
 * that order, and sends anything else to fallback. It keeps no listener of its own.
 */
package com.letv.dispatcherlib.router.device;

import com.selviria.multivoiceengins.STTResult;
import com.letv.dispatcherlib.base.BaseDispatcher;
import com.letv.dispatcherlib.router.device.aircon.AirConDispatcher;
import com.letv.dispatcherlib.router.device.radio.RadioDispatcher;

public class DeviceDispatcher extends BaseDispatcher<DeviceListener> {

    /**
     * The nested holder class is initialized on the first call, which creates the instance lazily
     * without explicit locking.
     */
    public static DeviceDispatcher getInstance() {
        return DeviceDispatcherHolder.INSTANCE;
    }

    @Override
    public void dispatch(STTResult result) {
        String intent = result.getIntent();
        String key1 = result.getKey1();
        String domain = result.getDomain();
        // A result that passes both the air-con test and the radio test goes to the air-con
        // dispatcher, because that test comes first.
        if ("\u7a7a\u8c03".equals(key1) || "set_ac".equals(intent)) {
            AirConDispatcher.getInstance().dispatch(result); // 控制空调
        } else if ("radio".equals(domain) || "\u5e7f\u64ad".equals(key1)) {
            RadioDispatcher.getInstance().dispatch(result); // 广播
        }
        else {
            fallback(result);
        }
    }

    private static class DeviceDispatcherHolder {
        public static final DeviceDispatcher INSTANCE = new DeviceDispatcher();
    }
}
