/*
 * Posts the ShareData city, the start and end date and time, and the car_name filter to the
 * self-drive search URL, then turns the reply into Filter_car_getter_setter rows. onCreate gives
 * the adapter the list before the search runs, and carsearch refills that same list object in
 * place and then notifies the adapter. The reply also sets the static wheelat and wheelong.
 * instance, requestQueue and car_name are static and outlive any one opening of the screen.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Filter_Car_Adpter;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Self-drive search result list: the cars free in the search city between the start and end date
 * and time held in ShareData. It is reopened without extras after login or profile completion and
 * then searches the same again.
 */
public class Fillter_Car extends AppCompatActivity {
    /**
     * Set in onCreate and never cleared here, so it points at the last screen created.
     */
    private static Fillter_Car instance;
    private static RequestQueue requestQueue;
    public RecyclerView.Adapter mAdapter;
    // car position for the delivery range check: the hub of the search city
    public static String wheelat, wheelong;
    // car asked for from the fleet detail screen, "" for every car
    static String car_name = "";
    List<Filter_car_getter_setter> filter_car_list = new ArrayList<>();
    Context context;

    /**
     * Returns null until the first onCreate.
     */
    public static Fillter_Car instance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fillter_car);
        instance = this;
        context = this;
        // car_name is overwritten only when the extra is present, so a reopen without extras keeps
        // the last filter and repeats the same search.
        if (getIntent().hasExtra("car_name")) {
            car_name = getIntent().getStringExtra("car_name");
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dates and times are read once here, so the adapter keeps this opening's values even
        // if ShareData changes later.
        mAdapter = new Filter_Car_Adpter(this, filter_car_list, ShareData.getstartdate(), ShareData.getstarttime(),
                ShareData.getenddate(), ShareData.getendtime());
        recyclerView.setAdapter(mAdapter);
        carsearch();
    }

    private void carsearch() {
        // Both listeners dismiss this dialog, so it closes whether the request succeeds or fails.
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.selfdrive_car_search_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing "lat", "lng" or "cars" key throws into the catch before
                            // clear runs, so the earlier rows stay on screen.
                            wheelat = object.getString("lat");
                            wheelong = object.getString("lng");
                            JSONArray cars = object.getJSONArray("cars");
                            filter_car_list.clear();
                            for (int i = 0; i < cars.length(); i++) {
                                JSONObject car = cars.getJSONObject(i);
                                JSONArray locations = car.getJSONArray("location");
                                List<Location_Price_Gatter_setter> location_list = new ArrayList<>();
                                for (int j = 0; j < locations.length(); j++) {
                                    JSONObject loc = locations.getJSONObject(j);
                                    // Each car gets its own list of pickup locations, in reply
                                    // order.
                                    location_list.add(new Location_Price_Gatter_setter(loc.getString("locid"), loc.getString("location")));
                                }
                                JSONObject info = car.getJSONObject("car_info");
                                // The ten Car_Info arguments are positional, so this order must
                                // match the constructor; the key is spelled "Weekddays" here and
                                // must match the reply.
                                Car_Info car_info = new Car_Info(info.getString("Days"), info.getString("Weekend_Cost"),
                                        info.getString("Weekdays_Cost"), info.getString("Weekddays"), info.getString("Weekenddays"),
                                        info.getString("Percentage"), info.getString("Ugst"), info.getString("Cgst"),
                                        info.getString("Type"), info.getString("Sgst"));
                                // All twenty constructor arguments are positional, and every row
                                // uses the same item layout; a new field has to go in at the
                                // matching position.
                                filter_car_list.add(new Filter_car_getter_setter(R.layout.filter_car_adpter_layout, location_list, car_info,
                                        car.getString("id"), car.getString("body"), car.getString("brand"), car.getString("model"),
                                        car.getString("seats"), car.getString("transmission"), car.getString("luggage"),
                                        car.getString("type"), car.getString("image"), car.getString("total"), car.getString("ldw"),
                                        car.getString("refundable"), car.getString("km_limit"), car.getString("after_limit"),
                                        car.getString("pkg_id"), car.getString("token"), car.getString("modelid")));
                            }
                            // An empty "cars" array is a valid reply: the user gets a toast, and
                            // notify still runs so the old rows disappear.
                            if (filter_car_list.isEmpty()) {
                                Toast.makeText(context, "No car available for your search", Toast.LENGTH_LONG).show();
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If a car entry fails after clear, the list holds only the cars
                            // parsed before it; notifying keeps the adapter in step with that
                            // partial list.
                            mAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "Unable to load cars, please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server failure the list stays as it was.
                ShareData.progressDismish();
                Toast.makeText(context, "Unable to load cars, please try again", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when the request is sent, so the ShareData values are
                // read at send time.
                Map<String, String> params = new HashMap<>();
                params.put("city", ShareData.getLocationname());
                params.put("start_date", ShareData.getstartdate());
                params.put("start_time", ShareData.getstarttime());
                params.put("end_date", ShareData.getenddate());
                params.put("end_time", ShareData.getendtime());
                params.put("car_name", car_name);
                return params;
            }
        };
        // One queue, created lazily with the application context so it does not hold on to this
        // activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // With caching off, a repeated search with the same parameters is not answered from the
        // cache.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
