/*
 * Runs a chauffeur booking screen: the user picks a city from a searchable dialog, a date from a
 * date picker and a quarter-hour start time from a spinner, then books. On creation it checks
 * connectivity and, when connected, loads cities from a server into two lists: a full copy and a
 * working list that the search dialog filters and shows. The start time must fall more than four
 * hours after the moment the view was created; printDifference fills the elapsed fields, which the
 * spinner listener and the book button read straight after calling it. Booking stores the choices
 * in ShareData, posts city and date to a second endpoint, fills ShareData's car list from the
 * reply and opens Chauffur_Car. A floating button menu replaces this fragment with one of two
 * fleet fragments.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.animation.Animator;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
 * Fragment that also acts as the click listener for the book button, the date field and the city
 * row, and as the connectivity listener that ShareData calls while the fragment is resumed.
 */
public class ChauffeurFragment extends Fragment implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {
    View view;
    ViewFlipper mViewFlipper;
    TextView edtstartdate;
    Button book;
    Spinner timepicker;
    RelativeLayout spiner_pick_location;
    TextView city_text;
    private DatePickerDialog fromDatePickerDialog;
    SimpleDateFormat dateFormatter;
    Context context;
    /**
     * Set to the latest instance in onCreateView and returned by getInstance; null until a view
     * has been created.
     */
    public static ChauffeurFragment instance;
    String starttime;
    /**
     * Id of the chosen city; the book button treats the empty default as no city chosen.
     */
    String selectedloc = "";
    /**
     * Name of the chosen city, shown in city_text, stored in ShareData and passed to Chauffur_Car
     * as the location extra.
     */
    String pickup_location = "";
    /**
     * Spinner entries: the "select" placeholder at position 0, then 96 times from 00:00 to 23:45
     * in 15-minute steps.
     */
    List<String> spinner_startTime_list = new ArrayList<>();
    Calendar newDate;
    Spinner_startTime_Adpter spinner_startTime_adpter;
    /**
     * pickUp_time_value is the spinner text last selected; selectdate is the shown date text
     * joined to it by a space, in the form parsed with dd/MM/yyyy HH:mm.
     */
    String pickUp_time_value, selectdate;
    int flag = 0;
    /**
     * Reference moment for the four-hour rule, taken once in onCreateView; every later check
     * compares against it, not against the clock at the time of the check.
     */
    Date date;
    /**
     * Written by printDifference as whole days, then the hours, minutes and seconds left over from
     * the last span compared; the four-hour checks read them right after the call.
     */
    long elapsedDays;
    long elapsedHours;
    long elapsedMinutes;
    long elapsedSeconds;

    /**
     * City entries shown by the search dialog; filtered in place while the user types and refilled
     * from the full list on a pick, on empty search text or on back.
     */
    List<Location_Gatter_setter> location_List = new ArrayList<>();
    /**
     * Full city list from the server, kept as the source that the filter copies from and restores.
     */
    List<Location_Gatter_setter> spiner_pick_location_list = new ArrayList<>();
    Location location;

    FloatingActionButton fab, fab1, fab2;
    LinearLayout fabLayout1, fabLayout2;
    View fabBGLayout;
    /**
     * True while the menu is open; the close animations read it when they end, so a menu reopened
     * mid-animation is not hidden.
     */
    boolean isFABOpen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
        view=inflater.inflate(R.layout.chauffleur_fragment,container,false);
        context = getActivity();
        // Publishes this fragment through getInstance.
        instance = this;
        edtstartdate = (TextView)view.findViewById(R.id.startdate);
        timepicker = (Spinner)view.findViewById(R.id.textView);
        spiner_pick_location = (RelativeLayout) view.findViewById(R.id.spinpickuplocation);
        city_text = (TextView) view.findViewById(R.id.city_text);
        book = (Button)view.findViewById(R.id.bookcar);

        mViewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(60);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        // The flipper shows its next child every 2 seconds, starting now.
        mViewFlipper.setAutoStart(true);
        mViewFlipper.setFlipInterval(2000);
        mViewFlipper.startFlipping();

        fabLayout1 = (LinearLayout) view.findViewById(R.id.fabLayout1);
        fabLayout2 = (LinearLayout) view.findViewById(R.id.fabLayout2);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab1 = (FloatingActionButton) view.findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) view.findViewById(R.id.fab2);
        fabBGLayout = (View) view.findViewById(R.id.fabBGLayout);

        // The main button toggles the menu according to isFABOpen; the dim background closes it
        // without navigating.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFABOpen){
                    showFABMenu();
                }else{
                    closeFABMenu();
                }
            }
        });


        fabBGLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFABMenu();
            }
        });

        // Each item closes the menu and, once its slide-back animation ends, replaces the content
        // frame with a fleet fragment.
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFABMenu1();
            }
        });
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFABMenu2();
            }
        });

        // Runs before the spinner is set up; when connected it only queues the city request, and
        // the reply fills the lists later on the main thread.
        checkconnection();


        // The checks below and the book button skip a time whose text is "select", so position 0
        // never counts as a choice.
        spinner_startTime_list.add("select");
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


        // Captured with seconds and milliseconds, while a chosen time has neither, so the
        // difference to an HH:mm time is rarely a whole number of minutes.
        date = new Date();

        // The adapter gets the same list, so spinner positions match the list indexes read in
        // onItemSelected.
        spinner_startTime_adpter = new Spinner_startTime_Adpter(context, spinner_startTime_list);
        timepicker.setAdapter(spinner_startTime_adpter);

        timepicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Stored even when it is "select", so the book button can tell that no time has
                // been chosen.
                pickUp_time_value = spinner_startTime_list.get(position);

                // The time is checked only when a date is already shown and a time is chosen.
                // Otherwise the check runs again when booking.
                if(!edtstartdate.getText().toString().equals("") && !pickUp_time_value.equals("select")){
                    StringBuffer sb = new StringBuffer();

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
                    sb.append(edtstartdate.getText().toString())
                            .append(" ").append(pickUp_time_value);

                    // Joined as the date text, a space and the time, so it matches the parse
                    // pattern on the line above.
                    selectdate = sb.toString();


                    try {
                        // The pattern must match the date text written by the date picker plus an
                        // "HH:mm" spinner entry. When parsing fails, the elapsed fields keep the
                        // values from the last successful call.
                        Date date1 = simpleDateFormat.parse(selectdate);
                        printDifference(date, date1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Passes a span of one day or more, exactly four hours with at least one more
                    // minute, or five hours or more within the day. Example: view created at
                    // 10:00:20 and time 14:15 on the same day gives 0 days, 4 hours, 14 minutes
                    // and passes; 14:00 gives 3 hours, 59 minutes and is rejected.
                    if ((elapsedDays != 0 && elapsedHours >= 0 && elapsedMinutes >= 0) || (elapsedDays == 0 && elapsedHours >= 4 && elapsedMinutes > 0) || (elapsedDays == 0 && elapsedHours > 4 && elapsedMinutes >= 0)) {

                        String[] arr = selectdate.split(" ");
                        // Writes back the date part, which equals the text already shown.
                        edtstartdate.setText(arr[0]);

                    }else{
                        // Resetting to the placeholder calls this listener again with "select",
                        // which skips the check, so the reset does not repeat.
                        timepicker.setSelection(0);
                        Toast.makeText(context,"select pick up time after four hours from current time", Toast.LENGTH_SHORT).show();
                    }


                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        final RadioButton local = (RadioButton) view.findViewById(R.id.local);
        final RadioButton outstation = (RadioButton) view.findViewById(R.id.outstation);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                //find which radio button is selected
                if (local.isChecked()) {
                } else if (outstation.isChecked()) {
                }
            }
        });


        // The fragment's own onClick tells these three views apart by id.
        spiner_pick_location.setOnClickListener(this);
        book.setOnClickListener(this);
        edtstartdate.setOnClickListener(this);
        return view;
    }





    /**
     * Makes both item rows and the dim background visible, then slides the rows up by two
     * dimension values so they stack above the main button.
     */
    private void showFABMenu(){
        isFABOpen=true;
        fabLayout1.setVisibility(View.VISIBLE);
        fabLayout2.setVisibility(View.VISIBLE);
        fabBGLayout.setVisibility(View.VISIBLE);
        fabLayout1.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        fabLayout2.animate().translationY(-getResources().getDimension(R.dimen.standard_100));
    }

    /**
     * Hides the background at once but keeps the rows visible until their slide back ends, so they
     * are seen moving down.
     */
    private void closeFABMenu(){
        isFABOpen=false;
        fabBGLayout.setVisibility(View.GONE);
        fabLayout1.animate().translationY(0);
        fabLayout2.animate().translationY(0);
        // On animation end both rows are hidden, but only if the menu was not reopened in the
        // meantime.
        fabLayout1.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(!isFABOpen){
                    fabLayout1.setVisibility(View.GONE);
                    fabLayout2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Closes the menu like closeFABMenu, then shows the chauffeur fleet fragment in the activity's
     * Fullframlayout container when the slide back ends.
     */
    private void closeFABMenu1(){
        isFABOpen=false;
        fabBGLayout.setVisibility(View.GONE);
        fabLayout1.animate().translationY(0);
        fabLayout2.animate().translationY(0);
        fabLayout1.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(!isFABOpen){
                    fabLayout1.setVisibility(View.GONE);
                    fabLayout2.setVisibility(View.GONE);
                    // Done after the animation, so the rows finish moving before this fragment is
                    // replaced; the tag lets the new fragment be found by name.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.Fullframlayout, new Fleets_chauffeur_Fragment(), "FleetsChauffeurFragment");
                    ft.commit();

                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Like closeFABMenu1, but listens on fabLayout2's animator and shows Fleets_fragments.
     */
    private void closeFABMenu2(){
        isFABOpen=false;
        fabBGLayout.setVisibility(View.GONE);
        fabLayout1.animate().translationY(0);
        fabLayout2.animate().translationY(0);
        fabLayout2.animate().translationY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if(!isFABOpen){
                    fabLayout1.setVisibility(View.GONE);
                    fabLayout2.setVisibility(View.GONE);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.Fullframlayout, new Fleets_fragments(),
                            "FleetsFragment");
                    ft.commit();

                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * Posts with no parameters to the city endpoint and expects a JSON array of objects with
     * CityName and CityId. Each city becomes one Location_Gatter_setter, and that same object is
     * added to both the shown list and the full list; entries are appended to whatever the lists
     * already hold. A parse error stops the loop at the failing element and keeps the cities added
     * before it; network errors are ignored.
     */
    private void web_service_call() {
        String webAddress = ShareData.chauffeur_location_url;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String city_name = jsonObject.getString("CityName");
                                String city_id = jsonObject.getString("CityId");
                                Location_Gatter_setter location_gatter_setter = new Location_Gatter_setter(city_name, city_id);
                                location_List.add(location_gatter_setter);
                                spiner_pick_location_list.add(location_gatter_setter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }

    /**
     * Reads the current state from ConnectivityReceiver and lets showSnack act on it.
     */
    private void checkconnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Returns the instance that last ran onCreateView, or null if none has.
     */
    public static ChauffeurFragment getInstance() {
        return instance;
    }

    /**
     * When connected, requests the cities; otherwise shows a full-width no-connection dialog that
     * the back key and outside touches cannot close.
     */
    private void showSnack(boolean isConnected) {

        if (isConnected) {

            web_service_call();

        } else {

            Dialog connectioninfo = new Dialog(context);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // The dialog is shown only while the activity isn't finishing.
            if (!getActivity().isFinishing())
            {

                //show dialog

                connectioninfo.show();
            }else{

                connectioninfo.dismiss();
            }
            connectioninfo.setCancelable(false);

            // Retry only closes the dialog; cities are requested again only on a connectivity
            // change or when the view is created anew.
            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    connectioninfo.dismiss();


                }
            });
        }
    }

    /**
     * Registers for connectivity changes, which reach onNetworkConnectionChanged while the
     * fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ShareData.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused, so that no change reaches a fragment that has left its screen.
        ShareData.getInstance().setConnectivityListener(null);
    }


    /**
     * Handles the book button, the date field and the city row, chosen by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Checks run in this order: connection, city, date, time, then the four-hour rule; the
            // first one that fails shows its message and stops.
            case R.id.bookcar:
                String start_Date = edtstartdate.getText().toString();
                if (ConnectivityReceiver.isConnected()) {

                    if (!selectedloc.equals("")) {
                        if (!start_Date.equals("")) {
                            if(!pickUp_time_value.equalsIgnoreCase("select")) {

                                StringBuffer sb = new StringBuffer();

                                // Same parse and rule as in the spinner listener, repeated here
                                // because the date may have been picked after the time.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
                                sb.append(edtstartdate.getText().toString())
                                        .append(" ").append(pickUp_time_value);

                                selectdate = sb.toString();

                                try {
                                    Date date1 = simpleDateFormat.parse(selectdate);
                                    printDifference(date, date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                if ((elapsedDays != 0 && elapsedHours >= 0 && elapsedMinutes >= 0) || (elapsedDays == 0 && elapsedHours >= 4 && elapsedMinutes > 0) || (elapsedDays == 0 && elapsedHours > 4 && elapsedMinutes >= 0)) {

                                    // The chosen date, time, city name and city id are kept in
                                    // ShareData before the car request is sent.
                                    ShareData.setstartdate(start_Date);
                                    ShareData.setstarttime(pickUp_time_value);
                                    ShareData.setlocation(pickup_location);
                                    ShareData.setlocationid(selectedloc);

                                    // Sends the city id and date text; the time reaches other
                                    // screens only through ShareData.
                                    web_service_call_Chauffer_Car(selectedloc, start_Date);

                                } else {
                                    timepicker.setSelection(0);
                                    Toast.makeText(context, "select pick up time after four hours from current time", Toast.LENGTH_SHORT).show();
                                }

                            }else{
                                Toast.makeText(context, "Select Time first", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Select Date first", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, "Select City first", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // Same full-width, non-cancelable no-connection dialog as in showSnack, built
                    // on the activity.
                    Dialog connectioninfo = new Dialog(getActivity());
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);

                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    //This makes the dialog take up the full width
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);

                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });

                }
                break;
            case R.id.startdate:
                // Uses the dd/MM/yyyy pattern that the time checks parse, so the shown text can be
                // joined to an HH:mm entry.
                dateFormatter = new SimpleDateFormat("dd/MM/yyyy");


                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        // newDate keeps the current time of day, but only its date part is
                        // formatted.
                        starttime = dateFormatter.format(newDate.getTime());
                        edtstartdate.setText(starttime);
                    }

                },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                        newCalendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is one second before now, so today stays selectable and earlier days
                // are blocked.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();
                break;
            case R.id.spinpickuplocation:

                // Opens a full-width search dialog that lists location_List.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.search_layout_list);
                RecyclerView airport_recyclerView = (RecyclerView) dialog.findViewById(R.id.airport_recycler_view);

                EditText search_editText = (EditText) dialog.findViewById(R.id.search_editText);

                Window window = dialog.getWindow();
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());

                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                dialog.show();

                // The adapter holds location_List itself, so clearing and refilling that list,
                // then notifying, updates the rows.
                final Search_Adapter adapter = new Search_Adapter(getActivity(), location_List);
                airport_recyclerView.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                airport_recyclerView.setLayoutManager(mLayoutManager);
                airport_recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL));
                airport_recyclerView.setItemAnimator(new DefaultItemAnimator());
                airport_recyclerView.setAdapter(adapter);


                //set item click listener for recyclerview

                airport_recyclerView.addOnItemTouchListener(new Wings_Book.RecyclerTouchListener(getActivity(), airport_recyclerView, new Wings_Book.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {
                        // The position indexes the list as currently filtered, so this reads the
                        // city the user tapped.
                        Location_Gatter_setter location_gatter_setter = location_List.get(position);

                        String pickup_drop_location = location_gatter_setter.getCity_name();
                        String city_id = location_gatter_setter.getCity_id();

                        city_text.setText(pickup_drop_location);
                        selectedloc = city_id;
                        pickup_location = pickup_drop_location;

                        dialog.dismiss();
                        // Refills the shown list with every city so the next dialog opens
                        // unfiltered.
                        location_List.clear();
                        location_List.addAll(spiner_pick_location_list);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));


                search_editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Keeps cities whose name contains the text, ignoring case; for example
                        // "pu" keeps "Pune". Matches are new copies of the full list's entries.
                        String data = "" + s;
                        if (!data.equals("")) {
                            System.out.println("String : " + s);
                            location_List.clear();
                            Toast.makeText(getActivity(),"string: " + s,Toast.LENGTH_SHORT);
                            for (int i = 0; i < spiner_pick_location_list.size(); i++) {
                                Location_Gatter_setter location_gatter_setter = spiner_pick_location_list.get(i);

                                String pickup_drop_location = location_gatter_setter.getCity_name();
                                String city_id = location_gatter_setter.getCity_id();
                                if (pickup_drop_location.toUpperCase().contains(data.toUpperCase())) {
                                    Location_Gatter_setter location_getter_setter = new Location_Gatter_setter(pickup_drop_location, city_id);
                                    location_List.add(location_getter_setter);
                                    adapter.notifyDataSetChanged();

                                }


                                // Notifies on every pass, so the rows follow the list as it is
                                // rebuilt.
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Empty text restores the whole list.
                            location_List.clear();
                            location_List.addAll(spiner_pick_location_list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {


                    }
                });

                // Back on key release restores the full list before cancelling, so the filter does
                // not carry over into the next dialog; returning true consumes the key.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                            location_List.clear();
                            location_List.addAll(spiner_pick_location_list);
                            dialog.cancel();
                            return true;
                        }
                        return false;
                    }
                });

                break;
        }

    }
    /**
     * RecyclerView adapter that shows the city name of each entry in the list it receives; the
     * fragment passes location_List, so this field refers to that same list.
     */
    public class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {

        Context context;
        List<Location_Gatter_setter> spiner_pick_location_list;


        public Search_Adapter(Context context, List<Location_Gatter_setter> spiner_pick_location_list) {
            this.context = context;
            this.spiner_pick_location_list = spiner_pick_location_list;

        }

        @Override
        public Search_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates one search_adapter_row layout for each holder.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_adapter_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(Search_Adapter.MyViewHolder holder, final int position) {
            final Location_Gatter_setter location_gatter_setter = spiner_pick_location_list.get(position);

            String pickup_drop_location = location_gatter_setter.getCity_name();


            holder.airport_name_textView.setText(pickup_drop_location);

        }


        @Override
        public int getItemCount() {
            return spiner_pick_location_list.size();
        }

        /**
         * Holds the row's text view so that binding does not search the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView airport_name_textView;

            public MyViewHolder(View itemView) {
                super(itemView);

                airport_name_textView = (TextView) itemView.findViewById(R.id.airport_name_textView);


            }

        }

    }


    /**
     * Clears ShareData's car list, shows the progress dialog and posts the city and date. The
     * reply must be an object whose Chauffeur array lists cars; each car becomes a
     * Chauffeur_gatter_setter in ShareData's list, and then Chauffur_Car opens with the location
     * name, city id and date.
     */
    private void web_service_call_Chauffer_Car(final String selectedloc, final String start_Date) {
        String webAddress = ShareData.chauffeur_car_data_url;

        ShareData.chauffeur_car_local_data_list.clear();

        ShareData.progressShow(getActivity());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Dismissed first, so it closes whether or not parsing succeeds.
                        ShareData.progressDismish();

                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray jsonArray = object.getJSONArray("Chauffeur");

                            // An empty array still opens Chauffur_Car, with ShareData's list left
                            // empty.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {


                                    JSONObject innerObject = jsonArray.getJSONObject(i);


                                    // A missing key throws JSONException, which skips the
                                    // remaining cars and the screen change; cars added before it
                                    // stay in the list.
                                    String id = innerObject.getString("id");
                                    String car_name = innerObject.getString("car_name");
                                    String passenger = innerObject.getString("pax");
                                    String luggage = innerObject.getString("luggage");
                                    String category = innerObject.getString("category");
                                    String driver = innerObject.getString("driver");
                                    String car_image = innerObject.getString("car_image");
                                    String percentage = innerObject.getString("percentage");
                                    String cGST_ammount = innerObject.getString("CGST");
                                    String sGST_ammount = innerObject.getString("SGST");
                                    String uGST_ammount = innerObject.getString("UGST");
                                    String local_kms = innerObject.getString("local_kms");
                                    String local_hrs = innerObject.getString("local_hrs");
                                    String local_da = innerObject.getString("local_da");
                                    String gst_type = innerObject.getString("gst_type");
                                    String packasge_80 = innerObject.getString("package_80");
                                    String km_80 = innerObject.getString("80 km");

                                    // The arguments follow the constructor's order, not the read
                                    // order: UGST comes right after CGST, and SGST comes last.
                                    Chauffeur_gatter_setter chauffeur_gatter_setter = new Chauffeur_gatter_setter(id, car_name, passenger, luggage, category, driver, car_image, percentage, cGST_ammount, uGST_ammount, packasge_80, km_80, local_kms, local_hrs, local_da, gst_type,sGST_ammount);
                                    ShareData.chauffeur_car_local_data_list.add(chauffeur_gatter_setter);



                                }

                            }

                            Intent intent = new Intent(getActivity(), Chauffur_Car.class);
                            // The name comes from the field pickup_location, while the city id and
                            // date come from the parameters.
                            intent.putExtra("location", pickup_location);
                            intent.putExtra("city_id", selectedloc);
                            intent.putExtra("date", start_Date);
                            startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure only the progress dialog closes, and the user stays on this screen.
                ShareData.progressDismish();
                error.printStackTrace();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("city", selectedloc);
                map.put("date", start_Date);

                return map;


            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);

        // A maximum retry count of -1 means Volley gives up after the first failure, so this POST
        // is never sent a second time by the queue. Its one attempt waits Volley's default timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, -1, 1.0f));

        requestQueue.add(stringRequest);
    }

    /**
     * Called through ShareData while resumed; a reconnect fetches the cities again, and a lost
     * connection shows the dialog.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }


    /**
     * Splits endDate minus startDate into whole days, then the hours, minutes and seconds left
     * over, each by division and remainder. Example: 106,220,000 ms gives days 1, hours 5, minutes
     * 30, seconds 20. Results go to the elapsed fields rather than a return value, so callers read
     * them right after the call.
     */
    public void printDifference(Date startDate, Date endDate) {

        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        // Prints the two dates and the raw difference to standard output.
        System.out.println("startDate : " + startDate);
        System.out.println("endDate : " + endDate);
        System.out.println("different : " + different);

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

         elapsedDays = different / daysInMilli;
        // Each remainder keeps the next unit below its own limit: for a forward span, hours stay
        // within 0 to 23, and minutes and seconds within 0 to 59.
        different = different % daysInMilli;
         elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;
         elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;
        elapsedSeconds = different / secondsInMilli;

        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n", elapsedDays, elapsedHours, elapsedMinutes, elapsedSeconds);

    }
}
