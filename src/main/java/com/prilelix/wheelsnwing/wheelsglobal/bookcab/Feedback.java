/*
 * Shows the driver's rating and ride count for the stored booking and lets the rider send a star
 * rating with notes. onCreate reads the booking id and driver id from the shared preferences and
 * builds one Api that both requests use. It asks for the driver details at once and wires the
 * submit button. A successful rating resets the stored ride status to "not_ride", opens
 * Main_Activitywheels and closes this screen.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prilelix.wheelsnwing.wheelsglobal.Api;
import com.prilelix.wheelsnwing.wheelsglobal.DriverDetailgettersetter;
import com.prilelix.wheelsnwing.wheelsglobal.Main_Activitywheels;
import com.prilelix.wheelsnwing.wheelsglobal.PojoDriverDetail;
import com.prilelix.wheelsnwing.wheelsglobal.PojoRating;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Rate the paid ride (the stored one): the driver's rating details (rating_details.php), then the
 * rider's stars and notes (update_rating_new.php). A rated ride is over: the cab home opens.
 */
public class Feedback extends AppCompatActivity {
    /**
     * Both are filled in onCreate before any listener can run, so the callbacks can rely on them.
     */
    SharedPreferences preferences;
    Api api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        preferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        // Both ids are read from what HomeFragment's book stored for the current ride.
        final String bookingId = preferences.getString(ShareData.BOOKINGID, "");
        final String driverId = preferences.getString(ShareData.DRIVER_ID, "");
        final RatingBar ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        final EditText notes = (EditText) findViewById(R.id.notes);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ShareData.SERVER + "cab_services/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(Api.class);

        api.getdriverdetailJSON(driverId).enqueue(new Callback<PojoDriverDetail>() {
            @Override
            public void onResponse(Call<PojoDriverDetail> call, retrofit2.Response<PojoDriverDetail> response) {
                // Only the first detail row is shown. A null body or an empty list leaves the
                // layout's texts unchanged.
                if (response.body() != null && !response.body().getDetails().isEmpty()) {
                    DriverDetailgettersetter driver = response.body().getDetails().get(0);
                    ((TextView) findViewById(R.id.driver_rating)).setText("Rating " + driver.getRatings());
                    ((TextView) findViewById(R.id.total_rides)).setText(driver.getTotalRides() + " rides since " + driver.getJoiningDate());
                }
            }

            @Override
            public void onFailure(Call<PojoDriverDetail> call, Throwable t) {
            }
        });

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A RatingBar at 0 means no star was set, so nothing is sent.
                if (ratingBar.getRating() == 0) {
                    Toast.makeText(Feedback.this, "Please rate your ride", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The float as text, so four stars give "4.0". The same string goes as both the
                // second and the last argument.
                String stars = String.valueOf(ratingBar.getRating());
                // Every answer path dismisses this dialog, including the null-body one.
                ShareData.progressShow(Feedback.this);
                api.get_urlupdaterating(bookingId, stars, preferences.getString("customerkey", ""), driverId,
                        notes.getText().toString(), stars).enqueue(new Callback<PojoRating>() {
                    @Override
                    public void onResponse(Call<PojoRating> call, retrofit2.Response<PojoRating> response) {
                        ShareData.progressDismish();
                        // A null body, from an HTTP error or an empty answer, ends here with no
                        // toast.
                        if (response.body() == null) {
                            return;
                        }
                        Toast.makeText(Feedback.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Exact, case-sensitive match. Any other value keeps the rider here to try
                        // again, with the server's message already shown.
                        if (response.body().getResponse().equals("True")) {
                            // commit writes synchronously, so the status is stored before the home
                            // screen opens.
                            preferences.edit().putString(ShareData.booking_status_flag, "not_ride").commit();
                            Intent home = new Intent(Feedback.this, Main_Activitywheels.class);
                            home.putExtra("action", "Home Fragment");
                            startActivity(home);
                            // finish removes this screen, so back does not return to a rated ride.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<PojoRating> call, Throwable t) {
                        // On a network failure only the dialog closes, and the rider can submit
                        // again.
                        ShareData.progressDismish();
                    }
                });
            }
        });
    }
}
