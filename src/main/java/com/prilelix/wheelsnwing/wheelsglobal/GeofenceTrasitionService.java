/*
 * Responds to geofence events delivered by the location service, one intent at a time on the
 * worker thread that IntentService provides. For an enter or exit event,
 * getGeofenceTrasitionDetails builds a text such as "Entering a, b" from the request ids of the
 * triggering fences. sendNotification posts that text through createNotification, and a tap opens
 * RideBooking with its parent stack behind it. Error codes are turned into readable text by
 * getErrorString before they are logged. Nothing carries over between intents except what is
 * written to the "maishawheelsandwings" preferences.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.RideBooking;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles geofence transition intents. Entry and exit are stored as flags in shared preferences,
 * a notification is shown and a "provider" broadcast is sent for each. Other transitions and
 * error events change nothing but the log.
 */
public class GeofenceTrasitionService extends IntentService {
    /**
     * Reassigned at the start of every onHandleIntent call, so it is null until the first intent
     * arrives.
     */
    SharedPreferences preferences;

    /**
     * A fixed id means each new geofence notification replaces the previous one instead of
     * stacking beside it.
     */
    public static final int GEOFENCE_NOTIFICATION_ID = 0;
    private static final String TAG = GeofenceTrasitionService.class.getSimpleName();
    /**
     * IntentService needs a no-argument constructor here; the class's simple name becomes the
     * worker thread's name.
     */
    public GeofenceTrasitionService(){

        super(TAG);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // The error branch is taken before any transition data is read, so an error event never
        // reaches the notification or preference code.
        GeofencingEvent geofencingEvent=GeofencingEvent.fromIntent(intent);
        preferences=getSharedPreferences("maishawheelsandwings",Context.MODE_PRIVATE);
        if (geofencingEvent.hasError()) {
            String error = getErrorString(geofencingEvent.getErrorCode());
            Log.e(TAG, error);
        }
        else {
            int geoFenceTransition = geofencingEvent.getGeofenceTransition();
            // Only enter and exit are acted on; any other transition value skips the notification,
            // the preference writes and the broadcasts alike.
            if (geoFenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geoFenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                String geofenceTransitionDetails = getGeofenceTrasitionDetails(geoFenceTransition,triggeringGeofences);
                // In both branches below, the notification is already posted before the preference
                // flag is written and the broadcast is sent.
                sendNotification(geofenceTransitionDetails);

                if(geoFenceTransition==Geofence.GEOFENCE_TRANSITION_ENTER){
                    // Entry and exit write the same value under different keys, GOE_ID and GOE_II.
                    // Both send an identical "provider" broadcast with msg "geo", so a receiver must
                    // read the preferences to tell which happened.
                    preferences.edit().putString(ShareData.GOE_ID,"geocreate").apply();

                    String msg="geo";
                    Intent i = new Intent("provider");
                    i.putExtra("msg",msg);
                    sendBroadcast(i);
                }

                if(geoFenceTransition==Geofence.GEOFENCE_TRANSITION_EXIT){
                    // apply() writes to disk asynchronously but updates the in-memory preferences
                    // at once, so a receiver that reads the flag after the broadcast already sees
                    // it.
                    preferences.edit().putString(ShareData.GOE_II,"geocreate").apply();

                    String msg="geo";
                    Intent i = new Intent("provider");
                    i.putExtra("msg", msg);
                    sendBroadcast(i);
                }
            }

        }
    }

    /**
     * Collects the request id of each triggering fence and puts the transition word in front of
     * them. For ENTER with ids "a" and "b" it returns "Entering a, b". Its only caller passes just
     * enter or exit, so status is always set before the join.
     */
    private String getGeofenceTrasitionDetails(int geoFenceTransition, List<Geofence> triggeringGeofences) {

        ArrayList<String> triggeringGeofencesList=new ArrayList<>();

        for(Geofence geofence : triggeringGeofences)
        {
            triggeringGeofencesList.add(geofence.getRequestId());
        }
        String status=null;
        if(geoFenceTransition==Geofence.GEOFENCE_TRANSITION_ENTER)
            status="Entering ";
        else if(geoFenceTransition==Geofence.GEOFENCE_TRANSITION_EXIT)
            status="Exiting ";

        // TextUtils.join puts ", " only between ids, so a single fence "a" on exit gives "Exiting
        // a" with no trailing separator.
        return status+ TextUtils.join(", ",triggeringGeofencesList);
    }

    private void sendNotification(String msg){

        Log.i(TAG, "sendNotification: "+msg);

        Intent notificationIntent = RideBooking.makeNotificationIntent(getApplicationContext(),msg);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // addParentStack adds RideBooking's declared parent activities, so pressing back after
        // opening the notification moves up that hierarchy.
        stackBuilder.addParentStack(RideBooking.class);
        stackBuilder.addNextIntent(notificationIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its
        // extras, so a tap always carries the newest intent.
        PendingIntent notificationPendingIntent = stackBuilder.
                getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificatioMng = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificatioMng.notify(GEOFENCE_NOTIFICATION_ID, createNotification(msg,notificationPendingIntent));
    }

    // Create a notification
    private Notification createNotification(String msg, PendingIntent notificationPendingIntent) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // Auto-cancel removes the notification once it is tapped; the defaults turn on the
        // system's lights, vibration and sound for it.
        notificationBuilder.setSmallIcon(R.drawable.car)
                .setColor(Color.RED)
                .setContentTitle(msg)
                .setContentText("Geofence Notification!")
                .setContentIntent(notificationPendingIntent)
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                .setAutoCancel(true);
        return notificationBuilder.build();
    }

    //Handle errors
    private static String getErrorString(int errorCode) {
        // Three status codes get specific text; every other code, including any success or
        // unlisted value, falls through to "Unknown error."
        switch (errorCode) {
            case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
                return "GeoFence not available";
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
                return "Too many GeoFences";
            case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
                return "Too many pending intents";
            default:
                return "Unknown error.";
        }
    }
}
