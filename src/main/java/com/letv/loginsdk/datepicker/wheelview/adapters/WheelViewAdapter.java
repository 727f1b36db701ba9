package com.letv.loginsdk.datepicker.wheelview.adapters;

/**
 * The items a wheel shows.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    CharSequence getItemText(int index);
}
