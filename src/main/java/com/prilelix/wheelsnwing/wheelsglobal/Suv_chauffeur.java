/*
 * Shows the SUV part of a chauffeur fleet in a list, priced as local or outstation by a switch,
 * and lets the user pick a city so that the fleet can be reloaded from the server. onCreateView
 * filters the static fleet list from ShareData into carsuvlistgettersetter through list_update and
 * binds it to a Suvchaueffuradapter. The search_city row opens a dialog whose city list
 * web_service_call fetches, and the list is filtered as the user types. Tapping a city calls
 * Chaueffeurdetail_FromServer, which refills the static fleet list, reruns list_update and pushes
 * the result to the adapter. The city list and the fleet list are static fields in ShareData
 * rather than fragment state, and both network calls go through one static Volley queue.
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

import static com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData.WHEELS_CHAUEFFEUR_DETAILS;
import static com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData.chauefurlistgettersetter;
import static com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData.chauffeur_location_url;
import static com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData.spiner_pick_chauffeurlocation_list;

/**
 * The fragment is its own switch listener, so onCheckedChanged receives the price switch changes.
 * The static instance is assigned on every onCreateView and is not cleared in this class, so
 * getInstance returns the fragment whose view was created most recently.
 */
public class Suv_chauffeur extends Fragment implements CompoundButton.OnCheckedChangeListener {


    public static Suv_chauffeur instance;
    Context myContext;
    SwitchCompat switchprice;
    RecyclerView recyclerView;
    Suvchaueffuradapter Suvchaueffuradapter;
    LinearLayout overlay, searchcity;
    /**
     * City id of the last city tapped in the dialog; it stays empty until the first pick.
     */
    String selectedloc = "";
    String pickup_drop_location;
    TextView city_text;
    String pickup_location = "";
    /**
     * Both are set when a city is tapped: city becomes the tapped name and locationflag becomes
     * "Yes". They are then sent as the city_name and locations form parameters.
     */
    String city, locationflag;
    Search_Adapter adapter;
    /**
     * SUV-only copies rebuilt by list_update. The chauffeur adapter is given this list object, and
     * update_list is later passed the same object.
     */
    ArrayList<Chauffeurfleet_gatter_setter> carsuvlistgettersetter = new ArrayList<>();
    LinearLayout nodata;
    /**
     * Backing list of the city dialog. It holds the filtered matches while the user types, and it
     * is refilled from the static list after a pick or a back press.
     */
    List<Location_Gatter_setter> location_List = new ArrayList<>();
    /**
     * Either "local" or "outstation". It is handed to each new Suvchaueffuradapter to choose which
     * price set to show.
     */
    String flag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sedanchauffeur_fragment, container, false);

        myContext = getActivity();
        instance = this;


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Local pricing is the starting mode; only the switch listener changes it to outstation.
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

        // Takes a copy of the cities already in the static list, so the dialog has entries even
        // before a fresh fetch returns.
        location_List.addAll(spiner_pick_chauffeurlocation_list);




        switchprice.setOnCheckedChangeListener(this);


        // Fills the SUV list from whatever fleet data is already in the static list before the
        // adapter is built over it.
        list_update();




        Suvchaueffuradapter = new Suvchaueffuradapter(myContext, carsuvlistgettersetter, flag);
        recyclerView.setAdapter(Suvchaueffuradapter);

        searchcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is built on every tap, so each opening starts with an empty search
                // box.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.search_layout_list);

                RecyclerView airport_recycler_view = (RecyclerView) dialog.findViewById(R.id.airport_recycler_view);
                EditText search_editText = (EditText) dialog.findViewById(R.id.search_editText);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // The current window attributes are copied first, so that only the width and
                // height change; the dialog then spans the full screen width.
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                dialog.show();

                // The adapter wraps location_List itself, not a copy. Every later clear or add on
                // that list, followed by notifyDataSetChanged, changes what the dialog shows.
                adapter = new Search_Adapter(getActivity(), location_List);

                // Each opening refetches the cities. web_service_call empties both city lists
                // first, so the dialog stays empty until the response arrives.
                web_service_call(getActivity());
                airport_recycler_view.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                airport_recycler_view.setLayoutManager(mLayoutManager);
                airport_recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                airport_recycler_view.setItemAnimator(new DefaultItemAnimator());
                airport_recycler_view.setAdapter(adapter);


                airport_recycler_view.addOnItemTouchListener(new Wings_Book.RecyclerTouchListener(getActivity(),
                        airport_recycler_view, new Wings_Book.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {

                        // position indexes the current contents of location_List, which may be
                        // filtered. Tapping the second row of a two-match result therefore picks
                        // the second match, not the second city overall.
                        Location_Gatter_setter location_gatter_setter = location_List.get(position);
                        pickup_drop_location = location_gatter_setter.getCity_name();
                        String city_id = location_gatter_setter.getCity_id();

                        city_text.setText(pickup_drop_location);
                        selectedloc = city_id;
                        pickup_location = pickup_drop_location;
                        dialog.dismiss();
                        // Restores the full city list so that the next dialog starts unfiltered.
                        location_List.clear();
                        location_List.addAll(spiner_pick_chauffeurlocation_list);

                        locationflag = "Yes";
                        city = pickup_drop_location;


                        // Loads the fleet for the chosen city. The same city value also appears in
                        // city_text.
                        Chaueffeurdetail_FromServer(myContext, city, locationflag);


                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));


                search_editText.addTextChangedListener(new TextWatcher() {

                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Concatenating with an empty string turns the CharSequence into a String
                        // for equals and toUpperCase.
                        String data = s + "";
                        if (!data.equals("")) {
                            System.out.println("String : " + s);
                            location_List.clear();
                            Toast.makeText(getActivity(), "string: " + s, Toast.LENGTH_SHORT);
                            for (int i = 0; i < spiner_pick_chauffeurlocation_list.size(); i++) {

                                Location_Gatter_setter location_gatter_setter = spiner_pick_chauffeurlocation_list.get(i);
                                String location_name = location_gatter_setter.getCity_name();
                                String location_id = location_gatter_setter.getCity_id();
                                // Case-insensitive substring match. For example, typing "field"
                                // keeps "Springfield", because "SPRINGFIELD" contains "FIELD". A
                                // city with a null name would throw here.
                                if (location_name.toUpperCase().contains(data.toUpperCase())) {
                                    // Matches are copied into new objects, so the filtered list
                                    // never shares entries with the static list.
                                    Location_Gatter_setter location_gatter_setter1 = new Location_Gatter_setter(location_name, location_id);
                                    location_List.add(location_gatter_setter1);
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Clearing the search box brings back every city from the static list.
                            location_List.clear();
                            location_List.addAll(spiner_pick_chauffeurlocation_list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void afterTextChanged(Editable s) {
                    }

                });

                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acting only on an ACTION_UP that was not cancelled handles each back
                        // press once. The method returns true so the default handling does not run
                        // as well, and the list is reset before the dialog closes.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                            location_List.clear();
                            location_List.addAll(spiner_pick_chauffeurlocation_list);
                            dialog.cancel();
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
     * Shows the empty-state view when count is zero or negative, and hides it for any positive
     * count.
     */
    public void remove_ondata(int count) {

        if (count > 0) {
            nodata.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebuilds carsuvlistgettersetter from the static fleet list, keeping only cars whose category
     * equals "SUV" in any case. The list is cleared first, so repeated calls from the switch and
     * from the server reply never duplicate entries. A car with a null category would throw
     * NullPointerException.
     */
    private void list_update() {
        carsuvlistgettersetter.clear();

        for (int i = 0; i < chauefurlistgettersetter.size(); i++) {
            Chauffeurfleet_gatter_setter cars = chauefurlistgettersetter.get(i);
            String cat = cars.getCarcategory();
            if (cat.equalsIgnoreCase("SUV")) {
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


                // Builds a fresh object from the same fields with R.layout.allchauffeur_fragment
                // as the first argument, so the SUV list holds objects that are separate from
                // those in the static list.
                Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment, carname, carimage, carpax, carluggage, carcategory, city_id, city_name
                        , car_available, locationcity, driver, car_info, car_infolocal, car_infooutstation);


                carsuvlistgettersetter.add(filter_car_getter_setter);

            }
        }


    }


    /**
     * Empties both city lists, shows the progress indicator and POSTs to chauffeur_location_url.
     * The reply must be a JSON array of objects with CityName and CityId; each pair is added to
     * both lists. On a network error only the progress indicator is dismissed, so the lists stay
     * empty.
     */
    public void web_service_call(final Context ctx) {
        location_List.clear();
        spiner_pick_chauffeurlocation_list.clear();
        String webAddress = chauffeur_location_url;
        ShareData.progressShow(ctx);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress,
                new Response.Listener<String>() {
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
                                spiner_pick_chauffeurlocation_list.add(location_gatter_setter);
                            }
                            // The dialog is refreshed once, after the loop. If a JSONException is
                            // thrown part way, the cities parsed so far stay in both lists, but
                            // this refresh is skipped.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }


                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ShareData.progressDismish();

                    }
                });

        // One shared request queue is reused across calls.
        RequestQueue requestQueue = getRequestQueue(ctx);
        // With caching off, every opening of the dialog asks the server for a fresh city list.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);


    }


    public static Suv_chauffeur getInstance() {
        return instance;
    }

    /**
     * Created lazily on first use and then reused by every request from this class.
     */
    private static RequestQueue sRequestQueue;

    private static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            // The application context is used, so the queue keeps no reference to the activity
            // that first asked for it.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * A value of "No", in any case, shows the overlay and the city search row; every other value
     * hides both. A null argument would throw.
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
        // Checked selects outstation pricing and unchecked selects local pricing. Because the flag
        // is passed only through the adapter's constructor, each change rebuilds the SUV list and
        // installs a new adapter.
        switch (compoundButton.getId()) {
            case R.id.Switch:

                if (b) {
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
                break;
        }

    }

    /**
     * Shows the city name of each entry in the list it was given. It keeps a reference to
     * location_List, so item counts follow the changes the fragment makes to that list.
     */
    private class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {


        Context context;
        List<Location_Gatter_setter> spiner_pick_location_list;


        public Search_Adapter(Context context, List<Location_Gatter_setter> spiner_pick_location_list) {
            this.context = context;
            this.spiner_pick_location_list = spiner_pick_location_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // infalte the item Layout
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter_row, parent, false);

            // return a new holder instance
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // get the data according to position
            Location_Gatter_setter location_gatter_setter = spiner_pick_location_list.get(position);
            String pickup_drop_location = location_gatter_setter.getCity_name();

            // set the views
            holder.airport_name_textView.setText(pickup_drop_location);
        }

        @Override
        public int getItemCount() {
            return spiner_pick_location_list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView airport_name_textView;

            public MyViewHolder(View itemView) {
                super(itemView);

                // get the reference of item view's

                airport_name_textView = (TextView) itemView.findViewById(R.id.airport_name_textView);

            }
        }
    }

    /**
     * Clears the static fleet list at once, then POSTs city_name and locations as form fields to
     * WHEELS_CHAUEFFEUR_DETAILS. The reply must be an object whose "Chauffeur" array holds one car
     * per element. The cars are rebuilt into the static list, and the SUV list and the screen are
     * refreshed.
     */
    public void Chaueffeurdetail_FromServer(final Context context, final String city, final String locationflag) {


        ShareData.progressShow(context);
        // Because the list is cleared before the request is sent, a failed request leaves the
        // static fleet empty rather than holding the previous city's cars.
        chauefurlistgettersetter.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, WHEELS_CHAUEFFEUR_DETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {



                        ShareData.progressDismish();

                        try {
                            JSONObject jresponse = new JSONObject(response);
                            JSONArray carlist = jresponse.getJSONArray("Chauffeur");


                            for (int i = 0; i < carlist.length(); i++) {

                                JSONObject carshowdata = carlist.getJSONObject(i);


                                String carname = carshowdata.getString("car_name");
                                String carpax = carshowdata.getString("pax");
                                String carluggage = carshowdata.getString("luggage");
                                String carcategory = carshowdata.getString("category");
                                String carimage = carshowdata.getString("car_image");
                                String driver = carshowdata.getString("driver");
                                // These keys contain spaces, so they must match the server's field
                                // names exactly, including the space.
                                String city_id = carshowdata.getString("City Id");
                                String city_name = carshowdata.getString("City Name");
                                String car_available = carshowdata.getString("Available");
                                String locationcity = carshowdata.getString("Locations");


                                // Each car must carry non-empty "transfer", "local" and
                                // "outstation" arrays, and only element 0 of each is read. A
                                // missing key or empty array throws JSONException, which ends the
                                // loop. The shared list is then emptied, a message is shown, and
                                // the screen refresh after the loop is skipped.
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


                                Car_transfer car_info = new Car_transfer(pckgfourty, percentage, transfercgst, transferugst, transfersgst, transferfourtykm, transfergsttype, transferkms, transferhr, transferda);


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
                                String localda = jsonObject_cpackage80.getString("local_da");


                                Car_local car_infolocal = new Car_local(pckgeighty, percentageeighty, localcgst, localugst, localsgst, localeightykm, localgsttype, localkms, localhr, localda);


                                JSONArray jsonArrayoutstation = carshowdata.getJSONArray("outstation");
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


                                Car_outstation car_infooutstation = new Car_outstation(pckgoutstation, percentageoutstation, outstationcgst, outstationugst, outstationsgst, outstationprice, outstationgsttype, outstationeightykm, outstationkm, outstationda, outstationnight);


                                Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment, carname, carimage, carpax, carluggage, carcategory, city_id, city_name
                                        , car_available, locationcity, driver, car_info, car_infolocal, car_infooutstation);


                                chauefurlistgettersetter.add(filter_car_getter_setter);


                            }

                            // Once every car has parsed, the SUV subset is rebuilt, the city
                            // overlay is hidden because a city is now set, and the empty-state
                            // view follows the new size. For example, a reply with no SUV cars
                            // shows nodata.
                            list_update();
                            searchcity.setVisibility(View.GONE);
                            overlay.setVisibility(View.GONE);
                            Suvchaueffuradapter.update_list(carsuvlistgettersetter);
                            if (carsuvlistgettersetter.size() > 0) {
                                nodata.setVisibility(View.GONE);
                            } else {
                                nodata.setVisibility(View.VISIBLE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Cars parsed before the failing element are dropped, so the static
                            // list is never left half filled.
                            chauefurlistgettersetter.clear();
                            Toast.makeText(context, "somthing went wrong", Toast.LENGTH_SHORT).show();
                        }

                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The static list stays as it was cleared before the request, and the SUV list and
                // the overlay are left unchanged.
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

        // One shared request queue is reused, with caching disabled below so each city
        // selection reaches the server.
        RequestQueue requestQueue = getRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }
}
