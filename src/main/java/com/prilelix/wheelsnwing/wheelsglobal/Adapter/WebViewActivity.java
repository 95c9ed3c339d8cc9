package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// SKELETON: being written (see the open issue of its area).
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Hook for the cab twin Webviewpaymentact: the screen that shows the payment outcome.
    protected Intent resultIntent(String transStatus) {
        return new Intent(this, com.prilelix.wheelsnwing.wheelsglobal.Transacsuccessful.class).putExtra("transStatus", transStatus);
    }
}
