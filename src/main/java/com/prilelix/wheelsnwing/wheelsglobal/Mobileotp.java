/*
 * Verifies a one-time code sent to the user's mobile number and, once the server accepts it, saves
 * the returned profile locally and opens the next screen. The country code, mobile, flag and
 * action values come from the launching intent, and the device id comes from preferences. The code
 * is submitted by tapping the button, or by recivedSms when a text message arrives through the
 * static instance. The resend area asks the server for a new code. All network calls go through
 * one static Volley queue that is created on first use.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;
import com.prilelix.wheelsnwing.wheelsglobal.wingsFragments.Apptouractivity;
import com.prilelix.wheelsnwing.wheelsglobal.wingsFragments.IncomingSms;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mobileotp extends AppCompatActivity {

    Button btnsubmit;
    LinearLayout resendlayout;
    String mobile, code, deviceId, otpcode, flag, action;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
     * getInstance returns null once the screen is gone.
     */
    public static Mobileotp instance;
    /**
     * Static, so it outlives each activity; getRequestQueue builds it from the application context
     * the first time a request is sent.
     */
    private static RequestQueue sharedQueue;
    /**
     * Listens only between onResume and onPause, for local broadcasts with the action "otp".
     */
    IncomingSms receiver;
    SharedPreferences sharedPreferences;
    Context context;
    EditText edtcode;
    VideoView videoview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobileotpactivity);
        context = Mobileotp.this;
        instance = Mobileotp.this;
        receiver = new IncomingSms();
        // Named preferences file: the device id is read from it here, and the profile fields are
        // written to it after a successful verification.
        sharedPreferences = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        btnsubmit = (android.widget.Button) findViewById(R.id.signup);
        edtcode = (EditText) findViewById(R.id.edtDigitCode);
        resendlayout = (LinearLayout) findViewById(R.id.skip);
        videoview = (VideoView) findViewById(R.id.videoView);

        // Falls back to an empty string if no device id was stored, and that value is still sent
        // in the verification request.
        deviceId = sharedPreferences.getString("device_id", "");

        // background video from the app's raw resources
        String vid = "android.resource://com.prilelix.wheelsnwing.wheelsglobal/2131689492";
        Uri uri = Uri.parse(vid);
        videoview.setVideoURI(uri);
        videoview.start();
        // Looping is switched on only once the player is prepared, so the video restarts from the
        // beginning whenever it ends.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        // Read once here and reused by submit, resend and recivedSms; getStringExtra gives null
        // for any extra the intent lacks.
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        flag = getIntent().getStringExtra("flag");
        action = getIntent().getStringExtra("action");

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The typed text is sent untrimmed, while recivedSms trims its text and skips
                // empty codes.
                otpcode = edtcode.getText().toString();
                signUp(code, deviceId, mobile, otpcode);
            }
        });

        resendlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resend(code, mobile);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits the receiver to the time the screen
        // is in the foreground.
        LocalBroadcastManager.getInstance(Mobileotp.this).registerReceiver(receiver,
                new IntentFilter("otp"));
        // Starts the background video again when the screen comes back.
        videoview.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(Mobileotp.this).unregisterReceiver(receiver);
    }

    /**
     * Posts the country code and mobile to the resend endpoint. A "True" reply confirms a new
     * code, "Not Registered" reports an unknown number, and any other value or unparsable body
     * shows a connection message. A network error only closes the progress dialog.
     */
    private void resend(final String code, final String mobile) {

        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, ShareData.resend,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing, so the dialog goes away even if parsing throws.
                        ShareData.progressDismish();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.getString("response");

                            // The reply is compared without regard to case, so "true" or "TRUE"
                            // count as success too.
                            if (res.equalsIgnoreCase("True")) {

                                Toast.makeText(context, "OTP sent to your mobile number", Toast.LENGTH_SHORT).show();
                            } else if (res.equalsIgnoreCase("Not Registered")) {
                                Toast.makeText(context, "Your Number is not registered,Please try again ", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ShareData.progressDismish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put("country_code", code);
                params.put("mobile", mobile);
                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        // Turning caching off makes every POST go to the network instead of being served from
        // Volley's cache.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the country code, device id, mobile and entered code to the check endpoint. On "True"
     * it stores the first profile record and routes onward, on "False" it reports a wrong code,
     * and on anything else it reports a connection problem.
     */
    private void signUp(final String code, final String deviceId, final String mobile, final String otpcode) {

        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, ShareData.checknumber,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.getString("response");

                            if (res.equalsIgnoreCase("True")) {

                                // Only the first element of "result" is used; a missing array,
                                // empty array or missing field throws JSONException, which the
                                // catch below turns into a connection message.
                                JSONArray jsonArray=jsonObject.getJSONArray("result");
                                JSONObject jsonObject_data=jsonArray.getJSONObject(0);

                                String title=(jsonObject_data.getString("title"));
                                String c_id=jsonObject_data.getString("cid");
                                String firstName=jsonObject_data.getString("f_name");
                                String lastName=jsonObject_data.getString("l_name");
                                String mobileNumbercode=jsonObject_data.getString("country_code");
                                String mobileNumber=jsonObject_data.getString("mobile");
                                String mobileNumber_Verify=jsonObject_data.getString("mobile_verified");
                                String password=jsonObject_data.getString("pswd");
                                String address=jsonObject_data.getString("address");
                                String address2=jsonObject_data.getString("address_2");
                                String city=jsonObject_data.getString("city");
                                String state=jsonObject_data.getString("state");
                                String country=jsonObject_data.getString("country");
                                String pincode=jsonObject_data.getString("pincode");
                                String dob=jsonObject_data.getString("dob");
                                String gender=jsonObject_data.getString("gender");
                                String image=jsonObject_data.getString("image");


                                // The server's "Yes" (any case) is stored as "verify", and every
                                // other value, for example "No", is stored as "Not Verify".
                                if (mobileNumber_Verify.equalsIgnoreCase("Yes")){
                                    mobileNumber_Verify="verify";
                                }else{
                                    mobileNumber_Verify="Not Verify";
                                }



                                // Each key is written with its own editor and committed
                                // synchronously, so all values are on disk before the routing
                                // below starts an activity.
                                sharedPreferences.edit().putString("first_name_key", firstName).commit();
                                sharedPreferences.edit().putString("customerkey", c_id).commit();
                                sharedPreferences.edit().putString("last_name_key", lastName).commit();
                                sharedPreferences.edit().putString("mobile_number_key", mobileNumber).commit();
                                sharedPreferences.edit().putString("mobile_number_code", mobileNumbercode).commit();
                                sharedPreferences.edit().putString("mobile_number_verify_key", mobileNumber_Verify).commit();
                                sharedPreferences.edit().putString("address1", address).commit();
                                sharedPreferences.edit().putString("address2", address2).commit();
                                sharedPreferences.edit().putString("city", city).commit();
                                sharedPreferences.edit().putString("state", state).commit();
                                sharedPreferences.edit().putString("country", country).commit();
                                sharedPreferences.edit().putString("pincode", pincode).commit();
                                sharedPreferences.edit().putString("title_key", title).commit();
                                sharedPreferences.edit().putString("dob_key", dob).commit();
                                sharedPreferences.edit().putString("password_key", password).commit();
                                sharedPreferences.edit().putString("gender_key", gender).commit();
                                sharedPreferences.edit().putString("profile", image).commit();


                                // isFirstTime also records that it has run, so only the first
                                // successful verification on this device goes to the app tour.
                                // Later ones fall through to the checks below.
                                if (isFirstTime()) {

                                    // Stores "wheel" under mainflagkey before the tour opens.
                                    sharedPreferences.edit().putString("mainflagkey", "wheel").commit();
                                    Intent intent = new Intent(context, Apptouractivity.class);
                                    startActivity(intent);
                                }

                                else if (sharedPreferences.getString("flagkey", "").equals("true")) {

                                    // A stored flagkey of exactly "true" sends the user to
                                    // Fillter_Car instead of the main screen.
                                    Intent intent = new Intent(context, Fillter_Car.class);
                                    startActivity(intent);
                                    finish();

                                } else if (!action.equalsIgnoreCase("null") && !action.equalsIgnoreCase("")) {

                                    // An action other than the literal text "null" or an empty
                                    // string opens the main screen with the "Home Fragment" extra.
                                    Intent intent = new Intent(context, Main_Activitywheels.class);
                                    intent.putExtra("action", "Home Fragment");
                                    startActivity(intent);
                                    finish();
                                } else {

                                    // With no usable action, the main screen opens without extras.
                                    Intent intent = new Intent(context, Main_Activitywheels.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            else if (res.equalsIgnoreCase("False")) {
                                // "False" from the server means the code did not match.
                                Toast.makeText(context, "Enter Wrong OTP", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ShareData.progressDismish();
                        // Unlike resend, a network failure here also shows a message to the user.
                        Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put("country_code", code);
                params.put("device_id", deviceId);
                params.put("mobile", mobile);
                params.put("otp", otpcode);

                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Uses the activity's own preferences file, not the named one above. The first call reads
     * false, stores true and returns true, and every later call reads true and returns false.
     */
    private boolean isFirstTime() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
        }
        return !ranBefore;
    }

    /**
     * Fills the field with the received code, trims it and submits it automatically. For example,
     * " 1234 " is sent as "1234", while an empty message sends nothing.
     */
    public void recivedSms(String otp_message) {

        edtcode.setText(otp_message);
        // The trimmed value replaces otpcode, so the request uses exactly what was sent.
        otpcode=edtcode.getText().toString().trim();
        if(!otpcode.equals("")) {
            signUp(code, deviceId, mobile, otpcode);
        }
    }

    public static Mobileotp getInstance() {
        return instance;
    }

    private RequestQueue getRequestQueue() {
        if (sharedQueue == null) {
            // Built from the application context so the shared queue does not hold a reference to
            // this activity.
            sharedQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // The check leaves the field alone if a newer instance has already replaced it in its own
        // onCreate.
        if (instance == this) {
            instance = null;
        }
    }
}
