/*
 * Screen for a booked ride. It fills the address views from intent extras, places a pickup marker
 * on the map, and posts the booking id and access token to the track endpoint to show driver and
 * cab details. The cancel button loads the cancel reasons for the cab category into a dialog
 * backed by CancleAdpter. CancleRidedirect, reachable from outside through the static Instance()
 * handle, then posts the cancel and finishes on SUCCESS. All three requests share one lazily
 * created Volley queue that onDestroy stops.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackRide extends AppCompatActivity implements OnMapReadyCallback {
    private Toolbar toolbar;
    private LinearLayout bookingDetail;
    private Context context;
    private TextView cabTypeName, driverName, bookingId, vehicleNo, rating;
    private ImageView driverimage;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so
     * destroying an older instance never clears a newer one.
     */
    static TrackRide instanc;
    /**
     * latLng1 is the pickup point, used for the map marker and the cancel-reason request. latLng2
     * holds the destination.
     */
    LatLng latLng1, latLng2;
    private SharedPreferences preferences;
    /**
     * accessToken is an empty string if the token was never stored, and it is sent with every
     * request. bookID comes from the intent.
     */
    private String accessToken, bookID;
    GoogleMap mMap;
    /**
     * Created on first use by getVolleyQueue and stopped in onDestroy.
     */
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ride_track);
        instanc = this;
        context = this;
        preferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The activity must be started with extras. getExtras() returns null otherwise, and every
        // read below would throw.
        Bundle b = getIntent().getExtras();
        String picaddress1 = b.getString("picadress1");
        String picaddress2 = b.getString("picadress2");

        String desaddress1 = b.getString("destinatin1");
        String desaddress2 = b.getString("destinatin2");

        // The keys "piclag" and "deslag" must match the sender's spelling exactly. A missing
        // double key yields 0.0, which would put the marker at latitude 0, longitude 0.
        double piclat = b.getDouble("piclat");
        double piclng = b.getDouble("piclag");

        double deslat = b.getDouble("deslat");
        double deslng = b.getDouble("deslag");

        // The cab category is sent as the "category" request parameter and is also used as the key
        // into the reply's cancel_reasons object.
        final String cabTypedetails = b.getString("cabt");

        b.getString("valid");
        b.getString("rate");

        TextView pictxt1 = (TextView) findViewById(R.id.pickup_address);
        TextView pictxt2 = (TextView) findViewById(R.id.pickup_address2);
        TextView destxt1 = (TextView) findViewById(R.id.destination_address);
        TextView desttxt2 = (TextView) findViewById(R.id.destination_address2);

        driverimage = (ImageView) findViewById(R.id.driver_image);
        driverName = (TextView) findViewById(R.id.driver_name);
        cabTypeName = (TextView) findViewById(R.id.cab_type_name);
        bookingId = (TextView) findViewById(R.id.booking_id);
        vehicleNo = (TextView) findViewById(R.id.vehicle_no);
        bookingDetail = (LinearLayout) findViewById(R.id.booking_details);
        rating = (TextView) findViewById(R.id.rating);

        pictxt1.setText(picaddress1);
        pictxt2.setText(picaddress2);

        destxt1.setText(desaddress1);
        desttxt2.setText(desaddress2);

        // Sent to the server as the booking id, including by the cancel request. The reasons dialog
        // reads the id back from the bookingId view, which is filled only after the track reply parses.
        bookID = b.getString("bookid");

        latLng1 = new LatLng(piclat, piclng);
        latLng2 = new LatLng(deslat, deslng);

        // getMapAsync calls onMapReady later, and onMapReady reads latLng1, so latLng1 must be
        // assigned before this line.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        accessToken = preferences.getString("accesstokenkey", "");

        trackRideAsyn(bookID, accessToken, rating, driverimage, driverName, cabTypeName, bookingId, vehicleNo);

        findViewById(R.id.cancle_ride).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cancelReasons(latLng1, cabTypedetails, context, bookingId.getText().toString());

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not processed
        // once the screen is gone.
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        if (instanc == this) {
            instanc = null;
        }
        super.onDestroy();
    }

    /**
     * A single queue per activity, shared by the track, cancel-reason and cancel requests, so that
     * onDestroy has one queue to stop.
     */
    private RequestQueue getVolleyQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }

    // Fetches driver and cab details for the booking

    private void trackRideAsyn(final String bookID, final String accessToken, final TextView rating, final ImageView driverimage, final TextView driverName, final TextView cabTypeName, final TextView bookingId, final TextView vehicleNo) {

        // Posts booking_id and access_token as form fields. The reply is a JSON object with
        // optional status, driver_image_url, driver_rating and driver_name, plus a required
        // cab_details object.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.url_TrackRide, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                String status = null;
                String driver_image_url = null;
                String driver_rating = null;
                String driver_name = null;
                String cab_type = null;
                String cab_number = null;
                String car_model = null;

                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.has("status"))
                            status = jsonObject.getString("status");
                        if (jsonObject.has("driver_image_url"))
                            driver_image_url = jsonObject.getString("driver_image_url");
                        if (jsonObject.has("driver_rating"))
                            driver_rating = jsonObject.getString("driver_rating");
                        if (jsonObject.has("driver_name"))
                            driver_name = jsonObject.getString("driver_name");

                        // getJSONObject throws if cab_details is absent. Control then jumps to the
                        // catch, so none of the four views below are filled, including bookingId,
                        // and the cancel dialog gets an empty id.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("cab_details");

                        if (jsonObject1.has("cab_type"))
                            cab_type = jsonObject1.getString("cab_type");
                        if (jsonObject1.has("cab_number"))
                            cab_number = jsonObject1.getString("cab_number");
                        if (jsonObject1.has("car_model"))
                            car_model = jsonObject1.getString("car_model");

                        driverName.setText(driver_name);
                        // Missing fields become the text "null" through concatenation: cab_type
                        // "Mini" with no car_model shows "Mini(null)".
                        cabTypeName.setText(cab_type + "(" + car_model + ")");
                        // Filled from the intent's id, not from the reply. This view is what the
                        // cancel button reads.
                        bookingId.setText(bookID);
                        vehicleNo.setText(cab_number);

                        // Only a SUCCESS status loads the photo and the rating. Any other status
                        // still shows name and cab, but leaves the rating blank.
                        if ("SUCCESS".equals(status)) {

                            new DriverImage(driver_image_url, driverimage).execute();
                            rating.setText("Rating " + driver_rating);

                        } else {

                            rating.setText("");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "response NULL", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            // On a network or server error nothing is shown, and the detail views keep their
            // layout text.
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("booking_id", bookID);
                params.put("access_token", accessToken);
                return params;
            }
        };

        RequestQueue requestQueue = getVolleyQueue();
        // Disables Volley's response cache for this request, so each opening fetches current
        // details.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    // Loads the cancel reasons for the cab category and shows them in a dialog


    private void cancelReasons(LatLng latLng1, final String cabTypedetails, final Context context, final String bookingId) {

        // The progress indicator shown here is dismissed in both listeners, so any new exit path
        // must dismiss it as well.
        ShareData.progressShow(context);
        final List<String> list = new ArrayList<>();
        // The dialog is built before the request but shown only after a reply parses. The failure
        // paths never show it.
        final Dialog dialogGetCodeViaCall = new Dialog(context);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.cancle_cab);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        Window window = dialogGetCodeViaCall.getWindow();
        // copyFrom keeps the window's existing attributes, so only width and height change.
        lp.copyFrom(window.getAttributes());

        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The adapter holds the same list instance that the reply handler fills, so adding to list
        // and calling notifyDataSetChanged updates the dialog.
        final CancleAdpter mAdapter = new CancleAdpter(list, context, dialogGetCodeViaCall, "trackride", bookingId);
        dialogGetCodeViaCall.setCancelable(true);
        RecyclerView recyclerView = (RecyclerView) dialogGetCodeViaCall.findViewById(R.id.recycler_view_cancle);


        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);
        // Posts the pickup coordinates, category and access token. The reply must nest a string
        // array under cancel_reasons, keyed by the category.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.url_BookingCancleReson, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ShareData.progressDismish();

                if (response != null) {

                    JSONArray jsonArray;
                    try {

                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.has("cancel_reasons")) {

                            JSONObject jsonObject1 = jsonObject
                                    .getJSONObject("cancel_reasons");
                            // getJSONArray throws if the category has no entry. The catch then
                            // shows "Unable to load cancel reasons" and no dialog appears.
                            jsonArray = jsonObject1.getJSONArray(cabTypedetails);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(jsonArray.getString(i));
                            }


                        } else {
                            // Without cancel_reasons the toast appears, but the dialog below still
                            // opens with an empty list.
                            Toast.makeText(context, "response NULL", Toast.LENGTH_SHORT).show();
                        }

                        // show and notifyDataSetChanged both run on the main thread in this
                        // callback, so the dialog draws with the filled list.
                        dialogGetCodeViaCall.show();
                        mAdapter.notifyDataSetChanged();


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load cancel reasons", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(context, "response NULL", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves the dialog unshown. Only the progress indicator is
                // cleared.
                ShareData.progressDismish();
                Toast.makeText(context, "Unable to load cancel reasons", Toast.LENGTH_SHORT).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put("pickup_lat", String.valueOf(latLng1.latitude));
                params.put("pickup_lng", String.valueOf(latLng1.longitude));
                params.put("category", cabTypedetails);
                // Uses the accessToken field, which was read in onCreate before any click can
                // reach here.
                params.put("access_token", accessToken);

                return params;
            }
        };
        RequestQueue requestQueue = getVolleyQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * Returns the most recently created TrackRide, or null if none is alive.
     */
    public static TrackRide Instance() {
        return instanc;
    }

    /**
     * Entry point for the reason picked in the dialog. The booking id is the one passed in the
     * starting intent.
     */
    public void CancleRidedirect(String resone) {

        cancleRide(resone, context, bookID);

    }

    // Cancels the booking with the chosen reason
    private void cancleRide(final String resone, final Context context, final String bookingId) {

        // Shown here, then dismissed at the top of the success listener and in the error listener.
        ShareData.progressShow(context);
        // Posts booking_id, reason and access_token. The reply carries status, request_type and
        // message, and request_type is the text shown to the user.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.url_BookingCancle, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ShareData.progressDismish();
                String status = null;
                String request_type = null;

                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.has("status"))
                            status = jsonObject.getString("status");
                        if (jsonObject.has("request_type"))
                            request_type = jsonObject.getString("request_type");
                        if (jsonObject.has("message"))
                            jsonObject.getString("message");


                        // On SUCCESS the shared static ShareData.flagRide is set to 1 before
                        // finish(), so a screen resumed after this one can read it. Any other
                        // status leaves the screen open.
                        if ("SUCCESS".equals(status)) {

                            Toast.makeText(context, request_type, Toast.LENGTH_SHORT).show();

                            ShareData.flagRide = 1;

                            finish();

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
            public void onErrorResponse(VolleyError error) {


                // Only the progress indicator is cleared, with no message to the user.
                ShareData.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("booking_id", bookingId);
                params.put("reason", resone);
                params.put("access_token", accessToken);
                return params;
            }
        };

        RequestQueue requestQueue = getVolleyQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Runs once the map fragment's map is ready. It adds one pickup marker and animates the
        // camera there.
        mMap = googleMap;

        mMap.addMarker(new MarkerOptions().position(latLng1).title("Pickup Location").icon(BitmapDescriptorFactory.fromResource(R.drawable.aaaaa)));

        // The camera centers on the pickup point at zoom 15 with a 70-degree tilt.
        CameraPosition camPos = new CameraPosition.Builder().target(new LatLng(latLng1.latitude, latLng1.longitude)).zoom(15f).tilt(70f).build();

        CameraUpdate camUpd3 = CameraUpdateFactory.newCameraPosition(camPos);
        mMap.animateCamera(camUpd3);
    }


    /**
     * Downloads the driver photo off the main thread and shows it in the given view. execute() is
     * called with no arguments, so the URL comes from the constructor, not from the urls
     * parameter.
     */
    private class DriverImage extends AsyncTask<String, Void, Bitmap> {

        ImageView driverimageview;
        String url;

        public DriverImage(String driver_image_url, ImageView driverimage) {

            url = driver_image_url;
            driverimageview = driverimage;

        }

        @Override
        protected Bitmap doInBackground(String... urls) {

            Bitmap mIcon11 = null;

            try {
                // If the reply had no driver_image_url, url is null. new URL(null) then throws,
                // the catch logs it, and null is returned.
                InputStream in = new URL(url).openStream();
                try {
                    mIcon11 = BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed even when decoding throws.
                    in.close();
                }

                System.out.println("check Bitmap in doInBackground     " + mIcon11);

            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }

            return mIcon11;

        }


        @Override
        protected void onPostExecute(Bitmap result) {

            System.out.println("check Bitmap in onPostExecute result    " + result);

            // A null bitmap, from a failed download or undecodable data, leaves the view's current
            // image in place.
            if (result == null) {
                return;
            }

            // Passes the decoded width as the second argument to getRoundedCornerBitmap.
            // getResizedBitmap then receives that result with its height before its width.
            Bitmap roundedCornerBitmap = ImageHelperCircular.getRoundedCornerBitmap(result,
                    result.getWidth());
            Bitmap resizedBitmap = ImageHelperCircular
                    .getResizedBitmap(roundedCornerBitmap,
                            roundedCornerBitmap.getHeight(), roundedCornerBitmap.getWidth());

            System.out.println("check Bitmap in onPostExecute result after roundedcorner   " + resizedBitmap);

            // onPostExecute runs on the main thread, so the view can be updated here.
            driverimageview.setImageBitmap(resizedBitmap);
        }


    }

}
