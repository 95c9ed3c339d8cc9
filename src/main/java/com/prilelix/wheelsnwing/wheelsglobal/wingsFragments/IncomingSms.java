package com.prilelix.wheelsnwing.wheelsglobal.wingsFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// SKELETON: being written (see the open issue of its area).
public class IncomingSms extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
