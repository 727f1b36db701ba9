/*
 * Receives air-conditioning commands from AirConDispatcher and forwards each one, with its string
 * argument unchanged, to the LeVoiceAirControlManager singleton. Creating the agency registers it
 * as the dispatcher's listener through start, and stop removes it.
 */
package com.letv.voicehelp.agencies.aircontrol;

import com.letv.dispatcherlib.router.device.aircon.AirConDispatcher;
import com.letv.dispatcherlib.router.device.aircon.AirConListener;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.air.LeVoiceAirControlManager;

public class AirControlAgency extends BaseAgency implements AirConListener {
    /**
     * Like the other command callbacks here, this does no parsing or checking; the manager
     * interprets the string.
     */
    @Override
    public void changeInletAir(String incCirc) {
        LeVoiceAirControlManager.getInstance().changeInletAir(incCirc);
    }

    @Override
    public void changeTem(String direct2) {
        LeVoiceAirControlManager.getInstance().changeTem(direct2);
    }

    @Override
    public void changeTemOpt(String temperature) {
        LeVoiceAirControlManager.getInstance().changeTemOpt(temperature);
    }

    @Override
    public void changeWindDirection(String wdspDirModul) {
        LeVoiceAirControlManager.getInstance().changeWindDirection(wdspDirModul);
    }

    @Override
    public void changeWindSpeed(String wdsp) {
        LeVoiceAirControlManager.getInstance().changeWindSpeed(wdsp);
    }

    @Override
    public void close() {
        LeVoiceAirControlManager.getInstance().close();
    }

    @Override
    public void cold() {
        LeVoiceAirControlManager.getInstance().cold();
    }

    @Override
    public void open() {
        LeVoiceAirControlManager.getInstance().open();
    }

    @Override
    public void setAcMode(String acMode) {
        LeVoiceAirControlManager.getInstance().setAcMode(acMode);
    }

    /**
     * Made public here, although the base declares it protected. It is called from the BaseAgency
     * constructor, so it runs during construction.
     */
    @Override
    public void start() {
        AirConDispatcher.getInstance().setListener(this);
    }

    @Override
    public void stop() {
        // Uses clearListener, while the other dispatchers in this package use clear.
        AirConDispatcher.getInstance().clearListener();
    }

    @Override
    public void warm() {
        LeVoiceAirControlManager.getInstance().warm();
    }
}
