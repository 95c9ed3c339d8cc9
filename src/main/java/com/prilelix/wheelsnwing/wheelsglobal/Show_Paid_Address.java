/*
 * Reads the saved address parts from the "maishawheelsandwings" preferences and shows them joined
 * by spaces, or a "No saved address" note. Both buttons go through address(), which starts
 * Custom_Location and then finishes this screen. It passes the coordinates held in Fillter_Car's
 * static wheelat and wheelong, the chosen address string, and the incoming loc_flag and con_flag.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Custom_Location;

/**
 * Delivery-address step of a self-drive booking: shows the address saved by the last delivery
 * within range and opens the address screen (Custom_Location) with it, or empty for a new one.
 */
public class Show_Paid_Address extends AppCompatActivity {
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_paid_address);
        sharedPreferences = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        final String flat = sharedPreferences.getString("flat_key", "");
        final String locality = sharedPreferences.getString("locality_key", "");
        final String landmark = sharedPreferences.getString("landmark_key", "");
        final String city = sharedPreferences.getString("city_key", "");
        final String state = sharedPreferences.getString("state_key", "");
        TextView paid_address = (TextView) findViewById(R.id.paid_address);
        View useaddress = findViewById(R.id.useaddress);
        // An empty flat alone counts as no saved address, whatever the other keys hold. It also
        // hides the use button, so the "@" string is never built from empty parts.
        if (flat.equals("")) {
            paid_address.setText("No saved address");
            useaddress.setVisibility(View.GONE);
        } else {
            // street_key is shown here but left out of the "@" string that the use button sends.
            paid_address.setText(flat + " " + sharedPreferences.getString("street_key", "") + " " + locality + " "
                    + landmark + " " + city + " " + state);
        }
        useaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the saved address in the form the address tab reads: flat@locality@landmark@state@city
                address(flat + "@" + locality + "@" + landmark + "@" + state + "@" + city);
            }
        });
        findViewById(R.id.newaddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the incoming "addresscomp" extra on unchanged; getStringExtra gives null
                // if the caller sent none.
                address(getIntent().getStringExtra("addresscomp"));
            }
        });
    }

    private void address(String addresscomp) {
        Intent intent = new Intent(this, Custom_Location.class);
        intent.putExtra("wheelat", Fillter_Car.wheelat);
        intent.putExtra("wheelong", Fillter_Car.wheelong);
        intent.putExtra("addresscomp", addresscomp);
        intent.putExtra("loc_flag", getIntent().getStringExtra("loc_flag"));
        intent.putExtra("con_flag", getIntent().getStringExtra("con_flag"));
        startActivity(intent);
        // Finishing here means back from the address screen skips this chooser.
        finish();
    }
}
