/*
 * Turns hotel requests from HotelDispatcher into a keyword search through LeVoiceNavManager;
 * creating the agency registers it with the dispatcher.
 */
package com.letv.voicehelp.agencies.hotel;

import com.letv.dispatcherlib.hotel.HotelDispatcher;
import com.letv.dispatcherlib.hotel.HotelListener;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.nav.LeVoiceNavManager;

public class HotelAgency extends BaseAgency implements HotelListener {

    /**
     * Only the keyword is passed to the nearby search.
     */
    @Override
    public void handle(String keyword, String poi_class) {
        LeVoiceNavManager.getInstance().searchNearby(keyword);
    }

    @Override
    protected void start() {
        HotelDispatcher.getInstance().setListener(this);
    }

    @Override
    protected void stop() {
        HotelDispatcher.getInstance().clear();
    }
}
