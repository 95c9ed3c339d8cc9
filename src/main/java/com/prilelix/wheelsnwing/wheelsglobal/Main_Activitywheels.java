package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// SKELETON: being written (see the open issue of its area).
public class Main_Activitywheels extends AppCompatActivity {
    private static Main_Activitywheels instance;
    public android.view.View floating_button_layout;

    public static Main_Activitywheels getInstance() {
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
