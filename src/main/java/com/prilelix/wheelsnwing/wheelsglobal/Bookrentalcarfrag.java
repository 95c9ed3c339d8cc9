/*
 * Builds the price breakdown from values held in ShareData and sums the chargeable lines into
 * amount. That one string is used both on screen and in the booking request, so the amount sent
 * matches the shown total. delivery() decides from the two flags whether this is delivery or
 * pickup, and that choice drives both the location line and the address parameter. Paying posts
 * the booking, and only a returned order id leads on to WebViewActivity. The volley queue is
 * created on the first pay press and stopped in onDestroy.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.WebViewActivity;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Self-drive booking summary: the car, dates, pickup location or delivery address, and the price
 * and tax lines the car list left in ShareData. "addresscomp" is the "address" marker or, after the
 * delivery-address step (loc_flag "custom"), the address. Delivery leads to Show_Paid_Address; pay
 * books the car and opens the card payment page.
 */
public class Bookrentalcarfrag extends AppCompatActivity {
    /**
     * addresscomp, con_flag and loc_flag come unchanged from the launching intent, and con_flag is
     * only passed on; amount is set once in onCreate.
     */
    String addresscomp, con_flag, loc_flag, amount;
    SharedPreferences sharedPreferences;
    Context context;
    /**
     * Kept in a field so onDestroy can stop it and later pay presses reuse it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookrentalcarfrag);
        context = this;
        sharedPreferences = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        Intent intent = getIntent();
        addresscomp = intent.getStringExtra("addresscomp");
        con_flag = intent.getStringExtra("con_flag");
        loc_flag = intent.getStringExtra("loc_flag");

        // When the image cannot be loaded, the honda drawable is shown.
        Glide.with(this).load(ShareData.getimage()).error(R.drawable.honda).into((ImageView) findViewById(R.id.car_image));
        ((TextView) findViewById(R.id.carname)).setText(ShareData.getcarname() + " " + ShareData.getmodel());
        ((TextView) findViewById(R.id.pickupdate)).setText("Pickup: " + ShareData.getstartdate() + " " + ShareData.getstarttime());
        ((TextView) findViewById(R.id.dropdate)).setText("Drop: " + ShareData.getenddate() + " " + ShareData.getendtime());
        ((TextView) findViewById(R.id.location)).setText(delivery() ? "Delivery to: " + addresscomp : "Pickup at: " + ShareData.getpriceflag());
        line(R.id.regularprice, "Regular Days Prices" + days(ShareData.getWeekday()), ShareData.getWeekprice());
        line(R.id.premiumprice, "Premium Days Prices" + days(ShareData.getWeekendday()), ShareData.getWeekendprice());
        line(R.id.cgst, "CGST", ShareData.getCgstself());
        line(R.id.sgst, "SGST", ShareData.getSgstself());
        line(R.id.ugst, "UGST", ShareData.getUgstself());
        line(R.id.pickupprice, "Pickup charge", ShareData.getpricepickup());
        line(R.id.ldw, "Loss damage waiver", ShareData.getldw());
        // A missing or zero charge hides its row but counts as 0 in the sum that follows. For
        // example, total 1200.5, pickup 300, no waiver and deposit 2000 give 3500.5. The #.##
        // pattern drops trailing zeros, so 3500.0 shows as 3500.
        line(R.id.deposit, "Refundable deposit", ShareData.getrefunsecurity());
        // the car's total (rent and taxes) plus the charges above it
        amount = new DecimalFormat("#.##").format(number(ShareData.gettotal()) + number(ShareData.getpricepickup())
                + number(ShareData.getldw()) + number(ShareData.getrefunsecurity()));
        ((TextView) findViewById(R.id.totalprice)).setText("Total: ₹ " + amount);

        findViewById(R.id.delivery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, Show_Paid_Address.class);
                // The address marker makes the next screen start with no typed address; both flags
                // are passed on unchanged.
                i.putExtra("addresscomp", "address");
                i.putExtra("con_flag", con_flag);
                i.putExtra("loc_flag", loc_flag);
                startActivity(i);
            }
        });
        findViewById(R.id.paynow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bookselfcar();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting in it are not run
        // after the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private boolean delivery() {
        // Returns true only when loc_flag is custom and addresscomp is something other than the
        // address marker, both compared without case. Any other loc_flag means pickup, whatever
        // addresscomp holds.
        return "custom".equalsIgnoreCase(loc_flag) && !"address".equalsIgnoreCase(addresscomp);
    }

    private String days(String names) {
        // Both no value and the text null give an empty suffix; otherwise the names are wrapped,
        // for example Sat,Sun gives " (@Sat,Sun)".
        return names == null || names.equals("null") ? "" : " (@" + names + ")";
    }

    private double number(String value) {
        try {
            // Null, empty or non-numeric text such as abc counts as 0, so one bad field cannot
            // break the total.
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private void line(int id, String label, String value) {
        TextView textView = (TextView) findViewById(id);
        // A zero or unreadable value hides the row; a shown row prints the raw string, not the
        // parsed number.
        if (number(value) == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label + ": ₹ " + value);
        }
    }

    private void Bookselfcar() {
        // Read at press time, so the current login is what gets booked and passed to the payment
        // page.
        final String mailId = sharedPreferences.getString("loginemailkey", "");
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.selfdrive_book_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            // The reply must be a JSON object with Order_id. A missing key falls
                            // into the catch, and Failure in any letter case means the car was not
                            // booked.
                            String order_id = new JSONObject(response).getString("Order_id");
                            if (!order_id.equalsIgnoreCase("Failure")) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                // These are the extras WebViewActivity reads for payment and for
                                // its result screen; the order id goes under both orderi and
                                // order_id.
                                intent.putExtra("maili", mailId);
                                intent.putExtra("orderi", order_id);
                                intent.putExtra("type", "selfdrive");
                                intent.putExtra("access_code", "YOUR_CCAVENUE_ACCESS_CODE");
                                intent.putExtra("merchant_id", "YOUR_CCAVENUE_MERCHANT_ID");
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("currency", "INR");
                                intent.putExtra("amount", amount);
                                intent.putExtra("redirect_url", ShareData.SERVER + "services/android_cc/ccavResponseHandler.php");
                                intent.putExtra("cancel_url", ShareData.SERVER + "services/android_cc/ccavResponseHandler.php");
                                intent.putExtra("rsa_key_url", ShareData.SERVER + "services/android_cc/GetRSA.php");
                                startActivity(intent);
                                // Finishing takes this summary off the back stack behind the
                                // payment page.
                                finish();
                            } else {
                                Toast.makeText(context, "This car can no longer be booked, please search again", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Booking failed, please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                Toast.makeText(context, "Booking failed, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("cid", sharedPreferences.getString("customerkey", ""));
                params.put("email", mailId);
                params.put("token", ShareData.gettoken());
                params.put("loc_id", ShareData.getlocId());
                // The typed address is sent only in delivery mode; otherwise the literal text null
                // is sent.
                params.put("address", delivery() ? addresscomp : "null");
                // The same string shown on the total line.
                params.put("amount", amount);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
