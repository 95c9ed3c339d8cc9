/*
 * Shows a user's profile screen with two tabs: profile details, a three-step completion tracker
 * and identity documents on one, and past wing bookings on the other. Profile values come from a
 * shared preferences file. Documents and bookings come from two Volley POST requests, which
 * showSnack sends whenever a connectivity check finds a connection; that check runs on each resume
 * and on each network change. Progress lives in three string fields that each check sets and later
 * checks read, and step three reads step_two plus the document list saved by the document
 * response. That response pads missing document types with placeholders and picks a renderer by
 * nationality.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
 * Acts as its own click listener for the tab headers, the two edit entries and the three step
 * tiles. It is also the connectivity listener, which onResume registers and onPause clears. All
 * views are looked up once in onCreateView and its two helpers, and the methods below write
 * straight into those view fields, so they rely on a view having been created first.
 */
public class Profilewing_Fragment extends Fragment implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    Button book;
    LinearLayout indian_layout;
    List pendindRidesList = new ArrayList();
    GridView gridView;
    Context context;
    /**
     * The address parts are refreshed from preferences on every onResume, and address_value is
     * rebuilt from them there for the profile tab's address line.
     */
    String address_value, addressone, addresstwo, city, state, country, pincode;
    TextView firstName_TV, aadhar_status, aadhar_name, pancard_status, pancard_name, visa_status, visa_name, driving_license_status, driving_license_name,
            passport_foreigner_status, passport_foreigner_name, permit_status, permit_name, passport_status, license_status, license_name, passport_name;
    ImageView aadhar_image, visa_image, passport_image, license_image, permit_image, passport_foreigner_image, driving_license_image, pancard_image;
    TextView mailID_TV, dob_TV, address_TV, password_TV, mobile_TV, mobile_verify_TV, lastName_TV, edtitle;
    ImageView editDocuments, loginprofile;
    LinearLayout editProfile, foreigner_layout;
    RelativeLayout profileSelect, rideSelect;
    LinearLayout profileMAin, rideMain, profileSelectUnderline, rideSelcteUnderline;
    RecyclerView recyclerViewPending, recyclerViewRide;
    RelativeLayout privacy, termandcondition, aboutus;
    LinearLayout nodata, step_one_layout, step_two_layout_pre, step_two_layout_post, step_three_layout_pre, step_one_complete_layout
            , step_two_complete_layout, step_three_complete_layout, popup_layout, step_one_popup_layout, step_two_popup_layout
            , step_three_popup_layout, popup_layout_two, popup_layout_three;
    TextView step_one_text, step_two_text, step_three_text, step_one_textView, step_two_textView, step_three_textView;
    RideDetailsAdpter mAdapter;
    SharedPreferences sharedPreferences;
    /**
     * nationality is set by the document response to the nationality of the last document in the
     * server array and picks which document layout is drawn. mailId_value and cid are read once in
     * onCreateView and captured by the two requests that showSnack starts.
     */
    String nationality, mailId_value, cid;
    TextView edtgender;
    ImageView step_one_image, step_two_image, step_three_image, gendericon;
    /**
     * Each step holds either "complete" or "not_complete". Step two's tile requires step_one to be
     * complete, and both step_three and step three's tile require step_two to be complete, all
     * compared ignoring case.
     */
    String step_one = "not_complete", step_two = "not_complete", step_three = "not_complete";
    Grid_documentAdapter griddocumentadapter;
    Gridforeign_documentAdapter gridforeigndocumentadapter;
    /**
     * Set to the current fragment in onCreateView and handed out by getInstance. It stays null
     * until a view has been created and then refers to the last fragment that built its view.
     */
    public static Profilewing_Fragment instance;
    /**
     * Static, so every instance of this fragment shares one Volley queue, which getRequestQueue
     * creates lazily on first use.
     */
    private static RequestQueue sharedRequestQueue;
    ImageView loginimage;
    RadioButton rdbtnmale, rdbtnfemale;
    RelativeLayout popup_message_show;
    WingDetailsAdpterComplete wingDetailsAdpterComplete;
    /**
     * Backing list of the bookings adapter. WingView clears and refills this same object, so it
     * has to be changed in place rather than replaced for the adapter to see new rides.
     */
    List<Wingride_getter_setter> rideList = new ArrayList<>();
    /**
     * documentdetail_List holds the padded document list from the latest document response, and
     * step_three and step three's tile count uploads from it. It is empty until the first document
     * response arrives.
     */
    ArrayList<Documentfsdetail> documentdetail, documentdetail_List = new ArrayList<>();

    /**
     * Inflates the layout, binds all views and listeners, restores the auto-share switch and draws
     * the first state of steps one and two from preferences. The step hint texts and step three
     * are filled later by onResume, which the fragment lifecycle runs after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.profilewing_fragment_layout, container, false);
        // Mode 0 is Context.MODE_PRIVATE; every preference lookup in this class reads this same
        // file.
        sharedPreferences = getActivity().getSharedPreferences("maishawheelsandwings", 0);
        // The tab helpers run first because listeners set further down, such as the one on
        // profileMAin, use the fields these helpers fill.
        profileMaineAll(rootView);
        rideMainAll(rootView);
        // context has to be set before the ride adapter is built below and before any request
        // callback uses it for Toasts, Glide and the request queue.
        context = getActivity();
        instance = this;
        // These two values are what showSnack posts: mailId_value goes to the booking history and
        // cid to the document view. A later change in preferences reaches the requests only after
        // the view is created again.
        mailId_value = sharedPreferences.getString("loginemailkey", "");
        cid = sharedPreferences.getString("customerkey", "");
        recyclerViewPending = (RecyclerView) rootView.findViewById(R.id.pending_ride);
        aboutus = (RelativeLayout) rootView.findViewById(R.id.aboutus);
        privacy = (RelativeLayout) rootView.findViewById(R.id.privacypolicy);
        termandcondition = (RelativeLayout) rootView.findViewById(R.id.termandcondition);
        // Tells the RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout on each notify.
        recyclerViewPending.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewPending.setLayoutManager(mLayoutManager);
        recyclerViewPending.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPending.setAdapter(mAdapter);
        step_one_text = (TextView) rootView.findViewById(R.id.step_one_text);
        step_two_text = (TextView) rootView.findViewById(R.id.step_two_text);
        step_three_text = (TextView) rootView.findViewById(R.id.step_three_text);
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
        final SwitchCompat switchCompat = (SwitchCompat) rootView.findViewById(R.id.switchButton);
        gendericon = (ImageView) rootView.findViewById(R.id.gendericon);
        // Each of the three info rows opens its own activity with a plain intent and no extras.
        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), AboutusActivity.class);
                startActivity(i);
            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), PrivacyPolicy.class);
                startActivity(i);
            }
        });
        termandcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Termsandconditions.class);
                startActivity(i);
            }
        });
        nodata = (LinearLayout) rootView.findViewById(R.id.nodata);
        recyclerViewRide = (RecyclerView) rootView.findViewById(R.id.ride_recycle_view);
        recyclerViewRide.setHasFixedSize(true);
        // The adapter keeps the rideList reference it receives here; WingView later fills that
        // list and calls notifyDataSetChanged on this adapter.
        wingDetailsAdpterComplete = new WingDetailsAdpterComplete(context, rideList);
        // The ride list needs its own layout manager because a LayoutManager instance can be
        // attached to only one RecyclerView at a time.
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        recyclerViewRide.setLayoutManager(mLayoutManager1);
        recyclerViewRide.setItemAnimator(new DefaultItemAnimator());
        recyclerViewRide.setAdapter(wingDetailsAdpterComplete);
        book = (Button) rootView.findViewById(R.id.book);
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wing booking screen replaces this fragment in R.id.Fullframlayout. The
                // transaction is not added to the back stack, so Back does not return here.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.Fullframlayout, new Wing_Fragment(), "WingFragment");
                fragmentTransaction.commit();
            }
        });
        // A tap anywhere on the profile tab hides the step popup overlay that the step tiles and
        // step_three can open.
        profileMAin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup_message_show.setVisibility(View.GONE);
            }
        });
                // The switch is set from the stored flag before its listener is attached, so
                // restoring the state neither writes the preference nor shows the Snackbar. Any
                // stored value other than "yes", including a missing one, shows the switch off.
                if (sharedPreferences.getString(ShareData.auto_share_flag, "").equals("yes")) {
                    switchCompat.setChecked(true);
                } else {
                    switchCompat.setChecked(false);
                }
                // Each toggle is saved at once. Turning the switch on also shows a long Snackbar
                // saying that SMS to safe-list friends needs enough balance.
                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            Snackbar.make(buttonView, "You must have enough balance to send SMS to your safe list friends ",
                                    Snackbar.LENGTH_LONG)
                                    .setAction("ACTION", null).show();
                            // commit writes synchronously on the UI thread, so the flag is already
                            // on disk when this callback returns.
                            sharedPreferences.edit().putString(ShareData.auto_share_flag, "yes").commit();

                        } else {
                            sharedPreferences.edit().putString(ShareData.auto_share_flag, "no").commit();

                        }
                    }
                });
                // Step one counts as done when either the login email or the mobile number is
                // non-empty; only when both are empty does it stay grey and incomplete.
                if (sharedPreferences.getString("loginemailkey", "").equalsIgnoreCase("") &&
                        sharedPreferences.getString("mobile_number_key", "").equalsIgnoreCase("")) {

                    step_one_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_one = "not_complete";
                } else {
                    step_one_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                    step_one_text.setTextColor(getResources().getColor(R.color.green));
                    step_one_layout.setBackgroundColor(getResources().getColor(R.color.green));
                    step_one_textView.setTextColor(getResources().getColor(R.color.green));
                    step_one = "complete";
                }
                // This block sets only the icon, the colours and the step_two field for step two.
                // The hint text under it is written later by step_second, which onResume calls.
                // Completion needs the mobile flag to equal "verify", the trimmed email flag to
                // equal "Verify" (both ignoring case), and then four profile fields.
                if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("verify")) {
                    String emvrfy = sharedPreferences.getString("emailid_verify_key", "");
                    // The email flag is trimmed before comparing, so a stored value with
                    // surrounding spaces still matches; the mobile flag is compared untrimmed.
                    if (emvrfy.trim().equalsIgnoreCase("Verify")) {
                        // A field counts as missing when it is empty or holds the literal text
                        // "null" in any case. The same two-part test repeats for address1,
                        // gender_key and profile.
                        if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                                if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("null") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("")) {
                                        // All conditions hold, so every step-two view turns green
                                        // and step_two becomes "complete", which lets step_three
                                        // go on to count documents.
                                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                        step_two_text.setTextColor(getResources().getColor(R.color.green));
                                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                        step_two = "complete";
                                    } else {
                                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                                        step_two = "not_complete";
                                    }

                                } else {
                                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                                    step_two = "not_complete";
                                }
                            } else {
                                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                                step_two = "not_complete";
                            }
                        } else {
                            step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                            step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                            step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                            step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                            step_two = "not_complete";
                        }

                    } else {
                        // With the email flag unverified, only the title colour and the icon are
                        // reset; the two connector layouts keep the colour the layout file gave
                        // them.
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two = "not_complete";
                    }
                } else if (sharedPreferences.getString("emailid_verify_key", "").trim().equalsIgnoreCase("Verify")) {
                    if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("Verify")) {

                        if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                                if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                        step_two_text.setTextColor(getResources().getColor(R.color.green));
                                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                        step_two = "complete";
                                    } else {
                                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                                        step_two = "not_complete";
                                    }

                                } else {
                                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                                    step_two = "not_complete";
                                }
                            } else {
                                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                                step_two = "not_complete";
                            }
                        } else {
                            step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                            step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                            step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                            step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                            step_two = "not_complete";
                        }
                    } else {
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two = "not_complete";
                    }

                } else {
                    // Neither flag matches, so step two stays incomplete with a grey title and an
                    // open circle icon.
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two = "not_complete";
                }

        // The three tiles go through this class's onClick, which shows the matching popup and
        // re-evaluates that step.
        step_one_complete_layout.setOnClickListener(this);
        step_two_complete_layout.setOnClickListener(this);
        step_three_complete_layout.setOnClickListener(this);
        return rootView;
    }

    /**
     * Recomputes step two from preferences and writes a hint under it. It runs from onResume, so
     * the step reflects edits saved by the profile editor. Each branch first greys the step and
     * marks it incomplete; only the path where both verifications and all four fields are present
     * turns it green.
     */
    public void step_second() {
        if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("verify")) {
                String emvrfy = sharedPreferences.getString("emailid_verify_key", "");
                if (emvrfy.trim().equalsIgnoreCase("Verify")) {
                    // Greying the step first means a step that was green from an earlier pass
                    // falls back if a field has since been cleared.
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";
                    String msg;
                    // The hint comes from a cascade over D.O.B, address, gender and profile image,
                    // in that order. It names the first missing field and each later field up to
                    // the first later one that is set, then stops. Example: D.O.B set, address
                    // "null", gender set gives " Complete your Address ". D.O.B missing, address
                    // missing, gender set gives the D.O.B and Address lines.
                    if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                        if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                            if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                    // This branch and its twin in the email-first path are the two
                                    // places in step_second that set step_two to "complete"; the
                                    // hint then reads " Complete ".
                                    msg = " Complete  ";
                                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                    step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                    step_two_text.setTextColor(getResources().getColor(R.color.green));
                                    step_two = "complete";
                                } else {
                                    msg = " Upload your profile image";
                                }

                            } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                msg = " Specify your gender ";
                            } else {
                                msg = " Specify your gender \n Upload your profile image";
                            }

                        } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            msg = " Complete your Address ";
                        } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                            msg = " Complete your Address \n Specify your gender ";
                        } else {
                            msg = " Complete your Address \n Specify your gender \n Upload your profile image";
                        }
                    }
                    else if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        msg = " Enter your D.O.B ";
                    } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                        msg = " Enter your D.O.B \n Complete your Address ";
                    } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                        msg = " Enter your D.O.B \n Complete your Address \n Specify your gender ";
                    } else {
                        msg = " Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image";
                    }
                    // Every path above assigns msg before this line, and the new text replaces
                    // whatever hint step two showed before.
                    step_two_textView.setText(msg);

                } else {
                    // Mobile is verified but email is not. Step two stays incomplete, and each
                    // hint starts with the email-verification line before the same field cascade.
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";
                    String msg;
                    if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                        if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                            if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                    // Example: with all four fields present, the only item left is
                                    // email verification, so the hint is that single line.
                                    msg = " Complete email verification  ";
                                } else {
                                    msg = " Complete email verification \n Upload your profile image";
                                }

                            } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                msg = " Complete email verification \n Specify your gender ";
                            } else {
                                msg = " Complete email verification  \n Specify your gender \n Upload your profile image";
                            }

                        } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            msg = " Complete email verification \n Complete your Address ";
                        } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                            msg = " Complete email verification \n Complete your Address \n Specify your gender ";
                        } else {
                            msg = " Complete email verification \n Complete your Address \n Specify your gender \n Upload your profile image";
                        }
                    }
                    else if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        msg = " Complete email verification \n Enter your D.O.B ";
                    } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                        msg = " Complete email verification \n Enter your D.O.B \n Complete your Address ";
                    } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                        msg = " Complete email verification \n Enter your D.O.B \n Complete your Address \n Specify your gender ";
                    } else {
                        msg = " Complete email verification \n Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image";
                    }
                    step_two_textView.setText(msg);
                }
            } else if (sharedPreferences.getString("emailid_verify_key", "").trim().equalsIgnoreCase("verify")) {
                //Mobile verify is not done
                if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("Verify")) {
                    // Same cascade as the mobile-first branch, including the green outcome when
                    // all four fields are present.
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";
                    String msg;
                    if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                        if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                            if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                    msg = " Complete  ";
                                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                    step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                    step_two_text.setTextColor(getResources().getColor(R.color.green));
                                    step_two = "complete";
                                } else {
                                    msg = " Upload your profile image";
                                }

                            } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                msg = " Specify your gender ";
                            } else {
                                msg = " Specify your gender \n Upload your profile image";
                            }

                        } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            msg = " Complete your Address ";
                        } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                            msg = " Complete your Address \n Specify your gender ";
                        } else {
                            msg = " Complete your Address \n Specify your gender \n Upload your profile image";
                        }
                    }
                    else if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        msg = " Enter your D.O.B ";
                    } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                        msg = " Enter your D.O.B \n Complete your Address ";
                    } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                        msg = " Enter your D.O.B \n Complete your Address \n Specify your gender ";
                    } else {
                        msg = " Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image";
                    }
                    step_two_textView.setText(msg);
                } else {
                    // Email is verified but mobile is not. The hints lead with the
                    // mobile-verification line and then follow the field cascade.
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    step_two = "not_complete";
                    String msg;
                    if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                        if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                            if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                    msg = " Complete mobile verification  ";
                                } else {
                                    msg = " Complete mobile verification \n Upload your profile image";
                                }

                            } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                msg = " Complete mobile verification \n Specify your gender ";
                            } else {
                                msg = " Complete mobile verification  \n Specify your gender \n Upload your profile image";
                            }

                        } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            msg = " Complete mobile verification \n Complete your Address ";
                        } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                            msg = " Complete mobile verification \n Complete your Address \n Specify your gender ";
                        } else {
                            msg = " Complete mobile verification \n Complete your Address \n Specify your gender \n Upload your profile image";
                        }
                    }
                    else if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                        msg = " Complete mobile verification \n Enter your D.O.B ";
                    } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                        msg = " Complete mobile verification \n Enter your D.O.B \n Complete your Address ";
                    } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                        msg = " Complete mobile verification \n Enter your D.O.B \n Complete your Address \n Specify your gender ";
                    } else {
                        msg = " Complete mobile verification \n Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image";
                    }
                    step_two_textView.setText(msg);

                }
            } else {
                // Neither verification is done, so the hint lists every requirement at once
                // without checking the four fields.
                step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                // The list is one string with embedded line breaks, so the text view shows six
                // lines.
                step_two_textView.setText(" Complete email verification \n Complete mobile verification  \n  Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image");

                step_two = "not_complete";
            }

    }

    /**
     * Decides step three from step_two and documentdetail_List. It runs from onResume, where the
     * list may still hold the previous response, and again at the end of each document response,
     * where the list is fresh.
     */
    public void step_three() {
        // Step three is evaluated only after step two is complete; otherwise the else branch
        // paints a dark-red "complete Step 2" hint.
        if(step_two.equalsIgnoreCase("complete")){
            // With an empty list, as before the first document response, nothing is drawn and
            // step_three keeps its previous value.
            if(documentdetail_List.size()>0){
              // count is the number of entries whose status is not "Not Uploaded" ignoring case,
              // the license included. The placeholders' "Not uploaded" and "Not Uploaded" both
              // count as missing. license_flag ends with the state of the last license entry met.
              int count = 0;
                String license_flag = "not_uploaded";
              for(int i =0;i<documentdetail_List.size();i++){
                  Documentfsdetail categories = documentdetail_List.get(i);
                  if(categories.getType().equalsIgnoreCase("license")) {
                      if(categories.getStatus().equalsIgnoreCase("Not Uploaded")){
                        license_flag = "not_uploaded";
                      }else{
                          count++;
                          license_flag = "uploaded";
                      }
                  }
                  else {
                      if (!categories.getStatus().equalsIgnoreCase("Not Uploaded")) {
                          count++;
                      }
                  }
              }
                // Without an uploaded license the step stays incomplete whatever else is uploaded;
                // both count cases below draw the same grey state.
                if(license_flag.equalsIgnoreCase("not_uploaded")){
                    if(count==0){
                        step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_three_textView.setText(" Please upload documents ");

                        step_three = "not_complete";
                    }else if(count>0){
                        step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_three_textView.setText(" Please upload documents ");

                        step_three = "not_complete";
                    }
                }else{
                    // With the license uploaded, at least one more document is needed. License
                    // alone gives a count of 1 and stays grey. License plus pancard gives 2 and
                    // turns green. Pancard plus passport without a license stays grey through the
                    // branch above.
                    if(count==1){
                        step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_three_textView.setText(" Please upload documents ");

                        step_three = "not_complete";
                    }else{
                        // Reaching completion here also opens the overlay with the third popup
                        // layout, so it appears on its own after a document response or a resume,
                        // not only when the tile is tapped.
                        popup_message_show.setVisibility(View.VISIBLE);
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

        }else{
            // Shown whenever step_two is not "complete", whatever the documents say.
            step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
            step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
            step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
            step_three_textView.setText(" Please complete Step 2 ");
            step_three_textView.setTextColor(getResources().getColor(R.color.dark_red));
            step_three = "not_complete";
        }
    }

    /**
     * Creates the static queue on first use from the application context, so the queue does not
     * hold the activity; later calls from any instance return the same queue.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Reads the current state through ConnectivityReceiver.isConnected and lets showSnack either
     * show the offline dialog or start both requests.
     */
    private void checkconnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Returns the fragment stored in onCreateView, or null before any view has been created.
     */
    public static Profilewing_Fragment getInstance() {
        return instance;
    }

    /**
     * Offline, it shows a full-width, untitled dialog built from R.layout.no_connection. Online,
     * it starts the document request and then the booking request; both run asynchronously on the
     * shared queue, and their callbacks update the views.
     */
    private void showSnack(boolean isConnected) {

        if (!isConnected) {
            // A new dialog is built on every offline report.
            final Dialog connectioninfo = new Dialog(getActivity());
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = connectioninfo.getWindow();
            // The dialog window's current attributes are copied first, so only the width and
            // height change and the rest of its window settings stay.
            lp.copyFrom(window.getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            connectioninfo.show();
            // Once not cancelable, the dialog cannot be closed by Back or an outside tap, only by
            // its retry button.
            connectioninfo.setCancelable(false);
            // Retry only closes the dialog and does not re-check the connection. Data loads on the
            // next resume or on a connectivity change that reports a connection.
            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectioninfo.dismiss();

                }
            });
        } else {
            // The document request runs first; it shows the progress indicator, which its
            // callbacks dismiss.
            DocumentView(cid);
            WingView(mailId_value);

        }

    }

    /**
     * Posts the email to ShareData.WINGHISTORY_detail and rebuilds rideList from the "response"
     * array. Failures are dropped: the error callback is empty, and a JSONException is only
     * printed, leaving whatever rides were added before it.
     */
    private void WingView(final String mailId_value) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.WINGHISTORY_detail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Clearing and notifying first makes each response replace the list
                            // rather than append to it, and keeps the adapter from pointing at
                            // positions that no longer exist.
                            rideList.clear();
                            wingDetailsAdpterComplete.notifyDataSetChanged();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getString on an object entry returns its JSON text, which is
                                // never empty, so only an empty string entry switches to the
                                // no-data view. An empty array runs no iterations and leaves both
                                // views as they were.
                                if (jsonArray.getString(i).isEmpty()) {
                                    nodata.setVisibility(View.VISIBLE);
                                    recyclerViewRide.setVisibility(View.GONE);
                                } else {
                                    // Every key below is read with getString or getJSONArray,
                                    // which throw when the key is absent, so one incomplete ride
                                    // ends parsing for the rest of the array.
                                    JSONObject jsonObject_data = jsonArray.getJSONObject(i);
                                    String booking_id = jsonObject_data.getString("booking_id");
                                    String booking_time = jsonObject_data.getString("booking_time");
                                    String service = jsonObject_data.getString("service");
                                    String pickuplocation = jsonObject_data.getString("departure");
                                    String picklat = jsonObject_data.getString("dep_lat");
                                    String pick_long = jsonObject_data.getString("dep_long");
                                    String pick_pincode = jsonObject_data.getString("dept_pincode");
                                    String droplocation = jsonObject_data.getString("destination_id");
                                    String drop_lat = jsonObject_data.getString("dest_lat");
                                    String drop_long = jsonObject_data.getString("dest_long");
                                    String drop_pin = jsonObject_data.getString("dest_pincode");
                                    String pax = jsonObject_data.getString("pax");
                                    String model = jsonObject_data.getString("model");
                                    String pick_date = jsonObject_data.getString("pick_date");
                                    String pick_time = jsonObject_data.getString("pick_time");
                                    String drop_date = jsonObject_data.getString("return_date");
                                    String drop_time = jsonObject_data.getString("return_time");
                                    String status = jsonObject_data.getString("status");
                                    String purpose = jsonObject_data.getString("purpose");
                                    // The first three entries of planeimages fill img, img_service
                                    // and img_interior in index order. An array with fewer than
                                    // three entries throws at the missing index.
                                    JSONArray plane_image = jsonObject_data.getJSONArray("planeimages");
                                    JSONObject plane_image_object = plane_image.getJSONObject(0);
                                    String img = plane_image_object.getString("image");
                                    JSONObject plane_image_object1 = plane_image.getJSONObject(1);
                                    String img_service = plane_image_object1.getString("image");
                                    JSONObject plane_image_object2 = plane_image.getJSONObject(2);
                                    String img_interior = plane_image_object2.getString("image");
                                    // The twenty-two values go to the constructor by position, so
                                    // its parameter order must match the reads above. droplocation
                                    // comes from destination_id, and the drop date and time come
                                    // from return_date and return_time.
                                    Wingride_getter_setter wingride_getter_setter = new Wingride_getter_setter(booking_id, booking_time, service, pickuplocation, picklat, pick_long, pick_pincode,
                                            droplocation, drop_lat, drop_long, drop_pin, pax, model, pick_date, pick_time, drop_date, drop_time, status, purpose, img, img_service, img_interior);
                                    rideList.add(wingride_getter_setter);
                                    // Each parsed ride switches back to the list view and
                                    // refreshes the adapter, so a no-data view set by an empty
                                    // entry earlier in the array is undone.
                                    nodata.setVisibility(View.GONE);
                                    recyclerViewRide.setVisibility(View.VISIBLE);
                                    wingDetailsAdpterComplete.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            // Errors are dropped here, so on failure the ride list keeps its previous content and
            // no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley form-encodes these params into the POST body; the booking history is
                // requested with this single email_id field.
                Map<String, String> params = new HashMap<>();
                params.put("email_id", mailId_value);
                return params;
            }
        };
        // One request queue is shared by all calls.
        RequestQueue requestQueue = getRequestQueue();
        // Caching is off, so each resume or reconnect fetches the history again instead of reusing
        // a stored response.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Posts to ShareData.VIEW_DOCUMENT and turns the "Documents" array into a list of four
     * expected types for the user's nationality, adding a placeholder for any type the server did
     * not return. The result replaces documentdetail_List and is drawn by documentdataforeign or
     * documentdata, and then step_three re-evaluates.
     */
    private void DocumentView(final String cid) {
        // The indicator is dismissed at the start of both callbacks, so it closes whether the
        // request succeeds or fails, and also when the JSON then fails to parse.
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.VIEW_DOCUMENT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "Documents" key throws here, and the catch only prints it;
                            // the document views and documentdetail_List then keep their previous
                            // state.
                            JSONArray documentarray = jsonObject.getJSONArray("Documents");
                            // documentdetailtype mirrors the type of each entry in documentdetail
                            // and is what the padding loops search, so each padded type is
                            // appended to both lists.
                            ArrayList<String> documentdetailtype = new ArrayList<>();
                            ArrayList<Documentfsdetail> documentdetail = new ArrayList<>();


                            // an empty list shows the placeholders of the "null" branch below
                            nationality = "null";
                            for (int i = 0; i < documentarray.length(); i++) {
                                JSONObject documentlist = documentarray.getJSONObject(i);
                                Documentfsdetail categories = new Documentfsdetail();
                                // Overwritten on each entry, so the nationality of the last entry
                                // decides which branch runs below.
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
                            // Foreigners expect passport, license, visa and permit. Example: the
                            // server returns passport and visa, so license and permit are appended
                            // as placeholders and the list ends with four entries, the server's
                            // first. A nationality other than foreigner, indian or "null" matches
                            // no branch, so the views, documentdetail_List and step three stay as
                            // they were.
                            if (nationality.equalsIgnoreCase("foreigner")) {
                                // Each pass checks one fixed type chosen by i; the inner loop sets
                                // flag to "true" at the first case-insensitive match in
                                // documentdetailtype.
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
                                            // The image "55" marks an entry made here rather than
                                            // returned by the server. Both renderers test for this
                                            // exact string and then load a bundled drawable
                                            // instead of a remote image.
                                            categories.setImage("55");
                                            // Placeholders carry either "Not uploaded" or "Not
                                            // Uploaded"; step_three compares ignoring case, so
                                            // both count as not uploaded.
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
                                // The old list is emptied, and then the field points at the new
                                // list, which is the one step_three counts from.
                                documentdetail_List.clear();
                                documentdetail_List = documentdetail;

                                // Draws the foreign layout and then re-runs step three on the new
                                // list, which can open the completion popup.
                                documentdataforeign(documentdetail);
                                step_three();

                            } else if (nationality.equalsIgnoreCase("indian")) {
                                // Indians expect passport, license, pancard and aadharvoter,
                                // padded the same way. Example: the server returns only license,
                                // so the list becomes license, passport, pancard, aadharvoter.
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
                                // Same replacement as the foreign branch; documentdata then shows
                                // the Indian layout and hides the foreign one.
                                documentdetail_List.clear();
                                documentdetail_List = documentdetail;
                                documentdata(documentdetail);
                                step_three();
                            } else if (nationality.equalsIgnoreCase("null")) {

                                //when document not uploaded
                                documentdetailtype.clear();
                                // Both lists are cleared first, so whatever the array held, this
                                // branch always ends with the four Indian placeholders, drawn with
                                // the Indian layout.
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
                            // Parse errors are only printed; the progress indicator was already
                            // dismissed at the top of the callback.
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the indicator is closed and a short Toast is shown;
                // the document views stay as they were.
                ShareData.progressDismish();
                Toast.makeText(context, "somthing went wrong", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The customer key read in onCreateView is posted under the field name email_id.
                params.put("email_id", cid);
                return params;
            }
        };
        RequestQueue requestQueue = getRequestQueue();
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Shows the foreign document layout and hides the Indian one, then fills each of the four rows
     * by type. Placeholder entries load a bundled drawable. Server entries pass their image string
     * to Glide, which shows the error drawable if that load fails. Entries of any other type are
     * skipped.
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
                    // The visa row uses a fixed label and wraps the status in brackets, while the
                    // other rows show the raw type and status text.
                    visa_name.setText("Visa");
                    visa_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(R.drawable.visaimage).error(R.drawable.visaimage).into(visa_image);
                } else if (typedoc.equalsIgnoreCase("permit")) {
                    permit_name.setText(categories.getType());
                    permit_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.drivinglicensepermitimg).error(R.drawable.honda).into(permit_image);
                } else if (typedoc.equalsIgnoreCase("passport")) {
                    passport_foreigner_name.setText(categories.getType());
                    passport_foreigner_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.passsport).error(R.drawable.honda).into(passport_foreigner_image);
                } else if (typedoc.equalsIgnoreCase("license")) {
                    driving_license_name.setText(categories.getType());
                    driving_license_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.drivinglicense).error(R.drawable.honda).into(driving_license_image);
                }
            } else {
                if (typedoc.equalsIgnoreCase("visa")) {
                    visa_name.setText("visa");
                    visa_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(image).error(R.drawable.visaimage).into(visa_image);
                } else if (typedoc.equalsIgnoreCase("permit")) {
                    permit_name.setText(categories.getType());
                    permit_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(permit_image);
                } else if (typedoc.equalsIgnoreCase("passport")) {
                    passport_foreigner_name.setText(categories.getType());
                    passport_foreigner_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(passport_foreigner_image);
                } else if (typedoc.equalsIgnoreCase("license")) {
                    driving_license_name.setText(categories.getType());
                    driving_license_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(driving_license_image);
                }
            }
        }

    }

    /**
     * Counterpart of documentdataforeign for the Indian layout, with aadharvoter and pancard rows
     * in place of visa and permit. The aadharvoter row gets a fixed label and a bracketed status,
     * as the visa row does there.
     */
    private void documentdata(ArrayList<Documentfsdetail> documentdetail) {
        indian_layout.setVisibility(View.VISIBLE);
        foreigner_layout.setVisibility(View.GONE);
        for (int i = 0; i < documentdetail.size(); i++) {
            Documentfsdetail categories = documentdetail.get(i);
            String typedoc = categories.getType();
            String image = categories.getImage();
            // Only the exact string "55" selects bundled artwork; any other image value is handed
            // to Glide as a remote source.
            if (image.equals("55")) {
                if (typedoc.equalsIgnoreCase("aadharvoter")) {
                    aadhar_name.setText("Aadhar/Voter");
                    aadhar_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(R.drawable.aadharcard).error(R.drawable.visaimage).into(aadhar_image);
                } else if (typedoc.equalsIgnoreCase("pancard")) {
                    pancard_name.setText(categories.getType());
                    pancard_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.pancard).error(R.drawable.honda).into(pancard_image);
                } else if (typedoc.equalsIgnoreCase("passport")) {
                    passport_name.setText(categories.getType());
                    passport_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.passsport).error(R.drawable.honda).into(passport_image);
                } else if (typedoc.equalsIgnoreCase("license")) {
                    license_name.setText(categories.getType());
                    license_status.setText(categories.getStatus());
                    Glide.with(context).load(R.drawable.drivinglicense).error(R.drawable.honda).into(license_image);
                }
            } else {
                if (typedoc.equalsIgnoreCase("aadharvoter")) {
                    aadhar_name.setText("Aadhar/Voter");
                    aadhar_status.setText("(" + categories.getStatus() + ")");
                    Glide.with(context).load(image).error(R.drawable.visaimage).into(aadhar_image);
                } else if (typedoc.equalsIgnoreCase("pancard")) {
                    pancard_name.setText(categories.getType());
                    pancard_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(pancard_image);
                } else if (typedoc.equalsIgnoreCase("passport")) {
                    passport_name.setText(categories.getType());
                    passport_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(passport_image);
                } else if (typedoc.equalsIgnoreCase("license")) {
                    license_name.setText(categories.getType());
                    license_status.setText(categories.getStatus());
                    Glide.with(context).load(image).error(R.drawable.honda).into(license_image);
                }
            }
        }
    }

    /**
     * Runs on every return to this screen, including after ProfileEdit or DocumentsEdit closes. It
     * starts the network check and requests, registers for connectivity changes, reloads all
     * profile text from preferences and re-runs both step checks.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Called first, so both requests are already queued while the views below are refreshed;
        // their results arrive later on the main thread.
        checkconnection();
        // Registering on each resume restores the listener that onPause cleared, so a connection
        // change then reaches onNetworkConnectionChanged.
        ShareData.getInstance().setConnectivityListener(this);
        String firstName_vlaue = sharedPreferences.getString("first_name_key", "");
        String lastName_value = sharedPreferences.getString("last_name_key", "");
        String mailId_value = sharedPreferences.getString("loginemailkey", "");
        String mobile_value = sharedPreferences.getString("mobile_number_key", "");
        String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
        String mobilecode = sharedPreferences.getString("mobile_number_code", "");
        addressone = sharedPreferences.getString("address1", "");
        addresstwo = sharedPreferences.getString("address2", "");
        city = sharedPreferences.getString("city", "");
        state = sharedPreferences.getString("state", "");
        country = sharedPreferences.getString("country", "");
        pincode = sharedPreferences.getString("pincode", "");
        String dob_value = sharedPreferences.getString("dob_key", "");
        String pasword_value = sharedPreferences.getString("password_key", "");
        String gender_value = sharedPreferences.getString("gender_key", "");
        String title_value = sharedPreferences.getString("title_key", "");
        String loginvalue = sharedPreferences.getString("loginflag", "");
        String imageprofile = sharedPreferences.getString("profile", "");
        firstName_TV.setText(firstName_vlaue);
        lastName_TV.setText(lastName_value);
        // When the stored email is the literal text "null" (any case), the mobile number is shown
        // in its place.
        if (mailId_value.equalsIgnoreCase("null")) {
            mailID_TV.setText(mobile_value);
        } else {
            mailID_TV.setText(mailId_value);
        }
        // Only google, fb and twitter show a provider badge; for any other value the badge keeps
        // its layout visibility. The profile picture set in these branches is replaced just below.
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
        // A literal "null" shows the default icon; any other value goes to Glide, with the default
        // icon as the error image.
        if (imageprofile.equalsIgnoreCase("null")) {
            loginprofile.setImageResource(R.drawable.profileiocn);
        } else {
            Glide.with(context).load(imageprofile).error(R.drawable.profileiocn).into(loginprofile);
        }
        // The number is shown as "+code-number": code "1" and number "5550100" give "+1-5550100".
        // Both the literal "null" and an empty number show the word "Number".
        if (mobile_value.equals("null")) {
            mobile_TV.setText("Number");
        } else {
            String s = mobilecode + mobile_value;
            if (mobile_value.equals("") || mobile_value.equalsIgnoreCase("null")) {
                mobile_TV.setText("Number");
            } else {
                mobile_TV.setText("+" + mobilecode + "-" + mobile_value);
            }
        }
        // Only the exact text "null" shows the date placeholder; an empty D.O.B prints nothing.
        if (dob_value.equals("null")) {
            dob_TV.setText("DD/MM/YYYY");
        } else {
            dob_TV.setText(dob_value);
        }
        // The address line joins address1, city, state and country with single spaces, so "1 Main
        // St", "Town", "State", "Country" become "1 Main St Town State Country". Only the exact
        // text "null" in address1 shows the placeholder.
        if (addressone.equals("null")) {
            address_TV.setText("Address");
        } else {
            address_value = addressone + " " + city + " " + state + " " + country;
            address_TV.setText(address_value);
        }
        // "null" shows the neutral gender icon and "male" in any case shows the male icon. Every
        // other value, an empty one included, shows the female icon.
        if (gender_value.equals("null")) {
            edtgender.setText("Gender");
            gendericon.setImageResource(R.drawable.gender);
        } else if (gender_value.equalsIgnoreCase("male")) {
            gendericon.setImageResource(R.drawable.man);
            edtgender.setText(gender_value);
        } else {
            gendericon.setImageResource(R.drawable.female);
            edtgender.setText(gender_value);
        }
        // Only the text "not verify" (any case) is drawn red; every other value is shown green
        // exactly as stored.
        if (mobile_verify_value.equalsIgnoreCase("not verify")) {
            mobile_verify_TV.setText(mobile_verify_value);
            mobile_verify_TV.setTextColor(getResources().getColor(R.color.red));
        } else {
            mobile_verify_TV.setText(mobile_verify_value);
            mobile_verify_TV.setTextColor(getResources().getColor(R.color.green));
        }
        password_TV.setText(pasword_value);
        // Step two is recomputed before step three because step_three reads the step_two field
        // that this call sets.
        step_second();
        step_three();
    }


    /**
     * Binds the ride tab's container, header and underline; the header's click is handled by
     * onClick to switch tabs.
     */
    private void rideMainAll(View rootView) {
        rideMain = (LinearLayout) rootView.findViewById(R.id.ride_main);
        rideSelect = (RelativeLayout) rootView.findViewById(R.id.ride_select);
        rideSelcteUnderline = (LinearLayout) rootView.findViewById(R.id.ride_select_undrline);
        rideSelect.setOnClickListener(this);
    }

    /**
     * Binds every view of the profile tab, including both document layouts and their twenty-four
     * row views, and routes edit_profile, edit_documents and the tab header to onClick. It must
     * run before anything writes to these fields.
     */
    private void profileMaineAll(View rootView) {
        profileMAin = (LinearLayout) rootView.findViewById(R.id.profile_main);
        profileSelect = (RelativeLayout) rootView.findViewById(R.id.profile_select);
        profileSelectUnderline = (LinearLayout) rootView.findViewById(R.id.profile_select_underline);
        profileSelect.setOnClickListener(this);
        editDocuments = (ImageView) rootView.findViewById(R.id.edit_documents);
        editProfile = (LinearLayout) rootView.findViewById(R.id.edit_profile);
        editProfile.setOnClickListener(this);
        editDocuments.setOnClickListener(this);
        loginimage = (ImageView) rootView.findViewById(R.id.loginimage);
        loginprofile = (ImageView) rootView.findViewById(R.id.loginprofile);
        firstName_TV = (TextView) rootView.findViewById(R.id.ed_first_name);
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
     * Overridden with an empty body and no call to the superclass, so menu visibility changes from
     * the host are not passed on.
     */
    @Override
    public void setMenuVisibility(final boolean menuVisible) {
    }

    /**
     * Dispatches on the view id. The two tab headers swap the visible tab and underline, the edit
     * entries open editors with request codes 1 and 2, and each step tile opens its popup and
     * re-evaluates that step.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.profile_select) {
            profileMAin.setVisibility(View.VISIBLE);
            rideMain.setVisibility(View.GONE);
            profileSelectUnderline.setVisibility(View.VISIBLE);
            rideSelcteUnderline.setVisibility(View.GONE);
            // The colour "#00000000" has zero alpha, so the underline of the inactive tab is
            // transparent.
            profileSelectUnderline.setBackgroundColor(Color.parseColor("#D5D8DC"));
            rideSelcteUnderline.setBackgroundColor(Color.parseColor("#00000000"));

        } else if (view.getId() == R.id.ride_select) {
            profileMAin.setVisibility(View.GONE);
            rideMain.setVisibility(View.VISIBLE);
            profileSelectUnderline.setVisibility(View.GONE);
            rideSelcteUnderline.setVisibility(View.VISIBLE);
            profileSelectUnderline.setBackgroundColor(Color.parseColor("#00000000"));
            rideSelcteUnderline.setBackgroundColor(Color.parseColor("#D5D8DC"));
        } else if (view.getId() == R.id.edit_profile) {
            // When the editor closes, onResume runs again and picks up the saved profile values
            // from preferences.
            Intent intent = new Intent(getActivity(), ProfileEdit.class);
            startActivityForResult(intent, 1);
        } else if (view.getId() == R.id.edit_documents) {
                // Request code 2 opens the document editor; returning triggers onResume, which
                // requests the documents from the server again.
                Intent intent = new Intent(getActivity(), DocumentsEdit.class);
                startActivityForResult(intent, 2);

        }
        else if (view.getId() == R.id.step_one_complete_layout) {
            // Each tile shows the overlay and exactly one of the three popup pairs, hiding the
            // other two.
            popup_message_show.setVisibility(View.VISIBLE);
            popup_layout.setVisibility(View.VISIBLE);
            popup_layout_two.setVisibility(View.GONE);
            popup_layout_three.setVisibility(View.GONE);
            step_one_popup_layout.setVisibility(View.VISIBLE);
            step_two_popup_layout.setVisibility(View.GONE);
            step_three_popup_layout.setVisibility(View.GONE);
            // Unlike onCreateView, this also writes the hint text. The email is checked before the
            // mobile number, but either one being non-empty marks step one complete.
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
            // Step two's tile repeats step_second's checks and hints, but first requires step one.
            // step_one comes from onCreateView or from a tap on step one's tile.
            popup_message_show.setVisibility(View.VISIBLE);
            popup_layout.setVisibility(View.GONE);
            popup_layout_two.setVisibility(View.VISIBLE);
            popup_layout_three.setVisibility(View.GONE);
            step_one_popup_layout.setVisibility(View.GONE);
            step_two_popup_layout.setVisibility(View.VISIBLE);
            step_three_popup_layout.setVisibility(View.GONE);
            if (step_one.equalsIgnoreCase("complete")) {
                if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("verify")) {
                    String emvrfy = sharedPreferences.getString("emailid_verify_key", "");
                    if (emvrfy.trim().equalsIgnoreCase("Verify")) {
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two = "not_complete";
                        String msg;
                        if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                                if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        msg = " Complete  ";
                                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                        step_two_text.setTextColor(getResources().getColor(R.color.green));
                                        step_two = "complete";
                                    } else {
                                        msg = " Upload your profile image";
                                    }

                                } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                    msg = " Specify your gender ";
                                } else {
                                    msg = " Specify your gender \n Upload your profile image";
                                }

                            } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                msg = " Complete your Address ";
                            } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                msg = " Complete your Address \n Specify your gender ";
                            } else {
                                msg = " Complete your Address \n Specify your gender \n Upload your profile image";
                            }
                        }
                        else if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                            msg = " Enter your D.O.B ";
                        } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            msg = " Enter your D.O.B \n Complete your Address ";
                        } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                            msg = " Enter your D.O.B \n Complete your Address \n Specify your gender ";
                        } else {
                            msg = " Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image";
                        }
                        step_two_textView.setText(msg);

                    } else {
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two = "not_complete";
                        String msg;
                        if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                                if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        msg = " Complete email verification  ";
                                    } else {
                                        msg = " Complete email verification \n Upload your profile image";
                                    }

                                } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                    msg = " Complete email verification \n Specify your gender ";
                                } else {
                                    msg = " Complete email verification  \n Specify your gender \n Upload your profile image";
                                }

                            } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                msg = " Complete email verification \n Complete your Address ";
                            } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                msg = " Complete email verification \n Complete your Address \n Specify your gender ";
                            } else {
                                msg = " Complete email verification \n Complete your Address \n Specify your gender \n Upload your profile image";
                            }
                        }
                        else if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                            msg = " Complete email verification \n Enter your D.O.B ";
                        } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            msg = " Complete email verification \n Enter your D.O.B \n Complete your Address ";
                        } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                            msg = " Complete email verification \n Enter your D.O.B \n Complete your Address \n Specify your gender ";
                        } else {
                            msg = " Complete email verification \n Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image";
                        }
                        step_two_textView.setText(msg);
                    }
                } else if (sharedPreferences.getString("emailid_verify_key", "").trim().equalsIgnoreCase("verify")) {
                    if (sharedPreferences.getString("mobile_number_verify_key", "").equalsIgnoreCase("Verify")) {
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two = "not_complete";
                        String msg;
                        if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                                if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        msg = " Complete  ";
                                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.green));
                                        step_two_textView.setTextColor(getResources().getColor(R.color.green));
                                        step_two_text.setTextColor(getResources().getColor(R.color.green));
                                        step_two = "complete";
                                    } else {
                                        msg = " Upload your profile image";
                                    }

                                } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                    msg = " Specify your gender ";
                                } else {
                                    msg = " Specify your gender \n Upload your profile image";
                                }

                            } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                msg = " Complete your Address ";
                            } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                msg = " Complete your Address \n Specify your gender ";
                            } else {
                                msg = " Complete your Address \n Specify your gender \n Upload your profile image";
                            }
                        }
                        else if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                            msg = " Enter your D.O.B ";
                        } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            msg = " Enter your D.O.B \n Complete your Address ";
                        } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                            msg = " Enter your D.O.B \n Complete your Address \n Specify your gender ";
                        } else {
                            msg = " Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image";
                        }
                        step_two_textView.setText(msg);
                    } else {
                        step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                        step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                        step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                        step_two = "not_complete";
                        String msg;
                        if (!sharedPreferences.getString("dob_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("dob_key", "").equalsIgnoreCase("null")) {
                            if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {

                                if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                    if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                        msg = " Complete mobile verification  ";
                                    } else {
                                        msg = " Complete mobile verification \n Upload your profile image";
                                    }

                                } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                    msg = " Complete mobile verification \n Specify your gender ";
                                } else {
                                    msg = " Complete mobile verification  \n Specify your gender \n Upload your profile image";
                                }

                            } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                                msg = " Complete mobile verification \n Complete your Address ";
                            } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                                msg = " Complete mobile verification \n Complete your Address \n Specify your gender ";
                            } else {
                                msg = " Complete mobile verification \n Complete your Address \n Specify your gender \n Upload your profile image";
                            }
                        }
                        else if (!sharedPreferences.getString("address1", "").equalsIgnoreCase("") && !sharedPreferences.getString("address1", "").equalsIgnoreCase("null")) {
                            msg = " Complete mobile verification \n Enter your D.O.B ";
                        } else if (!sharedPreferences.getString("gender_key", "").equalsIgnoreCase("") && !sharedPreferences.getString("gender_key", "").equalsIgnoreCase("null")) {
                            msg = " Complete mobile verification \n Enter your D.O.B \n Complete your Address ";
                        } else if (!sharedPreferences.getString("profile", "").equalsIgnoreCase("") && !sharedPreferences.getString("profile", "").equalsIgnoreCase("null")) {
                            msg = " Complete mobile verification \n Enter your D.O.B \n Complete your Address \n Specify your gender ";
                        } else {
                            msg = " Complete mobile verification \n Enter your D.O.B \n Complete your Address \n Specify your gender \n Upload your profile image";
                        }
                        step_two_textView.setText(msg);
                    }
                } else {
                    step_two_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                    step_two_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_layout_post.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                    step_two_text.setTextColor(getResources().getColor(R.color.gray_profile));
                    // Neither verification is done. This hint names only the two verifications,
                    // while step_second lists every field.
                    step_two_textView.setText(" Complete email verification \n Complete mobile verification ");
                    step_two = "not_complete";
                }
            } else {
                // Without step one only the hint changes, to dark red; the step_two field and the
                // step's colours are left as they were.
                step_two_textView.setText(" Please complete step 1  ");
                step_two_textView.setTextColor(getResources().getColor(R.color.dark_red));
            }
        } else if (view.getId() == R.id.step_three_complete_layout) {
            // Step three's tile repeats step_three's counting. Reaching completion here does not
            // set the overlay again, since this branch already made it visible, and the completion
            // hint has extra leading space.
            popup_message_show.setVisibility(View.VISIBLE);
            popup_layout.setVisibility(View.GONE);
            popup_layout_two.setVisibility(View.GONE);
            popup_layout_three.setVisibility(View.VISIBLE);
            step_one_popup_layout.setVisibility(View.GONE);
            step_two_popup_layout.setVisibility(View.GONE);
            step_three_popup_layout.setVisibility(View.VISIBLE);
            if(step_two.equalsIgnoreCase("complete")) {
                if (documentdetail_List.size() > 0) {
                    int count = 0;
                    String license_flag = "not_uploaded";
                    for (int i = 0; i < documentdetail_List.size(); i++) {
                        Documentfsdetail categories = documentdetail_List.get(i);
                        if (categories.getType().equalsIgnoreCase("license")) {
                            if (categories.getStatus().equalsIgnoreCase("Not Uploaded")) {
                                license_flag = "not_uploaded";
                            } else {
                                count++;
                                license_flag = "uploaded";
                            }
                        } else {
                            if (!categories.getStatus().equalsIgnoreCase("Not Uploaded")) {
                                count++;
                            }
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
                            // Same green state as in step_three, reached with the license and at
                            // least one other document uploaded.
                            step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_round_done));
                            step_three_textView.setText("  Get 1000 wheeler points  ");
                            step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.green));
                            step_three_textView.setTextColor(getResources().getColor(R.color.green));
                            step_three_text.setTextColor(getResources().getColor(R.color.green));
                            step_three = "complete";
                        }
                    }
                }
            }else{
                // Shown whenever step_two is not "complete"; the document list is not examined.
                step_three_image.setImageDrawable(getResources().getDrawable(R.drawable.profile_filled_circle));
                step_three_layout_pre.setBackgroundColor(getResources().getColor(R.color.gray_profile));
                step_three_text.setTextColor(getResources().getColor(R.color.gray_profile));
                step_three_textView.setText(" Please complete Step 2 ");
                step_three_textView.setTextColor(getResources().getColor(R.color.dark_red));
                step_three = "not_complete";
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistered while paused, so that no change reaches a fragment that has left its screen.
        ShareData.getInstance().setConnectivityListener(null);
    }

    /**
     * A lost connection shows the offline dialog. A regained connection reloads documents and
     * bookings through showSnack, the same path onResume takes.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);

    }
}
