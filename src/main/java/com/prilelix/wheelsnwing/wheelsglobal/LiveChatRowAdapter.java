package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.widget.ArrayAdapter;

// SKELETON: being written (see the open issue of its area).
public class LiveChatRowAdapter extends ArrayAdapter<String> {
    public LiveChatRowAdapter(Context context, int resource, String[] content, String[] time, String[] type) {
        super(context, resource, content);
    }
}
