/*
 * Shows a booked ride and keeps it in step with the server. onCreate reads the booking id from
 * shared preferences and the addresses, fare and coordinates from the launching intent's extras,
 * then wires three buttons and registers a pickup geofence. On every onResume, bookingCheck asks
 * the server for the user's ongoing bookings. The matching booking fills the driver, cab, code and
 * status views and is kept in the booking field, which the details button depends on. When none
 * matches, the stored status flag is reset and the home screen replaces this one.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.prilelix.wheelsnwing.wheelsglobal.Api;
import com.prilelix.wheelsnwing.wheelsglobal.Bookingstatusgettersetter;
import com.prilelix.wheelsnwing.wheelsglobal.GeofenceTrasitionService;
import com.prilelix.wheelsnwing.wheelsglobal.Main_Activitywheels;
import com.prilelix.wheelsnwing.wheelsglobal.PojoBookingStatus;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The booked ride (started by HomeFragment after booking, or by PreHomeFragment for a stored ride):
 * driver, cab and OTP from current_booking_new.php, and the ways on: tracking (TrackRidekabbit for
 * the own fleet, TrackRide for an aggregator ride), the booking detail with its cancel panel
 * (YourRidesDetails), and paying at the end of the ride (FinalPayment). A ride that is no longer
 * ongoing (cancelled, paid) is forgotten and the cab home opens.
 */
public class RideBooking extends AppCompatActivity {
    /**
     * Opened once in onCreate and read again later by the details button and the server call for
     * the customer key.
     */
    SharedPreferences preferences;
    /**
     * Extras of the launching intent with "bookid" added. The track button forwards it whole, and
     * the other code reads addresses, fare and coordinates from it.
     */
    Bundle b;
    /**
     * bookID comes from preferences, not the intent, and is "" when nothing is stored. cabmaintype
     * chooses which tracking screen opens.
     */
    String bookID, cabmaintype;
    /**
     * Null until bookingCheck finds this booking among the server's answer. While it is null the
     * details button does nothing.
     */
    Bookingstatusgettersetter booking;
    TextView driverName, cabTypeName, bookingOtp, bookingStatus;

    /**
     * The notification opens the cab home, which resumes the stored ride here.
     */
    public static Intent makeNotificationIntent(Context context, String msg) {
        // Carries the same action extra that bookingCheck uses when it sends the user home after
        // the ride ends.
        Intent intent = new Intent(context, Main_Activitywheels.class);
        intent.putExtra("action", "Home Fragment");
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ride_booking);
        // Same preferences file name as ShareData uses. bookID is the value stored under
        // ShareData.BOOKINGID, which bookingCheck compares against each server booking id.
        preferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        bookID = preferences.getString(ShareData.BOOKINGID, "");
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with them. The added "bookid" travels on to the tracking screen with the rest of
        // b.
        b = getIntent().getExtras();
        b.putString("bookid", bookID);
        // The track button calls equals on cabmaintype, so it must be present.
        cabmaintype = b.getString("cabmaintype");

        ((TextView) findViewById(R.id.pickup_address)).setText(b.getString("picadress1"));
        ((TextView) findViewById(R.id.destination_address)).setText(b.getString("destinatin1"));
        ((TextView) findViewById(R.id.valid_text)).setText("Arriving in " + b.getString("valid"));
        ((TextView) findViewById(R.id.first_rate)).setText("₹ " + b.getString("rate"));
        ((TextView) findViewById(R.id.booking_id)).setText(bookID);
        // These four views stay as laid out until bookingCheck fills them from the server booking.
        driverName = (TextView) findViewById(R.id.driver_name);
        cabTypeName = (TextView) findViewById(R.id.cab_type_name);
        bookingOtp = (TextView) findViewById(R.id.booking_otp);
        bookingStatus = (TextView) findViewById(R.id.bookig_status);

        findViewById(R.id.track_ride).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "kaabit" selects TrackRidekabbit; any other value, an empty string
                // included, opens TrackRide.
                Intent track = new Intent(RideBooking.this, cabmaintype.equals("kaabit") ? TrackRidekabbit.class : TrackRide.class);
                track.putExtras(b);
                startActivity(track);
            }
        });
        findViewById(R.id.ride_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen needs the status, booking time and distance that only the
                // server booking holds, so a tap before bookingCheck has matched the ride is
                // ignored.
                if (booking == null) {
                    return;
                }
                Intent details = new Intent(RideBooking.this, YourRidesDetails.class);
                details.putExtra("status", booking.getStatus());
                details.putExtra("date", booking.getBookingTime());
                details.putExtra("picadd", b.getString("picadress1"));
                details.putExtra("desadd", b.getString("destinatin1"));
                details.putExtra("bookingid", bookID);
                details.putExtra("category", b.getString("cabt"));
                // b holds the coordinates as doubles under piclat, piclag, deslat and deslag. They
                // are passed on as strings under other keys, and a missing key reads as 0.0 and is
                // sent as "0.0".
                details.putExtra("piclat", String.valueOf(b.getDouble("piclat")));
                details.putExtra("piclang", String.valueOf(b.getDouble("piclag")));
                details.putExtra("droplat", String.valueOf(b.getDouble("deslat")));
                details.putExtra("droplang", String.valueOf(b.getDouble("deslag")));
                details.putExtra("cabtype", cabmaintype);
                details.putExtra("distence", booking.getDistance());
                // Waiting time is always sent as "0", and the amount is the fare from the
                // launching extras, not a figure from the server booking.
                details.putExtra("wait", "0");
                details.putExtra("amount", b.getString("rate"));
                details.putExtra("uid", preferences.getString("customerkey", ""));
                startActivity(details);
            }
        });
        findViewById(R.id.pay_ride).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pay = new Intent(RideBooking.this, FinalPayment.class);
                pay.putExtra("booking_id", bookID);
                startActivity(pay);
                // finish() takes this screen off the back stack, so going back from payment does
                // not return to the ride.
                finish();
            }
        });

        // Runs on each onCreate, with the booking id as request id. Adding a geofence with an id
        // that already exists replaces the earlier one.
        addPickupGeofence();
    }

    /**
     * Watches the pickup point: GeofenceTrasitionService tells the rider when they get there.
     */
    private void addPickupGeofence() {
        // addGeofences needs fine-location permission, so without it no pickup fence is added and
        // the rest of the screen works as before.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Geofence geofence = new Geofence.Builder()
                .setRequestId(bookID)
                .setCircularRegion(b.getDouble("piclat"), b.getDouble("piclag"), 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build();
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for
        // GeofenceTrasitionService, so every registration targets the same intent.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, GeofenceTrasitionService.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // No listener is attached to the returned task, so whether the fence was added does not
        // change this screen.
        LocationServices.getGeofencingClient(this).addGeofences(request, pendingIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example back from tracking or details, so the
        // driver details and the end-of-ride check stay current.
        bookingCheck();
    }

    /**
     * The user's ongoing bookings: the stored ride shows its driver, or, when it is over, is
     * forgotten.
     */
    private void bookingCheck() {
        // Retrofit requires the base URL to end with "/", which "cab_services/" does, and the Api
        // method's path resolves against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ShareData.SERVER + "cab_services/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Sent with the stored customer key ("" if none). On Android, Retrofit delivers the
        // callback on the main thread, so the views can be set directly.
        retrofit.create(Api.class).geturl_BookinCheck(preferences.getString("customerkey", "")).enqueue(new Callback<PojoBookingStatus>() {
            @Override
            public void onResponse(Call<PojoBookingStatus> call, retrofit2.Response<PojoBookingStatus> response) {
                // A missing body (for example after an HTTP error) or a missing list changes
                // nothing, so the screen keeps its last values rather than ending the ride.
                if (response.body() == null || response.body().getResponse() == null) {
                    return;
                }
                // The first booking whose id equals bookID is used and the method returns there.
                // The ride-over branch below therefore runs only when no listed booking matches,
                // including when the list is empty.
                for (Bookingstatusgettersetter ride : response.body().getResponse()) {
                    if (ride.getBookingId().equals(bookID)) {
                        booking = ride;
                        driverName.setText(ride.getDriverName());
                        // For example, cab type "Sedan" with model "Compact" shows as
                        // "Sedan(Compact)".
                        cabTypeName.setText(ride.getCabType() + "(" + ride.getCarModel() + ")");
                        bookingOtp.setText(ride.getDigitCode());
                        bookingStatus.setText(ride.getStatus());
                        return;
                    }
                }
                // commit() writes "not_ride" synchronously, before the home screen is started.
                preferences.edit().putString(ShareData.booking_status_flag, "not_ride").commit();
                Toast.makeText(RideBooking.this, "Your ride is over", Toast.LENGTH_SHORT).show();
                Intent home = new Intent(RideBooking.this, Main_Activitywheels.class);
                home.putExtra("action", "Home Fragment");
                startActivity(home);
                // Closing this screen means back from home does not reopen an ended ride.
                finish();
            }

            // On a network failure the views keep what they showed, and the next onResume asks
            // again.
            @Override
            public void onFailure(Call<PojoBookingStatus> call, Throwable t) {
            }
        });
    }
}
