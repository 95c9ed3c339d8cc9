/*
 * onCreate picks the service from "position", gives each of five spinners a list starting with a
 * "select" entry, and calls fleet_call, whose reply appends models, passenger counts, places and
 * purposes. Choosing a passenger count writes it to pass_verify_key and redraws the model list.
 * The two date fields open a date-then-time picker. The book button checks each field in order;
 * once all pass, booking_call posts the form to WING_BOOKING behind a progress dialog. Both
 * requests share one lazily made queue that onDestroy stops. The nested RecyclerTouchListener
 * turns RecyclerView touches into ClickListener callbacks.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Destination_Aspter;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Models_Adpter;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Passenger_Adpter;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Perpose_Adpter;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Pickup_Drop_Location;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Spiner_pick_location_Adpter;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The wings booking form for the service of extra "position" (0 Helicopter, 1 Aircraft): pickup,
 * destination, passengers, a model with enough seats, purpose, departure and return; the booking
 * goes to the server and then shows in the wing bookings.
 */
public class Wings_Book extends AppCompatActivity {
    /**
     * Callback for RecyclerTouchListener: receives the touched child view and its adapter
     * position.
     */
    public interface ClickListener {
        void onClick(android.view.View view, int position);

        void onLongClick(android.view.View view, int position);
    }

    /**
     * Feeds touches that land on a child to a GestureDetector, reports a tap as onClick and a long
     * press as onLongClick, and never consumes the touch.
     */
    public static class RecyclerTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
        private android.view.GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(android.content.Context context, final android.support.v7.widget.RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(android.view.MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true for the up
                    // event of a tap, which is the moment onInterceptTouchEvent calls onClick.
                    return true;
                }

                @Override
                public void onLongPress(android.view.MotionEvent e) {
                    // Finds the child under the press point; a press on empty space calls nothing.
                    android.view.View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView rv, android.view.MotionEvent e) {
            android.view.View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The && chain short-circuits, so the detector only sees events that land on a child
            // while a listener is set.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Never intercepting keeps scrolling and child views working, and it means the
            // RecyclerView never calls onTouchEvent below.
            return false;
        }

        @Override
        public void onTouchEvent(android.support.v7.widget.RecyclerView rv, android.view.MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    Spinner pickup_spinner, destination_spinner, passenger_spinner, model_spinner, purpose_spinner;
    TextView depart_text, return_text;
    /**
     * Spinner positions index these lists directly, so position 0, the "select" entry, is what
     * every check below treats as nothing chosen.
     */
    List<Pickup_Drop_Location> pickup_list = new ArrayList<>();
    List<Pickup_Drop_Location> destination_list = new ArrayList<>();
    List<String> passenger_list = new ArrayList<>();
    /**
     * Model entries are "name:seats" strings; the book button splits them back at ":" to read the
     * seat count.
     */
    List<String> models_list = new ArrayList<>();
    List<String> purpose_list = new ArrayList<>();
    Models_Adpter models_adpter;
    SharedPreferences sharedPreferences;
    /**
     * Either "Helicopter" or "Aircraft", sent as the service parameter of both requests.
     */
    String service;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wings_book);
        sharedPreferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        // A missing extra reads as 0, so only a nonzero position selects Aircraft.
        service = getIntent().getIntExtra("position", 0) == 0 ? "Helicopter" : "Aircraft";
        ((TextView) findViewById(R.id.wings_book_title)).setText(service);
        pickup_spinner = (Spinner) findViewById(R.id.wing_pickup_spinner);
        destination_spinner = (Spinner) findViewById(R.id.wing_destination_spinner);
        passenger_spinner = (Spinner) findViewById(R.id.wing_passenger_spinner);
        model_spinner = (Spinner) findViewById(R.id.wing_model_spinner);
        purpose_spinner = (Spinner) findViewById(R.id.wing_purpose_spinner);
        depart_text = (TextView) findViewById(R.id.wing_depart_date);
        return_text = (TextView) findViewById(R.id.wing_return_date);
        // Each list starts with "select"; Models_Adpter and pref pass_verify_key know that word.
        pickup_list.add(new Pickup_Drop_Location("select"));
        destination_list.add(new Pickup_Drop_Location("select"));
        passenger_list.add("select");
        models_list.add("select");
        purpose_list.add("select");
        // Kept in a field so the passenger listener can redraw the models.
        models_adpter = new Models_Adpter(this, models_list);
        pickup_spinner.setAdapter(new Spiner_pick_location_Adpter(this, pickup_list));
        destination_spinner.setAdapter(new Destination_Aspter(this, destination_list));
        passenger_spinner.setAdapter(new Passenger_Adpter(this, passenger_list));
        model_spinner.setAdapter(models_adpter);
        purpose_spinner.setAdapter(new Perpose_Adpter(this, purpose_list));
        passenger_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The passenger count colours the seats of each model red or green.
                sharedPreferences.edit().putString("pass_verify_key", passenger_list.get(i)).commit();
                // The preceding commit() writes synchronously, so the new count is stored before
                // this redraw; position 0 stores "select".
                models_adpter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        depart_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both date fields share pickDateTime.
                pickDateTime(depart_text);
            }
        });
        return_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDateTime(return_text);
            }
        });
        findViewById(R.id.wing_book_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These values are read before validation: at position 0, passengers is "select"
                // and the model split gives a one-element array. The seat check comes after the
                // passenger and model checks, so parseInt and model[1] only run on real entries;
                // moving it earlier would throw. Example: "X:4" with 5 passengers shows "The X has
                // only 4 seats".
                String passengers = passenger_list.get(passenger_spinner.getSelectedItemPosition());
                String[] model = models_list.get(model_spinner.getSelectedItemPosition()).split(":");
                if (pickup_spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(Wings_Book.this, "Select pickup location", Toast.LENGTH_SHORT).show();
                } else if (destination_spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(Wings_Book.this, "Select destination", Toast.LENGTH_SHORT).show();
                } else if (passenger_spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(Wings_Book.this, "Select passengers", Toast.LENGTH_SHORT).show();
                } else if (model_spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(Wings_Book.this, "Select model", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(passengers) > Integer.parseInt(model[1])) {
                    Toast.makeText(Wings_Book.this, "The " + model[0] + " has only " + model[1] + " seats", Toast.LENGTH_SHORT).show();
                } else if (purpose_spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(Wings_Book.this, "Select purpose", Toast.LENGTH_SHORT).show();
                } else if (depart_text.getText().toString().isEmpty()) {
                    Toast.makeText(Wings_Book.this, "Select departure date", Toast.LENGTH_SHORT).show();
                } else {
                    // The return field is never checked, so an empty return reaches the booking.
                    booking_call(passengers, model[0]);
                }
            }
        });
        // Runs after the adapters are set, so the reply fills the same lists in place and only
        // needs to notify them.
        fleet_call();
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue if either request created it.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    private RequestQueue getRequestQueue() {
        if (queue == null) {
            // Built on the application context so the queue does not hold this activity; later
            // calls reuse it.
            queue = Volley.newRequestQueue(getApplicationContext());
        }
        return queue;
    }

    /**
     * A date picker from today, then a time picker; the text becomes "dd-MM-yyyy HH:mm".
     */
    private void pickDateTime(final TextView textView) {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The same calendar carries the picked date into the time step. Its dialog opens,
                // on a 24-hour clock, at the hour and minute when pickDateTime was called.
                calendar.set(year, month, day);
                new TimePickerDialog(Wings_Book.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        // Example: hour 9 and minute 5 end in "09:05". booking_call splits on the
                        // single space between date and time.
                        textView.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Fills the form's lists: the models of this service as "name:seats", passengers up to the
     * most seats, the places and the purposes.
     */
    private void fleet_call() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.WING_FLEET,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray fleet = jsonObject.getJSONArray("fleet");
                            // most tracks the largest seat count. With models of 4 and 6 seats,
                            // the passenger list becomes 1 to 6, and a choice of 5 with the 4-seat
                            // model is refused at booking.
                            int most = 0;
                            for (int i = 0; i < fleet.length(); i++) {
                                int seats = Integer.parseInt(fleet.getJSONObject(i).getString("seats"));
                                models_list.add(fleet.getJSONObject(i).getString("name") + ":" + seats);
                                most = Math.max(most, seats);
                            }
                            for (int i = 1; i <= most; i++) {
                                passenger_list.add(String.valueOf(i));
                            }
                            JSONArray locations = jsonObject.getJSONArray("locations");
                            for (int i = 0; i < locations.length(); i++) {
                                pickup_list.add(new Pickup_Drop_Location(locations.getJSONObject(i).getString("location")));
                                // The same location list feeds both pickup and destination.
                                destination_list.add(new Pickup_Drop_Location(locations.getJSONObject(i).getString("location")));
                            }
                            JSONArray purposes = jsonObject.getJSONArray("purposes");
                            for (int i = 0; i < purposes.length(); i++) {
                                purpose_list.add(purposes.getString(i));
                            }
                            // The cast requires all five adapters to extend BaseAdapter.
                            for (Spinner spinner : new Spinner[]{pickup_spinner, destination_spinner, passenger_spinner, model_spinner, purpose_spinner}) {
                                ((BaseAdapter) spinner.getAdapter()).notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // A JSON error can leave lists partly filled, and because the notify
                            // loop comes after the parsing, the spinners are not refreshed for
                            // those entries.
                            e.printStackTrace();
                            Toast.makeText(Wings_Book.this, "Could not load the fleet, please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Wings_Book.this, "Could not load the fleet, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("service", service);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    private void booking_call(final String passengers, final String model) {
        // Both listeners dismiss this progress dialog first, whatever the outcome.
        ShareData.progressShow(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.WING_BOOKING,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the exact "Success" closes the form, after showing booking_id
                            // and status. Any other value shows the server's message and keeps the
                            // form open for another try.
                            if (jsonObject.getString("response").equals("Success")) {
                                Toast.makeText(Wings_Book.this, "Booking " + jsonObject.getString("booking_id") + " is "
                                        + jsonObject.getString("status"), Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                Toast.makeText(Wings_Book.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // An unparseable reply leaves the outcome unknown, so the form stays
                            // open and the user is pointed to the wing bookings.
                            e.printStackTrace();
                            Toast.makeText(Wings_Book.this, "Booking status unknown, please check your wing bookings", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                Toast.makeText(Wings_Book.this, "Booking status unknown, please check your wing bookings", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Dates are "dd-MM-yyyy HH:mm"; an empty return is a one-way flight ("null").
                String[] depart = depart_text.getText().toString().split(" ");
                // depart is non-empty by the button check and written by pickDateTime with one
                // space, so it splits into date and time. An empty return gives " null null",
                // which trims to "null null" and yields "null" twice. A filled "D T" becomes "D T
                // null null", whose first two parts are D and T; the rest is ignored.
                String[] back = (return_text.getText().toString() + " null null").trim().split(" ");
                Map<String, String> params = new HashMap<>();
                // The customer id and login e-mail come from preferences, "" when absent.
                params.put("cid", sharedPreferences.getString("customerkey", ""));
                params.put("email_id", sharedPreferences.getString("loginemailkey", ""));
                params.put("service", service);
                // Volley calls getParams when it builds the request body, so the spinner
                // selections are read at that point.
                params.put("departure", pickup_list.get(pickup_spinner.getSelectedItemPosition()).getLocation());
                params.put("destination", destination_list.get(destination_spinner.getSelectedItemPosition()).getLocation());
                params.put("pax", passengers);
                params.put("model", model);
                params.put("purpose", purpose_list.get(purpose_spinner.getSelectedItemPosition()));
                params.put("pick_date", depart[0]);
                params.put("pick_time", depart[1]);
                params.put("return_date", back[0]);
                params.put("return_time", back[1]);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
