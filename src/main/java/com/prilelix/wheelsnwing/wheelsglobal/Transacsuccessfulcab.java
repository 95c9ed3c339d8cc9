/*
 * Cab version of the payment result screen. It reads the same extras plus "modes" and reports
 * status, order, email, type and payment mode to ShareData.paymenturl. On success the return
 * button opens Feedback. On failure the user is asked to pay in cash and the button only closes
 * the screen, which returns to whatever started it. The server's reply is shown as a toast.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.Feedback;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Transacsuccessfulcab extends Activity {

    Button btnreturn;
    TextView tv4;
    ImageView imgright;
    /**
     * mode comes from the "modes" extra and is sent as payment_mode, unlike the non-cab screen,
     * which sends fixed text.
     */
    String s,ord,mail,typ,mode,stat;
 Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trans_succesfull);
context=getApplicationContext();
        btnreturn = (Button) findViewById(R.id.return_home);
        tv4 = (TextView) findViewById(R.id.stat);
        imgright = (ImageView) findViewById(R.id.btnright);

        Intent i = getIntent();
        s = i.getStringExtra("transStatus");
        ord=i.getStringExtra("ordere"); mail=i.getStringExtra("mailide");
        mode=i.getStringExtra("modes");
        typ=i.getStringExtra("type");

        // Matching is case-insensitive on the exact text "Transaction Successful!", and a missing
        // extra would fail here because s is used directly.
        if (s.equalsIgnoreCase("Transaction Successful!")) {
            tv4.setText("Transaction Successful");
            tv4.setTextColor(getResources().getColor(R.color.green));
            stat="Success";
            imgright.setImageResource(R.drawable.suceesfulicon);
            // Each outcome sets its own return action, so the button's destination depends on the
            // branch taken here.
            btnreturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Transacsuccessfulcab.this, Feedback.class);
                    startActivity(i);
                    // Finishing after starting Feedback keeps this result screen from coming back
                    // when the user presses back.
                    finish();
                }
            });

        } else {
            tv4.setText("Transaction Failed ,please pay through cash");
            tv4.setTextColor(getResources().getColor(R.color.red));
            // The smaller text size makes room for the longer failure message that asks for cash
            // payment.
            tv4.setTextSize(12);
            stat="Cancel";
            imgright.setImageResource(R.drawable.erroricon);
            btnreturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On failure no new screen starts; finishing returns to the activity below in
                    // the back stack.
                    finish();
                }
            });

        }

        // Called after stat is chosen in either branch, since getParams reads stat when the
        // request is sent.
        Paymentservice();

    }

    private void Paymentservice() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.paymenturl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // If the "response" key is missing, the exception is only printed and
                            // no toast is shown.
                            String str = jsonObject.getString("response");
                            if (str.equalsIgnoreCase("Success")) {

                                Toast.makeText(context, "Transaction Succcessful", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(context, "Transaction Failed", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // The progress display is dismissed only on a network error.
                        ShareData.progressDismish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();


                params.put("email", mail);
                params.put("order_id", ord);
                params.put("status", stat);
                params.put("type", typ);
                // Passes the caller's mode as given; a missing "modes" extra leaves it null in the
                // map.
                params.put("payment_mode", mode);
                return params;
            }
        };
        // A fresh queue per call; caching is turned off so that each report goes to the server.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);


    }

}
