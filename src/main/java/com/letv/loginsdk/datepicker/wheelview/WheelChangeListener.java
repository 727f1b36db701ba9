package com.letv.loginsdk.datepicker.wheelview;

/**
 * Told when the user starts and stops turning a wheel.
 */
public interface WheelChangeListener {

    void onScrollStarted(WheelView wheelView);

    void onScrollFinished(WheelView wheelView);
}
