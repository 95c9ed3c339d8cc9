package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static screen: all content comes from the privacy_policy layout.
        setContentView(R.layout.privacy_policy);
    }
}
