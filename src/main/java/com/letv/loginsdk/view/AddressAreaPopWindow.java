/*
 * Shows a popup with two linked wheels, provinces and cities, and reports the pair the user
 * confirms. The constructor inflates the layout and sets up the window, then bindData finds the
 * widgets and takes the province array and the province-to-cities map from the AddressData, and
 * setupWheels fills both wheels from them. When the province wheel stops scrolling, the city wheel
 * is refilled from the map entry for the province now selected. Pressing OK reads both current
 * indices, passes the two names to the callback's onCredentials and closes the popup.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.letv.loginsdk.R;
import com.letv.loginsdk.model.AddressData;
import com.letv.loginsdk.api2.EmptyLoginListener;
import com.letv.loginsdk.datepicker.wheelview.WheelChangeListener;
import com.letv.loginsdk.datepicker.wheelview.WheelView;
import com.letv.loginsdk.datepicker.wheelview.adapters.ArrayWheelAdapter;
import com.letv.loginsdk.util.Logger2;

import java.util.HashMap;

public class AddressAreaPopWindow extends PopupWindow implements View.OnClickListener {
    private WheelView provinceView;
    private WheelView cityView;
    private Button okButton;
    private String[] provinces;
    private View contentView;
    private Context context;

    private String selectedProvince;
    private String selectedCity;

    /**
     * Keyed by province name, each value being the cities listed for it; this empty map is
     * replaced in bindData by the one from AddressData, which needs an entry for each province
     * name.
     */
    private HashMap<String, String[]> areaMap = new HashMap<String, String[]>();
    private EmptyLoginListener callback;

    /**
     * Keeps the city wheel in step with the province wheel: at scroll start the city index is
     * reset to 0, and at scroll end the city adapter is swapped for the centered province's list,
     * so the old index does not point past the end of a shorter list.
     */
    WheelChangeListener provinceListener = new WheelChangeListener() {

        @Override
        public void onScrollFinished(WheelView wheelview) {
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, areaMap.get(provinces[provinceView.getCurrentItem()]));
            cityView.setViewAdapter(adapter);

        }

        @Override
        public void onScrollStarted(WheelView wheelview) {
            cityView.setCurrentItem(0);

        }
    };

    /**
     * Registered on the city wheel with empty callbacks; the city selection is only read when OK
     * is pressed.
     */
    WheelChangeListener cityListener = new WheelChangeListener() {

        @Override
        public void onScrollFinished(WheelView wheelView) {
        }

        @Override
        public void onScrollStarted(WheelView wheelView) {
        }
    };

    /**
     * The Activity's LayoutInflater inflates the content view; focusable and outside-touchable let
     * a tap outside the popup close it.
     */
    public AddressAreaPopWindow(AddressData data, Activity context, EmptyLoginListener callback) {
        this.callback = callback;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.address_area_popwindow, null);
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.popwindow_anim_style);
        bindData(data);
    }

    /**
     * Both wheels start at index 0, with the city wheel showing the cities of provinces[0], so the
     * province array must be non-empty. Neither wheel wraps around, and each shows seven rows.
     */
    private void setupWheels() {
        Logger2.log("XYZ getDataPick == " + provinceView);
        ArrayWheelAdapter<String> provinceAdpter = new ArrayWheelAdapter<String>(context, provinces);
        provinceView.setViewAdapter(provinceAdpter);
        provinceView.setCyclic(false);
        provinceView.addScrollListener(provinceListener);

        ArrayWheelAdapter<String> cityAdpter = new ArrayWheelAdapter<String>(context, areaMap.get(provinces[0]));
        cityView.setViewAdapter(cityAdpter);
        cityView.setCyclic(false);
        cityView.addScrollListener(cityListener);

        provinceView.setVisibleItems(7);
        cityView.setVisibleItems(7);

        provinceView.setCurrentItem(0);
        cityView.setCurrentItem(0);
    }

    /**
     * Must run before setupWheels, which uses the wheels, provinces and areaMap assigned here.
     */
    private void bindData(AddressData data) {
        this.okButton = (Button) contentView
                .findViewById(R.id.getnder_selected_btn);
        this.provinceView = (WheelView) contentView
                .findViewById(R.id.province_view);
        this.cityView = (WheelView) contentView.findViewById(R.id.city_view);

        okButton.setOnClickListener(this);
        provinces = data.getProvince();
        areaMap = data.getmAreaMap();

        setupWheels();
    }

    /**
     * Shows the popup at the bottom of the window that holds the given view, or closes it if
     * already showing, so one trigger both opens and closes it.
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
        // Example: province index 2 and city index 5 give provinces[2] and element 5 of that
        // province's array in areaMap. The callback runs before dismiss.
        if (view == okButton) {
            selectedProvince = provinces[provinceView.getCurrentItem()];
            selectedCity = areaMap.get(selectedProvince)[cityView.getCurrentItem()];
            callback.onCredentials(selectedProvince, selectedCity);
            dismiss();
        }

    }
}
