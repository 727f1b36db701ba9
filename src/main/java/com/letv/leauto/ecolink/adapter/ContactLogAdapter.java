/*
 * Turns a list of call-log Contact entries into list rows. Each row shows a name, with a count
 * suffix when there is more than one call, and a time. Missed calls are drawn in red. The count
 * methods read the shared list directly, and getView reuses rows through a holder kept in each
 * row's tag.
 */
package com.letv.leauto.ecolink.adapter;

import android.content.Context;
import android.graphics.Color;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leauto.ecolink.R;
import com.letv.voicehelp.manger.call.Contact;

import java.util.ArrayList;

public class ContactLogAdapter extends BaseAdapter {

    /**
     * Kept as the caller's list itself, so getCount and getView always read its current contents.
     */
    private ArrayList<Contact> contacts;
    private Context context;

    public ContactLogAdapter( Context context,ArrayList<Contact> contacts) {

        this.contacts = contacts;
        this.context=context;
    }
    
    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's child views so a reused row skips the findViewById lookups.
     */
    static class ContactViewHolder{

        ImageView iconView;
        TextView nameView;
        TextView timeView;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ContactViewHolder contactViewHolder;

        // A new row is inflated only when the list offers none to reuse; otherwise the holder
        // saved in its tag is read back.
        if(convertView==null){

            convertView=View.inflate(context, R.layout.item_calllog, null);
            contactViewHolder=new ContactViewHolder();
            contactViewHolder.nameView=(TextView) convertView.findViewById(R.id.name);
            contactViewHolder.timeView=(TextView) convertView.findViewById(R.id.time);
            contactViewHolder.iconView=(ImageView) convertView.findViewById(R.id.iView);
            convertView.setTag(contactViewHolder);

        }else{
            contactViewHolder=(ContactViewHolder) convertView.getTag();
        }

        // A getNum of exactly 1 shows the bare name. Any other value is appended in brackets, so
        // name "A" with num 3 shows "A(3)".
        if(contacts.get(position).getNum()==1){
            contactViewHolder.nameView.setText(contacts.get(position).getName());
        }else{
            contactViewHolder.nameView.setText(contacts.get(position).getName()+"("+contacts.get(position).getNum()+")");
        }


        // The colour is set on every call because a reused row keeps the previous entry's colour.
        // Missed calls get a fixed red; incoming and all other types share transparent_60.
        if(contacts.get(position).getType()== CallLog.Calls.MISSED_TYPE){
            contactViewHolder.nameView.setTextColor(Color.parseColor("#FFFF5A5A"));
        }else if(contacts.get(position).getType()==CallLog.Calls.INCOMING_TYPE){
            contactViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.transparent_60));
        }else{
            contactViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.transparent_60));
        }
        contactViewHolder.timeView.setText(contacts.get(position).getTime());


        return convertView;
    }
}
