/*
 * Verifies the user's mobile number with a one-time code, starting from the "number" intent extra.
 * Send posts the typed code and the number to ShareData.url_OTP and, on a "success" reply, stores
 * "verify" under "mobile_number_verify_key" and closes the screen. Resend posts the number,
 * without a leading '+', together with the stored login email to ShareData.url_UpdateMobileNumber.
 * Both requests go through one lazily created Volley queue that is stopped in onDestroy.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPActivty extends AppCompatActivity {
    EditText editText;
    SharedPreferences preferences;
    /**
     * Changed by Resend: once a leading '+' is stripped, every later Send posts the stripped form
     * too.
     */
    String number;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_otp);
        editText = findViewById(R.id.otp);
        preferences = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        number = getIntent().getStringExtra("number");
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = editText.getText().toString();
                // Only an empty entry is rejected here; the code's length and characters are left
                // for the server to judge.
                if(!otp.equals("")){
                    otpSend(OTPActivty.this,otp,number);
                }else {
                    Toast.makeText(OTPActivty.this," Enter OTP",Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.Resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes a single leading '+', so "+12345" is sent as "12345"; a number without
                // one is sent unchanged.
                if (number.startsWith("+")) {
                    number = number.substring(1);
                    String emailId = preferences.getString("loginemailkey", "");
                    reSend(OTPActivty.this,number,emailId);
                } else {
                    String emailId = preferences.getString("loginemailkey", "");
                    reSend(OTPActivty.this,number,emailId);
                }
            }
        });
    }

    /**
     * Progress is dismissed in both listeners. A reply without a "response" key shows nothing,
     * "success" (case-sensitive) shows a confirmation, and any other value or non-JSON reply shows
     * "Connection Problem".
     */
    private void reSend(final Context context, final String number, final String emailId) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, ShareData.url_UpdateMobileNumber, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("response")) {
                        if (jsonObject.getString("response").equals("success")) {
                            Toast.makeText(context,"Send OTP Successfully",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,"Connection Problem",Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShareData.progressDismish();
                    Toast.makeText(context,"Connection Problem",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("email_id", emailId);
                map.put("mobile_no", number);
                return map;
            }
        };
        getRequestQueue().add(stringRequest);
    }

    /**
     * The "response" value must equal "success" exactly. On a match the verify flag is written
     * with commit, so it is saved before finish() closes the screen; a mismatch keeps the screen
     * open for another try.
     */
    private void otpSend(final Context context, final String otp, final String number) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, ShareData.url_OTP, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("response")) {
                        if (jsonObject.getString("response").equals("success")) {
                            preferences.edit().putString("mobile_number_verify_key", "verify").commit();
                            Toast.makeText(context,"Mobile number successfully verify",Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context,"OTP not match",Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"Connection Problem",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                // A network or server error also reports "Connection Problem", so the user sees
                // the same message for both kinds of failure.
                Toast.makeText(context,"Connection Problem",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("code", otp);
                map.put("mobile_no", number);
                return map;
            }
        };
        getRequestQueue().add(stringRequest);
    }

    /**
     * Built on first use with the application context, so the queue does not hold a reference to
     * this activity.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // stop halts the queue's dispatchers, so requests still waiting are not run and their
        // listeners are not called once the activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
