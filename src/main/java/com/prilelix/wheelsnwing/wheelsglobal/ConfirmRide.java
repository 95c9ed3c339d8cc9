/*
 * Activity that only shows the confirmrideaccept layout; it has no handlers, state or data loading
 * of its own.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class ConfirmRide extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmrideaccept);
    }
}
