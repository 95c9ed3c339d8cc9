/*
 * Screen that only shows the cab_notificationclick layout when created, with no state, listeners
 * or further setup.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class CabNotification_click extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cab_notificationclick);
    }
}
