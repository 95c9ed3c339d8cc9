/*
 * Shows the email address awaiting verification, with underlined link text, and lets the user
 * resend the verification mail, go back to profile editing, or continue. Resend posts the address
 * through a lazily created Volley queue and reports the JSON reply in a toast. Continue runs the
 * nested AsyncTask, which shows a blocking progress dialog and posts the customer id read in
 * onCreate on a background thread. On a "True" reply it copies the returned customer record into
 * the shared preferences file and closes the screen, first opening the car filter screen when a
 * stored flag asks for it. The activity and the task share that preferences instance and the cid
 * field.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

public class Emailverifyprofile extends AppCompatActivity
{
    /**
     * Holds this activity so the listeners and the nested task can build toasts, dialogs and
     * intents from it.
     */
    Context context;
    TextView txtresend,txtchange,txtverifytxt,txtalready;
    Button btncontinue;
    SharedPreferences sharedPreferences;
    LinearLayout changemail,alreadyaccount;
    /**
     * email comes from the "emailid" intent extra. cid and deviceId come from preferences and are
     * "" when nothing was stored.
     */
    String email,deviceId,action,cid,flag;
    /**
     * Created on the first resend and reused for later ones, then stopped in onDestroy.
     */
    RequestQueue requestQueue;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verifyemailprofile);

        context=this;
        // This is the same file the verify task writes the refreshed profile into, so screens that
        // read it afterwards see the new values.
        sharedPreferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        email=getIntent().getStringExtra("emailid");
        // Read once here; the verify task posts this value as it stands when the task runs, so an
        // empty string is sent if no customer key was saved.
        cid = sharedPreferences.getString("customerkey", "");
        txtresend=(TextView)findViewById(R.id.txtresend);
       txtverifytxt=(TextView)findViewById(R.id.verifytxt);
        txtalready=(TextView)findViewById(R.id.txtalready);





        btncontinue=(Button)findViewById(R.id.btncontinue);
        alreadyaccount=(LinearLayout)findViewById(R.id.alreadylayout);


        // String concatenation turns a missing extra into the text "null" instead of throwing.
        txtverifytxt.setText(""+email);
        deviceId = sharedPreferences.getString("device_id", "");


        txtverifytxt.setTextColor(Color.BLUE);
        // OR-ing the flag adds the underline and keeps whatever paint flags the view already has.
        txtalready.setPaintFlags(txtalready.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);

        btncontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new task is built on each click because an AsyncTask instance can be executed
                // only once; a second execute throws IllegalStateException.
                checkverify obj=new checkverify(context,deviceId,email,Emailverifyprofile.this);
                obj.execute();


            }
        });

        txtalready.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling finish after starting ProfileEdit removes this screen from the back
                // stack, so Back does not return here.
                txtalready.setTextColor(Color.GREEN);
                Intent i=new Intent(Emailverifyprofile.this,ProfileEdit.class);
                startActivity(i);
                finish();
            }
        });

        txtresend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The colour change marks the link as used; the request itself runs asynchronously
                // in Resendmail.
                txtresend.setTextColor(Color.GREEN);
                Resendmail(email);
            }
        });



    }

    /**
     * Shows the shared progress indicator, then posts email_id as a form field. Both listeners
     * dismiss the indicator first. Reply "True" (exact case) shows the sent message, "False" in
     * any case shows the check-email message, and any other value, a JSON error or a network error
     * shows "Connection Problem". For example, a reply of "true" matches neither of the first two
     * tests and shows "Connection Problem".
     */
    private void Resendmail(final String email) {
        ShareData.progressShow(Emailverifyprofile.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.resend_Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {

                    JSONObject jsonResponse = new JSONObject(response);
                    // getString throws JSONException when the key is missing, which the catch
                    // below turns into the connection toast.
                    String res = jsonResponse.getString("response");


                    if (res.equals("True")) {

                        Toast.makeText(context, "we've sent you verification mail,please verify", Toast.LENGTH_SHORT).show();




                    }
                    else if (res.equalsIgnoreCase("False")) {
                        Toast.makeText(context, "Check your Email Id", Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();

                    }



                } catch (JSONException e1) {


                    e1.printStackTrace();
                    Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();

            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("email_id", email);
                return params;
            }
        };


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        // Caching is turned off so each resend reaches the server instead of being served a stored
        // reply.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }



    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the queue created in Resendmail; the null check covers
        // screens where no resend happened.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Uses the activity-private preferences returned by getPreferences, a different file from the
     * shared one above. It returns true only on the first call ever, because commit writes the
     * flag synchronously before returning.
     */
    private boolean isFirstTime() {
        SharedPreferences preferences = this.getPreferences(Context.MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
        }
        return !ranBefore;
    }

    /**
     * Runs in three stages: onPreExecute on the UI thread shows the dialog, doInBackground
     * performs the blocking POST, and onPostExecute back on the UI thread dismisses the dialog and
     * acts on the reply. Being an inner class, it reads cid and sharedPreferences from the
     * enclosing activity.
     */
    public class checkverify  extends AsyncTask<Void, Void, Boolean>

    {
        /**
         * Written on the background thread and read in onPostExecute; AsyncTask makes the written
         * value visible to the UI thread.
         */
        String responseBody;
        Register register;
        Context context;
        String deviceId, email;
        Emailverifyprofile emailverifyprofile;
        /**
         * Built in the constructor so that onPreExecute shows it and onPostExecute dismisses the
         * same instance.
         */
        final Dialog dialogGetCodeViaCall;

        public checkverify(Context context, String deviceId, String email, Emailverifyprofile emailverify) {
            this.context = context;
            this.deviceId = deviceId;
            this.email = email;
            emailverifyprofile = emailverify;
            dialogGetCodeViaCall = new Dialog(context);
        }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("check registeredContectListghjhgjhjhgb");

            dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
            // Copying the current window attributes first keeps the other settings and changes
            // only width and height.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialogGetCodeViaCall.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogGetCodeViaCall.show();

            // A transparent window background leaves only the content of progressbarlayout
            // visible.
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Not cancelable, so the user cannot close it while the request runs; only
            // onPostExecute closes it.
            dialogGetCodeViaCall.setCancelable(false);
        }

        @Override
        protected Boolean doInBackground(Void... voids)
        {


            // The request body carries only the cid field of the enclosing activity.
            List<NameValuePair> LoginList = new ArrayList<NameValuePair>();
            LoginList.add(new BasicNameValuePair("cid", cid));
            HttpParams p = new BasicHttpParams();
            HttpClient httpclient = new DefaultHttpClient(p);
            String url = ShareData.verifyemailcid;
            HttpPost httppost = new HttpPost(url);
            try {
                httppost.setEntity( new UrlEncodedFormEntity(LoginList));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // BasicResponseHandler returns the body for 2xx replies and throws
            // HttpResponseException, an IOException, for status 300 or above, so those replies
            // also reach the catch and return false.
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try
            {
                responseBody = httpclient.execute(httppost, responseHandler);
            }
            catch (IOException e) {
                e.printStackTrace();

                return false;
            }
            finally {
                // Runs on both the success and the failure path and releases the client's
                // connections.
                httpclient.getConnectionManager().shutdown();
            }
            System.out.println("check registeredContectList" + responseBody);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dialogGetCodeViaCall.dismiss();
            // On false the dialog is closed and nothing else happens; no message is shown.
            if (aBoolean) {
                String responseString = null;
                try
                {
                    JSONObject jresponse = new JSONObject(responseBody);

                    String res = jresponse.getString("response");
                    // Every field is read before anything is written, so if any key is missing the
                    // JSONException skips all the writes below and shows "Connection Problem".
                    if (res.equals("True"))
                    {
                        JSONArray jsonArray = jresponse.getJSONArray("result");
                        JSONObject jsonObject_data = jsonArray.getJSONObject(0);

                        // retrieve the values from jsonObject and store it in variable
                        String c_id = jsonObject_data.getString("cid");
                        String firstName = jsonObject_data.getString("f_name");
                        String lastName = jsonObject_data.getString("l_name");
                        String email = jsonObject_data.getString("email_id");
                        String emailidverified = jsonObject_data.getString("email_verified");
                        String mobileNumber = jsonObject_data.getString("mobile");
                        String mobileNumbercode = jsonObject_data.getString("country_code");
                        String mobileNumber_Verify = jsonObject_data.getString("mobile_verified");
                        String password = jsonObject_data.getString("pswd");
                        String address=jsonObject_data.getString("address");
                        String address2=jsonObject_data.getString("address_2");
                        String city=jsonObject_data.getString("city");
                        String state=jsonObject_data.getString("state");
                        String country=jsonObject_data.getString("country");
                        String pincode=jsonObject_data.getString("pincode");
                        String dob=jsonObject_data.getString("dob");
                        String gender=jsonObject_data.getString("gender");
                        String title=jsonObject_data.getString("title");
                        String image=jsonObject_data.getString("image");
                        // Any case of "Yes" becomes "verify". The two fallbacks are spelled
                        // differently, "Not Verify" for mobile and "Not verify" for email, so
                        // readers of these keys must match each spelling exactly.
                        if (mobileNumber_Verify.equalsIgnoreCase("Yes"))
                            mobileNumber_Verify = "verify";
                        else
                            mobileNumber_Verify = "Not Verify";
                        if (emailidverified.equalsIgnoreCase("Yes"))
                        {
                            emailidverified="verify";
                        }

                        else
                        {
                            emailidverified = "Not verify";
                        }

                        // Each put is a separate commit, a synchronous disk write on the UI
                        // thread, so this block performs nineteen writes in order.
                        sharedPreferences.edit().putString("loginemailkey", email).commit();
                        sharedPreferences.edit().putString("customerkey", c_id).commit();
                        sharedPreferences.edit().putString("emailid_verify_key", emailidverified).commit();
                        sharedPreferences.edit().putString("first_name_key", firstName).commit();
                        sharedPreferences.edit().putString("last_name_key", lastName).commit();
                        sharedPreferences.edit().putString("mobile_number_key", mobileNumber).commit();
                        sharedPreferences.edit().putString("mobile_number_code", mobileNumbercode).commit();
                        sharedPreferences.edit().putString("mobile_number_verify_key",  mobileNumber_Verify).commit();
                        sharedPreferences.edit().putString("address1",  address).commit();
                        sharedPreferences.edit().putString("address2",  address2).commit();
                        sharedPreferences.edit().putString("city",  city).commit();
                        sharedPreferences.edit().putString("state",  state).commit();
                        sharedPreferences.edit().putString("country",  country).commit();
                        sharedPreferences.edit().putString("pincode",  pincode).commit();
                        sharedPreferences.edit().putString("title_key",  title).commit();
                        sharedPreferences.edit().putString("dob_key",  dob).commit();

                        sharedPreferences.edit().putString("password_key", password).commit();
                        sharedPreferences.edit().putString("gender_key",  gender).commit();
                        sharedPreferences.edit().putString("profile",image).commit();

                        Toast.makeText(context, "Successfully updated your email id", Toast.LENGTH_SHORT).show();
                        // finish only marks the activity to close, so the code below still runs
                        // and can start Fillter_Car.
                        Emailverifyprofile.this.finish();
                        // get flag to manage redirection

                        if (sharedPreferences.getString("profileflagkey", "").equalsIgnoreCase("true"))
                        {
                            sharedPreferences.edit().putString("flagkey", "true").commit();
                            sharedPreferences.edit().putString("profileflagkey", "false").commit();

                            //gotoBook car page

                            Intent intent=new Intent(context, Fillter_Car.class);
                            intent.putExtra("flag","wheel");
                            startActivity(intent);
                            Emailverifyprofile.this.finish();

                        }
                        else
                        {


                            Emailverifyprofile.this.finish();

                        }






                    }
                    // This is a separate test, not an else. Exact "False" shows the prompt; any
                    // reply other than "True" or "False" shows nothing.
                    if (res.equals("False"))
                    {
                        Toast.makeText(context, "Please verify your email", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                }

                System.out.print(responseString);
            }
        }
    };

}
