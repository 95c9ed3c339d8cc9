/*
 * Lists rental cars matching a search, one RecyclerView row per car, and runs the booking steps a
 * row can start. onBindViewHolder fills each row and wires listeners that check login and
 * verification flags in SharedPreferences, take a pickup location, verify a mobile number through
 * a number popup and Otp_Popup_custom, and check email verification. They then call
 * Bookservicefinal to fetch the location price and open the booking screen. Car details pass
 * between these steps through String fields shared by every row and are copied into ShareData
 * before Bookrentalcarfrag or Custom_Location starts. Each row keeps its chosen location in a
 * one-element array that its book button reads later.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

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
import com.prilelix.wheelsnwing.wheelsglobal.Bookrentalcarfrag;
import com.prilelix.wheelsnwing.wheelsglobal.CarImagebookzoomview;
import com.prilelix.wheelsnwing.wheelsglobal.Car_Info;
import com.prilelix.wheelsnwing.wheelsglobal.CountrycodeAdapter;
import com.prilelix.wheelsnwing.wheelsglobal.Fillter_Car;
import com.prilelix.wheelsnwing.wheelsglobal.Filter_car_getter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.Location_Price_Gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.ProfileEdit;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.Registarion;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row's view type is a layout resource id supplied by the item itself, so one list can mix
 * the list and grid row layouts, both served by My_ViewHolder.
 */
public class Filter_Car_Adpter extends RecyclerView.Adapter<Filter_Car_Adpter.My_ViewHolder> {

    /**
     * Backs the adapter: getItemCount, getItemViewType and every listener index into it by adapter
     * position, and each item supplies its Car_Info, location price list and layout id. The
     * constructor stores the reference it is given, so changes made by the owner appear only after
     * a notify call.
     */
    List<Filter_car_getter_setter> filter_car_getter_setters_list;
    /**
     * Used for Glide, Toasts, Volley queues, Intents and every Dialog built here; since Dialogs
     * are shown on it, it needs to be an Activity context.
     */
    Context context ;
    /**
     * Opened on the "maishawheelsandwings" file in the constructor. The handlers read login email,
     * mobile, profile and verification keys from it and write flagkey, profileflagkey, typeflagkey
     * and the mobile keys with commit(), which writes synchronously before the next screen starts.
     */
    SharedPreferences sharedPreferences;
    /**
     * Scratch fields shared by every row. Each onBindViewHolder call overwrites brand, model,
     * seats, carid, the tax and price fields and others from the row being bound. The
     * custom-location and book handlers refill them from their own row before copying them to
     * ShareData, so between those points they hold whichever row was touched last. startDate,
     * start_hh_mm, endDate and end_hh_mm are set only in the constructor; code and mobileNo_value
     * come from the number popup.
     */
    String   cid ,startDate, start_hh_mm, endDate, end_hh_mm, brand, model, seats, transmission,
    luggage, type, total, cgstself,ugstself,sgstself,mobileNo_value,code,
    weekend,weekday,
    totals,image,weekendregularday,weekpremiumday,modelid ,selectedlocation ,
    token,pkg_id,price_location,price,loc_id,startime,endtime,startdate,enddate,
    afterlimit,kmlimit,numbervalue;


    String flag = "false"  ;
    /**
     * price_flag holds the location name last picked in any row's spinner and is handed to
     * ShareData.setpriceflag; the per-row choice lives in each row's own array instead.
     */
    String   price_flag,ldw,carid,carname,refunsecurity,location_type;
    /**
     * countrycodelist is filled by Countrycode() and shown in the number popup through
     * countrycodeadapter, which is rebuilt each time a popup opens; the position picked in that
     * spinner indexes back into the list to set code.
     */
    CountrycodeAdapter countrycodeadapter;
    List<String> countrycodelist=new ArrayList<>();
    List<Location_Price_Gatter_setter> locationList ;
    /**
     * Reassigned each time the info popup opens, so they point at the views of the most recent
     * popup.
     */
    TextView Info_ugst , Info_cgst ;

    /**
     * Keeps the trip's pickup and drop-off dates and times for the whole list; every booking path
     * copies them into ShareData as the start and end date and time. The preference file is opened
     * here once and reused by all handlers.
     */
    public Filter_Car_Adpter(Context context, List<Filter_car_getter_setter> filter_car_getter_setters_list,
                             String startDate, String start_hh_mm, String endDate,String end_hh_mm) {

        this.filter_car_getter_setters_list = filter_car_getter_setters_list;
        this.context = context;
        this.startDate = startDate;
        this.start_hh_mm = start_hh_mm;
        this.endDate = endDate;
        this.end_hh_mm = end_hh_mm;
        this.sharedPreferences = context.getSharedPreferences("maishawheelsandwings",Context.MODE_PRIVATE);

    }



    /**
     * viewType is the layout id returned by getItemViewType. Only the exact list layout id
     * inflates filter_car_adpter_layout; any other value falls through to the grid layout. Views
     * are inflated with the parent's context and attachToRoot false, because RecyclerView attaches
     * them itself.
     */
    @Override
    public My_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        My_ViewHolder holder = null;
        if (viewType == R.layout.filter_car_adpter_layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_car_adpter_layout, parent, false);
            holder = new My_ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_car_adpter_layout_grid, parent, false);
            holder = new My_ViewHolder(view);
        }

        return holder;
    }

    /**
     * Runs every time a row is shown or recycled, so it resets text and visibility for each
     * outcome of its checks and installs fresh listeners that capture this row's item, holder and
     * position. It also writes the shared fields from this row, which is why later handlers refill
     * them before use.
     */
    @Override
    public void onBindViewHolder(final My_ViewHolder holder, final int position) {

       final Filter_car_getter_setter filter_car_getter_setter = filter_car_getter_setters_list.get(position);
        // One-element array so the anonymous listeners can change it though the local is final.
        // Each bind makes a new array, so it starts again at "11" when the row is rebound; the
        // spinner writes the picked location name into it and the book button compares it with
        // "Choose Nearest Location" and "Custom Location". Until a selection arrives, "11" matches
        // neither, so the book button passes both checks.
        final String[] price_flage = {"11"};

        // Pricing and tax details for this car; the info popup listener below captures this same
        // object.
        Car_Info car_info = filter_car_getter_setter.getCar_info();

        cgstself = car_info.getCgst();
        ugstself = car_info.getUgst();
        sgstself = car_info.getSgst();
        weekend  = car_info.getWeekend_Cost();
        weekday = car_info.getWeekdays_Cost();
        weekendregularday = car_info.getWeekenddays();
        weekpremiumday = car_info.getWeekdays();

        /*Filter Car*/
        filter_car_getter_setter.getId();
        String body= filter_car_getter_setter.getBody();
        brand= filter_car_getter_setter.getBrand();
        model= filter_car_getter_setter.getModel();
        seats= filter_car_getter_setter.getSeats();
        carid= filter_car_getter_setter.getId();
        transmission = filter_car_getter_setter.getTransmission();
        locationList = filter_car_getter_setter.getlocation_price();
        luggage=filter_car_getter_setter.getLuggage();
        type=filter_car_getter_setter.getType();
        image=filter_car_getter_setter.getImage();
        total=filter_car_getter_setter.getTotal();
        ldw = filter_car_getter_setter.getLdw();
        kmlimit = filter_car_getter_setter.getKm_limit();
        afterlimit = filter_car_getter_setter.getAfter_limit();
        refunsecurity = filter_car_getter_setter.getRefundable();


        // The fuel text is set again below by the km-limit branch, while Kilometers always shows
        // "Unlimited".
        holder.Car_Brand.setText(brand+" "+model);
        holder.BodyStyle.setText(body);
        holder.Transmission.setText(transmission);
        holder.FuelCapacity.setText("Full to Full");
        holder.FuelType.setText(type);
        holder.SeatingCapacity.setText(seats);
        holder.Luggage.setText(luggage);
        holder.Kilometers.setText("Unlimited");
        holder.TotalAmount.setText("₹ "+ total);
        image=filter_car_getter_setter.getImage();
        // Loads the image URL into CarImage, showing the bundled honda drawable if loading fails.
        Glide.with(context)
                .load(image)
                .error(R.drawable.honda)
                .into(holder.CarImage);


       /* price adapter*/
        final Location_Adpter location_adpter = new Location_Adpter(context, filter_car_getter_setters_list.get(position).getlocation_price());
        // The spinner's entries come from this row's location price list, so spinner index i maps
        // to getlocation_price().get(i) in the selection listener and in the book handler.
        holder.location_Spinner.setAdapter(location_adpter);


        // Read once per bind. The row-tap handler below reuses dob, address, gender and
        // mobile_verify_value from here, and the book handler reuses gender, so a profile change
        // made after binding is seen there only once the row is rebound.
        String mailId = sharedPreferences.getString("loginemailkey", "");
        String dob = sharedPreferences.getString("dob_key", "");
        String address = sharedPreferences.getString("address1", "");
        String gender = sharedPreferences.getString("gender_key", "");
        String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key","");


            // The spinner shows only when a login email exists, dob, address and gender are
            // filled, and the mobile flag is not "Not Verify"; otherwise the tx text view takes
            // its place. Example: logged in, full profile and mobile flag "" give a visible
            // spinner, since only the text "Not Verify" in any case hides it here.
            if (mailId.equals("")) {
                holder.location_Spinner.setVisibility(View.GONE);
                holder.tx.setVisibility(View.VISIBLE);
            } else {

                // The literal text "null", in any case, counts as missing, the same as an empty
                // string.
                if (dob.equals("") || address.equals("") || gender.equals("") || dob.equalsIgnoreCase("null")|| address.equalsIgnoreCase("null") ||  gender.equalsIgnoreCase("null")) {
                    holder.location_Spinner.setVisibility(View.GONE);
                    holder.tx.setVisibility(View.VISIBLE);

                }else {

                    if (mobile_verify_value.equalsIgnoreCase("Not Verify")){

                        holder.location_Spinner.setVisibility(View.GONE);
                        holder.tx.setVisibility(View.VISIBLE);

                    }else {

                        holder.location_Spinner.setVisibility(View.VISIBLE);
                        holder.tx.setVisibility(View.GONE);

                    }
                }
            }


        // Tapping the row re-runs the checks in order and goes to the screen for the first failing
        // one: Registarion when neither email nor mobile is stored, ProfileEdit when email is not
        // "verify", when the profile has gaps, or when the mobile flag is "null" or "Not Verify".
        // Only when all pass is flagkey set to "false" and the spinner shown.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mailId = sharedPreferences.getString("loginemailkey", "");
                String mobile = sharedPreferences.getString("mobile_number_key", "");
                String mailidvalue =  sharedPreferences.getString("emailid_verify_key","");


                // Both email and mobile must be empty to count as logged out, so a user with only
                // a mobile number stored goes on to the email check.
                if (mailId.equals("") && mobile.equals("")) {

                    sharedPreferences.edit().putString("flagkey", "true").commit();

                    holder.location_Spinner.setVisibility(View.GONE);
                    holder.tx.setVisibility(View.VISIBLE);

                    Intent intent = new Intent(context, Registarion.class);
                    intent.putExtra("flag", "remtal");
                    Toast.makeText(context, "Please Login to book", Toast.LENGTH_SHORT).show();
                    // The list screen is reached through its static instance() to start the next
                    // activity and is then finished, taking it off the back stack.
                    Fillter_Car.instance().startActivity(intent);
                    Fillter_Car.instance().finish();


                }else {


                // Compared exactly, so only the lowercase "verify" written by the book handler's
                // email check passes; "Not verify" or an empty value sends the user to ProfileEdit
                // with profileflagkey "true".
                if (!(mailidvalue.equals("verify"))){

                    sharedPreferences.edit().putString("profileflagkey", "true").commit();
                    holder.location_Spinner.setVisibility(View.GONE);
                    holder.tx.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(context, ProfileEdit.class);
                    Fillter_Car.instance().startActivity(intent);
                    Fillter_Car.instance().finish();
                }else {

                    if (dob.equals("") || address.equals("") || gender.equals("") || dob.equalsIgnoreCase("null")|| address.equalsIgnoreCase("null") ||  gender.equalsIgnoreCase("null")) {
                        sharedPreferences.edit().putString("profileflagkey", "true").commit();
                        holder.location_Spinner.setVisibility(View.GONE);
                        holder.tx.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(context, ProfileEdit.class);
                        Fillter_Car.instance().startActivity(intent);
                        Fillter_Car.instance().finish();
                    }else {

                        if (mobile_verify_value.equalsIgnoreCase("null") || (mobile_verify_value.equalsIgnoreCase("Not Verify"))) {

                            sharedPreferences.edit().putString("profileflagkey", "true").commit();
                            holder.location_Spinner.setVisibility(View.GONE);
                            holder.tx.setVisibility(View.VISIBLE);
                            Intent intent = new Intent(context, ProfileEdit.class);
                            Fillter_Car.instance().startActivity(intent);
                            Fillter_Car.instance().finish();
                        } else {

                            sharedPreferences.edit().putString("flagkey", "false").commit();
                            holder.location_Spinner.setVisibility(View.VISIBLE);
                            holder.tx.setVisibility(View.GONE);

                        }


                    }
                }

                }
            }
        });


        // Records the location picked in this row and, for "Custom Location", loads this row's
        // details into ShareData and opens the custom-location dialog.
        holder.location_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {

                // selectedlocation only reaches the console print; the location name that drives
                // the rest is read from the data list.
                selectedlocation= holder.location_Spinner.getSelectedItem().toString();
                System.out.println(" tester "+selectedlocation);
                try{
                    // The name goes into this row's price_flage, the shared price_flag and
                    // ShareData; loc_id is kept for the custom path. If the lookup throws, the
                    // stack trace is printed and price_location and loc_id keep whatever the
                    // shared fields held before, possibly from another row.
                    price_location= filter_car_getter_setters_list.get(position).getlocation_price().get(i).getLocation();
                    loc_id=filter_car_getter_setters_list.get(position).getlocation_price().get(i).getLocid();

                    price_flage[0] = price_location;
                    price_flag = price_flage[0];
                    ShareData.setpriceflag(price_flag);


                }catch (Exception e){
                    e.printStackTrace();
                }


                // typeflagkey "custom" is committed, most detail fields are refilled from this row
                // so they do not carry the last bound row's values, and they are copied into
                // ShareData before the dialog opens. The pickup price is set to the literal text
                // "null" here, whereas Bookservicefinal stores the server's reply.
                if (price_location.equalsIgnoreCase("Custom Location")) {

                    sharedPreferences.edit().putString("typeflagkey" ,"custom").commit();
                    seats = filter_car_getter_setter.getSeats();

                    Car_Info car_info = filter_car_getter_setter.getCar_info();
                    token =  filter_car_getter_setter.getToken();
                    pkg_id = filter_car_getter_setter.getpkg_id();
                    modelid = filter_car_getter_setter.getModelid();
                    cgstself = car_info.getCgst();
                    ugstself = car_info.getUgst();
                    sgstself = car_info.getSgst();
                    weekend  = car_info.getWeekend_Cost();
                    weekday = car_info.getWeekdays_Cost();
                    weekpremiumday = car_info.getWeekdays();
                    weekendregularday = car_info.getWeekenddays();
                    carid = filter_car_getter_setter.getId();

                    luggage = filter_car_getter_setter.getLuggage();
                    transmission = filter_car_getter_setter.getTransmission();
                    type = filter_car_getter_setter.getType();
                    total = filter_car_getter_setter.getTotal();
                    carname = filter_car_getter_setter.getBrand();
                    model = filter_car_getter_setter.getModel();
                    token =  filter_car_getter_setter.getToken();
                    pkg_id = filter_car_getter_setter.getpkg_id();
                    modelid = filter_car_getter_setter.getModelid();
                    kmlimit = filter_car_getter_setter.getKm_limit();
                    afterlimit = filter_car_getter_setter.getAfter_limit();
                    ldw = filter_car_getter_setter.getLdw();
                    refunsecurity = filter_car_getter_setter.getRefundable();
                    startdate = startDate;
                    enddate = endDate;
                    startime = start_hh_mm;
                    endtime = end_hh_mm;
                    image=filter_car_getter_setter.getImage();

                    ShareData.setCgstself(cgstself);
                    ShareData.setSgstself(sgstself);
                    ShareData.setUgstself(ugstself);

                    ShareData.settoken(token);
                    ShareData.setmodelid(modelid);
                    ShareData.setpricepickup("null");

                    ShareData.setpkg_id(pkg_id);
                    ShareData.setWeekendprice(weekend);
                    ShareData.setWeekprice(weekday);
                    ShareData.setWeekendday(weekendregularday);
                    ShareData.setWeekday(weekpremiumday);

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

                    // The dialog is not cancelable, so only its cancle and submint buttons close
                    // it; cancle also asks the list screen's adapter to refresh.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_location);
                    Fillter_Car.instance().mAdapter.notifyDataSetChanged();
                    // Width MATCH_PARENT and height WRAP_CONTENT are applied after setContentView
                    // so the dialog spans the screen; every popup in this class is sized the same
                    // way.
                    Window win = dialog.getWindow();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(win.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(lp);
                    dialog.show();
                    dialog.setCancelable(false);


                    dialog.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Fillter_Car.instance().mAdapter.notifyDataSetChanged();
                            dialog.dismiss();

                        }
                    });

                    // Submit rereads the mobile flag, login email and customerkey at click time.
                    // Unless the mobile flag equals "verify" in any case, it loads country codes
                    // and opens the number popup; when verified it opens Custom_Location with the
                    // coordinates held in Fillter_Car's static wheelat and wheelong. The location
                    // dialog closes in both cases.
                    dialog.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key","");
                            String mailId = sharedPreferences.getString("loginemailkey", "");
                            String cid = sharedPreferences.getString("customerkey", "");

                            if (!(mobile_verify_value.equalsIgnoreCase("verify"))) {

                                // Countrycode() is asynchronous and its response notifies
                                // countrycodeadapter. Volley delivers responses on the main thread
                                // after this handler returns, so the adapter assigned a few steps
                                // below already exists when the codes arrive.
                                Countrycode();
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
                                final EditText numbereditxt =(EditText)numberverifypopup.findViewById(R.id.number);
                                final Spinner spinnercountrycode = (Spinner) numberverifypopup.findViewById(R.id.spincountrycode);
                                spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                        // code is the shared field later sent as country_code and
                                        // passed to Otp_Popup_custom; until this listener fires it
                                        // keeps its earlier value.
                                        code = countrycodelist.get(position);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                countrycodeadapter=new CountrycodeAdapter(context,countrycodelist);
                                spinnercountrycode.setAdapter(countrycodeadapter);


                                numberverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Fillter_Car.instance().mAdapter.notifyDataSetChanged();
                                        numberverifypopup.dismiss();
                                    }
                                });



                                numberverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                         // Stored in the shared mobileNo_value, which getParams
                                         // reads when the request is built and Otp_Popup_custom
                                         // saves to the preferences on success.
                                         mobileNo_value = numbereditxt.getText().toString();

                                        if (!mobileNo_value.equals("")) {

                                            // The progress indicator is dismissed first in both
                                            // the success and the error listener, so it closes
                                            // whatever the reply.
                                            ShareData.progressShow(context);

                                            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                                    ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {

                                                    ShareData.progressDismish();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        String res = jsonObject.getString("response");
                                                        // "success" in any case opens the OTP popup with
                                                        // this row's details and its current location
                                                        // choice, then closes the number popup. "failure"
                                                        // closes it, asks the user to check the number and
                                                        // refreshes the list; any other reply closes it with
                                                        // a connection message. A reply that is not JSON or
                                                        // lacks "response" is only printed, leaving the
                                                        // popup open.
                                                        if (res.equalsIgnoreCase("success")) {
                                                            Otp_Popup_custom(mailId, cid, mobileNo_value, code, filter_car_getter_setter.getSeats(),filter_car_getter_setter.getLuggage(),
                                                                    filter_car_getter_setter.getTransmission(),
                                                                    filter_car_getter_setter.getType()
                                                                    ,filter_car_getter_setter.getTotal(),filter_car_getter_setter.getBrand(),
                                                                    filter_car_getter_setter.getModel(),filter_car_getter_setter.getImage(),price_flage[0]);


                                                            numberverifypopup.dismiss();
                                                        }
                                                        else if (res.equalsIgnoreCase("failure")) {
                                                            numberverifypopup.dismiss();
                                                            Toast.makeText(context, "Please check your number", Toast.LENGTH_SHORT).show();
                                                            Fillter_Car.instance().mAdapter.notifyDataSetChanged();
                                                        }else {
                                                            numberverifypopup.dismiss();
                                                            Toast.makeText(context, "Check your connection", Toast.LENGTH_SHORT).show();

                                                        }

                                                    }


                                                        catch(JSONException e){
                                                            e.printStackTrace();
                                                        }




                                                    }

                                            }, new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {

                                                    ShareData.progressDismish();
                                                }
                                            })
                                            {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {


                                                    Map<String, String> params = new HashMap<>();
                                                    // In this path email_id carries cid, the customerkey
                                                    // value read when submit was tapped, along with the
                                                    // shared code and mobileNo_value.
                                                    params.put("email_id", cid);
                                                    params.put("country_code", code);
                                                    params.put("number", mobileNo_value);

                                                    return params;
                                                }
                                            };
                                            RequestQueue requestQueue = Volley.newRequestQueue(context);
                                            // Each request gets a new RequestQueue, and response
                                            // caching is turned off for it.
                                            stringRequest.setShouldCache(false);
                                            requestQueue.add(stringRequest);

                                        }else {
                                            Toast.makeText(context, "Enter Mobile Number", Toast.LENGTH_LONG).show();
                                        }

                                    }
                                });


                                // The location dialog closes while the number popup stays open.
                                // When the mobile number is already verified, the address screen
                                // opens.
                                dialog.dismiss();
                            }else {

                                // Already verified: the dialog closes and Custom_Location opens
                                // with extras marking a custom location; its con_flag "flag"
                                // differs from the "noflag" that Bookservicefinal sends to
                                // Bookrentalcarfrag.
                                dialog.dismiss();
                                Intent intent = new Intent(context, Custom_Location.class);
                                intent.putExtra("wheelat", Fillter_Car.wheelat);
                                intent.putExtra("wheelong", Fillter_Car.wheelong);
                                intent.putExtra("addresscomp", "addressss");
                                intent.putExtra("loc_flag", "custom");
                                intent.putExtra("con_flag", "flag");
                                context.startActivity(intent);
                            }
                        }
                    });


                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });


        // kmlimit is the shared field just set from this row. "no" shows the full-to-full section
        // with its info icon and clears the limit text; any other value hides the icon and km
        // layout, shows "Free" and writes the limit in green. Example: kmlimit "300" and
        // afterlimit "10" give "300 then ₹ 10Km/hr".
        if (kmlimit.equalsIgnoreCase("no")){

            holder.fulltofullayot.setVisibility(View.VISIBLE);
            holder.fulltofullImage.setVisibility(View.VISIBLE);
            holder.FuelCapacity.setText("Full to Full");
            holder.kmlayout.setVisibility(View.VISIBLE);
            holder.fulltofulltext.setText("");




            // Opens the full-to-full tank info dialog when the icon is tapped.
            holder.fulltofullImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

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
                    // The background is made transparent after show so only the layout's own
                    // drawing is visible, and setCancelable(true) lets Back or an outside tap
                    // close it.
                    pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    pickup_Info.setCancelable(true);


                }
            });


        }
        else{


                holder.fulltofullImage.setVisibility(View.GONE);
                holder.FuelCapacity.setText("Free");
                holder.kmlayout.setVisibility(View.GONE);

            holder.fulltofulltext.setText(kmlimit+" then ₹ "+afterlimit + "Km/hr");
            holder.fulltofulltext.setTextColor(Color.parseColor("#008000"));




        }

        // Set on every bind whatever kmlimit is, so it replaces the listener installed in the "no"
        // branch; both open the same dialog, and in the other branch the icon is hidden and cannot
        // be tapped.
        holder.fulltofullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pickup_Info.setCancelable(true);


            }
        });



        // Opens a popup breaking down the rental price from the Car_Info captured at bind time:
        // days, premium and regular day prices, tax lines chosen by tax type, and the item's
        // total.
        holder.info_TV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /*CUST INFO  POPUP*/
                final Dialog pickup_Info = new Dialog(context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.filtter_car_info);
                WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
                Window window1 = pickup_Info.getWindow();
                lp1.copyFrom(window1.getAttributes());
                lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window1.setAttributes(lp1);
                pickup_Info.show();
                pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                String percent= car_info.getPercentage();

                String ugstcharge = car_info.getUgst();
                String cgstcharge = car_info.getCgst();
                String weekday = car_info.getWeekdays();
                String weekendday = car_info.getWeekenddays();
                String bothcharge= car_info.getType();
                String sgstcharge=car_info.getSgst();

                Info_Days.setText("Days: " + Days );
                // A cost of exactly "0" hides its price row; any other text, including an empty
                // one, leaves the row visible.
                if (Weekend_Cost.equalsIgnoreCase("0")){
                    weekEnd_Layout.setVisibility(View.GONE);

                }
                if (Weekdays_Cost.equalsIgnoreCase("0")){
                    weekDays.setVisibility(View.GONE);

                }
                // Worked example: with weekendday "Sat,Sun" and Weekend_Cost "1500", the line reads
                // "Premium Days Prices: (@Sat,Sun):₹ 1500". With "null", it reads
                // "Premium Days Prices: ₹ 1500".
                if (weekendday.equalsIgnoreCase("null")){
                    Info_weekEnd_Prices.setText("Premium Days Prices: ₹ " + Weekend_Cost );

                }else {
                    Info_weekEnd_Prices.setText("Premium Days Prices: (@"+ weekendday + "):" + "₹ "  + Weekend_Cost );

                }

                // Example: weekday "Mon-Fri" and Weekdays_Cost "1000" give "Regular Days Prices:
                // (@Mon-Fri):₹ 1000"; with "null" the day list is left out.
                if (weekday.equalsIgnoreCase("null")){
                    Info_weekDays_Prices.setText("Regular Days Prices: ₹ " +Weekdays_Cost );

                }else {
                    Info_weekDays_Prices.setText("Regular Days Prices: (@"+ weekday + "):" + "₹ "+Weekdays_Cost );

                }


                // Type "both" shows UGST and CGST lines with the same percentage; "IGST" uses the
                // two layouts for CGST and SGST, putting the SGST text in the UGST view. Any other
                // type leaves both layouts as the layout file sets them. Example: percent "9" and
                // ugst "135" read "UGST@9 :   ₹  135".
                if(bothcharge.equalsIgnoreCase("both")){
                    ugstlayout.setVisibility(View.VISIBLE);
                    cgstlayout.setVisibility(View.VISIBLE);
                    Info_ugst.setText("UGST@"+percent+" :   ₹  "+ugstcharge);
                    Info_cgst.setText("CGST@"+percent+" :   ₹  "+cgstcharge);
                }else
                if(bothcharge.equalsIgnoreCase("IGST")){
                    ugstlayout.setVisibility(View.VISIBLE);
                    cgstlayout.setVisibility(View.VISIBLE);
                    Info_cgst.setText("CGST@"+percent+"  ₹  "+cgstcharge);
                    Info_ugst.setText("SGST@"+percent+" :   ₹  "+sgstcharge);

                }
                // Stored in the shared totals field; the popup shows the item's total as given,
                // not a sum of the lines above.
                totals = filter_car_getter_setter.getTotal();

                Info_Total.setText("Total: ₹ "+totals);



            }
        });


       /* book Button*/
        holder.book.setOnClickListener(new View.OnClickListener() {
            // If login or profile data is missing this only shows a toast; otherwise it asks the
            // server whether the customer's email is verified and, when it is, goes on to
            // Bookservicefinal with the row's selected location. Separately and at once, a row
            // whose location is "Custom Location" gets the custom-location dialog, without waiting
            // for that reply.
            @Override
            public void onClick(View view) {

                String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key","");
                String mailId = sharedPreferences.getString("loginemailkey", "");
                String mailidvalue =  sharedPreferences.getString("emailid_verify_key","");
                String dob = sharedPreferences.getString("dob_key", "");
                String address = sharedPreferences.getString("address1", "");


                // cid is the shared field; getParams reads it when Volley builds the request.
                cid = sharedPreferences.getString("customerkey","");

                // gender here is the value read at bind time, while the other values are reread at
                // click time. The toast text matches the one shown when no location has been
                // chosen.
                if (mailId.equals("") || dob.equals("") || (address.equals("")) || (gender.equals("")) || (dob.equalsIgnoreCase("null")) || (address.equalsIgnoreCase("null")) || (gender.equalsIgnoreCase("null"))) {

                    Toast.makeText(context, "Please choose nearest location first", Toast.LENGTH_LONG).show();

                }else {


                    ShareData.progressShow(context);
                    // POST to ShareData.checkemail with cid. The reply must hold both email_id and
                    // email_verified; if either is missing getString throws and the handler only
                    // prints the error.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            ShareData.checkemail, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            ShareData.progressDismish();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String s = jsonObject.getString("email_id");
                                String verify = jsonObject.getString("email_verified");

                                String emailverify;
                                // "yes" in any case stores "verify", refills the shared details
                                // from this row and sets the trip dates in ShareData. Any other
                                // answer stores "Not verify", sets profileflagkey "true" and sends
                                // the user to ProfileEdit, finishing the list screen.
                                if (verify.equalsIgnoreCase("yes")) {

                                    emailverify = "verify";
                                    sharedPreferences.edit().putString("emailid_verify_key" ,emailverify).commit();

                                    seats = filter_car_getter_setter.getSeats();
                                    carid = filter_car_getter_setter.getId();
                                    token =  filter_car_getter_setter.getToken();

                                    Car_Info car_info = filter_car_getter_setter.getCar_info();
                                    cgstself = car_info.getCgst();
                                    ugstself = car_info.getUgst();
                                    sgstself = car_info.getSgst();
                                    weekend  = car_info.getWeekend_Cost();
                                    weekday = car_info.getWeekdays_Cost();
                                    weekpremiumday = car_info.getWeekdays();
                                    weekendregularday = car_info.getWeekenddays();

                                    luggage = filter_car_getter_setter.getLuggage();
                                    transmission = filter_car_getter_setter.getTransmission();
                                    type = filter_car_getter_setter.getType();
                                    total = filter_car_getter_setter.getTotal();
                                    carname = filter_car_getter_setter.getBrand();
                                    token =  filter_car_getter_setter.getToken();
                                    pkg_id = filter_car_getter_setter.getpkg_id();
                                    modelid = filter_car_getter_setter.getModelid();
                                    model = filter_car_getter_setter.getModel();
                                    ldw = filter_car_getter_setter.getLdw();
                                    refunsecurity = filter_car_getter_setter.getRefundable();
                                    startdate = startDate;
                                    enddate = endDate;
                                    startime = start_hh_mm;
                                    endtime = end_hh_mm;
                                    image=filter_car_getter_setter.getImage();


                                    ShareData.setstartdate(startdate);
                                    ShareData.setenddate(enddate);
                                    ShareData.setstarttime(startime);
                                    ShareData.setendtime(endtime);


                                    // The two checks are complementary: with "Choose Nearest
                                    // Location" only the toast appears, and any other value,
                                    // including the starting "11", moves on to the mobile check.
                                    if (price_flage[0].equalsIgnoreCase("Choose Nearest Location")){
                                           Toast.makeText(context, "Please choose nearest location first", Toast.LENGTH_LONG).show();
                                   }
                                   if (!(price_flage[0].equalsIgnoreCase("Choose Nearest Location"))) {

                                        // The mobile flag must equal "Verify" in any case, which
                                        // is how Otp_Popup_custom stores it; otherwise
                                        // profileflagkey is set and ProfileEdit opens.
                                        if (!(mobile_verify_value.equalsIgnoreCase("Verify"))){

                                            sharedPreferences.edit().putString("profileflagkey", "true").commit();
                                            holder.location_Spinner.setVisibility(View.GONE);
                                            holder.tx.setVisibility(View.VISIBLE);

                                            Intent intent = new Intent(context, ProfileEdit.class);
                                            Fillter_Car.instance().startActivity(intent);
                                            Fillter_Car.instance().finish();

                                        }else {
                                            ShareData.setpriceflag(price_flage[0]);
                                            // The location id comes from the spinner's current
                                            // position in this row's list, the same entry the
                                            // spinner listener used for price_flage.
                                            Bookservicefinal(filter_car_getter_setter.getlocation_price().get(holder.location_Spinner.getSelectedItemPosition()).getLocid());
                                        }

                                    }

                                }else {

                                    emailverify = "Not verify";
                                    Toast.makeText(context, "Please verify your email", Toast.LENGTH_SHORT).show();
                                    sharedPreferences.edit().putString("emailid_verify_key" ,emailverify).commit();
                                    sharedPreferences.edit().putString("profileflagkey", "true").commit();

                                    Intent intent = new Intent(context, ProfileEdit.class);
                                    Fillter_Car.instance().startActivity(intent);
                                    Fillter_Car.instance().finish();

                                }




                            }  catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            ShareData.progressDismish();
                        }
                    })
                    {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {


                            Map<String, String> params = new HashMap<>();
                            params.put("cid", cid);


                            return params;
                        }
                    };

                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);








                }


                // Runs right after the request is queued or the toast is shown, so the email-check
                // reply may arrive while this dialog is open.
                if (price_flage[0].equalsIgnoreCase("Custom Location")){

                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_location);
                    Window win = dialog.getWindow();
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(win.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    win.setAttributes(lp);
                    dialog.show();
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

                            // mobile_verify_value is the one read when book was tapped. Unverified
                            // users get the same number popup as the spinner path; the dialog is
                            // dismissed either way, so a verified user simply returns to the list.
                            if (!mobile_verify_value.equalsIgnoreCase("verify")) {

                                Countrycode();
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
                                final EditText numbereditxt =(EditText)numberverifypopup.findViewById(R.id.number);
                                final Spinner spinnercountrycode = (Spinner) numberverifypopup.findViewById(R.id.spincountrycode);
                                spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                        code = countrycodelist.get(position);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });
                                countrycodeadapter=new CountrycodeAdapter(context,countrycodelist);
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

                                            ShareData.progressShow(context);

                                            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                                    ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {

                                                    ShareData.progressDismish();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        String res = jsonObject.getString("response");
                                                        if (res.equalsIgnoreCase("success")) {
                                                            // Same OTP hand-off as the spinner path; this path
                                                            // also handles "already register", telling the user
                                                            // the number is registered and closing the popup.
                                                            Otp_Popup_custom(mailId, cid, mobileNo_value, code, filter_car_getter_setter.getSeats(),filter_car_getter_setter.getLuggage(),
                                                                    filter_car_getter_setter.getTransmission(),
                                                                    filter_car_getter_setter.getType()
                                                                    ,filter_car_getter_setter.getTotal(),filter_car_getter_setter.getBrand(),
                                                                    filter_car_getter_setter.getModel(),filter_car_getter_setter.getImage(),price_flage[0]);
                                                            numberverifypopup.dismiss();
                                                        }
                                                        else if (res.equalsIgnoreCase("already register")) {
                                                            numberverifypopup.dismiss();
                                                            Toast.makeText(context, "You are Already register from this Number , Please contact to the customer care ", Toast.LENGTH_SHORT).show();

                                                        }else {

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
                                            })
                                            {
                                                @Override
                                                protected Map<String, String> getParams() throws AuthFailureError {


                                                    Map<String, String> params = new HashMap<>();
                                                    // Here email_id carries the login email rather than
                                                    // the customer key used on the spinner path.
                                                    params.put("email_id", mailId);
                                                    params.put("country_code", code);
                                                    params.put("number", mobileNo_value);
                                                    return params;
                                                }
                                            };
                                            RequestQueue requestQueue = Volley.newRequestQueue(context);
                                            requestQueue.add(stringRequest);

                                        }else {
                                            Toast.makeText(context, "Enter Mobile Number", Toast.LENGTH_LONG).show();
                                        }

                                    }
                                });






                            }
                            dialog.dismiss();

                        }
                    });

                }
            }


        });


        // Opens the zoom screen with the image URL passed in the "pos" extra.
        holder.CarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarImagebookzoomview.class);
                intent.putExtra("pos", filter_car_getter_setter.getImage());
                context.startActivity(intent);

            }
        });

    }

    /**
     * Fetches the price for loc_id and, unless the reply is "failure", moves to the booking
     * screen. The shared fields copied here are read when the response arrives; the book handler
     * fills them from its row just before calling.
     */
    private void Bookservicefinal(final String loc_id) {

        ShareData.progressShow(context);

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                ShareData.SERVER + "services/get_loc_price.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.getString("response");
                    // Any reply other than "failure" in any case counts as a price: the shared
                    // details are copied to ShareData and Bookrentalcarfrag opens with
                    // normal-location extras. On "failure" only the progress indicator closes.
                    if (!res.equalsIgnoreCase("failure")){

                        ShareData.setCgstself(cgstself);
                        ShareData.setSgstself(sgstself);
                        ShareData.setUgstself(ugstself);

                        ShareData.setWeekendprice(weekend);
                        ShareData.setWeekday(weekpremiumday);
                        ShareData.setWeekendday(weekendregularday);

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
                        ShareData.setlocId(loc_id);

                        ShareData.setprice(price);
                        ShareData.setrefunsecurity(refunsecurity);

                        ShareData.setimage(image);

                        ShareData.setcarID(carid);

                        // res itself becomes the pickup price, unlike the custom path, which
                        // stores the text "null"; typeflagkey is set to "custom" on this path too.
                        ShareData.setpricepickup(res);
                        sharedPreferences.edit().putString("typeflagkey" ,"custom").commit();                  Intent in = new Intent(context, Bookrentalcarfrag.class);
                        in.putExtra("addresscomp", "address");
                        in.putExtra("con_flag","noflag");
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
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {


                Map<String, String> params = new HashMap<>();
                params.put("loc_id", loc_id);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);


    }

    /**
     * Shows a non-cancelable OTP dialog and, on submit, posts emailId_value, mobileNoValue, code
     * and the typed OTP to ShareData.OTP as email_id, number, country_code and code.
     */
    public void Otp_Popup_custom( final String emailId_value, final String cid,final String mobileNoValue,
                                 final String code, String seats_custom, String luggage_custom, String transmission_custom
    ,String type_custom,String total_custom
                                 , String brand_custom, String model_custom, String image_custom, String locationtype){
        final Dialog OTP_Popup = new Dialog(context);
        OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OTP_Popup.setContentView(R.layout.otp_popup);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = OTP_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        OTP_Popup.show();
        OTP_Popup .setCancelable(false);


        final  EditText otpEditText = (EditText) OTP_Popup .findViewById(R.id.otp);

        // Cancel closes only this popup; the caller dismisses the number popup right after opening
        // this one.
        OTP_Popup .findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OTP_Popup .dismiss();
            }
        });

        OTP_Popup .findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String otp_value = otpEditText.getText().toString();

                // An empty OTP shows a toast and sends nothing.
                if (!otp_value.equals("")) {
                    ShareData.progressShow(context);

                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            ShareData.OTP, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            ShareData.progressDismish();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String res = jsonObject.getString("response");
                                String emailver = jsonObject.getString("email");
                                // "success" with email "yes" saves the number, code and mobile
                                // flag "Verify" and closes the popup; the capital "Verify" still
                                // passes the case-insensitive checks elsewhere. "success" with
                                // "no" only asks for email verification and leaves the popup open,
                                // as do both failure messages, so the user can retype.
                                if (res.equals("success") && emailver.equalsIgnoreCase("yes")){

                                    // The number saved is the shared mobileNo_value set by the
                                    // number popup, not the mobileNoValue parameter; both hold the
                                    // same text unless another popup has changed the field since.
                                    sharedPreferences.edit().putString("mobile_number_key",mobileNo_value).commit();
                                    sharedPreferences.edit().putString("mobile_number_code",code).commit();
                                    sharedPreferences.edit().putString("mobile_number_verify_key","Verify").commit();

                                        OTP_Popup .dismiss();
                                        Toast.makeText(context, "Mobile Verified", Toast.LENGTH_LONG).show();

                                }else if (res.equals("success") && emailver.equalsIgnoreCase("no")){
                                    Toast.makeText(context, "Please verify your email", Toast.LENGTH_SHORT).show();
                                }
                                else if (res.equalsIgnoreCase("false") && emailver.equalsIgnoreCase("wrong otp")){
                                    Toast.makeText(context, "Please,enter correct OTP", Toast.LENGTH_SHORT).show();

                                }
                                else {
                                    Toast.makeText(context, "OTP Wrong", Toast.LENGTH_SHORT).show();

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
                    })
                    {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {


                            Map<String, String> params = new HashMap<>();
                            params.put("email_id", emailId_value);
                            params.put("number", mobileNoValue);
                            params.put("country_code", code);
                            params.put("code", otp_value);
                            return params;
                        }
                    };

                    RequestQueue requestQueue = Volley.newRequestQueue(context);
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);
                }else
                {
                    Toast.makeText(context, "enter wheelimagefour digit code", Toast.LENGTH_SHORT).show();

                }

            }
        });



    }


    /**
     * The item's layout resource id doubles as the view type, and onCreateViewHolder picks the
     * layout by comparing against it.
     */
    @Override
    public int getItemViewType(int position) {
        // Defining which layout to be loaded on that position
        int layout = filter_car_getter_setters_list.get(position).getType_layout();
        return layout;
    }

    /**
     * Fetches the country codes into countrycodelist, cleared first. Each entry is read with
     * getInt, so a non-integer entry throws, ends the loop and keeps the codes added before it. A
     * failed request is ignored.
     */
    private void Countrycode() {


        // A GET with an empty params map; Volley puts getParams into the body only for requests
        // that carry one, such as POST, so nothing is sent from it here.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ShareData.COUNTRY_code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray res = jsonObject.getJSONArray("code");
                    // Cleared only after the array parses, so a reply without "code" keeps the old
                    // list, and repeated popups do not duplicate codes. Example: a code array [44,
                    // 7] yields the strings "44" and "7".
                    countrycodelist.clear();
                    for (int i = 0; i < res.length(); i++) {


                        countrycodelist.add(String.valueOf(res.getInt(i)));
                        // The adapter is notified after each code is added, not once at the end.
                        countrycodeadapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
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

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }



    @Override
    public int getItemCount() {
        // Row count follows the backing list's current size.
        return filter_car_getter_setters_list.size();
    }


    /**
     * Holds the views found once per inflated row; both row layouts are searched for the same ids,
     * because one holder serves both.
     */
    public class My_ViewHolder extends RecyclerView.ViewHolder {

        Spinner location_Spinner;
        TextView info_TV;
        LinearLayout imagecar;
        TextView Car_Brand,BodyStyle,Transmission,FuelCapacity,FuelType,
                SeatingCapacity,Luggage,tx,fulltofulltext;
        TextView Kilometers;
        ImageView CarImage;
        ImageView fulltofullImage;
        TextView TotalAmount;
        LinearLayout book;
        RelativeLayout rl ,fulltofullayot,kmlayout;


        public My_ViewHolder(View itemView) {
            super(itemView);



            location_Spinner = (Spinner) itemView.findViewById(R.id.location_spinner);
            info_TV = (TextView) itemView.findViewById(R.id.info_click);
            imagecar = (LinearLayout) itemView.findViewById(R.id.image_wheel_book);
            Car_Brand = (TextView) itemView.findViewById(R.id.car_brand);
            BodyStyle = (TextView) itemView.findViewById(R.id.body_style);
            Transmission = (TextView) itemView.findViewById(R.id.transmission);
            FuelCapacity = (TextView) itemView.findViewById(R.id.fuel_capacity);
            FuelType = (TextView) itemView.findViewById(R.id.fuel_type);
            fulltofulltext= itemView.findViewById(R.id.fulltofulltextView);
            fulltofullImage= itemView.findViewById(R.id.fulltofullImage);
            fulltofullayot= itemView.findViewById(R.id.fultofullayout);
            kmlayout= itemView.findViewById(R.id.kmlayout);
            SeatingCapacity = (TextView) itemView.findViewById(R.id.seating_capacity);
            Luggage = (TextView) itemView.findViewById(R.id.luggage);
            Kilometers = (TextView) itemView.findViewById(R.id.kilometers);
            TotalAmount = (TextView) itemView.findViewById(R.id.total_amount);
            CarImage = (ImageView) itemView.findViewById(R.id.car_image);
            book = (LinearLayout) itemView.findViewById(R.id.bookcar);
            rl = itemView.findViewById(R.id.rl);
            tx = itemView.findViewById(R.id.tv);

        }

    }
}
