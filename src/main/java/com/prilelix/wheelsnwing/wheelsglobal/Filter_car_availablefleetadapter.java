/*
 * Binds a list of cars to RecyclerView rows and drives the booking steps that start from each row.
 * A bind fills the row's views and sets click and spinner listeners. It also copies the row's
 * values into many adapter fields that all rows share, so a handler that needs its own row's data
 * reloads those fields from its captured item just before use. Tapping book posts the customer key
 * to ShareData.checkemail. If the email is verified and the mobile flag is "Verify",
 * Bookservicefinal posts the chosen location id, then pushes the shared fields into ShareData
 * statics and opens Bookrentalcarfrag. Choosing "Custom Location" in a row's spinner pushes that
 * row's data at once and opens a dialog that can lead to a phone number update. All requests go
 * through one lazily created Volley queue.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Location_Adpter;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-row state of its own: the String fields below describe whichever row was bound or
 * acted on most recently, and handlers overwrite them freely.
 */
public class Filter_car_availablefleetadapter extends RecyclerView.Adapter<Filter_car_availablefleetadapter.My_ViewHolder> {
    /**
     * Used for Glide, toasts, SharedPreferences, starting activities and building every Dialog
     * here. Since dialogs are built on it, it has to be a context that can host a window, such as
     * an activity.
     */
    Context context;

    /**
     * Backing list for the rows: getItemCount returns its size, getItemViewType reads type_layout
     * from each entry, and the constructor checks it for emptiness once.
     */
    List<Filter_car_getter_setter> filter_car_getter_setters_list;
    /**
     * Reassigned each time the info dialog opens, so they always point at the tax views of the
     * most recently opened dialog.
     */
    TextView Info_ugst, Info_cgst;
    /**
     * loc_id is set by a row's spinner listener from the selected location entry. cid is filled
     * from "customerkey" by the book handler and read by the checkemail request's getParams when
     * that request is sent.
     */
    String loc_id, cid;
    List<Location_Price_Gatter_setter> locationList;

    /**
     * Tax and per-day price values from the most recent Car_Info copied here. The custom location
     * branch and Bookservicefinal push them into ShareData.
     */
    String cgstself, sgstself, ugstself, seats, carid;
    /**
     * startime and endtime are copied from the constructor's pickup and end times only in the
     * custom location branch and on the verified booking path, and stay null until one of them
     * runs.
     */
    String weekend, weekday, startime, endtime;
    /**
     * carname is filled from getBrand only by the two reload paths, not by a plain bind, which
     * writes brand instead.
     */
    String carname, model, total, token, luggage, transmission,
            type, enddate, startdate;
    /**
     * price_location and price_flag hold the location name last chosen in any row's spinner.
     * selectedlocation is only printed.
     */
    String price_location, location_type, price_flag, selectedlocation;
    /**
     * Text typed in the number popup at submit time; the request's getParams reads it when Volley
     * builds the body.
     */
    String mobileNo_value;
    /**
     * image is the string handed to Glide and later pushed to ShareData and the zoom view.
     */
    String image, price;

    String numbervalue;
    /**
     * start_date and end_date come from the constructor, so every row books the same window; they
     * are copied into startdate and enddate before any push to ShareData.
     */
    String start_date, modelid;
    String start_hh_mm;
    String end_hh_mm, pkg_id;
    String endDate;
    String startDate;
    /**
     * Opened once in the constructor; bind and every click read it again so they see the latest
     * login and verification keys, and writes use commit() so the value is stored before the next
     * screen starts.
     */
    SharedPreferences sharedPreferences;
    /**
     * Pickup and drop-off times as given to the constructor, copied into startime and endtime when
     * a booking path reloads the shared fields.
     */
    String pickuptime1;
    String end_date;
    String endtime1;
    /**
     * totals is written by the info dialog from the row's total. ldw is the row's getLdw value,
     * pushed to ShareData with the rest.
     */
    String totals,ldw;
    /**
     * Row's getRefundable value, pushed to ShareData by both booking paths.
     */
    String refunsecurity;
    /**
     * Stores the four date and time strings exactly as passed; nothing here parses or checks them,
     * and they reach ShareData unchanged. An empty list triggers the popup right away, before any
     * row exists.
     */
    public Filter_car_availablefleetadapter(Context context, List<Filter_car_getter_setter> filter_car_getter_setters_list, String start_date, String pickuptime1, String end_date, String endtime1) {
        this.context = context;
        this.filter_car_getter_setters_list = filter_car_getter_setters_list;
        this.start_date = start_date;
        this.pickuptime1 = pickuptime1;
        this.end_date = end_date;
        this.endtime1 = endtime1;
        // The same preference file is read throughout for keys such as "loginemailkey", "dob_key"
        // and "mobile_number_verify_key", and written for "flagkey", "profileflagkey",
        // "typeflagkey" and "emailid_verify_key".
        sharedPreferences = context.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        // Popup shown when the adapter is created without cars; "retry" just closes it
        if (filter_car_getter_setters_list.isEmpty()) {
        Dialog numberverifypopup=new Dialog(context);
        numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        numberverifypopup.setContentView(R.layout.nocar);
        // Copies the dialog window's current attributes, then widens it to the full width and lets
        // its height follow the content. Every dialog in this adapter repeats this pattern.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = numberverifypopup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        numberverifypopup.show();
        numberverifypopup.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberverifypopup.dismiss();

            }
        });
        }
    }

    /**
     * viewType is not consulted, so every row inflates the same layout. Passing parent with
     * attachToRoot false gives the view the parent's layout params while leaving attachment to the
     * RecyclerView.
     */
    @Override
    public My_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_car_adpter_layout, parent,
                false);
        My_ViewHolder viewHolder = new My_ViewHolder(view);
        return viewHolder;
    }

    /**
     * onCreateViewHolder ignores this value, so different type_layout values only make
     * RecyclerView keep separate recycled pools for them.
     */
    @Override
    public int getItemViewType(int position) {
        return filter_car_getter_setters_list.get(position).getType_layout();
    }
    /**
     * Country code taken from the number popup's spinner; it stays null until that spinner reports
     * a selection and is read when the number request's body is built.
     */
    String code;
    /**
     * Replaced with a new adapter each time a number popup opens.
     */
    CountrycodeAdapter countrycodeadapter;
    String flag = "false";
    /**
     * Shared by every CountrycodeAdapter made here. The country spinner listener indexes it by the
     * selected position, so it relies on the adapter showing entries in list order.
     */
    List<String> countrycodelist = new ArrayList<>();

    /**
     * Each bind replaces all listeners on the holder, so a recycled holder never keeps handlers
     * from its previous row. The handlers capture this bind's item, holder and price_flage array.
     */
    @Override
    public void onBindViewHolder(My_ViewHolder holder, int position) {
        // Final so the handlers below keep this exact row's item even after the shared fields are
        // overwritten by other binds.
        final Filter_car_getter_setter filter_car_getter_setter = filter_car_getter_setters_list.get(position);
        // Location chosen in this row's spinner, read later by the book handler
        final String[] price_flage = {"11"};

        // Also captured by the info dialog handler, which reads prices and taxes from here rather
        // than from the shared fields.
        Car_Info car_info = filter_car_getter_setter.getCar_info();

        // These writes overwrite shared fields on every bind. After scrolling they describe the
        // last bound row, which need not be the row a user taps.
        cgstself = car_info.getCgst();
        ugstself = car_info.getUgst();
        sgstself = car_info.getSgst();
        weekend = car_info.getWeekend_Cost();
        weekday = car_info.getWeekdays_Cost();
        String id = filter_car_getter_setter.getId();
        String body = filter_car_getter_setter.getBody();
        brand = filter_car_getter_setter.getBrand();
        model = filter_car_getter_setter.getModel();
        seats = filter_car_getter_setter.getSeats();
        carid = filter_car_getter_setter.getId();
        transmission = filter_car_getter_setter.getTransmission();
        locationList = filter_car_getter_setter.getlocation_price();
        luggage = filter_car_getter_setter.getLuggage();
        type = filter_car_getter_setter.getType();
        image = filter_car_getter_setter.getImage();
        total = filter_car_getter_setter.getTotal();
        ldw=filter_car_getter_setter.getLdw();
        kmlimit=filter_car_getter_setter.getKm_limit();
        afterlimit=filter_car_getter_setter.getAfter_limit();
        refunsecurity=filter_car_getter_setter.getRefundable();
        // Brand and model are joined with one space. With brand "A" and model "B", the row shows
        // "A B".
        holder.Car_Brand.setText(brand + " " + model);
        holder.BodyStyle.setText(body);
        holder.Transmission.setText(transmission);
        // Fixed labels; FuelCapacity is set again below by the km limit branch, and Kilometers
        // stays "Unlimited" for every row.
        holder.FuelCapacity.setText("Full to Full");
        holder.FuelType.setText(type);
        holder.SeatingCapacity.setText(seats);
        holder.Luggage.setText(luggage);
        holder.Kilometers.setText("Unlimited");
        // The total is shown as received with a rupee prefix, so "1500" becomes "₹ 1500"; nothing
        // here rounds or formats it.
        holder.TotalAmount.setText("₹ " + total);
        image = filter_car_getter_setter.getImage();
        // Falls back to a bundled drawable when the image string fails to load.
        Glide.with(context).load(image).error(R.drawable.honda).into(holder.CarImage);
        // A fresh adapter over this row's location list. Spinner positions index that same list,
        // which the spinner listener and the book handler both rely on.
        Location_Adpter location_adpter = new Location_Adpter(context,  filter_car_getter_setters_list.get(position).getlocation_price());
        holder.location_Spinner.setAdapter(location_adpter);
        // Read at bind time. The row click handler reuses dob, address, gender and
        // mobile_verify_value from here without reading them again, and so does the book handler
        // for gender.
        String mailId = sharedPreferences.getString("loginemailkey", "");
        String dob = sharedPreferences.getString("dob_key", "");
        String address = sharedPreferences.getString("address1", "");
        String gender = sharedPreferences.getString("gender_key", "");
        String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");

        // The spinner is shown only when an email is stored, dob, address and gender are neither
        // empty nor the text "null" in any case, and the mobile flag is not "Not Verify".
        // Otherwise the tx text is shown in its place. For example, dob "NULL" hides the spinner.
        if (mailId.equals("")) {
            holder.location_Spinner.setVisibility(View.GONE);
            holder.tx.setVisibility(View.VISIBLE);
        }
        else {
            if (dob.equals("") || address.equals("") || gender.equals("") || dob.equalsIgnoreCase("null") || address.equalsIgnoreCase("null") || gender.equalsIgnoreCase("null")) {
                {
                    holder.location_Spinner.setVisibility(View.GONE);
                    holder.tx.setVisibility(View.VISIBLE);
                }
            }

            else {
                // Only "Not Verify" hides the spinner at this step, so an empty mobile flag still
                // shows it. The book handler later demands "Verify".
                if (mobile_verify_value.equalsIgnoreCase("Not Verify")) {
                    holder.location_Spinner.setVisibility(View.GONE);
                    holder.tx.setVisibility(View.VISIBLE);
                }

                else {
                    holder.location_Spinner.setVisibility(View.VISIBLE);
                    holder.tx.setVisibility(View.GONE);
                }

            }

        }

        // Tapping the row re-runs the prerequisite checks in order: logged in, email verified,
        // profile complete, mobile verified. The first failing step hides the spinner, stores a
        // flag key and opens the matching screen. If all pass, the spinner is shown and "flagkey"
        // is set to "false".
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mailId = sharedPreferences.getString("loginemailkey", "");
                final String mobile = sharedPreferences.getString("mobile_number_key", "");
                String mailidvalue=sharedPreferences.getString("emailid_verify_key","");

                // The user counts as logged out only when both the email key and the mobile key
                // are empty; either one alone lets the checks go on.
                if (mailId.equals("") && mobile.equals("")) {
                    sharedPreferences.edit().putString("flagkey", "true").commit();
                    holder.location_Spinner.setVisibility(View.GONE);
                    holder.tx.setVisibility(View.VISIBLE);
                    // The extra value "remtal" is passed exactly as written.
                    Intent intent=new Intent(context, Registarion.class).putExtra("flag", "remtal");
                    Toast.makeText(context, "Please Login to book", Toast.LENGTH_SHORT).show();
                    context.startActivity(intent);
                }
                else {


                    // Exact, case-sensitive match on "verify". The book handler writes that
                    // lowercase value when the server reports the email as verified.
                    if (!mailidvalue.equals("verify")){
                        sharedPreferences.edit().putString("profileflagkey", "true").commit();
                        holder.location_Spinner.setVisibility(View.GONE);
                        holder.tx.setVisibility(View.VISIBLE);
                        Intent intent=new Intent(context, ProfileEdit.class);
                        context.startActivity(intent);
                    }
                    else {
                        // Uses the profile values captured at bind time, so an edit made after the
                        // row was bound counts only after a rebind.
                        if (dob.equals("") || address.equals("") || gender.equals("") || dob.equalsIgnoreCase("null") || address.equalsIgnoreCase("null") || gender.equalsIgnoreCase("null")) {
                            sharedPreferences.edit().putString("profileflagkey", "true").commit();
                            holder.location_Spinner.setVisibility(View.GONE);
                            holder.tx.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(context, ProfileEdit.class);
                            context.startActivity(intent);
                        }
                        else {


                            // Starts ProfileEdit through Fillter_Car.instance() and finishes that
                            // instance, whereas the earlier steps start their screens from
                            // context.
                            if (mobile_verify_value.equalsIgnoreCase("null") || mobile_verify_value.equalsIgnoreCase("Not Verify")) {
                                sharedPreferences.edit().putString("profileflagkey", "true").commit();
                                holder.location_Spinner.setVisibility(View.GONE);
                                holder.tx.setVisibility(View.VISIBLE);
                                Intent intent=new Intent(context, ProfileEdit.class);
                                Fillter_Car.instance().startActivity(intent);
                                Fillter_Car.instance().finish();

                            } else {
                                // The only step that stores "flagkey" as "false" and shows the
                                // spinner.
                                sharedPreferences.edit().putString("flagkey", "false").commit();
                                holder.location_Spinner.setVisibility(View.VISIBLE);
                                holder.tx.setVisibility(View.GONE);

                            }
                        }

                    }
                }



            }



        });

        holder.location_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The text comes from the selected item's toString; it is only printed.
                selectedlocation = holder.location_Spinner.getSelectedItem().toString();

                System.out.println(" jordan " + selectedlocation);
                // Reads the name and id at index i of this row's location list. If that throws,
                // the exception is printed and price_location and loc_id keep whatever they held
                // before.
                try {
                    price_location = filter_car_getter_setters_list.get(position).getlocation_price().get(i).getLocation();
                    loc_id = filter_car_getter_setters_list.get(position).getlocation_price().get(i).getLocid();
                    // Writing into the array lets this row's book handler see the choice later,
                    // since a lambda-style capture of a plain local could not be updated.
                    price_flage[0] = price_location;
                    price_flag = price_flage[0];
                    ShareData.setpriceflag(price_flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Case-insensitive match. Any other choice only records the name and id above and
                // then returns.
                if (price_location.equalsIgnoreCase("Custom Location")) {
                    // Stored so later screens can tell a custom location booking apart;
                    // Bookservicefinal writes the same value.
                    sharedPreferences.edit().putString("typeflagkey", "custom").commit();
                    // Reloads this row's values into the shared fields, because other binds may
                    // have overwritten them since this row was bound.
                    seats = filter_car_getter_setter.getSeats();
                    Car_Info car_info = filter_car_getter_setter.getCar_info();
                    token = filter_car_getter_setter.getToken();
                    pkg_id = filter_car_getter_setter.getpkg_id();
                    modelid = filter_car_getter_setter.getModelid();
                    cgstself = car_info.getCgst();
                    ugstself = car_info.getUgst();
                    sgstself = car_info.getSgst();
                    weekend = car_info.getWeekend_Cost();
                    weekday = car_info.getWeekdays_Cost();
                    carid = filter_car_getter_setter.getId();
                    luggage = filter_car_getter_setter.getLuggage();
                    transmission = filter_car_getter_setter.getTransmission();
                    type = filter_car_getter_setter.getType();
                    total = filter_car_getter_setter.getTotal();
                    carname = filter_car_getter_setter.getBrand();
                    model = filter_car_getter_setter.getModel();
                    token = filter_car_getter_setter.getToken();
                    pkg_id = filter_car_getter_setter.getpkg_id();
                    modelid = filter_car_getter_setter.getModelid();
                    kmlimit=filter_car_getter_setter.getKm_limit();
                    afterlimit=filter_car_getter_setter.getAfter_limit();
                    ldw = filter_car_getter_setter.getLdw();
                    refunsecurity = filter_car_getter_setter.getRefundable();
                    startdate=start_date;
                    enddate=end_date;
                    startime=pickuptime1;
                    endtime=endtime1;
                    image=filter_car_getter_setter.getImage();
                    // Pushes the row's data into ShareData at once, before any server call. The
                    // pickup price is set to the text "null" here, while Bookservicefinal stores
                    // the server's reply instead.
                    ShareData.setCgstself(cgstself);
                    ShareData.setSgstself(sgstself);
                    ShareData.setUgstself(ugstself);
                    ShareData.settoken(token);

                    ShareData.setmodelid(modelid);
                    ShareData.setpricepickup("null");
                    ShareData.setpkg_id(pkg_id);
                    ShareData.setWeekendprice(weekend);
                    ShareData.setWeekprice(weekday);
                    ShareData.setseats(seats);
                    ShareData.setluggage(luggage);
                    ShareData.settransmission(transmission);
                    ShareData.settype(type);
                    ShareData.settotal(total);
                    ShareData.setcarname(carname);
                    ShareData.setmodel(model);
                    ShareData.setstartdate(startdate);
                    ShareData.setenddate(enddate);
                    ShareData.setstarttime(startime);
                    ShareData.setendtime(endtime);
                    ShareData.setldw(ldw);
                    ShareData.setlocId(loc_id);
                    ShareData.setprice(price);
                    ShareData.setrefunsecurity(refunsecurity);
                    ShareData.setimage(image);
                    ShareData.setcarID(carid);





                    // The dialog offers to cancel or go on with a custom location.
                    Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_location);
                    // Asks the adapter held in mAdapter to rebind. This runs after ShareData was
                    // filled, so rebinds that overwrite the shared fields do not change what was
                    // already pushed.
                    Fillter_Car.instance().mAdapter.notifyDataSetChanged();
                    Window win = dialog.getWindow();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(win.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(layoutParams);
                    dialog.show();
                    // Not cancelable, so only its two buttons close it.
                    dialog.setCancelable(false);
                    dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Fillter_Car.instance().mAdapter.notifyDataSetChanged();

                            dialog.dismiss();
                        }
                    });
                    // Reads the mobile flag again. Unless it equals "verify" in any case, the
                    // number popup opens and the location dialog closes behind it; otherwise only
                    // the location dialog closes.
                    dialog.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                            String emailid = sharedPreferences.getString("loginemailkey", "");
                            // This local shadows the cid field; the number request below sends it
                            // under the key "email_id".
                            String cid = sharedPreferences.getString("customerkey", "");
                            if (!mobile_verify_value.equalsIgnoreCase("verify")) {

                                final Dialog numberverifypopup = new Dialog(context);
                                numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                numberverifypopup.setContentView(R.layout.enterno_popup);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                Window window = numberverifypopup.getWindow();
                                lp.copyFrom(window.getAttributes());
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setAttributes(lp);
                                numberverifypopup.show();
                                // Not cancelable, so the user has to submit a number or press
                                // cancel.
                                numberverifypopup.setCancelable(false);
                                final EditText numbereditxt = numberverifypopup.findViewById(R.id.number);
                                Spinner spinnercountrycode = numberverifypopup.findViewById(R.id.spincountrycode);

                                spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                                        // Picks the code at the selected position of the shared
                                        // list; it fails if the spinner reports a position beyond
                                        // the list's size.
                                        code = countrycodelist.get(position);



                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                // fetchCodes receives the adapter's shared queue, so the code
                                // lookup and the number update use the same Volley queue.
                                countrycodeadapter = new CountrycodeAdapter(context, countrycodelist);
                                countrycodeadapter.fetchCodes(getRequestQueue());
                                spinnercountrycode.setAdapter(countrycodeadapter);
                                numberverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Rebinds the rows before closing, as the location
                                        // dialog's cancel does.
                                        Fillter_Car.instance().mAdapter.notifyDataSetChanged();
                                        numberverifypopup.dismiss();
                                    }
                                });
                                numberverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        // The number is sent as typed, without trimming, so only a
                                        // completely empty field is refused.
                                        mobileNo_value = numbereditxt.getText().toString();
                                        if (!mobileNo_value.equals("")) {

                                        // Each progressShow here is matched by progressDismish in
                                        // both the response and error listeners.
                                        ShareData.progressShow(context);
                                        StringRequest stringRequest=new StringRequest(Request.Method.POST, ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                ShareData.progressDismish();

                                                try {
                                                    JSONObject jsonObject1=new JSONObject(response);
                                                    // The reply must be JSON with a "response" key.
                                                    // Parsing errors are only printed, and the popup
                                                    // then stays open.
                                                    String res=jsonObject1.getString("response");

                                                    // "success" closes the popup, "failure" closes it
                                                    // with a toast and a rebind, and any other value
                                                    // closes it with a connection toast.
                                                    if(res.equalsIgnoreCase("success")){

                                                        numberverifypopup.dismiss();


                                                    }
                                                    else if(res.equalsIgnoreCase("failure")){
                                                        numberverifypopup.dismiss();
                                                        Toast.makeText(context, "Please check your number", Toast.LENGTH_SHORT).show();
                                                        Fillter_Car.instance().mAdapter.notifyDataSetChanged();

                                                    }
                                                    else{
                                                        numberverifypopup.dismiss();
                                                        Toast.makeText(context, "Check your connection", Toast.LENGTH_SHORT).show();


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
                                        }){
                                            @Override
                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                Map<String,String> params=new HashMap<>();
                                                params.put("email_id",cid);
                                                params.put("country_code",code);
                                                params.put("number",mobileNo_value);

                                                return params;
                                            }
                                        };
                                        RequestQueue requestQueue= getRequestQueue();
                                        // Keeps Volley from caching this response, so each submit
                                        // reaches the server.
                                        stringRequest.setShouldCache(false);
                                        requestQueue.add(stringRequest);
                                    }else {

                                            Toast.makeText(context, "Enter Mobile Number", Toast.LENGTH_LONG).show();


                                        }
                                    }
                                });

                                // Closes the location dialog right after the number popup opens,
                                // leaving the popup on screen by itself.
                                dialog.dismiss();

                            } else {
                                dialog.dismiss();
                            }
                        }
                    });

                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });







        // kmlimit "no" in any case marks a row without a distance cap. The fuel info layout and
        // icon are shown with "Full to Full". Any other value hides the icon and km layout, shows
        // "Free", and prints the cap in green. For example, kmlimit "300" and afterlimit "10" give
        // "300 then ₹ 10Km/hr".
        if(kmlimit.equalsIgnoreCase("no")) {
            holder.fulltofullayot.setVisibility(View.VISIBLE);
            holder.fulltofullImage.setVisibility(View.VISIBLE);
            holder.fulltofulltext.setText("");
            holder.FuelCapacity.setText("Full to Full");
            holder.kmlayout.setVisibility(View.VISIBLE);
            holder.fulltofullImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full tank info dialog, which has a transparent background and
                    // closes on a back press or an outside tap.
                    final Dialog pickup_Info = new Dialog(context);
                    pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pickup_Info.setContentView(R.layout.full_to_full_tank_info);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = pickup_Info.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    pickup_Info.show();
                    (pickup_Info.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pickup_Info.setCancelable(true);
                }

            });

        }
        else{
            holder.fulltofullImage.setVisibility(View.GONE);
            holder.FuelCapacity.setText("Free");
            holder.kmlayout.setVisibility(View.GONE);
            holder.fulltofulltext.setText(kmlimit + " then ₹ " + afterlimit + "Km/hr");
            // Parses the fixed hex string into a color int for the cap text.
            holder.fulltofulltext.setTextColor(Color.parseColor("#008000"));

        }
        // Set on every bind whatever the branch above chose; the icon is only visible on rows
        // whose kmlimit is "no".
        holder.fulltofullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog pickup_Info = new Dialog(context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.full_to_full_tank_info);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = pickup_Info.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                pickup_Info.show();
                (pickup_Info.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pickup_Info.setCancelable(true);
            }

        });



        // Builds the price breakdown from the Car_Info captured at bind time, so it shows this
        // row's values whichever row was bound last.
        holder.info_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog pickup_Info = new Dialog(context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.filtter_car_info);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = pickup_Info.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                pickup_Info.show();
                (pickup_Info.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pickup_Info.setCancelable(true);


                TextView Info_Days = pickup_Info.findViewById(R.id.info_days);
                TextView Info_weekEnd_Prices = pickup_Info.findViewById(R.id.info_weekend_prices);
                TextView Info_weekDays_Prices = pickup_Info.findViewById(R.id.info_weekdays_prices);
                // Stored in fields rather than locals, so they keep pointing at this dialog until
                // another one opens.
                Info_ugst = pickup_Info.findViewById(R.id.info_ugst);
                Info_cgst = pickup_Info.findViewById(R.id.info_cgst);
                TextView Info_Total = pickup_Info.findViewById(R.id.info_total);
                LinearLayout ugstlayout = pickup_Info.findViewById(R.id.ugstlayout);
                LinearLayout cgstlayout = pickup_Info.findViewById(R.id.cgstlayout);


                LinearLayout weekEnd_Layout = pickup_Info.findViewById(R.id.weekend_layout);
                LinearLayout weekDays = pickup_Info.findViewById(R.id.weekdays_layout);


                // These locals shadow the shared weekday field inside this handler only.
                String Days = car_info.getDays();
                String Weekend_Cost = car_info.getWeekend_Cost(); 
                String Weekdays_Cost = car_info.getWeekdays_Cost();
                String percent = car_info.getPercentage();
                String ugstcharge = car_info.getUgst();
                String cgstcharge = car_info.getCgst();
                String weekday = car_info.getWeekdays();
                String weekendday = car_info.getWeekenddays();
                String bothcharge = car_info.getType();
                String sgstcharge=car_info.getSgst();

                Info_Days.setText("Days: "+Days);
                // Exact string comparison: "0" hides the layout, but a value such as "0.00" would
                // keep it visible.
                if (Weekend_Cost.equalsIgnoreCase("0")) {
                    weekEnd_Layout.setVisibility(View.GONE);
                }
                if (Weekdays_Cost.equalsIgnoreCase("0")) {
                    weekDays.setVisibility(View.GONE);
                }

                // The text "null" for the day list drops the "(@...)" part. With weekendday
                // "Sat,Sun" and cost "2000", the line reads "Premium Days Prices: (@Sat,Sun):₹
                // 2000".
                if (weekendday.equalsIgnoreCase("null")) {
                    Info_weekEnd_Prices.setText("Premium Days Prices: ₹ " + Weekend_Cost);
                } else {
                    Info_weekEnd_Prices.setText("Premium Days Prices: (@" + weekendday + "):₹ " + Weekend_Cost);
                }

                if (weekday.equalsIgnoreCase("null")) {
                    Info_weekDays_Prices.setText("Regular Days Prices: ₹ " + Weekdays_Cost);
                } else {
                    Info_weekDays_Prices.setText("Regular Days Prices: (@" + weekday + "):₹ " + Weekdays_Cost);
                }

                // Type "both" labels the two tax rows UGST and CGST with the same percent; for
                // percent "9" and ugst "135" the first reads "UGST@9 :   ₹  135". For "IGST" the
                // rows show CGST and SGST amounts. Any other type leaves them as the layout
                // defines.
                if (bothcharge.equalsIgnoreCase("both")){
                    ugstlayout.setVisibility(View.VISIBLE);
                    cgstlayout.setVisibility(View.VISIBLE);
                    Info_ugst.setText("UGST@" +percent+" :"+"   ₹  "+ugstcharge);
                    Info_cgst.setText("CGST@" +percent+" :"+"   ₹  "+cgstcharge);



                }

                else if (bothcharge.equalsIgnoreCase("IGST")){

                    ugstlayout.setVisibility(View.VISIBLE);
                    cgstlayout.setVisibility(View.VISIBLE);
                    Info_cgst.setText("CGST@" +percent+"  ₹  "+cgstcharge);
                    Info_ugst.setText("SGST@" +percent+" :"+"   ₹  "+sgstcharge);

                }

                // The total line repeats the row's total value; it is not summed from the figures
                // above.
                totals  = filter_car_getter_setter.getTotal();
                Info_Total.setText("Total: ₹ " + totals);

            }
        });



        // Tapping book re-reads most of the preferences, then posts the customer key to checkemail
        // when the profile is complete. Separately, if this row's spinner chose "Custom Location",
        // it also opens the custom location dialog straight away, without waiting for the reply.
        holder.book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                String emailid = sharedPreferences.getString("loginemailkey", "");
                String emailid_verify = sharedPreferences.getString("emailid_verify_key", "");
                String dob = sharedPreferences.getString("dob_key", "");
                String address = sharedPreferences.getString("address1", "");
                // Stored in the field because getParams reads it when the request is sent; a tap
                // on another row before that moment changes the key that goes out.
                cid = sharedPreferences.getString("customerkey", "");

                // gender here is the value captured at bind time, while email, dob and address
                // were just read again.
                if (!emailid.equals("") && !dob.equals("") && !address.equals("") && !gender.equals("") && !dob.equalsIgnoreCase("null") && !address.equalsIgnoreCase("null") && !gender.equalsIgnoreCase("null")) {
                    ShareData.progressShow(context);
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.checkemail, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Hides the progress indicator before parsing, so a parsing failure
                            // still clears it.
                            ShareData.progressDismish();

                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Both keys must be present. A missing key throws and a
                                // message is shown.
                                String emailhiden = jsonObject.getString("email_id");
                                String emailverify = jsonObject.getString("email_verified");


                                // Stores "verify" so the row click handler's case-sensitive check
                                // passes on later taps.
                                if (emailverify.equalsIgnoreCase("yes")) {
                                    emailverify = "verify";
                                    sharedPreferences.edit().putString("emailid_verify_key", emailverify).commit();


                                    // Reloads the shared fields from this row right before
                                    // booking, because binding other rows overwrites them.
                                    seats = filter_car_getter_setter.getSeats();
                                    carid = filter_car_getter_setter.getId();
                                    token = filter_car_getter_setter.getToken();
                                    Car_Info car_info = filter_car_getter_setter.getCar_info();
                                    cgstself = car_info.getCgst();
                                    ugstself = car_info.getUgst();
                                    sgstself = car_info.getSgst();
                                    weekend = car_info.getWeekend_Cost();
                                    weekday = car_info.getWeekdays_Cost();
                                    luggage = filter_car_getter_setter.getLuggage();
                                    transmission = filter_car_getter_setter.getTransmission();
                                    type = filter_car_getter_setter.getType();
                                    total = filter_car_getter_setter.getTotal();
                                    carname = filter_car_getter_setter.getBrand();
                                    token = filter_car_getter_setter.getToken();
                                    pkg_id = filter_car_getter_setter.getpkg_id();
                                    modelid = filter_car_getter_setter.getModelid();
                                    model = filter_car_getter_setter.getModel();
                                    ldw = filter_car_getter_setter.getLdw();
                                    refunsecurity = filter_car_getter_setter.getRefundable();
                                    startdate=start_date;
                                    enddate=end_date;
                                    startime=pickuptime1;
                                    endtime=endtime1;
                                    image=filter_car_getter_setter.getImage();

                                    // price_flage[0] starts as "11". A row whose spinner never
                                    // reported a selection therefore passes both checks and books
                                    // with the location its spinner shows.
                                    if (price_flage[0].equalsIgnoreCase("Choose Nearest Location")) {
                                        // Only shows a message; the negated check below is what
                                        // stops the booking.
                                        Toast.makeText(context, "Please choose nearest location first", Toast.LENGTH_LONG).show();
                                    }

                                    if (!price_flage[0].equalsIgnoreCase("Choose Nearest Location")) {
                                        // Case-insensitive match on "Verify". Any other stored
                                        // value, including empty, sends the user to ProfileEdit
                                        // and finishes the Fillter_Car instance.
                                        if (!mobile_verify_value.equalsIgnoreCase("Verify")) {
                                            sharedPreferences.edit().putString("profileflagkey", "true").commit();
                                            holder.location_Spinner.setVisibility(View.GONE);
                                            holder.tx.setVisibility(View.VISIBLE);
                                            Intent intent=new Intent(context, ProfileEdit.class);
                                            Fillter_Car.instance().startActivity(intent);
                                            Fillter_Car.instance().finish();
                                        } else {



                                            // the location chosen in this row's spinner
                                            ShareData.setpriceflag(price_flage[0]);
                                            // Takes the location id from this row's spinner
                                            // position instead of the shared loc_id field, so a
                                            // selection in another row cannot change what is sent.
                                            Bookservicefinal(filter_car_getter_setter.getlocation_price().get(holder.location_Spinner.getSelectedItemPosition()).getLocid());


                                        }
                                    }
                                }

                                else{
                                    // Any reply other than "yes" marks the email as "Not verify"
                                    // and sends the user to ProfileEdit.
                                    emailverify = "Not verify";
                                    Toast.makeText(context, "Please verify your email", Toast.LENGTH_SHORT).show();
                                    sharedPreferences.edit().putString("emailid_verify_key", emailverify).commit();
                                    sharedPreferences.edit().putString("profileflagkey", "true").commit();
                                    Intent intent=new Intent(context, ProfileEdit.class);
                                    Fillter_Car.instance().startActivity(intent);
                                    Fillter_Car.instance().finish();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Thrown by malformed JSON or a missing key, and reported with the
                                // same message as a network error.
                                Toast.makeText(context, "Check your connection", Toast.LENGTH_SHORT).show();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ShareData.progressDismish();
                            // Hides the progress indicator and shows a connection message; nothing
                            // is stored.
                            Toast.makeText(context, "Check your connection", Toast.LENGTH_SHORT).show();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("cid", cid);
                            return params;
                        }
                    };
                    RequestQueue requestQueue = getRequestQueue();
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);

                } else {
                    // Reached when the email or any profile field is missing or "null"; no request
                    // is sent in that case.
                    Toast.makeText(context, "Please choose nearest location first", Toast.LENGTH_LONG).show();

                }

                // Runs whatever happened above, using the mobile flag read at the start of this
                // click.
                if (price_flage[0].equalsIgnoreCase("Custom Location")) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_location);
                    Window win = dialog.getWindow();
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(win.getAttributes());
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(layoutParams);

                    dialog.show();
                    // Not cancelable, so one of its two buttons has to close it.
                    dialog.setCancelable(false);
                    dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    dialog.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Uses the mobile flag from the start of the book click, not a fresh
                            // read.
                            if (!mobile_verify_value.equalsIgnoreCase("verify")) {

                                final Dialog numberverifypopup = new Dialog(context);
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
                                final EditText numbereditxt = numberverifypopup.findViewById(R.id.number);
                                Spinner spinnercountrycode = numberverifypopup.findViewById(R.id.spincountrycode);

                                spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                                        // Same lookup as in the spinner's path: the position
                                        // indexes the shared country code list.
                                        code = countrycodelist.get(position);



                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                // A new adapter shares the same list and queue as the one in the
                                // spinner's path.
                                countrycodeadapter = new CountrycodeAdapter(context, countrycodelist);
                                countrycodeadapter.fetchCodes(getRequestQueue());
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


                                        // As in the spinner's path, only an empty field is
                                        // refused. This request sends the login email under
                                        // "email_id" instead of the customer key.
                                        mobileNo_value = numbereditxt.getText().toString();
                                        if (!mobileNo_value.equals("")) {

                                        ShareData.progressShow(context);
                                        StringRequest stringRequest=new StringRequest(Request.Method.POST, ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                ShareData.progressDismish();

                                                try {
                                                    JSONObject jsonObject1=new JSONObject(response);
                                                    String res=jsonObject1.getString("response");

                                                    // "success" closes the popup, "already register"
                                                    // closes it with a contact message, and any other
                                                    // value closes it with a connection toast. Parsing
                                                    // errors leave it open.
                                                    if(res.equalsIgnoreCase("success")){

                                                        numberverifypopup.dismiss();


                                                    }
                                                    else if(res.equalsIgnoreCase("already register")){
                                                        numberverifypopup.dismiss();
                                                        Toast.makeText(context, "You are Already register from this Number , Please contact to the customer care "  , Toast.LENGTH_SHORT).show();

                                                    }
                                                    else{
                                                        numberverifypopup.dismiss();
                                                        Toast.makeText(context, "Check your connection", Toast.LENGTH_SHORT).show();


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
                                        }){
                                            @Override
                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                Map<String,String> params=new HashMap<>();
                                                params.put("email_id",emailid);
                                                params.put("country_code",code);
                                                params.put("number",mobileNo_value);

                                                return params;
                                            }
                                        };
                                        RequestQueue requestQueue= getRequestQueue();
                                        requestQueue.add(stringRequest);
                                    }else {

                                        Toast.makeText(context, "Enter Mobile Number", Toast.LENGTH_LONG).show();


                                    }
                                }
                            });

                        }


                        // The location dialog closes on every submit; the number popup, if opened,
                        // stays on screen.
                        dialog.dismiss();

                    }



                    });
                }

            }
        });
        // Opens the zoom screen for this row's picture. The extra named "pos" carries the image
        // string, not an index.
        holder.CarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, CarImagebookzoomview.class);
                in.putExtra("pos", filter_car_getter_setter.getImage());
                context.startActivity(in);
            }
        });


    }

    /**
     * Zero for an empty list, which is also when the constructor shows the no-car popup.
     */
    @Override
    public int getItemCount() {

        return filter_car_getter_setters_list.size();
    }

    /**
     * Posts loc_id to the location price service. It must be called right after the shared fields
     * are reloaded from the chosen row, because the reply handler pushes those fields into
     * ShareData. On "failure" or a network error it only hides the progress indicator, and JSON
     * errors are printed.
     */
    private void Bookservicefinal(final String loc_id) {
        ShareData.progressShow(context);
        StringRequest stringRequest=new StringRequest(Request.Method.POST, ShareData.SERVER + "services/get_loc_price.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String res=jsonObject.getString("response");

                    // Any reply other than "failure" counts as the pickup price. A reply of "250"
                    // is stored through setpricepickup as "250" and navigation goes on.
                    if(!res.equalsIgnoreCase("failure")){

                        // These fields are read when the reply arrives, not when the request was
                        // sent.
                        ShareData.setCgstself(cgstself);
                        ShareData.setSgstself(sgstself);
                        ShareData.setUgstself(ugstself);
                        ShareData.setWeekendprice(weekend);
                        ShareData.settoken(token);

                        ShareData.setmodelid(modelid);
                        ShareData.setpkg_id(pkg_id);

                        ShareData.setWeekprice(weekday);
                        ShareData.setseats(seats);
                        ShareData.setluggage(luggage);
                        ShareData.settransmission(transmission);
                        ShareData.settype(type);
                        ShareData.settotal(total);
                        ShareData.setcarname(carname);
                        ShareData.setmodel(model);
                        ShareData.setstartdate(startdate);
                        ShareData.setenddate(enddate);
                        ShareData.setstarttime(startime);
                        ShareData.setendtime(endtime);
                        ShareData.setldw(ldw);
                        // Uses the parameter rather than the shared loc_id field, so the id pushed
                        // is the one that was posted.
                        ShareData.setlocId(loc_id);
                        ShareData.setprice(price);
                        ShareData.setrefunsecurity(refunsecurity);
                        ShareData.setimage(image);
                        ShareData.setcarID(carid);
                        ShareData.setpricepickup(res);


                        sharedPreferences.edit().putString("typeflagkey", "custom").commit();



                        // The three extras are fixed strings, the same for every booking through
                        // this path.
                        Intent in = new Intent(context, Bookrentalcarfrag.class);
                        in.putExtra("addresscomp", "address");
                        in.putExtra("con_flag", "noflag");
                        in.putExtra("loc_flag","normal");
                        context.startActivity(in);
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
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put("loc_id",loc_id);
                return params;
            }
        };
        RequestQueue requestQueue= getRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Made on first use and then reused by every request and code lookup from this adapter.
     */
    RequestQueue requestQueue;

    /**
     * Built on the application context so the queue does not hold the activity. Callers run on the
     * main thread, which is why the null check needs no locking.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Filled on each bind; kmlimit and afterlimit are read in the same bind to choose the km cap
     * display.
     */
    String brand, kmlimit;
    String afterlimit;
    /**
     * Looks up each row view once per inflated layout, so binds only set values. The ids must
     * exist in the row layout, since the results are used without null checks.
     */
    public class My_ViewHolder extends RecyclerView.ViewHolder {
        Spinner location_Spinner;
        TextView info_TV;
        LinearLayout imagecar;

        TextView Car_Brand, BodyStyle, Transmission, FuelCapacity, FuelType, SeatingCapacity, Luggage, Kilometers, TotalAmount;
        TextView fulltofulltext;
        ImageView CarImage,fulltofullImage;
        LinearLayout book;
        /**
         * Shown in place of the location spinner while a booking prerequisite is missing.
         */
        TextView tx;
        /**
         * rl is the tap target that re-runs the prerequisite checks. kmlayout and fulltofullayot
         * are toggled by the km limit branch.
         */
        RelativeLayout rl;
        RelativeLayout kmlayout,fulltofullayot;


        public My_ViewHolder(View itemView) {
            super(itemView);
            location_Spinner = itemView.findViewById(R.id.location_spinner);
            info_TV = itemView.findViewById(R.id.info_click);
            imagecar = itemView.findViewById(R.id.image_wheel_book);

            Car_Brand = itemView.findViewById(R.id.car_brand);
            BodyStyle = itemView.findViewById(R.id.body_style);
            Transmission = itemView.findViewById(R.id.transmission);
            FuelCapacity = itemView.findViewById(R.id.fuel_capacity);
            FuelType = itemView.findViewById(R.id.fuel_type);
            fulltofulltext = itemView.findViewById(R.id.fulltofulltextView);
            fulltofullImage = itemView.findViewById(R.id.fulltofullImage);
            fulltofullayot=itemView.findViewById(R.id.fultofullayout);
            kmlayout=itemView.findViewById(R.id.kmlayout);
            SeatingCapacity = itemView.findViewById(R.id.seating_capacity);
            Luggage = itemView.findViewById(R.id.luggage);
            Kilometers = itemView.findViewById(R.id.kilometers);
            TotalAmount = itemView.findViewById(R.id.total_amount);
            CarImage = itemView.findViewById(R.id.car_image);
            book = itemView.findViewById(R.id.bookcar);
            rl = itemView.findViewById(R.id.rl);
            tx = itemView.findViewById(R.id.tv);
        }



    }

}
