/*
 * Shows one booking notification's details and lets the user close or delete it. The message and
 * order id come from the launching intent; car, pickup, dates, fare and image come from entry 0 of
 * ShareData.notificationwheel_getter_setters_list, which WheelNotification fills before starting
 * this screen, so that list must not be empty here. Opening the screen clears the stored badge
 * value and the launcher badge. The OK, delete and back paths each start AllNotification with
 * action "wheel" and finish this activity.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.database.DBHandler;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import me.leolin.shortcutbadger.ShortcutBadger;

public class WheelNotificationClick extends AppCompatActivity {
    TextView bookid;
    TextView txtservice;
    TextView txtprice;
    TextView messagetxt;
    TextView sdate;
    TextView edate;
    Button ok;
    Button delete;
    TextView pickup;
    ImageView img;
    /**
     * Order id from the intent; it is also the key used to delete the stored notification.
     */
    String id;
    DBHandler dbHandler;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wheelnotification_click);
        sharedPreferences = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        txtservice = (TextView) findViewById(R.id.service);
        txtprice = (TextView) findViewById(R.id.price);
        bookid = (TextView) findViewById(R.id.book_id);
        sdate = (TextView) findViewById(R.id.sdate);
        edate = (TextView) findViewById(R.id.edate);
        pickup = (TextView) findViewById(R.id.pickup);
        ok = (Button) findViewById(R.id.ok);
        delete = (Button) findViewById(R.id.delete);
        img = (ImageView) findViewById(R.id.img);
        messagetxt = (TextView) findViewById(R.id.messagetxt);

        Intent intent1 = getIntent();
        String message = intent1.getStringExtra("message");
        id = intent1.getStringExtra("id");
        messagetxt.setText(message);
        bookid.setText("Booking Id: " + id);
        // commit writes synchronously, so the cleared badge value is saved before the launcher
        // badge is removed.
        sharedPreferences.edit().putString("badgeskey", "").commit();
        ShortcutBadger.removeCount(WheelNotificationClick.this);

        // Entry 0 is read because the list is cleared before each request and gets one entry per
        // successful reply.
        String carname = ShareData.notificationwheel_getter_setters_list.get(0).getCarname();
        String pickuplocation = ShareData.notificationwheel_getter_setters_list.get(0).getPickup_location();
        String pickupdatetime = ShareData.notificationwheel_getter_setters_list.get(0).getPicup_datetime();
        String dropdatetime = ShareData.notificationwheel_getter_setters_list.get(0).getDrop_datetime();
        String totalfare = ShareData.notificationwheel_getter_setters_list.get(0).getTotal_fare();
        String image = ShareData.notificationwheel_getter_setters_list.get(0).getImage();
        // Falls back to a bundled drawable when the image URL fails to load.
        Glide.with(getApplicationContext()).load(image)
                .error(R.drawable.honda)
                .into(img);
        txtservice.setText(carname);
        // The escape is the rupee sign; a fare of "1500" shows as "Total Price: ₹1500".
        txtprice.setText("Total Price: \u20B9" + totalfare);
        pickup.setText(pickuplocation);
        sdate.setText(pickupdatetime);
        edate.setText(dropdatetime);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), AllNotification.class);
                i.putExtra("action", "wheel");
                startActivity(i);
                finish();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation is inside the try, so if the database work throws, the trace is
                // printed and this screen stays open.
                try {
                    dbHandler = new DBHandler(WheelNotificationClick.this);
                    dbHandler = dbHandler.openToWrite();
                    dbHandler.removeSingleNotificationwheel(id);
                    dbHandler.close();
                    Intent i = new Intent(getApplicationContext(), AllNotification.class);
                    i.putExtra("action", "wheel");
                    startActivity(i);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; AllNotification is then started so
        // that back still leads to the notification list.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), AllNotification.class);
        i.putExtra("action", "wheel");
        startActivity(i);
        finish();
    }
}
