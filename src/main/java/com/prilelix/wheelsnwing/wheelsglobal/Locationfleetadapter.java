/*
 * Binds a list of rental cars into rows that each offer a pickup-location spinner, an info popup
 * and a book button, and gates booking on the signed-in user's stored preferences. Each bind
 * copies the row's car values into adapter fields and into the static ShareData store, which later
 * screens read; because the fields are shared, they hold whatever row was bound or selected last.
 * Picking a location records its name and id, and picking Custom Location re-stores the row's
 * values and opens a dialog that may ask for a mobile number, which is posted to the number-update
 * endpoint. The book button posts the customer id to the email-check endpoint, and when email and
 * mobile are verified it calls Bookservicefinal, which fetches the pickup price for the chosen
 * location and opens the booking screen. All requests go through one Volley queue that is built on
 * first use.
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
 * Every row uses one layout and writes into one set of adapter-level fields, so those fields are
 * not per-row state. Listeners that need a row's own data capture the bound
 * Filter_car_getter_setter, its car_info and the holder as final locals instead.
 */
public class Locationfleetadapter extends RecyclerView.Adapter<Locationfleetadapter.My_ViewHolder> {
    Context context;
    List<Filter_car_getter_setter> filter_car_getter_setters_list;
    SharedPreferences sharedPreferences;
    /**
     * Car attributes from the most recently bound row, or re-copied by a Custom Location
     * selection, and forwarded to ShareData. Tapping an earlier row does not restore them.
     */
    String image, brand, type, seats, luggage, transmission, total, weekend, weekday, modelid, ldw, model, carname, carid;
    /**
     * Set by whichever row's spinner reported a selection last. loc_id is null until then, and
     * each bind pushes its current value to ShareData.setlocId.
     */
    String loc_id,selectedlocation;
    String pkg_id;
    String token;
    String cgstself;
    String ugstself;
    String sgstself;
    List<Location_Price_Gatter_setter> locationList;
    String numbervalue;
    /**
     * Dialog passed in by the constructor. The book and cancel handlers dismiss this instance,
     * while the number-entry popups further down declare their own local dialogs with the same
     * name.
     */
    Dialog numberverifypopup;
    /**
     * Number typed into the latest number-entry popup. The request's getParams reads it when
     * Volley builds the body.
     */
    String mobileNo_value;
    String price_location;
    String price;
    String cid;
    String totals;
    String kmlimit,afterlimit;
    /**
     * price_flag mirrors the last selected location name and is also written to
     * ShareData.setpriceflag.
     */
    String start_hh_mm,end_hh_mm,startdate,enddate,startime,endtime,price_flag;
    /**
     * Tax rows of the most recently opened info dialog; each time the dialog opens, these are
     * reassigned.
     */
    TextView Info_ugst,Info_cgst;
    String enddate1,startdate1,pickuptime1,endtime1;
    String startDate,endDate;
    String flag="false",refunsecurity;
    /**
     * Country codes shared by every number popup. Each popup's CountrycodeAdapter is built over
     * this list, and the selection listener indexes it by spinner position.
     */
    List<String> countrycodelist=new ArrayList<String>();
    CountrycodeAdapter countrycodeadapter;
    /**
     * Country code picked in the latest popup. It stays null until a selection is reported and is
     * sent as country_code.
     */
    String code;
    /**
     * Created on first use by getRequestQueue and reused for every request this adapter sends.
     */
    RequestQueue volleyQueue;

    /**
     * size and size1 are kept as the start and end dates, and pickuptime and endtime as the
     * matching times. Every bind copies them into startdate, enddate, startime and endtime. The
     * preferences opened here are the app's private file holding the login, profile and
     * verification keys the listeners check.
     */
    public Locationfleetadapter(Context c, Dialog numbverifypopup, List<Filter_car_getter_setter> filter_car_getter_setters, String size, String pickuptime, String size1, String endtime) {
        context = c;
        filter_car_getter_setters_list = filter_car_getter_setters;
        startdate1 = size;
        pickuptime1 = pickuptime;
        enddate1 = size1;
        endtime1 = endtime;
        numberverifypopup=numbverifypopup;
        sharedPreferences = context.getSharedPreferences("maishawheelsandwings", context.MODE_PRIVATE);

    }

    /**
     * viewType is not consulted, so every row inflates dialoglayoutlocation whatever
     * getItemViewType returns.
     */
    @Override
    public My_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialoglayoutlocation, parent, false);
        return new My_ViewHolder(view);

    }

    /**
     * Reports the row's getType_layout value. Because onCreateViewHolder ignores it, the value
     * only decides which pooled holders RecyclerView may reuse for a row.
     */
    @Override
    public int getItemViewType(int position) {

        return filter_car_getter_setters_list.get(position).getType_layout();
    }

    /**
     * Fills one row and wires its listeners. Values are copied to fields and ShareData before any
     * listener can run. The preference values read here at bind time are captured by the row-click
     * and book gates, so a profile change made after binding is seen only through the keys those
     * listeners re-read themselves.
     */
    @Override
    public void onBindViewHolder(final My_ViewHolder holder, final int position) {
        final Filter_car_getter_setter filter_car_getter_setter = filter_car_getter_setters_list.get(position);
        // location chosen in this row's spinner, shared with the booking listener
        final String price_flage[]={"11"};
        // Captured by the info dialog listener, so that dialog always shows this row's tax and
        // price figures even after other rows rebind the fields.
        final Car_Info car_info = filter_car_getter_setter.getCar_info();
        cgstself = car_info.getCgst();
        ugstself = car_info.getUgst();
        sgstself = car_info.getSgst();
        weekend = car_info.getWeekend_Cost();
        weekday = car_info.getWeekdays_Cost();
        token = filter_car_getter_setter.getToken();
        pkg_id = filter_car_getter_setter.getpkg_id();
        final String body = filter_car_getter_setter.getBody();
        brand = filter_car_getter_setter.getBrand();
        modelid = filter_car_getter_setter.getModelid();
        model = filter_car_getter_setter.getModel();
        carname = filter_car_getter_setter.getBrand();
        seats = filter_car_getter_setter.getSeats();
        carid = filter_car_getter_setter.getId();
        transmission = filter_car_getter_setter.getTransmission();
        locationList = filter_car_getter_setter.getlocation_price();
        luggage = filter_car_getter_setter.getLuggage();
        type = filter_car_getter_setter.getType();
        image = filter_car_getter_setter.getImage();
        total = filter_car_getter_setter.getTotal();
        ldw = filter_car_getter_setter.getLdw();
        kmlimit = filter_car_getter_setter.getKm_limit();
        afterlimit = filter_car_getter_setter.getAfter_limit();
        refunsecurity= filter_car_getter_setter.getRefundable();
        startdate = startdate1;
        enddate = enddate1;
        startime = pickuptime1;
        endtime = endtime1;
        // These writes describe this row, but every bind repeats them, so the store ends up
        // holding the last row RecyclerView bound, not necessarily the one the user taps.
        ShareData.setstartdate(startdate);
        ShareData.setenddate(enddate);
        ShareData.setstarttime(startime);
        ShareData.setendtime(endtime);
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
        ShareData.setldw(ldw);
        // loc_id comes from the adapter field, so it carries the latest spinner selection from any
        // row, or null before any selection.
        ShareData.setlocId(loc_id);
        ShareData.setprice(price);
        ShareData.setrefunsecurity(refunsecurity);
        ShareData.setimage(image);
        ShareData.setcarID(carid);


        // Brand and model are joined with one space, so brand A and model B show as A B.
        holder.Car_Brand.setText(brand + " " + model);
        holder.BodyStyle.setText(body);
        holder.Transmission.setText(transmission);

        // Default fuel text; the km-limit check further down replaces it with Full to Full or
        // Free.
        holder.FuelCapacity.setText("Full to Full");
        holder.FuelType.setText(type);

        holder.SeatingCapacity.setText(seats);
        holder.Luggage.setText(luggage);
        // Kilometers always reads Unlimited here. When kmlimit is not no, the limit is shown
        // through fulltofulltext instead.
        holder.Kilometers.setText("Unlimited");

        // The total is shown exactly as received, after the rupee sign, with no formatting or
        // arithmetic.
        holder.TotalAmount.setText("₹ " + total);
        image = filter_car_getter_setter.getImage();
        // Glide loads the image URL into the row and falls back to a bundled drawable if loading
        // fails.
        Glide.with(context).load(image)
                .error(R.drawable.honda).into(holder.CarImage);
        // The spinner lists this row's location_price entries, so a spinner position indexes the
        // same list that the selection listener and the Bookservicefinal call read.
        Location_Adpter location_adpter = new Location_Adpter(context, filter_car_getter_setters_list.get(position).getlocation_price());
        holder.location_Spinner.setAdapter(location_adpter);


        // Read once per bind and captured as finals. The row click, the Custom Location flow and
        // the book gate use these captured values, and each also re-reads some keys when clicked.
        final String mailId = sharedPreferences.getString("loginemailkey", "");
        final String dob = sharedPreferences.getString("dob_key", "");
        final String address = sharedPreferences.getString("address1", "");
        final String gender = sharedPreferences.getString("gender_key", "");
        final String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");


        // Every branch of this nested check sets both the spinner and tx to VISIBLE. Only the
        // click handlers below change their visibility.
        if (mailId.equals("")) {
            holder.location_Spinner.setVisibility(View.VISIBLE);
            holder.tx.setVisibility(View.VISIBLE);
        } else {

            // A stored value of the text null, in any case, counts as missing, the same as an
            // empty string.
            if (dob.equals("") || address.equals("") || gender.equals("") || dob.equalsIgnoreCase("null") || address.equalsIgnoreCase("null") || gender.equalsIgnoreCase("null")) {

                holder.location_Spinner.setVisibility(View.VISIBLE);
                holder.tx.setVisibility(View.VISIBLE);

            } else {
                if (mobile_verify_value.equalsIgnoreCase("Not Verify")) {
                    holder.location_Spinner.setVisibility(View.VISIBLE);
                    holder.tx.setVisibility(View.VISIBLE);

                } else {

                    holder.location_Spinner.setVisibility(View.VISIBLE);
                    holder.tx.setVisibility(View.VISIBLE);

                }
            }
        }
        // A tap walks the gates in order: no login, unverified email, incomplete profile,
        // unverified mobile. The first gate that fails sets a preference flag and opens the
        // matching screen. Only when all gates pass is flagkey reset to false and tx hidden.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mailId, mobile and the email flag are re-read on each tap, so a login made after
                // binding is seen. dob, address, gender and the mobile flag still come from the
                // bind-time reads.
                String mailId = sharedPreferences.getString("loginemailkey", "");
                String mobile = sharedPreferences.getString("mobile_number_key", "");
                String mailidvalue1 = sharedPreferences.getString("emailid_verify_key", "");
                // Login counts as missing only when both the email and mobile keys are empty;
                // either one alone passes.
                if (mailId.equals("") && mobile.equals("")) {
                    // commit writes synchronously, so flagkey is stored before the next screen
                    // starts.
                    sharedPreferences.edit().putString("flagkey", "true").commit();

                    holder.location_Spinner.setVisibility(View.VISIBLE);
                    holder.tx.setVisibility(View.VISIBLE);
                    Intent loginpopup=new Intent(context,Registarion.class).putExtra("flag","remtal");
                    Toast.makeText(context,"Please Login to book",Toast.LENGTH_SHORT).show();
                    context.startActivity(loginpopup);
                } else {

                    // Any stored value other than exactly verify, including empty, sends the user
                    // to ProfileEdit. This check is case-sensitive, unlike the mobile checks.
                    if (!mailidvalue1.equals("verify")) {
                        sharedPreferences.edit().putString("profileflagkey", "true").commit();
                        holder.location_Spinner.setVisibility(View.VISIBLE);
                        holder.tx.setVisibility(View.VISIBLE);
                        Intent profileIntent = new Intent(context, ProfileEdit.class);
                        context.startActivity(profileIntent);
                    } else {
                        if (dob.equals("") || address.equals("") || gender.equals("") || dob.equalsIgnoreCase("null") || address.equalsIgnoreCase("null") || gender.equalsIgnoreCase("null")) {

                            sharedPreferences.edit().putString("profileflagkey", "true").commit();
                            // This branch alone hides the spinner before opening ProfileEdit.
                            holder.location_Spinner.setVisibility(View.GONE);
                            holder.tx.setVisibility(View.VISIBLE);
                            Intent profileIntent = new Intent(context, ProfileEdit.class);
                            context.startActivity(profileIntent);

                        } else {

                            // Both the text null and Not Verify, in any case, count as unverified.
                            // An empty value passes this check.
                            if (mobile_verify_value.equalsIgnoreCase("null")||(mobile_verify_value.equalsIgnoreCase("Not Verify"))) {
                                sharedPreferences.edit().putString("profileflagkey", "true").commit();
                                holder.location_Spinner.setVisibility(View.VISIBLE);
                                holder.tx.setVisibility(View.VISIBLE);
                                Intent profileIntent = new Intent(context, ProfileEdit.class);
                                context.startActivity(profileIntent);
                            } else {
                                // All gates passed: flagkey is reset to false and tx is hidden,
                                // leaving the spinner as the row's visible control.
                                sharedPreferences.edit().putString("flagkey", "false").commit();
                                holder.location_Spinner.setVisibility(View.VISIBLE);
                                holder.tx.setVisibility(View.GONE);

                            }
                        }
                    }
                }
            }
        });
        // Records the chosen location. position1 is the spinner position, while position is the
        // bind position captured from the enclosing call, which picks this row's list.
        holder.location_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position1, long id) {
                // The selected item's toString is kept in selectedlocation and printed to standard
                // output.
                selectedlocation=holder.location_Spinner.getSelectedItem().toString();
                System.out.println(" tester "+selectedlocation);

                // If either lookup throws, the stack trace is printed and price_location, loc_id
                // and price_flage keep their earlier values, so the check below runs against the
                // previous selection.
                try {
                    price_location = filter_car_getter_setters_list.get(position).getlocation_price().get(position1).getLocation();
                    loc_id = filter_car_getter_setters_list.get(position).getlocation_price().get(position1).getLocid();
                    // The name goes into price_flage so this row's book listener sees it, into
                    // price_flag, and into ShareData for later screens.
                    price_flage[0] =price_location;
                    price_flag=price_flage[0];
                    ShareData.setpriceflag(price_flag);

                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Custom Location is matched ignoring case. This branch re-reads the row's values
                // into the fields and ShareData, because later binds of other rows may have
                // overwritten them, and then opens the custom-location dialog.
                if (price_location.equalsIgnoreCase("Custom Location")) {
                    // typeflagkey becomes custom on this path; Bookservicefinal sets the same
                    // value when its price request succeeds.
                    sharedPreferences.edit().putString("typeflagkey", "custom").commit();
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

                    kmlimit = filter_car_getter_setter.getKm_limit();

                    afterlimit = filter_car_getter_setter.getAfter_limit();

                    startdate = startdate1;
                    enddate = enddate1;
                    startime = pickuptime1;
                    endtime = endtime1;
                    image = filter_car_getter_setter.getImage();


                    ShareData.setCgstself(cgstself);
                    ShareData.setSgstself(sgstself);
                    ShareData.setUgstself(ugstself);




                    ShareData.settoken(token);
                    ShareData.setmodelid(modelid);

                    // The pickup price is stored as the literal text null here. Bookservicefinal
                    // is the path that stores a fetched price.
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
                    // The dialog uses custom_location with no title bar. Its size is set to full
                    // width and wrap-content height by copying the window's attributes, editing
                    // them and setting them back.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_location);
                    // Calls notifyDataSetChanged on the adapter held by Fillter_Car.instance(), so
                    // that list rebinds while this dialog opens.
                    Fillter_Car.instance().mAdapter.notifyDataSetChanged();
                    Window win = dialog.getWindow();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(win.getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(params);
                    dialog.show();

                    // Not cancelable, so back presses and outside taps do nothing; only the cancle
                    // and submint buttons close it.
                    dialog.setCancelable(false);
                    dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Fillter_Car.instance().mAdapter.notifyDataSetChanged();


                            dialog.dismiss();

                        }
                    });

                    // Submit re-reads the mobile flag and opens the number popup only when the
                    // flag is not verify, ignoring case. In either case the custom-location dialog
                    // is then dismissed.
                    dialog.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {


                        public void onClick(View v) {
                            String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                            String cname = sharedPreferences.getString("loginemailkey", "");
                            // cid1 is captured for the email_id field of the number-update request
                            // body.
                            final String cid1 = sharedPreferences.getString("customerkey", "");

                            if (!mobile_verify_value.equalsIgnoreCase("verify")) {
                                // This local dialog shadows the field with the same name, so the
                                // constructor's dialog is untouched here.
                                final Dialog numberverifypopup = new Dialog(context);
                                numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                numberverifypopup.setContentView(R.layout.enterno_popup);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                Window win = numberverifypopup.getWindow();
                                params.copyFrom(win.getAttributes());
                                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                win.setAttributes(params);
                                numberverifypopup.show();
                                numberverifypopup.setCancelable(false);

                                final EditText numbereditxt = (EditText) numberverifypopup.findViewById(R.id.number);
                                final Spinner spinnercountrycode=(Spinner) numberverifypopup.findViewById(R.id.spincountrycode);
                                // Stores the selected country code into the shared code field by
                                // indexing countrycodelist with the spinner position.
                                spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        code=countrycodelist.get(position);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                // A new CountrycodeAdapter is built over the shared list for each
                                // popup and is given the adapter's Volley queue through fetchCodes
                                // before it is set on the spinner.
                                countrycodeadapter=new CountrycodeAdapter(context,countrycodelist);
                                countrycodeadapter.fetchCodes(getRequestQueue());
                                spinnercountrycode.setAdapter(countrycodeadapter);
                                // Cancel refreshes the Fillter_Car list and closes only this
                                // popup.
                                numberverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Fillter_Car.instance().mAdapter.notifyDataSetChanged();
                                        numberverifypopup.dismiss();

                                    }
                                });

                                numberverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty field only shows a toast. Any non-empty text is
                                        // posted as typed, with no format check.
                                        mobileNo_value = numbereditxt.getText().toString();
                                        if (!mobileNo_value.equals("")) {
                                            // The progress indicator is dismissed in both the
                                            // response listener and the error listener.
                                            ShareData.progressShow(context);
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    ShareData.progressDismish();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);

                                                        String res = jsonObject.getString("response");


                                                        // success and failure are matched ignoring case.
                                                        // success closes the popup quietly, failure closes
                                                        // it with a toast and a list refresh, and any other
                                                        // value closes it with a connection toast.
                                                        if (res.equalsIgnoreCase("success")) {
                                                            numberverifypopup.dismiss();
                                                        } else if (res.equalsIgnoreCase("failure")) {

                                                            numberverifypopup.dismiss();
                                                            Toast.makeText(context, "Please check your number", Toast.LENGTH_SHORT).show();
                                                            Fillter_Car.instance().mAdapter.notifyDataSetChanged();

                                                        } else {
                                                            numberverifypopup.dismiss();
                                                            Toast.makeText(context, "Check your connection", Toast.LENGTH_SHORT).show();


                                                        }

                                                    } catch (JSONException e) {
                                                        // A body that is not JSON, or has no response key,
                                                        // leaves the popup open with only the stack trace
                                                        // printed.
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    // On a network error only the progress indicator is
                                                    // dismissed; the popup stays open for another try.
                                                    ShareData.progressDismish();

                                                }
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<>();
                                                    params.put("email_id", cid1);
                                                    // code is null if the country spinner never reported
                                                    // a selection.
                                                    params.put("country_code", code);
                                                    params.put("number", mobileNo_value);
                                                    return params;
                                                }
                                            };
                                            // Each submit reuses the adapter's Volley queue, and
                                            // setShouldCache(false) keeps Volley from answering
                                            // the request from its response cache.
                                            RequestQueue requestQueue = getRequestQueue();
                                            stringRequest.setShouldCache(false);
                                            requestQueue.add(stringRequest);


                                        } else {
                                            Toast.makeText(context, "Enter Mobile Number", Toast.LENGTH_LONG).show();

                                        }
                                    }
                                });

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
        // A kmlimit of no shows the fuel-policy layout, its info icon and the km layout. Any other
        // value is shown as a limit: kmlimit 300 with afterlimit 10 reads 300 then ₹ 10Km/hr in
        // green, the fuel text becomes Free, and the icon and km layout are hidden.
        if(kmlimit.equalsIgnoreCase("no")){

            holder.fulltofullayot.setVisibility(View.VISIBLE);
            holder.FuelCapacity.setText("Full to Full");
            holder.kmlayout.setVisibility(View.VISIBLE);
            // The listener set unconditionally after this check replaces this one and opens the
            // same dialog.
            holder.fulltofullImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Dialog pickup_Info = new Dialog(context);
                    pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pickup_Info.setContentView(R.layout.full_to_full_tank_info);
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window win = pickup_Info.getWindow();
                    params.copyFrom(win.getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(params);
                    pickup_Info.show();
                    // A transparent window background stops the default dialog background from
                    // being drawn behind the layout.
                    pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    pickup_Info.setCancelable(true);

                }
            });

        }else{

            holder.fulltofullImage.setVisibility(View.GONE);
            holder.FuelCapacity.setText("Free");
            holder.kmlayout.setVisibility(View.GONE);
            holder.fulltofulltext.setText(kmlimit+" then ₹ "+afterlimit+"Km/hr");
            holder.fulltofulltext.setTextColor(Color.parseColor("#008000"));

        }

        // Set for every row after the km check, so the icon opens the full-to-full tank info
        // whenever it is visible.
        holder.fulltofullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog pickup_Info = new Dialog(context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.full_to_full_tank_info);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window win = pickup_Info.getWindow();
                params.copyFrom(win.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(params);
                pickup_Info.show();
                pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                pickup_Info.setCancelable(true);

            }
        });
        // Builds the info dialog from the car_info captured at bind, so it shows this row's days,
        // prices and taxes regardless of which row set the fields last.
        holder.info_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog pickup_Info = new Dialog(context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.filtter_car_info);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window win = pickup_Info.getWindow();
                params.copyFrom(win.getAttributes());
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(params);
                pickup_Info.show();
                pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                pickup_Info.setCancelable(true);

                TextView Info_Days = (TextView) pickup_Info.findViewById(R.id.info_days);

                TextView Info_weekEnd_Prices = (TextView) pickup_Info.findViewById(R.id.info_weekend_prices);
                TextView Info_weekDays_Prices = (TextView) pickup_Info.findViewById(R.id.info_weekdays_prices);


                Info_ugst = (TextView) pickup_Info.findViewById(R.id.info_ugst);
                Info_cgst = (TextView) pickup_Info.findViewById(R.id.info_cgst);
                TextView Info_Total = (TextView) pickup_Info.findViewById(R.id.info_total);
                LinearLayout ugstlayout = (LinearLayout) pickup_Info.findViewById(R.id.ugstlayout);
                LinearLayout cgstlayout = (LinearLayout) pickup_Info.findViewById(R.id.cgstlayout);
                LinearLayout weekEnd_Layout = (LinearLayout) pickup_Info.findViewById(R.id.weekend_layout);
                LinearLayout weekDays = (LinearLayout) pickup_Info.findViewById(R.id.weekdays_layout);

                String Days = car_info.getDays();
                String Weekend_Cost = car_info.getWeekend_Cost();
                String Weekdays_Cost = car_info.getWeekdays_Cost();
                String percent = car_info.getPercentage();
                String ugstcharge = car_info.getUgst();
                String cgstcharge = car_info.getCgst();
                String bothcharge = car_info.getType();
                String sgstcharge = car_info.getSgst();


                Info_Days.setText("Days: " + Days);

                // A cost that is exactly the text 0 hides that price row. Any other text,
                // including 0.00, is shown.
                if (Weekend_Cost.equalsIgnoreCase("0")) {
                    weekEnd_Layout.setVisibility(View.GONE);
                }
                if (Weekdays_Cost.equalsIgnoreCase("0")) {
                    weekDays.setVisibility(View.GONE);
                }
                Info_weekEnd_Prices.setText("Premium Days Prices: ₹ " + Weekend_Cost);
                Info_weekDays_Prices.setText("Regular Days Prices: ₹ " + Weekdays_Cost);


                // Tax type both fills the two rows as UGST and CGST. IGST fills them as CGST and
                // SGST, reusing the Info_ugst view for the SGST line. Any other type leaves both
                // rows as the layout defines them. With percent 9 and cgst 45, the both case shows
                // CGST@9 : ₹ 45.
                if (bothcharge.equalsIgnoreCase("both")) {
                    ugstlayout.setVisibility(View.VISIBLE);
                    cgstlayout.setVisibility(View.VISIBLE);
                    Info_ugst.setText("UGST@" + percent + " :   ₹  " + ugstcharge);
                    Info_cgst.setText("CGST@" + percent + " :   ₹  " + cgstcharge);
                } else if (bothcharge.equalsIgnoreCase("IGST")) {
                    ugstlayout.setVisibility(View.VISIBLE);
                    cgstlayout.setVisibility(View.VISIBLE);
                    Info_cgst.setText("CGST@" + percent + "  ₹  " + cgstcharge);
                    Info_ugst.setText("SGST@" + percent + " :   ₹  " + sgstcharge);

                }


                // The total is re-read from the row, so the dialog's total matches the amount
                // shown on that row.
                totals = filter_car_getter_setter.getTotal();
                Info_Total.setText("Total: ₹ " + totals);


            }
        });


        // Book first checks the login and profile fields in preferences, with gender taken from
        // the bind-time read. If any is missing, it only shows a toast; otherwise it posts cid to
        // checkemail and decides what to do in the response. The Custom Location check after this
        // block runs at once, before any response arrives and even when the profile check failed.
        holder.book.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                final String mailId = sharedPreferences.getString("loginemailkey", "");
                String mailidvalue = sharedPreferences.getString("emailid_verify_key", "");
                String dob = sharedPreferences.getString("dob_key", "");
                String address = sharedPreferences.getString("address1", "");
                 // cid is a field, read by the request's getParams when the body is built.
                 cid = sharedPreferences.getString("customerkey", "");



                if (mailId.equals("") || dob.equals("") || address.equals("") || gender.equals("") || dob.equalsIgnoreCase("null") || address.equalsIgnoreCase("null") || gender.equalsIgnoreCase("null")) {

                    Toast.makeText(context,"Please choose nearest location first",Toast.LENGTH_LONG).show();
                } else {

                    ShareData.progressShow(context);
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.checkemail, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShareData.progressDismish();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String id = jsonObject.getString("email_id");
                                String emailverified = jsonObject.getString("email_verified");

                                // A yes, in any case, stores verify as the email flag, so the
                                // row-click gate passes on the next tap.
                                if (emailverified.equalsIgnoreCase("yes")) {
                                    String emailverify = "verify";

                                    sharedPreferences.edit().putString("emailid_verify_key", emailverify).commit();
                                    // Choose Nearest Location, matched ignoring case, only shows a
                                    // toast. The value price_flage starts with at bind passes this
                                    // check and goes on to the mobile check.
                                    if(price_flage[0].equalsIgnoreCase("Choose Nearest Location")){
                                        Toast.makeText(context,"Please choose nearest location first",Toast.LENGTH_LONG).show();
                                    }
                                    if(!price_flage[0].equalsIgnoreCase("Choose Nearest Location")){
                                        // Uses the mobile flag read when book was tapped. Anything
                                        // other than Verify, in any case, sends the user to
                                        // ProfileEdit and finishes the Fillter_Car screen.
                                        if (!mobile_verify_value.equalsIgnoreCase("Verify")) {

                                            sharedPreferences.edit().putString("profileflagkey", "true").commit();
                                            holder.location_Spinner.setVisibility(View.GONE);
                                            holder.tx.setVisibility(View.VISIBLE);
                                            Intent profileIntent = new Intent(context, ProfileEdit.class);
                                            Fillter_Car.instance().startActivity(profileIntent);
                                            Fillter_Car.instance().finish();
                                        }else{
                                            seats = filter_car_getter_setter.getSeats();
                                            ShareData.setpriceflag(price_flage[0]);
                                            // The location id comes from the spinner's current
                                            // position in this row's list, not from the loc_id
                                            // field, so it matches what this row shows.
                                            Bookservicefinal(filter_car_getter_setter.getlocation_price().get(holder.location_Spinner.getSelectedItemPosition()).getLocid());

                                            // Closes the constructor's dialog once the price
                                            // request has been queued.
                                            numberverifypopup.dismiss();

                                        }
                                    }

                                } else {
                                    // Any other email_verified value stores Not verify, shows a
                                    // toast and sends the user to ProfileEdit, finishing the
                                    // Fillter_Car screen.
                                    String emailverify = "Not verify";
                                    Toast.makeText(context, "Please verify your email", Toast.LENGTH_SHORT).show();
                                    sharedPreferences.edit().putString("emailid_verify_key", emailverify).commit();

                                    sharedPreferences.edit().putString("profileflagkey", "true").commit();
                                    Intent profileIntent = new Intent(context, ProfileEdit.class);
                                    Fillter_Car.instance().startActivity(profileIntent);
                                    Fillter_Car.instance().finish();


                                }

                            } catch (JSONException e) {
                                // A malformed body is only printed; the progress indicator has
                                // already been dismissed at the top of the listener.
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
                            Map<String, String> params = new HashMap<>();
                            // Only cid is sent. The reply must carry email_id and email_verified,
                            // or getString throws into the catch above.
                            params.put("cid", cid);

                            return params;
                        }
                    };
                    RequestQueue requestQueue = getRequestQueue();
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);
                }
                // Reads this row's own price_flage, so it reflects this row's spinner. The dialog
                // flow mirrors the one opened from the spinner listener, but without the list
                // refresh.
                if (price_flage[0].equalsIgnoreCase("Custom Location")) {
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_location);

                    Window win = dialog.getWindow();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    params.copyFrom(win.getAttributes());
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(params);
                    dialog.show();

                    dialog.setCancelable(false);
                    dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    dialog.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {


                        public void onClick(View v) {
                            // mobile_verify_value is the value read when book was tapped, not when
                            // this submit runs.
                            if (!mobile_verify_value.equalsIgnoreCase("verify")) {

                                final Dialog numberverifypopup = new Dialog(context);
                                numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                numberverifypopup.setContentView(R.layout.enterno_popup);
                                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                                Window win = numberverifypopup.getWindow();
                                params.copyFrom(win.getAttributes());
                                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                win.setAttributes(params);
                                numberverifypopup.show();
                                numberverifypopup.setCancelable(false);
                                final EditText numbereditxt = (EditText) numberverifypopup.findViewById(R.id.number);
                                final Spinner spinnercountrycode=(Spinner) numberverifypopup.findViewById(R.id.spincountrycode);
                                spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        code=countrycodelist.get(position);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                countrycodeadapter=new CountrycodeAdapter(context,countrycodelist);
                                countrycodeadapter.fetchCodes(getRequestQueue());
                                spinnercountrycode.setAdapter(countrycodeadapter);

                                numberverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        numberverifypopup.dismiss();

                                    }
                                });
                                numberverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mobileNo_value = numbereditxt.getText().toString();
                                        if (!mobileNo_value.equals("")) {
                                            ShareData.progressShow(context);
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {

                                                    ShareData.progressDismish();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);

                                                        String res = jsonObject.getString("response");


                                                        // Here the non-success case checked is already
                                                        // register, which gets its own toast; any other
                                                        // value gets the connection toast.
                                                        if (res.equalsIgnoreCase("success")) {
                                                            numberverifypopup.dismiss();

                                                        } else if (res.equalsIgnoreCase("already register")) {

                                                            numberverifypopup.dismiss();
                                                            Toast.makeText(context, "You are Already register from this Number , Please contact to the customer care ", Toast.LENGTH_SHORT).show();


                                                        } else {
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
                                            }) {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                    Map<String, String> params = new HashMap<>();
                                                    // email_id here carries the login email read when
                                                    // book was tapped, whereas the spinner path sends
                                                    // the customerkey value.
                                                    params.put("email_id", mailId);
                                                    params.put("country_code", code);
                                                    params.put("number", mobileNo_value);
                                                    return params;
                                                }
                                            };
                                            RequestQueue requestQueue = getRequestQueue();
                                            requestQueue.add(stringRequest);


                                        } else {
                                            Toast.makeText(context, "Enter Mobile Number", Toast.LENGTH_LONG).show();

                                        }
                                    }
                                });
                            }

                            // The custom-location dialog closes whether or not the number popup
                            // opened.
                            dialog.dismiss();
                        }
                    });

                }
            }
        });
        // The row's cancel button closes the constructor's dialog.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberverifypopup.dismiss();

            }
        });
        holder.CarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom screen receives the image URL under the extra named pos.
                Intent intent = new Intent(context,CarImagebookzoomview.class);
                intent.putExtra("pos",filter_car_getter_setter.getImage());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Posts loc_id to the location price service. Any response value other than failure, ignoring
     * case, is taken as the pickup price: it is stored with the id in ShareData, typeflagkey is
     * set to custom, and the booking screen starts with fixed extras. failure, a JSON error or a
     * network error only dismisses the progress indicator, so the user stays on this list.
     */
    private void Bookservicefinal(final String loc_id) {
        ShareData.progressShow(context);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.SERVER + "services/get_loc_price.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.getString("response");
                    if(!res.equalsIgnoreCase("failure")){
                        ShareData.setlocId(loc_id);
                        // res is stored as text, unchanged; a response value of 250 becomes a
                        // pickup price of 250.
                        ShareData.setpricepickup(res);
                        sharedPreferences.edit().putString("typeflagkey", "custom").commit();
                        Intent in = new Intent(context, Bookrentalcarfrag.class);
                        in.putExtra("addresscomp", "address");
                        in.putExtra("con_flag", "noflag");
                        in.putExtra("loc_flag", "normal");
                        context.startActivity(in);


                    }
                }catch (JSONException e){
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
                Map<String, String> params = new HashMap<>();
                params.put("loc_id",loc_id);

                return params;

            }
        };
        RequestQueue requestQueue = getRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);


    }





    /**
     * Creates the queue once and returns the same instance afterwards. Using the application
     * context keeps the queue from holding the Activity or dialog context passed to the adapter.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return volleyQueue;
    }

    /**
     * One row per entry in the list given to the constructor. The list is read directly, so
     * changes to it need a notify call before they show.
     */
    @Override
    public int getItemCount() {
        return filter_car_getter_setters_list.size();
    }

    /**
     * Looks up the row's views once per holder, so each bind only sets text, visibility and
     * listeners.
     */
    public class My_ViewHolder extends RecyclerView.ViewHolder {
        TextView info_TV;
        TextView Car_Brand, BodyStyle, Transmission, FuelType, SeatingCapacity, FuelCapacity, Luggage, Kilometers, TotalAmount;
        ImageView CarImage;
        LinearLayout imagecar;
        Spinner location_Spinner;
        TextView cancel, book;
        TextView fulltofulltext;
        ImageView fulltofullImage;
        RelativeLayout fulltofullayot;
        RelativeLayout kmlayout;
        RelativeLayout rl;
        TextView tx;


        public My_ViewHolder(final View itemView) {
            super(itemView);
            location_Spinner = (Spinner) itemView.findViewById(R.id.location_spinner);
            info_TV = (TextView) itemView.findViewById(R.id.info_click);
            imagecar = (LinearLayout) itemView.findViewById(R.id.image_wheel_book);
            Car_Brand = (TextView) itemView.findViewById(R.id.car_brand);
            BodyStyle = (TextView) itemView.findViewById(R.id.body_style);
            Transmission = (TextView) itemView.findViewById(R.id.transmission);
            FuelCapacity = (TextView) itemView.findViewById(R.id.fuel_capacity);
            FuelType = (TextView) itemView.findViewById(R.id.fuel_type);
            fulltofulltext = (TextView) itemView.findViewById(R.id.fulltofulltextView);
            fulltofullImage = (ImageView) itemView.findViewById(R.id.fulltofullImage);
            fulltofullayot = (RelativeLayout) itemView.findViewById(R.id.fultofullayout);
            kmlayout = (RelativeLayout) itemView.findViewById(R.id.kmlayout);
            SeatingCapacity = (TextView) itemView.findViewById(R.id.seating_capacity);
            Luggage = (TextView) itemView.findViewById(R.id.luggage);
            Kilometers = (TextView) itemView.findViewById(R.id.kilometers);
            TotalAmount = (TextView) itemView.findViewById(R.id.total_amount);
            CarImage = (ImageView) itemView.findViewById(R.id.car_image);
            book = (TextView) itemView.findViewById(R.id.bookcar);
            // cancel uses the row layout's cancle id. The dialogs' cancle buttons are looked up in
            // their own dialog views, so the ids do not clash.
            cancel = (TextView) itemView.findViewById(R.id.cancle);
            rl=(RelativeLayout)itemView.findViewById(R.id.rl);
            tx=(TextView)itemView.findViewById(R.id.tv);


        }

    }
}
