package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;

import java.util.List;

// SKELETON: being written (see the open issue of its area).
public class CountrylistAdapter extends CountrycodeAdapters {
    public CountrylistAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
