package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Location_Adpter;

import java.util.List;

// SKELETON: being written (see the open issue of its area).
public class Location_Adpterfleet extends Location_Adpter {
    public Location_Adpterfleet(Context context, List<Location_Price_Gatter_setter> list) {
        super(context, list);
    }
}
