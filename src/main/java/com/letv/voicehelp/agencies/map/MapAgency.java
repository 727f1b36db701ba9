/*
 * Receives navigation and map commands from MapDispatcher and turns each into a call on the
 * LeVoiceNavManager singleton. Most callbacks pass through directly. The route preferences map to
 * numeric strategy codes, and nearbySearch picks between two search calls depending on whether a
 * center was given. Creating the agency registers it with MapDispatcher through start, and stop
 * clears it.
 */
package com.letv.voicehelp.agencies.map;

import com.selviria.multivoiceengins.utils.Logger;
import com.letv.dispatcherlib.map.MapDispatcher;
import com.letv.dispatcherlib.map.MapListener;
import com.letv.voicehelp.agencies.BaseAgency;
import com.letv.voicehelp.manger.nav.LeVoiceNavManager;

public class MapAgency extends BaseAgency implements MapListener {

    @Override
    public void openNav2() {
        LeVoiceNavManager.getInstance().openNav();
    }


    /**
     * The three route preferences differ only in the strategy code they pass: 1 here, 2 for
     * shortestRoute and 8 for fastestRoute.
     */
    @Override
    public void cheapestRoute() {
        LeVoiceNavManager.getInstance().strategy(1);
    }

    @Override
    public void shortestRoute() {
        LeVoiceNavManager.getInstance().strategy(2);
    }

    @Override
    public void fastestRoute() {
        LeVoiceNavManager.getInstance().strategy(8);
    }

    /**
     * Does the same as exitNav below; both end up in the manager's exitNav.
     */
    @Override
    public void stopNav() {
        LeVoiceNavManager.getInstance().exitNav();
    }

    /**
     * A null, empty or whitespace-only center falls back to a plain nearby search. For example, a
     * center of "  " trims to "" and takes the first branch, while any other text searches around
     * that center.
     */
    @Override
    public void nearbySearch(String center, String keyword) {
        if (center == null || center.trim().isEmpty()) {
            LeVoiceNavManager.getInstance().searchNearby(keyword);
        } else {
            LeVoiceNavManager.getInstance().searchCenterNearby(center, keyword);
        }
    }

    @Override
    public void distanceLeft() {
        LeVoiceNavManager.getInstance().distanceLeft();
    }

    @Override
    public void exitNav() {
        LeVoiceNavManager.getInstance().exitNav();
    }

    /**
     * The manager's updateHomeAddress takes no argument, so the address update is started without
     * the spoken text; modifyCompany works the same way.
     */
    @Override
    public void modifyHome(String keyword) {
        LeVoiceNavManager.getInstance().updateHomeAddress();
    }

    @Override
    public void modifyCompany(String keyword) {
        LeVoiceNavManager.getInstance().updateCompanyAddress();
    }

    @Override
    public void mapZoomIn() {
        LeVoiceNavManager.getInstance().mapZoomIn();
    }

    @Override
    public void mapZoomOut() {
        LeVoiceNavManager.getInstance().mapZoomOut();
    }

    @Override
    public void nav2Company() {
        LeVoiceNavManager.getInstance().nav2Company();
    }

    @Override
    public void nav2Home() {
        LeVoiceNavManager.getInstance().nav2Home();
    }

    @Override
    public void nav2Poi(String address, String category) {
        // Logs the category at error level before navigating.
        Logger.e("MapAgency", "nav2Poi   :  " + category);
        LeVoiceNavManager.getInstance().nav2Poi(address, category);
    }

    @Override
    public void previewWholeCourse() {
        LeVoiceNavManager.getInstance().previewWholeCourse();
    }

    @Override
    public void queryCompanyAdd() {
        LeVoiceNavManager.getInstance().queryCompanyAdd();
    }

    @Override
    public void queryHomeAdd() {
        LeVoiceNavManager.getInstance().queryHomeAdd();
    }

    @Override
    public void searchPoi(String keyword) {
        LeVoiceNavManager.getInstance().searchPoi(keyword);
    }

    /**
     * Public here, although protected in the base. It runs from the BaseAgency constructor, so the
     * agency is registered as soon as it is built.
     */
    @Override
    public void start() {
        MapDispatcher.getInstance().setListener(this);
    }

    @Override
    public void startNav() {
        LeVoiceNavManager.getInstance().startNav();
    }

    @Override
    public void stop() {
        MapDispatcher.getInstance().clear();
    }

    /**
     * The orientation string and the boolean for switchNavSound are handed to the manager as
     * received.
     */
    @Override
    public void switchMapOrientation(String type) {
        LeVoiceNavManager.getInstance().switchMapOrientation(type);
    }

    @Override
    public void switchNavSound(boolean open) {
        LeVoiceNavManager.getInstance().switchNavSound(open);
    }

    @Override
    public void timeLeft() {
        LeVoiceNavManager.getInstance().timeLeft();

    }

}
