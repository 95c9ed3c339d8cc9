/*
 * Collects the pickup address for a chauffeur booking, stores it in shared preferences and starts
 * payment for the order. When the host intent's "address" extra holds a stored address, the form
 * is prefilled from it. Submit validates the fields, writes each one under its own preference key,
 * then posts a booking whose fare, car and date values come from ShareData. A returned order id
 * opens WebViewActivity for payment. A second path posts the booking, fetches a checksum and hands
 * the order to the Paytm SDK, while the geocoding tasks download JSON and keep one formatted
 * address.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.CountrylistAdapter;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.WebViewActivity;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields carry state between the form, its listeners and the request callbacks: submit sets
 * description and strstate, and the booking requests read them later from getParams on the request
 * thread.
 */
public class MyAddress_Chauffeur extends Fragment {
    EditText flat, street, city, landmark, locality,des, state;
    Button submit, cancel;
    /**
     * Space-joined summary of the address, saved under "completeadd_key" on a valid submit.
     */
    String addresscomplete;
    String address, description;
    Context context;
    CountrylistAdapter countrylistadapter;
    Spinner spinnercountrylist, statespinner;
    /**
     * Filled by the response of countryfetch and shared with countrylistadapter, so a spinner
     * position indexes this list directly.
     */
    List<String> countrylist = new ArrayList<String>();
    /**
     * Holds the state names for statespinner, and its order decides which name each spinner
     * position maps to.
     */
    List<String> spinner_startTime_list = new ArrayList<String>();
    /**
     * strstate comes from the state spinner, or from the state text field when the literal "null"
     * marks that the prefilled text field is in use.
     */
    String strcountry, strstate;
    SharedPreferences sharedPreferences;
    /**
     * Read once from preferences in onCreateView and sent with both booking requests; a missing
     * key gives an empty string.
     */
    String mailId, mobile;
    LocationManager locationManager;
    /**
     * Written only by ParserTask.onPostExecute and holds the last formatted address it saw.
     */
    String googleaddress;
    Double lat, longi;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_new_addresschauffuer, container, false);
        context = getActivity();
        // The request is sent before countrylistadapter is created below, but Volley delivers its
        // response on the main thread after onCreateView has returned, so the adapter exists by
        // the time onResponse calls notifyDataSetChanged.
        countryfetch();
        // The literal values "address" and "null" mean there is no stored address to prefill.
        address = getActivity().getIntent().getStringExtra("address");
        spinnercountrylist = (Spinner) view.findViewById(R.id.spincountrylist);
        flat = (EditText) view.findViewById(R.id.flatno);
        landmark = (EditText) view.findViewById(R.id.landmark);
        city = (EditText) view.findViewById(R.id.cityname);
        street = (EditText) view.findViewById(R.id.streetname);
        state = (EditText) view.findViewById(R.id.statename);
        locality = (EditText) view.findViewById(R.id.locality);
        cancel = (Button) view.findViewById(R.id.cancle);
        submit = (Button) view.findViewById(R.id.submint);
        des = (EditText)view.findViewById(R.id.des);
        statespinner = (Spinner) view.findViewById(R.id.statespinner);
        sharedPreferences = getActivity().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        mailId = sharedPreferences.getString("loginemailkey", "");
        mobile = sharedPreferences.getString("mobile_number_key", "");
        spinnercountrylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The adapter is built over countrylist, so the selected position is also an index
                // into that list.
                strcountry = countrylist.get(position);
                Log.e("country", strcountry);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        // The adapter wraps the same list object that countryfetch appends to, which is why
        // notifyDataSetChanged there is enough to show new countries.
        countrylistadapter = new CountrylistAdapter(context, countrylist);
        spinnercountrylist.setAdapter(countrylistadapter);


        // A stored address is passed as "@"-separated parts: flat, street, locality, landmark, city, state
        if (!address.equalsIgnoreCase("address") && !address.equalsIgnoreCase("null")) {
            try {
                // For example, "12@MG Road@Indiranagar@Near park@Bengaluru@Karnataka" gives six
                // parts, in order flat, street, locality, landmark, city and state. split drops
                // trailing empty strings, so "12@@@@@" yields only one part. Every part is read
                // before any setText, so any input with fewer than six parts throws at that point
                // and leaves all the fields empty.
                String[] parts = address.split("@");
                String part1 = parts[0];
                String part2 = parts[1];
                String part3 = parts[2];
                String part4 = parts[3];
                String part5 = parts[4];
                String part6 = parts[5];
                flat.setText(part1);
                street.setText(part2);
                locality.setText(part3);
                landmark.setText(part4);
                city.setText(part5);
                // With a prefilled address, the state comes from the editable text field, not the
                // spinner. Setting strstate to "null" makes submit read that text field.
                statespinner.setVisibility(View.GONE);
                state.setVisibility(View.VISIBLE);
                strstate = "null";
                state.setText(part6);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity leaves the flow without saving anything.
                getActivity().finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String house = flat.getText().toString();
                String sector = street.getText().toString();
                String loc = locality.getText().toString();
                String land = landmark.getText().toString();
                String citystr = city.getText().toString();
                // An empty instruction box is sent to the server as the literal text "Null", never
                // as an empty string.
                if (des.getText().toString().equals("")) {
                    description = "Null";
                } else {
                    description = des.getText().toString();
                }

                // When the marker is "null" or the value is empty, the typed state text is used. A
                // spinner choice is kept as it is.
                if (strstate.equals("")||strstate.equalsIgnoreCase("null")) {
                    strstate = state.getText().toString();
                }
                // The connectivity check comes before field validation, so when offline no field
                // errors are shown, only the dialog.
                if (ConnectivityReceiver.isConnected()) {

                    // Flat, locality, city and state are required and are checked in that order,
                    // and only the first empty one gets an error. Street and landmark may be
                    // empty.
                    if (!house.equals("")) {
                        if (!loc.equals("")) {
                            if (!citystr.equals("")) {
                                if (!strstate.equals("")) {
                                    // For example, flat "12", street "", locality "Indiranagar",
                                    // landmark "", city "Bengaluru" and state "Karnataka" give "12
                                    // Indiranagar  Bengaluru Karnataka", where each empty optional
                                    // part leaves a double space.
                                    addresscomplete = house + " " + sector + " " + loc + " " + land + " " + citystr + " " + strstate;
                                    // Each commit writes synchronously before BookChauffeur_car is
                                    // called, and its getParams reads these same keys back to
                                    // build the request.
                                    sharedPreferences.edit().putString("completeadd_key", addresscomplete).commit();
                                    sharedPreferences.edit().putString("flat_key", house).commit();
                                    sharedPreferences.edit().putString("street_key", sector).commit();
                                    sharedPreferences.edit().putString("locality_key", loc).commit();
                                    sharedPreferences.edit().putString("landmark_key", land).commit();
                                    sharedPreferences.edit().putString("city_key", citystr).commit();
                                    sharedPreferences.edit().putString("state_key", strstate).commit();
                                    // The booking goes straight to the order request, not through
                                    // the payment-option sheet.
                                    BookChauffeur_car();
                                } else {
                                    state.setError("Enter state");
                                }
                            } else {
                                city.setError("Enter City");
                            }
                        } else {
                            locality.setError("Enter locality ");
                        }
                    } else {
                        flat.setError("Enter House/Flat no.");
                    }

                } else {
                    // A title-less dialog sized to the full window width tells the user there is
                    // no connection.
                    final Dialog connectioninfo = new Dialog(context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    // The dialog cannot be dismissed by back or an outside tap, so the retry
                    // button is the only way to close it. That button only closes the dialog; the
                    // user must press submit again.
                    connectioninfo.setCancelable(false);

                    View bt_retry = connectioninfo.findViewById(R.id.retry);
                    bt_retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            connectioninfo.dismiss();
                        }

                    });

                }
            }
        });
        // The insertion order matters because the listener below maps a spinner position back to a
        // name by index.
        spinner_startTime_list.add("Andhra Pradesh");
        spinner_startTime_list.add("Andaman & Nicobar");
        spinner_startTime_list.add("Arunachal Pradesh");
        spinner_startTime_list.add("Assam");
        spinner_startTime_list.add("Bihar");
        spinner_startTime_list.add("Chandigarh");
        spinner_startTime_list.add("Chhattisgarh");
        spinner_startTime_list.add("Dadra and Nagar Haveli");
        spinner_startTime_list.add("Daman & Diu");
        spinner_startTime_list.add("Delhi");
        spinner_startTime_list.add("Goa");
        spinner_startTime_list.add("Gujarat");
        spinner_startTime_list.add("Haryana");
        spinner_startTime_list.add("Himachal Pradesh");
        spinner_startTime_list.add("Jammu & Kashmir");
        spinner_startTime_list.add("Jharkhand");
        spinner_startTime_list.add("Karnataka");
        spinner_startTime_list.add("Kerala");
        spinner_startTime_list.add("Lakshadweep");
        spinner_startTime_list.add("Madhya Pradesh");
        spinner_startTime_list.add("Maharashtra");
        spinner_startTime_list.add("Manipur");
        spinner_startTime_list.add("Meghalaya");
        spinner_startTime_list.add("Mizoram");
        spinner_startTime_list.add("Nagaland");
        spinner_startTime_list.add("Odisha");
        spinner_startTime_list.add("Punjab");
        spinner_startTime_list.add("Puducherry");
        spinner_startTime_list.add("Rajasthan");
        spinner_startTime_list.add("Sikkim");
        spinner_startTime_list.add("Tamil Nadu");
        spinner_startTime_list.add("Tripura");
        spinner_startTime_list.add("Uttarakhand");
        spinner_startTime_list.add("Uttar Pradesh");
        spinner_startTime_list.add("West Bengal");
        statespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // This overwrites any earlier value of strstate, including the "null" marker, if
                // the spinner fires a selection.
                strstate = spinner_startTime_list.get(position);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        // The state spinner reuses the country adapter class over the state list. It stays visible
        // only when no stored address was prefilled.
        statespinner.setAdapter(new CountrylistAdapter(context, spinner_startTime_list));


        return view;
    }

    /**
     * Shows a bottom sheet with two payment choices. One runs the order request that opens the web
     * payment page, and the other runs the Paytm chain of servicecall_paytm followed by
     * serivechecksum. Each choice dismisses the sheet after starting its request.
     */
    private void paymentbuttomsheetdialog() {
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context);
        View sheetView = View.inflate(context, R.layout.paymentoption_dialog, null);
        sheetView.setBackground(null);
        mBottomSheetDialog.setContentView(sheetView);
        // After setContentView, the sheet view sits in a container inside the dialog's
        // CoordinatorLayout, which is why its parent's layout params can be cast this way.
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) ((View) sheetView.getParent()).getLayoutParams();
        params.getBehavior();
        ((View) sheetView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBottomSheetDialog.show();
        LinearLayout cancel = (LinearLayout) sheetView.findViewById(R.id.cancel);
        LinearLayout ll_ccavenue = (LinearLayout) sheetView.findViewById(R.id.ll_ccavenue);
        LinearLayout ll_paytm = (LinearLayout) sheetView.findViewById(R.id.ll_paytm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        ll_ccavenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookChauffeur_car();
                mBottomSheetDialog.dismiss();
            }
        });
        ll_paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicecall_paytm();
                mBottomSheetDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void countryfetch() {
        // Fetches the country names with a GET request and appends them to countrylist. On a
        // network error nothing happens and the country spinner stays empty.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ShareData.COUNTRY_List,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parse json object
                            JSONObject jsonobject = new JSONObject(response);
                            // The response must be an object with a "country" array of strings,
                            // and any other shape is caught as JSONException and only printed.
                            JSONArray res = jsonobject.getJSONArray("country");
                            for (int i = 0; i < res.length(); i++) {
                                // Names are appended, not replacing earlier entries, and the
                                // adapter is refreshed after each one.
                                countrylist.add(res.getString(i));
                                countrylistadapter.notifyDataSetChanged();
                                Log.e("array", String.valueOf(countrylist));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

        };
        // Each call builds its own request queue from the fragment's context.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    /**
     * Posts the booking to the self-car booking endpoint with the same address, fare and coupon
     * fields as BookChauffeur_car. On an order id other than "Failure" it continues to
     * serivechecksum. The progress indicator is shown here and closed on both success and error.
     */
    private void servicecall_paytm() {

        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ShareData.SERVER + "services/book_selfcar.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        ShareData.progressDismish();
                        try {
                            // Parse json object
                            JSONObject jsonobject = new JSONObject(response);
                            String res = jsonobject.getString("Order_id");
                            // The comparison ignores case, so "failure" also stops the chain, and
                            // a missing "Order_id" key throws JSONException, which is only
                            // printed.
                            if (!res.equalsIgnoreCase("Failure")) {
                                serivechecksum(res);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
                // The address values are read from preferences, not from the text fields, so they
                // are the ones saved by the last valid submit.
                Map<String, String> params = new HashMap<>();
                params.put("email", mailId);
                params.put("mobile", mobile);
                String city = ShareData.getlocationId();
                params.put("ServiceCityId", ShareData.getlocationId());
                String service = ShareData.getserviceid();
                params.put("ServiceTypeId", ShareData.getserviceid());
                String carid = ShareData.getcarID();
                params.put("VehicleModelId", ShareData.getcarID());
                String startdate_local = ShareData.getstartdate();
                params.put("PickupDate", ShareData.getstartdate());
                String starttime_local = ShareData.getstarttime();
                params.put("PickupTime", ShareData.getstarttime());
                // Putting the same key twice leaves a single "PickupTime" entry holding the same
                // value.
                params.put("PickupTime", ShareData.getstarttime());
                String carname = ShareData.getcarname();
                params.put("car_name", ShareData.getcarname());
                params.put("Instructions", description);
                String strflat = sharedPreferences.getString("flat_key", "");
                params.put("flat", sharedPreferences.getString("flat_key", ""));
                String strstreet = sharedPreferences.getString("street_key", "");
                params.put("street", sharedPreferences.getString("street_key", ""));
                String strlocality = sharedPreferences.getString("locality_key", "");
                params.put("locality", sharedPreferences.getString("locality_key", ""));
                String strlandmark = sharedPreferences.getString("landmark_key", "");
                params.put("landmark", sharedPreferences.getString("landmark_key", ""));
                String strcity = sharedPreferences.getString("city_key", "");
                params.put("city", sharedPreferences.getString("city_key", ""));
                String strstate = sharedPreferences.getString("state_key", "");
                params.put("state", sharedPreferences.getString("state_key", ""));
                params.put("PickupGoogleLocation", "Not Found");
                String basefareprice = ShareData.getbasefaree();
                params.put("package_amount", ShareData.getbasefaree());
                String percentage = ShareData.getpercentage();
                params.put("gst_percentage", ShareData.getpercentage());
                String cgsttax = ShareData.getcgst();
                params.put("cgst", ShareData.getcgst());
                String igsttax = ShareData.getigst();
                params.put("igst", ShareData.getigst());
                String ugsttax = ShareData.getugst();
                params.put("ugst", ShareData.getugst());
                String totalprice = ShareData.gettotalfare();
                params.put("total_price", ShareData.gettotalfare());


                // With a coupon stored, its code is sent with a fixed coupon price of "200". With
                // an empty one, code "Null" and price "0" are sent.
                if (!ShareData.getflagcoupon().equals("")) {
                    String couponcode = ShareData.getflagcoupon();
                    params.put("coupon_code", ShareData.getflagcoupon());
                    params.put("coupon_price", "200");
                } else {
                    params.put("coupon_code", "Null");
                    params.put("coupon_price", "0");

                }
                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // Caching is turned off so that each booking post reaches the server.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the server to sign the order parameters for res, then builds a PaytmOrder from the same
     * parameters plus the returned CHECKSUMHASH and starts the SDK transaction. The two parameter
     * maps must match field for field, because the checksum covers the values posted in getParams.
     */
    private void serivechecksum(final String res) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ShareData.SERVER + "services/paytm/generateChecksum.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            // Parse json object
                            JSONObject jsonobject = new JSONObject(response);
                            // getString throws when the key is absent, and the exception goes to
                            // the catch below, so the transaction starts only when the response
                            // carries a checksum.
                            String checksum = jsonobject.getString("CHECKSUMHASH");
                            if (checksum!=null) {
                                // use this when using for staging
                                PaytmPGService Service = PaytmPGService.getStagingService();
                                Map<String, String> paramMap = new HashMap<String, String>();
                                // these are mandatory parameters
                                paramMap.put("MID", "YOUR_PAYTM_MID"); //MID provided by paytm
                                // The order id is the one the booking response returned, and it is
                                // passed through unchanged to both the checksum request and the
                                // order.
                                paramMap.put("ORDER_ID", res);
                                paramMap.put("CUST_ID", "CUST4");
                                paramMap.put("INDUSTRY_TYPE_ID", "Retail");
                                paramMap.put("CHANNEL_ID", "WAP");
                                paramMap.put("TXN_AMOUNT", "1");
                                paramMap.put("WEBSITE", "APP_STAGING");//This is the staging value
                                paramMap.put("CALLBACK_URL", "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp");//This is the staging value

                                paramMap.put("CHECKSUMHASH", checksum);
                                PaytmOrder Order = new PaytmOrder(paramMap);
                                // The second argument is the optional client certificate, which is
                                // given as null here.
                                Service.initialize(Order, null);
                                // The two boolean flags are the SDK's options for showing the
                                // transaction UI. The callbacks below run as the payment proceeds.
                                Service.startPaymentTransaction(context, true, true,
                                        new PaytmPaymentTransactionCallback() {
                                            @Override
                                            public void someUIErrorOccurred(String inErrorMessage) {

                                            }

                                            @Override
                                            public void onTransactionResponse(Bundle inResponse) {
                                                // Response bundle contains the merchant response parameters.
                                                Log.d("LOG", "Payment Transaction : " + inResponse);
                                                Toast.makeText(context, "Payment Transaction response " + inResponse.toString(), Toast.LENGTH_LONG).show();


                                            }

                                            @Override
                                            public void networkNotAvailable() {
                                                // If network is not
                                                // available, then this
                                                // method gets called.
                                            }

                                            @Override
                                            public void clientAuthenticationFailed(String inErrorMessage) {
                                                // This method gets called if client authentication
                                                // failed.
                                            }

                                            @Override
                                            public void onErrorLoadingWebPage(int iniErrorCode,
                                                                              String inErrorMessage, String inFailingUrl) {

                                            }

                                            @Override
                                            public void onBackPressedCancelTransaction() {
                                            }

                                            @Override
                                            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                                                Log.d("LOG", "Payment Transaction Failed " + inErrorMessage);
                                                Toast.makeText(context, "Payment Transaction Failed ", Toast.LENGTH_LONG).show();
                                            }

                                        });
                    }
                        } catch (JSONException e){
                            e.printStackTrace();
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
                // These values must stay identical to paramMap in onResponse, or the checksum will
                // not match the order sent to the SDK.
                Map<String, String> params = new HashMap<>();
                params.put("MID", "YOUR_PAYTM_MID");
                params.put("ORDER_ID", res);
                params.put("CUST_ID", "CUST4");
                params.put("INDUSTRY_TYPE_ID", "Retail");
                params.put("CHANNEL_ID", "WAP");
                params.put("TXN_AMOUNT", "1");
                params.put("WEBSITE", "APP_STAGING");
                params.put("CALLBACK_URL", "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp");

                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }

    /**
     * Posts the chauffeur booking, built from the fare, car and date values in ShareData and the
     * saved address keys. When the response's "Order_id" is anything other than "Failure", it
     * opens WebViewActivity with the payment details and finishes the host activity.
     */
    private void BookChauffeur_car() {

        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ShareData.SERVER + "services/book_chauffer.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            // Parse json object
                            JSONObject jsonobject = new JSONObject(response);
                            String res = jsonobject.getString("Order_id");
                            // With the string "Failure" or a parse error, the form stays open
                            // after the progress indicator closes and no message is shown.
                            if (!res.equalsIgnoreCase("Failure")) {

                                String order_id = res;
                                String access_code = "YOUR_CCAVENUE_ACCESS_CODE";
                                String marchent_id = "YOUR_CCAVENUE_MERCHANT_ID";
                                String currency = "INR";
                                String redirect_url = ShareData.SERVER + "services/android_cc/ccavResponseHandler.php";
                                String cancel_url = ShareData.SERVER + "services/android_cc/ccavResponseHandler.php";
                                String rsa_url = ShareData.SERVER + "services/android_cc/GetRSA.php";
                                String mail = mailId;
                                String type = "chauffeur";
                                // String.valueOf(ShareData.gettotalfare()) turns a null total into
                                // the text "null" and passes any other value through unchanged.
                                String toltalfare = String.valueOf(ShareData.gettotalfare());
                                // The order id is passed under both "orderi" and "order_id", and
                                // the redirect and cancel pages are the same handler script.
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("maili", mail);
                                intent.putExtra("orderi", order_id);
                                intent.putExtra("type", type);
                                intent.putExtra("access_code", access_code);
                                intent.putExtra("merchant_id", marchent_id);
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("currency", currency);
                                intent.putExtra("amount", toltalfare);

                                intent.putExtra("redirect_url", redirect_url);
                                intent.putExtra("cancel_url", cancel_url);
                                intent.putExtra("rsa_key_url", rsa_url);

                                startActivity(intent);
                                // Finishing the host activity takes this form off the back stack
                                // once payment begins.
                                getActivity().finish();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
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
                // The address values come from the preference keys just written by submit, and
                // "PickupGoogleLocation" is always sent as "Not Found".
                Map<String, String> params = new HashMap<>();
                params.put("email", mailId);
                params.put("mobile", mobile);
                String city = ShareData.getlocationId();
                params.put("ServiceCityId", ShareData.getlocationId());
                String service = ShareData.getserviceid();
                params.put("ServiceTypeId", ShareData.getserviceid());
                String carid = ShareData.getcarID();
                params.put("VehicleModelId", ShareData.getcarID());
                String startdate_local = ShareData.getstartdate();
                params.put("PickupDate", ShareData.getstartdate());
                String starttime_local = ShareData.getstarttime();
                params.put("PickupTime", ShareData.getstarttime());

                String carname = ShareData.getcarname();
                params.put("car_name", ShareData.getcarname());
                params.put("Instructions", description);
                String strflat = sharedPreferences.getString("flat_key", "");
                params.put("flat", sharedPreferences.getString("flat_key", ""));
                String strstreet = sharedPreferences.getString("street_key", "");
                params.put("street", sharedPreferences.getString("street_key", ""));
                String strlocality = sharedPreferences.getString("locality_key", "");
                params.put("locality", sharedPreferences.getString("locality_key", ""));
                String strlandmark = sharedPreferences.getString("landmark_key", "");
                params.put("landmark", sharedPreferences.getString("landmark_key", ""));
                String strcity = sharedPreferences.getString("city_key", "");
                params.put("city", sharedPreferences.getString("city_key", ""));
                String strstate = sharedPreferences.getString("state_key", "");
                params.put("state", sharedPreferences.getString("state_key", ""));
                params.put("PickupGoogleLocation", "Not Found");
                String basefareprice = ShareData.getbasefaree();
                params.put("package_amount", ShareData.getbasefaree());
                String percentage = ShareData.getpercentage();
                params.put("gst_percentage", ShareData.getpercentage());
                String cgsttax = ShareData.getcgst();
                params.put("cgst", ShareData.getcgst());
                String igsttax = ShareData.getigst();
                params.put("igst", ShareData.getigst());
                String ugsttax = ShareData.getugst();
                params.put("ugst", ShareData.getugst());
                String totalprice = ShareData.gettotalfare();
                params.put("total_price", ShareData.gettotalfare());


                // The coupon rule here is the same as in servicecall_paytm: a stored code is sent
                // with price "200", and an empty one with "Null" and "0".
                if (!ShareData.getflagcoupon().equals("")) {
                    String couponcode = ShareData.getflagcoupon();
                    params.put("coupon_code", ShareData.getflagcoupon());
                    params.put("coupon_price", "200");
                } else {
                    params.put("coupon_code", "Null");
                    params.put("coupon_price", "0");
                }

                return params;
            }

        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }

    /**
     * Reads the whole response body from strUrl into one string. Lines are joined without
     * separators, so a body of "{" and "}" on two lines becomes "{}". Any exception during connect
     * or read is swallowed and "" is returned, and only closing the stream in finally can throw
     * IOException to the caller.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.connect();

            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            // StringBuffer collects the lines in order until readLine returns null at the end of
            // the stream.
            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
        } finally {
            // The stream and connection are released in finally so they are freed on both success
            // and failure.
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * First step of the geocoding chain: downloads the URL given to execute on a background
     * thread, then starts ParserTask with the result on the main thread.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        String data = null;

        @Override
        protected String doInBackground(String... url) {
            try {
                // Only the first URL argument is used, and if it fails data keeps its previous
                // value, null on the first run.
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            // A new ParserTask is made for each result, because an AsyncTask instance can be
            // executed only once.
            ParserTask parserTask = new ParserTask();

            parserTask.execute(result);

        }
    }

    /**
     * Parses geocoding JSON off the main thread with GeocodeJSONParser and stores a formatted
     * address into the fragment field googleaddress.
     */
    class ParserTask extends AsyncTask<String, Integer, List<HashMap<String, String>>> {
        JSONObject jObject;

        @Override
        protected List<HashMap<String, String>> doInBackground(String... jsonData) {

            List<HashMap<String, String>> places = null;
            // Any failure, including a null or empty input from DownloadTask, is logged and leaves
            // places null.
            GeocodeJSONParser parser = new GeocodeJSONParser();

            try {
                jObject = new JSONObject(jsonData[0]);

                places = parser.parse(jObject);

            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
            return places;
        }

        @Override
        protected void onPostExecute(List<HashMap<String, String>> list) {
            // A null list means parsing failed, and googleaddress keeps its old value.
            if (list == null) {
                return;
            }
            // Each entry overwrites googleaddress, so the last one wins. For example, with entries
            // A and B, googleaddress ends as B's "formatted_address".
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, String> hmPlace = list.get(i);
                googleaddress = hmPlace.get("formatted_address");
            }
        }
    }
}
