/*
 * Binds row i to content[i], time[i] and type[i] and reuses recycled row views. Whether type[i]
 * equals DBHandler.MESSAGES_TYPE_SEND decides the row's alignment and bubble colour.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.database.DBHandler;

/**
 * Rows of the live chat: a message the user sent ("send") on the right, a received one on the
 * left, each with its time. The three arrays are parallel, one entry per row.
 */
public class LiveChatRowAdapter extends ArrayAdapter<String> {
    Context context;
    int resource;
    String[] content, time, type;

    public LiveChatRowAdapter(Context context, int resource, String[] content, String[] time, String[] type) {
        // The row count comes from content, so time and type must be at least as long, or getView
        // throws.
        super(context, resource, content);
        this.context = context;
        this.resource = resource;
        this.content = content;
        this.time = time;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of the inflated row must be a LinearLayout, because the gravity step casts
            // it.
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
        }
        LinearLayout ll_chat_row = (LinearLayout) convertView.findViewById(R.id.ll_chat_row);
        TextView tv_chat_msg = (TextView) convertView.findViewById(R.id.tv_chat_msg);
        TextView tv_chat_time = (TextView) convertView.findViewById(R.id.tv_chat_time);
        tv_chat_msg.setText(content[position]);
        tv_chat_time.setText(time[position]);
        // The constant is compared first, so a null type counts as received.
        boolean send = DBHandler.MESSAGES_TYPE_SEND.equals(type[position]);
        ((LinearLayout) convertView).setGravity(send ? Gravity.END : Gravity.START);
        // Gravity and colour are set on every call, so a reused row never keeps the look of its
        // previous message.
        ll_chat_row.setBackgroundResource(send ? R.color.chat_send : R.color.chat_recieve);
        return convertView;
    }
}
