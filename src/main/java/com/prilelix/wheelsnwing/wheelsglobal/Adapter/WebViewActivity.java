package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// SKELETON: being written (see the open issue of its area).
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
