/*
 * Collects a customer's details for a card application and posts them to
 * ShareData.apply_wheelercard through a Volley queue. It pre-fills the form from values kept in
 * SharedPreferences and locks any field that already has a stored value. When the connectivity
 * check passes at creation, two GET requests load the country names and the numeric dial codes
 * behind the two spinners. A number counts as verified only after the OTP flow stores "verify"
 * under mobile_number_verify_key, and applycard requires that flag, the subscribe tick and every
 * text field. Any parsed apply response rewrites the stored profile, and all requests share one
 * lazily created queue that onDestroy stops.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.CountrylistAdapter;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state is split three ways: the view fields, a few string flags changed by listeners, and
 * SharedPreferences. The preferences hold identity and verification status across restarts and
 * across visits to this screen.
 */
public class Wheelercardapply extends AppCompatActivity {

    /**
     * Set to this activity at the start of onCreate and used for the adapters, dialogs, toasts and
     * the request queue.
     */
    Context context;
    /**
     * Assigned in onCreate after checkconnection; every read happens later, in listeners, onResume
     * or applycard, so it is set by then.
     */
    SharedPreferences sharedPreferences;
    /**
     * edcountry is filled only when onResume finds a stored country; otherwise it stays empty and
     * applycard falls back to the country spinner.
     */
    EditText edfname,edlname,edage,edemail,ednumber,edaddress,edcity,edpincode,edstate,edcountry;
    /**
     * Tapping it starts the OTP flow; onResume and the OTP success handler hide it once the number
     * counts as verified.
     */
    TextView otpverify;
    ImageView iv;
    Spinner spinnercountry,spinnercountrycode;
    /**
     * Shown by onResume when a stored number exists, and by the OTP success handler.
     */
    ImageView imagetick;

    /**
     * lv is the tappable subscribe row. onResume shows exactly one of layoutcountryedit and
     * layoutcountryspinner.
     */
    LinearLayout verifymobilenumber,layoutcountryedit,layoutcountryspinner,lv;
    CountrycodeAdapter countrycodeadapter;
    CountrylistAdapter countrylistadapter;
    Button wheelerapply;
    /**
     * confirm is kept in step with the tick, but applycard gates only on subscribe.
     */
    Boolean confirm = false;
    /**
     * subscribe is posted as the subscribe parameter, and applycard refuses to submit while it is
     * "no". cid is re-read from customerkey in onResume and applycard, so each request carries the
     * id stored at that moment.
     */
    String subscribe = "no",cid;
    /**
     * The flag is inverted: "true" means the box is currently empty and the next tap will tick it.
     */
    String ischeck = "true";
    /**
     * Filled by countryfetch and indexed by position in the country spinner listener; entries are
     * appended and the list is never cleared.
     */
    List<String> countrylist = new ArrayList<>();
    /**
     * mobile_value is the number typed when the verify link was tapped. code is the last dial code
     * chosen in the spinner and stays null until that listener runs. strcountry is the spinner's
     * country, and country is worked out in applycard.
     */
    String mobile_value,code,strcountry,country;
    /**
     * Created on first use by getCardRequestQueue and shared by every request this screen sends.
     */
    private RequestQueue cardRequestQueue;

    /**
     * Binds the views, attaches the spinner adapters and wires the subscribe toggle, the submit
     * button and the verify link. Pre-filling from preferences is left to onResume, which runs
     * right after this method.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wheelercardapply);
        // context must be set before checkconnection, because the requests it may queue go through
        // getCardRequestQueue, which builds the queue from context.
        context=this;

        // Volley delivers responses on the main thread, and that thread is still running onCreate
        // here. So the adapters assigned below exist before any response calls
        // notifyDataSetChanged.
        checkconnection();

        // Every profile key read or written on this screen lives in this private preferences file.
        sharedPreferences=getSharedPreferences("maishawheelsandwings",MODE_PRIVATE);

        lv=findViewById(R.id.lv);
        iv=findViewById(R.id.iv);
        imagetick=findViewById(R.id.edmobileimae);
        edfname=findViewById(R.id.ed_first_name);
        edlname=findViewById(R.id.ed_last_name);
        edage=findViewById(R.id.ed_age);

        otpverify=findViewById(R.id.ed_mobile_verify);
        edemail=findViewById(R.id.ed_email);
        edemail=findViewById(R.id.ed_email);
        edaddress=findViewById(R.id.ed_address);
        edcity=findViewById(R.id.ed_city);
        edstate=findViewById(R.id.edstate);
        edpincode=findViewById(R.id.ed_pincode);
        ednumber=findViewById(R.id.ed_mobile_number);

        edcountry=findViewById(R.id.ed_country);
        verifymobilenumber = findViewById(R.id.verify_mobileNumber);
        spinnercountry=findViewById(R.id.spincountrylist);
        layoutcountryedit=findViewById(R.id.countrylayoutedit);
        layoutcountryspinner=findViewById(R.id.spineercountrylayout);
        spinnercountrycode=findViewById(R.id.spincountrycode);
        wheelerapply=findViewById(R.id.applycard);

        //country code spinner
        countrycodeadapter=new CountrycodeAdapter(context,ShareData.countrycodelist);
        spinnercountrycode.setAdapter(countrycodeadapter);
        // Position i indexes ShareData.countrycodelist directly, so that list must stay in the
        // same order the adapter displays.
        spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This code is used by mobilecheck and the OTP dialog. applycard uses it only when
                // no dial code is stored yet.
                code=ShareData.countrycodelist.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //country list spinner
        countrylistadapter=new CountrylistAdapter(context,countrylist);
        spinnercountry.setAdapter(countrylistadapter);
        // The selection matters only when no country is stored, because applycard reads strcountry
        // only while edcountry is empty.
        spinnercountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strcountry=countrylist.get(i);
                Log.e("country",strcountry);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With no selection reported, the first country in the list is taken.
                strcountry=countrylist.get(0);
            }
        });

           // Each tap flips the tick image and all three flags together. From the initial state,
           // one tap gives ischeck "false", confirm true and subscribe "yes"; a second tap
           // restores "true", false and "no".
           lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ischeck.equalsIgnoreCase("true")) {
                    iv.setImageResource(R.drawable.checkbox_tick);
                    ischeck = "false";
                    confirm = true;
                    subscribe = "yes";
                } else {
                    iv.setImageResource(R.drawable.checkbox_background);
                    ischeck = "true";
                    confirm = false;
                    subscribe = "no";
                }
            }
        });

        wheelerapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the validation and the post happen inside applycard.
                applycard();
            }
        });

        otpverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is kept in the mobile_value field, which mobilecheck posts and
                // then passes to Otp_Popup.
                mobile_value=ednumber.getText().toString();
                // Only empty text or the literal "null" is refused here; any other text goes
                // straight to the server.
                if (!mobile_value.equals("") && !mobile_value.equalsIgnoreCase("null")){
                    mobilecheck();
                }
                else {
                    Toast.makeText(Wheelercardapply.this, "Enter Mobile Number", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Reads the form, checks it field by field in a fixed order and posts it only when every check
     * passes. The first failing check shows its own toast and nothing is sent. For example, with
     * both names filled but the email empty, the user sees "Enter Email" even if later fields are
     * also empty.
     */
    private void applycard() {
        final String firstName_value = edfname.getText().toString();
        final String lastName_value = edlname.getText().toString();
        final String email = edemail.getText().toString();
        // The stored email status decides the email_verified parameter below. After an earlier
        // apply response reported the email verified, it holds "verify".
        final String emailverify= sharedPreferences.getString("emailid_verify_key", "");
        // The mobile check relies only on this stored flag, which is written by a successful OTP
        // or by an earlier apply response, and not on the text in ednumber.
        String mobileNoverify = sharedPreferences.getString("mobile_number_verify_key", "");
        final String age = edage.getText().toString();
        // The number actually posted is this stored one, saved by the OTP success handler; the
        // typed ednumber text is only tested for being non-empty.
        final String mobileNo_value = sharedPreferences.getString("mobile_number_key", "");
        // When present, a stored dial code wins over the spinner's code in the country_code
        // parameter.
        final String mobilecode = sharedPreferences.getString("mobile_number_code", "");
        final String mobileno = ednumber.getText().toString();
        final String city = edcity.getText().toString();
        final String state = edstate.getText().toString();
        final String pincode = edpincode.getText().toString();
        final String address = edaddress.getText().toString();
        // country is a field rather than a final local because it can be reassigned below, and the
        // anonymous request must still read it in getParams.
        country = edcountry.getText().toString();
        // edcountry has text only when onResume showed a stored country; otherwise the spinner
        // choice is used. If the spinner never reported a selection, country stays null and the
        // check below shows "Enter Country".
        if ( country.equalsIgnoreCase("") || country.equalsIgnoreCase("null") )
        {
            country=strcountry;
        }

         // Re-read here so a customer id stored after onResume still goes into the request.
         cid=sharedPreferences.getString("customerkey","");

        // The nested checks run in this order: first name, last name, email, age, mobile text,
        // mobile verification, address, city, state, country, pincode, subscription.
        if (!firstName_value.equals("")){

            if (!lastName_value.equals("")){
                if (!email.equals("")){
                    if (!age.equals("")) {
                        if (!mobileno.equalsIgnoreCase("")){
                            // The comparison ignores case, so "Verify" passes, while the "Not
                            // Verify" written by the apply handler does not.
                            if (mobileNoverify.equalsIgnoreCase("verify")){
                                if (!address.equals("")){
                                    if (!city.equals("")){
                                        if (!state.equals("")){
                                            // This is the only check that also guards against
                                            // null, because country may come from strcountry,
                                            // which is null until the spinner reports a selection.
                                            if (country != null && !country.equals("")){
                                                if (!pincode.equals("")){
                                                    // A fully filled form is still held back until the
                                                    // subscribe box is ticked.
                                                    if (!subscribe.equalsIgnoreCase("no")){
                                                        // Each way the request can end (success, JSON
                                                        // failure or network error) calls
                                                        // ShareData.progressDismish to match this call.
                                                        ShareData.progressShow(context);
                                                        // The body is form parameters built in getParams,
                                                        // and the reply is parsed as one JSON object.
                                                        StringRequest stringRequest=new StringRequest(Request.Method.POST, ShareData.apply_wheelercard, new Response.Listener<String>() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                ShareData.progressDismish();
                                                                try {
                                                                    JSONObject jsonObject=new JSONObject(response);
                                                                    // JSON keys are case-sensitive: this endpoint
                                                                    // answers with "Response", while the mobile and OTP
                                                                    // endpoints use "response". If either key read here
                                                                    // is missing, getString throws and control jumps to
                                                                    // the catch.
                                                                    String res=jsonObject.getString("Response");
                                                                    String email_verify=jsonObject.getString("email_verified");
                                                                    // The first branch needs a literal "True"
                                                                    // (case-sensitive) and email_verified "yes" (any
                                                                    // case). Any other combination, such as "True" with
                                                                    // "no", takes the branch that shows the email
                                                                    // dialog.
                                                                    if (res.equals("True") && email_verify.equalsIgnoreCase("yes")){

                                                                        // Only the first record of result is read. An empty
                                                                        // or missing array throws JSONException, so the user
                                                                        // gets the generic failure toast and nothing is
                                                                        // stored.
                                                                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                                                                        JSONObject jsonObject_data=jsonArray.getJSONObject(0);
                                                                        String c_id=jsonObject_data.getString("cid");
                                                                        String firstName=jsonObject_data.getString("f_name");
                                                                        String lastName=jsonObject_data.getString("l_name");
                                                                        String emailid=jsonObject_data.getString("email_id");
                                                                        String emailidverified=jsonObject_data.getString("email_verified");
                                                                        String mobileNumber=jsonObject_data.getString("mobile");
                                                                        String mobileNumbercode=jsonObject_data.getString("country_code");
                                                                        String mobileNumber_Verify=jsonObject_data.getString("mobile_verified");
                                                                        String password=jsonObject_data.getString("pswd");
                                                                        String address=jsonObject_data.getString("address");
                                                                        String address2=jsonObject_data.getString("address_2");
                                                                        String city=jsonObject_data.getString("city");
                                                                        String state=jsonObject_data.getString("state");
                                                                        String country=jsonObject_data.getString("country");
                                                                        String pincode=jsonObject_data.getString("pincode");
                                                                        String dob=jsonObject_data.getString("dob");
                                                                        String gender=jsonObject_data.getString("gender");
                                                                        String title=jsonObject_data.getString("title");
                                                                        // The value is discarded, but getString still throws
                                                                        // when card_status is absent. That sends the
                                                                        // response to the catch before anything is stored.
                                                                        jsonObject_data.getString("card_status");
                                                                        String image=jsonObject_data.getString("image");

                                                                        // The server's yes/no becomes the "verify" / "Not
                                                                        // Verify" strings that onResume and applycard
                                                                        // compare against.
                                                                        if (mobileNumber_Verify.equalsIgnoreCase("Yes")){
                                                                            mobileNumber_Verify="verify";
                                                                        }else {
                                                                            mobileNumber_Verify="Not Verify";
                                                                        }
                                                                        // Email uses "Not verify" with a lower-case v. The
                                                                        // readers compare only against "verify" or "yes", so
                                                                        // either spelling counts as unverified.
                                                                        if (emailidverified.equalsIgnoreCase("yes")){
                                                                            emailidverified="verify";
                                                                        }else {
                                                                            emailidverified="Not verify";
                                                                        }

                                                                        // Each line opens its own editor and commits
                                                                        // synchronously. These key names must stay identical
                                                                        // to the ones onResume and applycard read, or the
                                                                        // pre-fill and the checks will not see the new
                                                                        // values.
                                                                        sharedPreferences.edit().putString("loginemailkey",emailid).commit();
                                                                        sharedPreferences.edit().putString("customerkey",c_id).commit();
                                                                        sharedPreferences.edit().putString("emailid_verify_key",emailidverified).commit();
                                                                        sharedPreferences.edit().putString("first_name_key",firstName).commit();
                                                                        sharedPreferences.edit().putString("last_name_key",lastName).commit();
                                                                        sharedPreferences.edit().putString("mobile_number_key",mobileNumber).commit();
                                                                        sharedPreferences.edit().putString("mobile_number_code",mobileNumbercode).commit();
                                                                        sharedPreferences.edit().putString("mobile_number_verify_key",mobileNumber_Verify).commit();
                                                                        sharedPreferences.edit().putString("address1",address).commit();
                                                                        sharedPreferences.edit().putString("address2",address2).commit();
                                                                        sharedPreferences.edit().putString("city",city).commit();
                                                                        sharedPreferences.edit().putString("state",state).commit();
                                                                        sharedPreferences.edit().putString("country",country).commit();
                                                                        sharedPreferences.edit().putString("pincode",pincode).commit();
                                                                        sharedPreferences.edit().putString("title_key",title).commit();
                                                                        sharedPreferences.edit().putString("dob_key",dob).commit();
                                                                        sharedPreferences.edit().putString("password_key",password).commit();
                                                                        sharedPreferences.edit().putString("gender_key",gender).commit();
                                                                        sharedPreferences.edit().putString("profile",image).commit();

                                                                        Toast.makeText(context,"Thank You for Applying",Toast.LENGTH_SHORT).show();
                                                                        // The screen closes only after every commit above
                                                                        // has returned.
                                                                        finish();

                                                                    }else {
                                                                        // This branch stores exactly the same fields as the
                                                                        // first one before showing the dialog, so the saved
                                                                        // profile is refreshed whatever the Response value
                                                                        // was.
                                                                        JSONArray jsonArray=jsonObject.getJSONArray("result");
                                                                        JSONObject jsonObject_data=jsonArray.getJSONObject(0);
                                                                        String c_id=jsonObject_data.getString("cid");
                                                                        String firstName=jsonObject_data.getString("f_name");
                                                                        String lastName=jsonObject_data.getString("l_name");
                                                                        String emailid=jsonObject_data.getString("email_id");
                                                                        String emailidverified=jsonObject_data.getString("email_verified");
                                                                        String mobileNumber=jsonObject_data.getString("mobile");
                                                                        String mobileNumbercode=jsonObject_data.getString("country_code");
                                                                        String mobileNumber_Verify=jsonObject_data.getString("mobile_verified");
                                                                        String password=jsonObject_data.getString("pswd");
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
                                                                        jsonObject_data.getString("card_status");

                                                                        if (mobileNumber_Verify.equalsIgnoreCase("Yes")){
                                                                            mobileNumber_Verify="verify";
                                                                        }else {
                                                                            mobileNumber_Verify="Not Verify";
                                                                        }
                                                                        if (emailidverified.equalsIgnoreCase("yes")){
                                                                            emailidverified="verify";
                                                                        }else {
                                                                            emailidverified="Not verify";
                                                                        }

                                                                        sharedPreferences.edit().putString("loginemailkey",emailid).commit();
                                                                        sharedPreferences.edit().putString("customerkey",c_id).commit();
                                                                        sharedPreferences.edit().putString("emailid_verify_key",emailidverified).commit();
                                                                        sharedPreferences.edit().putString("first_name_key",firstName).commit();
                                                                        sharedPreferences.edit().putString("last_name_key",lastName).commit();
                                                                        sharedPreferences.edit().putString("mobile_number_key",mobileNumber).commit();
                                                                        sharedPreferences.edit().putString("mobile_number_code",mobileNumbercode).commit();
                                                                        sharedPreferences.edit().putString("mobile_number_verify_key",mobileNumber_Verify).commit();
                                                                        sharedPreferences.edit().putString("address1",address).commit();
                                                                        sharedPreferences.edit().putString("address2",address2).commit();
                                                                        sharedPreferences.edit().putString("city",city).commit();
                                                                        sharedPreferences.edit().putString("state",state).commit();
                                                                        sharedPreferences.edit().putString("country",country).commit();
                                                                        sharedPreferences.edit().putString("pincode",pincode).commit();
                                                                        sharedPreferences.edit().putString("title_key",title).commit();
                                                                        sharedPreferences.edit().putString("dob_key",dob).commit();
                                                                        sharedPreferences.edit().putString("password_key",password).commit();
                                                                        sharedPreferences.edit().putString("gender_key",gender).commit();
                                                                        sharedPreferences.edit().putString("profile",image).commit();

                                                                        // Shown instead of finishing, so this screen stays
                                                                        // open behind the dialog.
                                                                        final Dialog numberverifypopup=new Dialog(context);
                                                                        numberverifypopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                        numberverifypopup.setContentView(R.layout.verifyemailwheerlercar);

                                                                        // Copying the window's current attributes and then
                                                                        // overriding only width and height makes the dialog
                                                                        // span the screen width at its content height.
                                                                        WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
                                                                        Window window=numberverifypopup.getWindow();
                                                                        lp.copyFrom(window.getAttributes());
                                                                        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
                                                                        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
                                                                        window.setAttributes(lp);
                                                                        numberverifypopup.show();

                                                                        // The dialog's button closes the dialog, opens
                                                                        // ProfileEdit and finishes this screen.
                                                                        numberverifypopup.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                numberverifypopup.dismiss();
                                                                                Intent i=new Intent(Wheelercardapply.this,ProfileEdit.class);
                                                                                startActivity(i);
                                                                                finish();


                                                                            }
                                                                        });
                                                                    }
                                                                } catch (JSONException e) {
                                                                    // Reached for any malformed or incomplete response;
                                                                    // ShareData.progressDismish has already run at the
                                                                    // top of onResponse, and nothing was stored if the
                                                                    // exception came before the commits.
                                                                    e.printStackTrace();
                                                                    Toast.makeText(context,"Something went wrong, please try again",Toast.LENGTH_SHORT).show();
                                                                }
                                                            }}, new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError error) {
                                                                // A transport or HTTP failure gets the connection
                                                                // toast and leaves preferences untouched.
                                                                ShareData.progressDismish();
                                                                Toast.makeText(context,"Check your connection",Toast.LENGTH_SHORT).show();

                                                            }
                                                        }) {
                                                            @Nullable
                                                            @Override
                                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                                // getParams runs when Volley builds the body. Every
                                                                // value except country comes from a final local
                                                                // captured at validation time, so edits made after
                                                                // the tap do not change this request.
                                                                Map<String,String> params=new HashMap<>();
                                                                params.put("cid",cid);
                                                                params.put("f_name",firstName_value);
                                                                params.put("l_name",lastName_value);
                                                                params.put("age",age);
                                                                params.put("email",email);
                                                                // Both values the app stores for a verified email,
                                                                // its own "verify" or a raw "yes", are sent as
                                                                // "yes". Anything else, including the empty default,
                                                                // is sent as "no".
                                                                if (emailverify.equalsIgnoreCase("verify") || emailverify.equalsIgnoreCase("yes")){

                                                                    params.put("email_verified","yes");
                                                                }else {
                                                                    params.put("email_verified","no");
                                                                }
                                                                // For example, a stored code "91" is sent even if
                                                                // the spinner shows another code. With nothing
                                                                // stored (empty or "null"), the spinner's code is
                                                                // sent.
                                                                params.put("country_code",(!mobilecode.equalsIgnoreCase("null") && !mobilecode.equals("")) ? mobilecode : code);
                                                                // mobile comes from preferences, so it is the number
                                                                // that passed the OTP check, not the current
                                                                // ednumber text.
                                                                params.put("mobile",mobileNo_value);
                                                                params.put("address",address);
                                                                params.put("city",city);
                                                                params.put("state",state);
                                                                params.put("country",country);
                                                                params.put("pincode",pincode);
                                                                params.put("subscribe",subscribe);
                                                                return params;
                                                            }
                                                        };

                                                        RequestQueue requestQueue = getCardRequestQueue();
                                                        // With caching off, the answer is never served from
                                                        // or written to Volley's cache, so each submission
                                                        // reaches the server.
                                                        stringRequest.setShouldCache(false);
                                                        requestQueue.add(stringRequest);
                                                        
                                                    }
                                                    else {
                                                        Toast.makeText(context,"Please Subscribe Us",Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                                else {
                                                    Toast.makeText(context,"Enter Pincpde",Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            else {
                                                Toast.makeText(context,"Enter Country",Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            Toast.makeText(context,"Enter State",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else {
                                        Toast.makeText(context,"Enter City",Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else {
                                    Toast.makeText(context,"Enter Address",Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                // Reached when a number is typed but the stored flag is not
                                // "verify"; the OTP dialog has to succeed first.
                                Toast.makeText(context,"Get otp and verify your number",Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(context,"Enter Mobile Number",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        Toast.makeText(context,"Enter Age",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(context,"Enter Email",Toast.LENGTH_SHORT).show();
                }
            }
            else {
                Toast.makeText(context,"Enter Last Name",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(context,"Select First Name",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs once per onCreate. The spinner lists are requested only in the connected case, so
     * starting offline leaves both lists as they were until the screen is created again.
     */
    private void checkconnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * When connected, both list requests are queued. When offline, a dialog appears that back
     * presses and outside taps cannot close.
     */
    private void showSnack(boolean isConnected) {
        if (isConnected) {
           countryfetch();
           Countrycode();
        } else {
            final Dialog connectioninfo = new Dialog(Wheelercardapply.this);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            connectioninfo.show();
            // Because the dialog is not cancelable, its button is the only way to close it. The
            // button only dismisses the dialog and does not queue the list requests.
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
     * Creates one queue bound to context on first use and returns it on later calls. Every request
     * from this screen therefore shares the same dispatchers, and onDestroy can stop them all with
     * one call.
     */
    private RequestQueue getCardRequestQueue() {
        if (cardRequestQueue == null) {
            cardRequestQueue = Volley.newRequestQueue(context);
        }
        return cardRequestQueue;
    }

    @Override
    protected void onDestroy() {
        // The queue is still null if no request was ever made, for example when the screen started
        // offline and nothing was tapped.
        if (cardRequestQueue != null) {
            // stop halts the queue's dispatcher threads, so no further requests from this screen
            // are processed after it is destroyed.
            cardRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Runs after onCreate and again on every return to the screen, re-reading the stored profile
     * so values saved elsewhere appear. A field that receives a stored value is also disabled so
     * it cannot be changed here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String firstName_vlaue = sharedPreferences.getString("first_name_key", "");
        cid=sharedPreferences.getString("customerkey","");
        String lastName_value = sharedPreferences.getString("last_name_key", "");
        String mailId_value = sharedPreferences.getString("loginemailkey", "");
        sharedPreferences.getString("emailid_verify_key", "");
        String mobile_value = sharedPreferences.getString("mobile_number_key", "");
        String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
        String mobilecode = sharedPreferences.getString("mobile_number_code", "");
        String addressone = sharedPreferences.getString("address1", "");
        String city = sharedPreferences.getString("city", "");
        String state = sharedPreferences.getString("state", "");
        String country = sharedPreferences.getString("country", "");
        // Age is pre-filled only when age_key holds a value; applycard posts the typed age but
        // does not store it.
        String age = sharedPreferences.getString("age_key", "");
        String pincode = sharedPreferences.getString("pincode", "");

        // Email and age treat both the empty default and the literal "null" as absent. An absent
        // value clears the field but leaves its enabled state as it is.
        if (!mailId_value.equalsIgnoreCase("null") && !mailId_value.equals("")) {
            edemail.setText(mailId_value);
            edemail.setEnabled(false);
        } else  {
            edemail.setText("");
        }

       // A stored dial code locks the code spinner; applycard sends the stored code in that case
       // anyway.
       if (!mobilecode.equalsIgnoreCase("null") && !mobilecode.equalsIgnoreCase("")){
           spinnercountrycode.setEnabled(false);
           spinnercountrycode.setClickable(false);
       }else {
           spinnercountrycode.setEnabled(true);
           spinnercountrycode.setClickable(true);
       }
        // The verify link stays visible until the stored flag reads "verify", in any case.
        if (!mobile_verify_value.equalsIgnoreCase("verify")) {
            otpverify.setVisibility(View.VISIBLE);

        } else {
            otpverify.setVisibility(View.GONE);

        }
        if (!age.equalsIgnoreCase("null") && !age.equals("")) {
            edage.setText(age);
            edage.setEnabled(false);
        } else {
            edage.setText("");
        }
        // An absent number shows the verify link again, even if the flag says verified. A stored
        // number locks ednumber and shows the tick.
        if (mobile_value.equalsIgnoreCase("null") || mobile_value.equals("")) {
            ednumber.setText("");
            otpverify.setVisibility(View.VISIBLE);

        } else {
            ednumber.setEnabled(false);
            imagetick.setVisibility(View.VISIBLE);
            ednumber.setText(mobile_value);

        }
        // Here only the literal "null" counts as absent. Any other value, the empty default
        // included, is written into the field and the field is disabled. The last-name, address,
        // city, state and pincode checks below follow the same rule.
        if (firstName_vlaue.equals("null")) {
            edfname.setText("");
        } else {
            edfname.setText(firstName_vlaue);
            edfname.setEnabled(false);
        }
        if (lastName_value.equals("null")) {
            edlname.setText("");
        } else {
            edlname.setText(lastName_value);
            edlname.setEnabled(false);
        }
        if (addressone.equals("null")) {
            edaddress.setText("");
        } else {
            final String address_value=addressone;
            edaddress.setText(address_value);
            edaddress.setEnabled(false);
        }
        if (city.equals("null")) {
            edcity.setText("");
        } else {
            edcity.setText(city);
            edcity.setEnabled(false);
        }
        if (state.equals("null")) {
            edstate.setText("");
        } else {
            edstate.setText(state);
            edstate.setEnabled(false);
        }
        // This chooses between the locked text field and the spinner, and that choice decides
        // where applycard takes the country from.
        if (!country.equalsIgnoreCase("null") && !country.equals("")) {
           layoutcountryedit.setVisibility(View.VISIBLE);
           layoutcountryspinner.setVisibility(View.GONE);
            edcountry.setText(country);
            edcountry.setEnabled(false);
        } else {
            layoutcountryspinner.setVisibility(View.VISIBLE);
            layoutcountryedit.setVisibility(View.GONE);
        }
        if (pincode.equals("null")) {
            edpincode.setText("");
        } else {
            edpincode.setText(pincode);
            edpincode.setEnabled(false);
        }

    }

    /**
     * Loads the country names into countrylist for the country spinner. Names are appended, so the
     * list only grows while this screen lives. A failed request or parse leaves the spinner as it
     * was.
     */
    private void countryfetch() {
        StringRequest stringRequest=new StringRequest(Request.Method.GET, ShareData.COUNTRY_List, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // Expects a top-level object with a "country" array of strings; if the key is
                    // missing, it throws and nothing is added.
                    JSONArray res=jsonObject.getJSONArray("country");
                    for (int i=0;i<res.length();i++){
                        countrylist.add(res.getString(i));
                        Log.e("array",String.valueOf(countrylist));
                        // The refresh runs after every append, so a response with three names
                        // refreshes the spinner three times.
                        countrylistadapter.notifyDataSetChanged();
                    }} catch (JSONException e) {
                    e.printStackTrace();
                }

            }}, new Response.ErrorListener() {
            // Failures are ignored and the country spinner simply stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // This GET request carries no parameters.
                Map<String,String> params=new HashMap<>();
                return params;
            }
        };
        RequestQueue requestQueue = getCardRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    // the country-code spinner shows ShareData.countrycodelist, which this screen fills itself
    private void Countrycode() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ShareData.COUNTRY_code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray res = jsonObject.getJSONArray("code");
                    // The list is cleared first and then rebuilt. Because it is a static list in
                    // ShareData, anything else reading it sees the new contents too.
                    ShareData.countrycodelist.clear();
                    for (int i = 0; i < res.length(); i++) {
                        // Each entry is read with getInt, which accepts a JSON number or a numeric
                        // string, and stored as its decimal string; for example, [1, 44, 91]
                        // becomes "1", "44", "91". Any other entry throws and ends the loop.
                        ShareData.countrycodelist.add(String.valueOf(res.getInt(i)));
                        countrycodeadapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Unlike the other requests on this screen, this one keeps Volley's default caching.
        RequestQueue requestQueue = getCardRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the server to send an OTP for the typed number and the chosen dial code. Only a
     * "success" response opens the OTP dialog, which receives the current cid, number and code so
     * it verifies the same values.
     */
    private void mobilecheck() {
        ShareData.progressShow(Wheelercardapply.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This endpoint uses the lower-case key "response".
                    String res = jsonObject.getString("response");
                    if (res.equalsIgnoreCase("success")) {

                        // The values are passed as arguments and captured by the dialog, so
                        // changing the spinner or the text afterwards does not change what the OTP
                        // request sends.
                        Otp_Popup(cid, mobile_value,code);

                    } else if (res.equalsIgnoreCase("failure")) {

                        Toast.makeText(Wheelercardapply.this, "Please check your number", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any response value other than success or failure is reported as a
                        // connection problem.
                        Toast.makeText(Wheelercardapply.this, "Check your connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, and the user sees no toast.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure only ShareData.progressDismish runs; no message is shown.
                ShareData.progressDismish();

            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("cid", cid);
                // code is null if the code spinner has not yet reported a selection.
                params.put("country_code", code);
                params.put("number", mobile_value);

                return params;
            }
        };

        RequestQueue requestQueue = getCardRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Shows an OTP dialog that cannot be cancelled and posts the entered code with the cid, number
     * and dial code it was opened with. On success it records the number as verified in
     * preferences, which is what applycard checks later, and updates the form in place.
     */
    public void Otp_Popup(final String cid, final String mobileNoValue,final String code){
        final Dialog OTP_Popup=new Dialog(context);
        OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OTP_Popup.setContentView(R.layout.otp_popup);

        WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
        Window window=OTP_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        OTP_Popup.show();
        // Back presses and outside taps are ignored, so only the cancel button or a successful
        // verification closes the dialog.
        OTP_Popup.setCancelable(false);
        final EditText otpEditText=OTP_Popup.findViewById(R.id.otp);
        OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the dialog; the stored flag is unchanged and the verify
                // link stays visible.
                OTP_Popup.dismiss();
            }
        });

        OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                final String otp_value=otpEditText.getText().toString();
                // Only an empty entry is refused before sending; any non-empty code goes to the
                // server.
                if (!otp_value.equals("")){
                    ShareData.progressShow(context);
                    StringRequest stringRequest=new StringRequest(Request.Method.POST, ShareData.OTPs, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ShareData.progressDismish();
                            try {
                                JSONObject jsonObject=new JSONObject(response);
                                String res=jsonObject.getString("response");
                                if (res.equalsIgnoreCase("success")){
                                    // applycard reads these three writes: the flag passes its
                                    // verification check, and the number and code become the
                                    // posted mobile and country_code.
                                    sharedPreferences.edit().putString("mobile_number_verify_key","verify").commit();
                                    sharedPreferences.edit().putString("mobile_number_key",mobileNoValue).commit();
                                    sharedPreferences.edit().putString("mobile_number_code",code).commit();
                                    OTP_Popup.dismiss();
                                    // Updates the form to match what onResume would show for a
                                    // verified stored number.
                                    otpverify.setVisibility(View.GONE);
                                    ednumber.setEnabled(false);
                                    imagetick.setVisibility(View.VISIBLE);
                                }
                                else if (res.equalsIgnoreCase("false")){
                                    Toast.makeText(context,"Please,enter correct OTP",Toast.LENGTH_SHORT).show();
                                }
                                else {
                                    Toast.makeText(context,"OTP Wrong",Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed response is only logged, and the dialog stays open.
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure only ShareData.progressDismish runs, and the dialog stays
                            // open.
                            ShareData.progressDismish();

                        }
                    }) {
                        @Nullable
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // cid here is the parameter captured when the dialog opened, which
                            // shadows the field of the same name.
                            Map<String, String> params = new HashMap<>();
                            params.put("cid", cid);
                            params.put("number", mobileNoValue);
                            params.put("country_code",code);
                            params.put("code", otp_value);

                            return params;
                        }
                    };

                    RequestQueue requestQueue = getCardRequestQueue();
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);
                }else {
                    Toast.makeText(context,"Enter four digit code",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

}
