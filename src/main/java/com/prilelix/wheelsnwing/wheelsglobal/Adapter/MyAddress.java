/*
 * Collects a delivery address in a form, checks that it lies within service range, then hands it
 * to the booking screen. onCreateView reads coordinates, a saved address and flags from the host
 * activity's intent, prefills the form and starts loading countries into the spinner through
 * Volley. On submit the fields are validated, joined into one string and geocoded off the main
 * thread by convertAddress. The first match's coordinates go to Placeservice, which posts them
 * with the intent coordinates to the server's range check. Form values live in fragment fields
 * shared by the listeners and both background tasks, so onClick fills them before convertAddress
 * runs.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.Bookrentalcarfrag;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.Show_Paid_Address;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAddress extends Fragment {
    Button cancel,submit;
    Spinner spinnercountrylist;
    /**
     * Backs the country spinner; the same list object is given to the adapter and filled later by
     * countryfetch's response.
     */
    List<String> countrylist = new ArrayList<>();
    List<String> spinner_startTime_list = new ArrayList<>();
    Context context;
    CountrylistAdapter countrylistadapter;
    String strcountry,strstate;
    Spinner statespinner;
    EditText flat,landmark,statename,street,locality;
    TextView city;
    /**
     * Snapshot of the form taken in the submit listener; Placeservice later writes these values to
     * SharedPreferences, so they must stay unchanged while the range check runs.
     */
    String house,sector,loc,land,citystr;
    String address,flag;
    /**
     * Geocoded coordinates of the entered address, written by convertAddress and passed into
     * Placeservice.
     */
    String lati;
    String longit;
    String addresscomplete;
    Geocoder geocoder;
    /**
     * Coordinates taken from the intent extras "wheelong" and "wheelat"; they are sent as the
     * wheels_* pair in the range check and forwarded in every intent this fragment starts.
     */
    String longi;
    String lat;
    SharedPreferences sharedPreferences;
    LocationManager locationManager;
    Location location;
    private String provider;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.add_new_address,container,false);
        context=getActivity();
        // The Volley response is delivered later on the main thread, after this method returns, so
        // countrylistadapter is already set when the response handler notifies it.
        countryfetch();
        // Stays null unless the saved address splits into at least five parts; the city fallback
        // below depends on that.
        String citi = null;
        spinnercountrylist = (Spinner) view.findViewById(R.id.spincountrylist);
        statespinner = (Spinner)view.findViewById(R.id.statespinner);
        flat=(EditText)view.findViewById(R.id.flatno);
        landmark=(EditText)view.findViewById(R.id.landmark);
        statename=(EditText)view.findViewById(R.id.statename);
        city=(TextView) view.findViewById(R.id.cityname);
        street=(EditText)view.findViewById(R.id.streetname);
        locality=(EditText)view.findViewById(R.id.locality);
        cancel=(Button)view.findViewById(R.id.cancle);
        submit=(Button)view.findViewById(R.id.submint);
        Intent intent=getActivity().getIntent();
        lat = intent.getStringExtra("wheelat");
        longi = intent.getStringExtra("wheelong");
        address = intent.getStringExtra("addresscomp");
        // Captured as final because the cancel listener forwards it to the next screen.
        final String loc_flag = intent.getStringExtra("loc_flag");
        flag = intent.getStringExtra("con_flag");
        // The search city's name: it is shown when no saved city exists, and at submit it must
        // appear inside the entered city.
        final String location=ShareData.getLocationname();
        sharedPreferences=getActivity().getSharedPreferences("maishawheelsandwings",Context.MODE_PRIVATE);

        // The listed words are marker values meaning no saved address was passed; any other value
        // is treated as an "@"-joined saved address.
        if (!address.equalsIgnoreCase("address")&&!address.equalsIgnoreCase("addressss")&&!address.equalsIgnoreCase("adddress")&&!address.equalsIgnoreCase("addresss")&&!address.equalsIgnoreCase("addresss")) {
            try {
                // saved address is passed as flat@locality@landmark@state@city
                String[] parts = address.split("@");
                // All five parts are read before any setText, so an address with fewer parts
                // throws before a field is filled: the form stays empty and citi stays null.
                String part1 = parts[0];
                String part2 = parts[1];
                String part3 = parts[2];
                String part4 = parts[3];
                citi = parts[4];
                flat.setText(part1);
                locality.setText(part2);
                landmark.setText(part3);
                city.setText(citi);
                statename.setText(part4);
            }
            catch(ArrayIndexOutOfBoundsException e)
            {
                e.printStackTrace();

            }

        }
        spinnercountrylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Records the chosen country name by position; the spinner and countrylist share
                // indices through the adapter.
                strcountry = countrylist.get(i);
                Log.e("country",strcountry);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Built after countryfetch was started; this works only because the response cannot arrive
        // before this method finishes.
        countrylistadapter = new CountrylistAdapter(context,countrylist);
        spinnercountrylist.setAdapter(countrylistadapter);

        // A city taken from the saved address wins; otherwise the search city from ShareData is
        // shown.
        if (citi!=null) {
            city.setText(citi);
        }
        else {
            city.setText(location);
        }
        // Cancel routes by the address marker: the "address" and "addresss" markers go back to
        // Show_Paid_Address with the original extras, "adddress" returns to booking with loc_flag
        // picking normal or custom flags, and anything else returns to booking with normal flags.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (address.equalsIgnoreCase("addresss")) {
                    Intent i = new Intent(MyAddress.this.getActivity(), Show_Paid_Address.class);
                    i.putExtra("wheelat", lat);
                    i.putExtra("wheelong", longi);
                    i.putExtra("addresscomp", address);
                    i.putExtra("loc_flag", loc_flag);
                    startActivity(i);
                    getActivity().finish();
                } else if (address.equalsIgnoreCase("address")) {
                    Intent i = new Intent(MyAddress.this.getActivity(), Show_Paid_Address.class);
                    i.putExtra("wheelat", lat);
                    i.putExtra("wheelong", longi);
                    i.putExtra("addresscomp", address);
                    i.putExtra("loc_flag", loc_flag);
                    startActivity(i);
                    getActivity().finish();
                } else if (address.equalsIgnoreCase("adddress")) {
                    // Keeps the caller's mode: "normal" returns with con_flag "noflag"; any other
                    // loc_flag returns as "custom" with con_flag "flag".
                    if (loc_flag.equalsIgnoreCase("normal")) {
                        Intent in = new Intent(MyAddress.this.getActivity(), Bookrentalcarfrag.class);
                        in.putExtra("wheelat", lat);
                        in.putExtra("wheelong", longi);
                        in.putExtra("addresscomp", "address");
                        in.putExtra("con_flag", "noflag");
                        in.putExtra("loc_flag", "normal");
                        startActivity(in);
                        getActivity().finish();
                    } else {
                        Intent in = new Intent(MyAddress.this.getActivity(), Bookrentalcarfrag.class);
                        in.putExtra("wheelat", lat);
                        in.putExtra("wheelong", longi);
                        in.putExtra("addresscomp", "address");
                        in.putExtra("con_flag", "flag");
                        in.putExtra("loc_flag", "custom");
                        startActivity(in);
                        getActivity().finish();
                    }
                } else {
                    // Reached for a real saved address or an unknown marker; the booking screen is
                    // reset to plain "address" with normal flags.
                    Intent in = new Intent(MyAddress.this.getActivity(), Bookrentalcarfrag.class);
                    in.putExtra("wheelat", lat);
                    in.putExtra("wheelong", longi);
                    in.putExtra("addresscomp", "address");
                    in.putExtra("con_flag", "noflag");
                    in.putExtra("loc_flag", "normal");
                    startActivity(in);
                    getActivity().finish();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read at click time, so the text is current even if it was edited
                // after prefill.
                house = flat.getText().toString();
                sector = street.getText().toString();
                loc = locality.getText().toString();
                land = landmark.getText().toString();
                citystr = city.getText().toString();
                strstate = statename.getText().toString();

                // Checks run in the order flat, locality, city, state, and only the first failure
                // is flagged; street and landmark may be empty.
                if (!house.equals("")) {
                    if (!loc.equals("")) {
                        // A plain substring test against the search city: with location "Pune",
                        // "Pune City" passes and "Mumbai" fails.
                        if (citystr.contains(location)) {
                            if (!strstate.equals("")) {
                                // Joined with single spaces, so empty parts leave double spaces:
                                // "12", "MG Road", "Sector 5", "", "Pune", "MH" gives "12 MG Road
                                // Sector 5  Pune MH".
                                addresscomplete = house + " " + sector + " " + loc + " " + land + " " + citystr + " " + strstate;
                                convertAddress();
                            } else {
                                statename.setError("Enter state");
                            }

                        } else {
                            Toast.makeText(context, "Entered wrong STATE,your car search city is " + location + " .Please enter correct state to avail requested CAR ", Toast.LENGTH_SHORT).show();
                            city.setError("Enter correct state");
                        }

                    } else {
                        locality.setError("Enter locality ");
                    }

                } else {
                    flat.setError("Enter House/Flat no.");

                }

            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills countrylist from the server's "country" JSON array; a malformed body is only logged
     * and a network error is ignored, leaving the spinner empty.
     */
    private void countryfetch() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, ShareData.COUNTRY_List, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    JSONArray res=jsonObject.getJSONArray("country");
                    // Notifies the adapter after each added name, so the spinner updates as
                    // entries are appended.
                    for(int i=0;i<res.length();i++){
                        countrylist.add(res.getString(i));
                        countrylistadapter.notifyDataSetChanged();
                        Log.e("array", String.valueOf(countrylist));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<String, String>();
                return params;
            }
        };
        // The queue is static and built on the application context, so every instance shares one
        // queue and it does not hold an activity.
        if (countryQueue == null) {
            countryQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        countryQueue.add(stringRequest);
    }

    private static RequestQueue countryQueue;
    /**
     * Geocodes addresscomplete in the background and, if a match is found, starts the range check
     * with its coordinates.
     */
    public void convertAddress() {
        if(addresscomplete == null || addresscomplete.isEmpty()) {
            return;
        }

        geocoder = new Geocoder(context);
        // Copied into a final local so the background task geocodes the text as it was at call
        // time.
        final String query = addresscomplete;
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... voids) {
                try {
                    // Asks for at most one match; any exception, such as a missing geocoding
                    // service or no network, yields null.
                    return geocoder.getFromLocationName(query, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Address> addressList) {
                try {
                    // With no match nothing follows, and the user gets no message and no dialog.
                    if (addressList != null && addressList.size() > 0) {
                        Double lat = addressList.get(0).getLatitude();
                        Double lng = addressList.get(0).getLongitude();
                        lati=String.valueOf(lat);
                        longit=String.valueOf(lng);

                        new Placeservice(context,lati,longit,MyAddress.this).execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }
    /**
     * Posts the fixed and geocoded coordinate pairs to services/check_range.php and acts on the
     * JSON "Range" field: "yes" saves the address and opens booking, anything else shows the
     * no-car dialog.
     */
    private class Placeservice extends AsyncTask<Void,Void,Boolean> {
        Context context;
        String lati,longit;
        String responseBody;
        MyAddress myaddress;
        /**
         * Progress dialog shown for the duration of the request and dismissed first in
         * onPostExecute.
         */
        final Dialog dialogGetCodeViaCall;


        public Placeservice(Context context,String lati, String longit,MyAddress myAddress) {
            this.context = context;
            this.lati = lati;
            this.longit = longit;
            this.myaddress = myAddress;
            dialogGetCodeViaCall = new Dialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialogGetCodeViaCall.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogGetCodeViaCall.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // lat and longi come from the fragment, while lati and longit are this task's own
            // copies of the geocoded values.
            List<NameValuePair> LoginList = new ArrayList<NameValuePair>();
            LoginList.add(new BasicNameValuePair("wheels_lat", lat));
            LoginList.add(new BasicNameValuePair("wheels_long",longi));
            LoginList.add(new BasicNameValuePair("home_lat",lati));
            LoginList.add(new BasicNameValuePair("home_long", longit));

            HttpParams p = new BasicHttpParams();
            HttpClient httpclient = new DefaultHttpClient(p);
            String URL = ShareData.SERVER + "services/check_range.php";
            HttpPost httppost = new HttpPost(URL);
            try {
                httppost.setEntity(new UrlEncodedFormEntity(LoginList));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                // BasicResponseHandler throws for HTTP statuses of 300 or more; that exception and
                // network failures both end the task with false.
                responseBody = httpclient.execute(httppost, responseHandler);
            } catch (IOException e) {
                e.printStackTrace();    return false;
            }
            System.out.println("check registeredContectList" + responseBody);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dialogGetCodeViaCall.dismiss();
            // On false only the progress dialog is dismissed, and the form stays as entered.
            if (aBoolean) {
                String responseString = null;
                try {
                    JSONObject jsonObject=new JSONObject(responseBody);
                    // A body without "Range", or one that is not JSON, throws JSONException, which
                    // is caught, so nothing further happens.
                    String obj=jsonObject.getString("Range");
                    if (obj.equalsIgnoreCase("yes")){
                        // Each key is committed in its own edit, so the six values are written one
                        // by one.
                        sharedPreferences.edit().putString("flat_key",house).commit();
                        sharedPreferences.edit().putString("street_key",sector).commit();
                        sharedPreferences.edit().putString("locality_key",loc).commit();
                        sharedPreferences.edit().putString("landmark_key",land).commit();
                        sharedPreferences.edit().putString("city_key",citystr).commit();
                        sharedPreferences.edit().putString("state_key",strstate).commit();
                        // Hands the joined address on as "addresscomp" with loc_flag "custom",
                        // keeping the caller's con_flag.
                        Intent intent1=new Intent(MyAddress.this.getActivity(),Bookrentalcarfrag.class);
                        intent1.putExtra("wheelat", lat);
                        intent1.putExtra("wheelong", longi);
                        intent1.putExtra("addresscomp",addresscomplete);
                        intent1.putExtra("loc_flag","custom");
                        intent1.putExtra("con_flag",flag);
                        startActivity(intent1);
                        getActivity().finish();
                    }
                    else {
                        // Shown when the address is out of range; it cannot be dismissed, and its
                        // retry button is the only way out.
                        final android.app.Dialog connectioninfo = new android.app.Dialog(context);
                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        connectioninfo.setContentView(R.layout.nocaroopsdialog);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = connectioninfo.getWindow();
                        lp.copyFrom(window.getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        connectioninfo.show();
                        connectioninfo.setCancelable(false);
                        connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                connectioninfo.dismiss();
                                // Retry returns to booking reset to the plain "address" marker and
                                // normal flags, and the entered address is dropped.
                                Intent in = new Intent(getActivity(), Bookrentalcarfrag.class);
                                in.putExtra("wheelat", lat);
                                in.putExtra("wheelong", longi);
                                in.putExtra("addresscomp", "address");
                                in.putExtra("con_flag", "noflag");
                                in.putExtra("loc_flag", "normal");
                                startActivity(in);
                                getActivity().finish();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                System.out.print(responseString);

            }


        }
    }

}
