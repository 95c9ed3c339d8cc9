/*
 * Runs the mobile sign-up screen: it loads country codes into a spinner, plays a looping
 * background video and validates the form before sending it. The country codes arrive from
 * ShareData.COUNTRY_code into the static ShareData.countrycodelist, which backs the spinner, and
 * choosing an entry sets code. Signing up POSTs first name, last name, code, mobile and password
 * to ShareData.mobileSignUp_Url and routes on the "response" value. "True" and "Not Verified" open
 * Mobileotp, "Verified" offers a dialog that opens Loginn, and any other value shows a toast. The
 * "flag" and "action" extras this screen received are passed on unchanged to whichever screen
 * comes next.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.CountrylistAdapter;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileSignup extends AppCompatActivity {
    Context context;
    EditText userName_First_SignUp, userName_Last_SignUp, password_SignUp, mobile_signup;

    Spinner spinnercountrycode;
    CountrylistAdapter countrycodeadapter;

    /**
     * Set only from a spinner selection event; while it is null, signup is blocked with the
     * country-code toast.
     */
    String code;
    /**
     * Both defaults are replaced in onCreate by the intent extras, which are null when missing,
     * and that null is then forwarded to the next screen.
     */
    String flag = "";
    VideoView videoview;
    String action = "null";

    Button signup;
    /**
     * Used only for signup requests. Countrycode builds its own queue, so stopping this one in
     * onDestroy does not affect that request.
     */
    RequestQueue requestQueue;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signupmobilepage);


        context = this;


        // The reply handler uses countrycodeadapter, which is assigned further down in onCreate;
        // Volley delivers responses on the main thread after onCreate has returned.
        Countrycode();


        userName_First_SignUp = (EditText) findViewById(R.id.fname);
        userName_Last_SignUp = (EditText) findViewById(R.id.lname);
        mobile_signup = (EditText) findViewById(R.id.phone);
        password_SignUp = (EditText) findViewById(R.id.password);
        spinnercountrycode = (Spinner) findViewById(R.id.spincountrycode);
        signup = (Button) findViewById(R.id.signup);
        flag = getIntent().getStringExtra("flag");
        action = getIntent().getStringExtra("action");

        videoview = (VideoView) findViewById(R.id.videoView);
        String vid = "android.resource://com.prilelix.wheelsnwing.wheelsglobal/2131689492";


        Uri uri = Uri.parse(vid);
        videoview.setVideoURI(uri);
        // Playback starts right away and is restarted in onResume whenever the user comes back to
        // this screen.
        videoview.start();

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // Looping can only be set on the MediaPlayer handed over once the video is
                // prepared, so it is set here.
                mp.setLooping(true);

            }
        });

        // Backed by the shared static list that Countrycode() fills afresh on each reply.
        countrycodeadapter = new CountrylistAdapter(context, ShareData.countrycodelist);
        spinnercountrycode.setAdapter(countrycodeadapter);
        spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the code in the same list the adapter shows, for example position 2 of
                // ["1","44","91"] gives "91".
                code = ShareData.countrycodelist.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userNameF = userName_First_SignUp.getText().toString();
                String userNameL = userName_Last_SignUp.getText().toString();
                String mobile = mobile_signup.getText().toString();
                String password = password_SignUp.getText().toString();

                // Checks run in this order: names, mobile, password, then code. The first failing
                // check shows its toast and nothing is sent. Only empty strings count as missing.
                if (!userNameF.equals("") && !userNameL.equals("")) {

                    if (!mobile.equals("")) {
                        if (!password.equals("")) {
                            if (code != null) {
                                signUp(userNameF, userNameL, code, mobile, password);
                            } else {
                                Toast.makeText(context, "Check your Country Code", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Check your password", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Check your Mobile Number", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "Check your First Name or Last name", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Shows progress, POSTs five form fields, and compares the reply string without regard to
     * case. Every path, including errors, dismisses the progress indicator.
     */
    private void signUp(final String userNameF, final String userNameL, final String code, final String mobile, final String password) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.mobileSignUp_Url, new Response.Listener<String>() {
            @Override

            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if the key is missing, and the catch below then shows
                    // "Connection Problem".
                    String res = jsonObject.getString("response");
                    // A new account ("True") and an existing unverified number ("Not Verified")
                    // both open Mobileotp with the same extras. "true" or "TRUE" also match here.
                    if (res.equalsIgnoreCase("True")) {

                        Toast.makeText(context, "Please verify your Mobile Number", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(MobileSignup.this, Mobileotp.class);
                        i.putExtra("code", code);
                        i.putExtra("mobile", mobile);
                        i.putExtra("flag", flag);
                        i.putExtra("action", action);
                        startActivity(i);
                        // Closing the signup screen means going back from the OTP screen does not
                        // return to the filled-in form.
                        MobileSignup.this.finish();

                    } else if (res.equalsIgnoreCase("Verified")) {

                        // Number is already registered: offer to go to login
                        final Dialog dialog = new Dialog(MobileSignup.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialoglogoutmobilelogin);

                        // Despite its id, this button leads to the login screen and is the only
                        // way to close the non-cancelable dialog.
                        Button dismiss_button = (Button) dialog.findViewById(R.id.retry);
                        Window window = (dialog).getWindow();
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(window.getAttributes());
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(layoutParams);
                        dialog.setCancelable(false);
                        dialog.show();
                        dialog.setCancelable(false);
                        dismiss_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent i = new Intent(MobileSignup.this, Loginn.class);
                                i.putExtra("flag", flag);
                                i.putExtra("action", action);
                                startActivity(i);

                                MobileSignup.this.finish();
                            }
                        });

                    } else if (res.equalsIgnoreCase("Not Verified")) {
                        Toast.makeText(context, "Please verify your Mobile Number", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(MobileSignup.this, Mobileotp.class);
                        i.putExtra("code", code);
                        i.putExtra("mobile", mobile);
                        i.putExtra("flag", flag);
                        i.putExtra("action", action);
                        startActivity(i);
                        MobileSignup.this.finish();

                    } else {
                        // Any other response value, including an empty string, is reported as a
                        // connection problem.
                        Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors close the progress dialog and show a message.
                ShareData.progressDismish();
                Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fname", userNameF);
                params.put("lname", userNameL);
                params.put("country_code", code);
                params.put("mobile", mobile);
                params.put("password", password);


                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Stops Volley from storing or serving a cached reply, so every signup tap reaches the
        // server.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    private void Countrycode() {

        // A GET carries no request body, so the empty map from getParams below adds nothing to the
        // request.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ShareData.COUNTRY_code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Expects a "code" array of integers, each stored as text, so [1, 44] becomes
                    // "1" and "44". An entry that is not an integer throws, and the loop stops
                    // with the entries added so far.
                    JSONArray res = jsonObject.getJSONArray("code");
                    // Clearing the static list first keeps repeated loads, one per onCreate, from
                    // duplicating entries.
                    ShareData.countrycodelist.clear();
                    for (int i = 0; i < res.length(); i++) {
                        ShareData.countrycodelist.add(String.valueOf(res.getInt(i)));

                        countrycodeadapter.notifyDataSetChanged();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner keeps whatever the shared list held before, possibly
                // nothing, and code stays null until something is selected.
                Toast.makeText(context, "Could not load country codes", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        // A separate queue local to this call, distinct from the requestQueue field.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the background video after the screen returns to the foreground.
        videoview.start();
    }

    @Override
    protected void onDestroy() {
        // Stops only the signup queue, and only if a signup was attempted.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
