/*
 * Inflates the filter_layout_available layout and keeps the activity as its context; onCreate
 * binds no views and fills no adapter.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class Fillter_CarAvailable_Fleet extends AppCompatActivity {
    Context context;
    Filter_car_availablefleetadapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_layout_available);
        context=this;
    }
}
