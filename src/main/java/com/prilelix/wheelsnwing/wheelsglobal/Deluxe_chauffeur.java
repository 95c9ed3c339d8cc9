/*
 * Lists the chauffeur cars in the "Mid size - Deluxe" category and lets the user pick a city to
 * reload them from the server. Cars come from the shared list ShareData.chauefurlistgettersetter:
 * list_update copies the deluxe entries into carsuvlistgettersetter, and the car adapter shows
 * that list in local or outstation mode depending on the switch. Tapping the search bar opens a
 * dialog that fetches cities into both location_List and the shared city list, then filters them
 * as the user types. Picking a city posts it to the detail endpoint, which rebuilds the shared car
 * list, filters it again and refreshes the adapter. Both requests share one lazily created Volley
 * queue, which onDestroy stops.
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

public class Deluxe_chauffeur extends Fragment implements CompoundButton.OnCheckedChangeListener{
    RecyclerView recyclerView;
    Context myContext;
    /**
     * Car list adapter, rebuilt on every switch flip because the pricing mode is a constructor
     * argument.
     */
    Suvchaueffuradapter Suvchaueffuradapter;
    LinearLayout overlay;
    SwitchCompat switchprice;
    LinearLayout searchcity;
    TextView city_text;
    /**
     * Pricing mode handed to the car adapter: "local" when the switch is off, "outstation" when it
     * is on.
     */
    String flag;
    /**
     * Static handle set in onCreateView; getInstance returns null until a view has been created,
     * and after that returns the most recently created fragment.
     */
    public static Deluxe_chauffeur instance;
    LinearLayout nodata;
    // search adapter
    Search_Adapter adapter;
    /**
     * City id of the last city picked in the search dialog; empty until the first pick.
     */
    String selectedloc="";
    /**
     * Backing list of Search_Adapter. The adapter keeps this exact reference, so the code clears
     * and refills it in place and never reassigns it, otherwise the dialog would stop reflecting
     * changes.
     */
    List<Location_Gatter_setter> location_List;
    String pickup_drop_location,locationflag,city,pickup_location = "";
    /**
     * Deluxe-only cars shown in the recycler view; the car adapter is built on this same instance
     * and list_update clears and refills it in place.
     */
    ArrayList<Chauffeurfleet_gatter_setter> carsuvlistgettersetter=new ArrayList<>();
    /**
     * Created on first use by getRequestQueue and stopped and nulled in onDestroy.
     */
    RequestQueue volleyqueue;
    public Deluxe_chauffeur() {
        // Created here so the list exists before onCreateView and the dialog callbacks add to it.
        location_List = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.minivanchauefur,container,false);
        myContext=getActivity();
        instance=this;
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerview);
        // The first adapter is built in local mode; the switch listener changes the mode later.
        flag="local";
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(myContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        overlay=(LinearLayout)view.findViewById(R.id.overlay_layout);
        switchprice=(SwitchCompat)view.findViewById(R.id.Switch);
        searchcity=(LinearLayout)view.findViewById(R.id.search_city);
        city_text=(TextView)view.findViewById(R.id.city_text);
        nodata=(LinearLayout)view.findViewById(R.id.nodata);
        // Seeds the search list with whatever the shared city list holds at this point; the dialog
        // fetches a fresh list anyway.
        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
        switchprice.setOnCheckedChangeListener(this);
        // Must run before the adapter is built so the adapter starts with the deluxe cars already
        // filtered.
        list_update();
        Suvchaueffuradapter=new Suvchaueffuradapter(myContext,carsuvlistgettersetter,flag);
        recyclerView.setAdapter(Suvchaueffuradapter);
        searchcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, with its own recycler view and listeners.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.search_layout_list);
                RecyclerView airport_recycler_view = dialog.findViewById(R.id.airport_recycler_view);
                final EditText search_editText = dialog.findViewById(R.id.search_editText);
                Window window=dialog.getWindow();
                WindowManager.LayoutParams wlp=new WindowManager.LayoutParams();
                wlp.copyFrom(window.getAttributes());
                wlp.width= WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height= WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wlp);
                dialog.show();
                // The adapter must be assigned before web_service_call, because that call's
                // response and error parsing paths call adapter.notifyDataSetChanged on this
                // field.
                adapter = new Search_Adapter(getActivity(),location_List);
                web_service_call(getActivity());
                airport_recycler_view.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                airport_recycler_view.setLayoutManager(mLayoutManager);
                airport_recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
                airport_recycler_view.setItemAnimator(new DefaultItemAnimator());
                airport_recycler_view.setAdapter(adapter);
                airport_recycler_view.addOnItemTouchListener(new Wings_Book.RecyclerTouchListener(getActivity(), airport_recycler_view, new Wings_Book.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // The position indexes location_List, which after typing holds only the
                        // matches, so it maps to the filtered entry the user tapped.
                        Location_Gatter_setter getter = location_List.get(position);
                        pickup_drop_location = getter.getCity_name();
                        String airport_id = getter.getCity_id();
                        city_text.setText(pickup_drop_location);
                        selectedloc = airport_id;
                        pickup_location = pickup_drop_location;
                        dialog.dismiss();
                        // Restores the full city list so the search list is no longer filtered by
                        // the last search text.
                        location_List.clear();
                        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list); //refresh the Search list location
                        // "Yes" is sent as the "locations" form field along with the chosen city
                        // name.
                        locationflag="Yes";
                        city=pickup_drop_location;
                        Chaueffeurdetail_FromServer(myContext,city,locationflag);

                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));
                search_editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Concatenating with "" turns the CharSequence into a String for
                        // comparison and matching.
                        String code = s + "";
                        if (!code.equals("")) {
                            System.out.println("String : " + s);
                            // Rebuilds the visible list from the full shared list by
                            // case-insensitive substring match; for example typing "del" keeps
                            // "New Delhi" because "NEW DELHI" contains "DEL".
                            location_List.clear();
                            Toast.makeText(getActivity(), "string: " + s, Toast.LENGTH_SHORT);
                            for (int i = 0; i < ShareData.spiner_pick_chauffeurlocation_list.size(); i++) {
                                final Location_Gatter_setter getter = ShareData.spiner_pick_chauffeurlocation_list.get(i);
                                String name = getter.getCity_name();
                                String airportid = getter.getCity_id();
                                if (name.toUpperCase().contains(code.toUpperCase())) {
                                    // Matches are added as new objects holding the same name and
                                    // id, not as the shared entries themselves.
                                    Location_Gatter_setter locationGatterSetter = new Location_Gatter_setter(name,airportid);
                                    location_List.add(locationGatterSetter);
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Clearing the text brings back every city.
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
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                         KeyEvent event) {
                        // Acts only on a completed back-key release that was not canceled; it
                        // restores the unfiltered list before cancelling, and returning true
                        // consumes the key so the default handling does not run as well.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                            location_List.clear();
                            location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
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
     * Shows the empty-state view when the count is zero or negative and hides it otherwise.
     */
    public void remove_ondata(int listcount){
        if (listcount>0){
            nodata.setVisibility(View.GONE);
        }else {
            nodata.setVisibility(View.VISIBLE);
        }
    }
    // Update the list
    private void list_update(){
        // Cleared first so repeated calls from the switch and the server callback do not add
        // duplicates.
        carsuvlistgettersetter.clear();
        for (int i=0;i<ShareData.chauefurlistgettersetter.size();i++) {
            Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(i);
            String cat=cars.getCarcategory();
            // The category comparison ignores case, so "mid size - deluxe" also matches; all other
            // categories are skipped.
            if (cat.equalsIgnoreCase("Mid size - Deluxe")){
                String carname = cars.getCarname();
                String carpax = cars.getCarpax();
                String carluggage = cars.getCarluggage();
                String carimage = cars.getCarimage();
                String driver=cars.getDriver();
                String carcategory = cars.getCarcategory();
                String city_id=cars.getCity_id();
                String city_name=cars.getCity_name();
                String car_available=cars.getCar_available();
                String locationcity=cars.getLocationcity();
                Car_local car_infolocal=cars.getCar_infolocal();
                Car_transfer car_info=cars.getCar_info();
                Car_outstation car_infooutstation=cars.getCar_infooutstation();
                // Each kept car is copied into a new object with the allchauffeur_fragment layout
                // id, passing on the same transfer, local and outstation objects returned by the
                // getters.
                Chauffeurfleet_gatter_setter filter_car_getter_setter= new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,carname,carimage,carpax,carluggage,carcategory,city_id,city_name,car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);
                carsuvlistgettersetter.add(filter_car_getter_setter);
            }
        }
    }


    public void web_service_call(final Context context) {
        // Both lists are emptied before the request, so the dialog shows no cities until the
        // response arrives, and stays empty if the request fails.
        location_List.clear();
        ShareData.spiner_pick_chauffeurlocation_list.clear();
        String web_address = ShareData.chauffeur_location_url;
        ShareData.progressShow(context);
        StringRequest sr = new StringRequest(Request.Method.POST, web_address, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    // The response is expected to be a bare JSON array of objects with "CityName"
                    // and "CityId".
                    JSONArray js = new JSONArray(response);
                    for (int i = 0; i < js.length(); i++) {
                        JSONObject jsonObject = js.getJSONObject(i);
                        final String pickup_drop_location = jsonObject.getString("CityName");
                        final String airport_id = jsonObject.getString("CityId");
                        Location_Gatter_setter getter = new Location_Gatter_setter((pickup_drop_location), (airport_id));
                        // The same object goes into both lists: location_List drives the open
                        // dialog, and the shared list is the source for filtering and later
                        // resets.
                        location_List.add(getter);
                        ShareData.spiner_pick_chauffeurlocation_list.add(getter);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // Cities parsed before the malformed entry stay in both lists; the adapter is
                    // still refreshed so the dialog shows them.
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(context,"somthing went wrong",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The progress indicator is dismissed on failure too, so it never stays on screen.
                ShareData.progressDismish();
                Toast.makeText(context,"somthing went wrong",Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = getRequestQueue(context);
        // Caching is off, so each opening of the dialog fetches the list again. The fragment's
        // request queue is reused across calls.
        sr.setShouldCache(false);
        requestQueue.add(sr);
    }

    public static Deluxe_chauffeur getInstance() {
        return instance;
    }

    /**
     * Builds the queue once on the application context, so it does not hold on to the activity,
     * and returns the same queue on later calls.
     */
    private RequestQueue getRequestQueue(Context context) {
        if (volleyqueue == null) {
            volleyqueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return volleyqueue;
    }

    @Override
    public void onDestroy() {
        if (volleyqueue != null) {
            // Stopping halts the queue's dispatchers; nulling it lets getRequestQueue build a new
            // queue if a request is made again later.
            volleyqueue.stop();
            volleyqueue = null;
        }
        super.onDestroy();
    }

    //set the overlay view
    public void removeoverlay(String flag) {
        // The value "No" shows the overlay and the city search bar; any other value, such as
        // "Yes", hides both. The comparison ignores case.
        if (flag.equalsIgnoreCase("No")){
            overlay.setVisibility(View.VISIBLE);
            searchcity.setVisibility(View.VISIBLE);
        }else {
            overlay.setVisibility(View.GONE);
            searchcity.setVisibility(View.GONE);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the price switch is handled; other buttons fall through.
        switch (buttonView.getId()) {
            case R.id.Switch:
                // Both branches filter the shared list again and replace the adapter, because the
                // mode is fixed when the adapter is built and cannot be changed on an existing
                // one.
                if (!isChecked) {
                    flag="local";
                    list_update();
                    Suvchaueffuradapter = new Suvchaueffuradapter(myContext,carsuvlistgettersetter,flag);
                    recyclerView.setAdapter(Suvchaueffuradapter);
                    Suvchaueffuradapter.notifyDataSetChanged();
                } else {
                    flag="outstation";
                    list_update();
                    Suvchaueffuradapter = new Suvchaueffuradapter(myContext,carsuvlistgettersetter,flag);
                    recyclerView.setAdapter(Suvchaueffuradapter);
                    Suvchaueffuradapter.notifyDataSetChanged();

                }
                break;
        }
    }

    //web call for car category detail from server
    public void Chaueffeurdetail_FromServer(final Context context, final String city, final String locationflag) {
        // The shared car list is emptied before the request, so if the request fails it stays
        // empty until a later successful load.
        ShareData.progressShow(context);
        ShareData.chauefurlistgettersetter.clear();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, ShareData.WHEELS_CHAUEFFEUR_DETAILS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jresponse=new JSONObject(response);
                    // The response is an object whose "Chauffeur" array holds one object per car;
                    // some keys contain spaces, such as "City Id" and "40 km".
                    JSONArray carlist=jresponse.getJSONArray("Chauffeur");
                    for (int i=0;i<carlist.length();i++){
                        JSONObject carshowdata=  carlist.getJSONObject(i);
                        String carname=carshowdata.getString("car_name");
                        String carpax=carshowdata.getString("pax");
                        String carluggage=carshowdata.getString("luggage");
                        String carcategory=carshowdata.getString("category");
                        String carimage=carshowdata.getString("car_image");
                        String driver=carshowdata.getString("driver");
                        String city_id=carshowdata.getString("City Id");
                        String city_name=carshowdata.getString("City Name");
                        String car_available=carshowdata.getString("Available");
                        String locationcity=carshowdata.getString("Locations");
                        JSONArray jsonArray_car_info=carshowdata.getJSONArray("transfer");
                        // Only the first element of each car's "transfer", "local" and
                        // "outstation" arrays is read; an empty array throws JSONException and
                        // sends control to the catch block.
                        JSONObject jsonObject_car_info=jsonArray_car_info.getJSONObject(0);
                        String pckgfourty=jsonObject_car_info.getString("package_40");
                        String percentage=jsonObject_car_info.getString("percentage");
                        String transfercgst = jsonObject_car_info.getString("CGST");
                        String transferugst = jsonObject_car_info.getString("UGST");
                        String transfersgst = jsonObject_car_info.getString("SGST");
                        String transferfourtykm = jsonObject_car_info.getString("40 km");
                        String transfergsttype = jsonObject_car_info.getString("gst_type");
                        String transferkms = jsonObject_car_info.getString("local_kms");
                        String transferhr = jsonObject_car_info.getString("local_hrs");
                        String transferda = jsonObject_car_info.getString("local_da");
                        Car_transfer car_info=new Car_transfer(pckgfourty, percentage, transfercgst, transferugst, transfersgst, transferfourtykm, transfergsttype,transferkms,transferhr,transferda);
                        JSONArray jsonArray_cpackage80=carshowdata.getJSONArray("local");
                        JSONObject jsonObject_cpackage80=jsonArray_cpackage80.getJSONObject(0);
                        String pckgeighty=jsonObject_cpackage80.getString("package_80");
                        String percentageeighty=jsonObject_cpackage80.getString("percentage");
                        String localcgst = jsonObject_cpackage80.getString("CGST");
                        String localugst = jsonObject_cpackage80.getString("UGST");
                        String localsgst = jsonObject_cpackage80.getString("SGST");
                        String localeightykm = jsonObject_cpackage80.getString("80 km");
                        String localgsttype = jsonObject_cpackage80.getString("gst_type");
                        String localkms = jsonObject_cpackage80.getString("local_kms");
                        String localhr = jsonObject_cpackage80.getString("local_hrs");
                        String localda = jsonObject_cpackage80.getString("local_da");
                        Car_local car_infolocal=new Car_local(pckgeighty, percentageeighty, localcgst, localugst, localsgst, localeightykm, localgsttype,localkms,localhr,localda);
                        JSONArray jsonArrayoutstation=carshowdata.getJSONArray("outstation");
                        JSONObject jsonObject_cpackageoutstation=jsonArrayoutstation.getJSONObject(0);
                        // The key is spelled "Packasge_outstation" here and must match the
                        // server's key exactly, or getString throws.
                        String pckgoutstation=jsonObject_cpackageoutstation.getString("Packasge_outstation");
                        String percentageoutstation=jsonObject_cpackageoutstation.getString("percentage");
                        String outstationcgst=jsonObject_cpackageoutstation.getString("CGST");
                        String outstationugst=jsonObject_cpackageoutstation.getString("UGST");
                        String outstationsgst=jsonObject_cpackageoutstation.getString("SGST");
                        String outstationprice=jsonObject_cpackageoutstation.getString("outstation_price");
                        String outstationgsttype=jsonObject_cpackageoutstation.getString("gst_type");
                        String outstationeightykm=jsonObject_cpackageoutstation.getString("outstation_perdaykm");
                        String outstationkm=jsonObject_cpackageoutstation.getString("outstation_km");
                        String outstationda=jsonObject_cpackageoutstation.getString("outstation_da");
                        String outstationnight=jsonObject_cpackageoutstation.getString("outstation_night");
                        Car_outstation car_infooutstation=new Car_outstation(pckgoutstation,percentageoutstation,outstationcgst,outstationugst,outstationsgst,outstationprice,outstationgsttype,outstationeightykm,outstationkm,outstationda,outstationnight);
                        Chauffeurfleet_gatter_setter filter_car_getter_setter=new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,carname,carimage,carpax,carluggage,carcategory,city_id,city_name,car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);
                        ShareData.chauefurlistgettersetter.add(filter_car_getter_setter);
                    }
                    // After the shared list is rebuilt, the deluxe filter runs again so the screen
                    // shows only this category for the chosen city.
                    list_update();
                    // A successful load hides the overlay and search bar, so the city cannot be
                    // changed again from this screen until something shows them.
                    overlay.setVisibility(View.GONE);
                    searchcity.setVisibility(View.GONE);
                    Suvchaueffuradapter.update_list(carsuvlistgettersetter);
                    // Shows the empty-state view when the chosen city has no deluxe cars.
                    if (carsuvlistgettersetter.size()>0){
                        nodata.setVisibility(View.GONE);
                    }else {
                        nodata.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The partly built shared list is discarded entirely, but the list on screen
                    // is left as it was.
                    ShareData.chauefurlistgettersetter.clear();
                    Toast.makeText(context,"somthing went wrong",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                Toast.makeText(context,"somthing went wrong",Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these entries as the form-encoded body of the POST, giving the city
                // name and the "Yes" flag set by the dialog.
                Map<String,String> params=new HashMap<>();
                params.put("city_name",city);
                params.put("locations",locationflag);
                return params;
            }
        };

        RequestQueue requestQueue=getRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    //ADAPTER FOR SEARCHCITY LAYOUT
    public class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {
        Context context;
        /**
         * Holds the reference it is given, not a copy, so in-place changes to location_List show
         * after notifyDataSetChanged.
         */
        List<Location_Gatter_setter> spiner_pick_location_list;

        public Search_Adapter(Context context, List<Location_Gatter_setter> spiner_pick_location_list1) {
            this.context = context;
            this.spiner_pick_location_list = spiner_pick_location_list1;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_adapter_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Only the city name is displayed; the id is read from location_List when a row is
            // tapped.
            Location_Gatter_setter getter = spiner_pick_location_list.get(position);
            final String pickup_drop_location = getter.getCity_name();
            holder.airport_name_textView.setText(pickup_drop_location);

        }

        @Override
        public int getItemCount() {
            return spiner_pick_location_list.size();

        }

        /**
         * Caches the row's text view so onBindViewHolder does not look it up on every bind.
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
