/*
 * Shows the signed-in user's profile screen: personal fields read from the app's
 * SharedPreferences, a three-step completion tracker, the uploaded identity documents and the
 * wheeler card state. onCreateView binds the views and sets the first step marks. onResume refills
 * every field, derives the mobile verification flag, recomputes steps two and three, and starts a
 * document fetch when the device is online. The Volley response rebuilds documentdetail_List, pads
 * it with placeholder entries, draws the Indian or foreigner document tiles and calls step_three
 * again. The string fields step_one, step_two and step_three carry state between these calls and
 * the step tap handlers in onClick.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.database.Documentfsdetail;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the two edit controls and the three step tiles, and
 * its own connectivity listener while resumed. Every method here writes view fields that are bound
 * in onCreateView, so onCreateView must run before onResume, the step methods or a document
 * response touch them.
 */
public class Profile_Fragment extends Fragment implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {


    /**
     * Profile field labels. onResume rewrites all eight of them from stored preferences on each
     * resume, so any text set on them elsewhere lasts only until the screen next resumes.
     */
    TextView firstName_TV, lastName_TV, mailID_TV, mobile_verify_TV, dob_TV, address_TV, password_TV, mobile_TV;
    /**
     * profileMAin is the profile body; a tap on it closes the step popup. rideMain is bound only
     * by rideMainAll.
     */
    LinearLayout profileMAin, rideMain;
    TextView edtitle, edtgender;
    RadioButton rdbtnmale, rdbtnfemale;
    LinearLayout editProfile;
    ImageView editDocuments, gendericon;
    Button book;
    RelativeLayout privacy, aboutus, termandcondition;
    /**
     * Two cards toggled by the document response. wheelerapplyview links to the card application
     * screen; appliedwheelerview shows statuscard with the status text the server returned.
     */
    CardView appliedwheelerview, wheelerapplyview;
    TextView statuscard, nameoncard, wheelernumber, wheelerapply;
    /**
     * Document tiles in two groups. The Indian group (aadhar, pancard, passport, license) sits in
     * indian_layout and is filled by documentdata; the foreigner group (visa, permit,
     * passport_foreigner, driving_license) sits in foreigner_layout and is filled by
     * documentdataforeign. Only one group is visible at a time.
     */
    ImageView aadhar_image, pancard_image, passport_image, license_image, visa_image, permit_image, driving_license_image, passport_foreigner_image;
    TextView aadhar_name, aadhar_status, pancard_name, pancard_status, passport_name, passport_status, license_name, license_status,
            visa_name, visa_status, permit_status, permit_name, passport_foreigner_name, passport_foreigner_status, driving_license_name, driving_license_status;
    /**
     * Step tracker widgets. Each step has a marker image, one or two connector layouts and two
     * text views; the step code switches them between a gray state with a filled circle and a
     * green state with a done icon.
     */
    TextView step_one_text, step_two_text, step_three_text;
    LinearLayout step_one_layout, step_two_layout_pre, step_two_layout_post, step_three_layout_pre;
    TextView step_one_textView, step_two_textView, step_three_textView;
    ImageView step_one_image, step_two_image, step_three_image;
    LinearLayout step_one_complete_layout, step_two_complete_layout, step_three_complete_layout;
    /**
     * Popup panels. onClick shows popup_message_show together with only the tapped step's pair of
     * panels, and a tap on profileMAin hides popup_message_show again.
     */
    LinearLayout popup_layout, step_one_popup_layout, step_two_popup_layout, step_three_popup_layout, popup_layout_two, popup_layout_three;
    RelativeLayout popup_message_show;


    List pendindRidesList = new ArrayList<>();
    List rideList = new ArrayList<>();


    GridView gridView;
    LinearLayout indian_layout, foreigner_layout;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only when it
     * receives this value.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;

    Grid_documentAdapter griddocumentadapter;
    Gridforeign_documentAdapter gridforeigndocumentadapter;

    /**
     * Private preferences file opened in onCreateView. Every profile value and verification flag
     * in this class is read from it; the auto-share switch and onResume also write to it.
     */
    SharedPreferences sharedPreferences;
    RecyclerView recyclerViewPending, recyclerViewRide;

    /**
     * cid holds the stored customer key and is what DocumentView posts. nationality is overwritten
     * by each document response and decides which document set is built.
     */
    String mailId_value, nationality, cid;

    /**
     * loginimage is the badge of the social login provider; loginprofile is the avatar, set from
     * the stored profile image.
     */
    ImageView loginimage, loginprofile;
    /**
     * Address parts copied from preferences in onResume; address_value is the joined text shown in
     * address_TV.
     */
    String addressone, addresstwo, city, state, country, pincode, address_value;
    /**
     * Documents of the last successful response, placeholders included. Each response replaces the
     * list object instead of updating it. step_three and the step three tap handler read it; until
     * the first response arrives it is empty.
     */
    ArrayList<Documentfsdetail> documentdetail_List = new ArrayList<>();
    Context context;
    /**
     * Volley queue, created on the first DocumentView call and reused by later fetches.
     */
    RequestQueue requestQueue;
    /**
     * Set in onCreateView and returned by getInstance, so it refers to the most recently created
     * fragment view.
     */
    public static Profile_Fragment instance;

    /**
     * Progress of the three steps, held as the strings complete or not_complete and compared
     * ignoring case. step_one gates the step two tap message; step_two gates step three in both
     * step_three and onClick. All three start as not_complete.
     */
    String step_one = "not_complete", step_two = "not_complete", step_three = "not_complete";
    RelativeLayout rideSelect;
    LinearLayout rideSelcteUnderline, profileSelectUnderline;
    RelativeLayout profileSelect;
    RideDetailsAdpter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager adds the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.profile_fragment_layout, container, false);
        // Must be opened before profileMaineAll and the step checks below, since they read stored
        // values through it.
        sharedPreferences = getActivity().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        // Binds the profile fields and document tiles first, because the listeners and step checks
        // below use those views.
        profileMaineAll(rootView);

        // context is the host activity. Glide, Volley and the progress helper all use it, so it
        // must be set before onResume can start a fetch.
        context = getActivity();
        instance = this;


        aboutus = (RelativeLayout) rootView.findViewById(R.id.aboutus);
        privacy = (RelativeLayout) rootView.findViewById(R.id.privacypolicy);
        termandcondition = (RelativeLayout) rootView.findViewById(R.id.termandcondition);
        wheelerapplyview = (CardView) rootView.findViewById(R.id.applywheeler);
        appliedwheelerview = (CardView) rootView.findViewById(R.id.wheelerapplied);
        statuscard = (TextView) rootView.findViewById(R.id.statuss);
        nameoncard = (TextView) rootView.findViewById(R.id.nameonwheelercard);
        wheelernumber = (TextView) rootView.findViewById(R.id.wheelernumber);
        wheelerapply = (TextView) rootView.findViewById(R.id.Wheelercardapply);
        step_one_text = (TextView) rootView.findViewById(R.id.step_one_text);
        step_two_text = (TextView) rootView.findViewById(R.id.step_two_text);
        step_three_text = (TextView) rootView.findViewById(R.id.step_three_text);
        final SwitchCompat switchCompat = (SwitchCompat) rootView.findViewById(R.id.switchButton);
        step_one_textView = (TextView) rootView.findViewById(R.id.step_one_textView);
        step_two_textView = (TextView) rootView.findViewById(R.id.step_two_textView);
        step_three_textView = (TextView) rootView.findViewById(R.id.step_three_textView);
        step_one_image = (ImageView) rootView.findViewById(R.id.step_one_image);
        step_two_image = (ImageView) rootView.findViewById(R.id.step_two_image);
        step_three_image = (ImageView) rootView.findViewById(R.id.step_three_image);
        step_one_layout = (LinearLayout) rootView.findViewById(R.id.step_one_layout);
        step_two_layout_pre = (LinearLayout) rootView.findViewById(R.id.step_two_layout_pre);
        step_two_layout_post = (LinearLayout) rootView.findViewById(R.id.step_two_layout_post);
        step_three_layout_pre = (LinearLayout) rootView.findViewById(R.id.step_three_layout_pre);
        step_one_complete_layout = (LinearLayout) rootView.findViewById(R.id.step_one_complete_layout);
        step_two_complete_layout = (LinearLayout) rootView.findViewById(R.id.step_two_complete_layout);
        step_three_complete_layout = (LinearLayout) rootView.findViewById(R.id.step_three_complete_layout);
        popup_layout = (LinearLayout) rootView.findViewById(R.id.popup_layout);
        step_one_popup_layout = (LinearLayout) rootView.findViewById(R.id.step_one_popup_layout);
        step_two_popup_layout = (LinearLayout) rootView.findViewById(R.id.step_two_popup_layout);
        step_three_popup_layout = (LinearLayout) rootView.findViewById(R.id.step_three_popup_layout);
        popup_layout_two = (LinearLayout) rootView.findViewById(R.id.popup_layout_two);
        popup_layout_three = (LinearLayout) rootView.findViewById(R.id.popup_layout_three);
        popup_message_show = (RelativeLayout) rootView.findViewById(R.id.popup_message_show);

        // Hides the host activity's floating button while this screen is shown. This needs the
        // activity's static instance to exist already.
        Main_Activitywheels.getInstance().floating_button_layout.setVisibility(View.GONE);


        // Stored in the field here; onResume reads the same key into a local variable of the same
        // name.
        mailId_value = sharedPreferences.getString("loginemailkey", "");
        cid = sharedPreferences.getString("customerkey", "");

        // The switch is set from the stored flag before its listener is attached, so this first
        // setChecked neither writes the flag nor shows the snackbar. Any stored value other than
        // yes, including a missing key, shows the switch off.
        String auto_share = sharedPreferences.getString(ShareData.auto_share_flag, "");
        if (auto_share.equals("yes")) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning it on warns about SMS balance and stores yes; turning it off stores no.
                // commit writes synchronously, so the flag is on disk before the callback returns.
                if (isChecked) {
                    Snackbar.make(buttonView, "You must have enough balance to send SMS to your safe list friends ", Snackbar.LENGTH_LONG)
                            .setAction("ACTION", null).show();
                    sharedPreferences.edit().putString(ShareData.auto_share_flag, "yes").commit();
                } else {
                    sharedPreferences.edit().putString(ShareData.auto_share_flag, "no").commit();
                }
            }
        });

        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");
        rideList.add("ankit");

        // Opens the wheeler card application screen. Whether this link is shown at all is decided
        // by the document response.
        wheelerapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), Wheelercardapply.class);
                startActivity(i);
            }
        });

        // The about, privacy and terms rows each open a static screen as a new activity with no
        // extras.
        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), AboutusActivity.class);
                startActivity(i);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), PrivacyPolicy.class);
                startActivity(i);
            }
        });
        termandcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), Termsandconditions.class);
                startActivity(i);
            }
        });

        // A tap anywhere on the profile body closes the step popup that the step tiles open in
        // onClick.
        profileMAin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_message_show.setVisibility(View.GONE);
            }
        });


        // Step one counts as done when either a login email or a mobile number is stored; only
        // both empty leaves it gray. Unlike the step one tap handler, this path does not change
        // the text of step_one_textView.
        if (sharedPreferences.getString("loginemailkey", "").equalsIgnoreCase("") && sharedPreferences.getString("mobile_number_key", "").equalsIgnoreCase("")) {
            step_one_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
            step_one = "not_complete";

        } else {

            // The done icon, the green connector and both green texts mark step one as passed.
            step_one_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
            step_one_text.setTextColor(getResources().getColor(R.color.green));
            step_one_layout.setBackgroundColor(getResources().getColor(R.color.green));
            step_one_textView.setTextColor(getResources().getColor(R.color.green));
            step_one = "complete";

        }

        // Step two turns green only when both verification flags read verify, ignoring case (the
        // email flag is also trimmed), and D.O.B., address1, gender and profile image are each
        // neither empty nor the text null. The checks run in that order and stop at the first
        // missing field; for example an empty dob_key leaves the step gray whatever the other
        // fields hold.
        if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("verify")) {
            String emvrfy = sharedPreferences.getString("emailid_verify_key", "");

            if (emvrfy.trim().equalsIgnoreCase("Verify")) {
                // Stored values can be the literal text null as well as empty, so both count as
                // missing for each of the four fields.
                if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";
                } else if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";

                } else if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";

                } else if (sharedPreferences.getString("profile", "").equalsIgnoreCase("null") || sharedPreferences.getString("profile", "").equalsIgnoreCase("")) {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";


                } else {
                    // Every condition held: done icon, both connectors and both texts turn green,
                    // and step_two becomes complete for the later step three checks.
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                    step_two_text.setTextColor(getResources().getColor(R.color.green));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                    step_two_textView.setTextColor(getResources().getColor(R.color.green));
                    step_two = "complete";
                }
            } else {
                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_two = "not_complete";
            }

        } else if (sharedPreferences.getString("emailid_verify_key", "").trim().equalsIgnoreCase("Verify")) {

            if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("Verify")) {
                if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";
                } else if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";

                } else if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";

                } else if (sharedPreferences.getString("profile", "").equalsIgnoreCase("null") || sharedPreferences.getString("profile", "").equalsIgnoreCase("")) {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";


                } else {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                    step_two_text.setTextColor(getResources().getColor(R.color.green));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                    step_two_textView.setTextColor(getResources().getColor(R.color.green));
                    step_two = "complete";
                }
            } else {
                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_two = "not_complete";
            }


        } else {
            step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
            step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
            step_two = "not_complete";
        }

        // All three step tiles go to onClick, which shows the popup for the tapped step and
        // recomputes that step.
        step_one_complete_layout.setOnClickListener(this);

        step_two_complete_layout.setOnClickListener(this);

        step_three_complete_layout.setOnClickListener(this);


        return rootView;
    }

    /**
     * Recomputes step two and writes into step_two_textView the list of what is still missing.
     * Each branch first grays the step and sets step_two to not_complete, then walks D.O.B.,
     * address, gender and profile image through nested checks; only the path where every check
     * passes turns the step green. onResume calls it after refreshing the mobile flag and before
     * step_three, which reads the step_two value left here.
     */
    public void step_second() {
        if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("verify")) {
            String emvrfy = sharedPreferences.getString("emailid_verify_key", "");
            if (emvrfy.trim().equalsIgnoreCase("Verify")) {
                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_two = "not_complete";
                // The nesting shortens the list in some cases. With D.O.B. and address missing but
                // gender present only the first two lines appear, and with D.O.B. missing but
                // address present only the D.O.B. line appears, whatever gender and image hold.
                if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                    if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                // All four fields missing: the four-line list, one item per line.
                                step_two_textView.setText(" Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Enter your D.O.B \n Complete your Address \n Specify your gender ");

                            }

                        } else {
                            step_two_textView.setText(" Enter your D.O.B \n Complete your Address ");
                        }

                    } else {
                        step_two_textView.setText(" Enter your D.O.B ");
                    }
                } else {
                    if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete your Address \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete your Address \n Specify your gender ");

                            }

                        } else {
                            step_two_textView.setText(" Complete your Address ");
                        }

                    } else {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Specify your gender ");

                            }

                        } else {
                            // Gender present: the image alone decides between the last missing
                            // item and completion.
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Upload your profile image");

                            } else {
                                // Only this path, with both flags verified and all four fields
                                // present, marks step two complete and writes Complete in green.
                                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                step_two_text.setTextColor(getResources().getColor(R.color.green));
                                step_two_textView.setText(" Complete  ");
                                step_two = "complete";

                            }
                        }

                    }
                }

            } else {
                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_two = "not_complete";
                if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                    if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                // Example of the fullest message here: email unverified and all
                                // four fields missing gives five lines, starting with the email
                                // verification item.
                                step_two_textView.setText(" Complete email verification \n Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete email verification \n Enter your D.O.B \n Complete your Address \n Specify your gender ");

                            }

                        } else {
                            step_two_textView.setText(" Complete email verification \n Enter your D.O.B \n Complete your Address ");
                        }

                    } else {
                        step_two_textView.setText(" Complete email verification \n Enter your D.O.B ");
                    }
                } else {
                    if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete email verification \n Complete your Address \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete email verification \n Complete your Address \n Specify your gender ");

                            }

                        } else {
                            step_two_textView.setText(" Complete email verification \n Complete your Address ");
                        }

                    } else {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete email verification  \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete email verification \n Specify your gender ");

                            }

                        } else {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete email verification \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete email verification  ");
                            }

                        }

                    }

                }
            }

        } else if (sharedPreferences.getString("emailid_verify_key", "").trim().equalsIgnoreCase("verify")) {
            if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("Verify")) {
                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_two = "not_complete";
                if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                    if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Enter your D.O.B \n Complete your Address \n Specify your gender ");

                            }

                        } else {
                            step_two_textView.setText(" Enter your D.O.B \n Complete your Address ");
                        }

                    } else {
                        step_two_textView.setText(" Enter your D.O.B ");
                    }
                } else {
                    if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete your Address \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete your Address \n Specify your gender ");

                            }

                        } else {
                            step_two_textView.setText(" Complete your Address ");
                        }

                    } else {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Specify your gender ");

                            }

                        } else {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Upload your profile image");

                            } else {
                                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                step_two_text.setTextColor(getResources().getColor(R.color.green));
                                step_two_textView.setText(" Complete  ");
                                step_two = "complete";

                            }
                        }

                    }
                }
            } else {
                // The step is grayed and set to not_complete before the message is chosen, so
                // every path below leaves step two incomplete.
                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_two = "not_complete";
                if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                    if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete mobile verification \n Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete mobile verification \n Enter your D.O.B \n Complete your Address \n Specify your gender ");

                            }

                        } else {
                            step_two_textView.setText(" Complete mobile verification \n Enter your D.O.B \n Complete your Address ");
                        }

                    } else {
                        step_two_textView.setText(" Complete mobile verification \n Enter your D.O.B ");
                    }
                } else {
                    if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete mobile verification \n Complete your Address \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete mobile verification \n Complete your Address \n Specify your gender ");

                            }

                        } else {
                            step_two_textView.setText(" Complete mobile verification \n Complete your Address ");
                        }

                    } else {
                        if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete mobile verification  \n Specify your gender \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete mobile verification \n Specify your gender ");

                            }

                        } else {
                            if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                step_two_textView.setText(" Complete mobile verification \n Upload your profile image");

                            } else {
                                step_two_textView.setText(" Complete mobile verification  ");
                            }

                        }

                    }

                }
            }


        } else {
            step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
            step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
            step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
            step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
            step_two_textView.setText(" Complete email verification \n Complete mobile verification  \n  Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");
            step_two = "not_complete";
        }
    }

    /**
     * Recomputes step three from documentdetail_List once step two is complete. Every entry whose
     * status is not Not Uploaded (ignoring case) adds one to count, and license_flag records
     * whether the license entry was uploaded. The step turns green when the license is uploaded
     * and count is not 1, that is the license plus at least one other document. With step two
     * complete and an empty list nothing changes, which is the state until the first document
     * response.
     */
    public void step_three() {
        if (step_two.equalsIgnoreCase("complete")) {
            if (documentdetail_List.size() > 0) {
                String license_flag = "not_uploaded";
                int count = 0;
                // Example: license with status Pending, pancard Not uploaded, passport Approved
                // and aadharvoter Not uploaded gives count 2 and license_flag uploaded, so the
                // step completes. With only the license uploaded count is 1 and the step stays
                // gray.
                for (int i = 0; i < documentdetail_List.size(); i++) {
                    Documentfsdetail categories = documentdetail_List.get(i);
                    // If the list held several license entries, the last one decides license_flag,
                    // while each uploaded one still adds to count.
                    if (categories.getType().equalsIgnoreCase("license")) {
                        if (categories.getStatus().equalsIgnoreCase("Not Uploaded")) {
                            license_flag = "not_uploaded";
                        } else {
                            count++;
                            license_flag = "uploaded";
                        }

                    } else if (!categories.getStatus().equalsIgnoreCase("Not Uploaded")) {
                        count++;
                    }

                }
                // Without an uploaded license the step stays gray whatever count holds; both count
                // branches set the same gray state and hint.
                if (license_flag.equalsIgnoreCase("not_uploaded")) {
                    if (count == 0) {
                        step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_three_textView.setText(" Please upload documents ");
                        step_three = "not_complete";
                    } else if (count > 0) {
                        step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_three_textView.setText(" Please upload documents ");
                        step_three = "not_complete";
                    }

                } else {
                    // the license alone is not enough
                    if (count == 1) {
                        step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_three_textView.setText(" Please upload documents ");
                        step_three = "not_complete";
                    } else {
                        // Completion also makes popup_layout_three visible, the same panel the
                        // step three tap shows, before the tile turns green with the reward text.
                        popup_layout_three.setVisibility(View.VISIBLE);
                        step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                        step_three_textView.setText(" Get 1000 wheeler points  ");
                        step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                        step_three_textView.setTextColor(getResources().getColor(R.color.green));
                        step_three_text.setTextColor(getResources().getColor(R.color.green));
                        step_three = "complete";


                    }
                }

            }
        } else {
            step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
            step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
            step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
            step_three_textView.setText(" Please complete Step 2 ");
            step_three_textView.setTextColor(getResources().getColor(R.color.dark_red));
            step_three = "not_complete";
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, despite the local variable's name. When it is missing,
     * the fragment's own requestPermissions is used, so the answer arrives in this fragment's
     * onRequestPermissionsResult, and false is returned at once. The caller then does not open the
     * edit screen; the user must tap again after granting.
     */
    private boolean checkAndRequestPermissions() {
        int locationPermission = ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            // The list holds at most one name here, converted to the array form the request needs,
            // tagged with REQUEST_ID_MULTIPLE_PERMISSIONS.
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            // The toast appears at the same time as the system prompt, not after the user answers
            // it.
            Toast.makeText(getActivity(), "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Starts from a map that assumes the permission is granted and overwrites it with the real
     * results. If storage is still denied and the system says a rationale should be shown, a
     * dialog offers OK, which asks again through checkAndRequestPermissions. A permanent denial
     * gets no rationale, so nothing is shown; an empty grantResults, as when the request is
     * interrupted, is ignored too.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                Map<String, Integer> perms = new HashMap<>();
                perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                if (grantResults.length > 0) {
                    // permissions and grantResults are parallel arrays of equal length, so index i
                    // pairs each name with its result.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showDialogOK("Camera Permission required for Profile Edit",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button is handled; the dialog has no
                                        // other button, and dismissing it by back press does not
                                        // request again.
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                checkAndRequestPermissions();
                                                break;

                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Builds and shows a message dialog with a single OK button wired to okListener; the dialog
     * stays cancelable, so back dismisses it without calling the listener.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .create()
                .show();
    }


    /**
     * Single handler for the edit controls and the three step tiles, told apart by view id. Each
     * step tile shows popup_message_show with only its own panels and then recomputes that step,
     * so both the tile and the popup reflect the latest stored data. A view id with no branch
     * here, such as ride_select, falls through and does nothing.
     */
    @Override
    public void onClick(View view) {
        // The edit screen opens only once storage permission is held. Returning from it runs
        // onResume, which refreshes the fields and recomputes the steps.
        if (view.getId() == R.id.edit_profile) {
            if (checkAndRequestPermissions()) {
                Intent intent = new Intent(getActivity(), ProfileEdit.class);
                startActivityForResult(intent, 1);
            }

        } else if (view.getId() == R.id.edit_documents) {
            Intent intent = new Intent(getActivity(), DocumentsEdit.class);
            startActivityForResult(intent, 2);
        } else if (view.getId() == R.id.step_one_complete_layout) {
            // popup_message_show is the outer container; the six panel lines below choose which
            // step's content it shows.
            popup_message_show.setVisibility(View.VISIBLE);

            popup_layout.setVisibility(View.VISIBLE);
            popup_layout_two.setVisibility(View.GONE);
            popup_layout_three.setVisibility(View.GONE);
            step_one_popup_layout.setVisibility(View.VISIBLE);
            step_two_popup_layout.setVisibility(View.GONE);
            step_three_popup_layout.setVisibility(View.GONE);

            // Email is tested before mobile, but either stored value completes step one. The popup
            // text then reads Complete, or asks the user to log in when both are empty.
            if (!sharedPreferences.getString("loginemailkey", "").equalsIgnoreCase("")) {
                step_one_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                step_one_layout.setBackgroundColor(getResources().getColor(R.color.green));
                step_one_textView.setText("  Complete  ");
                step_one_textView.setTextColor(getResources().getColor(R.color.green));
                step_one_text.setTextColor(getResources().getColor(R.color.green));
                step_one = "complete";
            } else if (!sharedPreferences.getString("mobile_number_key", "").equalsIgnoreCase("")) {
                step_one_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                step_one_layout.setBackgroundColor(getResources().getColor(R.color.green));
                step_one_textView.setText("  Complete  ");
                step_one_text.setTextColor(getResources().getColor(R.color.green));
                step_one_textView.setTextColor(getResources().getColor(R.color.green));
                step_one = "complete";

            } else {
                step_one_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_one_layout.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_one_textView.setText(" Please Login by email or phone ");
                step_one_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_one = "not_complete";
            }


        } else if (view.getId() == R.id.step_two_complete_layout) {
            popup_message_show.setVisibility(View.VISIBLE);

            popup_layout.setVisibility(View.GONE);
            popup_layout_two.setVisibility(View.VISIBLE);
            popup_layout_three.setVisibility(View.GONE);
            step_one_popup_layout.setVisibility(View.GONE);
            step_two_popup_layout.setVisibility(View.VISIBLE);
            step_three_popup_layout.setVisibility(View.GONE);
            if (step_one.equalsIgnoreCase("complete")) {
                // From here to the end of this branch the logic matches step_second, so a change
                // to the step two rules has to be made in both places and in onCreateView.
                if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("verify")) {
                    String emvrfy = sharedPreferences.getString("emailid_verify_key", "");
                    if (emvrfy.trim().equalsIgnoreCase("Verify")) {
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two = "not_complete";
                        if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Enter your D.O.B \n Complete your Address \n Specify your gender ");

                                    }

                                } else {
                                    step_two_textView.setText(" Enter your D.O.B \n Complete your Address ");
                                }

                            } else {
                                step_two_textView.setText(" Enter your D.O.B ");
                            }
                        } else {
                            if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete your Address \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete your Address \n Specify your gender ");

                                    }

                                } else {
                                    step_two_textView.setText(" Complete your Address ");
                                }

                            } else {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Specify your gender ");

                                    }

                                } else {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Upload your profile image");

                                    } else {
                                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                        step_two_text.setTextColor(getResources().getColor(R.color.green));
                                        step_two_textView.setText(" Complete  ");
                                        step_two = "complete";

                                    }
                                }

                            }
                        }

                    } else {
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two = "not_complete";
                        if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete email verification \n Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete email verification \n Enter your D.O.B \n Complete your Address \n Specify your gender ");

                                    }

                                } else {
                                    step_two_textView.setText(" Complete email verification \n Enter your D.O.B \n Complete your Address ");
                                }

                            } else {
                                step_two_textView.setText(" Complete email verification \n Enter your D.O.B ");
                            }
                        } else {
                            if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete email verification \n Complete your Address \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete email verification \n Complete your Address \n Specify your gender ");

                                    }

                                } else {
                                    step_two_textView.setText(" Complete email verification \n Complete your Address ");
                                }

                            } else {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete email verification  \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete email verification \n Specify your gender ");

                                    }

                                } else {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete email verification \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete email verification  ");
                                    }

                                }

                            }

                        }
                    }

                } else if (sharedPreferences.getString("emailid_verify_key", "").trim().equalsIgnoreCase("verify")) {
                    if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("Verify")) {
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two = "not_complete";
                        if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Enter your D.O.B \n Complete your Address \n Specify your gender ");

                                    }

                                } else {
                                    step_two_textView.setText(" Enter your D.O.B \n Complete your Address ");
                                }

                            } else {
                                step_two_textView.setText(" Enter your D.O.B ");
                            }
                        } else {
                            if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete your Address \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete your Address \n Specify your gender ");

                                    }

                                } else {
                                    step_two_textView.setText(" Complete your Address ");
                                }

                            } else {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Specify your gender ");

                                    }

                                } else {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Upload your profile image");

                                    } else {
                                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                        step_two_text.setTextColor(getResources().getColor(R.color.green));
                                        step_two_textView.setText(" Complete  ");
                                        step_two = "complete";

                                    }
                                }

                            }
                        }
                    } else {
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two = "not_complete";
                        if (sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") || sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete mobile verification \n Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete mobile verification \n Enter your D.O.B \n Complete your Address \n Specify your gender ");

                                    }

                                } else {
                                    step_two_textView.setText(" Complete mobile verification \n Enter your D.O.B \n Complete your Address ");
                                }

                            } else {
                                step_two_textView.setText(" Complete mobile verification \n Enter your D.O.B ");
                            }
                        } else {
                            if (sharedPreferences.getString("address1", "").equalsIgnoreCase("") || sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete mobile verification \n Complete your Address \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete mobile verification \n Complete your Address \n Specify your gender ");

                                    }

                                } else {
                                    step_two_textView.setText(" Complete mobile verification \n Complete your Address ");
                                }

                            } else {
                                if (sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") || sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete mobile verification  \n Specify your gender \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete mobile verification \n Specify your gender ");

                                    }

                                } else {
                                    if (sharedPreferences.getString("profile", "").equalsIgnoreCase("") || sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_textView.setText(" Complete mobile verification \n Upload your profile image");

                                    } else {
                                        step_two_textView.setText(" Complete mobile verification  ");
                                    }

                                }

                            }

                        }
                    }


                } else {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two_textView.setText(" Complete email verification \n Complete mobile verification ");
                    step_two = "not_complete";
                }
            } else {
                // Step two's marks and step_two itself are left untouched; only the hint text and
                // its color change.
                step_two_textView.setText(" Please complete step 1  ");
                step_two_textView.setTextColor(getResources().getColor(R.color.dark_red));


            }

        } else if (view.getId() == R.id.step_three_complete_layout) {
            popup_message_show.setVisibility(View.VISIBLE);

            popup_layout.setVisibility(View.GONE);
            popup_layout_two.setVisibility(View.GONE);
            popup_layout_three.setVisibility(View.VISIBLE);
            step_one_popup_layout.setVisibility(View.GONE);
            step_two_popup_layout.setVisibility(View.GONE);
            step_three_popup_layout.setVisibility(View.VISIBLE);

            if (step_two.equalsIgnoreCase("complete")) {

                if (documentdetail_List.size() > 0) {
                    String license_flag = "not_uploaded";
                    int count = 0;
                    for (int i = 0; i < documentdetail_List.size(); i++) {
                        Documentfsdetail categories = documentdetail_List.get(i);
                        if (categories.getType().equalsIgnoreCase("license")) {
                            if (categories.getStatus().equalsIgnoreCase("Not Uploaded")) {
                                license_flag = "not_uploaded";
                            } else {
                                count++;
                                license_flag = "uploaded";
                            }

                        } else if (!categories.getStatus().equalsIgnoreCase("Not Uploaded")) {
                            count++;
                        }

                    }
                    if (license_flag.equalsIgnoreCase("not_uploaded")) {
                        if (count == 0) {
                            step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                            step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                            step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                            step_three_textView.setText(" Please upload documents ");
                            step_three = "not_complete";
                        } else if (count > 0) {
                            step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                            step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                            step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                            step_three_textView.setText(" Please upload documents ");
                            step_three = "not_complete";
                        }

                    } else {
                        if (count == 1) {
                            step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                            step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                            step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                            step_three_textView.setText(" Please upload documents ");
                            step_three = "not_complete";
                        } else {
                            step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                            step_three_textView.setText("  Get 1000 wheeler points  ");
                            step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                            step_three_textView.setTextColor(getResources().getColor(R.color.green));
                            step_three_text.setTextColor(getResources().getColor(R.color.green));
                            step_three = "complete";

                        }
                    }

                }
            } else {
                step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_three_textView.setText(" Please complete Step 2 ");
                step_three_textView.setTextColor(getResources().getColor(R.color.dark_red));
                step_three = "not_complete";

            }


        }


    }

    /**
     * Reads the current connectivity once and hands it to showSnack, which either fetches
     * documents or shows the offline dialog.
     */
    private void checkconnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Online starts DocumentView with the stored customer key. Offline shows a full-width,
     * non-cancelable dialog whose retry button only dismisses it; the fetch is tried again on the
     * next onResume or when onNetworkConnectionChanged reports a connection.
     */
    private void showSnack(boolean isConnected) {
        if (isConnected) {
            DocumentView(cid);
        } else {
            final Dialog connectioninfo = new Dialog(getActivity());
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            // Copies the window's current attributes so that only width and height change;
            // MATCH_PARENT makes the dialog span the screen width.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            connectioninfo.show();
            // Non-cancelable, so back and outside taps do not close it; the retry button is the
            // only way out.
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
     * Posts the customer key and turns the JSON reply into the document tiles, the card view state
     * and a step three update. A progress indicator is shown here and dismissed in both the
     * success and the error callback. Volley delivers both callbacks on the main thread, so they
     * update views directly.
     */
    private void DocumentView(final String cid) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.VIEW_DOCUMENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so the indicator closes even when the reply
                        // fails to parse.
                        ShareData.progressDismish();


                        try {
                            // The reply must hold a Documents array and a Card Apllied field,
                            // spelled as here; a missing key throws JSONException, caught below,
                            // which leaves the tiles and steps as they were.
                            JSONObject jsonObject = new JSONObject(response);

                            JSONArray documentarray = jsonObject.getJSONArray("Documents");
                            String cardapply = jsonObject.getString("Card Apllied");
                            ArrayList<String> documentdetailtype = new ArrayList<>();
                            ArrayList<Documentfsdetail> documentdetail = new ArrayList<>();
                            // Card applied with status text null keeps the apply card visible; any
                            // other status hides it and shows the applied card with that status.
                            // Card not applied shows only the apply card.
                            if (cardapply.equalsIgnoreCase("yes")) {
                                String cardstatus = jsonObject.getString("status");
                                if (cardstatus.equalsIgnoreCase("null")) {
                                    wheelerapplyview.setVisibility(View.VISIBLE);

                                } else {
                                    wheelerapplyview.setVisibility(View.GONE);
                                    statuscard.setText(cardstatus);
                                    appliedwheelerview.setVisibility(View.VISIBLE);
                                }


                            } else {

                                wheelerapplyview.setVisibility(View.VISIBLE);
                                appliedwheelerview.setVisibility(View.GONE);


                            }

                            // an empty list shows the placeholders of the "null" branch below
                            nationality = "null";
                            // Each element's nationality overwrites the field, so the last
                            // document's value picks the branch below. documentdetailtype mirrors
                            // the types for the presence checks that follow.
                            for (int i = 0; i < documentarray.length(); i++) {
                                JSONObject documentlist = documentarray.getJSONObject(i);
                                Documentfsdetail categories = new Documentfsdetail();
                                nationality = documentlist.getString("nationality");
                                String type = documentlist.getString("type");
                                String image = documentlist.getString("image");
                                String status = documentlist.getString("status");
                                categories.setNationality(nationality);
                                categories.setType(type);
                                categories.setImage(image);
                                categories.setStatus(status);
                                documentdetail.add(categories);
                                documentdetailtype.add(type);

                            }
                            // documents the server did not return are added with image "55" as a placeholder
                            if (nationality.equalsIgnoreCase("foreigner")) {
                                // Foreigner set: passport, license, visa and permit. Each pass of
                                // i handles one type, scanning documentdetailtype ignoring case
                                // and appending a placeholder only when the server sent none, so
                                // each of the four types ends up listed. For example a reply
                                // holding only visa gains passport, license and permit
                                // placeholders.
                                for (int i = 0; i < 4; i++) {
                                    Documentfsdetail categories = new Documentfsdetail();
                                    if (i == 0) {
                                        String typedoc = "passport";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            // This image marker is what documentdata and
                                            // documentdataforeign test with equals to choose a
                                            // bundled drawable instead of loading a URL.
                                            categories.setImage("55");
                                            // step_three compares statuses ignoring case, so this
                                            // spelling and the Not Uploaded used for visa both
                                            // count as not uploaded.
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 1) {
                                        String typedoc = "license";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 2) {
                                        String typedoc = "visa";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not Uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 3) {
                                        String typedoc = "permit";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    }

                                }
                                // The old list is cleared, then the field points at the new one.
                                // step_three must run after this assignment, because it reads the
                                // field rather than the local list.
                                documentdetail_List.clear();
                                documentdetail_List = documentdetail;
                                documentdataforeign(documentdetail);
                                step_three();

                            } else if (nationality.equalsIgnoreCase("indian")) {
                                for (int i = 0; i < 4; i++) {
                                    Documentfsdetail categories = new Documentfsdetail();
                                    if (i == 0) {
                                        String typedoc = "passport";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 1) {
                                        String typedoc = "license";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 2) {
                                        String typedoc = "pancard";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 3) {
                                        String typedoc = "aadharvoter";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    }

                                }
                                documentdetail_List.clear();
                                documentdetail_List = documentdetail;
                                documentdata(documentdetail);
                                step_three();

                            } else if (nationality.equalsIgnoreCase("null")) {
                                documentdetailtype.clear();
                                documentdetail.clear();
                                for (int i = 0; i < 4; i++) {
                                    Documentfsdetail categories = new Documentfsdetail();
                                    if (i == 0) {
                                        String typedoc = "passport";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 1) {
                                        String typedoc = "license";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            // Here, as with the visa placeholder, the status uses
                                            // a capital U; displays show it as written.
                                            categories.setStatus("Not Uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 2) {
                                        String typedoc = "pancard";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    } else if (i == 3) {
                                        String typedoc = "aadharvoter";
                                        String flag = "notexist";
                                        for (int j = 0; j < documentdetailtype.size(); j++) {
                                            String listtype = documentdetailtype.get(j);

                                            if (typedoc.equalsIgnoreCase(listtype)) {
                                                flag = "true";
                                                break;
                                            }

                                        }
                                        if (flag.equals("notexist")) {
                                            categories.setType(typedoc);
                                            categories.setImage("55");
                                            categories.setStatus("Not uploaded");
                                            documentdetail.add(categories);
                                            documentdetailtype.add(typedoc);


                                        }


                                    }

                                }
                                documentdetail_List.clear();
                                documentdetail_List = documentdetail;
                                documentdata(documentdetail);
                                step_three();
                            }


                        } catch (JSONException e) {
                            // A malformed reply is only logged; the progress indicator was already
                            // dismissed above.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the indicator is dismissed and a short toast is
                // shown; the document list keeps its last contents.
                ShareData.progressDismish();
                Toast.makeText(context, "somthing went wrong", Toast.LENGTH_SHORT).show();


            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email_id", cid);
                return params;
            }
        };
        // One RequestQueue is built on first use and reused. Caching is off, so each fetch goes to
        // the network.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    /**
     * Shows the foreigner document group and hides the Indian one, then fills one tile per
     * recognized type. Entries with the placeholder image get a bundled drawable; others pass
     * their image string to Glide with a bundled fallback on error. The visa status is wrapped in
     * parentheses while the other three show the status as it is; unrecognized types are skipped.
     */
    private void documentdataforeign(ArrayList<Documentfsdetail> documentdetail) {
        indian_layout.setVisibility(View.GONE);
        foreigner_layout.setVisibility(View.VISIBLE);

        for (int i = 0; i < documentdetail.size(); i++) {
            Documentfsdetail categories = documentdetail.get(i);

            String typedoc = categories.getType();
            String image = categories.getImage();

            if (image.equals("55")) {


                if (typedoc.equalsIgnoreCase("visa")) {

                    visa_name.setText("Visa");
                    visa_status.setText("(" + categories.getStatus() + ")");
                    // error supplies the drawable shown if loading fails; for the visa placeholder
                    // the same drawable is both source and fallback.
                    Glide.with(context).load(R.drawable.visaimage).error(R.drawable.visaimage).into(visa_image);


                } else if (typedoc.equalsIgnoreCase("permit")) {
                    permit_name.setText(categories.getType());
                    permit_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.drivinglicensepermitimg).error(R.drawable.honda).into(permit_image);

                } else if (typedoc.equalsIgnoreCase("passport")) {
                    // The placeholder passport tile shows the raw type text, while an uploaded one
                    // shows Passport.
                    passport_foreigner_name.setText(categories.getType());
                    passport_foreigner_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.passsport).error(R.drawable.honda).into(passport_foreigner_image);

                } else if (typedoc.equalsIgnoreCase("license")) {
                    driving_license_name.setText("License");
                    driving_license_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.drivinglicense).error(R.drawable.honda).into(driving_license_image);

                }


            } else {
                // Uploaded documents load from the image string the server sent; a failed load
                // shows the fallback drawable instead.
                if (typedoc.equalsIgnoreCase("visa")) {
                    visa_name.setText("Visa");
                    visa_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(image).error(R.drawable.visaimage).into(visa_image);


                } else if (typedoc.equalsIgnoreCase("permit")) {
                    permit_name.setText(categories.getType());
                    permit_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(permit_image);

                } else if (typedoc.equalsIgnoreCase("passport")) {
                    passport_foreigner_name.setText("Passport");
                    passport_foreigner_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(passport_foreigner_image);

                } else if (typedoc.equalsIgnoreCase("license")) {
                    driving_license_name.setText("License");
                    driving_license_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(driving_license_image);

                }


            }

        }
    }

    /**
     * Indian counterpart of documentdataforeign: shows indian_layout, hides the foreigner group
     * and fills the aadhar, pancard, passport and license tiles, every status in parentheses.
     * Names other than Aadhar/Voter come straight from the type string, so they appear in its
     * stored case, for example pancard in lowercase for a placeholder.
     */
    private void documentdata(ArrayList<Documentfsdetail> documentdetail) {
        indian_layout.setVisibility(View.VISIBLE);
        foreigner_layout.setVisibility(View.GONE);
        for (int i = 0; i < documentdetail.size(); i++) {
            Documentfsdetail categories = documentdetail.get(i);

            String typedoc = categories.getType();
            String image = categories.getImage();

            // The placeholder marker selects a bundled drawable; any other value is treated as an
            // image location and loaded by Glide.
            if (image.equals("55")) {


                if (typedoc.equalsIgnoreCase("aadharvoter")) {

                    aadhar_name.setText("Aadhar/Voter");
                    aadhar_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(R.drawable.aadharcard).error(R.drawable.visaimage).into(aadhar_image);


                } else if (typedoc.equalsIgnoreCase("pancard")) {
                    pancard_name.setText(categories.getType());
                    pancard_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(R.drawable.pancard).error(R.drawable.honda).into(pancard_image);

                } else if (typedoc.equalsIgnoreCase("passport")) {
                    passport_name.setText(categories.getType());
                    passport_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(R.drawable.passsport).error(R.drawable.honda).into(passport_image);

                } else if (typedoc.equalsIgnoreCase("license")) {
                    license_name.setText(categories.getType());
                    license_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(R.drawable.drivinglicense).error(R.drawable.honda).into(license_image);

                }


            } else {

                if (typedoc.equalsIgnoreCase("aadharvoter")) {

                    aadhar_name.setText("Aadhar/Voter");
                    aadhar_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(image).error(R.drawable.visaimage).into(aadhar_image);


                } else if (typedoc.equalsIgnoreCase("pancard")) {
                    pancard_name.setText(categories.getType());
                    pancard_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(image).error(R.drawable.visaimage).into(pancard_image);

                } else if (typedoc.equalsIgnoreCase("passport")) {
                    passport_name.setText(categories.getType());
                    passport_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(image).error(R.drawable.honda).into(passport_image);

                } else if (typedoc.equalsIgnoreCase("license")) {
                    license_name.setText(categories.getType());
                    license_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(image).error(R.drawable.honda).into(license_image);

                }


            }

        }

    }

    /**
     * Refreshes everything from preferences each time the screen returns, including after the edit
     * activities close. The document fetch starts first and completes later, so the step_three
     * call at the end still sees the previous document list; the response calls step_three again
     * once the list is rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkconnection();
        // Registered here and cleared in onPause, so connectivity changes reach the fragment only
        // while it is resumed.
        ShareData.getInstance().setConnectivityListener(this);


        String firstName_value = sharedPreferences.getString("first_name_key", "");
        String lastName_value = sharedPreferences.getString("last_name_key", "");
        // This local copy hides the mailId_value field for the rest of the method.
        String mailId_value = sharedPreferences.getString("loginemailkey", "");
        String mobile_value = sharedPreferences.getString("mobile_number_key", "");
        String mobilecode = sharedPreferences.getString("mobile_number_code", "");
        // The card number label shows the stored customer key.
        wheelernumber.setText(cid);

        // The mobile verification flag is derived only from whether a mobile number is stored:
        // empty or the text null stores Not verify, anything else stores verify. step_second and
        // the verification label below read the value written here.
        if (mobile_value.equals("") || mobile_value.equalsIgnoreCase("null")) {
            sharedPreferences.edit().putString("mobile_number_verify_key", "Not verify").commit();

        } else {
            sharedPreferences.edit().putString("mobile_number_verify_key", "verify").commit();

        }
        // The name on the card joins first and last name with one space, so two empty names give a
        // single space.
        nameoncard.setText(firstName_value + " " + lastName_value);
        String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
        addressone = sharedPreferences.getString("address1", "");
        addresstwo = sharedPreferences.getString("address2", "");
        city = sharedPreferences.getString("city", "");
        state = sharedPreferences.getString("state", "");
        country = sharedPreferences.getString("country", "");
        pincode = sharedPreferences.getString("pincode", "");
        String dob_value = sharedPreferences.getString("dob_key", "");
        String pasword_value = sharedPreferences.getString("password_key", "");
        String gender_value = sharedPreferences.getString("gender_key", "");
        String imageprofile = sharedPreferences.getString("profile", "");
        String loginvalue = sharedPreferences.getString("loginflag", "");


        firstName_TV.setText(firstName_value);
        lastName_TV.setText(lastName_value);

        // A stored email of null falls back to the mobile number; an empty email is shown as
        // empty.
        if (mailId_value.equalsIgnoreCase("null")) {
            mailID_TV.setText(mobile_value);
        } else {
            mailID_TV.setText(mailId_value);
        }
        // The login provider value picks the badge: google, fb or twitter, ignoring case. For any
        // other value the badge keeps its layout state.
        if (loginvalue.equalsIgnoreCase("google")) {
            loginimage.setVisibility(View.VISIBLE);
            loginimage.setImageResource(R.drawable.glogin);
            loginprofile.setImageResource(R.drawable.profileiocn);
        } else if (loginvalue.equalsIgnoreCase("fb")) {
            loginimage.setVisibility(View.VISIBLE);
            loginimage.setImageResource(R.drawable.flogin);
            loginprofile.setImageResource(R.drawable.profileiocn);
        } else if (loginvalue.equalsIgnoreCase("twitter")) {
            loginimage.setVisibility(View.VISIBLE);
            loginprofile.setImageResource(R.drawable.profileiocn);
            loginimage.setImageResource(R.drawable.twittericon);
        }

        // Only the text null gives the default avatar; any other value, empty included, is passed
        // to Glide, which falls back to the same avatar on error.
        if (imageprofile.equalsIgnoreCase("null")) {
            loginprofile.setImageResource(R.drawable.profileiocn);
        } else {
            Glide.with(context).load(imageprofile).error(R.drawable.profileiocn).into(loginprofile);
        }
        // Both a null text and an empty number show the Number placeholder.
        if (mobile_value.equals("null")) {
            mobile_TV.setText("Number");
        } else {
            if (mobile_value.equals("") || mobile_value.equalsIgnoreCase("null")) {
                mobile_TV.setText("Number");
            } else {
                // Shown as a plus sign, the code, a dash and the number; for example code 91 and
                // number 12345 give +91-12345.
                mobile_TV.setText("" + "+" + mobilecode + "-" + mobile_value);
            }
        }
        // Only the text null shows the date format hint; an empty D.O.B. is shown as empty.
        if (dob_value.equals("null")) {
            dob_TV.setText("DD/MM/YYYY");
        } else {
            dob_TV.setText(dob_value);
        }
        // The address is address1, city, state and country joined by single spaces; an address1 of
        // null shows the placeholder instead.
        if (addressone.equals("null")) {
            address_TV.setText("Address");
        } else {
            address_value = addressone + " " + city + " " + state + " " + country;
            address_TV.setText(address_value);
        }
        if (gender_value.equals("null")) {
            edtgender.setText("Gender");
            gendericon.setImageResource(R.drawable.gender);
        } else {
            // male in any case picks the man icon; every other value that is not null, an empty
            // string included, picks the female icon.
            if (gender_value.equalsIgnoreCase("male")) {
                gendericon.setImageResource(R.drawable.man);
                edtgender.setText(gender_value);
            } else {
                gendericon.setImageResource(R.drawable.female);
                edtgender.setText(gender_value);
            }


        }
        // Unverified mobile: red label that opens MobileRegister on tap. Verified: green label
        // with the listener removed, so a listener set while the number was unverified no longer
        // fires.
        if (mobile_verify_value.equalsIgnoreCase("not verify") || mobile_value.equalsIgnoreCase("null") || mobile_value.equals("")) {

            mobile_verify_TV.setText(mobile_verify_value);
            mobile_verify_TV.setTextColor(getResources().getColor(R.color.red));
            // A tap adds and verifies a mobile number (MobileRegister, then its OTP).
            mobile_verify_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MobileRegister.class));
                }
            });
        } else {

            mobile_verify_TV.setText(mobile_verify_value);
            mobile_verify_TV.setTextColor(getResources().getColor(R.color.green));
            mobile_verify_TV.setOnClickListener(null);
        }
        // The stored password text is shown as it is in the password label.
        password_TV.setText(pasword_value);
        // Recomputed last, so the step tiles match the flag just written and the fields just
        // shown.
        step_second();
        step_three();
    }

    /**
     * Binds the ride tab views and sends ride_select taps to onClick, which has no branch for that
     * id.
     */
    private void rideMainAll(View rootView) {
        rideMain = (LinearLayout) rootView.findViewById(R.id.ride_main);
        rideSelect = (RelativeLayout) rootView.findViewById(R.id.ride_select);
        rideSelcteUnderline = (LinearLayout) rootView.findViewById(R.id.ride_select_undrline);
        rideSelect.setOnClickListener(this);
    }

    /**
     * Binds the profile fields, both document tile groups and the two edit controls. onCreateView
     * calls it before anything else touches these views, so every field used by onResume and the
     * tile methods is set here or in onCreateView.
     */
    private void profileMaineAll(View rootView) {
        profileMAin = (LinearLayout) rootView.findViewById(R.id.profile_main);
        editDocuments = (ImageView) rootView.findViewById(R.id.edit_documents);
        editProfile = (LinearLayout) rootView.findViewById(R.id.edit_profile);

        // Both edit controls use the fragment's onClick, which tells them apart by view id.
        editProfile.setOnClickListener(this);
        editDocuments.setOnClickListener(this);

        loginimage = (ImageView) rootView.findViewById(R.id.loginimage);
        loginprofile = (ImageView) rootView.findViewById(R.id.loginprofile);
        firstName_TV = (TextView) rootView.findViewById(R.id.ed_first_name);
        gendericon = (ImageView) rootView.findViewById(R.id.gendericon);
        lastName_TV = (TextView) rootView.findViewById(R.id.ed_last_name);
        mailID_TV = (TextView) rootView.findViewById(R.id.ed_mail_id);
        dob_TV = (TextView) rootView.findViewById(R.id.ed_dob);
        address_TV = (TextView) rootView.findViewById(R.id.ed_address);
        password_TV = (TextView) rootView.findViewById(R.id.ed_password);
        mobile_TV = (TextView) rootView.findViewById(R.id.ed_mobile);
        mobile_verify_TV = (TextView) rootView.findViewById(R.id.ed_mobile_verify);

        edtgender = (TextView) rootView.findViewById(R.id.edtgender);

        gridView = (GridView) rootView.findViewById(R.id.grid);

        indian_layout = (LinearLayout) rootView.findViewById(R.id.indian_layout);

        passport_image = (ImageView) rootView.findViewById(R.id.passport_image);
        passport_name = (TextView) rootView.findViewById(R.id.passport_name);
        passport_status = (TextView) rootView.findViewById(R.id.passport_status);

        pancard_image = (ImageView) rootView.findViewById(R.id.pancard_image);
        pancard_name = (TextView) rootView.findViewById(R.id.pancard_name);
        pancard_status = (TextView) rootView.findViewById(R.id.pancard_status);

        license_image = (ImageView) rootView.findViewById(R.id.license_image);
        license_name = (TextView) rootView.findViewById(R.id.license_name);
        license_status = (TextView) rootView.findViewById(R.id.license_status);

        aadhar_image = (ImageView) rootView.findViewById(R.id.aadhar_image);
        aadhar_name = (TextView) rootView.findViewById(R.id.aadhar_name);
        aadhar_status = (TextView) rootView.findViewById(R.id.aadhar_status);


        // The foreigner group's container; documentdataforeign shows it and documentdata hides it.
        foreigner_layout = (LinearLayout) rootView.findViewById(R.id.foreigner);
        visa_image = (ImageView) rootView.findViewById(R.id.visa_image);
        visa_name = (TextView) rootView.findViewById(R.id.visa_name);
        visa_status = (TextView) rootView.findViewById(R.id.visa_status);

        passport_foreigner_image = (ImageView) rootView.findViewById(R.id.passport_foreigner_image);
        passport_foreigner_name = (TextView) rootView.findViewById(R.id.passport_foreigner_name);
        passport_foreigner_status = (TextView) rootView.findViewById(R.id.passport_foreigner_status);
        driving_license_image = (ImageView) rootView.findViewById(R.id.driving_license_image);
        driving_license_name = (TextView) rootView.findViewById(R.id.driving_license_name);
        driving_license_status = (TextView) rootView.findViewById(R.id.driving_license_status);
        permit_image = (ImageView) rootView.findViewById(R.id.permit_image);
        permit_name = (TextView) rootView.findViewById(R.id.permit_name);
        permit_status = (TextView) rootView.findViewById(R.id.permit_status);

    }


    /**
     * Overridden with an empty body, so the superclass is not told when the host changes this
     * fragment's menu visibility.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused, so that no change reaches a fragment that has left its screen.
        ShareData.getInstance().setConnectivityListener(null);
    }

    /**
     * Called by the connectivity receiver while the fragment is resumed: a regained connection
     * refetches the documents and a lost one shows the offline dialog.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Returns the fragment last created through onCreateView, or null before any has been.
     */
    public static Profile_Fragment getInstance() {
        return instance;
    }

}
