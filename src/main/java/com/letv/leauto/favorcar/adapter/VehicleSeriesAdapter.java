package com.letv.leauto.favorcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.bean.VehicleTypeBean;
import com.letv.leauto.favorcar.presenter.CKPresenter;

import java.util.HashMap;

/**
 * A series' models grouped by model year: one row per year, a tap on a model opens the details form.
 */
public class VehicleSeriesAdapter extends BaseAdapter {
    private final Context context;
    private final HashMap<Integer, VehicleTypeBean> groups;
    private final String vehicleId;
    private final String[] result;
    private final String url;
    private final CKPresenter presenter;

    public VehicleSeriesAdapter(Context context, HashMap<Integer, VehicleTypeBean> groups, String vehicleId,
                                String[] result, String url, CKPresenter presenter) {
        this.context = context;
        this.groups = groups;
        this.vehicleId = vehicleId;
        this.result = result;
        this.url = url;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.lecs_group_item, parent, false);
        final VehicleTypeBean bean = groups.get(position);
        ((TextView) row.findViewById(R.id.group_title)).setText(bean.getYearType().get(0));
        LinearLayout items = (LinearLayout) row.findViewById(R.id.group_items);
        for (int i = 0; i < bean.getFullName().size(); i++) {
            final int index = i;
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.lecs_group_child, items, false);
            item.setText(bean.getFullName().get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openEditDetail(bean.getSModelId().get(index), index, vehicleId, result,
                            bean.getFullName().get(index), url);
                }
            });
            items.addView(item);
        }
        return row;
    }
}
