/*
 * Reads every value from ShareData and the saved address from shared preferences, and writes them
 * into the summary view. The trip type, package flag and GST type choose which lines appear and
 * with which labels. Of the three buttons, one opens the full address screen with the saved
 * address joined by @, one opens Chauffeur with the saved complete address, and one closes the
 * screen.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;
import com.squareup.picasso.Picasso;

/**
 * Booking summary of the chosen chauffeur car and package, read from ShareData as Chauffur_Car and
 * ChauffeurDetailAndBook left it. Goes on to the pickup address (Chauffeur_Custom_Location, or the
 * short form in Chauffeur), handing the saved address on as the extra "address".
 */
public class Chauffeur_Car_Summery extends AppCompatActivity {
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chauffeur_car_summery);
        // Mode 0 is MODE_PRIVATE, and this is the same preferences file the other screens here
        // read.
        sharedPreferences = getSharedPreferences("maishawheelsandwings", 0);

        Picasso.with(this).load(ShareData.getcarimage()).into((ImageView) findViewById(R.id.car_image));
        ((TextView) findViewById(R.id.car_name)).setText(ShareData.getcarname());
        ((TextView) findViewById(R.id.car_category)).setText("(" + ShareData.getcategory() + ")");
        ((TextView) findViewById(R.id.seats)).setText("Seats : " + ShareData.getseats());
        ((TextView) findViewById(R.id.luggage)).setText("Luggage : " + ShareData.getluggage());
        ((TextView) findViewById(R.id.city_text)).setText("City : " + ShareData.getlocation());
        ((TextView) findViewById(R.id.startdate)).setText("Pick up date : " + ShareData.getstartdate());
        ((TextView) findViewById(R.id.starttime)).setText("Pick up time : " + ShareData.getstarttime());
        ((TextView) findViewById(R.id.package_cost)).setText("Package cost : ₹ " + ShareData.getbasefaree());
        ((TextView) findViewById(R.id.pricetxt)).setText("Total : ₹ " + ShareData.gettotalfare());

        TextView type = (TextView) findViewById(R.id.package_name);
        TextView package_limit = (TextView) findViewById(R.id.package_limit);
        TextView extra = (TextView) findViewById(R.id.ext_above_80_kms);
        TextView night = (TextView) findViewById(R.id.chauffeur_Allowance_Per_night);
        // Any type other than outstation, compared without case, is treated as local, which hides
        // the per-km extra and night allowance lines.
        if (ShareData.gettype().equalsIgnoreCase("outstation")) {
            type.setText("Outstation");
            package_limit.setText(ShareData.getoutstation_per_day() + " Kms per day");
            extra.setText("Ext Above " + ShareData.getoutstation_per_day() + " Kms : ₹ " + ShareData.getextra() + " per kms");
            night.setText("Chauffeur Allowance Per Night : ₹ " + ShareData.getoutstation_night());
        } else {
            type.setText("Local");
            // Only the flag 40_kms gives the 4-hour package; every other value shows the 8-hour
            // one.
            if (ShareData.getpackageflag().equalsIgnoreCase("40_kms")) {
                package_limit.setText("4.00 Hrs and 40 Kms");
            } else {
                package_limit.setText("8.00 Hrs and 80 Kms");
            }
            extra.setVisibility(View.GONE);
            night.setVisibility(View.GONE);
        }

        // Tax lines as in the info popups: "both" shows UGST and CGST, "igst" SGST and CGST
        TextView ugst = (TextView) findViewById(R.id.ugst);
        TextView cgst = (TextView) findViewById(R.id.cgst);
        // Any gst_type other than both shows the SGST label with the igst amount. The CGST line is
        // set in either case; for example, percentage 9 and ugst 45 read UGST@9 : ₹ 45.
        if (ShareData.getgst_type().equalsIgnoreCase("both")) {
            ugst.setText("UGST@" + ShareData.getpercentage() + " : ₹ " + ShareData.getugst());
        } else {
            ugst.setText("SGST@" + ShareData.getpercentage() + " : ₹ " + ShareData.getigst());
        }
        cgst.setText("CGST@" + ShareData.getpercentage() + " : ₹ " + ShareData.getcgst());

        findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved address as MyAddress_Chauffeur splits it, or "address" when none is saved
                String address = "address";
                // Only flat_key decides whether an address is saved. When it is set, all six parts
                // are joined with @ even if some are empty: 12, MG Road, empty, empty, Pune and MH
                // give 12@MG Road@@@Pune@MH. When flat_key is empty, the marker is sent whatever
                // the other keys hold.
                if (!sharedPreferences.getString("flat_key", "").equals("")) {
                    address = sharedPreferences.getString("flat_key", "") + "@" + sharedPreferences.getString("street_key", "")
                            + "@" + sharedPreferences.getString("locality_key", "") + "@" + sharedPreferences.getString("landmark_key", "")
                            + "@" + sharedPreferences.getString("city_key", "") + "@" + sharedPreferences.getString("state_key", "");
                }
                Intent intent = new Intent(Chauffeur_Car_Summery.this, Chauffeur_Custom_Location.class);
                intent.putExtra("address", address);
                startActivity(intent);
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Chauffeur_Car_Summery.this, Chauffeur.class);
                // Passes completeadd_key as stored, or an empty string when none is saved, not the
                // @-joined form.
                intent.putExtra("address", sharedPreferences.getString("completeadd_key", ""));
                startActivity(intent);
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous screen and leaves ShareData as it is.
                finish();
            }
        });
    }
}
