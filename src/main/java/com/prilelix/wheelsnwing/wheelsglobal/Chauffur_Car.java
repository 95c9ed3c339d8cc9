/*
 * Lists chauffeur-driven cars for one searched location and date, and takes the user from choosing
 * a car to the booking summary. Local fares come from a list already held in ShareData, while
 * outstation fares and each car's 4 hr / 40 km package are fetched with Volley POST requests. A
 * booking tap checks the login and verification flags in SharedPreferences. Depending on those
 * flags it opens registration, a phone-number and OTP flow, an email update and verification flow,
 * or copies the chosen fare fields into ShareData and opens the summary screen. All requests share
 * one lazily created queue, which is stopped when the activity is destroyed.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own OnCheckedChangeListener, so the price switch's state changes arrive in
 * onCheckedChanged below. That method is what swaps the list between local and outstation cars.
 */
public class Chauffur_Car extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    RecyclerView recyclerview;
    SwitchCompat switchprice;
    /**
     * These are the search inputs, taken from the launching intent or from ShareData. They are
     * sent as the date and city form fields of the fare requests and copied into ShareData when a
     * booking goes ahead.
     */
    String location, date, city_id;
    Chauffeur_Car_Adapter chauffeur_car_adapter;
    Chauffeur_Outstation_Car_Adapter chauffeur_outstation_car_adapter;
    /**
     * Set to "local" or "outstation" whenever the switch changes, recording which list the switch
     * last asked for.
     */
    String flag;
    /**
     * car_id is overwritten by every row bind and again by the 4 hr tap. cid is reloaded from
     * preferences on each booking tap and is then read by the getParams of the number, email and
     * verify requests.
     */
    String car_id, cid;
    SharedPreferences sharedPreferences;
    LinearLayout nodata;
    Button backnodata;
    /**
     * These hold the last email or number typed into a popup. They are fields, not locals, because
     * the request's getParams and the later response handlers read them after the click handler
     * has returned.
     */
    String mailiddta, mobileNo_value;
    /**
     * Kept as a field so that mailidpopup, which runs later from a response callback, can dismiss
     * this popup once the email is confirmed.
     */
    Dialog emailverifypopup;
    /**
     * Holds the country code last reported by the spinner's selection listener. It is sent with
     * the number update and passed on to Otp_Popup.
     */
    String code;
    /**
     * Filled by Countrycode() from the server and shared by reference with the spinner's adapter.
     * Because both use the same list, clearing and refilling it here is what the spinner shows.
     */
    List<String> countrycodelist = new ArrayList<>();
    CountrycodeAdapter countrycodeadapter;
    /**
     * Created on first use by getRequestQueue() and stopped in onDestroy(). It stays null if the
     * screen never sends a request.
     */
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chauffur_car);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata = (LinearLayout) findViewById(R.id.nodata);
        backnodata = (Button) findViewById(R.id.backnodata);
        backnodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Chauffur_Car.this, Main_Activitywheels.class);
                startActivity(i);
                finish();
            }
        });
        // The intent extras are read once here. Every later request and booking uses these three
        // field values.
        final Intent intent = getIntent();
        location = intent.getStringExtra("location");
        date = intent.getStringExtra("date");
        city_id = intent.getStringExtra("city_id");
        // Only location is tested: when it is null, date and city_id are replaced from ShareData
        // as well, even if the intent carried them.
        if (location == null) {
            // reopened after login without extras: the search is in ShareData
            location = ShareData.getlocation();
            date = ShareData.getstartdate();
            city_id = ShareData.getlocationId();
        }
        switchprice = (SwitchCompat) findViewById(R.id.Switch);
        // Mode 0 is private mode. This store holds the login profile and the verification keys
        // that the booking buttons read at tap time.
        sharedPreferences = getSharedPreferences("maishawheelsandwings", 0);
        // The local list is filled before this screen opens. An empty list shows the nodata panel,
        // whose back button returns to the main screen.
        if (ShareData.chauffeur_car_local_data_list.size() == 0) {
            nodata.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
            // The adapter keeps a reference to the ShareData list itself, not a copy. Any change
            // to that list shows up as a change in this adapter's rows and count.
            chauffeur_car_adapter = new Chauffeur_Car_Adapter(ShareData.chauffeur_car_local_data_list);
            recyclerview.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerview.setLayoutManager(layoutManager);
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            recyclerview.setAdapter(chauffeur_car_adapter);
        }
        // The listener is registered only after the first list is built directly above, so opening
        // the screen does not itself trigger a switch callback.
        switchprice.setOnCheckedChangeListener(this);
    }

    /**
     * Creates the queue with the application context on first call and returns the same instance
     * afterwards. Every request in this class goes through it, so onDestroy can stop them all with
     * one call.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        // The null check is needed because the queue exists only if some request was sent.
        // Stopping it halts its dispatchers, so queued requests are not processed after the screen
        // is gone.
        super.onDestroy();
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the switch with id Switch is handled. Any other button reporting here falls through
        // the switch with no effect.
        switch (buttonView.getId()) {
            case R.id.Switch:
                // Unchecked means local. The local list is shown again from ShareData with a fresh
                // adapter and layout manager, without a network call, so switching back is
                // immediate.
                if (isChecked == false) {
                    flag = "local";
                    if (ShareData.chauffeur_car_local_data_list.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    } else {
                        recyclerview.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                        chauffeur_car_adapter = new Chauffeur_Car_Adapter(ShareData.chauffeur_car_local_data_list);
                        recyclerview.setHasFixedSize(true);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerview.setLayoutManager(layoutManager);
                        recyclerview.setItemAnimator(new DefaultItemAnimator());
                        recyclerview.setAdapter(chauffeur_car_adapter);
                    }
                } else {
                    // Checked means outstation. The list is fetched from the server on every
                    // check, so toggling back and forth repeats the request each time.
                    flag = "outstation";
                    web_service_call_outstation();
                }
                break;
        }

    }

    /**
     * Posts the search date and city to the outstation endpoint and rebuilds the shared outstation
     * list from the "Chauffeur" array of the JSON reply. That list then backs a new outstation
     * adapter. A progress dialog covers the call and is dismissed on both success and error.
     */
    private void web_service_call_outstation() {
        ShareData.progressShow(Chauffur_Car.this);
        // The shared list is cleared before the request is sent, so the reply replaces earlier
        // entries instead of being appended to them.
        ShareData.chauffeur_car_outstation_data_list.clear();
        String webAddress = ShareData.outstation_data_url;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is dismissed before parsing, so a JSONException in
                        // the parse still leaves the dialog closed.
                        ShareData.progressDismish();
                        try {
                            String id, car_name, luggage, category, car_image, passenger, driver, percentage, cGST_ammount, uGST_ammount, sGST_ammount, packasge_outstation, outstation_price, outstation_perdaykm, outstation_km, outstation_da, gst_type, outstation_night;
                            JSONObject object = new JSONObject(response);
                            // getJSONArray throws if the "Chauffeur" key is missing. The catch
                            // below only prints the stack trace, so the view keeps whatever it
                            // showed before.
                            JSONArray jsonArray = object.getJSONArray("Chauffeur");

                            if (jsonArray.length() > 0) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // Each getString below throws on a missing key. In that case
                                    // the rows already added stay in the shared list, but the
                                    // adapter code after the loop is not reached.
                                    JSONObject innerObject = jsonArray.getJSONObject(j);
                                    id = innerObject.getString("id");
                                    car_name = innerObject.getString("car_name");
                                    passenger = innerObject.getString("pax");
                                    luggage = innerObject.getString("luggage");
                                    category = innerObject.getString("category");
                                    driver = innerObject.getString("driver");
                                    car_image = innerObject.getString("car_image");
                                    percentage = innerObject.getString("percentage");
                                    cGST_ammount = innerObject.getString("CGST");
                                    uGST_ammount = innerObject.getString("UGST");
                                    sGST_ammount = innerObject.getString("SGST");
                                    packasge_outstation = innerObject.getString("Packasge_outstation");
                                    outstation_price = innerObject.getString("outstation_price");
                                    outstation_perdaykm = innerObject.getString("outstation_perdaykm");
                                    outstation_km = innerObject.getString("outstation_km");
                                    outstation_da = innerObject.getString("outstation_da");
                                    gst_type = innerObject.getString("gst_type");
                                    outstation_night = innerObject.getString("outstation_night");
                                    // The argument order follows the constructor, not the order in
                                    // which the JSON keys are read. For example, outstation_night
                                    // comes before gst_type and the GST amounts come last, so any
                                    // new field must be placed to match the constructor.
                                    Chauffeur_gatter_setter_Outstation chauffeur_gatter_setter_outstation = new Chauffeur_gatter_setter_Outstation(id, car_name, passenger, luggage, category, driver, car_image, percentage, packasge_outstation, outstation_price, outstation_perdaykm, outstation_km, outstation_da, outstation_night, gst_type, cGST_ammount, uGST_ammount, sGST_ammount);
                                    ShareData.chauffeur_car_outstation_data_list.add(chauffeur_gatter_setter_outstation);
                                }

                                if (ShareData.chauffeur_car_outstation_data_list.size() == 0) {
                                    nodata.setVisibility(View.VISIBLE);
                                    recyclerview.setVisibility(View.GONE);
                                } else {
                                    recyclerview.setVisibility(View.VISIBLE);
                                    nodata.setVisibility(View.GONE);
                                    chauffeur_outstation_car_adapter = new Chauffeur_Outstation_Car_Adapter(ShareData.chauffeur_car_outstation_data_list);
                                    recyclerview.setHasFixedSize(true);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    recyclerview.setLayoutManager(layoutManager);
                                    recyclerview.setItemAnimator(new DefaultItemAnimator());
                                    recyclerview.setAdapter(chauffeur_outstation_car_adapter);
                                }
                                chauffeur_outstation_car_adapter.notifyDataSetChanged();

                            } else {
                                // An empty array hides the list and shows the nodata panel. The
                                // cleared shared list stays empty until the next outstation
                                // request.
                                nodata.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only the progress dialog is closed. No message is
                        // shown and the list view is left as it was.
                        ShareData.progressDismish();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                map.put("date", date);
                map.put("city", city_id);
                return map;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Adapter for the local cars. Each row can show the 8 hr / 80 km package from its list item or
     * the 4 hr / 40 km package, which is fetched for that one car on demand. Each row also has an
     * info dialog and a book button.
     */
    private class Chauffeur_Car_Adapter extends RecyclerView.Adapter<Chauffeur_Car_Adapter.MyViewHolder> {
        List<Chauffeur_gatter_setter> chauffeur_car_local_data_list;

        public Chauffeur_Car_Adapter(List<Chauffeur_gatter_setter> chauffeur_car_local_data_list) {
            this.chauffeur_car_local_data_list = chauffeur_car_local_data_list;
        }

        @Override
        public Chauffur_Car.Chauffeur_Car_Adapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chauffeur_car_adapter_row, parent, false);
            return new Chauffur_Car.Chauffeur_Car_Adapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final Chauffur_Car.Chauffeur_Car_Adapter.MyViewHolder holder, final int position) {
            // The outstation adapter hides this same view in the shared row layout, so it must be
            // made visible again here.
            holder.package_layout.setVisibility(View.VISIBLE);
            // Per-row holders shared with the listeners; filled when the 4 hr / 40 km package is loaded
            final String[] limit_flag = {"80_kms"};
            final String[] packasge_cost = {"0"};
            final String[] ext_above_40_kms = {"0"};
            final String[] ext_above_4_hr = {"0"};
            final String[] total_cost = {"0"};
            final String[] percentageS = {"0"};
            final String[] cGST_ammountS = {"0"};
            final String[] uGST_ammountS = {"0"};
            final String[] sGST_ammountS = {"0"};
            final String[] gst_typeS = {"0"};
            final String[] local_driver_allowence = {"0"};
            System.out.println("limit_flag " + limit_flag[0]);
            final Chauffeur_gatter_setter chauffeur_gatter_setter = chauffeur_car_local_data_list.get(position);
            final String car_name = chauffeur_gatter_setter.getCar_name();
            final String car_image = chauffeur_gatter_setter.getCar_image();
            // This field ends up holding the id of the most recently bound row, not the row the
            // user taps. The booking code reads the id from the row item instead, and the 4 hr tap
            // sets this field again before using it.
            car_id = chauffeur_gatter_setter.getId();
            final String category = chauffeur_gatter_setter.getCategory();
            final String car_seats = chauffeur_gatter_setter.getPassenger();
            final String luggage = chauffeur_gatter_setter.getLuggage();
            // package_80 is used as the base fare and km_80 as the displayed rent and total fare.
            // The GST values give the tax amounts for the 80 km package.
            final String package_80 = chauffeur_gatter_setter.getPackasge_80();
            final String cGST_ammount = chauffeur_gatter_setter.getcGST_ammount();
            final String gst_type = chauffeur_gatter_setter.getGst_type();
            final String percentage = chauffeur_gatter_setter.getPercentage();
            // The local_kms and local_hrs values are the per-km and per-hour extra charges shown
            // for the 80 km package.
            final String ext_above_80_kms = chauffeur_gatter_setter.getLocal_kms();
            final String ext_above_8_hr = chauffeur_gatter_setter.getLocal_hrs();
            final String local_daa = chauffeur_gatter_setter.getLocal_da();
            final String uGST_ammount = chauffeur_gatter_setter.getuGST_ammount();
            final String km_80 = chauffeur_gatter_setter.getKm_80();
            final String sGST_ammount = chauffeur_gatter_setter.getsGST_ammount();
            // Picasso loads the image asynchronously into the recycled ImageView. It is loaded
            // again after a 4 hr fetch, using the image URL from that reply.
            Picasso.with(Chauffur_Car.this).load(car_image).into(holder.car_image);
            holder.car_name.setText(car_name);
            holder.car_category.setText("(" + category + ")");
            holder.seats.setText(car_seats);
            holder.luggage.setText(luggage);
            holder.car_rent.setText("₹ " + km_80);
            // The dialog is built on every tap, so it always shows whichever package limit_flag
            // selects at that moment.
            holder.infobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog pickup_Info = new Dialog(Chauffur_Car.this);
                    pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pickup_Info.setContentView(R.layout.car_info_popup);
                    TextView type, package_limit, package_cost, chauffeur_allowance, ugst_value, ugst, cgst_value, cgst, ext_above_80_km, ext_above_8_hrs, local_da, text_one, text_two;
                    type = (TextView) pickup_Info.findViewById(R.id.package_name);
                    package_limit = (TextView) pickup_Info.findViewById(R.id.package_limit);
                    package_cost = (TextView) pickup_Info.findViewById(R.id.package_cost);
                    chauffeur_allowance = (TextView) pickup_Info.findViewById(R.id.chauffeur_allowance);
                    ugst_value = (TextView) pickup_Info.findViewById(R.id.service_tex);
                    ugst = (TextView) pickup_Info.findViewById(R.id.ugst);
                    cgst_value = (TextView) pickup_Info.findViewById(R.id.cgst_value);
                    cgst = (TextView) pickup_Info.findViewById(R.id.cgst);
                    ext_above_80_km = (TextView) pickup_Info.findViewById(R.id.ext_above_80_kms);
                    ext_above_8_hrs = (TextView) pickup_Info.findViewById(R.id.ext_above_8_hr);
                    local_da = (TextView) pickup_Info.findViewById(R.id.local_da);
                    text_one = (TextView) pickup_Info.findViewById(R.id.text_one);
                    text_two = (TextView) pickup_Info.findViewById(R.id.text_two);
                    final LinearLayout cgst_layout_row = (LinearLayout) pickup_Info.findViewById(R.id.cgst_layout_row);
                    final LinearLayout cgst_layout = (LinearLayout) pickup_Info.findViewById(R.id.cgst_layout);

                    if (limit_flag[0].equalsIgnoreCase("80_kms")) {
                        // When gst_type is "both", the UGST and CGST amounts are shown. When it is
                        // "igst", the first label becomes SGST with the SGST amount. Any other
                        // value leaves both tax rows as the layout defines them. The match ignores
                        // case, so "IGST" also takes the SGST branch.
                        if (gst_type.equalsIgnoreCase("both")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("UGST@" + percentage);
                            ugst_value.setText(uGST_ammount);
                            cgst.setText("CGST@" + percentage);
                            cgst_value.setText(cGST_ammount);
                        } else if (gst_type.equalsIgnoreCase("igst")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("SGST@" + percentage);
                            ugst_value.setText(sGST_ammount);
                            cgst.setText("CGST@" + percentage);
                            cgst_value.setText(cGST_ammount);
                        }
                        chauffeur_allowance.setText("₹ " + local_daa);
                        type.setText("Local");
                        local_da.setText("Chauffeur Allowance Before 06:00 and After 23:30 : ₹ " + local_daa);
                        package_limit.setText("8.00 Hrs and 80 Kms");
                        package_cost.setText("₹ " + package_80);
                        text_one.setText("Ext Above 80 Kms :");
                        text_two.setText("Ext Above 8.00 Hr :");
                        ext_above_80_km.setText("₹ " + ext_above_80_kms + " per kms");
                        ext_above_8_hrs.setText("₹ " + ext_above_8_hr + " per hrs");
                    } else {
                        if (gst_typeS[0].equalsIgnoreCase("both")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("UGST@" + percentageS[0]);
                            ugst_value.setText(uGST_ammountS[0]);
                            cgst.setText("CGST@" + percentageS[0]);
                            cgst_value.setText(cGST_ammountS[0]);
                        } else if (gst_typeS[0].equalsIgnoreCase("igst")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("SGST@" + percentageS[0]);
                            ugst_value.setText(sGST_ammountS[0]);
                            cgst.setText("CGST@" + percentageS[0]);
                            cgst_value.setText(cGST_ammountS[0]);
                        }
                        // The 40 km package reads its chauffeur allowance from the "local_da"
                        // value of the 4 hr reply, not from the row item.
                        chauffeur_allowance.setText("₹ " + local_driver_allowence[0]);
                        type.setText("Local");
                        local_da.setText("Chauffeur Allowance Before 06:00 and After 23:30 : ₹ " + local_driver_allowence[0]);
                        package_limit.setText("4.00 Hrs and 40 Kms");
                        package_cost.setText("₹ " + packasge_cost[0]);
                        text_one.setText("Ext Above 40 Kms :");
                        text_two.setText("Ext Above 4.00 Hr :");
                        ext_above_80_km.setText("₹ " + ext_above_40_kms[0] + " per kms");
                        ext_above_8_hrs.setText("₹ " + ext_above_4_hr[0] + " per hrs");
                    }
                    // The window's current attributes are copied first, so only the width and
                    // height change. The width is set to full screen width and the height wraps
                    // the content.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = pickup_Info.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    pickup_Info.show();
                    // The background is made transparent after show(), so only the popup layout's
                    // own background is visible around the content.
                    pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    pickup_Info.setCancelable(true);
                }
            });
            // Each pair of images works as a two-way selection mark. The fill image on eight and
            // the empty image on four mark the 8 hr package, which is the starting state of every
            // bind.
            holder.iv_fill.setVisibility(View.VISIBLE);
            holder.iv_empty.setVisibility(View.GONE);
            holder.ivcust_fill.setVisibility(View.GONE);
            holder.ivcust_empty.setVisibility(View.VISIBLE);
            holder.bookbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPreferences.getString("dob_key", "");
                    sharedPreferences.getString("address1", "");
                    // The preference values are read at tap time, so the verification steps
                    // completed through the dialogs take effect on the next tap without rebuilding
                    // the row.
                    String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                    String mobile = sharedPreferences.getString("mobile_number_key", "");
                    String mailId = sharedPreferences.getString("loginemailkey", "");
                    String mailIdvalue = sharedPreferences.getString("emailid_verify_key", "");
                    cid = sharedPreferences.getString("customerkey", "");
                    // With neither an email nor a mobile number stored, the user is sent to
                    // registration with the flag "rental", and this screen is finished.
                    if (mailId.equals("") && mobile.equals("")) {
                        Intent intent = new Intent(Chauffur_Car.this, Registarion.class);
                        intent.putExtra("flag", "rental");
                        startActivity(intent);
                        finish();
                    } else if (!mailId.equals("") && !mailId.equalsIgnoreCase("null") && !mailIdvalue.equalsIgnoreCase("not verify")) {
                        // The comparison ignores case, so the "Verify" written by Otp_Popup and
                        // the "verify" written by mailidpopup both let the booking continue.
                        if (mobile_verify_value.equalsIgnoreCase("verify")) {
                            if (limit_flag[0].equalsIgnoreCase("80_kms")) {
                                // The 80 km booking copies the row item's own values into
                                // ShareData with service id "1". The 40 km path uses "2", and the
                                // outstation adapter uses "3".
                                ShareData.packageflag("80_kms");
                                ShareData.setcarID(chauffeur_gatter_setter.getId());
                                ShareData.setcarname(car_name);
                                // The base fare is the package price (package_80). The total fare
                                // is the displayed rent (km_80).
                                ShareData.setbasefaree(package_80);
                                ShareData.settotalfare(km_80);
                                ShareData.setcategory(category);
                                ShareData.setgst_type(gst_type);
                                ShareData.setpercentage(percentage);
                                ShareData.settype("Local");
                                ShareData.setluggage(luggage);
                                ShareData.setseats(car_seats);
                                ShareData.setlocation(location);
                                ShareData.setcarimage(car_image);
                                ShareData.setigst(sGST_ammount);
                                ShareData.setcgst(cGST_ammount);
                                ShareData.setserviceid("1");
                                ShareData.setstartdate(date);
                                ShareData.setlocationid(city_id);
                                ShareData.setugst(uGST_ammount);
                                Intent intent = new Intent(Chauffur_Car.this, Chauffeur_Car_Summery.class);
                                startActivity(intent);
                            } else {
                                ShareData.packageflag("40_kms");
                                ShareData.setcarID(chauffeur_gatter_setter.getId());
                                ShareData.setcarname(car_name);
                                // The 40 km booking takes every fare and tax value from the arrays
                                // filled by the 4 hr reply. Only the name, image, seats, luggage
                                // and category come from the row item.
                                ShareData.setbasefaree(packasge_cost[0]);
                                ShareData.settotalfare(total_cost[0]);
                                ShareData.setcategory(category);
                                ShareData.setgst_type(gst_typeS[0]);
                                ShareData.setpercentage(percentageS[0]);
                                ShareData.settype("Local");
                                ShareData.setluggage(luggage);
                                ShareData.setseats(car_seats);
                                ShareData.setlocation(location);
                                ShareData.setcarimage(car_image);
                                ShareData.setigst(sGST_ammountS[0]);
                                ShareData.setcgst(cGST_ammountS[0]);
                                ShareData.setserviceid("2");
                                ShareData.setstartdate(date);
                                ShareData.setlocationid(city_id);
                                ShareData.setugst(uGST_ammountS[0]);
                                Intent intent = new Intent(Chauffur_Car.this, Chauffeur_Car_Summery.class);
                                startActivity(intent);
                            }
                        } else {
                            // The country-code request is sent before the dialog is built, and its
                            // reply fills countrycodelist while the dialog is open. The spinner
                            // adapter created below wraps that same list.
                            Countrycode();
                            final Dialog numberverifypopup = new Dialog(Chauffur_Car.this);
                            numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            numberverifypopup.setContentView(R.layout.enterno_popup);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            Window window = numberverifypopup.getWindow();
                            lp.copyFrom(window.getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                            numberverifypopup.show();
                            // The dialog cannot be cancelled by touching outside it or pressing
                            // back. Only the cancel button or a server reply closes it.
                            numberverifypopup.setCancelable(false);
                            final EditText numbereditxt = (EditText) numberverifypopup.findViewById(R.id.number);
                            Spinner spinnercountrycode = (Spinner) numberverifypopup.findViewById(R.id.spincountrycode);
                            spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                    // The selected code goes into the shared field, which is read
                                    // later by getParams and passed on to Otp_Popup.
                                    code = countrycodelist.get(position);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                            countrycodeadapter = new CountrycodeAdapter(Chauffur_Car.this, countrycodelist);
                            spinnercountrycode.setAdapter(countrycodeadapter);
                            numberverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    numberverifypopup.dismiss();
                                }
                            });
                            numberverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The number is stored in a field so that getParams, which
                                    // runs after this click returns, can send it. An empty entry
                                    // only shows a toast and sends nothing.
                                    mobileNo_value = numbereditxt.getText().toString();
                                    if (!mobileNo_value.equals("")) {
                                        ShareData.progressShow(Chauffur_Car.this);
                                        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                ShareData.progressDismish();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    String res = jsonObject.getString("response");
                                                    // On "success" (any case), the OTP dialog is opened
                                                    // with the values from this booking tap and the
                                                    // number dialog is closed. "failure" and any other
                                                    // reply also close the number dialog and show a
                                                    // toast.
                                                    if (res.equalsIgnoreCase("success")) {
                                                        // mailId is the email read when the book button was
                                                        // tapped, not a value read again here.
                                                        Otp_Popup(mailId, cid, mobileNo_value, code);
                                                        numberverifypopup.dismiss();
                                                    } else if (res.equalsIgnoreCase("failure")) {
                                                        numberverifypopup.dismiss();
                                                        Toast.makeText(Chauffur_Car.this, "Please check your number", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        numberverifypopup.dismiss();
                                                        Toast.makeText(Chauffur_Car.this, "Check your connection", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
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
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("cid", cid);
                                                params.put("country_code", code);
                                                params.put("number", mobileNo_value);
                                                return params;
                                            }
                                        };
                                        RequestQueue requestQueue = getRequestQueue();
                                        // Caching is turned off for this request, so each submit
                                        // reaches the server.
                                        stringRequest.setShouldCache(false);
                                        requestQueue.add(stringRequest);
                                    } else {
                                        Toast.makeText(Chauffur_Car.this, "Enter Mobile Number", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    } else {
                        // This branch is reached when no usable email is stored or the email is
                        // marked unverified. A stored email, including the literal text "null",
                        // gets the prefilled popup. An empty one gets the blank popup further
                        // below.
                        if (!mailId.equals("")) {
                            emailverifypopup = new Dialog(Chauffur_Car.this);
                            emailverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            emailverifypopup.setContentView(R.layout.emailverifypopup);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            Window window = emailverifypopup.getWindow();
                            lp.copyFrom(window.getAttributes());
                            final EditText numbereditxt = (EditText) emailverifypopup.findViewById(R.id.fname);
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                            emailverifypopup.show();
                            mailiddta = sharedPreferences.getString("loginemailkey", "");
                            // When the stored email is the literal text "null", the field shows a
                            // hint instead. Otherwise the stored email is put in for the user to
                            // confirm or edit.
                            if (mailId.equalsIgnoreCase("null")) {
                                numbereditxt.setHint("Enter Email Id");
                            } else {
                                numbereditxt.setText(mailiddta);
                            }
                            // The email popup stays open through the whole verification. It is
                            // closed by the cancel button, by an unexpected reply, or by
                            // mailidpopup's continue step.
                            emailverifypopup.setCancelable(false);
                            emailverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mailiddta = numbereditxt.getText().toString();
                                    if (!mailiddta.equals("")) {
                                        ShareData.progressShow(Chauffur_Car.this);
                                        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.UPDATE_email, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                ShareData.progressDismish();
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    String res = jsonObject.getString("response");
                                                    // On "true", the verify dialog opens and the new
                                                    // email is saved with the status "Not verify". That
                                                    // status keeps the next booking tap in this email
                                                    // branch until mailidpopup stores the verified
                                                    // state.
                                                    if (res.equalsIgnoreCase("true")) {
                                                        mailidpopup(mailiddta, cid);
                                                        sharedPreferences.edit().putString("loginemailkey", mailiddta).putString("emailid_verify_key", "Not verify").commit();
                                                    } else if (res.equalsIgnoreCase("false")) {
                                                        Toast.makeText(Chauffur_Car.this, "Please check your email id ", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        emailverifypopup.dismiss();
                                                        Toast.makeText(Chauffur_Car.this, "Check your connection", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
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
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("cid", cid);
                                                params.put("email", mailiddta);
                                                return params;
                                            }
                                        };
                                        RequestQueue requestQueue = getRequestQueue();
                                        stringRequest.setShouldCache(false);
                                        requestQueue.add(stringRequest);
                                    } else {
                                        Toast.makeText(Chauffur_Car.this, "Please enter valid EmailId", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            // Reached when no email is stored but a mobile number is. The flow
                            // matches the prefilled popup above, but the field starts empty and an
                            // empty submit returns early.
                            emailverifypopup = new Dialog(Chauffur_Car.this);
                            emailverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            emailverifypopup.setContentView(R.layout.emailverifypopup);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            Window window = emailverifypopup.getWindow();
                            lp.copyFrom(window.getAttributes());
                            final EditText numbereditxt = (EditText) emailverifypopup.findViewById(R.id.fname);
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                            emailverifypopup.show();
                            emailverifypopup.setCancelable(false);
                            emailverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mailiddta = numbereditxt.getText().toString();
                                    if (mailiddta.equals("")) {
                                        Toast.makeText(Chauffur_Car.this, "Please enter valid EmailId", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    ShareData.progressShow(Chauffur_Car.this);
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.UPDATE_email, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            ShareData.progressDismish();
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                String res = jsonObject.getString("response");
                                                if (res.equalsIgnoreCase("true")) {
                                                    mailidpopup(mailiddta, cid);
                                                    sharedPreferences.edit().putString("loginemailkey", mailiddta).putString("emailid_verify_key", "Not verify").commit();
                                                } else if (res.equalsIgnoreCase("false")) {
                                                    Toast.makeText(Chauffur_Car.this, "Please check your email id ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    emailverifypopup.dismiss();
                                                    Toast.makeText(Chauffur_Car.this, "Check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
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
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("cid", cid);
                                            params.put("email", mailiddta);
                                            return params;
                                        }
                                    };
                                    RequestQueue requestQueue = getRequestQueue();
                                    stringRequest.setShouldCache(false);
                                    requestQueue.add(stringRequest);
                                }
                            });
                        }
                        // The cancel listener is attached after either branch, because
                        // emailverifypopup by then refers to the popup created on this tap.
                        emailverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                emailverifypopup.dismiss();
                            }
                        });
                    }
                }
            });


            // Switching back to 8 hr needs no request. It sets the marks and limit_flag back and
            // shows the row item's 80 km values again, so later info and book taps use the item's
            // values.
            holder.eight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_fill.setVisibility(View.VISIBLE);
                    holder.iv_empty.setVisibility(View.GONE);
                    holder.ivcust_fill.setVisibility(View.GONE);
                    holder.ivcust_empty.setVisibility(View.VISIBLE);
                    holder.car_rent.setText("₹ " + km_80);
                    limit_flag[0] = "80_kms";
                    holder.progressbar_layout.setVisibility(View.VISIBLE);
                    Picasso.with(Chauffur_Car.this).load(car_image).into(holder.car_image);
                    holder.car_name.setText(car_name);
                    holder.car_category.setText("(" + category + ")");
                    holder.seats.setText(car_seats);
                    holder.luggage.setText(luggage);
                    holder.car_rent.setText("₹ " + km_80);
                    holder.progressbar_layout.setVisibility(View.GONE);
                }
            });
            // The marks switch to 4 hr at once, and the progress panel stays up until the reply or
            // error handler hides it. limit_flag changes only in the success path.
            holder.four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_fill.setVisibility(View.GONE);
                    holder.iv_empty.setVisibility(View.VISIBLE);
                    holder.ivcust_fill.setVisibility(View.VISIBLE);
                    holder.ivcust_empty.setVisibility(View.GONE);
                    holder.progressbar_layout.setVisibility(View.VISIBLE);
                    // The id is taken from this row's item just before the request, so the field
                    // holds the tapped car's id at send time.
                    car_id = chauffeur_gatter_setter.getId();
                    web_service_call_transfer(car_id, city_id, date);
                }

                // The parameters shadow the activity fields of the same names, so the request
                // sends the values captured when the tap was handled.
                private void web_service_call_transfer(final String car_id, final String city_id, final String date) {
                    String webAddress = ShareData.transfer_car_url;
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        JSONArray jsonArray = object.getJSONArray("Chauffeur");
                                        String car_name, luggage, category, car_image, passenger;
                                        // Each object in the array overwrites the same arrays and
                                        // row views, so when the reply holds several cars, the
                                        // last one's values are the ones kept.
                                        if (jsonArray.length() > 0) {
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject innerObject = jsonArray.getJSONObject(j);
                                                innerObject.getString("id");
                                                car_name = innerObject.getString("car_name");
                                                passenger = innerObject.getString("pax");
                                                luggage = innerObject.getString("luggage");
                                                category = innerObject.getString("category");
                                                innerObject.getString("driver");
                                                car_image = innerObject.getString("car_image");
                                                percentageS[0] = innerObject.getString("percentage");
                                                cGST_ammountS[0] = innerObject.getString("CGST");
                                                uGST_ammountS[0] = innerObject.getString("UGST");
                                                sGST_ammountS[0] = innerObject.getString("SGST");
                                                // "package_40" becomes the base fare. The value
                                                // under the key "40 km" (with the space) becomes
                                                // both the displayed rent and the total fare passed
                                                // on when booking.
                                                packasge_cost[0] = innerObject.getString("package_40");
                                                total_cost[0] = innerObject.getString("40 km");
                                                ext_above_40_kms[0] = innerObject.getString("local_kms");
                                                ext_above_4_hr[0] = innerObject.getString("local_hrs");
                                                local_driver_allowence[0] = innerObject.getString("local_da");
                                                gst_typeS[0] = innerObject.getString("gst_type");
                                                System.out.println("car_image url " + car_image + " gst_typeS " + gst_typeS[0]);
                                                System.out.println("car id " + car_id + " city_id " + city_id + " date " + date);
                                                Picasso.with(Chauffur_Car.this).load(car_image).into(holder.car_image);
                                                holder.car_name.setText(car_name);
                                                holder.car_category.setText("(" + category + ")");
                                                holder.seats.setText(passenger);
                                                holder.luggage.setText(luggage);
                                                holder.car_rent.setText("₹ " + total_cost[0]);
                                                holder.progressbar_layout.setVisibility(View.GONE);
                                                // The flag is set only after all the arrays for this
                                                // object are filled. That is why the info and book
                                                // listeners can rely on the 40 km values once they
                                                // see "40_kms".
                                                limit_flag[0] = "40_kms";
                                            }
                                        } else {
                                            // An empty reply means the car has no 4 hr package. A
                                            // toast says so, and the marks return to 8 hr.
                                            // limit_flag is not touched, so it keeps its earlier
                                            // value.
                                            holder.progressbar_layout.setVisibility(View.GONE);
                                            Toast.makeText(Chauffur_Car.this, "This car is not available in four hour", Toast.LENGTH_LONG).show();
                                            holder.iv_fill.setVisibility(View.VISIBLE);
                                            holder.iv_empty.setVisibility(View.GONE);
                                            holder.ivcust_fill.setVisibility(View.GONE);
                                            holder.ivcust_empty.setVisibility(View.VISIBLE);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A network error hides the progress panel and sets the marks
                                    // back to 8 hr. The row text and limit_flag are not changed.
                                    holder.progressbar_layout.setVisibility(View.GONE);
                                    holder.iv_fill.setVisibility(View.VISIBLE);
                                    holder.iv_empty.setVisibility(View.GONE);
                                    holder.ivcust_fill.setVisibility(View.GONE);
                                    holder.ivcust_empty.setVisibility(View.VISIBLE);
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("date", date);
                            map.put("city", city_id);
                            map.put("car_id", car_id);
                            return map;
                        }
                    };
                    RequestQueue requestQueue = getRequestQueue();
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);
                }
            });
        }

        @Override
        public int getItemCount() {
            return chauffeur_car_local_data_list.size();
        }

        /**
         * The holder finds the row views once. four and eight are the package selectors, the iv
         * pairs are their selection marks, and progressbar_layout covers the row during a 4 hr
         * fetch.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout four, infobutton, eight, package_layout, progressbar_layout;
            Button bookbutton;
            ImageView iv_empty, iv_fill, car_image, ivcust_empty, ivcust_fill;
            TextView car_name, car_category, car_rent, seats, luggage, local_da;

            public MyViewHolder(View itemView) {
                super(itemView);
                iv_empty = (ImageView) itemView.findViewById(R.id.iv_empty);
                car_image = (ImageView) itemView.findViewById(R.id.car_image);
                iv_fill = (ImageView) itemView.findViewById(R.id.iv_fill);
                ivcust_empty = (ImageView) itemView.findViewById(R.id.ivcust_empty);
                ivcust_fill = (ImageView) itemView.findViewById(R.id.ivcust_fill);
                bookbutton = (Button) itemView.findViewById(R.id.bookbutton);
                four = (LinearLayout) itemView.findViewById(R.id.four);
                eight = (LinearLayout) itemView.findViewById(R.id.eight);
                infobutton = (LinearLayout) itemView.findViewById(R.id.infobutton);
                package_layout = (LinearLayout) itemView.findViewById(R.id.package_layout);
                progressbar_layout = (LinearLayout) itemView.findViewById(R.id.progressbar_layout);
                car_name = (TextView) itemView.findViewById(R.id.car_name);
                car_category = (TextView) itemView.findViewById(R.id.car_category);
                car_rent = (TextView) itemView.findViewById(R.id.car_rent);
                seats = (TextView) itemView.findViewById(R.id.seats);
                luggage = (TextView) itemView.findViewById(R.id.luggage);
                local_da = (TextView) itemView.findViewById(R.id.local_da);
            }
        }
    }

    /**
     * Adapter for the outstation cars. Each row shows one fixed outstation fare with no package
     * selector, an info dialog with daily limits and allowances, and a book button.
     */
    private class Chauffeur_Outstation_Car_Adapter extends RecyclerView.Adapter<Chauffeur_Outstation_Car_Adapter.MyViewHolder> {
        List<Chauffeur_gatter_setter_Outstation> chauffeur_car_outstation_data_list;

        public Chauffeur_Outstation_Car_Adapter(List<Chauffeur_gatter_setter_Outstation> chauffeur_car_outstation_data_list) {
            this.chauffeur_car_outstation_data_list = chauffeur_car_outstation_data_list;
        }

        @Override
        public Chauffur_Car.Chauffeur_Outstation_Car_Adapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chauffeur_car_adapter_row, parent, false);
            return new Chauffur_Car.Chauffeur_Outstation_Car_Adapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final Chauffur_Car.Chauffeur_Outstation_Car_Adapter.MyViewHolder holder, final int position) {
            // The package selector is hidden because outstation rows have a single fare. The local
            // adapter shows this view again for its own rows.
            holder.package_layout.setVisibility(View.GONE);
            final Chauffeur_gatter_setter_Outstation chauffeur_outstation_gatter_setter = chauffeur_car_outstation_data_list.get(position);
            final String car_name = chauffeur_outstation_gatter_setter.getCar_name();
            final String car_image = chauffeur_outstation_gatter_setter.getCar_image();
            final String category = chauffeur_outstation_gatter_setter.getCategory();
            final String car_seats = chauffeur_outstation_gatter_setter.getPassenger();
            final String luggage = chauffeur_outstation_gatter_setter.getLuggage();
            final String getPackasge_outstation = chauffeur_outstation_gatter_setter.getPackasge_outstation();
            final String percentage = chauffeur_outstation_gatter_setter.getPercentage();
            final String outstation_km = chauffeur_outstation_gatter_setter.getOutstation_km();
            final String outstation_night = chauffeur_outstation_gatter_setter.getOutstation_night();
            final String outstation_daa = chauffeur_outstation_gatter_setter.getOutstation_da();
            final String outstation_per_day = chauffeur_outstation_gatter_setter.getOutstation_perdaykm();
            final String outstation_price = chauffeur_outstation_gatter_setter.getOutstation_price();
            final String gst_type = chauffeur_outstation_gatter_setter.getGst_type();
            // extra is read with the same getter as outstation_km, so it holds the per-km charge
            // above the daily limit. That value is what gets copied into ShareData as extra.
            final String extra = chauffeur_outstation_gatter_setter.getOutstation_km();
            final String cGST_ammount = chauffeur_outstation_gatter_setter.getcGST_ammount();
            final String uGST_ammount = chauffeur_outstation_gatter_setter.getuGST_ammount();
            final String sGST_ammount = chauffeur_outstation_gatter_setter.getsGST_ammount();
            Picasso.with(Chauffur_Car.this).load(car_image).into(holder.car_image);
            holder.car_name.setText(car_name);
            holder.car_category.setText("(" + category + ")");
            holder.seats.setText(car_seats);
            holder.luggage.setText(luggage);
            // The displayed rent, outstation_price, is also the total fare copied into ShareData
            // when booking.
            holder.car_rent.setText("₹ " + outstation_price);
            holder.infobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Dialog pickup_Info = new Dialog(Chauffur_Car.this);
                    pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pickup_Info.setContentView(R.layout.car_outstation_info_popup);
                    TextView type, package_limit, package_cost, chauffeur_Allowance_Per_day, chauffeur_allowance, ext_above_250_kms, chauffeur_Allowance_Per_night, ugst_value, ugst, cgst_value, cgst, text_one;
                    type = (TextView) pickup_Info.findViewById(R.id.package_name);
                    package_limit = (TextView) pickup_Info.findViewById(R.id.package_limit);
                    package_cost = (TextView) pickup_Info.findViewById(R.id.package_cost);
                    chauffeur_Allowance_Per_day = (TextView) pickup_Info.findViewById(R.id.chauffeur_Allowance_Per_day);
                    chauffeur_allowance = (TextView) pickup_Info.findViewById(R.id.chauffeur_allowance);
                    ext_above_250_kms = (TextView) pickup_Info.findViewById(R.id.ext_above_250_kms);
                    chauffeur_Allowance_Per_night = (TextView) pickup_Info.findViewById(R.id.chauffeur_Allowance_Per_night);
                    text_one = (TextView) pickup_Info.findViewById(R.id.text_one);
                    ugst_value = (TextView) pickup_Info.findViewById(R.id.service_tex);
                    ugst = (TextView) pickup_Info.findViewById(R.id.ugst);
                    cgst_value = (TextView) pickup_Info.findViewById(R.id.cgst_value);
                    cgst = (TextView) pickup_Info.findViewById(R.id.cgst);
                    final LinearLayout cgst_layout_row = (LinearLayout) pickup_Info.findViewById(R.id.cgst_layout_row);
                    final LinearLayout cgst_layout = (LinearLayout) pickup_Info.findViewById(R.id.cgst_layout);

                    // The daily km limit is put into both labels. For example, a per-day value of
                    // "300" shows "Ext Above 300 Kms :" and "300 Kms per day".
                    text_one.setText("Ext Above " + outstation_per_day + " Kms :");
                    package_limit.setText(outstation_per_day + " Kms per day");
                    chauffeur_allowance.setText("₹ " + outstation_daa);
                    type.setText("Outstation");
                    package_cost.setText("₹ " + getPackasge_outstation);
                    ext_above_250_kms.setText("₹ " + outstation_km + " per kms");
                    chauffeur_Allowance_Per_day.setText("₹ " + outstation_daa);
                    chauffeur_Allowance_Per_night.setText("Chauffeur Allowance Per Night : ₹ " + outstation_night);


                    // The same GST rule as the local dialog applies: "both" shows UGST and CGST,
                    // "igst" relabels the first row as SGST, and any other value leaves the layout
                    // defaults.
                    if (gst_type.equalsIgnoreCase("both")) {
                        cgst_layout_row.setVisibility(View.VISIBLE);
                        cgst_layout.setVisibility(View.VISIBLE);
                        ugst.setText("UGST@" + percentage);
                        ugst_value.setText(uGST_ammount);
                        cgst.setText("CGST@" + percentage);
                        cgst_value.setText(cGST_ammount);
                    } else if (gst_type.equalsIgnoreCase("igst")) {
                        cgst_layout_row.setVisibility(View.VISIBLE);
                        cgst_layout.setVisibility(View.VISIBLE);
                        ugst.setText("SGST@" + percentage);
                        ugst_value.setText(sGST_ammount);
                        cgst.setText("CGST@" + percentage);
                        cgst_value.setText(cGST_ammount);
                    }

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = pickup_Info.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    pickup_Info.show();
                    pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    pickup_Info.setCancelable(true);
                }
            });
            holder.bookbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPreferences.getString("dob_key", "");
                    sharedPreferences.getString("address1", "");
                    String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                    String mailId = sharedPreferences.getString("loginemailkey", "");
                    cid = sharedPreferences.getString("customerkey", "");
                    // Outstation booking checks only that an email is stored, not the email
                    // verification key. A user with only a mobile number stored is sent to
                    // registration.
                    if (mailId.equals("")) {
                        Intent intent = new Intent(Chauffur_Car.this, Registarion.class);
                        intent.putExtra("flag", "rental");
                        startActivity(intent);
                        finish();
                    } else if (!mobile_verify_value.equalsIgnoreCase("verify")) {
                        Countrycode();
                        final Dialog numberverifypopup = new Dialog(Chauffur_Car.this);
                        numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        numberverifypopup.setContentView(R.layout.enterno_popup);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = numberverifypopup.getWindow();
                        lp.copyFrom(window.getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        numberverifypopup.show();
                        numberverifypopup.setCancelable(false);
                        final EditText numbereditxt = (EditText) numberverifypopup.findViewById(R.id.number);
                        Spinner spinnercountrycode = (Spinner) numberverifypopup.findViewById(R.id.spincountrycode);
                        spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                code = countrycodelist.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        countrycodeadapter = new CountrycodeAdapter(Chauffur_Car.this, countrycodelist);
                        spinnercountrycode.setAdapter(countrycodeadapter);
                        numberverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                numberverifypopup.dismiss();
                            }
                        });
                        numberverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mobileNo_value = numbereditxt.getText().toString();
                                if (!mobileNo_value.equals("")) {
                                    ShareData.progressShow(Chauffur_Car.this);
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            ShareData.progressDismish();
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);
                                                String res = jsonObject.getString("response");
                                                if (res.equalsIgnoreCase("success")) {
                                                    Otp_Popup(mailId, cid, mobileNo_value, code);
                                                    numberverifypopup.dismiss();
                                                } else if (res.equalsIgnoreCase("failure")) {
                                                    numberverifypopup.dismiss();
                                                    Toast.makeText(Chauffur_Car.this, "Please check your number ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    numberverifypopup.dismiss();
                                                    Toast.makeText(Chauffur_Car.this, "Check your connection", Toast.LENGTH_SHORT).show();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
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
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("cid", cid);
                                            params.put("country_code", code);
                                            params.put("number", mobileNo_value);
                                            return params;
                                        }
                                    };
                                    RequestQueue requestQueue = getRequestQueue();
                                    requestQueue.add(stringRequest);
                                } else {
                                    Toast.makeText(Chauffur_Car.this, "Enter Mobile Number", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else {
                        // A verified mobile books directly. Alongside the common fields, the extra
                        // per-km charge, the night allowance and the per-day km limit are copied,
                        // with service id "3".
                        ShareData.setcarID(chauffeur_outstation_gatter_setter.getId());
                        ShareData.setcarname(car_name);
                        ShareData.setbasefaree(getPackasge_outstation);
                        ShareData.settotalfare(outstation_price);
                        ShareData.setcategory(category);
                        ShareData.setgst_type(gst_type);
                        ShareData.setpercentage(percentage);
                        ShareData.setextra(extra);
                        ShareData.setoutstation_night(outstation_night);
                        ShareData.setoutstation_per_day(outstation_per_day);
                        ShareData.settype("Outstation");
                        ShareData.setluggage(luggage);
                        ShareData.setseats(car_seats);
                        ShareData.setlocation(location);
                        ShareData.setcarimage(car_image);
                        ShareData.setigst(sGST_ammount);
                        ShareData.setcgst(cGST_ammount);
                        ShareData.setserviceid("3");
                        ShareData.setstartdate(date);
                        ShareData.setlocationid(city_id);
                        ShareData.setugst(uGST_ammount);
                        Intent intent = new Intent(Chauffur_Car.this, Chauffeur_Car_Summery.class);
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * The count is read from the outstation list reference that was passed to this adapter.
         */
        @Override
        public int getItemCount() {
            return chauffeur_car_outstation_data_list.size();
        }

        /**
         * Only the views this adapter sets are looked up. The package selector views in the shared
         * layout are not bound here.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout infobutton, package_layout;
            Button bookbutton;
            ImageView car_image;
            TextView car_name, car_category, car_rent, seats, luggage, local_da;

            public MyViewHolder(View itemView) {
                super(itemView);
                bookbutton = (Button) itemView.findViewById(R.id.bookbutton);
                infobutton = (LinearLayout) itemView.findViewById(R.id.infobutton);
                package_layout = (LinearLayout) itemView.findViewById(R.id.package_layout);
                car_image = (ImageView) itemView.findViewById(R.id.car_image);
                car_name = (TextView) itemView.findViewById(R.id.car_name);
                car_category = (TextView) itemView.findViewById(R.id.car_category);
                car_rent = (TextView) itemView.findViewById(R.id.car_rent);
                seats = (TextView) itemView.findViewById(R.id.seats);
                luggage = (TextView) itemView.findViewById(R.id.luggage);
                local_da = (TextView) itemView.findViewById(R.id.local_da);
            }
        }
    }

    /**
     * Shows the email verification dialog. Its submit button asks the server to send the
     * verification mail again. Its continue button checks verification for cid and, on success,
     * saves the returned profile and closes both this dialog and the email popup. The cid
     * parameter shadows the field.
     */
    private void mailidpopup(final String mailId, final String cid) {
        final Dialog OTP_Popup = new Dialog(this);
        OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OTP_Popup.setContentView(R.layout.verifyemailpop);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = OTP_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        OTP_Popup.show();
        OTP_Popup.setCancelable(false);
        OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OTP_Popup.dismiss();
            }
        });
        OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareData.progressShow(Chauffur_Car.this);
                StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.resend_Url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                ShareData.progressDismish();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String res = jsonObject.getString("response");
                                    // Only the exact text "True" counts as sent. "False" is
                                    // matched without regard to case, and any other reply shows
                                    // the connection toast.
                                    if (res.equals("True")) {
                                        Toast.makeText(Chauffur_Car.this, "we've sent you verification mail,please verify", Toast.LENGTH_SHORT).show();
                                    } else if (res.equalsIgnoreCase("False")) {
                                        Toast.makeText(Chauffur_Car.this, "Check your Email Id", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(Chauffur_Car.this, "Connection Problem", Toast.LENGTH_SHORT).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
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
                        Map<String, String> params = new HashMap<String, String>();
                        // The resend request sends only the email address passed in, not the
                        // customer id.
                        params.put("email_id", mailId);
                        return params;
                    }
                };

                RequestQueue requestQueue = getRequestQueue();
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
            }
        });
        OTP_Popup.findViewById(R.id.btncontinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareData.progressShow(Chauffur_Car.this);
                StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.verifyemailcid,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                ShareData.progressDismish();
                                try {

                                    JSONObject jsonObject = new JSONObject(response);
                                    String res = jsonObject.getString("response");
                                    // "true" means the email is now verified. The reply carries
                                    // the full customer record in the first element of "result".
                                    if (res.equalsIgnoreCase("true")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                                        // getJSONObject(0) throws on an empty "result" array. The
                                        // catch then only prints, so nothing is saved and both
                                        // dialogs stay open.
                                        JSONObject jsonObject_data = jsonArray.getJSONObject(0);

                                        String c_id = jsonObject_data.getString("cid");
                                        String firstName = jsonObject_data.getString("f_name");
                                        String lastName = jsonObject_data.getString("l_name");
                                        String email = jsonObject_data.getString("email_id");
                                        String emailidverified = jsonObject_data.getString("email_verified");
                                        String mobileNumber = jsonObject_data.getString("mobile");
                                        String mobileNumbercode = jsonObject_data.getString("country_code");
                                        String mobileNumber_Verify = jsonObject_data.getString("mobile_verified");
                                        String password = jsonObject_data.getString("pswd");
                                        String address = jsonObject_data.getString("address");
                                        String address2 = jsonObject_data.getString("address_2");
                                        String city = jsonObject_data.getString("city");
                                        String state = jsonObject_data.getString("state");
                                        String country = jsonObject_data.getString("country");
                                        String pincode = jsonObject_data.getString("pincode");
                                        String dob = jsonObject_data.getString("dob");
                                        String gender = jsonObject_data.getString("gender");
                                        String title = jsonObject_data.getString("title");
                                        String image = jsonObject_data.getString("image");
                                        // The server's "Yes" becomes the text the booking checks
                                        // look for, and anything else becomes a "Not" value. For
                                        // example, mobile_verified "yes" is stored as "verify",
                                        // because equalsIgnoreCase matches it.
                                        if (mobileNumber_Verify.equalsIgnoreCase("Yes")) {
                                            mobileNumber_Verify = "verify";
                                        } else {
                                            mobileNumber_Verify = "Not Verify";
                                        }
                                        if (emailidverified.equalsIgnoreCase("Yes")) {
                                            emailidverified = "verify";
                                        } else {
                                            emailidverified = "Not verify";
                                        }
                                        // These writes replace the stored login profile with the
                                        // server's record. The next booking tap's email and mobile
                                        // checks therefore see the new verification state.
                                        sharedPreferences.edit().putString("loginemailkey", email).commit();
                                        sharedPreferences.edit().putString("customerkey", c_id).commit();
                                        sharedPreferences.edit().putString("emailid_verify_key", emailidverified).commit();
                                        sharedPreferences.edit().putString("first_name_key", firstName).commit();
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
                                        Toast.makeText(Chauffur_Car.this, "Successfully updated your email id", Toast.LENGTH_SHORT).show();
                                        OTP_Popup.dismiss();
                                        // The email popup from the booking flow is closed here,
                                        // once the server confirms that the email is verified.
                                        emailverifypopup.dismiss();
                                    } else if (res.equalsIgnoreCase("false")) {
                                        Toast.makeText(Chauffur_Car.this, "Please verify your email", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(Chauffur_Car.this, "Check your connection", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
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
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("cid", cid);
                        return params;
                    }
                };
                RequestQueue requestQueue = getRequestQueue();
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
            }
        });
    }

    /**
     * Fetches the country codes and replaces countrycodelist with them. The spinner adapter wraps
     * that list, so the notify call inside the loop redraws the spinner as each code is added.
     */
    private void Countrycode() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ShareData.COUNTRY_code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray res = jsonObject.getJSONArray("code");
                    // The list is cleared only after a reply has parsed, so a failed request
                    // leaves the earlier codes in place.
                    countrycodelist.clear();
                    for (int i = 0; i < res.length(); i++) {
                        // Each entry is read as an integer and stored as decimal text, for example
                        // 44 becomes "44". An entry that cannot be read as a number throws, and
                        // the loop stops with the codes added so far.
                        countrycodelist.add(String.valueOf(res.getInt(i)));
                        countrycodeadapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, so the spinner keeps whatever codes the list already held.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Shows the OTP dialog for a number just accepted by the server. Its submit button posts the
     * email, customer id, number, country code and typed OTP. The verified state is saved only
     * when the server confirms both the OTP and the email.
     */
    public void Otp_Popup(final String emailId_value, final String cid, final String mobileNoValue, final String code) {
        final Dialog OTP_Popup = new Dialog(Chauffur_Car.this);
        OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OTP_Popup.setContentView(R.layout.otp_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = OTP_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        OTP_Popup.show();
        // The dialog cannot be cancelled by a touch outside or the back key. Only the cancel
        // button or a fully successful reply closes it.
        OTP_Popup.setCancelable(false);
        final EditText otpEditText = (EditText) OTP_Popup.findViewById(R.id.otp);
        OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OTP_Popup.dismiss();
            }

        });
        OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String otp_value = otpEditText.getText().toString();
                if (!otp_value.equals("")) {
                    ShareData.progressShow(Chauffur_Car.this);
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.OTP,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    ShareData.progressDismish();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String res = jsonObject.getString("response");
                                        // The reply must have an "email" key. Without it,
                                        // getString throws and none of the branches below run.
                                        String emailver = jsonObject.getString("email");
                                        // "success" with email "yes" stores the number and both
                                        // verified flags. "success" with "no" only asks for email
                                        // verification and keeps the dialog open. "false" with
                                        // "wrong otp" asks again, and any other combination shows
                                        // "OTP Wrong".
                                        if (res.equals("success") && emailver.equalsIgnoreCase("yes")) {
                                            // The number saved is the mobileNo_value field, which
                                            // is the number last submitted from the number dialog.
                                            // The country code saved comes from this method's
                                            // parameter.
                                            sharedPreferences.edit().putString("mobile_number_key", mobileNo_value).commit();
                                            sharedPreferences.edit().putString("mobile_number_code", code).commit();
                                            // "Verify" is stored with a capital letter. The
                                            // booking checks compare it ignoring case, so the next
                                            // tap goes straight to booking.
                                            sharedPreferences.edit().putString("mobile_number_verify_key", "Verify").commit();
                                            sharedPreferences.edit().putString("emailid_verify_key", "verify").commit();
                                            OTP_Popup.dismiss();
                                            Toast.makeText(Chauffur_Car.this, "Mobile Verified", Toast.LENGTH_LONG).show();
                                        } else if (res.equals("success") && emailver.equalsIgnoreCase("no")) {
                                            Toast.makeText(Chauffur_Car.this, "Please verify your email", Toast.LENGTH_SHORT).show();
                                        } else if (res.equalsIgnoreCase("false") && emailver.equalsIgnoreCase("wrong otp")) {
                                            Toast.makeText(Chauffur_Car.this, "Please,enter correct OTP", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(Chauffur_Car.this, "OTP Wrong", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("email_id", emailId_value);
                            params.put("cid", cid);
                            params.put("number", mobileNoValue);
                            params.put("country_code", code);
                            params.put("code", otp_value);
                            return params;
                        }
                    };
                    RequestQueue requestQueue = getRequestQueue();
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);
                } else {
                    // An empty OTP sends no request. The toast only asks for the code, and the
                    // dialog stays open.
                    Toast.makeText(Chauffur_Car.this, "Enter wheels and wing four digit OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
