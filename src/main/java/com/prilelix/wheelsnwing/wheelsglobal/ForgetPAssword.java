/*
 * Lets a user recover login details by posting the typed email or mobile number to a
 * forgot-password endpoint. It also offers Facebook and Google sign-in, and both providers feed
 * one backend social-login call. onClick routes each button: the recovery button goes to
 * forgetservice and the social buttons start their SDK flows, each behind a connectivity check
 * that otherwise shows a no-connection dialog. Provider results come back through onActivityResult
 * and meet in signIn_Google. Every request goes through one lazily built Volley queue that
 * onDestroy stops, and the "flag" and "action" extras from the launching intent decide where a
 * successful flow goes next.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the recovery, Facebook and Google buttons, and as the
 * connection-failure listener that enableAutoManage requires for the Google client.
 */
public class ForgetPAssword extends AppCompatActivity implements View.OnClickListener
       ,GoogleApiClient.OnConnectionFailedListener {
    EditText forgetemail;
    Button forgetbtn;

    CallbackManager callbackManager;
    TextView facbookLogin, googleLogin;
    SharedPreferences sharedPreferences;
    /**
     * onCreate replaces this default with the launching intent's "flag" extra. The social-login
     * success path compares it with "rental", and the recovery flows forward it to Loginn.
     */
    String flag = "";
    /**
     * onCreate replaces this text default with the intent's "action" extra, which is then passed
     * on unchanged to Loginn after a recovery.
     */
    String action = "null";


    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart and route it to
     * handleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;

    Context context;

    /**
     * Built on first use by getRequestQueue and shared by every request in this activity;
     * onDestroy stops it and sets it back to null.
     */
    private RequestQueue mRequestQueue;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialized before CallbackManager and LoginManager are used further down in
        // this method.
        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.forget_password_layout);
        context = this;
        // Private preferences file (mode 0 is MODE_PRIVATE) where a successful social login stores
        // the user's profile fields.
        sharedPreferences = getSharedPreferences("maishawheelsandwings", 0);

        flag = getIntent().getStringExtra("flag");
        forgetbtn = (Button) findViewById(R.id.forgetbtn);
        forgetemail = (EditText) findViewById(R.id.forgetemail);


        //signup with facebook and google
        facbookLogin = (TextView) findViewById(R.id.login_facebook);
        googleLogin = (TextView) findViewById(R.id.login_google);

        flag = getIntent().getStringExtra("flag");
        action = getIntent().getStringExtra("action");


        facbookLogin.setOnClickListener(this);
        googleLogin.setOnClickListener(this);

        forgetbtn.setOnClickListener(this);

//-------------Facebook----------------------------------------------------//
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {

                        loginResult.getAccessToken();
                        Profile.getCurrentProfile();
                        // After a Facebook login, the token is used to ask the Graph API for the
                        // user's own profile. Only "name" and "email" are read, and they go to
                        // signIn_Google so that both providers share one backend path.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        Log.v("LoginActivity Response ", response.toString());
                                        try {
                                            String Name = object.getString("name");
                                            String FEmail = object.getString("email");
                                            signIn_Google(Name, FEmail);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(context, "Login Error", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                        Bundle parameters = new Bundle();
                        // The fields list decides what the profile reply contains; if "email" is
                        // missing, getString("email") above throws and the "Login Error" toast is
                        // shown.
                        parameters.putString("fields", "id,name,email,gender, birthday");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }
                    @Override
                    public void onCancel() {
                        // A cancelled Facebook login only logs; the user stays on this screen.
                        System.out.println("login staus: onCancel" );
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Toast.makeText(context,"Login Error",Toast.LENGTH_SHORT).show();
                    }
                });
//-----------------------------------------------------------------------------------//


        //--------------------------Google Method------------------------------------------------//
// Configure sign-in to request the user's ID, email address, and basic profile. ID and
// basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
// Build a GoogleApiClient with access to the Google Sign-In API

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

//----------------------------------------------------------------------------------//
    }

    //===================facebook and Gmail Same value use=======================================================//
    private void signIn_Google(final String displayName, final String email) {

        // Splits the display name on single spaces. "First Middle Last" gives first "First" and
        // last "Middle", and later words are dropped. A one-word name leaves last as the empty
        // string, which is still posted as lname.
        String[] elements = displayName.split(" ");
        String first = "", last = "";
        if (elements.length > 1) {
            first = elements[0];
            last = elements[1];
        } else {
            first = elements[0];
        }
        // Final copies are needed because the anonymous getParams override below captures them.
        final String finalFirst = first;
        final String finalLast = last;


        // The progress indicator shown here is dismissed in both the success and the error
        // listener.
        ShareData.progressShow(context);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.Social_Login, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ShareData.progressDismish();
                final JSONObject jsonObject;
                try {
                    // Every profile field is read from the first element of "result" before the
                    // status is checked, so a reply that lacks any of them throws JSONException
                    // and is only logged.
                    jsonObject = new JSONObject(response);

                    String res = jsonObject.getString("response");
                    JSONObject jsonObject_data = jsonObject.getJSONArray("result").getJSONObject(0);
                    String firstName = jsonObject_data.getString("f_name");
                    String lastName = jsonObject_data.getString("l_name");
                    String mobileNumber = jsonObject_data.getString("mobile");
                    String mobileNumber_Verify = jsonObject_data.getString("mobile_verified");
                    String password = jsonObject_data.getString("pswd");
                    String address = jsonObject_data.getString("address");
                    String dob = jsonObject_data.getString("dob");

                    // Either of these two statuses counts as a successful login; any other value
                    // leaves nothing stored and shows the credentials toast.
                    if (res.equals("Already Exist") || res.equals("True")) {


                        // The server's verified flag is turned into one of two stored strings:
                        // "Yes" in any case becomes "verify", and anything else becomes "Not
                        // Verify".
                        if (mobileNumber_Verify.equalsIgnoreCase("Yes")) {
                            mobileNumber_Verify = "verify";
                        } else {
                            mobileNumber_Verify = "Not Verify";
                        }
                        // Each profile field is saved under its own key, and each put is committed
                        // on its own, synchronously.
                        sharedPreferences.edit().putString("loginemailkey", email).commit();
                        sharedPreferences.edit().putString("first_name_key", firstName).commit();
                        sharedPreferences.edit().putString("last_name_key", lastName).commit();
                        sharedPreferences.edit().putString("mobile_number_key", mobileNumber).commit();
                        sharedPreferences.edit().putString("mobile_number_verify_key", mobileNumber_Verify).commit();
                        sharedPreferences.edit().putString("customerkey", jsonObject_data.getString("cid")).commit();
                        sharedPreferences.edit().putString("address1", address).commit();
                        sharedPreferences.edit().putString("dob_key", dob).commit();
                        sharedPreferences.edit().putString("password_key", password).commit();

                        // Unless the launch flag is "rental", a successful login opens
                        // Main_Activitywheels. For "rental" the activity only finishes, which
                        // returns to the previous screen in the task.
                        if (!flag.equals("rental")) {
                            Intent intent = new Intent(context, Main_Activitywheels.class);

                            startActivity(intent);
                        } else {

                            finish();
                        }

                    } else {
                        Toast.makeText(context, "Check your Email Id or password", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only removes the progress indicator; no message is shown.
                ShareData.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Form fields posted to the social-login endpoint: the split name parts and the
                // provider's email.
                Map<String, String> params = new HashMap<>();
                params.put("fname", finalFirst);
                params.put("lname", finalLast);
                params.put("email_id", email);
                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();
        // Caching is turned off so that each login call reaches the server.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    //--------------On Activity Result-------------------------//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Facebook's login result arrives here, so every result is handed to the callback manager.
        // Only RC_SIGN_IN is then treated as a Google result.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }

    }

    //=== after login get detail
    private void handleSignInResult(GoogleSignInResult result) {

        // Any unsuccessful Google result, including a cancelled picker, ends with a generic toast
        // and nothing posted.
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();


            // The Google display name and email take the same signIn_Google path as the Facebook
            // profile.
            String name = acct.getDisplayName();

            String email = acct.getEmail();
            signIn_Google(name, email);
        } else {

            Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetbtn:
                // The field takes either an email or a mobile number; the reply's "type" field
                // later tells which one the server matched.
                final String email = forgetemail.getText().toString();
                // Only an exactly empty field is rejected here; any other text, including spaces,
                // is sent as typed.
                if (!email.equals("")) {
                    if (ConnectivityReceiver.isConnected()) {
                        forgetservice(email);
                    } else {
                        // The no-connection dialog is full width and cannot be cancelled. Its
                        // retry button only closes it, so the user has to tap the recovery button
                        // again to resend.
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
                    Toast.makeText(context, "Enter Email Id", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_facebook:
                if (ConnectivityReceiver.isConnected()) {
                    // Asks for the public_profile and email permissions, because the Graph request
                    // in onCreate reads the email. The result returns through onActivityResult.
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                } else {
                    // Same no-connection dialog as for the recovery button.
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

                break;

            case R.id.login_google:
                if (ConnectivityReceiver.isConnected()) {
                    // Starts Google's account picker; its result returns under RC_SIGN_IN.
                    signIn();
                } else {
                    // Same no-connection dialog as for the recovery button.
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

                break;

            default:
                break;
        }
    }

    /**
     * Posts the typed text as email_id and branches on the reply's "type". With "email", the
     * screen always moves on to Loginn. With a verified "mobile", an OTP dialog opens whose submit
     * button posts to validatenumber. "Not Exist" and unverified-mobile replies only show a toast.
     */
    private void forgetservice(final String email) {
        ShareData.progressShow(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.FORGOT_Password, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // All three keys are read before any branch runs, so a reply missing one of
                    // them throws and is only logged, with no toast.
                    String res = jsonObject.getString("response");
                    String value = jsonObject.getString("verified");
                    String type = jsonObject.getString("type");
                    //for Email id
                    if (type.equalsIgnoreCase("email")) {

                        // Both outcomes open Loginn with flag and action forwarded and then finish
                        // this screen; they differ only in the toast.
                        if (res.equals("True") && value.equalsIgnoreCase("yes")) {
                            Toast.makeText(context, "Your Login credential has been sent to your EmailId", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, Loginn.class);
                            intent.putExtra("flag", flag);
                            intent.putExtra("action", action);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(context, "This Email Id is not verified,We have sent a verification Email.Please check and verify ", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(context, Loginn.class);
                            intent.putExtra("flag", flag);
                            intent.putExtra("action", action);
                            startActivity(intent);

                            finish();
                        }
                    }
/**
 *
 * Otp show for mobile number
 *
 */
                    if (type.equalsIgnoreCase("mobile")) {
                           // A verified mobile number opens the OTP dialog; an unverified one
                           // falls through to the toast chain below.
                           if (res.equals("True") && value.equalsIgnoreCase("yes")) {
                            Toast.makeText(context, "Please enter Wheels and wings four digit OTP ", Toast.LENGTH_SHORT).show();
                            // Built on ForgetPAssword.this because the code runs inside an
                            // anonymous listener. The dialog cannot be cancelled, so only its
                            // cancel or submit button moves the user on.
                            final Dialog OTP_Popup = new Dialog(ForgetPAssword.this);
                            OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            OTP_Popup.setContentView(R.layout.otp_popup);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            Window window = OTP_Popup.getWindow();
                            lp.copyFrom(window.getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                            OTP_Popup.show();
                            OTP_Popup.setCancelable(false);
                            final EditText otpEditText = (EditText) OTP_Popup.findViewById(R.id.otp);
                            OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    OTP_Popup.dismiss();
                                }
                            });
                            OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only an empty code is rejected; the four-digit length given
                                    // in the prompt is not checked.
                                    final String otp_value = otpEditText.getText().toString();
                                    if (!otp_value.equals("")) {
                                        ShareData.progressShow(ForgetPAssword.this);

                                        // This nested request reuses the shared queue and the same
                                        // progress indicator as the outer request.
                                        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.validatenumber, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                ShareData.progressDismish();
                                                try {
                                                    JSONObject jsonObject_number = new JSONObject(response);
                                                    String res = jsonObject_number.getString("response");
                                                    // "true" closes the dialog and moves on to Loginn.
                                                    // "false" keeps the dialog open so the user can try
                                                    // again. Any other value leaves the dialog open with
                                                    // no message.
                                                    if (res.equalsIgnoreCase("true")) {
                                                        Toast.makeText(context, "Your Login credential has been sent to your Mobile Number", Toast.LENGTH_SHORT).show();
                                                        OTP_Popup.dismiss();
                                                        Intent intent = new Intent(context, Loginn.class);
                                                        intent.putExtra("flag", flag);
                                                        intent.putExtra("action", action);
                                                        startActivity(intent);
                                                        finish();
                                                    } else if (res.equalsIgnoreCase("false")) {
                                                        Toast.makeText(context, "Wrong otp", Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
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
                                                // The text typed in the recovery field, already
                                                // posted as email_id, is sent here as the number
                                                // being checked.
                                                params.put("number", email);
                                                params.put("code", otp_value);
                                                return params;

                                            }
                                        };

                                        RequestQueue requestQueue = getRequestQueue();
                                        stringRequest.setShouldCache(false);
                                        requestQueue.add(stringRequest);


                                    } else {
                                        Toast.makeText(ForgetPAssword.this, "Enter wheels and wing four digit OTP", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });


                        }
                    }
                    // These checks run after the type branches. For a "mobile" reply, the last
                    // condition is the exact negation of the OTP condition, so the reply produces
                    // either the OTP dialog or this toast, never both.
                    if (type.equalsIgnoreCase("Not Exist")) {
                        Toast.makeText(context, "You have not been registered with us yet", Toast.LENGTH_SHORT).show();
                    } else if (res.equalsIgnoreCase("Not Exist") && value.equalsIgnoreCase("Not Exist")) {
                        Toast.makeText(context, "Your Email/Mobile is not exist,Please SignUp", Toast.LENGTH_SHORT).show();
                    } else if (type.equalsIgnoreCase("mobile") && !(res.equals("True") && value.equalsIgnoreCase("yes"))) {
                        Toast.makeText(context, R.string.forgot_mobile_not_verified, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the progress indicator is removed and a generic toast is
                // shown.
                ShareData.progressDismish();
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The recovery endpoint gets a single field, whether the user typed an email or a
                // mobile number.
                params.put("email_id", email);

                return params;

            }

        };

        RequestQueue requestQueue = getRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    public static Registarion getIntence() {

        return Registarion.instence;

    }

    private boolean emailValidator(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9+-]+(\\.[_A-Za-z0-9+-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Opens the Google sign-in activity; its result comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    private RequestQueue getRequestQueue() {
        // Built on the application context rather than the activity, and only once, so all
        // requests share one queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers. Clearing the field makes any later
        // getRequestQueue call build a fresh queue.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
