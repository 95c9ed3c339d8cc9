/*
 * Registers a mobile number for the logged-in account, starting from a number passed in the
 * "number" intent extra. Submitting a non-empty number opens a confirmation dialog. Confirming
 * posts the number, without any leading "+", and the stored login email to
 * ShareData.url_UpdateMobileNumber. A "success" reply sets ShareData.flagProfile to 1, stores the
 * number under "mobile_number_key", then opens OTPActivty with the number and closes this screen.
 * The Volley queue is created on the first request, reused for later ones and stopped in
 * onDestroy.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.OTPActivty;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileRegister extends AppCompatActivity {

    /**
     * Opened in onCreate; read for "loginemailkey" when submitting and written with the number
     * after a successful reply.
     */
    SharedPreferences preferences;

    EditText mobileNo;

    /**
     * Left null until obileRegistr runs for the first time, so onDestroy has to check it before
     * stopping.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_mobile);

        preferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Register");


        // getStringExtra returns null when the extra is absent, and setText then leaves the field
        // empty.
        final String Number = getIntent().getStringExtra("number");


        mobileNo = (EditText) findViewById(R.id.mobile_number);
        mobileNo.setText(Number);

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String mobileNumber = mobileNo.getText().toString();
                // Only an exactly empty field is rejected, so spaces or other characters still
                // reach the dialog and the server.
                if (!mobileNumber.equals("")) {

                    // Ask the user to confirm the number before registering it
                    final Dialog dialogGetCodeViaCall = new Dialog(MobileRegister.this);
                    dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogGetCodeViaCall.setContentView(R.layout.mobile_veryfy);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = dialogGetCodeViaCall.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    dialogGetCodeViaCall.show();
                    // Applied after show(); back presses and outside taps no longer dismiss the
                    // dialog, so only the cancel or ok buttons close it.
                    dialogGetCodeViaCall.setCancelable(false);

                    TextView mobileNumbetext = (TextView) dialogGetCodeViaCall.findViewById(R.id.mobile_number);
                    // Affects display only, for example "12345" is shown as "+12345" while
                    // "+12345" is shown unchanged.
                    if (mobileNumber.startsWith("+")) {
                        mobileNumbetext.setText(mobileNumber);
                    } else {
                        mobileNumbetext.setText("+" + mobileNumber);
                    }


                    dialogGetCodeViaCall.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogGetCodeViaCall.dismiss();
                        }
                    });
                    dialogGetCodeViaCall.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogGetCodeViaCall.dismiss();
                            // Reads the field again at tap time instead of reusing the outer
                            // value, so whatever the EditText holds now is what gets sent.
                            String mobileNumber = mobileNo.getText().toString();
                            if (mobileNumber.startsWith("+")) {

                                // Removes one leading "+", so "+12345" is sent as "12345". Both
                                // branches then make the same call, which means the server never
                                // receives the plus.
                                mobileNumber = mobileNumber.substring(1);

                                // Falls back to an empty string when no login email has been
                                // stored; the request is still sent.
                                String emailId = preferences.getString("loginemailkey", "");
                                obileRegistr(MobileRegister.this, mobileNumber, emailId);
                            } else {

                                String emailId = preferences.getString("loginemailkey", "");
                                obileRegistr(MobileRegister.this, mobileNumber, emailId);
                            }


                        }
                    });


                } else {
                    Toast.makeText(MobileRegister.this, "Enter Mobile No", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the shared progress indicator, POSTs email_id and mobile_no as form fields, and routes
     * the reply. Both the success and error listeners dismiss the progress indicator.
     */
    private void obileRegistr(Context context, final String mobileNumber, final String emailId) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.url_UpdateMobileNumber,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a "response" key does nothing: no message is shown
                            // and the screen stays open.
                            if (jsonObject.has("response")) {

                                if (jsonObject.getString("response").equals("success")) {

                                    ShareData.flagProfile = 1;
                                    // commit() writes synchronously, so the number is already
                                    // stored before the OTP screen starts.
                                    preferences.edit().putString("mobile_number_key", mobileNumber).commit();
                                    Intent intent = new Intent(context, OTPActivty.class);
                                    intent.putExtra("number", mobileNumber);
                                    startActivity(intent);
                                    // Closing this screen means going back from the OTP screen
                                    // skips it.
                                    finish();

                                } else {
                                    Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only close the progress indicator; the user sees no message.
                ShareData.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email_id", emailId);
                params.put("mobile_no", mobileNumber);

                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the dispatcher threads of the queue this screen created. The check covers the
            // case where no request was ever sent.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the toolbar up arrow enabled in onCreate by closing the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
