package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.WebViewActivity;

/**
 * CCAvenue card payment of a cab ride (FinalPayment): the chauffeur payment page, whose outcome
 * goes to Transacsuccessfulcab with the cab's order, e-mail, type and mode.
 */
public class Webviewpaymentact extends WebViewActivity {

    @Override
    protected Intent resultIntent(String transStatus) {
        Intent intent = new Intent(this, Transacsuccessfulcab.class);
        intent.putExtra("transStatus", transStatus);
        intent.putExtra("ordere", getIntent().getStringExtra("order_id"));
        intent.putExtra("mailide", getIntent().getStringExtra("mail_id"));
        intent.putExtra("type", getIntent().getStringExtra("type"));
        intent.putExtra("modes", getIntent().getStringExtra("modes"));
        return intent;
    }
}
