/*
 * Map and navigation actions that a host implements; MapDispatcher calls at most one of them per
 * result.
 */
package com.letv.dispatcherlib.map;

public interface MapListener {

    void openNav2();

    void cheapestRoute();

    void shortestRoute();

    void fastestRoute();

    void stopNav();

    /**
     * Gets key1 and key2 of a "nearby" result, in that order.
     */
    void nearbySearch(String key1, String key2);

    void distanceLeft();

    void exitNav();

    /**
     * Receives key1 of a "mod_home" result; modifyCompany does the same for "mod_company".
     */
    void modifyHome(String address);

    void modifyCompany(String address);

    void mapZoomIn();

    void mapZoomOut();

    void nav2Company();

    void nav2Home();

    void nav2Poi(String key1, String key2);

    void previewWholeCourse();

    void queryCompanyAdd();

    /**
     * switch map sound
     *
     * @param open boolean
     */
    void switchNavSound(boolean open);

    void queryHomeAdd();

    void searchPoi(String key1);

    void startNav();

    /**
     * Receives key1 of an "orientation" result unchanged.
     */
    void switchMapOrientation(String orientation);

    void timeLeft();

}
