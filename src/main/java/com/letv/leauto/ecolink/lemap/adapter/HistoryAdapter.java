/*
 * Feeds a list view with history rows, each showing an item's address name in a portrait or
 * landscape layout chosen by AppConfig.isPortrait. Rows behave in one of three ways. In add mode,
 * and for SEARCH-type rows, the whole row reports onAddClick. Any other type splits into a name
 * tap (onNameClick) and a right-hand tap (onRightClick). Callers swap the list, the mode and the
 * listener through the setters, and each callback gets the row position in the current list.
 */
package com.letv.leauto.ecolink.lemap.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.config.AppConfig;
import com.letv.leauto.ecolink.lemap.offline.HistoryItem;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    /**
     * Assigned as given in the constructor and setItems; may be null, which getCount treats as an
     * empty list.
     */
    private List<? extends HistoryItem> items;
    private Context context;
    private boolean addMode;
    /**
     * Read when a tap happens, not at bind time, so a listener set after rows are drawn still gets
     * their taps; while it is null, taps are ignored.
     */
    ItemClickListener listener;

    public HistoryAdapter(List<? extends HistoryItem> items, Context context, boolean addMode) {
        this.items = items;
        this.context = context;
        this.addMode = addMode;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the backing list without calling notifyDataSetChanged, so the caller has to call it
     * for the list to redraw.
     */
    public void setItems(List<HistoryItem> items) {
        this.items = items;
    }

    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The layout is picked only when a row is first inflated, so a recycled row keeps the
        // portrait or landscape layout it was created with.
        if (convertView == null) {
            holder = new ViewHolder();
            if (AppConfig.isPortrait) {
                convertView = View.inflate(context, R.layout.history_lv_item, null);
            } else {
                convertView = View.inflate(context, R.layout.history_lv_item_l, null);
            }
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.typeView = (ImageView) convertView.findViewById(R.id.type);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_arraw);
            holder.toHereView = (TextView) convertView.findViewById(R.id.to_here);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HistoryItem item = items.get(position);
        // Recycled rows still carry the previous position's listeners, and setOnClickListener also
        // makes a view clickable. Both are cleared first, or a row could fire a callback for
        // another position or swallow taps.
        convertView.setOnClickListener(null);
        convertView.setClickable(false);
        holder.nameView.setOnClickListener(null);
        holder.nameView.setClickable(false);
        holder.rightLayout.setOnClickListener(null);
        holder.rightLayout.setClickable(false);
        // Hides the type icon and the 'to here' text, shows the add icon and dims the name; a tap
        // anywhere on the row reports onAddClick.
        if (this.addMode) {
            holder.typeView.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(R.mipmap.map_ic_add);
            holder.toHereView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.half_white));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick(position);
                    }
                }
            });
        } else {
            holder.typeView.setVisibility(View.VISIBLE);
            // The item's type must be non-null. Search rows hide the right-hand area and, as in
            // add mode, report the whole-row tap through onAddClick.
            if (item.getType().equals(HistoryItem.SEARCH)) {
                holder.typeView.setImageResource(R.mipmap.history_search);
                holder.rightLayout.setVisibility(View.GONE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAddClick(position);
                        }
                    }
                });
            } else {
                // Other types show the navigation icons and split taps between the name and the
                // right-hand area, while the row itself stays unclickable.
                holder.typeView.setImageResource(R.mipmap.history_navi);
                holder.arrowView.setImageResource(R.mipmap.navi_to_here);
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.toHereView.setVisibility(View.VISIBLE);

                holder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onNameClick(position);
                        }
                    }
                });

                holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRightClick(position);
                        }
                    }
                });
            }
        }
        String name = this.items.get(position).getAddrname();
        holder.nameView.setText(name);
        return convertView;
    }

    /**
     * Each callback receives the tapped row's adapter position, which indexes the list that was
     * current when the row was bound.
     */
    public interface ItemClickListener {
        void onAddClick(int position);

        void onNameClick(int position);

        void onRightClick(int position);
    }

    /**
     * Kept as the row's tag so that rebinding a recycled row skips the findViewById lookups.
     */
    static class ViewHolder {
        public TextView nameView;
        public ImageView typeView;
        public LinearLayout rightLayout;
        public ImageView arrowView;
        public TextView toHereView;
    }

}
