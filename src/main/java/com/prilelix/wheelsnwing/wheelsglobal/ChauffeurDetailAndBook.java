/*
 * Runs a booking screen for a chauffeur-driven car. It shows the car passed in through the
 * launching Intent, lets the user pick a pickup date and a quarter-hour time at least four hours
 * ahead, and on Book posts the choice to the fleet endpoint. Before that request it walks the user
 * through gates read from SharedPreferences: registration when no email or mobile is stored, email
 * update and verification dialogs, then mobile number entry and OTP confirmation. The chosen car's
 * fare, tax and package values travel on to the summary screen through static ShareData setters.
 * When the server reports the car unavailable, the detail layout is replaced by a list of
 * alternatives whose rows repeat the same gates.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.squareup.picasso.Picasso;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Spinner_startTime_Adpter;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that the Book and Cancel buttons share one handler, onClick,
 * which tells them apart by view id. The verification dialogs, their Volley requests and the
 * alternatives adapter all read and write the fields below, so a value set in one dialog is what a
 * later request sends.
 */
public class ChauffeurDetailAndBook extends AppCompatActivity implements View.OnClickListener {
    Context context;
    SharedPreferences sharedPreferences;
    /**
     * Scratch fields filled by the fleet response parser, one row at a time. After the loop they
     * hold the values of the last row, and the available branch publishes exactly those. pckg
     * holds the package type read from ShareData in onCreate, and type holds the car category from
     * the Intent. code, cid, mobileNo_value and mailiddta are shared between the verification
     * dialogs and the getParams builders of their requests, so each request sends whatever these
     * hold when Volley builds its body.
     */
    String name, citynameid, starttime, id, car_name, luggage, category, driver, car_image, km,
            mobileNo_value, mailiddta, cid, selectdate, out_km, citynameloc, passenger, percentage,
            pickUp_time_value, pckg, pckg80, type, local_kms, local_hrs, local_da, code, cGST_ammount,
            sGST_ammount, uGST_ammount, gst_type;
    /**
     * Parts of the gap between now and the chosen pickup. printDifference fills them, and the
     * four-hour checks in the time spinner listener and in onClick read them right after. If
     * parsing the combined date and time fails, printDifference is skipped and the fields keep the
     * values from the previous check.
     */
    long elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds;
    /**
     * Holds the detail and booking views. It and recyclerview are shown one at a time, and
     * onBackPressed uses this view's visibility to decide whether Back leaves the screen or
     * returns to the details.
     */
    RelativeLayout relative;
    TextView city_text, txtcarname, txtprice;
    Button cancel, book;
    ImageView carImageDetail;
    SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    private String cityname;
    TextView edtstartdate;
    /**
     * Kept as a field rather than a local so that mailidpopup can dismiss the email dialog once
     * the server confirms verification. It is reassigned each time an email dialog is built, so it
     * always refers to the most recent one.
     */
    Dialog emailverifypopup;
    RecyclerView recyclerview;
    Fillter_CarAvailable_Fleet filtercaravailablefleet;
    Chauffeur_Outstation_Car_Adapter chauffeur_outstation_car_adapter;
    List<Location_Gatter_setter> location_List = new ArrayList<>();
    List<Location_Gatter_setter> spiner_pick_location_list = new ArrayList<>();
    private String selectedloc;
    String pickup_location = "";
    Spinner timepicker;
    /**
     * A placeholder entry followed by the time slots of one day. Index 0 is the placeholder
     * select, which the four-hour checks reset the spinner to when a time is rejected.
     */
    List<String> spinner_startTime_list = new ArrayList<>();
    Spinner_startTime_Adpter spinner_startTime_adpter;
    RelativeLayout spiner_pick_location;
    /**
     * Calendar for the last date chosen in the picker. Only its formatted text is read back later,
     * through edtstartdate and starttime.
     */
    Calendar newDate;
    /**
     * Dialing codes as strings. Countrycode fills this list asynchronously and the country code
     * spinner listener reads it by position, so it stays empty until that GET answers.
     */
    List<String> countrycodelist = new ArrayList<>();
    CountrycodeAdapter countrycodeadapter;
    /**
     * Created on the first fleet availability request and reused for later ones. onDestroy stops
     * it.
     */
    private RequestQueue fleetRequestQueue;

    /**
     * Binds the views, fills them with the car details from the Intent and ShareData, and wires
     * the date picker and the time spinner. Nothing is sent to the server until Book is pressed.
     * The only other check here is a one-off connectivity check.
     */
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_book_chauffeur_details);
        context = this;
        relative = findViewById(R.id.bokcar);
        recyclerview = findViewById(R.id.recyclerview);
        // Mode 0 is Context.MODE_PRIVATE. The same preferences file holds the login, customer id,
        // email and mobile verification keys that the booking gates read.
        sharedPreferences = context.getSharedPreferences("maishawheelsandwings", 0);
        city_text = findViewById(R.id.city_text);
        edtstartdate = findViewById(R.id.startdate);
        carImageDetail = findViewById(R.id.car_image_details);
        txtcarname = findViewById(R.id.carname);
        cancel = findViewById(R.id.cancel);
        timepicker = findViewById(R.id.textView);
        carImageDetail = findViewById(R.id.car_image_details);
        txtcarname = findViewById(R.id.carname);
        TextView seat = findViewById(R.id.txtseat);
        TextView luggage = findViewById(R.id.txtluggage);
        txtprice = findViewById(R.id.pricetxt);
        book = findViewById(R.id.bookcar);
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        book.setOnClickListener(this);
        cancel.setOnClickListener(this);
        Intent intent = getIntent();

        // The image URL is final because the zoom click listener below captures it.
        final String image = intent.getStringExtra("img");
        name = intent.getStringExtra("name");
        // The location comes from ShareData, not from the Intent, and is shown in city_text.
        // onClick refuses to book while that text is empty.
        citynameloc = ShareData.getlocation();
        ShareData.setlocation(citynameloc);
        // The city id is sent as the city parameter of the fleet request. It is also stored as the
        // location id before either the summary or the alternatives list is shown.
        citynameid = intent.getStringExtra("cityid");
        name = intent.getStringExtra("name");
        final String luggages = intent.getStringExtra("luggage");
        final String seats = intent.getStringExtra("seats");
        final String pricestr = intent.getStringExtra("hourprice");
        // type is the car category sent as car_category. pckg, read from ShareData, is the package
        // type sent under the key type, and the info dialog compares that same ShareData value
        // against local, transfer and outstation.
        type = intent.getStringExtra("type");
        pckg = ShareData.gettype();
        // Checks connectivity once on entry and shows a blocking dialog when offline. Book checks
        // connectivity again on every press.
        checkconnection();
        txtcarname.setText(name);
        city_text.setText(citynameloc);
        seat.setText(seats);
        luggage.setText(luggages);
        // The hourly price extra is shown as received, after the rupee sign, without being parsed.
        txtprice.setText("₹ " + pricestr);
        // Glide loads the car image from the URL extra and falls back to a bundled drawable when
        // the load fails.
        Glide.with(context).load(image).error(R.drawable.honda).into(carImageDetail);
        carImageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom screen receives the same image URL under the pos extra.
                Intent intent = new Intent(ChauffeurDetailAndBook.this, CarImagebookzoomview.class);
                intent.putExtra("pos", image);
                startActivity(intent);

            }
        });
        // Each tap builds a new picker that starts on today's date, not on a date picked earlier.
        edtstartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This pattern must match the date part of the dd/MM/yyyy HH:mm format used to
                // parse the combined date and time. If they differ, every later parse fails.
                dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
                Calendar newCalendar = Calendar.getInstance();
                // The listener writes the chosen date as text into edtstartdate. Both four-hour
                // checks read that text back rather than newDate.
                fromDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        starttime = dateFormatter.format(newDate.getTime());
                        edtstartdate.setText(starttime);
                    }
                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                // Setting the minimum one second before now keeps today selectable and blocks past
                // days. The time of day is checked later, against the spinner choice.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();
            }
        });

        // The spinner listener and onClick both read the text select as no time chosen.
        spinner_startTime_list.add("select");
        // With the placeholder this list has 97 entries: 96 slots from 00:00 to 23:45 in 15 minute
        // steps.
        spinner_startTime_list.add("00:00");
        spinner_startTime_list.add("00:15");
        spinner_startTime_list.add("00:30");
        spinner_startTime_list.add("00:45");
        spinner_startTime_list.add("01:00");
        spinner_startTime_list.add("01:15");
        spinner_startTime_list.add("01:30");
        spinner_startTime_list.add("01:45");
        spinner_startTime_list.add("02:00");
        spinner_startTime_list.add("02:15");
        spinner_startTime_list.add("02:30");
        spinner_startTime_list.add("02:45");
        spinner_startTime_list.add("03:00");
        spinner_startTime_list.add("03:15");
        spinner_startTime_list.add("03:30");
        spinner_startTime_list.add("03:45");
        spinner_startTime_list.add("04:00");
        spinner_startTime_list.add("04:15");
        spinner_startTime_list.add("04:30");
        spinner_startTime_list.add("04:45");
        spinner_startTime_list.add("05:00");
        spinner_startTime_list.add("05:15");
        spinner_startTime_list.add("05:30");
        spinner_startTime_list.add("05:45");
        spinner_startTime_list.add("06:00");
        spinner_startTime_list.add("06:15");
        spinner_startTime_list.add("06:30");
        spinner_startTime_list.add("06:45");
        spinner_startTime_list.add("07:00");
        spinner_startTime_list.add("07:15");
        spinner_startTime_list.add("07:30");
        spinner_startTime_list.add("07:45");
        spinner_startTime_list.add("08:00");
        spinner_startTime_list.add("08:15");
        spinner_startTime_list.add("08:30");
        spinner_startTime_list.add("08:45");
        spinner_startTime_list.add("09:00");
        spinner_startTime_list.add("09:15");
        spinner_startTime_list.add("09:30");
        spinner_startTime_list.add("09:45");
        spinner_startTime_list.add("10:00");
        spinner_startTime_list.add("10:15");
        spinner_startTime_list.add("10:30");
        spinner_startTime_list.add("10:45");
        spinner_startTime_list.add("11:00");
        spinner_startTime_list.add("11:15");
        spinner_startTime_list.add("11:30");
        spinner_startTime_list.add("11:45");
        spinner_startTime_list.add("12:00");
        spinner_startTime_list.add("12:15");
        spinner_startTime_list.add("12:30");
        spinner_startTime_list.add("12:45");
        spinner_startTime_list.add("13:00");
        spinner_startTime_list.add("13:15");
        spinner_startTime_list.add("13:30");
        spinner_startTime_list.add("13:45");
        spinner_startTime_list.add("14:00");
        spinner_startTime_list.add("14:15");
        spinner_startTime_list.add("14:30");
        spinner_startTime_list.add("14:45");
        spinner_startTime_list.add("15:00");
        spinner_startTime_list.add("15:15");
        spinner_startTime_list.add("15:30");
        spinner_startTime_list.add("15:45");
        spinner_startTime_list.add("16:00");
        spinner_startTime_list.add("16:15");
        spinner_startTime_list.add("16:30");
        spinner_startTime_list.add("16:45");
        spinner_startTime_list.add("17:00");
        spinner_startTime_list.add("17:15");
        spinner_startTime_list.add("17:30");
        spinner_startTime_list.add("17:45");
        spinner_startTime_list.add("18:00");
        spinner_startTime_list.add("18:15");
        spinner_startTime_list.add("18:30");
        spinner_startTime_list.add("18:45");
        spinner_startTime_list.add("19:00");
        spinner_startTime_list.add("19:15");
        spinner_startTime_list.add("19:30");
        spinner_startTime_list.add("19:45");
        spinner_startTime_list.add("20:00");
        spinner_startTime_list.add("20:15");
        spinner_startTime_list.add("20:30");
        spinner_startTime_list.add("20:45");
        spinner_startTime_list.add("21:00");
        spinner_startTime_list.add("21:15");
        spinner_startTime_list.add("21:30");
        spinner_startTime_list.add("21:45");
        spinner_startTime_list.add("22:00");
        spinner_startTime_list.add("22:15");
        spinner_startTime_list.add("22:30");
        spinner_startTime_list.add("22:45");
        spinner_startTime_list.add("23:00");
        spinner_startTime_list.add("23:15");
        spinner_startTime_list.add("23:30");
        spinner_startTime_list.add("23:45");

        // Spinner positions map directly onto indexes of spinner_startTime_list, so the listener
        // can read the chosen text with get(position).
        spinner_startTime_adpter = new Spinner_startTime_Adpter(context, spinner_startTime_list);
        timepicker.setAdapter(spinner_startTime_adpter);
        timepicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Runs on every selection, including the first one at index 0 after layout. It
            // validates only once a date and a real time are both present. A date changed after
            // the time does not trigger it again, which is why onClick repeats the check.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                pickUp_time_value = spinner_startTime_list.get(position);
                // Validation is skipped while the date field is empty or the placeholder is
                // chosen. The time is still stored in pickUp_time_value.
                if (!edtstartdate.getText().toString().equals("") && !pickUp_time_value.equals("select")) {
                    StringBuffer sb = new StringBuffer();
                    // Locale.ENGLISH keeps parsing independent of the device locale, for the
                    // digits and the HH:mm part alike.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.ENGLISH);
                    sb.append(edtstartdate.getText().toString()).append(" ").append(pickUp_time_value);
                    // selectdate holds the combined text, for example 25/12/2030 09:15. onClick
                    // rebuilds it the same way before its own check.
                    selectdate = sb.toString();
                    Date date2 = null;
                    try {
                        date2 = sdf.parse(selectdate);
                        // Passes now as the start and the pickup as the end, so a pickup in the
                        // past produces negative components.
                        printDifference(new Date(), date2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // pick-up must be at least four hours from now
                    if (elapsedDays != 0 && elapsedHours >= 0 && elapsedMinutes >= 0 || (elapsedDays == 0 && elapsedHours >= 4 && elapsedMinutes > 0) || (elapsedDays == 0 && elapsedHours > 4 && elapsedMinutes >= 0)) {
                        String[] arr = selectdate.split(" ");
                        // Writes back only the date part of the combined text, so the field keeps
                        // the date without the time.
                        edtstartdate.setText(arr[0]);
                    } else {
                        // Resetting to index 0 fires this listener again with the placeholder, and
                        // that run skips validation.
                        timepicker.setSelection(0);
                        Toast.makeText(context, "select pick up time after four hours from current time", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spiner_pick_location = findViewById(R.id.spinpickuplocation);
        // The current city saved in preferences, or an empty string when none was saved.
        cityname = sharedPreferences.getString("currentcity", "");

    }


    /**
     * Splits endDate minus startDate into days, hours, minutes and seconds, using repeated
     * division and remainder. Example: a gap of 93,784,000 ms gives 1 day (86,400,000) and leaves
     * 7,384,000. That gives 2 hours and leaves 184,000, which gives 3 minutes and leaves 4,000, or
     * 4 seconds. Integer division truncates toward zero, so a negative gap gives parts that are
     * all zero or negative.
     */
    public void printDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();
        // These prints go only to standard output and do not affect the result.
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);
        // Unit sizes in milliseconds: 1,000 per second, 60,000 per minute, 3,600,000 per hour and
        // 86,400,000 per day.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        elapsedDays = different / daysInMilli;
        // Each remainder step removes the larger unit, so the next division counts only what is
        // left.
        different = different % daysInMilli;
        elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;
        elapsedMinutes = different / minutesInMilli;
        elapsedSeconds = different % minutesInMilli / secondsInMilli;
        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);

    }

    /**
     * Reads the connectivity flag once and hands it to showSnack. Nothing retries by itself when
     * the connection comes back.
     */
    private void checkconnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * When offline, shows a full-width dialog using the no_connection layout. When connected it
     * does nothing.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            final Dialog connectioninfo = new Dialog(context);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Showing a dialog while the activity is finishing can fail because its window is
            // going away, so the dialog is only shown otherwise.
            if (!isFinishing()) {
                connectioninfo.show();
            }
            // Not cancelable, so Back and outside taps do not close it. Only the retry button
            // does, and that button just dismisses the dialog without checking the connection
            // again.
            connectioninfo.setCancelable(false);
            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectioninfo.dismiss();
                }
            });
        }
    }

    /**
     * Cancel finishes the activity. Book runs a chain of checks in a fixed order: connectivity, a
     * non-empty city, a date, a real time, the four-hour gap, then the login and verification
     * gates. Each failed check shows a toast or a dialog and stops there. Only a user whose email
     * and mobile both count as verified reaches the fleet availability request.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // finish does not return from this method, but the Book branch below needs a different
        // view id, so it is skipped for Cancel.
        if (id == R.id.cancel) {
            finish();
        }
        if (id == R.id.bookcar) {
            // The date text from the picker, in dd/MM/yyyy form. It is also sent as the date
            // parameter of the fleet request.
            final String start_Date = edtstartdate.getText().toString();
            // Connectivity is checked before any field, so an offline press shows the connection
            // dialog even when the form is incomplete.
            if (ConnectivityReceiver.isConnected()) {
                if (!city_text.getText().toString().equals("")) {
                    if (!start_Date.equals("")) {
                        // pickUp_time_value is set by the time spinner listener. The placeholder
                        // select, in any letter case, means no time was chosen.
                        if (!pickUp_time_value.equalsIgnoreCase("select")) {
                            StringBuffer sb = new StringBuffer();
                            // The combined text is rebuilt from the current date field rather than
                            // reusing selectdate, so a date picked after the time is still
                            // checked.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.ENGLISH);
                            sb.append(edtstartdate.getText().toString()).append(" ").append(pickUp_time_value);
                            selectdate = sb.toString();
                            Date date2 = null;
                            try {
                                date2 = sdf.parse(selectdate);
                                printDifference(new Date(), date2);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // The same rule as in the spinner listener: more than four hours ahead
                            // on the same day, or a nonzero day count with non-negative hours and
                            // minutes.
                            if (elapsedDays != 0 && elapsedHours >= 0 && elapsedMinutes >= 0 || (elapsedDays == 0 && elapsedHours >= 4 && elapsedMinutes > 0) || (elapsedDays == 0 && elapsedHours > 4 && elapsedMinutes >= 0)) {
                                // Date, time and city go into ShareData before the gates run, so
                                // they are already stored when the summary screen opens later in
                                // this flow.
                                ShareData.setstartdate(start_Date);
                                ShareData.setstarttime(pickUp_time_value);
                                ShareData.setlocation(city_text.getText().toString());
                                // Gate state read from preferences. A missing key reads as an
                                // empty string, and the verify keys hold free text such as verify
                                // or Not verify, compared without regard to case.
                                final String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                                final String mobile = sharedPreferences.getString("mobile_number_key", "");
                                final String mailId = sharedPreferences.getString("loginemailkey", "");
                                final String mailIdvalue = sharedPreferences.getString("emailid_verify_key", "");
                                // cid is read now so that the number, OTP and email requests below
                                // all send the current customer id.
                                cid = sharedPreferences.getString("customerkey", "");
                                // With neither an email nor a mobile stored, the user counts as
                                // unregistered. The registration screen opens with a flag naming
                                // this flow, and this screen closes.
                                if (mailId.equals("") && mobile.equals("")) {
                                    Intent intent = new Intent(this, Registarion.class);
                                    intent.putExtra("flag", "fleets_chauffer");
                                    startActivity(intent);
                                    finish();
                                } else {

                                    // The email counts as usable when it is non-empty, is not the
                                    // literal text null, and its verify key is not not verify in
                                    // any letter case. Not verify, written after an email update,
                                    // therefore keeps the user on the email path below.
                                    if (!mailId.equals("") && !mailId.equalsIgnoreCase("null") && !mailIdvalue.equalsIgnoreCase("not verify")) {
                                        // Any verify text other than verify, in any case, leads to
                                        // number entry. Verify and verify both go straight to the
                                        // fleet request.
                                        if (!mobile_verify_value.equalsIgnoreCase("verify")) {
                                            // Starts the asynchronous country code GET. Volley
                                            // delivers its response later on the main thread,
                                            // after the adapter below has been assigned, and the
                                            // response fills countrycodelist in place.
                                            Countrycode();
                                            final Dialog numberverifypopup = new Dialog(this);
                                            numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            numberverifypopup.setContentView(R.layout.enterno_popup);
                                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                            Window window = numberverifypopup.getWindow();
                                            lp.copyFrom(window.getAttributes());
                                            //This makes the dialog take up the full width
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            window.setAttributes(lp);
                                            // Shown before it is made non-cancelable. Only its
                                            // Cancel button or a server answer closes it.
                                            numberverifypopup.show();
                                            numberverifypopup.setCancelable(false);
                                            final EditText numbereditxt = numberverifypopup.findViewById(R.id.number);
                                            Spinner spinnercountrycode = numberverifypopup.findViewById(R.id.spincountrycode);

                                            spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                                @Override
                                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                    // code stays null until the spinner selects an item,
                                                    // which cannot happen before the country code list
                                                    // has loaded.
                                                    code = countrycodelist.get(position);
                                                }

                                                @Override
                                                public void onNothingSelected(AdapterView<?> parent) {
                                                }
                                            });
                                            // The adapter must be in the field before the country
                                            // code response runs, because that response calls
                                            // notifyDataSetChanged on countrycodeadapter.
                                            countrycodeadapter = new CountrycodeAdapter(this, countrycodelist);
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
                                                    // Stored in the field so that getParams and the OTP
                                                    // dialog read the same number.
                                                    mobileNo_value = numbereditxt.getText().toString();
                                                    // A null code means the country list never loaded,
                                                    // so it is reported as a connection problem and
                                                    // nothing is sent.
                                                    if (code == null) {
                                                        Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                    // Only an empty number is rejected here. Any other
                                                    // check on the number is left to the server, which
                                                    // answers failure.
                                                    if (!mobileNo_value.equals("")) {
                                                        ShareData.progressShow(ChauffeurDetailAndBook.this
                                                        );
                                                        // Posts cid, country code and number. A success
                                                        // answer opens the OTP dialog, failure shows a
                                                        // number message, and any other text is treated as a
                                                        // connection problem.
                                                        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                                                ShareData.UPDATE_NUMBER_new,
                                                                new Response.Listener<String>() {
                                                                    @Override
                                                                    public void onResponse(String response) {
                                                                        // The progress indicator is hidden first, so it also
                                                                        // goes away when the JSON parse below throws.
                                                                        ShareData.progressDismish();
                                                                        try {

                                                                            JSONObject jsonObject = new JSONObject(response);
                                                                            String res = jsonObject.getString("response");
                                                                            if (res.equalsIgnoreCase("success")) {
                                                                                // Opens the OTP dialog with the email, customer id,
                                                                                // number and code that were just sent, then closes
                                                                                // the number dialog.
                                                                                Otp_Popup(mailId, cid, mobileNo_value, code);
                                                                                numberverifypopup.dismiss();

                                                                            } else if (res.equalsIgnoreCase("failure")) {
                                                                                numberverifypopup.dismiss();
                                                                                Toast.makeText(ChauffeurDetailAndBook.this, "Please check your number", Toast.LENGTH_SHORT).show();
                                                                            } else {
                                                                                numberverifypopup.dismiss();
                                                                                Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
                                                                            }
                                                                        } catch (JSONException e) {
                                                                            // A malformed response is only logged. The progress
                                                                            // indicator is already hidden and the number dialog
                                                                            // stays open.
                                                                            e.printStackTrace();
                                                                        }

                                                                    }
                                                                }, new Response.ErrorListener() {
                                                            // On a network or HTTP error only the progress
                                                            // indicator is hidden, which leaves the number
                                                            // dialog open for another try.
                                                            @Override
                                                            public void onErrorResponse(VolleyError error) {
                                                                ShareData.progressDismish();
                                                            }
                                                        }) {
                                                            // Volley calls getParams when it builds the POST
                                                            // body, so it sends the values of cid, code and
                                                            // mobileNo_value as they are at send time.
                                                            @Override
                                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                                Map<String, String> params = new HashMap<>();
                                                                params.put("cid", cid);
                                                                params.put("country_code", code);
                                                                params.put("number", mobileNo_value);
                                                                return params;
                                                            }
                                                        };
                                                        // A new RequestQueue is created for each submit.
                                                        // setShouldCache(false) stops Volley from answering
                                                        // from its response cache.
                                                        RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                                                        stringRequest.setShouldCache(false);
                                                        requestQueue.add(stringRequest);
                                                    } else {
                                                        // The literal 1 is the value of Toast.LENGTH_LONG.
                                                        Toast.makeText(ChauffeurDetailAndBook.this, "Enter Mobile Number", 1).show();
                                                    }
                                                }
                                            });

                                        } else {
                                            // Email and mobile both pass: ask the server whether
                                            // this car is available for the city id, date, package
                                            // type and category.
                                            web_service_call_Chauffer_FleetCar(citynameid, start_Date, type, pckg, name);
                                        }

                                    } else {
                                        // Email path. A stored email opens the update dialog with
                                        // that email filled in, unless it is the text null. With
                                        // no email stored, a blank dialog is built in the else
                                        // branch.
                                        if (!mailId.equals("")) {
                                            emailverifypopup = new Dialog(this);
                                            emailverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            emailverifypopup.setContentView(R.layout.emailverifypopup);
                                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                            Window window = emailverifypopup.getWindow();
                                            lp.copyFrom(window.getAttributes());
                                            final EditText numbereditxt = emailverifypopup.findViewById(R.id.fname);
                                            //This makes the dialog take up the full width
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            window.setAttributes(lp);
                                            emailverifypopup.show();
                                            // Read again from preferences. When the stored email
                                            // is the text null, only a hint is shown instead of
                                            // that text.
                                            mailiddta = sharedPreferences.getString("loginemailkey", "");
                                            if (mailId.equalsIgnoreCase("null")) {
                                                numbereditxt.setHint("Enter Email Id");
                                            } else {
                                                numbereditxt.setText(mailiddta);
                                            }

                                            // Not cancelable. Only its Cancel button, a server
                                            // answer other than true or false, or a confirmed
                                            // verification in mailidpopup closes it.
                                            emailverifypopup.setCancelable(false);
                                            emailverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The typed address replaces mailiddta, which
                                                    // getParams and mailidpopup then read.
                                                    mailiddta = numbereditxt.getText().toString();
                                                    if (!mailiddta.equals("")) {
                                                        ShareData.progressShow(ChauffeurDetailAndBook.this);
                                                        // Posts cid and the new email. true opens the
                                                        // verification dialog, false means the address was
                                                        // refused, and any other text closes this dialog
                                                        // with a connection message.
                                                        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                                                ShareData.UPDATE_email,
                                                                new Response.Listener<String>() {
                                                                    @Override
                                                                    public void onResponse(String response) {
                                                                        ShareData.progressDismish();
                                                                        try {
                                                                            JSONObject jsonObject = new JSONObject(response);
                                                                            String res = jsonObject.getString("response");
                                                                            if (res.equalsIgnoreCase("true")) {
                                                                                mailidpopup(mailiddta, cid
                                                                                );
                                                                                // The new address is saved with its verify key set
                                                                                // to Not verify. A later Book press therefore lands
                                                                                // on this email path again until mailidpopup records
                                                                                // verification.
                                                                                sharedPreferences.edit().putString("loginemailkey", mailiddta).putString("emailid_verify_key", "Not verify").commit();
                                                                            } else if (res.equalsIgnoreCase("false")) {
                                                                                // On false the email dialog stays open for a
                                                                                // corrected address.
                                                                                Toast.makeText(ChauffeurDetailAndBook.this, "Please check your email id ", Toast.LENGTH_SHORT).show();

                                                                            } else {
                                                                                emailverifypopup.dismiss();
                                                                                Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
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
                                                                params.put("cid", cid);
                                                                params.put("email", mailiddta);
                                                                return params;
                                                            }
                                                        };
                                                        RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                                                        stringRequest.setShouldCache(false);
                                                        requestQueue.add(stringRequest);
                                                    } else {
                                                        Toast.makeText(ChauffeurDetailAndBook.this, "Please enter valid EmailId", Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });
                                        } else {

                                            // No email stored: the same dialog and request as the
                                            // branch above, but the field starts empty and has no
                                            // hint set.
                                            emailverifypopup = new Dialog(this);
                                            emailverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            emailverifypopup.setContentView(R.layout.emailverifypopup);
                                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                            Window window = emailverifypopup.getWindow();
                                            lp.copyFrom(window.getAttributes());
                                            final EditText numbereditxt = emailverifypopup.findViewById(R.id.fname);
                                            //This makes the dialog take up the full width
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            window.setAttributes(lp);
                                            emailverifypopup.show();

                                            emailverifypopup.setCancelable(false);
                                            emailverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mailiddta = numbereditxt.getText().toString();
                                                    // An empty address is refused before any request is
                                                    // made.
                                                    if (mailiddta.equals("")) {
                                                        Toast.makeText(ChauffeurDetailAndBook.this, "Please enter valid EmailId", Toast.LENGTH_SHORT).show();
                                                        return;
                                                    }
                                                    ShareData.progressShow(ChauffeurDetailAndBook.this);
                                                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                                            ShareData.UPDATE_email,
                                                            new Response.Listener<String>() {
                                                                @Override
                                                                public void onResponse(String response) {
                                                                    ShareData.progressDismish();
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(response);
                                                                        String res = jsonObject.getString("response");
                                                                        if (res.equalsIgnoreCase("true")) {
                                                                            mailidpopup(mailiddta, cid
                                                                            );
                                                                            sharedPreferences.edit().putString("loginemailkey", mailiddta).putString("emailid_verify_key", "Not verify").commit();
                                                                        } else if (res.equalsIgnoreCase("false")) {
                                                                            Toast.makeText(ChauffeurDetailAndBook.this, "Please check your email id ", Toast.LENGTH_SHORT).show();

                                                                        } else {
                                                                            emailverifypopup.dismiss();
                                                                            Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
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
                                                            params.put("cid", cid);
                                                            params.put("email", mailiddta);
                                                            return params;
                                                        }
                                                    };
                                                    RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                                                    stringRequest.setShouldCache(false);
                                                    requestQueue.add(stringRequest);

                                                }
                                            });

                                        }
                                        // Attached after either branch, since both assign
                                        // emailverifypopup. Cancel only closes the dialog and
                                        // leaves preferences unchanged.
                                        emailverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                emailverifypopup.dismiss();
                                            }
                                        });
                                    }

                                }
                            } else {
                                timepicker.setSelection(0);
                                Toast.makeText(context, "select pick up time after four hours from current time", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Select Time first", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Select Date first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Select City first", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Offline on a Book press: shows the same non-cancelable no_connection dialog as
                // showSnack, and its retry button only closes it.
                final Dialog connectioninfo = new Dialog(context);
                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                connectioninfo.setContentView(R.layout.no_connection);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = connectioninfo.getWindow();
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                connectioninfo.show();
                connectioninfo.setCancelable(false);
                connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        connectioninfo.dismiss();
                    }
                });
            }
        }
    }


    /**
     * Shows the OTP entry dialog and posts the typed code with the email, customer id, number and
     * country code. Only a success answer whose email field is yes marks the mobile and the email
     * verified in preferences and closes the dialog. Every other answer leaves the dialog open and
     * shows a toast.
     */
    public void Otp_Popup(final String emailId_value, final String cid, final String mobileNoValue, final String code) {
        final Dialog OTP_Popup = new Dialog(this);
        OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OTP_Popup.setContentView(R.layout.otp_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = OTP_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        OTP_Popup.show();
        // Not cancelable. Only Cancel or a fully verified answer closes it.
        OTP_Popup.setCancelable(false);
        final EditText otpEditText = OTP_Popup.findViewById(R.id.otp);
        OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OTP_Popup.dismiss();
            }
        });
        OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is checked only for being non-empty. Its length and content are left to
                // the server.
                final String otp_value = otpEditText.getText().toString();
                if (!otp_value.equals("")) {
                    ShareData.progressShow(ChauffeurDetailAndBook.this);
                    StringRequest stringRequest = new StringRequest(Request.Method.POST,
                            ShareData.OTP,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    ShareData.progressDismish();
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        String res = jsonObject.getString("response");
                                        // getString throws when the email key is missing, so a
                                        // response without it goes to the JSONException handler
                                        // and is only logged.
                                        String emailver = jsonObject.getString("email");
                                        if (res.equals("success") && emailver.equalsIgnoreCase("yes")) {
                                            // Stores the field mobileNo_value, which holds the
                                            // number last submitted from the number dialog. The
                                            // verify keys are written as Verify and verify, and
                                            // both match the case-insensitive checks in the gates.
                                            sharedPreferences.edit().putString("mobile_number_key", mobileNo_value).commit();
                                            sharedPreferences.edit().putString("mobile_number_code", code).commit();
                                            sharedPreferences.edit().putString("mobile_number_verify_key", "Verify").commit();
                                            sharedPreferences.edit().putString("emailid_verify_key", "verify").commit();
                                            OTP_Popup.dismiss();
                                            Toast.makeText(ChauffeurDetailAndBook.this, "Mobile Verified", Toast.LENGTH_LONG).show();
                                        } else if (res.equals("success") && emailver.equalsIgnoreCase("no")) {
                                            // Success with email no means the code was accepted
                                            // but the email is still unverified, so preferences
                                            // are left unchanged and the dialog stays open.
                                            Toast.makeText(ChauffeurDetailAndBook.this, "Please verify your email", Toast.LENGTH_SHORT).show();
                                        } else if (res.equalsIgnoreCase("false") && emailver.equalsIgnoreCase("wrong otp")) {
                                            // A wrong code comes back as response false together
                                            // with email wrong otp. Any other combination gets the
                                            // generic message.
                                            Toast.makeText(ChauffeurDetailAndBook.this, "Please,enter correct OTP", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(ChauffeurDetailAndBook.this, "OTP Wrong", Toast.LENGTH_SHORT).show();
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
                            params.put("email_id", emailId_value);
                            params.put("cid", cid);
                            params.put("number", mobileNoValue);
                            params.put("country_code", code);
                            params.put("code", otp_value);
                            return params;
                        }
                    };
                    RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);

                } else {
                    Toast.makeText(ChauffeurDetailAndBook.this, "Enter wheels and wing four digit OTP", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows the email verification dialog, which has two actions. Resend posts the email to
     * request another verification mail. Continue asks the server, by customer id, whether the
     * email is now verified. On a confirmed answer it copies the returned profile into preferences
     * and closes both this dialog and the email dialog held in emailverifypopup.
     */
    private void mailidpopup(final String mailId, final String cid) {
        final Dialog OTP_Popup = new Dialog(this);
        OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OTP_Popup.setContentView(R.layout.verifyemailpop);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = OTP_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        OTP_Popup.show();
        // Not cancelable. Cancel or a confirmed continue closes it.
        OTP_Popup.setCancelable(false);
        OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OTP_Popup.dismiss();
            }
        });
        // resend the verification mail
        OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the email address is sent for a resend. The customer id is not part of this
                // request.
                ShareData.progressShow(ChauffeurDetailAndBook.this);
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        ShareData.resend_Url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                ShareData.progressDismish();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String res = jsonObject.getString("response");
                                    // Only the exact text True counts as sent, while False is
                                    // matched in any letter case. Anything else is reported as a
                                    // connection problem.
                                    if (res.equals("True")) {
                                        Toast.makeText(ChauffeurDetailAndBook.this, "we've sent you verification mail,please verify", Toast.LENGTH_SHORT).show();
                                    } else if (res.equalsIgnoreCase("False")) {
                                        Toast.makeText(ChauffeurDetailAndBook.this, "Check your Email Id", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(ChauffeurDetailAndBook.this, "Connection Problem", Toast.LENGTH_SHORT).show();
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
                        params.put("email_id", mailId);
                        return params;
                    }
                };
                RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);


            }
        });
        // check verification and store the returned profile
        OTP_Popup.findViewById(R.id.btncontinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only cid. The server looks up that customer and reports whether the email
                // is verified.
                ShareData.progressShow(ChauffeurDetailAndBook.this);
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        ShareData.verifyemailcid,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                ShareData.progressDismish();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String res = jsonObject.getString("response");
                                    // true comes with a result array whose first element is the
                                    // full customer profile. A missing field throws before any
                                    // preference is written, so the stored profile stays as it
                                    // was.
                                    if (res.equalsIgnoreCase("true")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("result");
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
                                        // The server's Yes flags become the texts the gates
                                        // compare. Anything else becomes Not Verify or Not verify,
                                        // and both of those match not verify in any case.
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

                                        // Each key is committed separately and synchronously. The
                                        // returned profile replaces the stored login data,
                                        // including the customer id and the mobile verify state,
                                        // so the next Book press acts on the server's answer.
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
                                        Toast.makeText(ChauffeurDetailAndBook.this, "Successfully updated your email id", Toast.LENGTH_SHORT).show();
                                        OTP_Popup.dismiss();
                                        // Closes the email dialog from onClick or the row book
                                        // handler. This dialog can only open from that dialog's
                                        // submit, so the field is already assigned here.
                                        emailverifypopup.dismiss();

                                    } else if (res.equalsIgnoreCase("false")) {

                                        // false means the email is still unverified. Both dialogs
                                        // stay open, so the user can resend or press continue
                                        // again.
                                        Toast.makeText(ChauffeurDetailAndBook.this, "Please verify your email", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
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
                        params.put("cid", cid);
                        return params;
                    }
                };
                RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);

            }
        });
    }


    /**
     * Fetches the list of dialing codes with a GET, refills countrycodelist in place and then
     * notifies countrycodeadapter. Callers assign that adapter right after calling this method,
     * before the response can be delivered on the main thread, so the notify call has an adapter
     * to act on.
     */
    private void Countrycode() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                ShareData.COUNTRY_code,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Codes arrive as a JSON array of integers and are stored as decimal
                            // strings; for example an entry 7 becomes the text 7.
                            JSONArray res = jsonObject.getJSONArray("code");
                            // Cleared first, so that opening the number dialog again does not
                            // duplicate codes.
                            countrycodelist.clear();
                            for (int i = 0; i < res.length(); i++) {
                                countrycodelist.add(String.valueOf(res.getInt(i)));
                                countrycodeadapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // A failed fetch only shows a toast. The list stays as it was, so if the first fetch
            // fails the spinner stays empty and code stays null.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley reads getParams only for requests that carry a body, so this empty map has no
            // effect on a GET.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue( this);
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the fleet endpoint whether the chosen car is available and turns each entry of the
     * returned Chauffeur array into a row object in ShareData's shared list. If Available is yes,
     * it publishes the parsed values and opens the summary. Otherwise it hides the detail layout
     * and lists the rows as alternatives. The parameter selectedloc receives the city id, and the
     * parameters type and pckg hide the fields of the same names.
     */
    private void web_service_call_Chauffer_FleetCar(final String selectedloc, final String start_date, final String type, final String pckg, final String name) {
        String webAddress = ShareData.chauffeurfleet_car_data_url;
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                webAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress indicator is hidden before parsing, so it also goes away
                        // when the response is malformed.
                        ShareData.progressDismish();
                        try {
                            // Available and Chauffeur are both required. If either is missing the
                            // parse throws before the shared list is cleared, and the screen stays
                            // as it was.
                            JSONObject object = new JSONObject(response);
                            String available = object.getString("Available");
                            JSONArray jsonArray = object.getJSONArray("Chauffeur");
                            // Clearing before refilling means the list reflects only the latest
                            // response. The alternatives adapter holds this same list object.
                            ShareData.chauffeurfleetavail_car_local_data_list.clear();

                            // An empty array skips both outcomes. The progress indicator is gone
                            // and the screen stays on the details with no message.
                            if (jsonArray.length() > 0) {
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    final JSONObject innerObject = jsonArray.getJSONObject(j);
                                    // Each row overwrites the activity fields, so after the loop
                                    // they hold the values of the last row.
                                    id = innerObject.getString("id");
                                    car_name = innerObject.getString("car_name");
                                    passenger = innerObject.getString("pax");
                                    luggage = innerObject.getString("luggage");
                                    category = innerObject.getString("category");
                                    driver = innerObject.getString("driver");
                                    car_image = innerObject.getString("car_image");
                                    percentage = innerObject.getString("percentage");


                                    // Package fields come from the first key present, checked in
                                    // the order package_80, package_40, Packasge_outstation. The
                                    // first two also set ShareData's package flag to 80_kms or
                                    // 40_kms, and the last reads the outstation keys instead.
                                    if (innerObject.has("package_80")) {
                                        pckg80 = innerObject.getString("package_80");
                                        km = innerObject.getString("80 km");
                                        local_kms = innerObject.getString("local_kms");
                                        local_hrs = innerObject.getString("local_hrs");
                                        local_da = innerObject.getString("local_da");
                                        ShareData.packageflag("80_kms");
                                    } else if (innerObject.has("package_40")) {
                                        pckg80 = innerObject.getString("package_40");
                                        km = innerObject.getString("40 km");
                                        local_kms = innerObject.getString("local_kms");
                                        local_hrs = innerObject.getString("local_hrs");
                                        local_da = innerObject.getString("local_da");
                                        ShareData.packageflag("40_kms");
                                    } else if (innerObject.has("Packasge_outstation")) {
                                        pckg80 = innerObject.getString("Packasge_outstation");
                                        km = innerObject.getString("outstation_price");
                                        local_kms = innerObject.getString("outstation_km");
                                        local_hrs = innerObject.getString("outstation_night");
                                        local_da = innerObject.getString("outstation_da");
                                        // out_km is assigned only on the outstation branch. For
                                        // other rows it keeps its earlier value, which is null on
                                        // a freshly created screen.
                                        out_km = innerObject.getString("outstation_perdaykm");
                                    }
                                    // The tax fields are required on every row. A missing key
                                    // aborts the parse and leaves the shared list holding only the
                                    // rows read so far.
                                    cGST_ammount = innerObject.getString("CGST");
                                    sGST_ammount = innerObject.getString("SGST");
                                    uGST_ammount = innerObject.getString("UGST");
                                    gst_type = innerObject.getString("gst_type");
                                    // The constructor receives sGST_ammount after local_da, apart
                                    // from the other two tax amounts. Keep that argument order
                                    // when adding fields.
                                    Chauffeurfleetavail_gatter_setter chauffeur_gatter_setter = new Chauffeurfleetavail_gatter_setter(id, car_name, passenger, luggage, category, driver, car_image, percentage, cGST_ammount
                                            , uGST_ammount, pckg80, km, local_kms, local_hrs, local_da, sGST_ammount, gst_type, out_km);
                                    ShareData.chauffeurfleetavail_car_local_data_list.add(chauffeur_gatter_setter);

                                }
                                // Available yes: the values from the last parsed row are copied
                                // into ShareData as the booked car before the summary screen
                                // opens.
                                if (available.equalsIgnoreCase("yes")) {
                                    ShareData.setcarID(id);
                                    ShareData.settype(pckg);
                                    ShareData.setluggage(luggage);
                                    ShareData.setcarname(car_name);
                                    // The package price is stored as the base fare, the km value
                                    // as the total fare, and local_kms as the extra rate.
                                    ShareData.setbasefaree(pckg80);
                                    ShareData.setoutstation_per_day(out_km);
                                    ShareData.setextra(local_kms);
                                    ShareData.settotalfare(km);
                                    ShareData.setcategory(category);
                                    ShareData.setgst_type(gst_type);
                                    ShareData.setpercentage(percentage);
                                    ShareData.setluggage(luggage);
                                    ShareData.setseats(passenger);
                                    ShareData.setcarimage(car_image);
                                    // The SGST amount is stored through setigst, while CGST and
                                    // UGST go through their own setters.
                                    ShareData.setigst(sGST_ammount);
                                    ShareData.setcgst(cGST_ammount);
                                    ShareData.setugst(uGST_ammount);
                                    // citynameid is stored both here and on the alternatives path,
                                    // so the location id is set whichever screen comes next.
                                    ShareData.setlocationid(citynameid);
                                    Intent intent = new Intent(ChauffeurDetailAndBook.this, Chauffeur_Car_Summery.class);
                                    startActivity(intent);
                                } else {
                                    // requested car not available: list the alternatives
                                    recyclerview.setVisibility(View.VISIBLE);
                                    // Hiding relative is what makes onBackPressed return to the
                                    // details instead of leaving the screen.
                                    relative.setVisibility(View.GONE);
                                    // The location id and package type are stored once for the
                                    // whole list here, because the row book handler does not set
                                    // them.
                                    ShareData.setlocationid(citynameid);
                                    ShareData.settype(pckg);
                                    // Building the adapter also shows the no-car notice dialog, so
                                    // the notice appears every time this branch runs.
                                    chauffeur_outstation_car_adapter = new ChauffeurDetailAndBook.Chauffeur_Outstation_Car_Adapter(ShareData.chauffeurfleetavail_car_local_data_list);
                                    // setHasFixedSize tells the RecyclerView that changes in its
                                    // content do not change its own size.
                                    recyclerview.setHasFixedSize(true);
                                    final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                    recyclerview.setLayoutManager(layoutManager);
                                    recyclerview.setItemAnimator(new DefaultItemAnimator());
                                    recyclerview.setAdapter(chauffeur_outstation_car_adapter);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the progress indicator is hidden and a toast
                        // is shown, and the screen stays on the details.
                        error.printStackTrace();
                        ShareData.progressDismish();
                        Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The keys differ from the variable names: type sends the package type pckg,
                // car_category sends the category from the Intent, and city sends the city id.
                Map<String, String> map = new HashMap<>();
                map.put("car_name", name);
                map.put("type", pckg);
                map.put("date", start_date);
                map.put("city", selectedloc);
                map.put("car_category", type);

                return map;
            }
        };
        // One queue is reused for every fleet request, so onDestroy can stop all of them at once.
        if (fleetRequestQueue == null) {
            fleetRequestQueue = Volley.newRequestQueue( context);
        }
        // Caching is off, so each Book press asks the server again instead of reusing an earlier
        // availability answer.
        stringRequest.setShouldCache(false);
        fleetRequestQueue.add(stringRequest);

    }

    @Override
    public void onBackPressed() {
        // While the details are showing, Back behaves as usual. While the alternatives list is
        // showing, Back hides the list and shows the details again, and a second Back then leaves.
        if (relative.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            relative.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }
        relative.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stopping the fleet queue stops its dispatchers, so no further availability request is
        // processed after the screen is destroyed.
        if (fleetRequestQueue != null) {
            fleetRequestQueue.stop();
        }
        super.onDestroy();
    }

    //Adapter For Chauffer Car Details

    private class Chauffeur_Outstation_Car_Adapter extends RecyclerView.Adapter<Chauffeur_Outstation_Car_Adapter.MyViewHolder> {

        /**
         * Adapter for the alternative cars. This list is the same object as ShareData's shared
         * list, not a copy, so clearing or refilling that list changes what the adapter reports.
         */
        List<Chauffeurfleetavail_gatter_setter> chauffeurfleetavail_car_local_data_list;

        /**
         * Stores the list and immediately shows a notice built from the nocar layout. Its retry
         * button only closes the notice.
         */
        public Chauffeur_Outstation_Car_Adapter(List<Chauffeurfleetavail_gatter_setter> chauffeurfleetavail_car_local_data_list) {
            this.chauffeurfleetavail_car_local_data_list = chauffeurfleetavail_car_local_data_list;
            final Dialog numberverifypopup = new Dialog(context);
            numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
            numberverifypopup.setContentView(R.layout.nocar);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = numberverifypopup.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            numberverifypopup.show();
            numberverifypopup.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    numberverifypopup.dismiss();
                }
            });
        }

        /**
         * Inflates one row per car. The holder keeps the row's views, so binding does not look
         * them up again.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chauffeur_car_adapter_row, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Fills a row from its row object and wires two buttons. Info opens a fare breakdown
         * chosen by the package type in ShareData. Book repeats the login and verification gates,
         * then publishes this row's car to ShareData and opens the summary.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // The package section of the row layout is hidden for every row in this list.
            holder.package_layout.setVisibility(View.GONE);
            // The values below are final locals because the two click listeners capture them for
            // this position.
            final Chauffeurfleetavail_gatter_setter chauffeur_outstation_gatter_setter = chauffeurfleetavail_car_local_data_list.get(position);
            final String car_id = chauffeur_outstation_gatter_setter.getId();
            final String car_name = chauffeur_outstation_gatter_setter.getCar_name();
            final String car_image = chauffeur_outstation_gatter_setter.getCar_image();
            final String category = chauffeur_outstation_gatter_setter.getCategory();
            final String car_seats = chauffeur_outstation_gatter_setter.getPassenger();
            final String luggage = chauffeur_outstation_gatter_setter.getLuggage();
            final String getPackasge_outstation = chauffeur_outstation_gatter_setter.getPckg80();
            final String percentage = chauffeur_outstation_gatter_setter.getPercentage();
            chauffeur_outstation_gatter_setter.getOut_km();
            final String outstation_night = chauffeur_outstation_gatter_setter.getLocal_hrs();
            final String outstation_daa = chauffeur_outstation_gatter_setter.getLocal_da();
            final String outstation_per_day = chauffeur_outstation_gatter_setter.getLocal_kms();
            final String outstation_price = chauffeur_outstation_gatter_setter.getKm_80();

            final String gst_type = chauffeur_outstation_gatter_setter.getGst_type();
            final String cGST_ammount = chauffeur_outstation_gatter_setter.getcGST_ammount();
            final String uGST_ammount = chauffeur_outstation_gatter_setter.getuGST_ammount();
            final String sGST_ammount = chauffeur_outstation_gatter_setter.getsGST_ammount();
            // Picasso loads the row's car image by URL into the holder's image view.
            Picasso.with(ChauffeurDetailAndBook.this).load(car_image).into(holder.car_image);
            holder.car_name.setText(car_name);
            holder.car_category.setText("(" + category + ")");
            holder.seats.setText(car_seats);
            holder.luggage.setText(luggage);
            // The price on the row is outstation_price, read through getKm_80, after the rupee
            // sign.
            holder.car_rent.setText("₹ " + outstation_price);


            // Builds a new breakdown dialog on each tap. Its texts depend on ShareData's package
            // type, matched in any letter case against local, transfer and outstation.
            holder.infobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog pickup_Info = new Dialog(ChauffeurDetailAndBook.this);
                    pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    pickup_Info.setContentView(R.layout.car_info_popup);
                    final TextView type = pickup_Info.findViewById(R.id.package_name);
                    final TextView package_limit = pickup_Info.findViewById(R.id.package_limit);
                    final TextView package_cost = pickup_Info.findViewById(R.id.package_cost);
                    final TextView chauffeur_allowance = pickup_Info.findViewById(R.id.chauffeur_allowance);
                    final TextView ugst_value = pickup_Info.findViewById(R.id.service_tex);
                    final TextView ugst = pickup_Info.findViewById(R.id.ugst);
                    final TextView cgst_value = pickup_Info.findViewById(R.id.cgst_value);
                    final TextView cgst = pickup_Info.findViewById(R.id.cgst);
                    final TextView ext_above_80_km = pickup_Info.findViewById(R.id.ext_above_80_kms);
                    final TextView ext_above_8_hrs = pickup_Info.findViewById(R.id.ext_above_8_hr);
                    final TextView local_da = pickup_Info.findViewById(R.id.local_da);
                    final TextView text_one = pickup_Info.findViewById(R.id.text_one);
                    final TextView text_two = pickup_Info.findViewById(R.id.text_two);
                    final LinearLayout cgst_layout_row = pickup_Info.findViewById(R.id.cgst_layout_row);
                    final LinearLayout cgst_layout = pickup_Info.findViewById(R.id.cgst_layout);


                    // The type is read when the button is tapped, not when the row is bound.
                    if (ShareData.gettype().equalsIgnoreCase("local")) {
                        // gst_type both shows the UGST and CGST rows, while igst labels the first
                        // row SGST and shows the SGST amount. Both rows use the same percentage.
                        // Any other value leaves the tax rows as the layout defines them.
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

                        // Local packages show fixed 8 hour and 80 km limits, the per-km rate from
                        // getLocal_kms, the per-hour rate from getLocal_hrs and the allowance from
                        // getLocal_da.
                        chauffeur_allowance.setText("₹ " + outstation_daa);
                        type.setText("Local");
                        local_da.setText(outstation_daa);
                        local_da.setText("Chauffeur Allowance Before 06:00 and After 23:30 : ₹ " + outstation_daa);
                        package_limit.setText("8.00 Hrs and 80 Kms");
                        package_cost.setText("₹ " + outstation_price);
                        text_one.setText("Ext Above 80 Kms :");
                        text_two.setText("Ext Above 8.00 Hr :");
                        ext_above_80_km.setText("₹ " + outstation_per_day + " per kms");
                        ext_above_8_hrs.setText("₹ " + outstation_night + " per hrs");
                    } else if (ShareData.gettype().equalsIgnoreCase("transfer")) {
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

                        // Transfer shows fixed 4 hour and 40 km limits. The last assignment to
                        // text_one sets the extra-km label from the getLocal_kms value.
                        chauffeur_allowance.setText("₹ " + outstation_daa);
                        type.setText("Transfer");
                        local_da.setText("Chauffeur Allowance Before 06:00 and After 23:30 : ₹ " + outstation_daa);
                        package_limit.setText("4.00 Hrs and 40 Kms");
                        package_cost.setText("₹ " + outstation_price);
                        text_one.setText("Ext Above 40 Kms :");
                        text_one.setText("Ext Above " + outstation_per_day + " Kms :");
                    } else if (ShareData.gettype().equalsIgnoreCase("outstation")) {
                        // Outstation shows the per-day km value from getLocal_kms. The later
                        // assignments set the type label to ShareData's raw type text and the cost
                        // to the outstation package price from getPckg80.
                        type.setText("Outstation");
                        package_limit.setText(outstation_per_day + " kms per day");
                        package_cost.setText("₹ " + outstation_price);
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
                        text_one.setText("Ext Above " + outstation_per_day + " Kms :");
                        package_limit.setText(outstation_per_day + " Kms per day");
                        chauffeur_allowance.setText("₹ " + outstation_daa);
                        type.setText(ShareData.gettype());
                        package_cost.setText("₹ " + getPackasge_outstation);
                    }

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    final Window window = pickup_Info.getWindow();
                    lp.copyFrom(window.getAttributes());
                    //This makes the dialog take up the full width
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    pickup_Info.show();
                    // The window background is set to transparent after show, so only the layout's
                    // own drawing is visible.
                    pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Cancelable, so Back or a tap outside closes the breakdown.
                    pickup_Info.setCancelable(true);
                }
            });

            // Row booking skips the date, time and city checks, because they already passed before
            // this list appeared. The gates below match the ones in onClick.
            holder.bookbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                    final String mobile = sharedPreferences.getString("mobile_number_key", "");
                    final String mailId = sharedPreferences.getString("loginemailkey", "");
                    final String mailIdvalue = sharedPreferences.getString("emailid_verify_key", "");
                    // cid is read again so that the number, OTP and email requests use the current
                    // customer id.
                    cid = sharedPreferences.getString("customerkey", "");

                    // With neither an email nor a mobile stored, registration opens with the same
                    // flag as in onClick, and this screen closes.
                    if (mailId.equals("") && mobile.equals("")) {
                        Intent intent = new Intent(ChauffeurDetailAndBook.this, Registarion.class);
                        intent.putExtra("flag", "fleets_chauffer");
                        startActivity(intent);
                        finish();
                    } else {

                        // Same email rule as in onClick: non-empty, not the text null, and a
                        // verify key other than not verify in any letter case.
                        if (!mailId.equals("") && !mailId.equalsIgnoreCase("null") && !mailIdvalue.equalsIgnoreCase("not verify")) {
                            if (!mobile_verify_value.equalsIgnoreCase("verify")) {
                                // Same number flow as in onClick. The code fetch starts first, and
                                // the adapter is assigned before its response can run.
                                Countrycode();
                                final Dialog numberverifypopup = new Dialog(ChauffeurDetailAndBook.this);
                                numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                numberverifypopup.setContentView(R.layout.enterno_popup);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                Window window = numberverifypopup.getWindow();
                                lp.copyFrom(window.getAttributes());
                                //This makes the dialog take up the full width
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setAttributes(lp);
                                numberverifypopup.show();
                                numberverifypopup.setCancelable(false);
                                final EditText numbereditxt = numberverifypopup.findViewById(R.id.number);
                                Spinner spinnercountrycode = numberverifypopup.findViewById(R.id.spincountrycode);

                                spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        code = countrycodelist.get(position);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                                countrycodeadapter = new CountrycodeAdapter(ChauffeurDetailAndBook.this, countrycodelist);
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
                                        // A null code means the country code list never loaded, so
                                        // it is reported as a connection problem and nothing is
                                        // sent.
                                        if (code == null) {
                                            Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        if (!mobileNo_value.equals("")) {
                                            ShareData.progressShow(ChauffeurDetailAndBook.this
                                            );
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                                    ShareData.UPDATE_NUMBER_new,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            ShareData.progressDismish();
                                                            try {

                                                                JSONObject jsonObject = new JSONObject(response);
                                                                String res = jsonObject.getString("response");
                                                                if (res.equalsIgnoreCase("success")) {
                                                                    // On success the OTP dialog opens with the values
                                                                    // just sent, and the number dialog closes.
                                                                    Otp_Popup(mailId, cid, mobileNo_value, code);
                                                                    numberverifypopup.dismiss();

                                                                } else if (res.equalsIgnoreCase("failure")) {
                                                                    numberverifypopup.dismiss();
                                                                    Toast.makeText(ChauffeurDetailAndBook.this, "Please check your number", Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    numberverifypopup.dismiss();
                                                                    Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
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
                                                    params.put("cid", cid);
                                                    params.put("country_code", code);
                                                    params.put("number", mobileNo_value);
                                                    return params;
                                                }
                                            };
                                            RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                                            stringRequest.setShouldCache(false);
                                            requestQueue.add(stringRequest);
                                        } else {
                                            // The literal 1 is the value of Toast.LENGTH_LONG.
                                            Toast.makeText(ChauffeurDetailAndBook.this, "Enter Mobile Number", 1).show();
                                        }
                                    }
                                });

                            } else {

                                // Publishes this row's values, not the fields from the last parsed
                                // row, then opens the summary. The location id and type were
                                // stored when the list was shown.
                                ShareData.setcarname(car_name);
                                ShareData.setbasefaree(getPackasge_outstation);
                                ShareData.settotalfare(outstation_price);
                                ShareData.setcategory(category);
                                ShareData.setgst_type(gst_type);
                                ShareData.setpercentage(percentage);
                                ShareData.setcarID(car_id);
                                ShareData.setoutstation_night(outstation_night);
                                // The per-day km comes from the row's out_km, while the extra rate
                                // takes the getLocal_kms value. This is the same mapping the
                                // available branch uses.
                                ShareData.setoutstation_per_day(chauffeur_outstation_gatter_setter.getOut_km());
                                ShareData.setextra(outstation_per_day);
                                ShareData.setluggage(luggage);
                                ShareData.setseats(car_seats);
                                ShareData.setcarimage(car_image);
                                ShareData.setigst(sGST_ammount);
                                ShareData.setcgst(cGST_ammount);
                                ShareData.setugst(uGST_ammount);
                                Intent intent = new Intent(ChauffeurDetailAndBook.this, Chauffeur_Car_Summery.class);
                                startActivity(intent);
                            }

                        } else {
                            // Email path for a row, with the same dialogs and requests as in
                            // onClick. On a true answer, mailidpopup later closes this dialog
                            // through emailverifypopup.
                            if (!mailId.equals("")) {
                                emailverifypopup = new Dialog(ChauffeurDetailAndBook.this);
                                emailverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                emailverifypopup.setContentView(R.layout.emailverifypopup);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                Window window = emailverifypopup.getWindow();
                                lp.copyFrom(window.getAttributes());
                                final EditText numbereditxt = emailverifypopup.findViewById(R.id.fname);
                                //This makes the dialog take up the full width
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setAttributes(lp);
                                emailverifypopup.show();
                                mailiddta = sharedPreferences.getString("loginemailkey", "");
                                if (mailId.equalsIgnoreCase("null")) {
                                    numbereditxt.setHint("Enter Email Id");
                                } else {
                                    numbereditxt.setText(mailiddta);
                                }

                                emailverifypopup.setCancelable(false);
                                emailverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mailiddta = numbereditxt.getText().toString();
                                        if (!mailiddta.equals("")) {
                                            ShareData.progressShow(ChauffeurDetailAndBook.this);
                                            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                                    ShareData.UPDATE_email,
                                                    new Response.Listener<String>() {
                                                        @Override
                                                        public void onResponse(String response) {
                                                            ShareData.progressDismish();
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                String res = jsonObject.getString("response");
                                                                if (res.equalsIgnoreCase("true")) {
                                                                    mailidpopup(mailiddta, cid
                                                                    );
                                                                    sharedPreferences.edit().putString("loginemailkey", mailiddta).putString("emailid_verify_key", "Not verify").commit();
                                                                } else if (res.equalsIgnoreCase("false")) {
                                                                    Toast.makeText(ChauffeurDetailAndBook.this, "Please check your email id ", Toast.LENGTH_SHORT).show();

                                                                } else {
                                                                    emailverifypopup.dismiss();
                                                                    Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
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
                                                    params.put("cid", cid);
                                                    params.put("email", mailiddta);
                                                    return params;
                                                }
                                            };
                                            RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                                            stringRequest.setShouldCache(false);
                                            requestQueue.add(stringRequest);
                                        } else {
                                            Toast.makeText(ChauffeurDetailAndBook.this, "Please enter valid EmailId", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } else {

                                // No email stored: a blank update dialog posting to the same email
                                // endpoint.
                                emailverifypopup = new Dialog(ChauffeurDetailAndBook.this);
                                emailverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                emailverifypopup.setContentView(R.layout.emailverifypopup);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                Window window = emailverifypopup.getWindow();
                                lp.copyFrom(window.getAttributes());
                                final EditText numbereditxt = emailverifypopup.findViewById(R.id.fname);
                                //This makes the dialog take up the full width
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setAttributes(lp);
                                emailverifypopup.show();

                                emailverifypopup.setCancelable(false);
                                emailverifypopup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mailiddta = numbereditxt.getText().toString();
                                        ShareData.progressShow(ChauffeurDetailAndBook.this);
                                        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                                                ShareData.UPDATE_email,
                                                new Response.Listener<String>() {
                                                    @Override
                                                    public void onResponse(String response) {
                                                        ShareData.progressDismish();
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(response);
                                                            String res = jsonObject.getString("response");
                                                            if (res.equalsIgnoreCase("true")) {
                                                                mailidpopup(mailiddta, cid
                                                                );
                                                                sharedPreferences.edit().putString("loginemailkey", mailiddta).putString("emailid_verify_key", "Not verify").commit();
                                                            } else if (res.equalsIgnoreCase("false")) {
                                                                Toast.makeText(ChauffeurDetailAndBook.this, "Please check your email id ", Toast.LENGTH_SHORT).show();

                                                            } else {
                                                                emailverifypopup.dismiss();
                                                                Toast.makeText(ChauffeurDetailAndBook.this, "Check your connection", Toast.LENGTH_SHORT).show();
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
                                                params.put("cid", cid);
                                                params.put("email", mailiddta);
                                                return params;
                                            }
                                        };
                                        RequestQueue requestQueue = Volley.newRequestQueue(ChauffeurDetailAndBook.this);
                                        stringRequest.setShouldCache(false);
                                        requestQueue.add(stringRequest);

                                    }
                                });

                            }
                            // Attached after either branch, since both assign emailverifypopup.
                            // Cancel leaves preferences unchanged.
                            emailverifypopup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    emailverifypopup.dismiss();
                                }
                            });
                        }

                    }
                }
            });
        }

        /**
         * One row per car in the shared list. When the response held no rows the count is 0, but
         * that case never builds this adapter.
         */
        @Override
        public int getItemCount() {
            return chauffeurfleetavail_car_local_data_list.size();
        }

        /**
         * Holds the row's views, found once when the row is inflated.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView car_name, seats, car_category, car_rent, luggage;
            Button bookbutton;
            ImageView car_image;
            LinearLayout infobutton;
            TextView local_da;
            LinearLayout package_layout;

            public MyViewHolder(View itemView) {
                super(itemView);
                bookbutton = itemView.findViewById(R.id.bookbutton);
                infobutton = itemView.findViewById(R.id.infobutton);
                package_layout = itemView.findViewById(R.id.package_layout);
                car_image = itemView.findViewById(R.id.car_image);
                car_name = itemView.findViewById(R.id.car_name);
                car_category = itemView.findViewById(R.id.car_category);
                car_rent = itemView.findViewById(R.id.car_rent);
                seats = itemView.findViewById(R.id.seats);
                luggage = itemView.findViewById(R.id.luggage);
                local_da = itemView.findViewById(R.id.local_da);
            }
        }
    }


    /**
     * Holds the single text view of a location row, used by Search_Adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView airport_name_textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            airport_name_textView = itemView.findViewById(R.id.airport_name_textView);
        }
    }

    /**
     * Lists location rows by city name. Each row shows only the name and has no click handling.
     */
    public class Search_Adapter extends RecyclerView.Adapter<ChauffeurDetailAndBook.MyViewHolder> {

        Context context;

        List<Location_Gatter_setter> spiner_pick_location_list;

        public Search_Adapter(Context context, List<Location_Gatter_setter> spiner_pick_location_list) {
            this.context = context;
            this.spiner_pick_location_list = spiner_pick_location_list;

        }

        @Override
        public ChauffeurDetailAndBook.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // infalte the item Layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter_row, parent, false);
            return new ChauffeurDetailAndBook.MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final ChauffeurDetailAndBook.MyViewHolder holder, int position) {
            // Binds the city name of the row object at this position into the holder's text view.
            Location_Gatter_setter location_gatter_setter = spiner_pick_location_list.get(position);
            final String pickup_drop_location = location_gatter_setter.getCity_name();
            holder.airport_name_textView.setText(pickup_drop_location);

        }

        @Override
        public int getItemCount() {
            return spiner_pick_location_list.size();
        }

    }

}
