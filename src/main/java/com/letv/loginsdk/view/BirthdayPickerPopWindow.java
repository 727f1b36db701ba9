/*
 * Shows a popup with year, month and day wheels for picking a birth date and reports the confirmed
 * date as a yyyy-MM-dd string. The constructor inflates the layout and sets up the window, then
 * initViews finds the widgets and setupWheels fills them: years run from beginYear to the current
 * calendar year, months come from a string-array resource, and updateDayWheel builds the day
 * wheel. Listeners on the year and month wheels rebuild the day wheel with the right month length
 * whenever either stops scrolling. Pressing OK turns the three indices into a date string, hands
 * it to the callback's onFailure method and closes the popup.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.letv.loginsdk.R;
import com.letv.loginsdk.api2.EmptyLoginListener;
import com.letv.loginsdk.datepicker.wheelview.WheelChangeListener;
import com.letv.loginsdk.datepicker.wheelview.WheelView;
import com.letv.loginsdk.datepicker.wheelview.adapters.ArrayWheelAdapter;
import com.letv.loginsdk.datepicker.wheelview.adapters.NumericWheelAdapter;

import java.util.Calendar;

public class BirthdayPickerPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Year wheel index 0 is this year, so year = index + beginYear wherever the year wheel is read
     * or set.
     */
    private int beginYear = 1950;
    private int defaultYear = 1996;
    /**
     * 0-based like the month wheel index, while defaultDay is 1-based; these defaults apply when
     * no usable date is passed in.
     */
    private int defaultMonth = 0;
    private int defaultDay = 1;
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private Button okButton;
    private View contentView;
    private Context context;
    private String selectedDate;
    private EmptyLoginListener callback;

    /**
     * At scroll start the day index goes back to 0, so an index such as 30 (the 31st) is not left
     * past the end of a 30-day month; at scroll end the day wheel is rebuilt for the new month.
     */
    WheelChangeListener monthListener = new WheelChangeListener() {

        @Override
        public void onScrollFinished(WheelView wheelview) {
            int year = yearView.getCurrentItem() + beginYear;
            int month = monthView.getCurrentItem() + 1;
            updateDayWheel(year, month);
        }

        @Override
        public void onScrollStarted(WheelView wheelview) {
            dayView.setCurrentItem(0);

        }
    };

    /**
     * A year change only alters February's length, so the day wheel is rebuilt at scroll end; the
     * day index is not reset at scroll start here.
     */
    WheelChangeListener yearListener = new WheelChangeListener() {

        @Override
        public void onScrollFinished(WheelView wheelView) {
            int year = yearView.getCurrentItem() + beginYear;
            int month = monthView.getCurrentItem() + 1;
            updateDayWheel(year, month);
        }

        @Override
        public void onScrollStarted(WheelView wheelView) {
        }
    };

    public BirthdayPickerPopWindow(String date, Activity context, EmptyLoginListener callback) {
        this.callback = callback;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.data_picker_popwindow, null);
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popwindow_anim_style);
        initViews(date);
    }

    /**
     * Swaps in a new adapter for days 1 to daysInMonth, zero-padded to two digits and labelled
     * with the day string; e.g. year 2000, month 2 gives 01 to 29. The current item is left as is.
     */
    private void updateDayWheel(int year, int month) {
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1,
                daysInMonth(year, month), "%02d");
        numericWheelAdapter.setLabel(context.getResources().getString(R.string.personalinfo_day));
        dayView.setViewAdapter(numericWheelAdapter);
    }

    private void initViews(String date) {
        this.okButton = (Button) contentView
                .findViewById(R.id.getnder_selected_btn);
        this.yearView = (WheelView) contentView.findViewById(R.id.year_view);
        this.monthView = (WheelView) contentView.findViewById(R.id.month_view);
        this.dayView = (WheelView) contentView.findViewById(R.id.day_view);

        okButton.setOnClickListener(this);
        setupWheels(date);
    }

    // Month is 1-based; every year divisible by 4 counts as a leap year
    private int daysInMonth(int year, int month) {
        // Example: months 4, 6, 9 and 11 take the default branch and get 30; month 2 gives 29 for
        // 2024 and 28 for 2023.
        boolean isLeapYear = (year % 4 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return isLeapYear ? 29 : 28;
            default:
                return 30;
        }
    }

    private void setupWheels(String date) {
        Calendar calendar = Calendar.getInstance();
        // Read from the device clock when the popup is built, so the year wheel has endYear -
        // beginYear + 1 entries.
        int endYear = calendar.get(Calendar.YEAR);
        int year = defaultYear;
        // Turns the 0-based default month into the 1-based month that daysInMonth and
        // updateDayWheel expect.
        int month = defaultMonth + 1;
        int day = defaultDay;

        // year
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context,
                beginYear, endYear);
        numericWheelAdapter.setLabel(context.getResources().getString(R.string.personalinfo_year));
        yearView.setViewAdapter(numericWheelAdapter);
        yearView.setCyclic(false);
        yearView.addScrollListener(yearListener);

        // month
        String[] monthNames = context.getResources().getStringArray(R.array.monthNameArray);
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(
                context, monthNames);
        monthView.setViewAdapter(arrayWheelAdapter);
        monthView.setCyclic(false);
        monthView.addScrollListener(monthListener);

        // day
        updateDayWheel(year, month);
        dayView.setCyclic(false);

        yearView.setVisibleItems(7);
        monthView.setVisibleItems(7);
        dayView.setVisibleItems(7);

        // Only a string with exactly three dash-separated parts replaces the defaults, e.g.
        // "1990-07-15" gives year 1990, month 7, day 15; any other part count keeps 1996, month 1,
        // day 1. Integer.parseInt throws NumberFormatException on a part that is not a number.
        if (!TextUtils.isEmpty(date)) {
            String[] dateStr = date.split("-");
            if (dateStr.length == 3) {
                year = Integer.parseInt(dateStr[0]);
                month = Integer.parseInt(dateStr[1]);
                day = Integer.parseInt(dateStr[2]);
            }
        }
        // Rebuilds the days for the parsed year and month so the day index set below fits, e.g.
        // February 1992 gets 29 entries.
        updateDayWheel(year, month);

        // Values become wheel indices: 1990-07-15 gives year index 40, month index 6, day index
        // 14.
        yearView.setCurrentItem(year - beginYear);
        monthView.setCurrentItem(month - 1);
        dayView.setCurrentItem(day - 1);
    }

    /**
     * Shows the popup at the bottom of the view's window, or closes it if it is already showing.
     */
    public void toggle(View button) {
        if (!isShowing()) {
            showAtLocation(button, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            // The year index and beginYear are added as ints before the string concatenation
            // starts; month and day below 10 get a leading zero, so indices 40, 6 and 4 give
            // "1990-07-05".
            selectedDate = yearView.getCurrentItem() + beginYear + "-"
                    + (monthView.getCurrentItem() + 1 < 10 ? ("0" + (monthView.getCurrentItem() + 1)) : ((monthView.getCurrentItem() + 1))) + "-"
                    + (dayView.getCurrentItem() + 1 < 10 ? ("0" + (dayView.getCurrentItem() + 1)) : ((dayView.getCurrentItem() + 1)));
            // The formatted date is passed to the callback's onFailure method before the popup
            // closes.
            callback.onFailure(selectedDate);
            dismiss();
        }
    }
}
