/*
 * Passes network changes to one static listener. Each connectivity broadcast triggers a fresh
 * connected-or-not check through isConnected, which other code can also call directly.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Holds one listener at a time. ShareData.setConnectivityListener overwrites it, and a
     * broadcast that arrives with no listener set is dropped.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    /**
     * Needs ShareData's onCreate to have run so getInstance is not null. A network that is still
     * connecting counts as connected.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ShareData.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
