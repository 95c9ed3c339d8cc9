/*
 * Lists the chauffeur cars whose category is "Mini Van" and lets the user load that list for
 * another city. The fragment filters the shared ShareData.chauefurlistgettersetter list into its
 * own list and shows it through Suvchaueffuradapter, built with a mode flag ("local" or
 * "outstation") that the price switch toggles. Tapping the search area opens a dialog that POSTs
 * for the city list and filters it as the user types. Picking a city POSTs the city name to the
 * details endpoint, and the response rebuilds the shared car list, re-filters it and refreshes the
 * adapter. Every Volley request goes through one static queue, and the static instance set in
 * onCreateView lets other code reach the live fragment.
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

public class Minivan_chauffeur extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * The field shares its name with its class; on the switch it is replaced by a new adapter
     * built on the same carsuvlistgettersetter object.
     */
    Suvchaueffuradapter Suvchaueffuradapter;
    /**
     * Holds only the "Mini Van" cars; list_update clears and refills this one object in place, so
     * adapters built on it keep their reference.
     */
    ArrayList<Chauffeurfleet_gatter_setter> carsuvlistgettersetter = new ArrayList<>();
    String city;
    /**
     * Set on every onCreateView, so getInstance returns the most recently created view's fragment,
     * or null before the first one.
     */
    public static Minivan_chauffeur instance;
    RecyclerView recyclerView;
    Context myContext;
    /**
     * Mode handed to each new Suvchaueffuradapter: "local" when the switch is off, "outstation"
     * when it is on.
     */
    String flag;
    LinearLayout nodata;
    LinearLayout overlay, searchcity;
    SwitchCompat switchprice;
    String pickup_drop_location;
    TextView city_text;
    Search_Adapter adapter;
    /**
     * Id of the city picked in the dialog; it stays empty until a pick.
     */
    String selectedloc = "";
    String pickup_location = "";
    /**
     * Set to "Yes" on a city pick and sent as the "locations" form value.
     */
    String locationflag;
    /**
     * Backing list of the search adapter; it is always cleared and refilled in place, never
     * replaced, so the adapter sees every change after notifyDataSetChanged.
     */
    List<Location_Gatter_setter> location_List = new ArrayList<>();
    /**
     * Created lazily by getRequestQueue and kept across fragment instances.
     */
    private static RequestQueue sharedRequestQueue;


    /**
     * Inflates the layout, fills the mini van list from the shared data, attaches the car adapter
     * in "local" mode and wires the switch and the search dialog.
     */
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.minivanchauefur, container, false);
        myContext = getActivity();
        instance = this;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        flag = "local";
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        overlay = (LinearLayout) view.findViewById(R.id.overlay_layout);
        searchcity = (LinearLayout) view.findViewById(R.id.search_city);
        switchprice = (SwitchCompat) view.findViewById(R.id.Switch);
        city_text = (TextView) view.findViewById(R.id.city_text);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        // Seeds the search list with whatever city list was cached before; web_service_call
        // replaces it once the dialog opens.
        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);

        // Attaching the listener does not fire it, so the initial mode stays "local" until the
        // user toggles.
        switchprice.setOnCheckedChangeListener(this);

        // Fills carsuvlistgettersetter before the adapter is built on that same list object.
        list_update();

        Suvchaueffuradapter = new Suvchaueffuradapter(myContext, carsuvlistgettersetter, flag);
        recyclerView.setAdapter(Suvchaueffuradapter);

        // Each tap builds a new dialog and a new search adapter, and refetches the city list.
        searchcity.setOnClickListener(v -> {

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.search_layout_list);
            RecyclerView airport_recycler_view = dialog.findViewById(R.id.airport_recycler_view);
            EditText search_editText = dialog.findViewById(R.id.search_editText);
            Window window = dialog.getWindow();
            // Copies the dialog window's current attributes, then widens it to the full screen
            // width while the height follows the content.
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(window.getAttributes());
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            dialog.show();

            // The adapter must exist before web_service_call, because its success callback calls
            // adapter.notifyDataSetChanged.
            adapter = new Search_Adapter(getActivity(), location_List);
            web_service_call(getActivity());
            airport_recycler_view.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            airport_recycler_view.setLayoutManager(mLayoutManager);
            airport_recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            airport_recycler_view.setItemAnimator(new DefaultItemAnimator());
            airport_recycler_view.setAdapter(adapter);
            airport_recycler_view.addOnItemTouchListener(new Wings_Book.RecyclerTouchListener(getActivity(), airport_recycler_view, new Wings_Book.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // Position indexes location_List as currently filtered, so it matches the row
                    // the user tapped.
                    Location_Gatter_setter gatter_setter = location_List.get(position);
                    pickup_drop_location = gatter_setter.getCity_name();
                    String locationid = gatter_setter.getCity_id();
                    city_text.setText(pickup_drop_location);
                    selectedloc = locationid;
                    pickup_location = pickup_drop_location;

                    dialog.dismiss();
                    // Restores the full city list so the next dialog does not open on the last
                    // filter result.
                    location_List.clear();
                    location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);


                    locationflag = "Yes";
                    city = pickup_drop_location;
                    // The request uses the picked city name as city_name and "Yes" as locations.
                    Chaueffeurdetail_FromServer(myContext, city, locationflag);

                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
            search_editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Turns the CharSequence into a String; an empty result means the box was
                    // cleared.
                    String data = "" + s;
                    if (!data.equals("")) {
                        System.out.println("String : " + s);
                        location_List.clear();
                        Toast.makeText(getActivity(), "string: " + s, Toast.LENGTH_SHORT);


                        // Rebuilds the filtered list from the full cached list on every keystroke,
                        // so deleting characters widens the match again.
                        for (int i = 0; i < ShareData.spiner_pick_chauffeurlocation_list.size(); i++) {
                            Location_Gatter_setter gatter_setter = ShareData.spiner_pick_chauffeurlocation_list.get(i);

                            String airport = gatter_setter.getCity_name();
                            String airport_code = gatter_setter.getCity_id();

                            // Case-insensitive substring match: typing "del" becomes "DEL", which
                            // is contained in "DELHI", so Delhi stays in the list.
                            if (airport.toUpperCase().contains(data.toUpperCase())) {
                                // Adds a new entry built with (name, id), the same argument order
                                // web_service_call uses.
                                Location_Gatter_setter gatter_setter1 = new Location_Gatter_setter(airport, airport_code);
                                location_List.add(gatter_setter1);
                                adapter.notifyDataSetChanged();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Cleared text shows the full city list again.
                        location_List.clear();
                        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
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
            // On back, the full list is restored before cancelling so no filtered state carries
            // over.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acts only on the key release of an uncancelled press, so one back press
                    // closes the dialog once; returning true consumes it.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP
                            && !event.isCanceled()) {
                        location_List.clear();
                        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
                        dialog.cancel();
                        return true;
                    }
                    return false;
                }
            });


        });


        return view;
    }

    /**
     * Hides the empty-state view for a positive count and shows it for zero or a negative count.
     */
    public void remove_ondata(int listsize) {
        if (listsize > 0) {
            nodata.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clears carsuvlistgettersetter, then copies every shared car whose category equals "Mini Van"
     * ignoring case. Example: shared categories "mini van", "SUV", "Mini Van" give two entries.
     * Each copy is a new object with the same fields and layout R.layout.allchauffeur_fragment.
     */
    private void list_update() {
        carsuvlistgettersetter.clear();
        for (int i = 0; i < ShareData.chauefurlistgettersetter.size(); i++) {
            Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(i);
            String cat = cars.getCarcategory();
            if (cat.equalsIgnoreCase("Mini Van")) {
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


                // Argument order here must match the constructor; the same order is used in
                // Chaueffeurdetail_FromServer.
                Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,
                        carname, carimage, carpax, carluggage, carcategory, city_id, city_name, car_available, locationcity, driver, car_info, car_infolocal, car_infooutstation);
                carsuvlistgettersetter.add(filter_car_getter_setter);
            }
        }

    }

    /**
     * Fetches the chauffeur city list. Both the fragment's list and the shared cached list are
     * cleared first, so until the response arrives the dialog shows no cities.
     */
    public void web_service_call(Context context) {
        location_List.clear();
        ShareData.spiner_pick_chauffeurlocation_list.clear();
        String webAddress = ShareData.chauffeur_location_url;
        ShareData.progressShow(context);
        // POST is sent without body parameters, because this request does not override getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ShareData.progressDismish();
                try {
                    // Expects a top-level JSON array of objects with "CityName" and "CityId". On a
                    // parse error the loop stops, and any entries already added stay in both
                    // lists.
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String city_name = object.getString("CityName");
                        String city_id = object.getString("CityId");
                        Location_Gatter_setter gatter_setter = new Location_Gatter_setter(city_name, city_id);
                        location_List.add(gatter_setter);
                        // The same object goes into both lists, so the cache used for later
                        // filtering matches what is shown.
                        ShareData.spiner_pick_chauffeurlocation_list.add(gatter_setter);
                    }
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On a network error only the progress indicator is dismissed; the lists stay
                // empty.
                ShareData.progressDismish();
            }
        });
        // One RequestQueue is shared by all calls.
        RequestQueue requestQueue = getRequestQueue(context);
        // Caching is off, so each dialog opening queries the server.
        stringRequest.setShouldCache(false);

        requestQueue.add(stringRequest);

    }


    /**
     * Builds the queue once on the application context so it does not hold the activity; later
     * calls return the same queue.
     */
    private static RequestQueue getRequestQueue(Context context) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Returns the fragment from the latest onCreateView, or null if none has run.
     */
    public static Minivan_chauffeur getInstance() {
        return instance;
    }

    /**
     * The value "No" in any letter case shows the overlay and search bar; any other value hides
     * both.
     */
    public void removeoverlay(String removeloverlay) {
        if (removeloverlay.equalsIgnoreCase("No")) {
            overlay.setVisibility(View.VISIBLE);
            searchcity.setVisibility(View.VISIBLE);
        } else {
            overlay.setVisibility(View.GONE);
            searchcity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the price switch is handled; other buttons fall through with no effect.
        switch (buttonView.getId()) {
            case R.id.Switch:

                if (isChecked) {
                    // Both branches re-filter the shared list and attach a new adapter, because
                    // the mode is given only to the adapter's constructor here.
                    flag = "outstation";

                    list_update();


                    Suvchaueffuradapter = new Suvchaueffuradapter(myContext, carsuvlistgettersetter, flag);
                    recyclerView.setAdapter(Suvchaueffuradapter);
                    Suvchaueffuradapter.notifyDataSetChanged();
                } else {

                    flag = "local";
                    list_update();

                    Suvchaueffuradapter = new Suvchaueffuradapter(myContext, carsuvlistgettersetter, flag);
                    recyclerView.setAdapter(Suvchaueffuradapter);
                    Suvchaueffuradapter.notifyDataSetChanged();
                }

        }
    }

    /**
     * Clears the shared car list right away, so until the response arrives it is empty for any
     * reader. On success it refills the list, filters it and updates this fragment's views.
     */
    public void Chaueffeurdetail_FromServer(Context context, String city, String locationflag) {
        ShareData.progressShow(context);

        ShareData.chauefurlistgettersetter.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.WHEELS_CHAUEFFEUR_DETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ShareData.progressDismish();
                        try {
                            // Expects an object with a "Chauffeur" array. Each car has "transfer",
                            // "local" and "outstation" arrays, of which only element 0 is read.
                            JSONObject jresponse = new JSONObject(s);
                            JSONArray carlist = jresponse.getJSONArray("Chauffeur");
                            for (int i = 0; i < carlist.length(); i++) {
                                JSONObject carshowdata = carlist.getJSONObject(i);
                                String carname = carshowdata.getString("car_name");
                                String carpax = carshowdata.getString("pax");
                                String carluggage = carshowdata.getString("luggage");
                                String carcategory = carshowdata.getString("category");
                                String carimage = carshowdata.getString("car_image");
                                String driver = carshowdata.getString("driver");

                                // Keys such as "City Id" contain spaces and must match the server
                                // exactly; a missing key throws JSONException and skips all later
                                // cars.
                                String city_id = carshowdata.getString("City Id");
                                String city_name = carshowdata.getString("City Name");
                                String car_available = carshowdata.getString("Available");
                                String locationcity = carshowdata.getString("Locations");

                                //transfer_json_array
                                JSONArray jsonArray_car_info = carshowdata.getJSONArray("transfer");
                                // An empty "transfer" array throws here and ends the loop for the
                                // remaining cars.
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


                                // The ten values are passed in the order they are read, and the
                                // constructor expects that order.
                                Car_transfer car_info = new Car_transfer(pckgfourty, percentage, transfercgst, transferugst, transfersgst, transferfourtykm, transfergsttype
                                        , transferkms, transferhr, transferda);


                                //local_json_array
                                JSONArray jsonArray_cpackage80 = carshowdata.getJSONArray("local");
                                // The "local" block is read the same way as "transfer", but with
                                // "package_80" and "80 km" keys.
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
                                String localda = jsonObject_cpackage80.getString("local_da");


                                Car_local car_infolocal = new Car_local(pckgeighty, percentageeighty, localcgst, localugst, localsgst, localeightykm, localgsttype
                                        , localkms, localhr, localda);

                                //outstation_json_array
                                JSONArray jsonArrayoutstation = carshowdata.getJSONArray("outstation");
                                // The outstation block carries eleven values, adding
                                // "outstation_night", and uses the key "Packasge_outstation" as
                                // spelled.
                                JSONObject jsonObject_cpackageoutstation = jsonArrayoutstation.getJSONObject(0);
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


                                Car_outstation car_infooutstation = new Car_outstation(pckgoutstation, percentageoutstation, outstationcgst, outstationugst, outstationsgst, outstationprice, outstationgsttype
                                        , outstationeightykm, outstationkm, outstationda, outstationnight);


                                Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,
                                        carname, carimage, carpax, carluggage, carcategory, city_id, city_name, car_available, locationcity, driver, car_info, car_infolocal, car_infooutstation);
                                // Each car goes into the shared list, which list_update then
                                // filters down to mini vans.
                                ShareData.chauefurlistgettersetter.add(filter_car_getter_setter);
                            }

                            // Re-filter before handing the list to the adapter, so update_list
                            // receives only mini vans for the chosen city.
                            list_update();
                            // A successful load hides the overlay and search bar, so a new city
                            // can only be picked after removeoverlay("No") shows them again.
                            overlay.setVisibility(View.GONE);
                            searchcity.setVisibility(View.GONE);
                            Suvchaueffuradapter.update_list(carsuvlistgettersetter);

                            // Same rule as remove_ondata: an empty filtered list shows the no-data
                            // view.
                            if (carsuvlistgettersetter.size() > 0) {
                                nodata.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // On a parse error the overlay, search bar and adapter keep their old
                            // state, although the shared list may be partly refilled.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ShareData.progressDismish();
                        // Shows a short toast on any network or server error.
                        Toast.makeText(context, "somthing went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("city_name", city);
                params.put("locations", locationflag);
                return params;
            }


        };

        RequestQueue requestQueue = getRequestQueue(context);
        // Caching is off, so each pick queries the server for fresh car data.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }

    /**
     * Search dialog adapter that shows one city name per row.
     */
    public class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {
        List<Location_Gatter_setter> spiner_pick_location_list;
        Context context;

        public Search_Adapter(Context context, List<Location_Gatter_setter> spiner_pick_location_list) {
            this.context = context;
            // Keeps the given list reference rather than a copy, so in-place edits to
            // location_List are what it displays.
            this.spiner_pick_location_list = spiner_pick_location_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter_row, parent, false);
            return new MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each row shows only the city name; the id stays in the list entry for the click
            // handler.
            Location_Gatter_setter gatter_setter = spiner_pick_location_list.get(position);
            String Pickup_drop_location = gatter_setter.getCity_name();
            holder.airport_name_textView.setText(Pickup_drop_location);
        }

        @Override
        public int getItemCount() {
            // The item count follows the live list size, which the text filter changes.
            return spiner_pick_location_list.size();
        }

        /**
         * Holds the single text view of each row so binding does not look it up again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView airport_name_textView;

            public MyViewHolder(View itemView) {
                super(itemView);
                airport_name_textView = itemView.findViewById(R.id.airport_name_textView);
            }

        }
    }

}
