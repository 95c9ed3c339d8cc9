/*
 * Android screen where the signed-in customer edits their profile: title, names, email, date of
 * birth, gender, address, mobile number, photo and password. onCreate wires the widgets and, when
 * online, starts loading the country and country-code lists. onResume fills every field from
 * shared preferences each time the screen becomes visible. Each server action (photo upload,
 * email-status check, OTP request and confirmation, password change and full profile save) is a
 * Volley request on one static queue, and each success writes its results back into the same
 * preferences so the next onResume shows them. While the stored "profileflagkey" reads "true", a
 * successful save or OTP check, or the back key, opens the car filter screen instead of only
 * closing.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.CountrylistAdapter;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;
import com.prilelix.wheelsnwing.wheelsglobal.wingsFragments.IncomingSms;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileEdit extends AppCompatActivity implements View.OnClickListener,ConnectivityReceiver.ConnectivityReceiverListener {


    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell a camera result
     * (1) from a gallery pick (2).
     */
    private static final int CAMERA_REQUEST_PHOTO = 1;
    private static final int CHANGE_PHOTO = 2;
    String title;
    TextView password;
    /**
     * Photo reference read from the "profile" preference in onResume. The string "null" shows the
     * placeholder; any other value is handed to Glide.
     */
    String imageprofile;
    String emailverify;
    TextView emailverifytxt;
    LinearLayout editPassword;
    LinearLayout showPassword, hidePassword;
    Bitmap bitmap;
    EditText edmail;
    String title_value;
    Spinner spinnertitle;
    LinearLayout dob;

    LinearLayout setimagenumber,setimagecountry;


    CountrylistAdapter countrylistadapter;
    ImageView changeimage;
    SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    Calendar newDate;
    CountrycodeAdapter countrycodeadapter;

    /**
     * cid is the "customerkey" preference and is sent as the customer id to most endpoints.
     * mobile_value starts as the stored number, but tapping verify replaces it with the typed text
     * before mobilecheck runs.
     */
    String cid, mailId_value, mobile_value, action;
    TextView verifytxt;
    ImageView imgeditnumber;
    TextView changepoto;
    LinearLayout viewpassword;
    /**
     * pasword_value is the stored password that editPasswordCall compares the typed current
     * password against. mobile_valuetemp holds an unverified new number saved under
     * "mobile_number_tempkey".
     */
    String pasword_value, mobile_valuetemp;
    EditText firstName;
    String dobdate;
    /**
     * flagchangenumber becomes "change" when a save sends a number that differs from the stored
     * one. onResume then shows the temporary number with the verify prompt. The flag lives only in
     * this activity instance, so a new instance starts with "".
     */
    String emailId_value, flagchangenumber = "";
    Context context;
    Button save;

    IncomingSms receiver;


    SharedPreferences sharedPreferences;

    /**
     * Assigned in onCreate and returned by getInstance, so code holding no reference to this
     * activity can reach the most recently created one.
     */
    public static ProfileEdit instance;
    TextView dobs;
    EditText lastName;
    EditText mobile;
    TextView address;
    TextView emailId;
    RadioButton rdbtnmale, rdbtnfemale;
    String gender;
    TextView txtmissing;
    TextView mobileVerify;


    //address
    String address_value, address_one = "null", address_two = "null", city_name = "null", state_name, pin_code = "null";
    /**
     * Address parts that SaveProfile sends. onResume loads them from preferences, and the address
     * dialog or the "editaddresskey" split can overwrite them before a save.
     */
    String addressone;
    String addresstwo;
    String city;
    String state;
    String country;
    String pincode;
    LinearLayout overlaylayout,addresses,prifilelinearedit;


    //Address make
    List<String> countrycodelist = new ArrayList<>();
    /**
     * Filled by countryfetch. Every address dialog builds a new adapter over this same list.
     */
    List<String> countrylist = new ArrayList<>();
    /**
     * code is the selected dialing code that mobilecheck, the OTP requests and SaveProfile send.
     * image is the Base64 JPEG that changepic builds for the upload.
     */
    String code, age, imgflag = "", image;

    /**
     * strcountry is set only by the country spinner inside the address dialog, and that dialog's
     * submit will not accept an address until it holds a non-empty value.
     */
    String countrycode,strcountry;



    //dailog
    Dialog OTP_Popup;

    //Spinner for country code
    Spinner spinnercountrycode,spinnercountrylist;


    /**
     * Binds views and listeners only. The stored values are applied by onResume, which runs after
     * this method, so no field text is set here except the placeholder photo and the first-run
     * notice.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before checkconnection and any dialog or request, since getQueue and
        // every Dialog constructor below read it.
        context = ProfileEdit.this;
        // All stored profile data is read from and written to this one private preferences file.
        sharedPreferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        setContentView(R.layout.profile_edit);
        instance = this;
        editPassword = (LinearLayout) findViewById(R.id.edit_password);
        // The receiver is created once but only registered for "otp" local broadcasts between
        // onResume and onPause.
        receiver = new IncomingSms();
        showPassword = (LinearLayout) findViewById(R.id.showPassword);
        hidePassword = (LinearLayout) findViewById(R.id.hidePassword);
        // Setting the transformation to null shows the password as plain text; the hide handler
        // restores PasswordTransformationMethod to mask it. The two layouts swap visibility, so
        // only one toggle is visible at a time.
        showPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPassword.setVisibility(View.GONE);
                hidePassword.setVisibility(View.VISIBLE);
                password.setTransformationMethod(null);
            }
        });
        hidePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPassword.setVisibility(View.VISIBLE);
                hidePassword.setVisibility(View.GONE);
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        mobileVerify = (TextView) findViewById(R.id.ed_mobile_verify);
        setimagenumber = (LinearLayout)findViewById(R.id.numberdrawable);
        setimagecountry = (LinearLayout)findViewById(R.id.spindrawable);
        changeimage = (ImageView) findViewById(R.id.changeimage);
        verifytxt =(TextView)findViewById(R.id.verifytxt);
        imgeditnumber = (ImageView) findViewById(R.id.edmobileimae);
        changepoto = (TextView) findViewById(R.id.changephoto);
        firstName = (EditText) findViewById(R.id.ed_first_name);
        txtmissing = (TextView) findViewById(R.id.txtmissing);


        dobs = (TextView) findViewById(R.id.ed);
        lastName = (EditText) findViewById(R.id.ed_last_name);
        mobile = (EditText) findViewById(R.id.ed_mobile_number);
        dob = (LinearLayout) findViewById(R.id.ed_dob);
        addresses = (LinearLayout)findViewById(R.id.ed_address);
        prifilelinearedit = (LinearLayout)findViewById(R.id.lineareditprofile);
        address = (TextView) findViewById(R.id.ed_add);
        edmail = (EditText) findViewById(R.id.ed_mail);
        rdbtnfemale = (RadioButton) findViewById(R.id.rdbtnfemale);
        rdbtnmale = (RadioButton) findViewById(R.id.rdbtnmale);
        spinnertitle = (Spinner) findViewById(R.id.spintitle);
        // Shows the verify link once the text is longer than 8 characters and hides the edit icon.
        // When the whole text equals the stored number, the edit icon shows and the verify link
        // hides. For a stored 10-digit number, typing 5 digits hides both, 9 differing digits show
        // verify, and retyping the stored number shows the icon.
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String data = charSequence + "";
                if (data.length() > 8) {
                    mobileVerify.setVisibility(View.VISIBLE);
                    imgeditnumber.setVisibility(View.GONE);
                } else {
                    mobileVerify.setVisibility(View.GONE);
                    imgeditnumber.setVisibility(View.GONE);
                }

                for (int j = 0; j < data.length(); j++) {

                    if (data.equalsIgnoreCase(mobile_value)) {
                        imgeditnumber.setVisibility(View.VISIBLE);
                        mobileVerify.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Starts the list downloads before the spinner adapters exist. The responses are
        // asynchronous, so they arrive after onCreate has finished and set the adapters.
        checkconnection();


        // Fixed title choices. The spinner position maps straight into this list in the listener
        // below.
        List<String> spinner_titlelist = new ArrayList<>();

        spinner_titlelist.add("Mr");
        spinner_titlelist.add("Mrs");
        spinner_titlelist.add("Miss");
        spinner_titlelist.add("Dr");


        Title_Adpter title_adpter = new Title_Adpter(context, spinner_titlelist);
        spinnertitle.setAdapter(title_adpter);

        // title_value is assigned only here, and SaveProfile's first check reads it.
        spinnertitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                title_value = spinner_titlelist.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // First-run mode: while "profileflagkey" is "true", a notice asks the user to complete the
        // profile and "flagkey" is set to "true".
        if(sharedPreferences.getString("profileflagkey","").equalsIgnoreCase("true")){
            sharedPreferences.edit().putString("flagkey","true").commit();
            txtmissing.setVisibility(View.VISIBLE);
            txtmissing.setText("Please Complete The Profile To Further Proceed");
        }

        // Placeholder until onResume loads the stored photo.
        changeimage.setImageResource(R.drawable.profileiocn);
        spinnercountrycode = (Spinner) findViewById(R.id.spincountrycode);
        // The address row is read-only on screen; its text changes only through addressdialog.
        addresses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressdialog("");
            }
        });

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the soft keyboard before the picker opens over the form.
                hideKeyboard();

                // The dd-MM-yyyy pattern matches the split below. Stored dates must have day,
                // month and year parts in that order.
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);




                        String datetime = dobs.getText().toString();

                            // A stored date such as "05-11-1990" splits into dd=5, mm=11,
                            // yyyy=1990, and mm-1 gives Calendar month 10, because Calendar months
                            // count from 0.
                            if (!datetime.equals("") && !datetime.equals("null")) {

                                String[] parts =datetime.split("-");
                                int dd = Integer.parseInt(parts[0]);
                                int mm = Integer.parseInt(parts[1]);
                                int yyyy = Integer.parseInt(parts[2]);

                                Calendar newCalendar = Calendar.getInstance();
                                newCalendar.set(yyyy, mm - 1, dd);
                                fromDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        newDate = Calendar.getInstance();
                                        newDate.set(year, monthOfYear, dayOfMonth);

                                        dobdate = dateFormatter.format(newDate.getTime());
                                        // getAge also stores the computed age under "age_key" as a
                                        // side effect.
                                        age = getAge(year, monthOfYear, dayOfMonth);
                                        dobs.setText(dobdate);


                                    }
                                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                                fromDatePickerDialog.getDatePicker();
                                fromDatePickerDialog.show();

                            } else {

                                // With no usable date on screen, the picker opens on today's day
                                // and month twenty years back.
                                Calendar newCalendar = Calendar.getInstance();
                                newCalendar.add(Calendar.YEAR, -20);

                                fromDatePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        newDate = Calendar.getInstance();
                                        newDate.set(year, monthOfYear, dayOfMonth);

                                        dobdate = dateFormatter.format(newDate.getTime());
                                        age = getAge(year, monthOfYear, dayOfMonth);
                                        dobs.setText(dobdate);


                                    }
                                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                                fromDatePickerDialog.getDatePicker();
                                fromDatePickerDialog.show();
                            }
        }
        });

        changepoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title and flag passed to ShowAlertDialog are not what drives its behaviour;
                // it always offers gallery and camera.
                title = getString(R.string.txt);
                ShowAlertDialog(ProfileEdit.this, title, true);
            }
        });
        password = (TextView) findViewById(R.id.ed_password);
        emailId = (TextView) findViewById(R.id.ed_mail_id);
        emailverifytxt = (TextView) findViewById(R.id.ed_verifymailid);
        // Copies the typed number into mobile_value before mobilecheck, so the OTP request and a
        // later recivedsSms both use the number as typed.
        mobileVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mobile_value = mobile.getText().toString();
                if (mobile_value.equals("") || mobile_value.equalsIgnoreCase("null")) {
                    Toast.makeText(ProfileEdit.this, "Enter Mobile Number", Toast.LENGTH_LONG).show();
                } else {
                    mobilecheck();
                }
            }
        });

        // Save and change-password are routed to this activity's onClick, which switches on the
        // view id.
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(this);
        editPassword.setOnClickListener(this);

        // code follows the selected position in countrycodelist. With nothing selected, the first
        // entry is used.
        spinnercountrycode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                code = countrycodelist.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                code = countrycodelist.get(0);

            }
        });

        // The adapter wraps the list that Countrycode fills later. Its notifyDataSetChanged calls
        // refresh the spinner in place.
        countrycodeadapter = new CountrycodeAdapter(context, countrycodelist);
        spinnercountrycode.setAdapter(countrycodeadapter);

    }

    //age get
    private String getAge(int year, int month, int day) {
        // month is zero-based, as the DatePicker passes it, which matches Calendar.set. The age is
        // the year difference minus one when this year's birthday has not yet passed. Checked in
        // March, a birth in August of a year 30 years back gives 30 − 1 = 29; checked in September
        // it gives 30.
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();
        // The age string is persisted here, so every date picked in the dialog also updates the
        // stored age.
        sharedPreferences.edit().putString("age_key", ageS).commit();



        return ageS;

    }


    private void ShowAlertDialog(ProfileEdit profileEdit, String title, boolean b) {

        context = context;
        // Bottom sheet with a gallery option and a camera option. Each option dismisses the sheet
        // before starting its activity for result.
        final BottomSheetDialog dialog = new BottomSheetDialog(ProfileEdit.this);
        dialog.setTitle("Upload From");
        dialog.setContentView(R.layout.dialoglayout);

        dialog.setTitle("Select an Option...");
        // Copying the current attributes and changing only width and height keeps the window's
        // other settings while the sheet spans the full width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        dialog.getWindow().getAttributes().windowAnimations = R.anim.slideleft;
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        final TextView txt_gallry = (TextView) dialog.findViewById(R.id.textView_gallery);
        TextView txt_camera = (TextView) dialog.findViewById(R.id.textView_camera);
        txt_gallry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_PICK on external images returns a content URI in the result, which
                // onActivityResult resolves to a file path.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, CHANGE_PHOTO);


            }
        });
        txt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail bitmap in
                // the "data" extra, which is what the camera branch reads.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST_PHOTO);

            }
        });


        dialog.show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are not RESULT_OK and fall through both branches without a
        // change. Any exception thrown while handling a result, such as a null cursor or an
        // unreadable path, ends in the "Please try again" toast.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == CHANGE_PHOTO && resultCode == RESULT_OK && null != data) {
                Uri URI = data.getData();
                String[] FILE = {MediaStore.Images.Media.DATA};


                // Reads the file path from the DATA column of the picked item and decodes it. The
                // finally block closes the cursor before changepic runs, even if the decode
                // throws.
                Cursor cursor = getContentResolver().query(URI, FILE, null, null, null);
                try {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(FILE[0]);
                String ImageDecode = cursor.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(ImageDecode);


                } finally {
                cursor.close();
                }
                changepic(bitmap);
            } else if (requestCode == CAMERA_REQUEST_PHOTO && resultCode == RESULT_OK && null != data) {
                // The camera path skips the file lookup and uses the thumbnail bitmap directly.
                Bitmap photos = (Bitmap) data.getExtras().get("data");
                changepic(photos);

            }
        } catch (Exception e) {
            Toast.makeText(ProfileEdit.this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }


    private void changepic(Bitmap imageDecode) {
        // A null bitmap (a failed decode) only restores the placeholder and sends nothing.
        if (imageDecode != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // JPEG at quality 80, then Base64.DEFAULT, which inserts line breaks into the encoded
            // text. This string is what the "bitmap" field of the upload carries.
            imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
            byte[] ba = bao.toByteArray();
            image = Base64.encodeToString(ba, Base64.DEFAULT);

            imgflag = "upload";
            System.out.println("imagebitmap " + image);
            // The preview is not changed here. profileUpdatephoto shows the bitmap only after the
            // server accepts it.
            profileUpdatephoto(cid, image, imageDecode);
        } else {
            changeimage.setImageResource(R.drawable.profileiocn);
        }

    }


    //check connection

    private void checkconnection() {
        // One connectivity check at creation; later changes arrive through
        // onNetworkConnectionChanged, which calls showSnack as well.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    private void showSnack(boolean isConnected) {
        // Online: reload both spinner lists. Each loader clears its list first, so repeated
        // reconnects do not duplicate entries.
        if (isConnected) {
            countryfetch();
            Countrycode();

        } else {
            // Offline: a full-width dialog that cannot be cancelled by back or outside taps. Retry
            // only dismisses it and does not re-check the connection.
            final Dialog connectioninfo = new Dialog(ProfileEdit.this);
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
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

    //photo upload

    private void profileUpdatephoto(final String cid, final String image, final Bitmap imageDecode) {
        // Posts the customer id under the key "email" and the Base64 photo under "bitmap". The
        // reply uses a capitalised "Response" key, unlike the other endpoints here.
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, ShareData.UPDATEPIC
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.getString("Response");


                    // "failure" restores the placeholder. Any other value is taken as the new
                    // photo reference and stored under "profile", which onResume later loads with
                    // Glide.
                    if (res.equalsIgnoreCase("failure")) {
                        changeimage.setImageResource(R.drawable.profileiocn);
                    } else {

                        Toast.makeText(context, "Profile Photo updated", Toast.LENGTH_SHORT).show();
                        changeimage.setImageBitmap(imageDecode);
                        sharedPreferences.edit().putString("profile", res).commit();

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

                params.put("email", cid);
                params.put("bitmap", image);
                return params;
            }
        };

        RequestQueue requestQueue = getQueue();
        // Turning off the cache means each request goes to the server and its response is not
        // reused from the Volley cache.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    private void countryfetch() {

        // GET whose JSON object holds a "country" array of strings. The list is cleared and
        // refilled, but no adapter is notified here, so the data appears the next time the address
        // dialog builds its adapter.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ShareData.COUNTRY_List
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray res = jsonObject.getJSONArray("country");
                    countrylist.clear();
                    for (int i = 0; i < res.length(); i++) {
                        countrylist.add(res.getString(i));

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
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue requestQueue = getQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    //address pop

    private void addressdialog(String action) {

        // Address editor popup. It prefills from the in-memory parts once the user has submitted
        // in this instance, otherwise from preferences. Submit checks the fields in order and, on
        // success, updates the on-screen address and the "editaddresskey" preference that
        // SaveProfile reads.
        final Dialog edit_Passport_Popup = new Dialog(context);
        edit_Passport_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Passport_Popup.setContentView(R.layout.edit_address_popup);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Passport_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        edit_Passport_Popup.show();

        edit_Passport_Popup.setCancelable(true);
        final EditText edtflatno = (EditText) edit_Passport_Popup.findViewById(R.id.flatno);
        final EditText editstreet = (EditText) edit_Passport_Popup.findViewById(R.id.streetname);
        final EditText edtlandmark = (EditText) edit_Passport_Popup.findViewById(R.id.landmark);
        final EditText edtcityname = (EditText) edit_Passport_Popup.findViewById(R.id.cityname);
        final EditText edpincode = (EditText) edit_Passport_Popup.findViewById(R.id.pincode);


        ///country list
        spinnercountrylist = (Spinner) edit_Passport_Popup.findViewById(R.id.spincountrylist);

        // strcountry is set from the shared list by position. Reopening the dialog selects the
        // first entry again, which overwrites the earlier choice.
        spinnercountrylist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                strcountry = countrylist.get(i);
                Log.e("country", strcountry);
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });

        countrylistadapter = new CountrylistAdapter(context, countrylist);
        spinnercountrylist.setAdapter(countrylistadapter);






        sharedPreferences.getString("editaddresskey", "");



        // The boxes do not match their ids one to one: the landmark box holds the city and the
        // city box holds the state. The save path uses the same mapping, so both must change
        // together.
        if (address_one.equalsIgnoreCase("") || address_one.equalsIgnoreCase("null")) {


            if (!sharedPreferences.getString("address1", "").equals("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                edtflatno.setText(sharedPreferences.getString("address1", ""));
            }
            if (!sharedPreferences.getString("address2", "").equals("") && !sharedPreferences.getString("address2", "").equalsIgnoreCase("null")) {
                editstreet.setText(sharedPreferences.getString("address2", ""));
            }
            if (!sharedPreferences.getString("city", "").equals("") && !sharedPreferences.getString("city", "").equalsIgnoreCase("null")) {
                edtlandmark.setText(sharedPreferences.getString("city", ""));
            }
            if (!sharedPreferences.getString("state", "").equals("") && !sharedPreferences.getString("state", "").equalsIgnoreCase("null")) {
                edtcityname.setText((sharedPreferences.getString("state", "")));
            }

            if (!sharedPreferences.getString("pincode", "").equals("") && !sharedPreferences.getString("pincode", "").equalsIgnoreCase("null")) {
                edpincode.setText(sharedPreferences.getString("pincode", ""));
            }

        } else {

            edtflatno.setText(address_one);

            editstreet.setText(address_two);

            edtlandmark.setText(city_name);

            edtcityname.setText(state_name);

            edpincode.setText(pin_code);
        }



        edit_Passport_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passport_Popup.dismiss();
            }
        });


                /* address setteing*/
        edit_Passport_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both sets of fields are copied before validation, so reopening the dialog after
                // a rejected submit shows what was typed rather than the stored values.
                addressone = edtflatno.getText().toString();
                addresstwo = editstreet.getText().toString();
                city = edtlandmark.getText().toString();

                state = edtcityname.getText().toString();
                pincode = edpincode.getText().toString();



                address_one = edtflatno.getText().toString();
                address_two = editstreet.getText().toString();
                city_name = edtlandmark.getText().toString();

                state_name = edtcityname.getText().toString();
                pin_code = edpincode.getText().toString();

                if (!addressone.equals("")) {

                    if (!city.equals("")) {

                        if (!state.equals("")) {

                            if (strcountry != null && !strcountry.equals("")) {

                                if (!pincode.equals("")) {


                                    edit_Passport_Popup.dismiss();
                                    address_value = addressone + " " + city + " " + state + " " + strcountry+" "+ pincode;
                                    address.setText(address_value);
                                    sharedPreferences.edit().putString("editaddresskey", addressone + "@" + city + "@" + state + "@" + strcountry + "@" + pincode).commit();
                                } else {
                                    Toast.makeText(context, "Enter Pincode", Toast.LENGTH_LONG).show();
                                }
                            }else {
                                Toast.makeText(context, "Enter country Name", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            edtcityname.setError("Enter State Name");
                        }
                    } else {
                        edtlandmark.setError("Enter City Name");
                    }
                } else {
                    edtflatno.setError("Enter Address1");
                }

            }
        });
    }

    private void hideKeyboard() {

        // Hides the keyboard using the decor view's window token, so it works whichever field has
        // focus.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Returns whatever onCreate last stored, which may be an activity that has since finished.
     */
    public static ProfileEdit getInstance() {
        return instance;
    }

    /**
     * Static and created lazily from the application context, so one queue serves every request
     * from every instance of this screen.
     */
    private static RequestQueue sharedQueue;

    private RequestQueue getQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    @Override
    public void onResume() {
        // Registration here is undone in onPause. All fields are then reloaded from preferences
        // each time the screen resumes, including after the photo picker or the email screen
        // returns, so any unsaved edits are replaced by the stored values.
        super.onResume();
        LocalBroadcastManager.getInstance(ProfileEdit.this).registerReceiver(receiver, new IntentFilter("otp"));
        ShareData.getInstance().setConnectivityListener(this);


        String firstName_vlaue = sharedPreferences.getString("first_name_key", "");
        cid = sharedPreferences.getString("customerkey", "");
        String lastName_value = sharedPreferences.getString("last_name_key", "");

        mailId_value = sharedPreferences.getString("loginemailkey", "");
        emailverify = sharedPreferences.getString("emailid_verify_key", "");


        mobile_value = sharedPreferences.getString("mobile_number_key", "");
        action = sharedPreferences.getString("mobile_number_verify_key", "");


        // After a save with a new number, the unverified number from "mobile_number_tempkey" is
        // shown with the highlighted borders and the verify link until an OTP succeeds.
        if (flagchangenumber.equalsIgnoreCase("change")){
            verifytxt.setVisibility(View.VISIBLE);
            mobile_valuetemp = sharedPreferences.getString("mobile_number_tempkey", "");


            mobileVerify.setVisibility(View.VISIBLE);

            setimagenumber.setBackground(getResources().getDrawable(R.drawable.changedrawable));
            setimagecountry.setBackground(getResources().getDrawable(R.drawable.changedrawable));

            mobile.setText(mobile_valuetemp);
        }else {
            verifytxt.setVisibility(View.GONE);

            // An empty or "null" stored number is recorded as "Not verify" and leaves the verify
            // link visible. Any other stored number is shown and recorded as "verify".
            if (mobile_value.equals("") || mobile_value.equalsIgnoreCase("null")) {
                sharedPreferences.edit().putString("mobile_number_verify_key", "Not verify").commit();
                mobileVerify.setVisibility(View.VISIBLE);
            } else {
                if (mobile_value.equals("null")) {
                    mobile.setText("");
                } else {
                    mobile.setText(mobile_value);
                }
                sharedPreferences.edit().putString("mobile_number_verify_key", "verify").commit();
                mobileVerify.setVisibility(View.GONE);

            }

        }
        address_value = sharedPreferences.getString("address_key", "");
        String dobval = sharedPreferences.getString("dob_key","");

        gender = sharedPreferences.getString("gender_key", "");

        pasword_value = sharedPreferences.getString("password_key", "");
        // Runs a network check of the email status on every resume, which overwrites
        // "emailid_verify_key" and the label when the reply arrives.
        emailcheck();
        addressone = sharedPreferences.getString("address1", "");
        addresstwo = sharedPreferences.getString("address2", "");
        city = sharedPreferences.getString("city", "");
        state = sharedPreferences.getString("state", "");
        country = sharedPreferences.getString("country", "");
        pincode = sharedPreferences.getString("pincode", "");



        imageprofile = sharedPreferences.getString("profile", "");





        firstName.setText(firstName_vlaue);
        lastName.setText(lastName_value);



        // Only the exact string "null" selects the placeholder directly. An empty or unloadable
        // value falls to Glide's error drawable.
        if (imageprofile.equals("null")) {
            changeimage.setImageResource(R.drawable.profileiocn);
        } else {
            Glide.with(context).load(imageprofile).error(R.drawable.profileiocn).into(changeimage);
        }


        if (mailId_value.equals("null")) {
            edmail.setText("");
        } else {

            edmail.setText(mailId_value);
        }
        if (dobval.equals("null")) {
            dobs.setText("");
        } else {

            dobs.setText(dobval);
        }
        if (addressone.equals("null")) {
            address.setText("");
        } else {

            address_value = addressone + " " + city + " " + state + " " + country;
            address.setText(address_value);
        }
        if (gender.equals("") || gender.equalsIgnoreCase("null")) {
            rdbtnmale.setChecked(false);
            rdbtnfemale.setChecked(false);

        } else {
            // Matching is case-insensitive, so "Male" and "Female" written by SaveProfile both
            // select the right button. Any other value leaves both unchecked.
            if (gender.equalsIgnoreCase("male")) {
                rdbtnmale.setChecked(true);

            } else if (gender.equalsIgnoreCase("female")) {
                rdbtnfemale.setChecked(true);
            }

        }
        // "Verify" and "Not Verify" are matched case-insensitively, so the "verify" and "Not
        // verify" strings written by emailcheck and SaveProfile fall into these branches.
        if (emailverify.equalsIgnoreCase("Not Verify")) {
            emailverifytxt.setText(emailverify);
            emailverifytxt.setTextColor(getResources().getColor(R.color.red));
        } else if (emailverify.equalsIgnoreCase("Verify")) {
            emailverifytxt.setText("Verify");
            emailverifytxt.setTextColor(getResources().getColor(R.color.green));
        } else {
            emailverifytxt.setText("");
        }
        // The stored password fills the field, masked or not depending on the toggle.
        password.setText(pasword_value);



    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters what onResume registered, so OTP broadcasts and connectivity callbacks reach
        // only a visible screen.
        LocalBroadcastManager.getInstance(ProfileEdit.this).unregisterReceiver(receiver);
        ShareData.getInstance().setConnectivityListener(null);
    }

    private void mobilecheck() {
        ShareData.progressShow(ProfileEdit.this);
        // Posts cid, country code and number. A "success" reply opens the OTP dialog with the same
        // three values, and the dialog passes them back unchanged when confirming.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.UPDATE_NUMBER_new, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.getString("response");
                    if (res.equalsIgnoreCase("success")) {
                        Otp_Popup(cid,mobile_value,code);
                    } else if (res.equalsIgnoreCase("failure")) {
                        // "failure" means the number was rejected. Any other response text is
                        // reported as a connection problem.
                        Toast.makeText(ProfileEdit.this, "Please check your number", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProfileEdit.this, "Check your connection", Toast.LENGTH_SHORT).show();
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
                params.put("cid", cid);
                params.put("country_code", code);
                params.put("number", mobile_value);
                return params;
            }
        };
        RequestQueue requestQueue = getQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);


    }

    private void emailcheck() {
        ShareData.progressShow(context);
        // Posts cid and reads "email_verified". "yes" stores and shows "verify"; any other value
        // stores and shows "Not verify". The label colour is left as onResume set it.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.checkemail, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("email_id");
                    String email_veriments = jsonObject.getString("email_verified");
                    if (email_veriments.equalsIgnoreCase("yes")) {
                        String emailverify = "verify";
                        sharedPreferences.edit().putString("emailid_verify_key", emailverify).commit();
                        emailverifytxt.setText(emailverify);

                    } else {
                        String emailverify = "Not verify";
                        emailverifytxt.setText(emailverify);
                        sharedPreferences.edit().putString("emailid_verify_key", emailverify).commit();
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
                params.put("cid", cid);
                return params;
            }
        };

        RequestQueue requestQueue = getQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view id.
        if (view.getId() == R.id.edit_password) {
            editPasswordCall();
        }


        if (view.getId() == R.id.save) {
            // Saving is attempted only while connected. Offline, the same retry dialog as
            // showSnack appears, and its retry does not resend anything.
            if (ConnectivityReceiver.isConnected()) {
                SaveProfile();

            }else {
                final Dialog connectioninfo = new Dialog(ProfileEdit.this);
                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                connectioninfo.setContentView(R.layout.no_connection);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = connectioninfo.getWindow();
                lp.copyFrom(window.getAttributes());
                //This makes the dialog take up the full width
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

    }

    private void SaveProfile() {

        // Values are captured as finals here, so the request and its callbacks use what was on
        // screen at tap time even if the fields change later.
        final String firstName_value = firstName.getText().toString();
        final String lastName_value = lastName.getText().toString();
        final String dob_value = dobs.getText().toString();
        final String mobileNo_value = mobile.getText().toString();
        // City, state, country, pincode and cid are reloaded from preferences. A stored
        // "editaddresskey" can then replace the address parts before the request is built.
        city = sharedPreferences.getString("city", "");
        state = sharedPreferences.getString("state", "");
        country = sharedPreferences.getString("country", "");
        pincode = sharedPreferences.getString("pincode", "");
        cid = sharedPreferences.getString("customerkey", "");


        String address_value = address.getText().toString();
        String password_value = password.getText().toString();
        // The email comes from the read-only label while it is visible, otherwise from the
        // editable box.
        if (emailId.getVisibility() == View.VISIBLE) {
            emailId_value = emailId.getText().toString();
        } else {
            emailId_value = edmail.getText().toString();
        }
        // When both buttons are checked, the female check runs last and wins. With neither
        // checked, gender keeps its stored value, but the check below then refuses to save.
        if (rdbtnmale.isChecked()) {
            gender = "Male";
        }
        if (rdbtnfemale.isChecked()) {
            gender = "Female";
        }
        // Checks run in order: title, email, first name, last name, gender, date of birth,
        // address. Only the first failure is reported with a toast.
        if (!title_value.equals("")) {
            if (!emailId_value.equals("")) {
                if (!firstName_value.equals("")) {
                    if (!lastName_value.equals("")) {
                        if (rdbtnmale.isChecked() || rdbtnfemale.isChecked()) {
                            if (!dob_value.equals("")) {
                                if (!address_value.equals("")) {
                                    String addressedit = sharedPreferences.getString("editaddresskey", "");

                                    if (!addressedit.equals("")) {


                                        String[] addresstemp = addressedit.split("@");

                                        addressone = addresstemp[0];
                                        city = addresstemp[1];
                                        state = addresstemp[2];
                                        pincode = addresstemp[4];
                                        country = addresstemp[3];

                                    }
                                    // The progress indicator is dismissed in both the success and
                                    // error listeners.
                                    ShareData.progressShow(context);
                                    StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.Upadate_Profile,
                                            new Response.Listener<String>() {
                                                @Override
                                                public void onResponse(String response) {
                                                    ShareData.progressDismish();

                                                    try {
                                                        // The reply must contain "response", "email" and
                                                        // "email_verified". A missing key throws
                                                        // JSONException and ends in the "Somthing went
                                                        // wrong" toast.
                                                        JSONObject jsonObject = new JSONObject(response);
                                                        String res = jsonObject.getString("response");
                                                        String email_res = jsonObject.getString("email");
                                                        String email_verify = jsonObject.getString("email_verified");
                                                        // Success with "email" = "no" always opens the email
                                                        // verification screen with the entered address, and
                                                        // closes this one only in first-run mode.
                                                        if (res.equals("success")
                                                                && email_res.equalsIgnoreCase("no")) {

                                                            if(sharedPreferences.getString("profileflagkey","").equalsIgnoreCase("true")){
                                                                Intent i =new Intent(ProfileEdit.this, Emailverifyprofile.class);
                                                                i.putExtra("emailid",emailId_value);
                                                                startActivity(i);
                                                                ProfileEdit.this.finish();

                                                            }else {
                                                                Intent i =new Intent(ProfileEdit.this, Emailverifyprofile.class);
                                                                i.putExtra("emailid",emailId_value);
                                                                startActivity(i);
                                                            }
                                                            // The verification state is stored from the reply,
                                                            // but the label only updates on the next onResume.
                                                            if (email_verify.equalsIgnoreCase("yes")) {
                                                                sharedPreferences.edit().putString("emailid_verify_key", "verify").commit();

                                                            } else {

                                                                sharedPreferences.edit().putString("emailid_verify_key", "Not verify").commit();

                                                            }
                                                            String mobiless = sharedPreferences.getString("mobile_number_key", "");
                                                            // A different number is kept under
                                                            // "mobile_number_tempkey", and the flag makes
                                                            // onResume show it for verification instead of the
                                                            // stored number.
                                                            if (mobileNo_value.equalsIgnoreCase(mobiless)) {



                                                                flagchangenumber ="";
                                                            } else {

                                                                flagchangenumber ="change";
                                                                sharedPreferences.edit().putString("mobile_number_tempkey", mobileNo_value).apply();
                                                            }






                                                            // Everything is persisted only after a successful
                                                            // reply, so a failed save leaves the preferences
                                                            // unchanged.
                                                            sharedPreferences.edit().putString("loginemailkey", emailId_value).commit();
                                                            sharedPreferences.edit().putString("first_name_key", firstName_value).commit();
                                                            sharedPreferences.edit().putString("last_name_key", lastName_value).commit();
                                                            sharedPreferences.edit().putString("address_key", address_value).commit();
                                                            sharedPreferences.edit().putString("dob_key", dob_value).commit();
                                                            sharedPreferences.edit().putString("gender_key", gender).commit();
                                                            sharedPreferences.edit().putString("password_key", password_value).commit();
                                                            sharedPreferences.edit().putString("address1", addressone).commit();
                                                            sharedPreferences.edit().putString("address2", addresstwo).commit();
                                                            sharedPreferences.edit().putString("city", city).commit();
                                                            sharedPreferences.edit().putString("state", state).commit();
                                                            sharedPreferences.edit().putString("country", country).commit();
                                                            sharedPreferences.edit().putString("pincode", pincode).commit();

                                                            sharedPreferences.edit().putString("title_key", title_value).commit();



                                                        }

                                                        else if(res.equals("success")
                                                                && email_res.equalsIgnoreCase("yes") ){


                                                            if (email_verify.equalsIgnoreCase("yes")) {
                                                                sharedPreferences.edit().putString("emailid_verify_key", "verify").commit();

                                                            } else {

                                                                sharedPreferences.edit().putString("emailid_verify_key", "Not verify").commit();

                                                                Intent i =new Intent(ProfileEdit.this,Emailverifyprofile.class);
                                                                i.putExtra("emailid",emailId_value);
                                                                startActivity(i);

                                                            }
                                                            String mobiless = sharedPreferences.getString("mobile_number_key", "");
                                                            // With an unchanged number, first-run mode clears
                                                            // the profile flag and moves to the car filter
                                                            // screen; otherwise the screen closes. With a
                                                            // changed number, the screen stays open to verify
                                                            // it.
                                                            if (mobileNo_value.equalsIgnoreCase(mobiless)) {


                                                              if(sharedPreferences.getString("profileflagkey","").equalsIgnoreCase("true")){
                                                                  sharedPreferences.edit().putString("flagkey","true").commit();
                                                                  sharedPreferences.edit().putString("profileflagkey","false").commit();
                                                                  Intent intent=new Intent(context,Fillter_Car.class);
                                                                  intent.putExtra("flag","wheel");
                                                                  startActivity(intent);
                                                                  ProfileEdit.this.finish();
                                                              }
                                                              else {
                                                                  ProfileEdit.this.finish();
                                                              }

                                                            } else {

                                                                // Highlights the number and country-code boxes and
                                                                // shows the verify link so the user can request an
                                                                // OTP for the new number.
                                                                verifytxt.setVisibility(View.VISIBLE);



                                                                setimagenumber.setBackground(getResources().getDrawable(R.drawable.changedrawable));
                                                                setimagecountry.setBackground(getResources().getDrawable(R.drawable.changedrawable));

                                                                mobileVerify.setVisibility(View.VISIBLE);
                                                                imgeditnumber.setVisibility(View.GONE);
                                                                mobile.setText(mobileNo_value);

                                                            }
                                                            sharedPreferences.edit().putString("loginemailkey", emailId_value).commit();
                                                            sharedPreferences.edit().putString("first_name_key", firstName_value).commit();
                                                            sharedPreferences.edit().putString("last_name_key", lastName_value).commit();
                                                            sharedPreferences.edit().putString("address_key", address_value).commit();
                                                            sharedPreferences.edit().putString("dob_key", dob_value).commit();
                                                            sharedPreferences.edit().putString("gender_key", gender).commit();
                                                            sharedPreferences.edit().putString("password_key", password_value).commit();
                                                            sharedPreferences.edit().putString("address1", addressone).commit();
                                                            sharedPreferences.edit().putString("address2", addresstwo).commit();
                                                            sharedPreferences.edit().putString("city", city).commit();
                                                            sharedPreferences.edit().putString("state", state).commit();
                                                            sharedPreferences.edit().putString("country", country).commit();
                                                            sharedPreferences.edit().putString("pincode", pincode).commit();

                                                            sharedPreferences.edit().putString("title_key", title_value).commit();

                                                        }
                                                        else {
                                                            // Any other combination of "response" and "email"
                                                            // leaves preferences untouched.
                                                            Toast.makeText(context, "Somthing went wrong", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        Toast.makeText(context, "Somthing went wrong", Toast.LENGTH_SHORT).show();
                                                    }


                                                }
                                            },
                                            new Response.ErrorListener() {
                                                @Override
                                                public void onErrorResponse(VolleyError error) {
                                                    ShareData.progressDismish();
                                                    Toast.makeText(context, "Unable to save profile, please try again", Toast.LENGTH_SHORT).show();

                                                }
                                            }) {

                                        @Override
                                        protected Map<String, String> getParams() throws AuthFailureError {
                                            Map<String, String> params = new HashMap<String, String>();

                                            params.put("cid", cid);
                                            params.put("f_name", firstName_value);
                                            params.put("l_name", lastName_value);
                                            params.put("email_id", emailId_value);
                                            params.put("dob", dob_value);
                                            params.put("address", addressone);
                                            params.put("address_2", addresstwo);
                                            params.put("city", city);
                                            params.put("state", state);
                                            params.put("country", country);
                                            params.put("pincode", pincode);
                                            // The code sent is the spinner's current selection,
                                            // which may differ from the code stored with the last
                                            // verified number.
                                            params.put("country_code", code);
                                            params.put("title", title_value);
                                            // The password is sent as read from the on-screen
                                            // field, which onResume fills from preferences.
                                            params.put("pswd", password_value);
                                            params.put("gender", gender);


                                            return params;
                                        }
                                    };
                                    RequestQueue requestQueue = getQueue();
                                    stringRequest.setShouldCache(false);
                                    requestQueue.add(stringRequest);

                                } else {
                                    Toast.makeText(context, "Enter Address", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                Toast.makeText(context, "Enter Dob", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Specify Gender", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Enter Last Name", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Enter First Name", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "Enter EmailId", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "Select title", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Kept as fields because recivedsSms writes into the same box and value that the dialog's
     * submit reads.
     */
    String otp_value;
    EditText otpEditText;
    public void Otp_Popup(final String emailId_value, final String mobileNoValue, final String code) {

        // The dialog cannot be cancelled by back or outside taps; only its cancel button closes
        // it. Submit posts cid, number, country code and the entered code to the OTP endpoint.
        OTP_Popup = new Dialog(context);
        OTP_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        OTP_Popup.setContentView(R.layout.otp_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = OTP_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        OTP_Popup.show();
        OTP_Popup.setCancelable(false);
        otpEditText = (EditText) OTP_Popup.findViewById(R.id.otp);

        OTP_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OTP_Popup.dismiss();
            }
        });
        OTP_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                otp_value = otpEditText.getText().toString();

                // Only emptiness is checked; the length the toast asks for is not enforced.
                if (!otp_value.equals("")) {
                    ShareData.progressShow(context);

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.OTPs
                            , new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            ShareData.progressDismish();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String res = jsonObject.getString("response");
                                if (res.equalsIgnoreCase("success")) {
                                    // On success the verified number and its code become the
                                    // stored values, and the borders return to their normal
                                    // drawable.
                                    sharedPreferences.edit().putString("mobile_number_verify_key", "verify").commit();
                                    sharedPreferences.edit().putString("mobile_number_key", mobileNoValue).commit();
                                    sharedPreferences.edit().putString("mobile_number_code", code).commit();
                                    mobileVerify.setVisibility(View.GONE);
                                    mobile.setText(mobileNoValue);
                                    verifytxt.setVisibility(View.GONE);



                                    setimagenumber.setBackground(getResources().getDrawable(R.drawable.spinner_border));
                                    setimagecountry.setBackground(getResources().getDrawable(R.drawable.spinner_border));



                                    // First-run mode clears the profile flag and moves to the car
                                    // filter screen. Otherwise only the dialog closes.
                                    if(sharedPreferences.getString("profileflagkey","").equalsIgnoreCase("true")){
                                        sharedPreferences.edit().putString("flagkey","true").commit();
                                        sharedPreferences.edit().putString("profileflagkey","false").commit();
                                        Intent intent=new Intent(context,Fillter_Car.class);
                                        intent.putExtra("flag","wheel");
                                        startActivity(intent);
                                        ProfileEdit.this.finish();
                                    }
                                    else {
                                        OTP_Popup.dismiss();
                                    }



                                } else if (res.equalsIgnoreCase("false")) {
                                    Toast.makeText(context, "Please,enter correct OTP", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(context, "OTP Wrong", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network error only hides the progress indicator, leaving the
                            // dialog open.
                            ShareData.progressDismish();
                        }
                    }) {

                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("cid", cid);
                            params.put("number", mobileNoValue);
                            params.put("country_code", code);
                            params.put("code", otp_value);
                            return params;
                        }
                    };
                    RequestQueue requestQueue = getQueue();
                    stringRequest.setShouldCache(false);
                    requestQueue.add(stringRequest);


                } else {
                    Toast.makeText(context, "Enter four digit code", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    private void editPasswordCall() {
        // Password popup. Its checks run in order: current, new and confirm must be non-empty,
        // current must equal the stored password, and new must equal confirm. Only the first
        // failure is shown.
        final Dialog editPassword_Popup = new Dialog(context);
        editPassword_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editPassword_Popup.setContentView(R.layout.edit_password_popup);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = editPassword_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        editPassword_Popup.show();
        final EditText currentpwd = (EditText) editPassword_Popup.findViewById(R.id.currentpwd);
        final EditText newpswd = (EditText) editPassword_Popup.findViewById(R.id.newpwd);
        final EditText confirmpswd = (EditText) editPassword_Popup.findViewById(R.id.confirmpwd);

        editPassword_Popup.setCancelable(true);
        editPassword_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPassword_Popup.dismiss();
            }
        });
        editPassword_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String currentpasword = currentpwd.getText().toString();

                String newpasword = newpswd.getText().toString();
                String confirmpasword = confirmpswd.getText().toString();

                if (!currentpasword.equals("")) {
                    if (!newpasword.equals("")) {
                        if (!confirmpasword.equals("")) {

                            // The comparison uses pasword_value from the last onResume, so it
                            // reflects the password stored before this screen last resumed.
                            if (currentpasword.equals(pasword_value)) {

                                if (newpasword.equals(confirmpasword)) {

                                    // Sends the login email, not cid, to identify the account. The
                                    // popup closes straight away, before the server replies.
                                    changepwd(mailId_value, newpasword);

                                    editPassword_Popup.dismiss();

                                } else {

                                    Toast.makeText(context, "New Password and confirm password should be same", Toast.LENGTH_LONG).show();

                                }

                            } else {

                                Toast.makeText(context, "Enter Correct Current password", Toast.LENGTH_LONG).show();
                            }


                        } else {
                            confirmpswd.setError("Enter Confirm Password");
                        }
                    } else {
                        newpswd.setError("Enter New Password");
                    }
                } else {
                    currentpwd.setError("Enter Current Paassword");
                }
            }
        });


    }

    private void changepwd(final String mailId_value, final String newpasword) {

        ShareData.progressShow(context);

        // Posts email_id and the new password. On "success" the new password is stored, but the
        // on-screen field keeps the old text until the next onResume.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.CHANGE_PASSWORD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.getString("response");
                    if (res.equals("success")) {
                        sharedPreferences.edit().putString("password_key", newpasword).commit();
                        Toast.makeText(context, "Password has been changed", Toast.LENGTH_LONG).show();
                    } else if (res.equals("failure")) {
                        Toast.makeText(context, "Unable to change the password", Toast.LENGTH_LONG).show();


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
                params.put("email_id", mailId_value);
                params.put("pswd", newpasword);
                return params;
            }
        };
        RequestQueue requestQueue = getQueue();

        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);


    }

    private void Countrycode() {
        // GET whose JSON object holds a "code" array of integers, converted to strings. For
        // example, [91, 1] becomes "91" and "1". The adapter is notified after each item, so the
        // spinner shows the list as it fills.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, ShareData.COUNTRY_code
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray res = jsonObject.getJSONArray("code");
                    countrycodelist.clear();
                    for (int i = 0; i < res.length(); i++) {
                        countrycodelist.add(String.valueOf(res.getInt(i)));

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
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };

        RequestQueue requestQueue = getQueue();

        // This request does not turn off caching, unlike the others here.
        requestQueue.add(stringRequest);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Called only while registered between onResume and onPause. Reconnecting reloads both
        // lists, and losing the connection shows the retry dialog.
        showSnack(isConnected);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. In first-run mode the flags are then updated and
        // the car filter screen is started, so leaving the profile unfinished still moves the user
        // on.
        super.onBackPressed();

        if(sharedPreferences.getString("profileflagkey","").equalsIgnoreCase("true")){
          sharedPreferences.edit().putString("flagkey","true").commit();
          sharedPreferences.edit().putString("profileflagkey","false").commit();
            Intent intent=new Intent(context,Fillter_Car.class);
            intent.putExtra("flag","wheel");
            startActivity(intent);
            ProfileEdit.this.finish();
        }
        else {
           this.finish();
        }
    }




    /**
     * Fills the OTP box and submits the code like the dialog's submit. otpEditText is assigned
     * only in Otp_Popup, so that dialog must already have been built. The number sent is the
     * mobile_value field, not a parameter.
     */
    public void recivedsSms(String otp_number) {

        otpEditText.setText(otp_number);
        otp_value = otpEditText.getText().toString().trim();
        // The trimmed text decides whether to send, but the request carries otp_number exactly as
        // passed in.
        if (!otp_value.equals("")) {

            ShareData.progressShow(context);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.OTPs
                    , new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ShareData.progressDismish();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String res = jsonObject.getString("response");
                        if (res.equalsIgnoreCase("success")) {
                            sharedPreferences.edit().putString("mobile_number_verify_key", "verify").commit();
                            sharedPreferences.edit().putString("mobile_number_key", mobile_value).commit();
                            sharedPreferences.edit().putString("mobile_number_code", code).commit();
                            mobileVerify.setVisibility(View.GONE);
                            mobile.setText(mobile_value);
                            verifytxt.setVisibility(View.GONE);



                            setimagenumber.setBackground(getResources().getDrawable(R.drawable.spinner_border));
                            setimagecountry.setBackground(getResources().getDrawable(R.drawable.spinner_border));



                            if(sharedPreferences.getString("profileflagkey","").equalsIgnoreCase("true")){
                                sharedPreferences.edit().putString("flagkey","true").commit();
                                sharedPreferences.edit().putString("profileflagkey","false").commit();
                                Intent intent=new Intent(context,Fillter_Car.class);
                                intent.putExtra("flag","wheel");
                                startActivity(intent);
                                ProfileEdit.this.finish();
                            }
                            else {
                                OTP_Popup.dismiss();
                            }



                        } else if (res.equalsIgnoreCase("false")) {
                            Toast.makeText(context, "Please,enter correct OTP", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, "OTP Wrong", Toast.LENGTH_SHORT).show();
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
                    params.put("cid", cid);
                    params.put("number", mobile_value);
                    params.put("country_code", code);
                    params.put("code", otp_number);
                    return params;
                }
            };
            RequestQueue requestQueue = getQueue();
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);

        } else {
            // Reached when the passed code is empty or only spaces, since the check uses the
            // trimmed box text.
            Toast.makeText(ProfileEdit.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
        }
    }
}
