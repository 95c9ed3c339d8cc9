/*
 * Shows one booked ride from strings passed in the launching intent and lets the user cancel it
 * through one of two server flows, chosen by the "cabtype" extra. onCreate fills the views from
 * the extras. The cancel button then either opens a dialog of fixed reasons, where a tap posts the
 * cancellation at once, or fetches reason strings for the vehicle category from the server into a
 * list dialog. CancleRide posts a cancellation with a given reason and booking id, using the
 * context stored in onCreate. All three requests go through one static Volley queue built on the
 * application context, and a static field exposes the live instance to other code.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.model.LatLng;
import com.prilelix.wheelsnwing.wheelsglobal.Main_Activitywheels;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds no state of its own beyond the views, the launching intent and the pickup
 * coordinates; everything shown comes from intent extras read once in onCreate.
 */
public class YourRidesDetails extends AppCompatActivity {
    /**
     * Labels filled in onCreate; the distance, wait-time and amount labels are only filled, and
     * only toggled visible, for the first cab type.
     */
    private TextView vehicleType, bookingStaus, bookingDate, bookingPickup, bookingDeatination, bookingId, amount, distence, waitTime, totalAmount,
            totalDistence, totalWaitTime;
    private Toolbar toolbar;
    private Context context;
    private Intent intent;
    /**
     * Pickup point built from the "piclat"/"piclang" extras; it is sent as the pickup coordinates
     * when fetching cancel reasons.
     */
    private LatLng latLng;
    /**
     * Set to each new instance in onCreate and cleared in onDestroy only if it still points at the
     * instance being destroyed.
     */
    static YourRidesDetails intance;
    /**
     * Created lazily by queueFor and kept for the life of the process, so requests from any
     * instance share it.
     */
    private static RequestQueue sharedQueue;
    private String pickLat, pickLang, dropLat, dropLang;
    private LinearLayout ridePending;
    private ImageView logoIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.ride_deatails);
        // Stored so the click listeners and the public CancleRide can reach a Context without
        // holding the listener's own reference.
        context = this;
        intance = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line above; the up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Booking Details");
        bookingStaus = findViewById(R.id.bookig_status);
        bookingDate = findViewById(R.id.booking_date);
        bookingPickup = findViewById(R.id.booking_pickup);
        bookingDeatination = findViewById(R.id.booking_destination);
        bookingId = findViewById(R.id.book_id);
        vehicleType = findViewById(R.id.vehicle);
        totalAmount = findViewById(R.id.total_amount);
        amount = findViewById(R.id.amount);
        totalDistence = findViewById(R.id.total_distence);
        distence = findViewById(R.id.distence);
        totalWaitTime = findViewById(R.id.total_wait_time);
        waitTime = findViewById(R.id.wait_time);
        ridePending = findViewById(R.id.pending);
        logoIcon = findViewById(R.id.logo);
        intent = getIntent();
        // Each getStringExtra returns null when the caller did not put that key, and setText then
        // shows an empty label.
        bookingStaus.setText(intent.getStringExtra("status"));
        bookingDate.setText(intent.getStringExtra("date"));
        bookingPickup.setText(intent.getStringExtra("picadd"));
        bookingDeatination.setText(intent.getStringExtra("desadd"));
        bookingId.setText(intent.getStringExtra("bookingid"));
        vehicleType.setText(intent.getStringExtra("category"));
        pickLat = intent.getStringExtra("piclat");
        pickLang = intent.getStringExtra("piclang");
        dropLat = intent.getStringExtra("droplat");
        dropLang = intent.getStringExtra("droplang");
        // Double.parseDouble throws if "piclat" or "piclang" is missing or not numeric, so the
        // launching intent must carry both as number strings, for example "12.97" and "77.59".
        latLng = new LatLng(Double.parseDouble(pickLat),Double.parseDouble(pickLang));
        // The "cabtype" extra is required: calling equalsIgnoreCase on a missing extra throws. Any
        // value other than the two compared strings leaves the logo and the fare rows as the
        // layout defines them.
        if(intent.getStringExtra("cabtype").equalsIgnoreCase("kaabit")){
            logoIcon.setImageResource(R.drawable.ic_launcher);
            // This status check is case-sensitive, unlike the pending check further down, so
            // "cancelled" in lower case takes the else branch and shows the distance and wait
            // rows.
            if (intent.getStringExtra("status").equals("Cancelled")){
                totalDistence.setVisibility(View.GONE);
                totalWaitTime.setVisibility(View.GONE);
                distence.setVisibility(View.GONE);
                waitTime.setVisibility(View.GONE);
            }else {
                distence.setVisibility(View.VISIBLE);
                waitTime.setVisibility(View.VISIBLE);
                totalDistence.setVisibility(View.VISIBLE);
                totalWaitTime.setVisibility(View.VISIBLE);
                // The raw extra gets a unit appended with no space, so "12" shows as "12KM"; the
                // wait line below turns "5" into "5  mins".
                distence.setText(getIntent().getStringExtra("distence")+"KM");
                waitTime.setText(getIntent().getStringExtra("wait")+"  mins");

            }
            totalAmount.setVisibility(View.VISIBLE);
            amount.setVisibility(View.VISIBLE);
            // Builds the fare label as a currency symbol, one space, then the amount extra, so
            // "250" shows as that symbol followed by " 250".
            String second_Rate = "\u20B9" + " " + intent.getStringExtra("amount");
            amount.setText(second_Rate);
        }else if(intent.getStringExtra("cabtype").equalsIgnoreCase("ola")){
            logoIcon.setImageResource(R.drawable.ola);
        }
        // The cancel panel is shown only while the ride has not started, meaning a status of
        // CALL_DRIVER or Pending in any letter case; every other status hides it, and so hides the
        // cancel button.
        if (intent.getStringExtra("status").equalsIgnoreCase("CALL_DRIVER") || intent.getStringExtra("status").equalsIgnoreCase("Pending")) {
            ridePending.setVisibility(View.VISIBLE);
        } else {
            ridePending.setVisibility(View.GONE);
        }
        findViewById(R.id.cancle_ride).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The branch is chosen again at click time from the same intent, so it always
                // matches the one taken above in onCreate.
                if(intent.getStringExtra("cabtype").equalsIgnoreCase("kaabit")){
                    final Dialog dialogWait = new Dialog(context);
                    // The title feature must be requested before setContentView, or the dialog
                    // keeps its title bar.
                    dialogWait.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogWait.setContentView(R.layout.kaabit_cancle_booking_layout);
                    WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
                    Window window2 = dialogWait.getWindow();
                    // Copies the window's current attributes first so that only width and height
                    // change; the dialog then spans the screen width and is as tall as its
                    // content.
                    lp2.copyFrom(window2.getAttributes());
                    lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp2.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window2.setAttributes(lp2);
                    dialogWait.setCancelable(true);
                    dialogWait.show();
                    // The five reason rows come from the dialog's layout; each tap closes the
                    // dialog and sends that row's visible text as the reason, together with the
                    // "uid" and "bookingid" extras.
                    final TextView reasone1 = dialogWait.findViewById(R.id.text_reson1);
                    final TextView reasone2 = dialogWait.findViewById(R.id.text_reson2);
                    final TextView reasone3 = dialogWait.findViewById(R.id.text_reson3);
                    final TextView reasone4 = dialogWait.findViewById(R.id.text_reson4);
                    final TextView reasone5 = dialogWait.findViewById(R.id.text_reson5);
                    reasone1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogWait.dismiss();
                            cancelReasonsKaabit(intent.getStringExtra("uid"),context,reasone1.getText().toString(),intent.getStringExtra("bookingid"));
                        }
                    });
                    reasone1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogWait.dismiss();
                            cancelReasonsKaabit(intent.getStringExtra("uid"),context,reasone1.getText().toString(),intent.getStringExtra("bookingid"));
                        }
                    });
                    reasone2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogWait.dismiss();
                            cancelReasonsKaabit(intent.getStringExtra("uid"),context,reasone2.getText().toString(),intent.getStringExtra("bookingid"));
                        }
                    });
                    reasone3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogWait.dismiss();
                            cancelReasonsKaabit(intent.getStringExtra("uid"),context,reasone3.getText().toString(),intent.getStringExtra("bookingid"));
                        }
                    });
                    reasone4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogWait.dismiss();
                            cancelReasonsKaabit(intent.getStringExtra("uid"),context,reasone4.getText().toString(),intent.getStringExtra("bookingid"));
                        }
                    });
                    reasone5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogWait.dismiss();
                            cancelReasonsKaabit(intent.getStringExtra("uid"),context,reasone5.getText().toString(),intent.getStringExtra("bookingid"));
                        }
                    });
                }else if(intent.getStringExtra("cabtype").equalsIgnoreCase("ola")){
                    // This cab type gets its reasons from the server, keyed by the vehicle
                    // category, and the booking id is read from the label set in onCreate rather
                    // than from the extra.
                    cancelReasons(latLng, intent.getStringExtra("category"), context,bookingId.getText().toString());
                }

            }
        });
    }

    /**
     * Fetches cancel reasons for one category and shows them in a dialog list. The progress
     * indicator is shown at once and dismissed in both callbacks. The dialog and its adapter are
     * built before the request, over an empty list that the response then fills.
     */
    private void cancelReasons(final LatLng latLng, final String category, final Context context, final String bookingId) {
        ShareData.progressShow(context);
        final SharedPreferences sharedPreferences = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        final List<String> list = new ArrayList<>();
        final Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.cancle_cab);
        final WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
        final Window window1 = dialogGetCodeViaCall.getWindow();
        lp1.copyFrom(window1.getAttributes());
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window1.setAttributes(lp1);
        // The adapter holds the same list object that onResponse appends to, so
        // notifyDataSetChanged after filling is what makes the rows appear.
        final CancleAdpter mAdapter = new CancleAdpter(list, context, dialogGetCodeViaCall,"get",bookingId);
        dialogGetCodeViaCall.setCancelable(true);
        RecyclerView recyclerView = dialogGetCodeViaCall.findViewById(R.id.recycler_view_cancle);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.url_BookingCancleReson, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // If "cancel_reasons" is absent a toast appears, yet the dialog below
                        // still opens with an empty list.
                        if (jsonObject.has("cancel_reasons")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("cancel_reasons");
                            // Looks up the array named by the category sent, for example
                            // "cancel_reasons": {"mini": ["Driver late", "Changed plans"]} with
                            // category "mini" yields two rows. A missing key or a non-JSON body
                            // throws JSONException, so the catch shows "Try again" and the dialog
                            // never opens.
                            JSONArray jsonArray = jsonObject1.getJSONArray(category);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(jsonArray.getString(i));
                            }
                        } else {
                            Toast.makeText(context, "response NULL", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is shown only after the list is filled, so the user never
                        // sees the empty placeholder state.
                        dialogGetCodeViaCall.show();
                        mAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "response NULL", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or server error only hides the progress indicator; no dialog and no
                // message are shown.
                ShareData.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("pickup_lat", String.valueOf(latLng.latitude));
                params.put("pickup_lng", String.valueOf(latLng.longitude));
                params.put("category", category);
                params.put("access_token", sharedPreferences.getString("accesstokenkey", ""));
                return params;
            }
        };
        // All calls share one RequestQueue.
        final RequestQueue requestQueue = queueFor(context);
        // Caching is turned off so that every call reaches the server rather than being answered
        // from Volley's cache.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Posts a cancellation for the first cab type with the chosen reason text and the rider's uid.
     * On success it closes this screen and opens the main activity on its home tab.
     */
    private void cancelReasonsKaabit(final String uid, final Context context,  final String reasone, final String bookingid) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.url_BookingCancleResonKaabit, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success means a "Response" field equal to the exact string "True". A
                        // missing field throws, and the catch only prints the trace, so the user
                        // gets no message in that case.
                        if (jsonObject.getString("Response").equals("True")) {
                            Toast.makeText(context, "Booking Cancle", Toast.LENGTH_SHORT).show();
                            // finish is called before startActivity, so pressing back from the
                            // main screen does not return to this cancelled booking.
                            YourRidesDetails.this.finish();
                            Intent intent = new Intent(context, Main_Activitywheels.class);
                            intent.putExtra("action", "Home Fragment");
                            startActivity(intent);
                        } else {
                            Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "response NULL", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ShareData.progressDismish();
                Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("booking_id", bookingid);
                params.put("reason", reasone);
                params.put("uid", uid);
                return params;
            }
        };
        final RequestQueue requestQueue = queueFor(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, by closing the screen; every item, including
        // that one, is still passed on to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the instance stored in onCreate. It is null until an instance has been created and
     * again after that instance is destroyed.
     */
    public static YourRidesDetails Instance() {
        return intance;
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps an older instance being destroyed from clearing the field after
        // a newer instance has already replaced it in onCreate.
        if (intance == this) {
            intance = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the queue on the first call and returns the same one afterwards. Using the
     * application context keeps the static queue from holding on to a destroyed activity.
     */
    private static RequestQueue queueFor(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * Public entry point that supplies the context field set in onCreate, so it must only be
     * called on an instance whose onCreate has run.
     */
    public void CancleRide(String resone, String bookingId) {
        cancleRide(resone, context,bookingId);
    }

    /**
     * Posts the final cancellation with a reason and booking id, sending the stored access token.
     * On SUCCESS it sets ShareData.flagRide and closes the screen.
     */
    private void cancleRide(final String resone, final Context context,final String bookingId) {
        ShareData.progressShow(context);
        final SharedPreferences sharedPreferences = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.url_BookingCancle, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                if (response != null) {
                    // The fields start as null and are read only when present, so a body without
                    // "status" falls to the else branch instead of throwing.
                    String status = null, request_type = null, message = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("status"))
                            status = jsonObject.getString("status");
                        if (jsonObject.has("request_type"))
                            request_type = jsonObject.getString("request_type");
                        if (jsonObject.has("message"))
                            message = jsonObject.getString("message");
                        // "SUCCESS".equals is case-sensitive and handles a null status. Both
                        // branches toast request_type, which is null if the server left it out.
                        if ("SUCCESS".equals(status)) {
                            Toast.makeText(context, request_type, Toast.LENGTH_SHORT).show();
                            ShareData.flagRide = 1;
                            // Only this screen is closed; unlike the other cancel flow, no new
                            // activity is started here.
                            YourRidesDetails.this.finish();
                        } else {
                            Toast.makeText(context, request_type, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "response NULL", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ShareData.progressDismish();
                Toast.makeText(context, "Try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("booking_id", bookingId);
                params.put("reason", resone);
                params.put("access_token", sharedPreferences.getString("accesstokenkey", ""));
                return params;
            }
        };
        // Uses the same shared queue as the two other requests.
        final RequestQueue requestQueue = queueFor(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

}
