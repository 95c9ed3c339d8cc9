/*
 * Shows chauffeur-driven cars from the shared list ShareData.chauefurlistgettersetter in a
 * RecyclerView, and lets the user pick a city that the server answers with a fresh car list. When
 * the view is created, checkconnection either starts the city-list request or shows a
 * no-connection dialog. The city list fills both location_List and
 * ShareData.spiner_pick_chauffeurlocation_list. Tapping the search area opens a dialog that
 * filters location_List as the user types, and picking a row calls Chaueffeurdetail_FromServer
 * with that city's name. That call clears and rebuilds the shared car list and replaces the
 * adapter. A switch chooses the "local" or "outstation" flag handed to every new
 * Allchauefuradapters, and a static instance plus one static Volley queue are shared across
 * fragments.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.GridView;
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
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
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
 * The fragment is its own switch listener, and onCheckedChanged acts only for the view whose id is
 * Switch.
 */
public class All_Chauffeur extends Fragment implements CompoundButton.OnCheckedChangeListener {
    TextView city_text;
    RecyclerView recyclerView;
    public Allchauefuradapters allcaradpter;
    GridView gridv;
    SharedPreferences sharedPreferences;
    Context myContext;
    /**
     * selectedloc keeps the id and pickup_location keeps the name of the city last picked in the
     * search dialog; only that dialog's click handler sets them.
     */
    String selectedloc = "";
    String pickup_location = "";
    ArrayList<Chauffeurfleet_gatter_setter> carsuvlistgettersetter = new ArrayList<>();
    /**
     * Backing list of the search dialog's adapter, held by reference: typing filters it in place,
     * and it is refilled from ShareData.spiner_pick_chauffeurlocation_list after a pick or a back
     * press.
     */
    List<Location_Gatter_setter> location_List = new ArrayList<>();
    SwitchCompat switchprice;
    /**
     * flag is "local" when the switch is off and "outstation" when it is on; locationflag is set
     * to "Yes" before a city fetch and sent as the "locations" parameter.
     */
    String flag, locationflag;
    String pickup_drop_location;
    /**
     * Set in onCreateView and cleared in onDestroy, so getInstance() returns null until the first
     * view is created and after that fragment is destroyed, and otherwise the fragment whose view
     * was created most recently.
     */
    public static All_Chauffeur instance;
    /**
     * Created on the first getRequestQueue call and then reused by every request from every
     * instance of this fragment.
     */
    private static RequestQueue sRequestQueue;
    /**
     * overlay and searchcity are always shown or hidden together; nodata is shown when a city
     * fetch returns no cars or its response fails to parse.
     */
    LinearLayout searchcity, overlay, nodata;
    String city, flagchau;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.allchauffeur_fragment, container, false);
        myContext = getActivity();
        instance = this;
        sharedPreferences = myContext.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        city_text = (TextView) view.findViewById(R.id.city_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        searchcity = (LinearLayout) view.findViewById(R.id.search_city);
        overlay = (LinearLayout) view.findViewById(R.id.overlay_layout);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
         // Starts as "local", the value onCheckedChanged also uses for the unchecked switch.
         flag = "local";
        switchprice = (SwitchCompat) view.findViewById(R.id.Switch);
        switchprice.setOnCheckedChangeListener(this);
        // Runs before the adapter loop; when connected it starts the city-list request, whose
        // response arrives asynchronously after this method has returned.
        checkconnection();
        // Each pass builds a new adapter over the whole shared list and sets the overlay from that
        // element's Locations value, so after the loop the last car decides. For example, with
        // values "Yes" then "No", the overlay ends visible. An empty list sets no adapter here and
        // leaves the layout's default visibility.
        for (int i = 0; i < ShareData.chauefurlistgettersetter.size(); i++) {
                    Chauffeurfleet_gatter_setter cars=ShareData.chauefurlistgettersetter.get(i);
                    // Compared case-insensitively, so "no" or "NO" also shows the overlay; the
                    // value comes from the "Locations" field parsed in
                    // Chaueffeurdetail_FromServer.
                    if (cars.getLocationcity().equalsIgnoreCase("No")) {
                    overlay.setVisibility(View.VISIBLE);
                    searchcity.setVisibility(View.VISIBLE);
                        allcaradpter= new Allchauefuradapters(myContext,ShareData.chauefurlistgettersetter,flag);
                        recyclerView.setAdapter(allcaradpter);



                    } else {
                        allcaradpter= new Allchauefuradapters(myContext,ShareData.chauefurlistgettersetter,flag);
                        recyclerView.setAdapter(allcaradpter);
                        overlay.setVisibility(View.GONE);
                        searchcity.setVisibility(View.GONE);

                    }
        }

        // Tapping the search area opens a dialog over location_List. Typing filters it, and
        // picking a row sends the chosen city to Chaueffeurdetail_FromServer.
        searchcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.search_layout_list);
                final RecyclerView airport_recycler_view = (RecyclerView) dialog.findViewById(R.id.airport_recycler_view);
                final EditText search_editText = (EditText) dialog.findViewById(R.id.search_editText);
                Window window = dialog.getWindow();
                // Copies the current window attributes so that only the width (full screen width)
                // and height (wrapped to content) change.
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                dialog.show();
                // The adapter gets location_List itself, so clearing or refilling that list and
                // calling notifyDataSetChanged is what updates the rows shown.
                final Search_Adapter adapter = new Search_Adapter(getActivity(), location_List);
                airport_recycler_view.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                airport_recycler_view.setLayoutManager(mLayoutManager);
                airport_recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                airport_recycler_view.setItemAnimator(new DefaultItemAnimator());
                airport_recycler_view.setAdapter(adapter);
                airport_recycler_view.addOnItemTouchListener(new Wings_Book.RecyclerTouchListener(getActivity(), airport_recycler_view, new Wings_Book.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // position indexes the list as currently filtered, so it picks the city
                        // shown in the tapped row, not the one at that index in the full list.
                        Location_Gatter_setter location_gatter_setter = location_List.get(position);
                        pickup_drop_location = location_gatter_setter.getCity_name();
                        String city_id = location_gatter_setter.getCity_id();
                        city_text.setText(pickup_drop_location);
                        selectedloc = city_id;
                        pickup_location = pickup_drop_location;
                        dialog.dismiss();
                        // Restores the full city list after dismissing, so the next time the
                        // dialog opens it shows every city and not the last filter result.
                        location_List.clear();
                        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
                        locationflag="Yes";
                        city=pickup_drop_location;
                        // Sends the city name, not its id; the id is kept only in selectedloc.
                        Chaueffeurdetail_FromServer(myContext,city,locationflag);
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }

                }));

                search_editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Concatenating with "" turns the CharSequence into a String for the
                        // comparisons below.
                        String data = "" + s;
                        // Non-empty text rebuilds the list from the full city list; empty text
                        // restores every city.
                        if (!data.equals("")) {
                            System.out.println("String : " + s);
                            location_List.clear();
                            Toast.makeText(getActivity(), "string: " + s, Toast.LENGTH_SHORT);
                            // keep only the cities whose name contains the typed text
                            for (int i = 0; i < ShareData.spiner_pick_chauffeurlocation_list.size(); i++) {
                                Location_Gatter_setter location_gatter_setter = ShareData.spiner_pick_chauffeurlocation_list.get(i);
                                String pickup_drop_location = location_gatter_setter.getCity_name();
                                String city_id = location_gatter_setter.getCity_id();
                                // Case-insensitive substring match made by upper-casing both
                                // sides: typing "un" keeps a city named "Pune", because "PUNE"
                                // contains "UN".
                                if (pickup_drop_location.toUpperCase().contains(data.toUpperCase())) {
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
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                // Back is handled only when the key is released and the event was not canceled. It
                // restores the full list just as a pick does, then cancels the dialog and returns
                // true to consume the key; other keys return false.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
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
     * Runs after onCreateView, and is the only place that gives recyclerView its
     * LinearLayoutManager. The adapters set during onCreateView are replaced here by one built
     * with the current flag, so a switch position chosen before a pause carries over.
     */
    public void onResume() {
        super.onResume();
        allcaradpter= new Allchauefuradapters(myContext,ShareData.chauefurlistgettersetter,flag);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(allcaradpter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points at this fragment, so destroying an older
        // fragment does not erase a newer one's reference.
        if (instance == this) {
            instance = null;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.Switch:
                // Unchecked selects "local" and checked selects "outstation"; each change builds a
                // new adapter over the same shared list and does not refetch.
                if (!isChecked) {
                    flag = "local";
                    allcaradpter= new Allchauefuradapters(myContext,ShareData.chauefurlistgettersetter,flag);
                    recyclerView.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();
                } else {
                    flag = "outstation";
                    allcaradpter= new Allchauefuradapters(myContext,ShareData.chauefurlistgettersetter,flag);
                    recyclerView.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();


                }
                break;
        }

    }
    /**
     * "No", in any letter case, shows the overlay and search area; any other value hides both. A
     * null argument throws NullPointerException.
     */
    public void removeoverlay(String locationcity){
        if (locationcity.equalsIgnoreCase("No")) {
             overlay.setVisibility(View.VISIBLE);
            searchcity.setVisibility(View.VISIBLE);
        }else{
            overlay.setVisibility(View.GONE);
            searchcity.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static adapter that shows one city name per row from the list it was given; it
     * keeps that list by reference and does not copy it.
     */
    public class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {
        List<Location_Gatter_setter> spiner_pick_location_list;
        Context context;

        public Search_Adapter(Context context, List<Location_Gatter_setter> spiner_pick_location_list) {
            this.context = context;
            this.spiner_pick_location_list = spiner_pick_location_list;
        }

        @Override
        public Search_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter_row, parent, false);
            return new Search_Adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            Location_Gatter_setter location_gatter_setter = spiner_pick_location_list.get(position);
            String pickup_drop_location = location_gatter_setter.getCity_name();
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
                airport_name_textView = (TextView) itemView.findViewById(R.id.airport_name_textView);
            }
        }
    }


    /**
     * Clears both city lists before posting, so while the request is pending, or after it fails,
     * they are empty. On success each CityName/CityId pair becomes one object added to both lists,
     * the same instance in each. The request sends no parameters.
     */
    private void web_service_call() {
        location_List.clear();
        ShareData.spiner_pick_chauffeurlocation_list.clear();
        String webAddress = ShareData.chauffeur_location_url;
        ShareData.progressShow(myContext);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                // A JSONException partway through leaves the cities parsed before it in both lists
                // and shows a toast.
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

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(myContext, "Could not load the city list", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                Toast.makeText(myContext, "Could not load the city list", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = getRequestQueue(myContext);
        // Disables Volley's cache, so each call goes to the server and not to a stored response.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    private void checkconnection() {
        // ConnectivityReceiver.isConnected decides between fetching the city list and showing the
        // no-connection dialog.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    public static All_Chauffeur getInstance() {
        return instance;
    }

    /**
     * Lazy creation from the application context, so the shared queue holds no reference to the
     * activity that first asked for it.
     */
    private static RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    private void showSnack(boolean isConnected) {
        if (isConnected) {
            web_service_call();
        } else {
            final Dialog connectioninfo = new Dialog(getActivity());
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Skips showing the dialog while the host activity is finishing.
            if (!getActivity().isFinishing()) {
                connectioninfo.show();
            }
            // Not cancelable, so back and outside taps do not close it; only the retry button
            // does, and it just dismisses the dialog without checking the connection again.
            connectioninfo.setCancelable(false);
            View retry = connectioninfo.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectioninfo.dismiss();
                }
            });
        }
    }


    /**
     * Clears the shared car list before posting, then posts city_name and locations as form
     * parameters. On success it rebuilds the list from the "Chauffeur" array and installs a new
     * adapter; on a parse failure it leaves the list empty and shows nodata.
     */
    public void Chaueffeurdetail_FromServer(final Context context, final String city, final String locationflag) {
        ShareData.progressShow(context);
        // Because the list is cleared up front and the error listener does not refill it, a
        // network failure leaves ShareData.chauefurlistgettersetter empty.
        ShareData.chauefurlistgettersetter.clear();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.WHEELS_CHAUEFFEUR_DETAILS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            JSONObject jresponse = new JSONObject(response);
                            // The response must be a JSON object holding a "Chauffeur" array. A
                            // missing key throws JSONException, which stops the parse, empties
                            // the list and shows the no-data view.
                            JSONArray carlist = jresponse.getJSONArray("Chauffeur");
                            // Every car object must have every key read below; any missing key
                            // throws JSONException and jumps to the catch block.
                            for (int i = 0; i < carlist.length(); i++) {
                                JSONObject carshowdata = carlist.getJSONObject(i);
                                String carname = carshowdata.getString("car_name");
                                String carpax = carshowdata.getString("pax");
                                String carluggage = carshowdata.getString("luggage");
                                String carcategory = carshowdata.getString("category");
                                String carimage = carshowdata.getString("car_image");
                                String driver = carshowdata.getString("driver");
                                String city_id = carshowdata.getString("City Id");
                                String city_name = carshowdata.getString("City Name");
                                String car_available = carshowdata.getString("Available");
                                String locationcity = carshowdata.getString("Locations");
                                JSONArray jsonArray_car_info = carshowdata.getJSONArray("transfer");
                                // Only the first element of the "transfer", "local" and
                                // "outstation" arrays is read; an empty array throws
                                // JSONException, which clears the whole list.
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
                                Car_transfer car_info = new Car_transfer(pckgfourty, percentage, transfercgst, transferugst, transfersgst,
                                        transferfourtykm, transfergsttype, transferkms, transferhr, transferda);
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
                                Car_local car_infolocal = new Car_local(pckgeighty, percentageeighty, localcgst, localugst, localsgst,
                                        localeightykm, localgsttype, localkms, localhr, localda);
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
                                Car_outstation car_infooutstation = new Car_outstation(pckgoutstation, percentageoutstation, outstationcgst,
                                        outstationugst, outstationsgst, outstationprice, outstationgsttype, outstationeightykm, outstationkm, outstationda, outstationnight);
                                // The layout id R.layout.allchauffeur_fragment is passed as the
                                // first constructor argument, next to the parsed strings and the
                                // three price objects.
                                Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,
                                        carname, carimage, carpax, carluggage, carcategory,
                                        city_id, city_name, car_available, locationcity, driver, car_info, car_infolocal, car_infooutstation);
                                ShareData.chauefurlistgettersetter.add(filter_car_getter_setter);

                            }
                            // A successful parse hides the overlay and search area whatever the
                            // cars' Locations values are, even when no cars came back.
                            overlay.setVisibility(View.GONE);
                            searchcity.setVisibility(View.GONE);

                            // Builds the adapter over the shared list, then hands the same list to
                            // list_update before attaching it.
                            allcaradpter = new Allchauefuradapters(myContext, ShareData.chauefurlistgettersetter, flag);
                            allcaradpter.list_update(ShareData.chauefurlistgettersetter);
                            recyclerView.setAdapter(allcaradpter);

                            // For example, a response of {"Chauffeur": []} parses without error,
                            // leaves the size at 0, and shows the nodata view.
                            if (ShareData.chauefurlistgettersetter.size()>0){
                                nodata.setVisibility(View.GONE);
                            }else{
                                nodata.setVisibility(View.VISIBLE);

                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Clears the cars added before the failing one, so the screen never
                            // shows a partly parsed list.
                            ShareData.chauefurlistgettersetter.clear();
                            allcaradpter = new Allchauefuradapters(myContext, ShareData.chauefurlistgettersetter, flag);
                            recyclerView.setAdapter(allcaradpter);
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
                Map<String, String> params = new HashMap<>();
                params.put("city_name", city);
                params.put("locations", locationflag);
                return params;
            }
        };
        // One shared request queue is used for all calls.
        RequestQueue requestQueue = getRequestQueue(context);
        // Disables caching, so repeated picks of the same city always reach the server.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

}
