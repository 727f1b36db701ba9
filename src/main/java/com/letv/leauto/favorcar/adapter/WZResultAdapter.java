package com.letv.leauto.favorcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.bean.WZResultBean;

import java.util.List;

/**
 * One row per traffic violation.
 */
public class WZResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<WZResultBean> list;

    public WZResultAdapter(Context context, List<WZResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lecs_wz_result_item, parent, false);
        WZResultBean bean = list.get(position);
        ((TextView) row.findViewById(R.id.wz_time_tView)).setText(bean.getTime());
        ((TextView) row.findViewById(R.id.wz_address_tView)).setText(bean.getAddress());
        ((TextView) row.findViewById(R.id.wz_reason_tView)).setText(bean.getReason());
        ((TextView) row.findViewById(R.id.wz_money_tView)).setText(String.valueOf(bean.getWzmoney()));
        ((TextView) row.findViewById(R.id.wz_point_tView)).setText(String.valueOf(bean.getPoint()));
        return row;
    }
}
