/*
 * For each push, stores the message in the local database (in the car table when "type" is
 * "wheel"), increments a badge count kept as a string in shared preferences, and posts a
 * notification that opens AllNotification. The new count is also the notification id and the
 * PendingIntent request code, so each message gets its own notification instead of replacing the
 * previous one.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.prilelix.wheelsnwing.wheelsglobal.database.DBHandler;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The app's push receiver (GCM, permission Manifest.permission.C2D_MESSAGE). A booking message
 * carries "order_id", "title", "message" and, for a car booking ("type" = "wheel"), "image". It is
 * stored for AllNotification, shown in the status bar and counted on the launcher badge;
 * NotificationClick and WheelNotificationClick clear both.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        String orderid = intent.getStringExtra("order_id");
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        Intent i = new Intent(context, AllNotification.class);

        DBHandler dbHandler = new DBHandler(context).openToWrite();
        if ("wheel".equals(intent.getStringExtra("type"))) {
            dbHandler.insert_carNotification_into_database(orderid, title, intent.getStringExtra("image"), message);
            // Tells AllNotification to show the car list.
            i.putExtra("action", "wheel");
        } else {
            dbHandler.insert_Notification_into_database(orderid, title, message);
        }
        dbHandler.close();

        String badges = sharedPreferences.getString("badgeskey", "");
        // A missing or empty value starts at 1; otherwise the stored string is parsed and
        // incremented, so "3" becomes 4.
        int count = badges.equals("") ? 1 : Integer.parseInt(badges) + 1;
        sharedPreferences.edit().putString("badgeskey", String.valueOf(count)).commit();
        ShortcutBadger.applyCount(context, count);

        NotificationManager Nmang = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating a channel id that already exists changes
        // nothing, so this can run on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Nmang.createNotificationChannel(new NotificationChannel("bookings",
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TASK makes
        // AllNotification the only screen in that task.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A distinct request code per message keeps FLAG_UPDATE_CURRENT from overwriting the
        // extras of an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, count, i, PendingIntent.FLAG_UPDATE_CURRENT);
        Nmang.notify(count, new NotificationCompat.Builder(context, "bookings")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }
}
