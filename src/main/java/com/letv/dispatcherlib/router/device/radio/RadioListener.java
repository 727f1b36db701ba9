/*
 * Radio callbacks invoked by RadioDispatcher, added to DeviceListener's open and close. The
 * channel and name arguments arrive as the raw key1 and key2 of the result, which can be null.
 */
package com.letv.dispatcherlib.router.device.radio;

import com.letv.dispatcherlib.router.device.DeviceListener;

public interface RadioListener extends DeviceListener {

    /**
     * 调制系统 FM AM
     */
    void switchModulationSystem(String modulationSystem);

    /**
     * 自动搜索
     */
    void autoSearch();

    /**
     * 播放上一台
     */
    void pre();

    /**
     * 播放下一台
     */
    void next();

    /**
     * 根据频道和电台名播放
     */
    void playByChannel(String channel,String name);

    /**
     * 根据频道和电台名播放单个电台
     */
    void playByChannelSingle(String channel, String name);
}
