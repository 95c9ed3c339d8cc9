/*
 * Shows the fare summary for one booking and lets the rider pay by cash, card or Paytm. onCreate
 * reads the booking id from the launching intent and fetches the fare through Retrofit into the
 * str* fields. The fare-detail dialog, the card path and the Paytm path all read those fields
 * later, so they depend on that asynchronous fetch having returned. The chosen payment type is
 * kept in shared preferences under "paytype_key" and read again when Continue is pressed. Paytm
 * runs as a checksum request, then the SDK transaction, then a server update in paymentservice on
 * success, while a "provider" broadcast registered in onResume moves the screen to Feedback.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.prilelix.wheelsnwing.wheelsglobal.Api;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.Webviewpaymentact;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FinalPayment extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    RadioButton rdcard,rdpaytm,rdcash;
    ImageView iv;
    RadioGroup rg;
    TextView ptxt,dtxt;
    String mail_Id;
    LinearLayout faredetail,paymentcashpending,paymentcashsuccess;
    Context context;
    /**
     * Fare values copied from the first entry of the fetch response; they stay null until
     * fetchdetails succeeds and are read by the fare dialog and the Continue handler.
     */
    String strtotal,strsubtotal,strwaitcharge,strtripfare;
    /**
     * Set from strtotal only when the Paytm branch of Continue runs.
     */
    String amt;
    TextView totaltxt;
    /**
     * Created once and reused across resumes; a non-null value is how onResume knows the receiver
     * is already registered.
     */
    private BroadcastReceiver mReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens only while mReceiver is null, so repeated pause and resume cycles
        // never register a second receiver; it stays registered until onDestroy.
        if(mReceiver == null){
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Payment Successfully
                    Toast.makeText(context, "Payment Done Through cash", Toast.LENGTH_SHORT).show();
                    // Any broadcast with action "provider" is treated as the cash payment being
                    // done: it opens Feedback and closes this screen.
                    Intent intents=new Intent(context,Feedback.class);
                    startActivity(intents);
                    finish();
                }
            };
            // Set an intent filter
            IntentFilter intentFilter = new IntentFilter("provider");
            // Register the broadcast receiver
            registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so it is called only if onResume created one.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_payment);
        context=this;
        // This preferences file supplies the stored image, the login email, the "mainhokingkey"
        // flag and the payment type used throughout this screen.
        sharedPreferences=getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        rdcard=(RadioButton)findViewById(R.id.rdcard);
        rdpaytm=(RadioButton)findViewById(R.id.rdpaytm);
        rdcash=(RadioButton)findViewById(R.id.rdcash);
        iv=(ImageView)findViewById(R.id.iv);
        rg=(RadioGroup)findViewById(R.id.rg);
        ptxt=(TextView)findViewById(R.id.sdate);
        dtxt=(TextView)findViewById(R.id.edate);
        faredetail=(LinearLayout)findViewById(R.id.faredetail);
        paymentcashpending=(LinearLayout)findViewById(R.id.paymentpending);
        paymentcashsuccess=(LinearLayout)findViewById(R.id.paymentsuccessdone);
        totaltxt=(TextView)findViewById(R.id.totaltxt);
        String bp=sharedPreferences.getString("bitmapkey","");
        // Decode errors are caught inside StringToBitMap, so a missing or malformed stored image
        // cannot stop onCreate.
        StringToBitMap(bp);
        final String paymentmodecas=sharedPreferences.getString("mainhokingkey","");
        mail_Id = sharedPreferences.getString("loginemailkey","");

        // Any non-empty value under "mainhokingkey" hides the pending panel and shows the success
        // panel instead.
        if (!paymentmodecas.equals("")){
            paymentcashpending.setVisibility(View.GONE);
            paymentcashsuccess.setVisibility(View.VISIBLE);

        }
        // getStringExtra returns null when the extra is absent; this value is used as the fetch
        // key and as the order id for both card and Paytm.
        final String bookingID=getIntent().getStringExtra("booking_id");
        File file = new File("/mnt/sdcard/Download/TeleSensors.png");
        // Removes a file left at this fixed storage path, if present; the result of delete is
        // ignored.
        if (file.exists()) {
            file.delete();
        }
        // Asynchronous; the fare fields and labels are filled only when its callback runs.
        fetchdetails(bookingID);

        faredetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to show until the fare has been fetched.
                if (strwaitcharge == null) return;
                final Dialog pickup_Info = new Dialog(FinalPayment.this.context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.faredetaildialog);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = pickup_Info.getWindow();
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                pickup_Info.show();
                // ColorDrawable(0) is fully transparent, so only the dialog layout's own
                // background is drawn.
                pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(0));                pickup_Info.setCancelable(true);
                TextView tripfare=(TextView)pickup_Info.findViewById(R.id.tripfare);
                TextView waittime=(TextView)pickup_Info.findViewById(R.id.waittime);
                TextView subtotal=(TextView)pickup_Info.findViewById(R.id.subtotal);
                TextView total=(TextView)pickup_Info.findViewById(R.id.distance);
                LinearLayout waittimelayout=(LinearLayout)pickup_Info.findViewById(R.id.waittime_layout);

                tripfare.setText(strtripfare);
                // A wait charge of exactly "No" hides the wait-time row; any other text is shown
                // as it arrives.
                if (strwaitcharge.equals("No")){
                    waittimelayout.setVisibility(View.GONE);
                }else {
                    waittimelayout.setVisibility(View.VISIBLE);
                    waittime.setText(strwaitcharge);
                }
                subtotal.setText(strsubtotal);
                total.setText("₹ "+strtotal);
            }
        });

        // Restores the last payment type and rewrites it in canonical case; anything other than
        // Card or Paytm, including nothing stored, becomes Cash, so after this block paytype_key
        // always holds one of the three values.
        if (sharedPreferences.getString("paytype_key", "")
                .equalsIgnoreCase("Card")) {
            sharedPreferences.edit()
                    .putString("paytype_key", "Card").commit();
            rdcard.setChecked(true);
            rdcash.setChecked(false);
            rdpaytm.setChecked(false);
        } else if(sharedPreferences.getString("paytype_key", "")
                .equalsIgnoreCase("Paytm")){
            sharedPreferences.edit()
                    .putString("paytype_key", "Paytm").commit();
            rdcard.setChecked(false);
            rdcash.setChecked(false);
            rdpaytm.setChecked(true);
        }else{
            sharedPreferences.edit().putString("paytype_key", "Cash").commit();
            rdcard.setChecked(false);
            rdcash.setChecked(true);
            rdpaytm.setChecked(false);
        }

        // Attached after the initial setChecked calls, so restoring the selection does not trigger
        // a write; each later change stores the type of whichever button is checked.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rdcash.isChecked()){
                    sharedPreferences.edit().putString("paytype_key", "Cash").commit();
                }else if (rdcard.isChecked()){
                    sharedPreferences.edit().putString("paytype_key", "Card").commit();
                }else if (rdpaytm.isChecked()){
                    sharedPreferences.edit().putString("paytype_key", "Paytm").commit();
                }
            }
        });
        System.out.println("paytype"+sharedPreferences.getString("paytype_key", ""));
        // Continue acts on the stored type rather than the buttons; the checks are separate ifs,
        // but only one can match because the stored value is exactly one of Cash, Paytm or Card.
        findViewById(R.id.cntinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("paytype" + sharedPreferences.getString("paytype_key", ""));
                if (sharedPreferences.getString("paytype_key", "").equalsIgnoreCase("Cash")) {
                    // Cash only shows a message here; the screen moves on when the "provider"
                    // broadcast arrives.
                    Toast.makeText(context, "You have selected cash mode wait for Driver Acceptance", Toast.LENGTH_SHORT).show();
                }if (sharedPreferences.getString("paytype_key", "").equalsIgnoreCase("Paytm")) {
                String order = bookingID;
                amt=strtotal;
                // Uses the booking id as the order id and the fetched total as the amount, so it
                // relies on fetchdetails having completed.
                serivechecksum(order,mail_Id,amt);
                }
                if (sharedPreferences.getString("paytype_key", "").equalsIgnoreCase("Card")) {
                    // Card payment is handed to Webviewpaymentact entirely through extras: order,
                    // amount, currency, email and the server endpoints for the response handler
                    // and the RSA key.
                    String order = bookingID;
                    String type = "cab";
                    String access = "YOUR_ACCESS_CODE";
                    String merchant = "YOUR_MERCHANT_ID";
                    String currenc = "INR";
                    // Redirect and cancel point at the same handler, so that page receives both
                    // outcomes.
                    String redirect = ShareData.SERVER + "services/android_cc/ccavResponseHandler.php";
                    String cancel = ShareData.SERVER + "services/android_cc/ccavResponseHandler.php";
                    String respone = ShareData.SERVER + "services/android_cc/GetRSA.php";
                    String mail = mail_Id;
                    String tcost =strtotal;
                    Intent intent = new Intent(FinalPayment.this, Webviewpaymentact.class);
                    intent.putExtra("maili", mail);
                    intent.putExtra("orderi", "1");
                    intent.putExtra("type", type);
                    intent.putExtra("modes", "Card");
                    intent.putExtra("access_code", access);
                    intent.putExtra("merchant_id", merchant);
                    intent.putExtra("order_id", order);
                    intent.putExtra("currency", currenc);
                    intent.putExtra("amount", tcost);
                    intent.putExtra("redirect_url", redirect);
                    intent.putExtra("cancel_url", cancel);
                    intent.putExtra("rsa_key_url", respone);
                    intent.putExtra("mail_id", mail);
                    startActivity(intent);
                }
                if (sharedPreferences.getString("paytype_key", "").equalsIgnoreCase("Card")) {
                    // Clears the stored booking id right after the card screen is started, not
                    // after the payment result comes back.
                    sharedPreferences.edit().putString(ShareData.BOOKINGID, "").commit();
                }
            }
        });
    }

    /**
     * Posts the order parameters to the server to get a checksum, then builds a PaytmOrder from
     * the same values plus that checksum and starts a production transaction. getParams and
     * paramMap carry identical keys and values, so the order given to the SDK matches what the
     * checksum was generated for; changing one map without the other would break that match. The
     * progress indicator shown here is dismissed in both the success and error listeners.
     */
    private void serivechecksum(final String res, final String mail_Id, final String amt) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.SERVER + "services/paytm/generateChecksum.php",
            new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // org.json getString throws JSONException when CHECKSUMHASH is absent,
                            // which lands in the catch below and starts no payment.
                            String checksum = jsonObject.getString("CHECKSUMHASH");
                            if (checksum != null) {
                                PaytmPGService Service = PaytmPGService.getProductionService();

                                // now call paytm service here
                                //below parameter map is required to construct PaytmOrder object
                                Map<String, String> paramMap = new HashMap<String, String>();
                                paramMap.put("MID", "YOUR_PAYTM_MID");
                                paramMap.put("ORDER_ID",res);
                                paramMap.put("CUST_ID", "CUST4");
                                paramMap.put("INDUSTRY_TYPE_ID", "Retail109");
                                paramMap.put("CHANNEL_ID", "WAP");
                                paramMap.put("TXN_AMOUNT", amt);
                                paramMap.put("WEBSITE", "WHEANDWAP");
                                paramMap.put("CALLBACK_URL", "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp");
                                paramMap.put("CHECKSUMHASH",checksum);

                                // The order is initialized and started inside the response
                                // callback, so the SDK only ever sees a checksum the server
                                // actually returned.
                                PaytmOrder Order = new PaytmOrder(paramMap);
                                Service.initialize(Order, null);
                                Service.startPaymentTransaction(FinalPayment.this.context, true, true,
                                        new PaytmPaymentTransactionCallback() {
                                            @Override
                                            public void onTransactionResponse(Bundle inResponse) {
                                                // Only the status "TXN_SUCCESS" counts as paid, and
                                                // then paymentservice records it on the server; any
                                                // other status shows a failure dialog that can be
                                                // closed only by its button.
                                                if (inResponse.getString("STATUS").equals("TXN_SUCCESS")) {
                                                    paymentservice(res);
                                                } else {
                                                    final Dialog dialogGetCodeViaCall = new Dialog(FinalPayment.this);
                                                    dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialogGetCodeViaCall.setContentView(R.layout.txtfaileddialog);
                                                    dialogGetCodeViaCall.show();
                                                    dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                    dialogGetCodeViaCall.setCancelable(false);
                                                    dialogGetCodeViaCall.findViewById(R.id.btncontinue).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialogGetCodeViaCall.dismiss();
                                                        }
                                                    });
                                                }
                                                // The whole SDK response bundle is logged whatever
                                                // the status.
                                                Log.d("LOG", "Payment Transaction : " + inResponse);
                                            }

                                            @Override
                                            public void networkNotAvailable() {

                                            }

                                            @Override
                                            public void clientAuthenticationFailed(String s) {

                                            }

                                            @Override
                                            public void someUIErrorOccurred(String s) {

                                            }

                                            @Override
                                            public void onErrorLoadingWebPage(int i, String s, String s1) {

                                            }

                                            @Override
                                            public void onBackPressedCancelTransaction() {

                                            }

                                            @Override
                                            public void onTransactionCancel(String s, Bundle response) {
                                                // Cancellation only informs the user; paytype_key
                                                // stays Paytm, so pressing Continue again restarts
                                                // the Paytm flow.
                                                Log.d("LOG", "Payment Transaction Failed " + s);
                                                Toast.makeText(FinalPayment.this.context, "Payment Transaction Failed, Pay Through Cash", Toast.LENGTH_LONG).show();

                                            }

                                        });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or server error only dismisses the progress indicator, with no
                        // message shown.
                        ShareData.progressDismish();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("MID", "YOUR_PAYTM_MID");
                        params.put("ORDER_ID",res);
                        params.put("CUST_ID", "CUST4");
                        params.put("INDUSTRY_TYPE_ID", "Retail109");
                        params.put("CHANNEL_ID", "WAP");
                        params.put("TXN_AMOUNT", amt);
                        params.put("WEBSITE", "WHEANDWAP");
                        params.put("CALLBACK_URL", "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp");
                        return params;
                    }
                };

                // A new Volley queue is created for each call rather than shared.
                RequestQueue requestQueue = Volley.newRequestQueue(context);
                // Turns off Volley's response cache for this request so each attempt reaches the
                // server.
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
            }

            /**
             * Reports a successful Paytm payment for the order to ShareData.paymenturl. A
             * "Success" reply, matched case-insensitively, shows a confirmation dialog whose OK
             * button opens Feedback and closes this screen; any other reply shows a toast and
             * leaves the user here.
             */
            private void paymentservice(final String res) {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.paymenturl,
                            new Response.Listener<String>() {

                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getString("response").equalsIgnoreCase("Success")) {
                                            // The dialog cannot be cancelled, so leaving it always
                                            // goes through the OK handler and on to Feedback.
                                            final Dialog dialogGetCodeViaCall = new Dialog(FinalPayment.this);
                                            dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            dialogGetCodeViaCall.setContentView(R.layout.all_documents);
                                            dialogGetCodeViaCall.show();
                                            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                            dialogGetCodeViaCall.setCancelable(false);
                                            dialogGetCodeViaCall.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialogGetCodeViaCall.dismiss();
                                                    Toast.makeText(context, "Transaction Successful", Toast.LENGTH_SHORT).show();
                                                    Intent i = new Intent(FinalPayment.this, Feedback.class);
                                                    startActivity(i);
                                                    finish();
                                                }
                                            });

                                        } else {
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
                                ShareData.progressDismish();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("email", mail_Id);
                        params.put("order_id", res);
                        // Status is fixed to Success because this request is sent only after the
                        // SDK reported TXN_SUCCESS.
                        params.put("status", "Success");
                        params.put("type", "cab");
                        params.put("payment_mode", "Paytm");
                        return params;
                    }
                };

                RequestQueue requestQueue = Volley.newRequestQueue(context);
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);

            }

    /**
     * Loads the fare for one booking through Retrofit and copies the first result entry into the
     * str* fields and the pickup, drop-off and total labels. Progress is dismissed on both success
     * and failure, and a failure leaves every field and label untouched.
     */
    private void fetchdetails(String bookingid) {

        ShareData.progressShow(this);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.SECONDS)
                .readTimeout(30000, TimeUnit.SECONDS)
                .build();
        // Retrofit requires the base URL to end with "/", which the appended "cab_services/"
        // supplies.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(ShareData.SERVER + "cab_services/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        Api apiInterface=retrofit.create(Api.class);

        Call<PaymentDetailFetch> call=apiInterface.getpaymentdetail(bookingid);
        call.enqueue(new retrofit2.Callback<PaymentDetailFetch>() {
            @Override
            public void onResponse(Call<PaymentDetailFetch> call, retrofit2.Response<PaymentDetailFetch> response) {
                ShareData.progressDismish();
                // A null body, a null list or an empty list returns early, so get(0) below cannot
                // throw and the fare fields stay null.
                if(response.body()==null || response.body().getResponse()==null || response.body().getResponse().isEmpty()) return;
                List<PaymentDetailgettersetter> paymentdetailget=new ArrayList<>();
                paymentdetailget=response.body().getResponse();
                // Only the first entry is read; any further entries are ignored.
                String pickup=paymentdetailget.get(0).getPickup();
                String destination=paymentdetailget.get(0).getDropoff();
                strtotal=paymentdetailget.get(0).getTotal();
                strsubtotal= String.valueOf(paymentdetailget.get(0).getSubTotal());
                strwaitcharge=paymentdetailget.get(0).getWaitCharges();
                strtripfare= String.valueOf(paymentdetailget.get(0).getTripFare());
                ptxt.setText(pickup);
                dtxt.setText(destination);
                // The total label gets the rupee sign prefix, the same format the fare dialog uses
                // for its total.
                totaltxt.setText("₹ "+strtotal);

            }

            @Override
            public void onFailure(Call<PaymentDetailFetch> call, Throwable t) {
                ShareData.progressDismish();
            }
        });
    }
    /**
     * Decodes a Base64 string to a bitmap, shows it in iv and returns it. Invalid Base64 throws
     * IllegalArgumentException, which is caught and gives null without touching iv; bytes that
     * decode but are not an image make decodeByteArray return null, which clears iv.
     */
    private Bitmap StringToBitMap(String encodedString) {
        Bitmap bitmap = null;
        try {
            byte [] encodeByte=Base64.decode(encodedString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            iv.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.getMessage();
            bitmap = null;
        }
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // After the normal back handling, System.exit(0) ends the whole app process, not just this
        // screen.
        System.exit(0);
    }
}
