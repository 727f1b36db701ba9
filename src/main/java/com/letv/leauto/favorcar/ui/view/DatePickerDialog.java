/*
 * Lets the user pick a year, a month and a day with three NumberPickers and reports the choice
 * through a callback. The constructor inflates the layout and seeds the pickers with today's date.
 * Each picker's change listener copies its value into the matching int field, and getDateString
 * joins those fields. A click on any picker calls the callback's onConfirm, and cancelling calls
 * onCancel2; each is followed by dismiss only when a callback is set.
 */
package com.letv.leauto.favorcar.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.letv.leauto.favorcar.R;

import java.util.Calendar;

public class DatePickerDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    public interface DatePickerCallback {
        public void onConfirm(DatePickerDialog dialog);

        public void onCancel2(DatePickerDialog dialog);
    }

    private LinearLayout container;
    private Context context;
    private NumberPicker dayPicker;
    /**
     * Year, month and day hold the latest picker values and start as today's date; month runs from
     * 1 to 12.
     */
    private int day = 0;
    private NumberPicker monthPicker;
    private int month = 0;
    private NumberPicker yearPicker;
    private int year = 0;
    private DatePickerCallback callback;

    public DatePickerDialog(Context context, int theme, String title) {
        super(context, theme);
        this.context = context;
        initView();
    }

    /**
     * The fields are joined without zero padding, so month 3 and day 5 produce a string ending in
     * "-3-5".
     */
    public String getDateString() {
        return this.year + "-" + this.month + "-" + this.day;
    }

    /**
     * Calendar months count from zero, so 1 is added. The year picker stops at the current year,
     * so no later year can be chosen.
     */
    private void initPickerValues() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(1);
        this.month = (1 + calendar.get(2));
        this.day = calendar.get(5);
        this.yearPicker.setMinValue(1970);
        this.monthPicker.setMinValue(1);
        this.dayPicker.setMinValue(1);
        this.yearPicker.setMaxValue(this.year);
        this.monthPicker.setMaxValue(12);
        this.dayPicker.setMaxValue(31);
        this.yearPicker.setValue(this.year);
        this.monthPicker.setValue(this.month);
        this.dayPicker.setValue(this.day);
    }

    private void initView() {
        // Inflated with a null parent and set as the whole content; after that, findViewById on
        // the dialog reaches the three pickers.
        this.container = ((LinearLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lecs_date_pick_p, null));
        setContentView(this.container);
        this.yearPicker = ((NumberPicker) findViewById(R.id.np_year));
        this.monthPicker = ((NumberPicker) findViewById(R.id.np_month));
        this.dayPicker = ((NumberPicker) findViewById(R.id.np_day));
        this.yearPicker.setOnClickListener(this);
        this.monthPicker.setOnClickListener(this);
        this.dayPicker.setOnClickListener(this);
        initPickerValues();
        this.yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                DatePickerDialog.this.year = newVal;
            }
        });
        this.monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                DatePickerDialog.this.month = newVal;
            }
        });
        this.dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                DatePickerDialog.this.day = newVal;
            }
        });
        // Any cancellation, including a touch outside the window, is routed through this object to
        // onCancel below.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Without a callback nothing is reported, and the dialog is not dismissed here.
        if (this.callback != null) {
            this.callback.onCancel2(this);
            dismiss();
        }
    }

    /**
     * All three pickers are registered here, so a click on any of them confirms the current field
     * values.
     */
    @Override
    public void onClick(View view) {
        if (this.callback != null) {
            this.callback.onConfirm(this);
            dismiss();
        }
    }

    public void setCallback(DatePickerCallback callback) {
        this.callback = callback;
    }
}
