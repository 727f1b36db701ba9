package com.letv.leauto.favorcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.bean.MyVehicleBean;
import com.letv.leauto.favorcar.bean.VehicleInfoBean;
import com.letv.leauto.favorcar.presenter.FavorPresenter;
import com.letv.leauto.favorcar.ui.EditActivity;
import com.letv.leauto.favorcar.ui.FavorActivity;

import java.util.List;

/**
 * The home screen's vehicle pages: one per vehicle (a tap edits it) and a last page that adds one.
 */
public class VehiclePagerAdapter extends PagerAdapter {
    private final Context context;
    private final FavorActivity activity;
    private final List<VehicleInfoBean> vehicles;
    private final FavorPresenter presenter;

    public VehiclePagerAdapter(Context context, FavorActivity activity, List<VehicleInfoBean> vehicles,
                               FavorPresenter presenter) {
        this.context = context;
        this.activity = activity;
        this.vehicles = vehicles;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return vehicles.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page;
        if (position < vehicles.size()) {
            page = LayoutInflater.from(context).inflate(R.layout.lecs_vehicle_page, container, false);
            VehicleInfoBean vehicle = vehicles.get(position);
            ((TextView) page.findViewById(R.id.vehicle_plate_tView)).setText(vehicle.getPlate());
            ((TextView) page.findViewById(R.id.vehicle_type_tView)).setText(vehicle.getType());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.copyVehicle(MyVehicleBean.getInstance(), position, vehicles);
                    activity.startActivityForResult(new Intent(activity, EditActivity.class), 4);
                }
            });
        } else {
            page = LayoutInflater.from(context).inflate(R.layout.lecs_vehicle_add_page, container, false);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openBrandPicker();
                }
            });
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
