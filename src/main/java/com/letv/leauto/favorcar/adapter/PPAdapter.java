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
import com.letv.leauto.favorcar.presenter.BrandPresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Brands grouped by first letter: one row per letter, a tap on a brand opens its series.
 */
public class PPAdapter extends BaseAdapter {
    private final Context context;
    private final HashMap<String, VehicleTypeBean> brands;
    private final ArrayList<String> letters;
    private final BrandPresenter presenter;

    public PPAdapter(Context context, HashMap<String, VehicleTypeBean> brands, ArrayList<String> letters,
                     BrandPresenter presenter) {
        this.context = context;
        this.brands = brands;
        this.letters = letters;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(letters.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.lecs_group_item, parent, false);
        ((TextView) row.findViewById(R.id.group_title)).setText(letters.get(position));
        LinearLayout items = (LinearLayout) row.findViewById(R.id.group_items);
        final VehicleTypeBean bean = brands.get(letters.get(position));
        for (int i = 0; i < bean.getType().size(); i++) {
            final int index = i;
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.lecs_group_child, items, false);
            item.setText(bean.getType().get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openCarSeries(bean, index);
                }
            });
            items.addView(item);
        }
        return row;
    }
}
