/*
 * Backs a RecyclerView that shows QPlay song-list entries as tiles. onCreateViewHolder inflates
 * each row and wraps it in an ItemViewHolder. onBindViewHolder then fills the tile: a background
 * colour from a 12-entry palette, an icon that depends on the position, and the entry's name. Each
 * holder keeps the position it was last bound to, and its click and long-click handlers pass that
 * position to the optional ItemClickListener.
 */
package com.letv.leauto.ecolink.qplay;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.tencent.qplayauto.device.QPlayAutoSongListItem;

import java.util.List;

public class SongListAdapter extends RecyclerView.Adapter {

    /**
     * Callbacks receive the adapter position the clicked tile was last bound to.
     */
    public interface ItemClickListener {
        void onItemClick(int position);//单击事件

        boolean onItemLongClick(int position);//长按事件
    }

    /**
     * Needed by onBindViewHolder to resolve palette colour resources.
     */
    private Context context;
    private List<QPlayAutoSongListItem> songs;
    private ItemClickListener listener;
    /**
     * Holds colour resource IDs, not colour values; each one is resolved through the context at
     * bind time.
     */
    private int[] colorPalette = new int[]{R.color.q_color1, R.color.q_color2, R.color.q_color3,
            R.color.q_color4, R.color.q_color5, R.color.q_color6,
            R.color.q_color7, R.color.q_color8, R.color.q_color9,
            R.color.q_color10, R.color.q_color11, R.color.q_color12};

    public SongListAdapter(Context context, List<QPlayAutoSongListItem> songs) {
        this.context = context;
        this.songs = songs;
    }

    public SongListAdapter(List<QPlayAutoSongListItem> songs) {
        this.songs = songs;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder arg0, int arg1) {
        ItemViewHolder holder = (ItemViewHolder) arg0;
        // Recorded so the holder's click handlers report the item they currently show, since
        // holders are recycled.
        holder.position = arg1;
        final QPlayAutoSongListItem songListItem = songs.get(arg1);
        // Colours repeat every 12 items, e.g. position 13 uses index 1, q_color2.
        holder.image.setBackgroundColor(context.getResources().getColor(colorPalette[arg1 % 12]));
        // The first two tiles always show fixed icons, whatever their names are.
        if (arg1 == 0) {
            holder.iconView.setBackgroundResource(R.mipmap.download_icon);
            holder.iconView.setText("");
            holder.iconTextView.setVisibility(View.GONE);
        } else if (arg1 == 1) {
            holder.iconView.setBackgroundResource(R.mipmap.music_favor_no);
            holder.iconView.setText("");
            holder.iconTextView.setVisibility(View.GONE);
        } else {
            // Clears any icon image left by a recycled holder that last showed position 0 or 1.
            holder.iconView.setBackgroundResource(0);
            if (null != songListItem.Name) {
                String name = songListItem.Name;
                if (name.contains("·") || name.contains(" ")) {
                    // Splits on a middle dot or a space. "A·B C" gives ["A","B","C"], so the small
                    // text becomes "A\nB" and the icon shows "C".
                    String[] names = name.split("·| ");
                    String iconTextString = "";
                    for (int i = 0; i < names.length - 1; ++i) {
                        iconTextString = iconTextString + names[i] + "\n";
                    }
                    // Drops the trailing newline from the loop. The text stays empty when the
                    // split yields a single word, e.g. "A " becomes ["A"] because trailing empty
                    // strings are discarded.
                    if (iconTextString.length() > 0) {
                        iconTextString = iconTextString.substring(0, iconTextString.length() - 1);
                    }
                    holder.iconTextView.setVisibility(View.VISIBLE);
                    holder.iconTextView.setText(iconTextString);
                    holder.iconView.setText(names[names.length - 1]);
                } else {
                    holder.iconTextView.setVisibility(View.GONE);
                    holder.iconView.setText(songListItem.Name);
                }
            }
        }

        if (null != songListItem.Name) {
            holder.nameView.setText(songListItem.Name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
        View view = LayoutInflater.from(arg0.getContext()).inflate(R.layout.recycler_item_layout, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * The whole row is the click target, not just the image or the text.
         */
        public View rootView;
        public ImageView image;
        public TextView iconView;
        public TextView iconTextView;
        public TextView nameView;

        /**
         * Written by onBindViewHolder and read by onClick and onLongClick.
         */
        public int position;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            nameView = (TextView) itemView.findViewById(R.id.name);
            rootView = itemView.findViewById(R.id.root_view);

            iconView = (TextView) itemView.findViewById(R.id.icon);
            iconTextView = (TextView) itemView.findViewById(R.id.icon_text);

            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                return listener.onItemLongClick(position);
            } else {
                return false;
            }
        }
    }
}
