/*
 * Signup screen: it plays a looping background video from a raw resource, checks the name, email
 * and password fields, and posts them as a form to ShareData.SignUp_Url on an AsyncTask. While the
 * request runs, a progress dialog that cannot be cancelled covers the screen; onPostExecute closes
 * it and reads the "response" field of the JSON reply. "True" and "Not Verified" move on to
 * Emailverify with the email, while "Verified" shows a dialog whose button opens Loginn. The
 * "flag" and "action" extras this activity was started with are forwarded to either screen.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;
import android.widget.VideoView;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends AppCompatActivity {

    EditText userName_First_SignUp, userName_Last_SignUp, password_SignUp, emailID_SignUp;
    Button signup;
    Context context;
    /**
     * Both are replaced in onCreate by the launching intent's extras, which are null when an extra
     * was not supplied. They are only passed on to the next screen.
     */
    String flag = "";
    String action = "null";
    VideoView videoview;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signupage);
        context = this;
        userName_First_SignUp = (EditText) findViewById(R.id.fname);
        userName_Last_SignUp = (EditText) findViewById(R.id.lname);
        emailID_SignUp = (EditText) findViewById(R.id.emailid);
        password_SignUp = (EditText) findViewById(R.id.password);
        signup = (Button) findViewById(R.id.signup);
        videoview = (VideoView) findViewById(R.id.videoView) ;
        // Builds an android.resource URI from the package name and the raw resource id, so a
        // change of application id must be matched here.
        String vid = "android.resource://"+"com.prilelix.wheelsnwing.wheelsglobal/"+R.raw.wheelsnwing_video;
        Uri uri = Uri.parse(vid);
        videoview.setVideoURI(uri);
        videoview.start();

        // Looping can only be set on the MediaPlayer, which exists once the video is prepared.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });


        flag = getIntent().getStringExtra("flag");
        action = getIntent().getStringExtra("action");

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String userNameF = userName_First_SignUp.getText().toString();
                String userNameL= userName_Last_SignUp.getText().toString();

                String email = emailID_SignUp.getText().toString();
                String password = password_SignUp.getText().toString();

                // The checks run in the order name, email, password, and only the first failing
                // check shows a toast. A name made only of spaces passes, because the test is for
                // an exactly empty string.
                if (!userNameF.equals("") && (!userNameL.equals(""))){

                    if (emailValidator(email)) {

                        if (!password.equals("")) {

                            // Passing Register.this lets the task start activities and build
                            // dialogs on this activity. A new task is made on each tap because an
                            // AsyncTask can be executed only once.
                            new signUp(context, userNameF,userNameL, email, password,Register.this).execute();


                        } else {

                            Toast.makeText(context, "Check your password", Toast.LENGTH_SHORT).show();

                        }

                    } else {

                        Toast.makeText(context, "Check your mail Id", Toast.LENGTH_SHORT).show();

                    }

                }else{
                    Toast.makeText(context, "Enter First && Last Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    private boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;

        final String EMAIL_PATTERN = "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";

        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }

    @Override
    protected void onResume() {
        // Starts the video again each time the activity comes back to the front, so the background
        // keeps playing after returning from another screen.
        super.onResume();
        videoview.start();
    }

    /**
     * Runs the signup request. onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker thread, with responseBody carrying the reply between them.
     */
    private class signUp extends AsyncTask<Void, Void, Boolean> {

        final Dialog dialogGetCodeViaCall;
        Context context;
        String userNameF, userNameL,email, password;
        String responseBody;

        Register register;

        public signUp(Context context, String userNameF,String userNameL ,String email, String password, Register register) {

            this.context = context;

            this.userNameF= userNameF;
            this.userNameL= userNameL;
            this.email = email;
            this.password = password;
            this.register = register;

            // The dialog is created once in the constructor, so onPreExecute shows the same dialog
            // that onPostExecute later dismisses.
            this.dialogGetCodeViaCall = new Dialog(context);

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
            // A transparent background leaves only the progress layout visible.
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // Back presses and outside taps cannot close it; only onPostExecute dismisses it.
            dialogGetCodeViaCall.setCancelable(false);

        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            // The endpoint receives the form fields fname, lname, email_id and password, with the
            // password as plain form data in the POST body.
            List<NameValuePair> LoginList = new ArrayList<>();

            LoginList.add(new BasicNameValuePair("fname", userNameF));
            LoginList.add(new BasicNameValuePair("lname", userNameL));
            LoginList.add(new BasicNameValuePair("email_id", email));
            LoginList.add(new BasicNameValuePair("password", password));


            HttpParams params = new BasicHttpParams();
            HttpClient httpclient = new DefaultHttpClient(params);
            String url = ShareData.SignUp_Url;
            HttpPost httppost = new HttpPost(url);
            try {
                httppost.setEntity(new UrlEncodedFormEntity(LoginList));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Response handler
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            // Execute Post method
            try {
                // BasicResponseHandler returns the body as a string. For a status of 300 or above
                // it throws HttpResponseException, which is an IOException, so server errors also
                // take the false path.
                responseBody = httpclient.execute(httppost, responseHandler);
            } catch (IOException e) {
                e.printStackTrace();
                // On false, onPostExecute closes the dialog and shows "Connection Problem".
                return false;
            }

            System.out.println("check registeredContectList" + responseBody);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            dialogGetCodeViaCall.dismiss();

            // responseBody is only read after doInBackground returned true, which is the only path
            // that sets it.
            if (aBoolean) {

                String responseString = null;

                try {

                    JSONObject jsonObject = new JSONObject(responseBody);
                    // A reply without a "response" key throws JSONException, which is logged and
                    // shows "Connection Problem".
                    String res = jsonObject.getString("response");

                    // Matching is exact and case-sensitive. "True" and "Not Verified" both lead to
                    // email verification, "Verified" shows the dialog leading to login, and any
                    // other value shows Connection Problem.
                    if (res.equals("True")) {
                        Toast.makeText(context, "Verify your email Id", Toast.LENGTH_SHORT).show();
                        Intent emailverify = new Intent(context, Emailverify.class);
                        emailverify.putExtra("emailid", email);
                        emailverify.putExtra("flag", flag);
                        emailverify.putExtra("action",action);
                        startActivity(emailverify);
                        finish();
                    } else if (res.equals("Verified")) {

                        // The dialog is built on Register.this rather than the task's context. Its
                        // button is the only way forward, since the dialog cannot be cancelled.
                        final Dialog number = new Dialog(Register.this);

                        number.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        number.setContentView(R.layout.dialoglogoutlogin);

                        Button dismiss_button = (Button) number.findViewById(R.id.retry);

                        Window window = number.getWindow();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(window.getAttributes());
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setAttributes(lp);

                        number.setCancelable(false);
                        number.show();
                        number.setCancelable(false);

                        dismiss_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Finishing after starting Loginn removes this signup screen from
                                // the back stack.
                                Intent loginn = new Intent(context, Loginn.class);
                                loginn.putExtra("flag", flag);
                                loginn.putExtra("action",action);
                                startActivity(loginn);
                                finish();
                            }
                        });

                    } else if (res.equals("Not Verified")) {
                        Toast.makeText(context, "Verify your email Id", Toast.LENGTH_SHORT).show();
                        Intent emailverify = new Intent(context, Emailverify.class);
                        emailverify.putExtra("emailid", email);
                        emailverify.putExtra("flag", flag);
                        emailverify.putExtra("action",action);
                        startActivity(emailverify);
                        finish();
                    } else {
                        Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
                }

                System.out.print(responseString);

            } else {
                Toast.makeText(context, "Connection Problem", Toast.LENGTH_SHORT).show();
            }

        }

    }
}
