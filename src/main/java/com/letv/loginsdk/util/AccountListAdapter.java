package com.letv.loginsdk.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.loginsdk.R;

import java.util.List;
import java.util.Map;

/**
 * The accounts saved on the device, one row each: the login name and a spinner shown while that
 * account signs in.
 */
public class AccountListAdapter extends BaseAdapter {

    private List<Map<String, String>> data;
    private final Context context;

    public AccountListAdapter(List<Map<String, String>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<Map<String, String>> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView name = new TextView(context);
            name.setId(R.id.button_item_showaccount);
            name.setPadding(24, 24, 24, 24);
            row.addView(name);
            ProgressBar loading = new ProgressBar(context);
            loading.setId(R.id.text_loading_layout);
            loading.setVisibility(View.GONE);
            row.addView(loading);
        }
        ((TextView) row.findViewById(R.id.button_item_showaccount)).setText(getItem(position).get("KEY_LOGIN_NAME"));
        row.findViewById(R.id.text_loading_layout).setVisibility(View.GONE);
        return row;
    }
}
