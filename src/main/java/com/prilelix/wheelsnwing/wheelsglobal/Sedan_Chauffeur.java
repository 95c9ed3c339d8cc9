/*
 * Shows the sedan cars from a shared chauffeur fleet list and lets the user pick a city to reload
 * that fleet from the server. onCreateView filters ShareData.chauefurlistgettersetter down to
 * sedans and hands them to a Suvchaueffuradapter, along with a mode flag that the price switch
 * toggles between "local" and "outstation". Tapping the search area opens a dialog that posts for
 * a city list, filters it as the user types and, on a pick, posts the city to the details
 * endpoint. The details response refills the shared fleet list, and list_update then rebuilds the
 * sedan list shown here. Both requests share one lazily built Volley queue, which is stopped in
 * onDestroy.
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

public class Sedan_Chauffeur extends Fragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Activity context captured in onCreateView; used for the car adapters and the details
     * request.
     */
    Context myContext;
    RecyclerView recyclerView;
    /**
     * Replaced with a new instance every time the price switch changes, because the mode flag is
     * only given at construction.
     */
    Suvchaueffuradapter Suvchaueffuradapter;
    SwitchCompat switchprice;
    /**
     * Static handle returned by getInstance; set in onCreateView and cleared in onDestroyView only
     * while it still points at this fragment.
     */
    public static Sedan_Chauffeur instance;
    /**
     * Mode passed to the car adapter: "local" when the switch is unchecked, "outstation" when
     * checked.
     */
    String flag;
    LinearLayout searchcity,overlay;
    /**
     * Backing list of Search_Adapter, which keeps this same list object, so clearing or refilling
     * it here changes what the dialog shows after a notify. It is either the full city list or the
     * current search matches.
     */
    List<Location_Gatter_setter> location_List = new ArrayList<>();
    Search_Adapter adapter;
    String pickup_drop_location;
    TextView city_text;
    /**
     * City id of the last picked location; empty until the user picks one.
     */
    String selectedloc = "";
    /**
     * POST parameters for the details request, set together when a city is picked.
     */
    String city,locationflag;
    LinearLayout nodata;
    String pickup_location = "";
    /**
     * Only entries whose category equals "Sedan" ignoring case; rebuilt in place by list_update
     * and passed as the same object to every new car adapter.
     */
    ArrayList<Chauffeurfleet_gatter_setter> carsedanlistgettersetter = new ArrayList<Chauffeurfleet_gatter_setter>();
    private RequestQueue volleyQueue;

    /**
     * Builds the queue once, from the application context so the queue does not keep the activity
     * alive, and reuses it for both the city and details requests.
     */
    private RequestQueue getVolleyQueue(Context ctx) {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return volleyQueue;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A newer instance of this fragment may already have replaced the static handle; clearing
        // it unconditionally would leave getInstance returning null for a live fragment.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping halts the queue's dispatchers, so pending requests are not delivered; nulling
        // the field makes a later getVolleyQueue call build a new queue.
        if (volleyQueue != null) {
            volleyQueue.stop();
            volleyQueue = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.sedanchauffeur_fragment, container, false);
        myContext = getActivity();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Starts in local mode, the same mode onCheckedChanged chooses when the switch is
        // unchecked.
        flag="local";
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Set on every view creation. getInstance returns the most recently created fragment, or
        // null before any view has been created or after its view has been destroyed.
        instance = this;
        switchprice=(SwitchCompat)view.findViewById(R.id.Switch);
        searchcity=(LinearLayout)view.findViewById(R.id.search_city);
        overlay=(LinearLayout)view.findViewById(R.id.overlay_layout);
        city_text=(TextView)view.findViewById(R.id.city_text);
        nodata=(LinearLayout)view.findViewById(R.id.nodata);
        switchprice.setOnCheckedChangeListener(this);
         // Must run before the adapter is built so it starts with the sedans already in the shared
         // fleet list; if that list is empty the adapter starts empty.
         list_update();
        Suvchaueffuradapter =new Suvchaueffuradapter(myContext,carsedanlistgettersetter,flag);
        recyclerView.setAdapter(Suvchaueffuradapter);
        searchcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog and list view are built on every tap; only location_List and the
                // shared city list survive between openings.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.search_layout_list);
                RecyclerView airport_recycler_view = (RecyclerView) dialog.findViewById(R.id.airport_recycler_view);
                EditText search_editText = (EditText) dialog.findViewById(R.id.search_editText);
                android.view.Window window = dialog.getWindow();
                // Copies the window's current attributes and then widens them, so the dialog fills
                // the screen width while keeping its other settings.
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(window.getAttributes());
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(wlp);
                dialog.show();
                // The adapter must be assigned before web_service_call, because that call's
                // response notifies this adapter field.
                adapter = new Search_Adapter(getActivity(), location_List);
                web_service_call(getActivity());
                airport_recycler_view.setHasFixedSize(true);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                airport_recycler_view.setLayoutManager(mLayoutManager);
                airport_recycler_view.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                airport_recycler_view.setItemAnimator(new DefaultItemAnimator());
                airport_recycler_view.setAdapter(adapter);
                // The position reported here indexes location_List as currently filtered, not the
                // full city list.
                airport_recycler_view.addOnItemTouchListener(new Wings_Book.RecyclerTouchListener(getActivity(),
                        airport_recycler_view, new Wings_Book.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Example: if typing has left two matches, position 1 is the second match,
                        // whatever its place in the full list.
                        Location_Gatter_setter cars = location_List.get(position);
                        pickup_drop_location = cars.getCity_name();
                        String city_id = cars.getCity_id();
                        city_text.setText(pickup_drop_location);
                        selectedloc = city_id;
                        pickup_location = pickup_drop_location;
                        dialog.dismiss();
                        // Restores the full city list so the next dialog opens unfiltered.
                        location_List.clear();
                        location_List.addAll(ShareData.spiner_pick_chauffeurlocation_list);
                        // Sent as the "locations" parameter together with the picked city's name.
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
                        String data = s + "";
                        // An empty query restores every city, so deleting the search text undoes
                        // the filter.
                        if (!data.equals("")) {

                            System.out.println("String : " + s);
                            location_List.clear();
                            Toast.makeText(getActivity(), "string: " + s, Toast.LENGTH_SHORT);
                            // Case-insensitive substring match over the shared list, keeping
                            // source order. Example: typing "pu" keeps "Pune" because "PUNE"
                            // contains "PU".
                            for (int i = 0; i < ShareData.spiner_pick_chauffeurlocation_list.size(); i++) {

                                Location_Gatter_setter cars = ShareData.spiner_pick_chauffeurlocation_list.get(i);
                                String pickup_drop_location = cars.getCity_name();
                                String city_id = cars.getCity_id();
                                if (pickup_drop_location.toUpperCase().contains(data.toUpperCase())) {
                                    // Each match is copied into a new object holding the same name
                                    // and id.
                                    Location_Gatter_setter cars2 = new Location_Gatter_setter(pickup_drop_location, city_id);
                                    location_List.add(cars2);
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
                    public void afterTextChanged(Editable editable) {

                    }
                });

                // Back-key handling for the search dialog.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Acts only when the back key is released and the event was not cancelled,
                        // so a single press is handled once.
                        if ((keyCode == KeyEvent.KEYCODE_BACK)
                                && (event.getAction() == KeyEvent.ACTION_UP)
                                && !event.isCanceled()) {
                            // Restores the full city list before closing, as a pick does;
                            // returning true consumes the key so default handling does not also
                            // run.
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
     * Clears both city lists, shows the progress indicator and posts to the city URL with no form
     * parameters. Each parsed city object is added to both lists.
     */
    public void web_service_call(final Context ctx) {
        location_List.clear();
        // Until the response arrives both lists are empty, so a pick or back press during the
        // request copies an empty list.
        ShareData.spiner_pick_chauffeurlocation_list.clear();

        String webAddress = ShareData.chauffeur_location_url;
        ShareData.progressShow(ctx);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, webAddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so a parse failure still removes the progress
                // indicator.
                ShareData.progressDismish();
                try {

                    // Expects a top-level array of objects carrying CityName and CityId. A missing
                    // key throws JSONException, which ends the loop; cities already added stay in
                    // both lists.
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String textcity_name = jsonObject.getString("CityName");
                        String city_id = jsonObject.getString("CityId");

                        Location_Gatter_setter cars = new Location_Gatter_setter(textcity_name, city_id);
                        location_List.add(cars);
                        // The same object goes into both lists, so the shared list stays the
                        // unfiltered source for later searches.
                        ShareData.spiner_pick_chauffeurlocation_list.add(cars);


                    }

                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the progress indicator is removed; both city lists stay
                // empty.
                ShareData.progressDismish();
            }
        });
        RequestQueue requestQueue = getVolleyQueue(ctx);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


        // Only the price switch is handled; other buttons fall through with no effect.
        switch (buttonView.getId()) {
            case R.id.Switch:
                if (!isChecked)
                {

                    flag="local";
                    // Rebuilds the sedan list from the shared fleet list and then builds a new
                    // adapter, since the adapter receives the mode only in its constructor.
                    list_update();
                    Suvchaueffuradapter =new Suvchaueffuradapter(myContext,carsedanlistgettersetter,flag);
                    recyclerView.setAdapter(Suvchaueffuradapter);
                    Suvchaueffuradapter.notifyDataSetChanged();


                }
                else
                {

                    // Same steps as the unchecked branch, only with the outstation mode.
                    flag="outstation";
                    list_update();
                    Suvchaueffuradapter =new Suvchaueffuradapter(myContext,carsedanlistgettersetter,flag);
                    recyclerView.setAdapter(Suvchaueffuradapter);
                    Suvchaueffuradapter.notifyDataSetChanged();



                }
                break;
        }

    }

    /**
     * Shows one city name per row from the list it was given, which is location_List when created
     * by this fragment.
     */
    public class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {
        Context context;
        List<Location_Gatter_setter> spiner_pick_location_list;

        public Search_Adapter(Context context, List<Location_Gatter_setter> spiner_pick_location_list) {
            this.context = context;
            this.spiner_pick_location_list = spiner_pick_location_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_adapter_row, parent, false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            // Rows are bounded by getItemCount, so the position is always within the list's
            // current size.
            Location_Gatter_setter cars = spiner_pick_location_list.get(position);
            String pickup_drop_location = cars.getCity_name();

            holder.airport_name_textView.setText(pickup_drop_location);


        }

        @Override
        public int getItemCount() {
            return spiner_pick_location_list.size();
        }

        /**
         * Keeps the row's text view so binding does not look it up again.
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
     * "No", ignoring case, shows the overlay and the city search area; any other value, "Yes"
     * included, hides both. A null argument throws NullPointerException.
     */
    public void removeoverlay(String locationcity)
    {
        if (locationcity.equalsIgnoreCase("No")) {

            overlay.setVisibility(View.VISIBLE);
            searchcity.setVisibility(View.VISIBLE);
        }
        else
        {
            overlay.setVisibility(View.GONE);
            searchcity.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the current connectivity state and passes it to showSnack, which acts only when
     * disconnected.
     */
    private void checkconnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    public static Sedan_Chauffeur getInstance() {
        return instance;

    }

    /**
     * When disconnected, shows a full-width, non-cancelable dialog whose retry button only
     * dismisses it.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            final  Dialog connectioninfo=new Dialog(getActivity());

            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // Skips showing while the activity is finishing; the retry listener is still attached
            // to the unshown dialog.
            if(!getActivity().isFinishing())

            {connectioninfo.show();}

            connectioninfo.setCancelable(false);
            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    connectioninfo.dismiss();



                }
            });
        }

    }

    /**
     * Any positive size hides the empty-state view; zero or a negative size shows it.
     */
    public void remove_ondata(int size)
    {
        if(size>0)
        {
            nodata.setVisibility(View.GONE);
        }
        else
        {
            nodata.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Clears the sedan list and refills it from the shared fleet list, so calling it repeatedly
     * never duplicates entries. A null category throws NullPointerException and stops the rebuild
     * midway.
     */
    private void list_update()
    {
        carsedanlistgettersetter.clear();
        for(int i=0;i<ShareData.chauefurlistgettersetter.size();i++)
        {
            Chauffeurfleet_gatter_setter cars=ShareData.chauefurlistgettersetter.get(i);
            String cat=cars.getCarcategory();
            // Example: "SEDAN" and "sedan" both match, while "Sedan Plus" does not.
            if(cat.equalsIgnoreCase("Sedan"))
            {
                String carname=cars.getCarname();
                String carpax=cars.getCarpax();
                String carluggage=cars.getCarluggage();
                String carimage=cars.getCarimage();
                String driver=cars.getDriver();
                String carcategory=cars.getCarcategory();
                String city_id=cars.getCity_id();
                String city_name=cars.getCity_name();
                String car_available=cars.getCar_available();
                String locationcity=cars.getLocationcity();
                Car_local car_infolocal=cars.getCar_infolocal();
                Car_transfer car_info=cars.getCar_info();
                Car_outstation car_infooutstation=cars.getCar_infooutstation();


                // A new entry is built from the copied fields, with the layout id
                // R.layout.allchauffeur_fragment as its first argument.
                Chauffeurfleet_gatter_setter filter_car_getter_setter=new Chauffeurfleet_gatter_setter(
                        R.layout.allchauffeur_fragment,carname,carimage,carpax,carluggage,carcategory
                        ,city_id,city_name,car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);

                carsedanlistgettersetter.add(filter_car_getter_setter);


            }
        }



    }


    /**
     * Posts the picked city and location flag, then parses the "Chauffeur" array into the shared
     * fleet list. On success it rebuilds the sedan list, hides the search and overlay, updates the
     * existing adapter and toggles the empty-state view.
     */
    public void Chaueffeurdetail_FromServer(final Context context, final String city, final String locationflag)

    {
        ShareData.progressShow(context);
        // The shared fleet list stays empty while the request is in flight, so a switch change
        // during that time shows no cars.
        ShareData.chauefurlistgettersetter.clear();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, ShareData.WHEELS_CHAUEFFEUR_DETAILS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jresponse = new JSONObject(response);

                    // Expects an object holding a "Chauffeur" array; a response with a different
                    // shape throws here and leaves the shared list empty.
                    JSONArray carlist = jresponse.getJSONArray("Chauffeur");


                    for (int i = 0; i < carlist.length(); i++) {
                        JSONObject carshowdata=carlist.getJSONObject(i);

                        String carname =carshowdata.getString("car_name");
                        String carpax =carshowdata.getString("pax");
                        String carluggage =carshowdata.getString("luggage");
                        String carcategory =carshowdata.getString("category");
                        String carimage = carshowdata.getString("car_image");
                        String driver = carshowdata.getString("driver");
                        // These keys contain spaces and must match the server's field names
                        // exactly.
                        String city_id = carshowdata.getString("City Id");
                        String city_name = carshowdata.getString("City Name");
                        String car_available =carshowdata.getString("Available");
                        String locationcity=carshowdata.getString("Locations");


                        // Only the first element of each pricing array is read. An empty array
                        // makes getJSONObject throw, which ends parsing for all later cars.
                        JSONArray jsonArray_car_info=carshowdata.getJSONArray("transfer");
                        JSONObject jsonObject_car_info=jsonArray_car_info.getJSONObject(0);


                        String pckgfourty=jsonObject_car_info.getString("package_40");
                        String percentage=jsonObject_car_info.getString("percentage");
                        String transfercgst=jsonObject_car_info.getString("CGST");
                        String transferugst=jsonObject_car_info.getString("UGST");
                        String transfersgst=jsonObject_car_info.getString("SGST");
                        String transferfourtykm=jsonObject_car_info.getString("40 km");
                        String transfergsttype=jsonObject_car_info.getString("gst_type");
                        String transferkms=jsonObject_car_info.getString("local_kms");
                        String transferhr=jsonObject_car_info.getString("local_hrs");
                        String transferda=jsonObject_car_info.getString("local_da");

                        Car_transfer car_info=new Car_transfer(pckgfourty,percentage,transfercgst,transferugst,
                                transfersgst,transferfourtykm,transfergsttype,transferkms,transferhr,transferda);

                        // Local pricing block, read the same way as the transfer block but with
                        // its own 80 km fields.
                        JSONArray jsonArray_cpackage80=carshowdata.getJSONArray("local");

                        JSONObject jsonObject_cpackage80=jsonArray_cpackage80.getJSONObject(0);

                        String pckgeighty=jsonObject_cpackage80.getString("package_80");
                        String percentageeighty=jsonObject_cpackage80.getString("percentage");
                        String localcgst=jsonObject_cpackage80.getString("CGST");
                        String localugst=jsonObject_cpackage80.getString("UGST");
                        String localsgst=jsonObject_cpackage80.getString("SGST");
                        String localeightykm=jsonObject_cpackage80.getString("80 km");
                        String localgsttype=jsonObject_cpackage80.getString("gst_type");
                        String localkms=jsonObject_cpackage80.getString("local_kms");
                        String localhr=jsonObject_cpackage80.getString("local_hrs");
                        String localda= jsonObject_cpackage80.getString("local_da");

                        Car_local car_infolocal=new Car_local(pckgeighty,percentageeighty,localcgst,localugst,localsgst,localeightykm,
                                localgsttype,localkms,localhr,localda);







                        // Outstation pricing block, which also carries per-day and night fields.
                        JSONArray jsonArrayoutstation=carshowdata.getJSONArray("outstation");

                        JSONObject jsonObject_cpackageoutstation=jsonArrayoutstation.getJSONObject(0);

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

                        Car_outstation car_infooutstation=new Car_outstation(pckgoutstation,percentageoutstation,outstationcgst,outstationugst,outstationsgst,
                                outstationprice,outstationgsttype,outstationeightykm,outstationkm,outstationda,outstationnight);



                        Chauffeurfleet_gatter_setter filter_car_getter_setter=new Chauffeurfleet_gatter_setter(
                                R.layout.allchauffeur_fragment,carname,carimage,carpax,carluggage,carcategory
                                ,city_id,city_name,car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);

                        // Added to the shared list only after all three pricing blocks parsed, so
                        // a car with a bad block is never added half built.
                        ShareData.chauefurlistgettersetter.add(filter_car_getter_setter);



                    }
                    // Runs only after every car parsed. Any JSONException skips this and the view
                    // updates below, leaving the screen showing the previous sedan list.
                    list_update();

                    // The search area and overlay are hidden after any successful parse, even one
                    // with zero cars; the empty-state view then covers that case.
                    searchcity.setVisibility(View.GONE);
                    overlay.setVisibility(View.GONE);
                    // Updates the existing adapter rather than building a new one, so it keeps
                    // whichever mode the switch last set.
                    Suvchaueffuradapter.update_list(carsedanlistgettersetter);
                    if(carsedanlistgettersetter.size()>0)
                    {nodata.setVisibility(View.GONE);}
                    else
                    {nodata.setVisibility(View.VISIBLE);}



                } catch (JSONException e) {
                    // After a parse failure the progress indicator is already gone, and the shared
                    // list holds only the cars parsed before the error.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                // On a network error the shared fleet list stays empty until another city is
                // picked.
                Toast.makeText(context,"somthing went wrong",Toast.LENGTH_SHORT).show();

            }
        }){
            // Supplies the POST form body; city and locationflag are the final arguments captured
            // when the request was built.
            @Override
            protected Map<String,String> getParams() throws AuthFailureError {


                HashMap<String,String> params=new HashMap<String,String>();
                params.put("city_name",city);
                params.put("locations",locationflag);

                return params;
            }

        };

        // One shared queue, with caching off, so every city selection hits the server again.
        RequestQueue requestQueue= getVolleyQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

}
