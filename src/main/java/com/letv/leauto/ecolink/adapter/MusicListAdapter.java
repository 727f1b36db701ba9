package com.letv.leauto.ecolink.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.database.model.MediaDetail;

import java.util.ArrayList;

/** The music screen's track list; the playing track is shown in green. */
public class MusicListAdapter extends BaseAdapter {
    private final ArrayList<MediaDetail> items;
    private final Context context;
    private final int current;

    public MusicListAdapter(ArrayList<MediaDetail> items, Context context, int current) {
        this.items = items;
        this.context = context;
        this.current = current;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MediaDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_album_list, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_music_name);
        TextView author = (TextView) convertView.findViewById(R.id.tv_music_author);
        MediaDetail item = items.get(position);
        name.setText(item.NAME);
        author.setText(item.AUTHOR == null ? "" : item.AUTHOR);
        int color = context.getResources().getColor(position == current ? R.color.green : R.color.white);
        name.setTextColor(color);
        author.setTextColor(color);
        return convertView;
    }
}
