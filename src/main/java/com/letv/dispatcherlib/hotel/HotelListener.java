/*
 * Callback that receives a hotel result's key1 as value and key2 as intent.
 */
package com.letv.dispatcherlib.hotel;

public interface HotelListener {

    void handle(String value,String intent);

}
