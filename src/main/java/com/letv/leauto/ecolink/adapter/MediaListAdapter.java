/*
 * Shows a list of MediaDetail audio items in one of two modes. In edit mode, clicking a row adds
 * it to or removes it from checkedItems. Rows already in selectedItems are drawn as selected but
 * cannot be clicked. Listeners are told when the selection changes and whether every item is
 * checked. Outside edit mode, the row matching the PlaybackQueue's current entry is coloured
 * green, and the download icon appears only for items stored locally under "SORT_LE_RADIO_LOCAL"
 * whose file exists. setEditMode and setAllSelected both empty checkedItems before refreshing, so
 * ticks never carry over.
 */
package com.letv.leauto.ecolink.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.letv.leauto.ecolink.database.model.MediaDetail;
import com.letv.leauto.ecolink.database.store.LocalMediaStore;
import com.letv.leauto.ecolink.leplayer.PlaybackQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频列表适配器
 */
public class MediaListAdapter extends BaseAdapter {
    /**
     * clearItems and addItems change this list in place, so it must be mutable.
     */
    private List<MediaDetail> items;
    private Context context;
    /**
     * Items ticked in the current edit session; getCheckedItems hands out this same list, not a
     * copy.
     */
    private List<MediaDetail> checkedItems;
    /**
     * Items already chosen before this session; they are drawn ticked and are never added to
     * checkedItems. The first constructor starts with an empty list.
     */
    private List<MediaDetail> selectedItems;
    private boolean editMode;
    /**
     * Last all-checked state, written by setAllSelected or by a row click.
     */
    private boolean allSelected;
    OnAllSelectListener allSelectListener;
    OnItemSelectListener itemSelectListener;
    public PlaybackQueue playbackQueue;
    private boolean showAuthor = false;

    /**
     * showAuthor is a Boolean that is unboxed into the field, so it must not be null.
     */
    public MediaListAdapter(List<MediaDetail> items,Context context,PlaybackQueue playbackQueue, Boolean showAuthor) {
        this.items = items;
        this.context = context;
        this.showAuthor = showAuthor;
        selectedItems = new ArrayList<>();
        checkedItems = new ArrayList<>();
        this.playbackQueue = playbackQueue;
    }

    /**
     * showAuthor is left false here, so rows built by this constructor never show an author.
     */
    public MediaListAdapter(List<MediaDetail> items, List<MediaDetail> selectedItems, Context context,PlaybackQueue playbackQueue) {
        this.items = items;
        this.context = context;
        this.selectedItems = selectedItems;
        this.checkedItems = new ArrayList<>();
        this.playbackQueue = playbackQueue;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public void setAllSelectListener(OnAllSelectListener listener) {
        allSelectListener = listener;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must refresh the view.
     */
    public void setItems(List<MediaDetail> items) {
        this.items = items;
    }

    /**
     * The listener receives !editMode, so entering edit mode reports false and leaving it reports
     * true.
     */
    public void setEditMode(boolean model) {
        editMode = model;
        checkedItems.clear();
        if(itemSelectListener != null){
            itemSelectListener.onItemSelectChanged(!editMode);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<MediaDetail> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * When isAll is true, every item not in selectedItems is ticked; for example, 5 items with 2
     * locked tick 3. The listener is passed true whether or not anything ended up ticked.
     */
    public void setAllSelected(boolean isAll) {
        allSelected = isAll;
        checkedItems.clear();
        if (isAll) {
            for (int i = 0; i < items.size(); i++) {
                if (!selectedItems.contains(items.get(i))) {
                    checkedItems.add(items.get(i));
                }
            }
        }
        if (checkedItems.size() > 0) {
            if(itemSelectListener != null){
                itemSelectListener.onItemSelectChanged(true);
            }
        } else {
            if(itemSelectListener != null){
                itemSelectListener.onItemSelectChanged(true);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public List<MediaDetail> getCheckedItems() {
        return checkedItems;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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

    public class MediaViewHolder {
        public TextView nameView;
        public TextView authorView;
        public ImageView selectView;
        public ImageView moveView;
        RelativeLayout itemLayout;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final MediaViewHolder holdViewItem;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_album_list, null);
            holdViewItem = new MediaViewHolder();
            holdViewItem.nameView = (TextView) convertView.findViewById(R.id.tv_music_name);
            holdViewItem.authorView = (TextView) convertView.findViewById(R.id.tv_music_author);
            holdViewItem.selectView = (ImageView) convertView.findViewById(R.id.img_select);
            holdViewItem.moveView = (ImageView) convertView.findViewById(R.id.iv_move);
            holdViewItem.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_lay);
            convertView.setTag(holdViewItem);

        } else {
            holdViewItem = (MediaViewHolder) convertView.getTag();
        }
        final MediaDetail item = items.get(position);

        // All spaces are removed from the name, so "My Song" shows as "MySong".
        holdViewItem.nameView.setText(items.get(position).NAME.replace(" ", ""));

        // The author is shown only when showAuthor is set and AUTHOR is non-null, is not the
        // literal text "null", and is not blank after trimming.
        if(items.get(position).AUTHOR != null && !items.get(position).AUTHOR.equals("null") && !items.get(position).AUTHOR.trim().equals("") && !items.get(position).AUTHOR.trim().equals("") && showAuthor){
            holdViewItem.authorView.setText("" + items.get(position).AUTHOR);
        } else {
            holdViewItem.authorView.setText("");
        }

        // Because rows are reused, each branch sets colour, icon and click handler again for the
        // current item.
        if (editMode) {
            holdViewItem.selectView.setVisibility(View.VISIBLE);
            holdViewItem.itemLayout.setVisibility(View.VISIBLE);
            holdViewItem.selectView.setImageResource(R.mipmap.song_not_selected);
            if (selectedItems.contains(item)) {
                holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                holdViewItem.selectView.setImageResource(R.mipmap.song_selected);
                // Clearing the handler stops a reused row from keeping a previous item's toggle.
                holdViewItem.itemLayout.setOnClickListener(null);
            } else {
                if (checkedItems.contains(item)) {
                    holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.green_color));
                    holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.green_color));
                    holdViewItem.selectView.setImageResource(R.mipmap.song_selected);
                } else {
                    holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                    holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                    holdViewItem.selectView.setImageResource(R.mipmap.song_not_selected);
                }
                // The click toggles the item and repaints only this row, with no
                // notifyDataSetChanged. The checked count is then compared with the full item
                // count. Locked items can never be ticked, so 4 items with 1 locked reach at most
                // 3 checked, and all-selected stays false.
                holdViewItem.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // contains and remove find the item through MediaDetail equality.
                        if (checkedItems.contains(item)) {
                            checkedItems.remove(item);
                            holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                            holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                            holdViewItem.selectView.setImageResource(R.mipmap.song_not_selected);

                        } else {
                            checkedItems.add(item);
                            holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.green_color));
                            holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.green_color));
                            holdViewItem.selectView.setImageResource(R.mipmap.song_selected);
                        }
                        if (checkedItems.size() > 0) {
                            if(itemSelectListener != null){
                                itemSelectListener.onItemSelectChanged(true);
                            }
                        } else {
                            if(itemSelectListener != null){
                                itemSelectListener.onItemSelectChanged(true);
                            }
                        }
                        if (checkedItems.size() == items.size()) {
                            allSelected = true;
                            if (allSelectListener != null) {
                                allSelectListener.onAllSelectChanged(true);
                            }
                        } else {
                            if (allSelectListener != null) {
                                allSelectListener.onAllSelectChanged(false);
                            }
                            allSelected = false;
                        }
                    }
                });
            }

        } else {
            // This icon is kept, but the local-store check below decides whether it is visible.
            holdViewItem.selectView.setImageResource(R.mipmap.downloaded_icon);
            // Every path here hides itemLayout. Only the entry at the queue's current index is
            // coloured green, matched by both AUDIO_ID and LE_SOURCE_MID.
            if (playbackQueue!=null) {
                ArrayList<MediaDetail> mediaDetaillist = playbackQueue.getMediaList();
                if (mediaDetaillist!=null)
                {
                    int pos = playbackQueue.getCurrentIndex();
                    // The bounds check guards the get against an index of -1 or one past the end
                    // of the queue list.
                    if (pos>=0 && pos<mediaDetaillist.size())
                    {
                        MediaDetail detail = mediaDetaillist.get(pos);
                        // equals is called on the queue entry's ids, so those ids must be
                        // non-null.
                        if (detail.AUDIO_ID.equals(item.AUDIO_ID) && detail.LE_SOURCE_MID.equals(item.LE_SOURCE_MID)) {
                            holdViewItem.selectView.setVisibility(View.GONE);
                            holdViewItem.itemLayout.setVisibility(View.GONE);
                            holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.green));
                            holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.green));
                        } else {
                            holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                            holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                            holdViewItem.selectView.setVisibility(View.GONE);
                            holdViewItem.itemLayout.setVisibility(View.GONE);
                        }
                    }

                }else{
                    holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                    holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                    holdViewItem.selectView.setVisibility(View.GONE);
                    holdViewItem.itemLayout.setVisibility(View.GONE);
                }

            }else{
                holdViewItem.nameView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                holdViewItem.authorView.setTextColor(context.getResources().getColor(R.color.transparent_60));
                holdViewItem.selectView.setVisibility(View.GONE);
                holdViewItem.itemLayout.setVisibility(View.GONE);
            }


            // This overrides the selectView visibility set above. The icon shows only when the
            // store holds the item under this key and its file exists.
            if(LocalMediaStore.getInstance().contains("SORT_LE_RADIO_LOCAL", item))
            {
                if (item.fileIfExist) {
                    holdViewItem.selectView.setVisibility(View.VISIBLE);
                }
                else
                {
                    holdViewItem.selectView.setVisibility(View.GONE);
                }
            }
            else {
                holdViewItem.selectView.setVisibility(View.GONE);
            }


        }
        return convertView;
    }

    public interface OnAllSelectListener {
        public void onAllSelectChanged(boolean isAll);
    }

    public interface OnItemSelectListener {
        /**
         * Receives !editMode from setEditMode and true from every other caller.
         */
        public void onItemSelectChanged(boolean isSelectAll);
    }
}
