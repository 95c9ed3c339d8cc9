package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// SKELETON: being written (see the open issue of its area).
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
