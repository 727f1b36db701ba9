/*
 * Air-conditioner callbacks invoked by AirConDispatcher, with open and close inherited from
 * DeviceListener. The string arguments are either key2 passed through unchanged or fixed names
 * such as "auto", "inletair" and "outletair".
 */
package com.letv.dispatcherlib.router.device.aircon;

import com.letv.dispatcherlib.router.device.DeviceListener;

public interface AirConListener extends DeviceListener {


    /**
     * 空调制热
     */
    void warm();

    /**
     * 空调制冷
     */
    void cold();

    /**
     * 改变温度
     */
    void changeTem(String tem);


    /**
     * 改变风力大小
     */
    void changeWindSpeed(String windSpeed);

    /**
     * 改变风向
     */
    void changeWindDirection(String dir);

    /**
     * 改变进风
     */
    void changeInletAir(String inletAir);

    /**
     * 空调模式
     */
    void setAcMode(String model);

    /**
     * 大于或小于某温度的操作
     */
    void changeTemOpt(String opt);
}
