/*
 * Shows the luxury-category chauffeur cars from the shared car list and lets the user pick a city
 * to reload them from the server. Data flows one way: Chaueffeurdetail_FromServer fills
 * ShareData.chauefurlistgettersetter, list_update copies its luxury entries into
 * carsuvlistgettersetter, and the car adapter shows that list with a "local" or "outstation" flag
 * chosen by the switch. The city picker dialog fetches locations through web_service_call into
 * location_List, which the search box filters in place, and choosing a row starts the car fetch
 * for that city. A static instance field exposes the live fragment, and both requests go through
 * one lazily created Volley queue.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_local;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_outstation;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_transfer;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Chauffeurfleet_gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own listener for the price switch, so onCheckedChanged receives the switch
 * events set up in onCreateView.
 */
public class Luxury_chauffeur extends Fragment implements CompoundButton.OnCheckedChangeListener {
    Context myContext;
    RecyclerView recyclerView;
    /**
     * Set on every onCreateView, so it points at the fragment whose view was created last; it is
     * null before the first view is built.
     */
    public static Luxury_chauffeur instance;
    /**
     * Created on first use by getRequestQueue and then reused by every request from any instance
     * of this class.
     */
    private static RequestQueue sharedQueue;
    /**
     * Holds "local" or "outstation"; it is passed to the car adapter's constructor, so changing it
     * takes effect only when a new adapter is built.
     */
    String flag;
    LinearLayout overlay, searchcity;
    SwitchCompat switchprice;
    Suvchaueffuradapter Suvchaueffuradapter;
    Search_Adapter adapter;
    String city;
    LinearLayout nodata;
    /**
     * Sent as the "locations" form field; the city click sets it to "Yes" before each fetch.
     */
    String locationflag;
    TextView city_text;
    /**
     * selectedloc keeps the city id of the last pick and pickup_location its name; both start
     * empty until a city is chosen.
     */
    String pickup_drop_location, selectedloc = "";
    String pickup_location = "";
    /**
     * The luxury subset that the car adapter displays; list_update rebuilds it in place, so the
     * adapter sees the new entries through the same list object.
     */
    ArrayList<Chauffeurfleet_gatter_setter> carsuvlistgettersetter = new ArrayList<>();
    /**
     * The list behind Search_Adapter; the search box filters it in place, and closing or choosing
     * in the dialog restores it from the shared location list.
     */
    List<Location_Gatter_setter> location_List = new ArrayList<>();

    /**
     * Builds the view, seeds the city list from the shared cache, sets up the car list, and wires
     * the switch and the city picker. The flag is set to "local" before the adapter is made, so
     * the first display uses local pricing with the switch off.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sedanchauffeur_fragment, container, false);
        myContext = getActivity();
        instance = this;
        // Seeding from the cache lets the dialog show known cities at once, before
        // web_service_call replaces them.
        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        flag = "local";
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        overlay = (LinearLayout) view.findViewById(R.id.overlay_layout);
        switchprice = (SwitchCompat) view.findViewById(R.id.Switch);
        searchcity = (LinearLayout) view.findViewById(R.id.search_city);
        city_text = (TextView) view.findViewById(R.id.city_text);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        switchprice.setOnCheckedChangeListener(this);
        // Must run before the adapter is constructed, because the adapter is handed
        // carsuvlistgettersetter and shows whatever it holds then.
        list_update();
        Suvchaueffuradapter = new Suvchaueffuradapter(myContext, carsuvlistgettersetter, flag);
        recyclerView.setAdapter(Suvchaueffuradapter);

        // Each tap builds a new dialog, search adapter and location fetch.
        searchcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.search_layout_list);

                RecyclerView airport_recycler_view = (RecyclerView) dialog.findViewById(R.id.airport_recycler_view);
                EditText search_editText = (EditText) dialog.findViewById(R.id.search_editText);

                // Copies the current window attributes and then widens the dialog to the full
                // screen width while its height follows its content.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wlp);

                dialog.show();

                // The adapter is created before web_service_call because that call's response
                // handler calls adapter.notifyDataSetChanged; it also clears and refills
                // location_List, the same list this adapter reads.
                adapter = new Search_Adapter(getActivity(), location_List);
                web_service_call(getActivity());
                airport_recycler_view.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                airport_recycler_view.setLayoutManager(mLayoutManager);
                airport_recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                airport_recycler_view.setItemAnimator(new DefaultItemAnimator());
                airport_recycler_view.setAdapter(adapter);

                // The position reported here indexes location_List as currently filtered, so a tap
                // on row 0 after typing a search picks the first match, not the first city
                // overall.
                airport_recycler_view.addOnItemTouchListener(new Wings_Book.RecyclerTouchListener(getActivity(), airport_recycler_view, new Wings_Book.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                        Location_Gatter_setter location_gatter_setter = location_List.get(position);
                        pickup_drop_location = location_gatter_setter.getCity_name();
                        String city_id = location_gatter_setter.getCity_id();

                        city_text.setText(pickup_drop_location);
                        selectedloc = city_id;
                        pickup_location = pickup_drop_location;
                        dialog.dismiss();
                        // Restores the full list after a choice so the filtered state does not
                        // carry into the next opening of the dialog.
                        location_List.clear();
                        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
                        locationflag = "Yes";
                        city = pickup_drop_location;
                        // Uses the chosen city's name (not its id) for the request, with the "Yes"
                        // locations flag.
                        Chaueffeurdetail_FromServer(myContext, city, locationflag);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));
                search_editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                        String data = s + "";
                        if (!data.equals("")) {
                            System.out.println("String : " + s);
                            location_List.clear();
                            Toast.makeText(getActivity(), "string: " + s, Toast.LENGTH_SHORT);
                            for (int j = 0; j < ShareData.spiner_pick_chauffeurlocation_list.size(); j++) {
                                Location_Gatter_setter location_gatter_setter = ShareData.spiner_pick_chauffeurlocation_list.get(j);
                                String pickup_drop_location = location_gatter_setter.getCity_name();
                                String city_id = location_gatter_setter.getCity_id();
                                if (pickup_drop_location.toUpperCase().contains(data.toUpperCase())) {
                                    // Adds a new Location_Gatter_setter copy rather than the
                                    // shared entry itself.
                                    Location_Gatter_setter locationGatterSetter = new Location_Gatter_setter(pickup_drop_location, city_id);
                                    location_List.add(locationGatterSetter);
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            location_List.clear();
                            location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // Handles only a completed, non-cancelled back-key release: it restores the full
                // city list, cancels the dialog and consumes the event; every other key returns
                // false and is handled normally.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if ((keyCode == android.view.KeyEvent.KEYCODE_BACK)
                                && event.getAction() == KeyEvent.ACTION_UP
                                && !event.isCanceled()) {
                            location_List.clear();
                            location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
                            arg0.cancel();
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
        return view;
    }

    /**
     * Empties carsuvlistgettersetter and refills it with a new object for each shared car whose
     * category equals "luxury" in any letter case, so "Luxury" and "LUXURY" both pass. Each copy
     * carries the allchauffeur_fragment layout id and the same three pricing objects as the shared
     * entry. An empty shared list leaves the displayed list empty.
     */
    private void list_update() {
        carsuvlistgettersetter.clear();
        for (int j = 0; j < ShareData.chauefurlistgettersetter.size(); ++j) {
            Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(j);
            String cat = cars.getCarcategory();
            if (cat.equalsIgnoreCase("luxury")) {
                String carname = cars.getCarname();
                String carpax = cars.getCarpax();
                String carluggage = cars.getCarluggage();
                String carimage = cars.getCarimage();
                String driver = cars.getDriver();
                String carcategory = cars.getCarcategory();
                String city_id = cars.getCity_id();
                String city_name = cars.getCity_name();
                String car_available = cars.getCar_available();
                String locationcity = cars.getLocationcity();
                Car_local car_infolocal = cars.getCar_infolocal();
                Car_transfer car_info = cars.getCar_info();
                Car_outstation car_infooutstation = cars.getCar_infooutstation();
                Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment, carname, carimage, carpax, carluggage, carcategory, city_id, city_name, car_available, locationcity, driver, car_info, car_infolocal, car_infooutstation);
                carsuvlistgettersetter.add(filter_car_getter_setter);
            }
        }
    }

    /**
     * Returns the static reference set in onCreateView, or null if no view has been created yet.
     */
    public static Luxury_chauffeur getInstance() {

        return instance;
    }

    /**
     * The queue is built from the application context, so it is tied to the application rather
     * than to the activity passed by the first caller.
     */
    private static RequestQueue getRequestQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * A value of "No" in any letter case shows the overlay and the city search bar; any other
     * value hides both.
     */
    public void removeoverlay(String locationcity) {
        if (locationcity.equalsIgnoreCase("No")) {
            overlay.setVisibility(View.VISIBLE);
            searchcity.setVisibility(View.VISIBLE);
        } else {
            overlay.setVisibility(View.GONE);
            searchcity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.Switch:
                if (!b) {
                    flag = "local";
                    list_update();
                    Suvchaueffuradapter = new Suvchaueffuradapter(myContext, carsuvlistgettersetter, flag);
                    recyclerView.setAdapter(Suvchaueffuradapter);
                    Suvchaueffuradapter.notifyDataSetChanged();
                } else {
                    flag = "outstation";
                    list_update();
                    Suvchaueffuradapter = new Suvchaueffuradapter(myContext, carsuvlistgettersetter, flag);
                    recyclerView.setAdapter(Suvchaueffuradapter);
                    Suvchaueffuradapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Hides the empty-state view when size is positive and shows it for zero or any negative
     * value.
     */
    public void remove_ondata(int size) {
        if (size > 0) {
            nodata.setVisibility(View.GONE);
        } else
            nodata.setVisibility(View.VISIBLE);
    }


    /**
     * Shows a progress indicator and POSTs the city name and location flag to the details
     * endpoint. On success every car in the response is parsed into the shared list, the luxury
     * subset is rebuilt and pushed to the adapter, and the search bar and overlay are hidden. On a
     * network error only the progress indicator is dismissed and a toast is shown.
     */
    public void Chaueffeurdetail_FromServer(final Context context, final String city, final String locationflag) {

        ShareData.progressShow(context);
        // The shared list is emptied before the request is sent, so any list_update that runs
        // while the request is pending yields no cars; after a network error it also stays empty.
        ShareData.chauefurlistgettersetter.clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.WHEELS_CHAUEFFEUR_DETAILS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jresponse = new JSONObject(response);
                    // The response must be an object with a "Chauffeur" array. Each entry needs
                    // "transfer", "local" and "outstation" arrays with at least one element, and
                    // only element 0 of each is read. Any missing key throws JSONException, which
                    // stops the loop. The shared list is then emptied, the adapter shows no cars
                    // and a toast is shown.
                    JSONArray carlist = jresponse.getJSONArray("Chauffeur");
                    for (int i = 0; i < carlist.length(); i++) {
                        Car_local car_infolocal;
                        Car_transfer car_info;
                        Car_outstation car_infooutstation;
                        JSONObject carshowdata = carlist.getJSONObject(i);
                        String carname = carshowdata.getString("car_name");
                        String carpax = carshowdata.getString("pax");
                        String carluggage = carshowdata.getString("luggage");
                        String carcategory = carshowdata.getString("category");
                        String carimage = carshowdata.getString("car_image");
                        String driver = carshowdata.getString("driver");
                        // Keys such as "City Id" and "City Name" contain spaces and must match the
                        // server's keys exactly.
                        String city_id = carshowdata.getString("City Id");
                        String city_name = carshowdata.getString("City Name");
                        String car_available = carshowdata.getString("Available");
                        String locationcity = carshowdata.getString("Locations");
                        JSONArray jsonArray_car_info = carshowdata.getJSONArray("transfer");
                        JSONObject jsonObject_car_info = jsonArray_car_info.getJSONObject(0);
                        String pckgfourty = jsonObject_car_info.getString("package_40");
                        String percentage = jsonObject_car_info.getString("percentage");
                        String transfercgst = jsonObject_car_info.getString("CGST");
                        String transferugst = jsonObject_car_info.getString("UGST");
                        String transfersgst = jsonObject_car_info.getString("SGST");
                        String transferfourtykm = jsonObject_car_info.getString("40 km");
                        String transfergsttype = jsonObject_car_info.getString("gst_type");
                        String transferkms = jsonObject_car_info.getString("local_kms");
                        String transferhr = jsonObject_car_info.getString("local_hrs");
                        String transferda = jsonObject_car_info.getString("local_da");
                        car_info = new Car_transfer(pckgfourty, percentage, transfercgst, transferugst, transfersgst, transferfourtykm, transfergsttype, transferkms, transferhr, transferda);
                        JSONArray jsonArray_cpackage80 = carshowdata.getJSONArray("local");
                        JSONObject jsonObject_cpackage80 = jsonArray_cpackage80.getJSONObject(0);
                        String pckgeighty = jsonObject_cpackage80.getString("package_80");
                        String percentageeighty = jsonObject_cpackage80.getString("percentage");
                        String localcgst = jsonObject_cpackage80.getString("CGST");
                        String localugst = jsonObject_cpackage80.getString("UGST");
                        String localsgst = jsonObject_cpackage80.getString("SGST");
                        String localeightykm = jsonObject_cpackage80.getString("80 km");
                        String localgsttype = jsonObject_cpackage80.getString("gst_type");
                        String localkms = jsonObject_cpackage80.getString("local_kms");
                        String localhr = jsonObject_cpackage80.getString("local_hrs");
                        // The DA value here is taken from the "local" entry's "local_da".
                        String localda = jsonObject_cpackage80.getString("local_da");
                        car_infolocal = new Car_local(pckgeighty, percentageeighty, localcgst, localugst, localsgst, localeightykm, localgsttype, localkms, localhr, localda);
                        JSONArray jsonArrayoutstation = carshowdata.getJSONArray("outstation");
                        JSONObject jsonObject_cpackageoutstation = jsonArrayoutstation.getJSONObject(0);
                        // The outstation package key is read as "Packasge_outstation", spelled as
                        // the server sends it.
                        String pckgoutstation = jsonObject_cpackageoutstation.getString("Packasge_outstation");
                        String percentageoutstation = jsonObject_cpackageoutstation.getString("percentage");
                        String outstationcgst = jsonObject_cpackageoutstation.getString("CGST");
                        String outstationugst = jsonObject_cpackageoutstation.getString("UGST");
                        String outstationsgst = jsonObject_cpackageoutstation.getString("SGST");
                        String outstationprice = jsonObject_cpackageoutstation.getString("outstation_price");
                        String outstationgsttype = jsonObject_cpackageoutstation.getString("gst_type");
                        String outstationeightykm = jsonObject_cpackageoutstation.getString("outstation_perdaykm");
                        String outstationkm = jsonObject_cpackageoutstation.getString("outstation_km");
                        String outstationda = jsonObject_cpackageoutstation.getString("outstation_da");
                        String outstationnight = jsonObject_cpackageoutstation.getString("outstation_night");
                        car_infooutstation = new Car_outstation(pckgoutstation, percentageoutstation, outstationcgst, outstationugst, outstationsgst, outstationprice, outstationgsttype, outstationeightykm, outstationkm, outstationda, outstationnight);
                        Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment, carname, carimage, carpax, carluggage, carcategory, city_id, city_name, car_available, locationcity, driver, car_info, car_infolocal, car_infooutstation);
                        ShareData.chauefurlistgettersetter.add(filter_car_getter_setter);
                    }
                    // Filtering runs once, after all entries are added, so the displayed list
                    // reflects the complete new data.
                    list_update();
                    searchcity.setVisibility(View.GONE);
                    overlay.setVisibility(View.GONE);
                    // update_list receives the same list object the adapter already holds, now
                    // refilled with the new luxury cars.
                    Suvchaueffuradapter.update_list(carsuvlistgettersetter);
                    if (carsuvlistgettersetter.size() > 0) {
                        nodata.setVisibility(View.GONE);
                    } else
                        nodata.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing here discards any cars added before the failing entry, so a partly
                    // parsed response shows no cars at all.
                    ShareData.chauefurlistgettersetter.clear();
                    list_update();
                    Suvchaueffuradapter.update_list(carsuvlistgettersetter);
                    nodata.setVisibility(View.VISIBLE);
                    Toast.makeText(context, "somthing went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                Toast.makeText(context, "somthing went wrong", Toast.LENGTH_SHORT).show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("city_name", city);
                params.put("locations", locationflag);
                return params;
            }
        };
        // One shared queue serves every call. With caching off, every call reaches the server.
        RequestQueue requestQueue = getRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    /**
     * Empties both the fragment's city list and the shared cache before sending the request, so
     * the dialog is blank until the response arrives. The response must be a top-level JSON array
     * of objects holding "CityName" and "CityId"; each city is added to both lists as the same
     * object. A parse error keeps the cities read before it, and a network error only dismisses
     * the progress indicator.
     */
    public void web_service_call(Context ctx) {
        location_List.clear();
        ShareData.spiner_pick_chauffeurlocation_list.clear();
        String webAddress = ShareData.chauffeur_location_url;
        ShareData.progressShow(ctx);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String city_name = jsonObject.getString("CityName");
                        String city_id = jsonObject.getString("CityId");
                        Location_Gatter_setter location_gatter_setter = new Location_Gatter_setter(city_name, city_id);
                        location_List.add(location_gatter_setter);
                        ShareData.spiner_pick_chauffeurlocation_list.add(location_gatter_setter);
                    }
                    // One refresh after the loop updates the dialog with every city parsed.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
            }
        });
        RequestQueue requestQueue = getRequestQueue(ctx);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    /**
     * An inner class that reads the list reference it is given without copying it, so the
     * fragment's in-place changes to location_List appear after notifyDataSetChanged.
     */
    public class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {
        Context context;
        List<Location_Gatter_setter> spiner_pick_location_list;

        public Search_Adapter(Context context, List<Location_Gatter_setter> spiner_pick_location_list) {
            this.context = context;
            this.spiner_pick_location_list = spiner_pick_location_list;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView airport_name_textView;

            public MyViewHolder(View itemView) {
                super(itemView);
                airport_name_textView = (TextView) itemView.findViewById(R.id.airport_name_textView);
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Each row shows only the city name; the id stays in the list for the click handler.
            Location_Gatter_setter location_gatter_setter = spiner_pick_location_list.get(position);
            String pickup_drop_location = location_gatter_setter.getCity_name();
            holder.airport_name_textView.setText(pickup_drop_location);
        }

        @Override
        public int getItemCount() {
            // Follows the live size of the shared list reference, so clearing location_List
            // empties the dialog on the next refresh.
            return spiner_pick_location_list.size();
        }
    }
}
