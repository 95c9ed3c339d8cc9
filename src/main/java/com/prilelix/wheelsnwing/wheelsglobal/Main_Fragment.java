/*
 * Runs the self-drive search form. onCreateView builds 48 half-hour time slots behind a "select"
 * entry, puts a "Select City" placeholder in the city spinner and starts citylist, whose POST
 * reply appends the server's cities. A tap on either date field opens a date picker that writes
 * dd/MM/yyyy text back into that field. The search tap checks the city, both dates and times, and
 * their order, in that sequence. It then stores the choices through ShareData's setters and starts
 * Fillter_Car. The chauffeur and cab buttons instead swap a new fragment into Fullframlayout, and
 * onDestroyView stops the Volley queue that citylist creates.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Spinendtime;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Spinpickuplocation;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Spinstarttime;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wheels Booking tab: the self-drive search (city, start and end date and time, then the car
 * list Fillter_Car), and the way to chauffeur hire and cabs, whose screens take R.id.Fullframlayout
 * in the activity's fragment manager (they swap it themselves). The fleet's car detail screen
 * hosts the search alone, with the argument "car_name" to search that car only.
 */
public class Main_Fragment extends Fragment implements View.OnClickListener {
    Context context;
    Spinner cityspinner, starttime, endtime;
    TextView startdate, enddate;
    /**
     * Entry 0 is the "Select City" placeholder and the server's cities follow it, so a spinner
     * position indexes this list directly and position 0 means no city was chosen.
     */
    List<Locationself_Gatter_setter> city_list = new ArrayList<>();
    Spinpickuplocation spinpickuplocation;
    RequestQueue requestQueue;
    // "select" first, then every half hour
    String[] time = new String[49];
    /**
     * Its dd/MM/yyyy output is later joined with an HH:mm slot and parsed by after() as
     * "dd/MM/yyyy HH:mm", so the two patterns must stay in step.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        context = getActivity();
        cityspinner = (Spinner) view.findViewById(R.id.spinpickuplocation);
        starttime = (Spinner) view.findViewById(R.id.starttime);
        endtime = (Spinner) view.findViewById(R.id.endtime);
        startdate = (TextView) view.findViewById(R.id.startdate);
        enddate = (TextView) view.findViewById(R.id.enddate);
        time[0] = "select";
        for (int i = 0; i < 48; i++) {
            // Slot i+1 is hour i/2 and minute (i%2)*30: i=3 gives "01:30" and i=47 gives "23:30",
            // filling indices 1 to 48.
            time[i + 1] = String.format(Locale.ENGLISH, "%02d:%02d", i / 2, i % 2 * 30);
        }
        starttime.setAdapter(new Spinstarttime(context, time));
        endtime.setAdapter(new Spinendtime(context, time));
        city_list.add(new Locationself_Gatter_setter("Select City"));
        spinpickuplocation = new Spinpickuplocation(context, city_list);
        cityspinner.setAdapter(spinpickuplocation);
        startdate.setOnClickListener(this);
        enddate.setOnClickListener(this);
        view.findViewById(R.id.searchcar).setOnClickListener(this);
        view.findViewById(R.id.chauffeur_button).setOnClickListener(this);
        view.findViewById(R.id.cab_button).setOnClickListener(this);
        // Any arguments bundle, with or without "car_name", hides services_layout.
        if (getArguments() != null) {
            view.findViewById(R.id.services_layout).setVisibility(View.GONE);
        }
        // The fetch is asynchronous. Until its reply arrives the city spinner holds only the
        // placeholder, and a search tap stops at the city check.
        citylist();
        return view;
    }

    /**
     * Sends a POST with no parameters and expects {"response":[{"city_name":...}]}; each name is
     * appended after the placeholder and the adapter is notified. A JSON error only prints the
     * trace, keeping any cities added before it and skipping the notify.
     */
    private void citylist() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.selfdrive_location_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray cities = new JSONObject(response).getJSONArray("response");
                            for (int i = 0; i < cities.length(); i++) {
                                city_list.add(new Locationself_Gatter_setter(cities.getJSONObject(i).getString("city_name")));
                            }
                            spinpickuplocation.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Could not load cities, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // A new queue is made on each call and kept in the field so onDestroyView can stop it.
        requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroyView() {
        // Stops the queue citylist made, so its dispatcher threads end with the view.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.chauffeur_button || view.getId() == R.id.cab_button) {
            // Chauffeur opens ChauffeurFragment and cab opens PreHomeFragment; either one replaces
            // whatever fills Fullframlayout, under the tag "Main_Fragment_".
            Fragment service = view.getId() == R.id.chauffeur_button ? new ChauffeurFragment() : new PreHomeFragment();
            getFragmentManager().beginTransaction().replace(R.id.Fullframlayout, service, "Main_Fragment_").commit();
            // This return matters: the code after the search branch casts the clicked view to
            // TextView for the date picker.
            return;
        }
        if (view.getId() == R.id.searchcar) {
            // The spinner position indexes the time array, so a time spinner left at position 0
            // yields "select".
            String start = time[starttime.getSelectedItemPosition()], end = time[endtime.getSelectedItemPosition()];
            if (cityspinner.getSelectedItemPosition() == 0) {
                Toast.makeText(context, "Select City first", Toast.LENGTH_SHORT).show();
            } else if (startdate.getText().toString().equals("") || start.equals("select")) {
                Toast.makeText(context, "Select start date and time", Toast.LENGTH_SHORT).show();
            } else if (enddate.getText().toString().equals("") || end.equals("select")) {
                Toast.makeText(context, "Select end date and time", Toast.LENGTH_SHORT).show();
            } else if (!after(startdate.getText() + " " + start, enddate.getText() + " " + end)) {
                Toast.makeText(context, "End must be after start", Toast.LENGTH_SHORT).show();
            } else {
                // The first check excludes the placeholder, so this index names a server city.
                ShareData.setLocationname(city_list.get(cityspinner.getSelectedItemPosition()).getselfCity_name());
                ShareData.setstartdate(startdate.getText().toString());
                ShareData.setstarttime(start);
                ShareData.setenddate(enddate.getText().toString());
                ShareData.setendtime(end);
                Intent intent = new Intent(context, Fillter_Car.class);
                // Without arguments car_name is ""; with arguments it is whatever the bundle
                // holds, which is null if the key is absent.
                intent.putExtra("car_name", getArguments() == null ? "" : getArguments().getString("car_name"));
                startActivity(intent);
            }
            return;
        }
        // Only startdate and enddate reach this point, so the cast holds and the picked date goes
        // into the field that was tapped.
        final TextView date = (TextView) view;
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Only year, month and day are set. The formatter drops the time of day, so the
                // text is just dd/MM/yyyy.
                newDate.set(year, monthOfYear, dayOfMonth);
                date.setText(dateFormatter.format(newDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked; today stays selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Parses both "dd/MM/yyyy HH:mm" strings and returns true only when end is strictly later. A
     * same-day start of 10:00 and end of 09:30 gives false, and so do equal times. An unparseable
     * string also returns false, which the caller reports as end not after start.
     */
    private boolean after(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        try {
            return format.parse(end).after(format.parse(start));
        } catch (ParseException e) {
            return false;
        }
    }
}
