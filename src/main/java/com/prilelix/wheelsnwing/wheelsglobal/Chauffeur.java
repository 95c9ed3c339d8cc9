/*
 * Chauffeur booking screen that turns the typed pickup place into a geocoded address and then
 * books. A submit press, when online and with a place entered, starts a chain of steps that run in
 * order. DownloadTask fetches the geocoding JSON, and ParserTask reads a formatted address from it
 * into googleaddress. Only then does BookChauffeur_car post the booking. Booking details come from
 * ShareData and stored preferences, and an accepted order id opens the payment web view and closes
 * this screen.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.WebViewActivity;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Chauffeur extends AppCompatActivity {
    TextView submit, cancel;
    /**
     * Instructions sent with the booking; holds the literal text "Null" when the description field
     * is left empty.
     */
    String description;
    EditText et, des;
    Context context;
    /**
     * Pickup place as typed, replaced by its URL-encoded form before the geocoding request is
     * built.
     */
    String location;
    SharedPreferences sharedPreferences;
    String mailId;
    /**
     * Formatted address from the latest geocode answer. It keeps its previous value, initially
     * "Not Found", when a reply parses but has no results, and that text is what the booking then
     * sends.
     */
    String googleaddress = "Not Found";
    /**
     * Created on the first booking and reused for later ones; stopped in onDestroy so its
     * dispatchers end with the screen.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chauffeur);
        context = this;
        sharedPreferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        // Login email, read once at creation; sent as the booking's email field and again as a
        // payment extra.
        mailId = sharedPreferences.getString("loginemailkey", "");
        // Prefills the place field with the address passed in the launching intent.
        String address = getIntent().getStringExtra("address");

        et = (EditText) findViewById(R.id.eplace);
        des = (EditText) findViewById(R.id.des);
        submit = (TextView) findViewById(R.id.submit);
        cancel = (TextView) findViewById(R.id.cancle);
        et.setText(address);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                location = et.getText().toString();
                String s = des.getText().toString();
                // An empty description is sent as the word "Null", so the Instructions parameter
                // is never blank.
                if (s.equals("")) {
                    description = "Null";
                } else {
                    description = des.getText().toString();

                }
                // An offline press shows a retry dialog and sends nothing; the user must press
                // submit again once connected.
                if (ConnectivityReceiver.isConnected()) {
                    if (!location.equals("")) {
                        String url = ShareData.SERVER + "maps/api/geocode/json?";

                        try {
                            // encoding special characters like space in the user input place
                            location = URLEncoder.encode(location, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();

                        }

                        // With "MG Road" typed, location is MG+Road here, and the request ends in
                        // maps/api/geocode/json?address=MG+Road&sensor=false after the server
                        // base.
                        String address = "address=" + location;

                        String sensor = "sensor=false";

                        // url , from where the geocoding data is fetched
                        url = url + address + "&" + sensor;

                        // Instantiating DownloadTask to get places from Google Geocoding service
                        // in a non-ui thread
                        DownloadTask downloadTask = new DownloadTask();

                        // The booking is not started here; it follows from
                        // ParserTask.onPostExecute once the address is known.
                        downloadTask.execute(url);


                    } else {

                        Toast.makeText(context, "Enter location", Toast.LENGTH_SHORT).show();

                    }
                }


                else {
                    // Full-width dialog that cannot be cancelled, so its retry button is the only
                    // way out; that button just closes the dialog.
                    final Dialog connectioninfo = new Dialog(Chauffeur.this);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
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
                        }
                    });

                }
            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Posts the booking as form fields and hides the progress indicator on both success and error.
     * A reply whose Order_id is anything but "Failure" (in any letter case) becomes the order
     * passed to WebViewActivity, with ShareData.gettotalfare() as the amount, and this screen
     * finishes. "Failure" or unreadable JSON shows a toast, while a network error only dismisses
     * the progress indicator.
     */
    private void BookChauffeur_car() {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.SERVER + "services/book_chauffer.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String order_id = jsonObject.getString("Order_id");
                    if (!order_id.equalsIgnoreCase("Failure")) {

                        String order = order_id;
                        String access = "YOUR_ACCESS_CODE";
                        String merchant = "YOUR_MERCHANT_ID";
                        String currenc = "INR";
                        String redirect = ShareData.SERVER + "services/android_cc/ccavResponseHandler.php";
                        String cancel = ShareData.SERVER + "services/android_cc/ccavResponseHandler.php";
                        String respone = ShareData.SERVER + "services/android_cc/GetRSA.php";
                        String mailId = Chauffeur.this.mailId;
                        String tcost = String.valueOf(ShareData.gettotalfare());
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("access_code", access);
                        intent.putExtra("merchant_id", merchant);
                        intent.putExtra("order_id", order);
                        intent.putExtra("currency", currenc);
                        intent.putExtra("amount", tcost);
                        intent.putExtra("redirect_url", redirect);
                        intent.putExtra("cancel_url", cancel);
                        intent.putExtra("rsa_key_url", respone);
                        intent.putExtra("maili", mailId);
                        intent.putExtra("type", "chauffeur");

                        startActivity(intent);
                        // Finishing here means going back from the payment page does not return to
                        // this form.
                        finish();

                    } else {
                        Toast.makeText(context, "Booking failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Booking failed, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("email", mailId);
                params.put("ServiceCityId", ShareData.getlocationId());
                params.put("ServiceTypeId", ShareData.getserviceid());
                params.put("VehicleModelId", ShareData.getcarID());
                params.put("PickupDate", ShareData.getstartdate());
                params.put("PickupTime", ShareData.getstarttime());
                params.put("car_name", ShareData.getcarname());
                params.put("Instructions", description);
                params.put("flat", sharedPreferences.getString("flat_key", ""));
                params.put("street", sharedPreferences.getString("street_key", ""));
                params.put("locality", sharedPreferences.getString("locality_key", ""));
                params.put("landmark", sharedPreferences.getString("landmark_key", ""));
                params.put("city", sharedPreferences.getString("city_key", ""));
                params.put("PickupGoogleLocation", googleaddress);
                params.put("package_amount", ShareData.getbasefaree());
                params.put("gst_percentage", ShareData.getpercentage());
                params.put("cgst", ShareData.getcgst());
                params.put("igst", ShareData.getigst());
                params.put("ugst", ShareData.getugst());
                params.put("total_price", ShareData.gettotalfare());
                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Caching is turned off for this request, so each booking reply comes from the server.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }

    /**
     * A method to download json data from url
     */
    private String downloadUrl(String strUrl) throws IOException {
        // Any failure while connecting or reading is logged and leaves data as the empty string,
        // so callers get "" rather than an exception; only closing the stream can still throw.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communcate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            // readLine drops the line breaks, so the lines are joined without separators, which
            // leaves JSON parsing unaffected.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.d("Exception while downloading url", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * Fetches the body off the UI thread and hands the result, possibly empty, straight to a new
     * ParserTask.
     */
    private class DownloadTask extends AsyncTask<String, Integer, String> {

        String data = null;

        // Invoked by execute() method of this object
        @Override
        protected String doInBackground(String... url) {
            try {
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            return data;
        }

        // Executed after the complete execution of doInBackground() method
        @Override
        protected void onPostExecute(String result) {
            ParserTask parserTask = new ParserTask();

            // Start parsing the Google places in JSON format
            // Invokes the "doInBackground()" method of the class ParseTask
            parserTask.execute(result);
        }

    }

    /**
     * Parses the body with GeocodeJSONParser off the UI thread; an empty body makes the JSONObject
     * constructor throw, which leaves places null.
     */
    class ParserTask extends AsyncTask<String, Integer, List<HashMap<String, String>>> {

        JSONObject jObject;

        // Invoked by execute() method of this object
        @Override
        protected List<HashMap<String, String>> doInBackground(
                String... jsonData) {

            List<HashMap<String, String>> places = null;
            GeocodeJSONParser parser = new GeocodeJSONParser();

            try {
                jObject = new JSONObject(jsonData[0]);

                places = parser.parse(jObject);

            } catch (Exception e) {
                Log.d("Exception", e.toString());
            }
            return places;
        }

        // Executed after the complete execution of doInBackground() method
        @Override
        protected void onPostExecute(List<HashMap<String, String>> list) {

            // Parsing failed, nothing to read
            if (list == null) {
                // A null list ends the flow here, so no booking is sent when the geocode reply
                // could not be read.
                Toast.makeText(context, "Unable to find location, please try again", Toast.LENGTH_SHORT).show();
                return;
            }

            // Each result overwrites googleaddress, so with three results the third one's
            // formatted_address is kept; an empty list leaves the previous value and the booking
            // still goes out.
            for (int i = 0; i < list.size(); i++) {

                // Getting a place from the places list
                HashMap<String, String> hmPlace = list.get(i);

                    googleaddress       = hmPlace.get("formatted_address");


            }
            // the booking goes out once the geocode answer is in
            BookChauffeur_car();

        }

    }
}
