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
        return super.resultIntent(transStatus).setClass(this, Transacsuccessfulcab.class)
                .putExtra("modes", getIntent().getStringExtra("modes"));
    }
}
