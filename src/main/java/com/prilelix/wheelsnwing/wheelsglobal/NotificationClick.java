/*
 * Shows one booking's details for a tapped notification. The message and booking id come from
 * Intent extras, and everything else comes from the first entries of the static ShareData lists,
 * which Notification fills before starting this activity. On creation it clears all status-bar
 * notifications, the stored badge value and the launcher badge count. The ok button, the delete
 * button (after removing that notification row from the database) and the back key each lead to
 * AllNotification and finish this screen.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.database.DBHandler;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationClick extends AppCompatActivity {


    TextView messagetxt, pickup, dest, passenger, service, sdate, edate, modeltxt,bookid;
    Button ok, cancel;
    ImageView img, imgservice, imginterior;
    String id;
    DBHandler dbHandler;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_click);
        sharedPreferences = getSharedPreferences("maishawheelsandwings",
                Context.MODE_PRIVATE);
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager Nmang = (NotificationManager) getApplicationContext().getSystemService(ns);
        Nmang.cancelAll();
        messagetxt = (TextView) findViewById(R.id.messagetxt);
        pickup = (TextView) findViewById(R.id.pickup);
        dest = (TextView) findViewById(R.id.destination);
        service = (TextView) findViewById(R.id.service);
        passenger = (TextView) findViewById(R.id.pessenger);
        sdate = (TextView) findViewById(R.id.sdate);
        edate = (TextView) findViewById(R.id.edate);
        ok = (Button) findViewById(R.id.ok);
        bookid = (TextView) findViewById(R.id.book_id);
        imginterior = (ImageView) findViewById(R.id.img_interior);
        cancel = (Button) findViewById(R.id.delete);
        modeltxt = (TextView) findViewById(R.id.model);
        img = (ImageView) findViewById(R.id.img);
        imgservice = (ImageView) findViewById(R.id.img_service);
        Intent intent1 = getIntent();
        String message = intent1.getStringExtra("message");
        id = intent1.getStringExtra("id");
        messagetxt.setText(message);
        bookid.setText("Booking Id: "+id);

        // Empties the badgeskey preference synchronously with commit, then clears the launcher
        // icon badge.
        sharedPreferences.edit().putString("badgeskey", "").commit();
            ShortcutBadger.removeCount(this);
            // Index 0 must exist; there is no fallback if this activity starts before Notification
            // has filled the list.
            String servicedata = ShareData.notification_getter_setters_list.get(0).getService();
            String pickuplocation = ShareData.notification_getter_setters_list.get(0).getDeparture();
            String destination = ShareData.notification_getter_setters_list.get(0).getDestinationId();
            String pax = ShareData.notification_getter_setters_list.get(0).getPax();
            String startdate = ShareData.notification_getter_setters_list.get(0).getPickDate();
            String starttime = ShareData.notification_getter_setters_list.get(0).getPickTime();
            String dropdate = ShareData.notification_getter_setters_list.get(0).getReturnDate();
            String droptime = ShareData.notification_getter_setters_list.get(0).getReturnTime();
            String slat = ShareData.notification_getter_setters_list.get(0).getDepLat();
            String slong = ShareData.notification_getter_setters_list.get(0).getDepLong();
            String dlat = ShareData.notification_getter_setters_list.get(0).getDestLat();
            String dlong = ShareData.notification_getter_setters_list.get(0).getDestLong();
            String model = ShareData.notification_getter_setters_list.get(0).getModel();
            String pick_pincode = ShareData.notification_getter_setters_list.get(0).getDeptPincode();
            String drop_pincode = ShareData.notification_getter_setters_list.get(0).getDestPincode();
            // The image list must hold at least three entries, in the order main, service,
            // interior; a shorter list makes get throw before any view below is filled.
            String str_img = ShareData.notification_image_list.get(0).getImage();
            String str_service = ShareData.notification_image_list.get(1).getImage();
            String str_intetrior = ShareData.notification_image_list.get(2).getImage();
        // Glide shows the honda drawable whenever a load fails.
        Glide.with(getApplicationContext()).load(str_img).error(R.drawable.honda).into(img);
        Glide.with(getApplicationContext()).load(str_intetrior).error(R.drawable.honda).into(imginterior);
        Glide.with(getApplicationContext()).load(str_service).error(R.drawable.honda).into(imgservice);
            try {
                // Missing values arrive as the text null, so the pickup text depends on which of
                // three fields is set: the name when only it is set, coordinates when only the
                // latitude is set, and the pincode otherwise. For example, departure Airport with
                // latitude and pincode null shows Airport, but if departure and pincode are both
                // set the pincode is shown.
                if (!pickuplocation.equalsIgnoreCase("null") && slat.equalsIgnoreCase("null") &&
                        pick_pincode.equalsIgnoreCase("null")) {
                    pickup.setText(pickuplocation);
                } else if (pickuplocation.equalsIgnoreCase("null") && !slat.equalsIgnoreCase("null") &&
                        pick_pincode.equalsIgnoreCase("null")) {
                    pickup.setText(slat + "," + slong);
                } else {
                    pickup.setText(pick_pincode);
                }

                // The destination uses the same three-way choice as the pickup, applied to the
                // destination name, destination latitude and drop pincode.
                if (!destination.equalsIgnoreCase("null") && dlat.equalsIgnoreCase("null") &&
                        drop_pincode.equalsIgnoreCase("null")) {

                    dest.setText(destination);
                } else if (destination.equalsIgnoreCase("null") && !dlat.equalsIgnoreCase("null") &&
                        drop_pincode.equalsIgnoreCase("null")) {
                    dest.setText(dlat + "," + dlong);

                } else {
                    dest.setText(drop_pincode);
                }
                passenger.setText(pax);
                sdate.setText(startdate + "," + starttime);
                edate.setText(dropdate + "," + droptime);
                service.setText(servicedata);
                modeltxt.setText("(" + model + ")");

            } catch (Exception e) {

                // A null field makes equalsIgnoreCase throw above; this catch leaves the remaining
                // text views unset instead of closing the screen.
                e.printStackTrace();

            }


            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(), AllNotification.class);
                    startActivity(i);
                    finish();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        // The value returned by openToWrite is kept and used for the delete, which
                        // removes the row by the id taken from the Intent.
                        dbHandler = new DBHandler(NotificationClick.this);
                        dbHandler = dbHandler.openToWrite();
                        dbHandler.removeSingleNotification(id);
                        dbHandler.close();
                        Intent i = new Intent(getApplicationContext(), AllNotification.class);
                        startActivity(i);
                        finish();
                    } catch (Exception e) {
                        // If the delete throws, the exception is only logged and the screen stays
                        // open.
                        e.printStackTrace();

                    }

                }
            });

        }






        @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(),AllNotification.class);
        startActivity(i);
        finish();
    }
}
