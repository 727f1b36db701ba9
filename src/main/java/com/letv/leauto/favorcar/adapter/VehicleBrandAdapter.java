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
import com.letv.leauto.favorcar.presenter.CXPresenter;

import java.util.HashMap;

/**
 * A brand's series grouped by maker: one row per group, a tap on a series opens its models.
 */
public class VehicleBrandAdapter extends BaseAdapter {
    private final Context context;
    private final HashMap<Integer, VehicleTypeBean> groups;
    private final String typeId;
    private final String[] result;
    private final CXPresenter presenter;

    public VehicleBrandAdapter(Context context, HashMap<Integer, VehicleTypeBean> groups, String typeId,
                               String[] result, CXPresenter presenter) {
        this.context = context;
        this.groups = groups;
        this.typeId = typeId;
        this.result = result;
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
        ((TextView) row.findViewById(R.id.group_title)).setText(bean.getBrandName().get(0));
        LinearLayout items = (LinearLayout) row.findViewById(R.id.group_items);
        for (int i = 0; i < bean.getName().size(); i++) {
            final int index = i;
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.lecs_group_child, items, false);
            item.setText(bean.getName().get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openSerialDetail(bean, index, typeId);
                }
            });
            items.addView(item);
        }
        return row;
    }
}
