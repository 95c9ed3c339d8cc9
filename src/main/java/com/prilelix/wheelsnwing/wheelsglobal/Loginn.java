/*
 * Signs a user in against the server and sends them on to the next screen. onCreate wires the
 * login form over a looping background video. The login button checks that the email, password and
 * stored device id are non-empty and that the device is connected, then signInManual starts a
 * Loginservice task. That task shows a blocking progress dialog, posts the three values as a form
 * to ShareData.Login_Url on a background thread, and parses the JSON reply on the UI thread. A
 * successful reply copies the user's profile into the maishawheelsandwings preferences, and the
 * flag and action extras this activity received decide which screen opens next.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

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

public class Loginn extends AppCompatActivity {
    EditText edtemail,edtpassword;
    Button login;
    TextView forgot;
    Context context;
    SharedPreferences sharedPreferences;
    VideoView videoview;

    /**
     * flag and action are overwritten in onCreate with the launching intent's extras, which
     * getStringExtra returns as null when absent. They are forwarded to ForgetPAssword and later
     * pick the destination after a successful login.
     */
    String  flag = "",action="null";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.login);
        edtemail=(EditText) findViewById(R.id.email);
        edtpassword=(EditText) findViewById(R.id.password);
        login=(Button) findViewById(R.id.login);
        forgot=(TextView)findViewById(R.id.forgot);
        flag=getIntent().getStringExtra("flag");
        action=getIntent().getStringExtra("action");

        videoview =(VideoView)findViewById(R.id.videoView);

        // Builds an android.resource URI from the package name and the raw resource id of walvideo
        // so the VideoView can play the clip bundled with the app.
        String vid = "android.resource://com.prilelix.wheelsnwing.wheelsglobal/" + R.raw.walvideo;
        Uri uri = Uri.parse(vid);
        videoview.setVideoURI(uri);

        videoview.start();
        // Looping can only be set on the MediaPlayer once it is prepared, so it is done in this
        // callback rather than next to start().
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
            public void onPrepared(MediaPlayer mp){
                mp.setLooping(true);
            }
        });
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ForgetPAssword.class);
                intent.putExtra("flag",flag);
                intent.putExtra("action",action);
                startActivity(intent);
            }
        });
        // Mode 0 is MODE_PRIVATE. The same file supplies device_id below and receives the profile
        // fields in Loginservice.onPostExecute.
        sharedPreferences=getSharedPreferences("maishawheelsandwings",0);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email_SignIn=edtemail.getText().toString();
                final String password_SignIn=edtpassword.getText().toString();

                // The device id is not generated here; it must already be stored under device_id,
                // and an empty value falls through to the else branch further down, blocking
                // login.
                final String deviceId=sharedPreferences.getString("device_id","");

                // The checks run in order: email, then password, then device id, then
                // connectivity, and only the first failing one shows a message. Each text check is
                // just non-emptiness, so input made only of spaces passes.
                if(!email_SignIn.equals("")) {
                    if(!password_SignIn.equals("")){
                        if (!deviceId.equals("")) {
                            if (ConnectivityReceiver.isConnected()) {
                                signInManual(email_SignIn, password_SignIn, deviceId);
                            } else {
                                // With no connection this dialog cannot be cancelled by back or
                                // outside taps. Its retry button only dismisses it, so the user
                                // must press login again to actually retry.
                                final Dialog connectioninfo = new Dialog(context);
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
                        } else {
                            Toast.makeText(context, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        Toast.makeText(context,"Check your password",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(context,"Check your mail Id",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Passes this activity in and returns at once; the result arrives later in
     * Loginservice.onPostExecute on the UI thread.
     */
    private void signInManual(String email_signIn, String password_signIn,
                              String unique_id) {
        new Loginservice(context,email_signIn,password_signIn,unique_id,this)
                .execute();
    }



    /**
     * Returns true only the first time it is called against this activity's private preferences.
     * When RanBefore is still false it stores true with a synchronous commit and returns true;
     * every later call returns false.
     */
    private boolean isFirstTime() {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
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
     * Inner non-static task, so onPostExecute uses the enclosing activity's sharedPreferences,
     * flag, action, startActivity and finish directly. Its Boolean result only reports whether the
     * HTTP exchange produced a body; the server's verdict is judged afterwards from the JSON.
     */
    private class Loginservice extends AsyncTask<Void, Void, Boolean> {
        String responseBody;
        Context context;
        String email_signIn;
        String password_signIn;
        String unique_id;
        Loginn loginn;
        /**
         * Built in the constructor, which runs on the UI thread via signInManual, then shown in
         * onPreExecute and dismissed at the start of onPostExecute on both the success and the
         * failure path.
         */
        final Dialog dialogGetCodeViaCall;



        public Loginservice(Context context,String email_singIn,String password_signIn,String deviceId,Loginn loginn) {
            this.context = context;
            this.email_signIn=email_singIn;
            this.password_signIn=password_signIn;
            this.unique_id=deviceId;
            this.loginn=loginn;
            dialogGetCodeViaCall = new Dialog(context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // requestWindowFeature has to come before setContentView or Android throws. The dialog
            // is widened to the full width and made non-cancelable so it stays up for the whole
            // request.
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
            // The three values are URL-encoded as form fields email, password and device_id in the
            // POST body.
            List<NameValuePair> LoginList = new ArrayList<>();
            LoginList.add(new BasicNameValuePair("email", email_signIn));
            LoginList.add(new BasicNameValuePair("password", password_signIn));
            LoginList.add(new BasicNameValuePair("device_id", unique_id));



            HttpParams p = new BasicHttpParams();
            HttpClient httpclient = new DefaultHttpClient(p);
            String url = ShareData.Login_Url;
            HttpPost httppost = new HttpPost(url);
            try {
                // If encoding fails, the exception is only printed and the request goes out
                // without a body.
                httppost.setEntity(new UrlEncodedFormEntity(LoginList));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // BasicResponseHandler returns the body as a string for 2xx statuses and throws
            // HttpResponseException, a subclass of IOException, for others. Server error statuses
            // therefore also end in the catch below and return false.
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            try {
                responseBody = httpclient.execute(httppost, responseHandler);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // A new client is created for each attempt, and its connection manager is shut
                // down whether the request succeeded or threw.
                httpclient.getConnectionManager().shutdown();
            }
            // the response carries the user's password, so it is not logged
            System.out.println("check registered ContectList");

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            dialogGetCodeViaCall.dismiss();
            if (aBoolean) {
                String responseString=null;
                try {
                    // The expected reply is an object whose response string is exactly "True" on
                    // success, with the profile in the first element of the result array. A body
                    // that is not JSON, or any missing key, throws JSONException, which is caught
                    // below and shown as a generic failure.
                    JSONObject jsonObject=new JSONObject(responseBody);
                    String res=jsonObject.getString("response");
                    if(res.equals("True")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        JSONObject jsonObject_data = jsonArray.getJSONObject(0);
                        final String c_id = jsonObject_data.getString("cid");
                        final String firstName = jsonObject_data.getString("f_name");
                        final String lastName = jsonObject_data.getString("l_name");

                        final String emailid = jsonObject_data.getString("email_id");
                        final String emailidverified = jsonObject_data.getString("email_verified");

                        final String mobileNumber = jsonObject_data.getString("mobile");
                        final String mobileNumbercode = jsonObject_data.getString("country_code");
                        String mobileNumber_Verify = jsonObject_data.getString("mobile_verified");

                        final String password = jsonObject_data.getString("pswd");

                        final String address = jsonObject_data.getString("address");
                        final String address2 = jsonObject_data.getString("address_2");

                        final String city = jsonObject_data.getString("city");
                        final String state = jsonObject_data.getString("state");
                        final String country = jsonObject_data.getString("country");
                        final String pincode = jsonObject_data.getString("pincode");
                        final String dob = jsonObject_data.getString("dob");
                        final String gender = jsonObject_data.getString("gender");
                        final String title = jsonObject_data.getString("title");
                         final String image=jsonObject_data.getString("image");

                        // The server's yes/no flags are compared case-insensitively and stored as
                        // text. For example, "YES" becomes "verify", while "No" or any other value
                        // becomes the not-verified text.
                        if (mobileNumber_Verify.equalsIgnoreCase("Yes")) {
                            mobileNumber_Verify = "verify";
                        } else {
                            mobileNumber_Verify = "Not Verify";
                        }
                        String emailidv = "";
                        if (emailidverified.equalsIgnoreCase("Yes")) {
                            emailidv = "verify";
                        } else {
                            emailidv = "Not verify";
                        }

                        // Each field gets its own edit() and synchronous commit(), so every line
                        // waits for the disk write before the next.
                        sharedPreferences.edit().putString("loginemailkey",emailid).commit();
                        sharedPreferences.edit().putString("customerkey",c_id).commit();
                        sharedPreferences.edit().putString("emailid_verify_key", emailidv).commit();
                        sharedPreferences.edit().putString("first_name_key",firstName).commit();
                        sharedPreferences.edit().putString("last_name_key", lastName).commit();
                        sharedPreferences.edit().putString("mobile_number_key",mobileNumber).commit();
                        sharedPreferences.edit().putString("mobile_number_code",mobileNumbercode).commit();
                        sharedPreferences.edit().putString("mobile_number_verify_key",mobileNumber_Verify).commit();

                        sharedPreferences.edit().putString("address1", address).commit();
                        sharedPreferences.edit().putString("address2", address2).commit();

                        sharedPreferences.edit().putString("city", city).commit();
                        sharedPreferences.edit().putString("state", state).commit();
                        sharedPreferences.edit().putString("country",country).commit();
                        sharedPreferences.edit().putString("pincode",pincode).commit();

                        sharedPreferences.edit().putString("title_key", title).commit();
                        sharedPreferences.edit().putString("dob_key", dob).commit();
                        sharedPreferences.edit().putString("password_key", password).commit();
                        sharedPreferences.edit().putString("gender_key",gender).commit();
                        sharedPreferences.edit().putString("profile",image).commit();

                        // If flag is "rental", Chauffur_Car opens. Otherwise a stored flagkey of
                        // "true" opens Fillter_Car. Otherwise an action that is empty or the
                        // literal text "null" sets mainflagkey to wheel and opens
                        // Main_Activitywheels, and any other action opens Main_Activitywheels with
                        // action "Home Fragment". Every branch calls finish(), so the login screen
                        // leaves the back stack.
                        if (!flag.equals("rental")) {
                            if (sharedPreferences.getString("flagkey", "").equals("true")) {
                                Intent intent = new Intent(context, Fillter_Car.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                if(action.equalsIgnoreCase("null") || action.equalsIgnoreCase("")) {
                                    sharedPreferences.edit().putString("mainflagkey", "wheel").commit();
                                    Intent intent = new Intent(context, Main_Activitywheels.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    Intent intent = new Intent(context, Main_Activitywheels.class);
                                    intent.putExtra("action","Home Fragment");
                                    startActivity(intent);
                                    finish();
                                }

                            }
                        } else {
                            Intent intent = new Intent(context, Chauffur_Car.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }

                    }else if(res.equalsIgnoreCase("not verified")) {
                        Toast.makeText(context, "Please verify your Email Id", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(context, "Check your Email Id/Mobile Number or Password", Toast.LENGTH_SHORT).show();
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                    Toast.makeText(context, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                }System.out.print(responseString);
            } else {
                // Reached when doInBackground returned false, meaning no response body was
                // obtained.
                Toast.makeText(context, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }

        }

    }


    /**
     * Calls start() on every resume, including the first one, which follows directly after the
     * start() in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoview.start();
    }
}
