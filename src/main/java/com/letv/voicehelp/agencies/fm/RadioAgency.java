/*
 * Relays radio commands from RadioDispatcher to the LeVoiceRadioManager singleton: on and off,
 * next and previous station, band switching, auto search and playing a given band and frequency.
 * start and stop register and clear this object as the dispatcher's listener, and unlike the other
 * agencies here they are public.
 */
package com.letv.voicehelp.agencies.fm;

import com.letv.dispatcherlib.router.device.radio.RadioDispatcher;
import com.letv.dispatcherlib.router.device.radio.RadioListener;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.radio.LeVoiceRadioManager;

public class RadioAgency extends BaseAgency implements RadioListener {

    @Override
    public void start() {
        RadioDispatcher.getInstance().setListener(this);
    }

    @Override
    public void stop() {
        RadioDispatcher.getInstance().clearListener();

    }

    @Override
    public void open() {

        LeVoiceRadioManager.getInstance().open();

    }

    @Override
    public void close() {

        LeVoiceRadioManager.getInstance().close();

    }

    @Override
    public void next() {

        LeVoiceRadioManager.getInstance().next();

    }

    @Override
    public void pre() {

        LeVoiceRadioManager.getInstance().pre();

    }

    @Override
    public void switchModulationSystem(String band) {

        LeVoiceRadioManager.getInstance().switchModulationSystem(band);

    }

    @Override
    public void autoSearch() {

        LeVoiceRadioManager.getInstance().autoSearch();

    }

    @Override
    public void playByChannel(String band, String frequency) {

        LeVoiceRadioManager.getInstance().playByChannel(band, frequency);


    }


    @Override
    public void playByChannelSingle(String band, String frequency) {
        // playByChannelSingle forwards to the manager's playChannel rather than playByChannel.
        // Band and frequency stay strings and are not checked against Constant.RadioFrequency
        // here.
        LeVoiceRadioManager.getInstance().playChannel(band, frequency);
    }
}
