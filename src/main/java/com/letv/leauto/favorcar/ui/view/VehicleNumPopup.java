/*
 * Pop-up list of strings that marks one entry as selected. The selected index is not held here but
 * in one of two shared AppConfig fields, chosen by mode, so popups with different modes keep
 * separate selections. The selection also outlives any single popup instance. setSelectedIndex
 * writes that field and refreshes the list, and the adapter reads it for each row to show the icon
 * and highlight colour on the matching row. Item clicks go directly to the listener passed to the
 * constructor.
 */
package com.letv.leauto.favorcar.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.letv.leauto.favorcar.R;
import com.letv.leauto.favorcar.config.AppConfig;

import java.util.List;

public class VehicleNumPopup extends PopupWindow
{
  private VehicleNumAdapter adapter;
  private Context context;
  private LayoutInflater inflater;
  /**
   * Holds the caller's list itself, so changes the caller makes to it show up after the next
   * refresh.
   */
  private List<String> items;
  private ListView listView;
  private int mode = 0;
  private int selectedPos = 0;

  public VehicleNumPopup(Context context, List<String> items, int mode, AdapterView.OnItemClickListener listener)
  {
    super(context);
    this.inflater = LayoutInflater.from(context);
    this.items = items;
    this.context = context;
    this.mode = mode;
    initView(listener);
  }

  private void initView(AdapterView.OnItemClickListener listener)
  {
    View contentView = this.inflater.inflate(R.layout.lecs_select_vehicle_num, null);
    setContentView(contentView);
    setWidth(-2);
    setHeight(-2);
    setFocusable(true);
    this.listView = ((ListView)contentView.findViewById(R.id.lv_select));
    this.adapter = new VehicleNumAdapter();
    this.listView.setAdapter(this.adapter);
    // The caller's listener receives row positions that index into items; setSelectedIndex expects
    // the same kind of index.
    this.listView.setOnItemClickListener(listener);
  }

  // Mode 0 stores the selection in the primary index, any other mode in the secondary one.
  public void setSelectedIndex(int index)
  {
    if (this.mode == 0)
      AppConfig.primarySelectedIndex = index;
    else
      AppConfig.secondarySelectedIndex = index;
    // The refresh is needed because getView reads the selection only when rows are bound.
    this.adapter.notifyDataSetChanged();
  }

  static class ViewHolder
  {
    private TextView label;
    private ImageView icon;
  }

  private class VehicleNumAdapter extends BaseAdapter
  {
    @Override
    public int getCount()
    {
      return VehicleNumPopup.this.items.size();
    }

    @Override
    public Object getItem(int position)
    {
      return VehicleNumPopup.this.items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    /**
     * Rows are recycled through the ViewHolder tag, so every branch below sets visibility, colour
     * and text; otherwise a reused row would keep the previous row's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      VehicleNumPopup.ViewHolder holder;
      if (convertView == null)
      {
        holder = new VehicleNumPopup.ViewHolder();
        convertView = VehicleNumPopup.this.inflater.inflate(R.layout.lecs_select_vehicle_num_item, null);
        holder.label = ((TextView)convertView.findViewById(R.id.tv_select_text));
        holder.icon = ((ImageView)convertView.findViewById(R.id.iv_select_image));
        convertView.setTag(holder);
      }
      else
      {
        holder = (VehicleNumPopup.ViewHolder)convertView.getTag();
      }
      // Mode 0 compares against the primary index and any other mode against the secondary. For
      // example, with a secondary index of 2, only row 2 shows the icon in the vehicle_num colour,
      // and every other row is black with no icon.
      if (VehicleNumPopup.this.mode == 0)
      {
        if (AppConfig.primarySelectedIndex == position)
        {
          holder.icon.setVisibility(View.VISIBLE);
          holder.label.setTextColor(VehicleNumPopup.this.context.getResources().getColor(R.color.vehicle_num));
          holder.label.setText((CharSequence)VehicleNumPopup.this.items.get(position));
        }
        else
        {
          holder.icon.setVisibility(View.GONE);
          holder.label.setTextColor(VehicleNumPopup.this.context.getResources().getColor(R.color.black));
          holder.label.setText((CharSequence)VehicleNumPopup.this.items.get(position));
        }
      }
      else if (AppConfig.secondarySelectedIndex == position)
      {
        holder.icon.setVisibility(View.VISIBLE);
        holder.label.setTextColor(VehicleNumPopup.this.context.getResources().getColor(R.color.vehicle_num));
        holder.label.setText((CharSequence)VehicleNumPopup.this.items.get(position));
      }
      else
      {
        holder.icon.setVisibility(View.GONE);
        holder.label.setTextColor(VehicleNumPopup.this.context.getResources().getColor(R.color.black));
        holder.label.setText((CharSequence)VehicleNumPopup.this.items.get(position));
      }
      return convertView;
    }
  }
}
