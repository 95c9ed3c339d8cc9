package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// SKELETON: being written (see the open issue of its area).
public class RideBooking extends AppCompatActivity {
    public static android.content.Intent makeNotificationIntent(android.content.Context context, String msg) {
        return new android.content.Intent(context, RideBooking.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
