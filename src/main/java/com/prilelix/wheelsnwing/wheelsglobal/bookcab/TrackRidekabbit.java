/*
 * Shows a booked cab ride on a map and fills a driver panel from a booking call. onCreate reads
 * the pickup and destination addresses and coordinates from the launching intent's extras and
 * fills the address views. It then asks for the map asynchronously. onMapReady stores the map,
 * marks and zooms to the pickup point, and only then calls ridenowKaabit. That order matters
 * because the Volley response adds the driver marker to mMap. ridenowKaabit fills the panel from
 * the "Details" array and starts a DriverImage task per entry, which downloads the photo off the
 * UI thread and shows a rounded copy.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.ImageHelperCircular;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackRidekabbit  extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Static reference to the most recently created instance of this activity, assigned in
     * onCreate.
     */
    static TrackRidekabbit instance;
    GoogleMap mMap;
    /**
     * latLng1 is the pickup point and latLng2 the destination. Both are built in onCreate and read
     * later by onMapReady and by the request parameters.
     */
    LatLng latLng1,latLng2;
    private ImageView driverimage;
    private Context context;
    private SharedPreferences preferences;
    String cabTypedetails;

    private Toolbar toolbar;
    private TextView driverName,cabTypeName,vehicleNo,bookingId,rating,bookingOtp;

    private LinearLayout bookingDetail;
    private String bookID, driverID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ride_track);

        //get instance
        instance = TrackRidekabbit.this;
        context=TrackRidekabbit.this;


        preferences = this.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        //toolbar set
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Every value below comes from the launching intent's extras under keys spelled exactly as
        // written, e.g. "piclag" for the pickup longitude. A missing double key reads as 0.0.
        Bundle b = getIntent().getExtras();
        String picaddress1 = b.getString("picadress1");
        String picaddress2 = b.getString("picadress2");

        String desaddress1 = b.getString("destinatin1");
        String desaddress2 = b.getString("destinatin2");


        double piclat = b.getDouble("piclat");
        double piclng = b.getDouble("piclag");

        double deslat = b.getDouble("deslat");
        double deslng = b.getDouble("deslag");

        cabTypedetails = b.getString("cabt");
        driverID = b.getString("driverid");


        b.getString("valid");
        b.getString("rate");


        TextView pictxt1 = (TextView) findViewById(R.id.pickup_address);
        TextView pictxt2 = (TextView) findViewById(R.id.pickup_address2);

        TextView destxt1 = (TextView) findViewById(R.id.destination_address);
        TextView desttxt2 = (TextView) findViewById(R.id.destination_address2);

        driverimage=(ImageView)findViewById(R.id.driver_image);
        driverName=(TextView)findViewById(R.id.driver_name);
        cabTypeName=(TextView)findViewById(R.id.cab_type_name);
        bookingId=(TextView)findViewById(R.id.booking_id);
        vehicleNo=(TextView)findViewById(R.id.vehicle_no);

        bookingDetail=(LinearLayout)findViewById(R.id.booking_details);

        rating=(TextView)findViewById(R.id.rating);

        bookingOtp=(TextView)findViewById(R.id.booking_otp);


        pictxt1.setText(picaddress1);
        pictxt2.setText(picaddress2);
        destxt1.setText(desaddress1);
        desttxt2.setText(desaddress2);

        // Stored in a field, but the shown request does not send it; the booking id shown comes
        // from the response.
        bookID=b.getString("bookid");

        latLng1 = new LatLng(piclat, piclng);
        latLng2 = new LatLng(deslat, deslng);

        //Obtain the SupportMapFragment and get notified when the map is ready to be used
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs once the map is available; the booking request is started only from
        // there.
        mapFragment.getMapAsync(this);

    }

    /**
     * The parameters are passed the activity's own fields, so bookingdetails here and the
     * bookingDetail field refer to the same panel.
     */
    private void ridenowKaabit(final LatLng latLng1,final LatLng latLng2,final TextView driverName,final TextView cabTypeName,final TextView bookingId,final TextView vehicleNo, final String cabTypedetails, final Context context, final LinearLayout bookingdetails, final TextView rating, final ImageView driverimage, final String driverID, final TextView bookingOtp) {

        ShareData.progressShow(context);
        getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        // The panel stays hidden while the progress indicator shows, and is made visible as soon
        // as any response arrives.
        bookingDetail.setVisibility(View.GONE);

        // Form-encoded POST to ShareData.url_Booking_Kaabit; the body comes from getParams below.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST,ShareData.url_Booking_Kaabit,
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(final String response) {

                        // The progress indicator is dismissed on both the success path and the
                        // error path.
                        ShareData.progressDismish();

                        bookingdetails.setVisibility(View.VISIBLE);


                        // Declared outside the loop, so if a later "Details" entry lacks a key,
                        // the value from an earlier entry is kept and shown again.
                        String driver_name=null,cab_type=null,car_model=null,cab_number=null,image=null,driver_lat=null,driver_lng=null,booking_id=null,digit_code=null;

                        try {
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // getJSONArray throws if "Details" is absent, which lands in the
                                // catch below. An empty array shows the panel with its views left
                                // unfilled.
                                JSONArray jsonArray = jsonObject.getJSONArray("Details");

                                    // Each entry rewrites the same views, so the last entry's
                                    // values are the ones left on screen.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);



                                        if (jsonObject1.has("driver_name")) {
                                            driver_name = jsonObject1.getString("driver_name");
                                        }
                                        if (jsonObject1.has("driver_number")) {
                                            jsonObject1.getString("driver_number");
                                        }
                                        if (jsonObject1.has("cab_type")) {
                                            cab_type = jsonObject1.getString("cab_type");
                                        }
                                        if (jsonObject1.has("car_model")) {
                                            car_model = jsonObject1.getString("car_model");
                                        }
                                        if (jsonObject1.has("cab_number")) {
                                            cab_number = jsonObject1.getString("cab_number");
                                        }
                                        if (jsonObject1.has("image")) {
                                            image = jsonObject1.getString("image");
                                        }
                                        if (jsonObject1.has("driver_lat")) {
                                            driver_lat = jsonObject1.getString("driver_lat");
                                        }
                                        if (jsonObject1.has("driver_lng")) {
                                            driver_lng = jsonObject1.getString("driver_lng");
                                        }
                                        if (jsonObject1.has("booking_id")) {
                                            booking_id = jsonObject1.getString("booking_id");
                                        }
                                        if (jsonObject1.has("digit_code")) {
                                            digit_code = jsonObject1.getString("digit_code");
                                        }

                                        bookingdetails.setVisibility(View.VISIBLE);

                                        bookingOtp.setText(digit_code);

                                        driverName.setText(driver_name);
                                        // Concatenation turns a missing value into the text
                                        // "null", e.g. cab_type "Mini" with no car_model shows
                                        // "Mini(null)"; "Mini" with "Swift" shows "Mini(Swift)".
                                        cabTypeName.setText(cab_type+"("+car_model+")");
                                        bookingId.setText(booking_id);
                                        vehicleNo.setText(cab_number);
                                        // The driver marker is added only when both coordinates
                                        // are present. A non-numeric value makes parseDouble throw
                                        // NumberFormatException, which stops the loop and shows
                                        // "Error". Views already set stay as they are.
                                        if(driver_lat!=null && driver_lng!=null){
                                            mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(driver_lat), Double.parseDouble(driver_lng))).title("Driver Location")
                                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_compactyellow)));
                                        }

                                        // A separate download task is started for each entry. If
                                        // image is still null, the URL constructor in
                                        // doInBackground fails, the exception is caught, and
                                        // nothing is shown.
                                        DriverImage ds = new DriverImage(image, driverimage);
                                        ds.execute();
                                    }




                            } else {

                                Toast.makeText(context, "response NULL", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException | NumberFormatException e) {

                            // JSON and number parse failures share one generic message. Anything
                            // already written to the views before the failure stays visible.
                            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls this when building the request body. Doubles are sent in their
            // String.valueOf form, e.g. 12.97 becomes "12.97". driverID is sent under the key
            // "uid".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("uid", driverID);
                params.put("pick_latitude", String.valueOf(latLng1.latitude));
                params.put("pick_longitude", String.valueOf(latLng1.longitude));
                params.put("drop_latitude", String.valueOf(latLng2.latitude));
                params.put("drop_longitude", String.valueOf(latLng2.longitude));
                params.put("category", cabTypedetails);

                return params;
            }

        };

        // A new queue is created on each call rather than reused.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        // Caching is disabled so each call reaches the server instead of replaying a stored reply.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }



    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Must be assigned before ridenowKaabit runs, because the response listener adds the
        // driver marker to mMap.
        mMap = googleMap;

        mMap.addMarker(new MarkerOptions().position(latLng1).title("Pickup Location").icon(BitmapDescriptorFactory.fromResource(R.drawable.aaaaa)));


        // Centres on the pickup point at zoom 15 with a 70 degree tilt; the destination gets no
        // marker here.
        CameraPosition camPos = new CameraPosition.Builder().target(new LatLng(latLng1.latitude, latLng1.longitude)).zoom(15).tilt(70).build();
        CameraUpdate camUpd3 = CameraUpdateFactory.newCameraPosition(camPos);
        mMap.animateCamera(camUpd3);
        ridenowKaabit(latLng1,latLng2,driverName,cabTypeName,bookingId,vehicleNo,cabTypedetails,context,bookingDetail,rating,driverimage,driverID,bookingOtp);

    }

    /**
     * Downloads one image on a background thread and delivers it to the given ImageView on the UI
     * thread. The URL comes from the constructor, and the varargs passed to execute are ignored.
     */
    private class DriverImage extends AsyncTask<String, Void, Bitmap> {

        String url;
        ImageView driverimageview;

        public DriverImage(String driver_image_url, ImageView driverimage) {
            url = driver_image_url;
            driverimageview = driverimage;
        }
        @Override
        protected Bitmap doInBackground(String... urls) {


            // Stays null if opening or decoding fails; decodeStream also returns null for data it
            // cannot decode. A null result tells onPostExecute to do nothing.
            Bitmap mIcon11 = null;
            InputStream in = null;
            try {
                in = new java.net.URL(url).openStream();
                mIcon11 = BitmapFactory.decodeStream(in);

                System.out.println("check Bitmap in doInBackground     " + mIcon11);
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            } finally {
                // The stream is closed on every path, and an error while closing is ignored.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return mIcon11;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // since onPostExecute runs in the UI thread, you can safely interact with views here
            System.out.println("check Bitmap in onPostExecute result    " + result);
            // download failed or no image url given
            if (result == null) {
                return;
            }
            // rounded corner
            result = ImageHelperCircular.getRoundedCornerBitmap(result, result.getWidth());


            // The rounded bitmap's own height and width are passed back, height first, so the
            // final size depends on that helper.
            result = ImageHelperCircular.getResizedBitmap(result, result.getHeight(), result.getWidth());
            System.out.println("check Bitmap in onPostExecute result after roundedcorner   " + result);

            // Runs on the UI thread, so setting the bitmap directly on the view is allowed.
            driverimageview.setImageBitmap(result);
        }
    }

}
