/*
 * Shows a four-tab bottom bar (home, fleets, booking, profile) and swaps the matching fragment
 * into R.id.Fullframlayout when a tab is tapped. onCreateView binds the views, shows Wing_Fragment
 * with the home tab highlighted, and sends every tab click to onClick. Each click first repaints
 * all four icons and labels so that only the chosen tab is highlighted, then replaces the content
 * fragment. Booking and profile first check login details in the "maishawheelsandwings"
 * preferences; without them, the user is sent to Registarion for a result instead. The static
 * instance field is set on each view creation and returned by getInstance.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One onClick method serves all four tab layouts, so the cases are told apart by the view id.
 */
public class Three_Fragment_Wing_Layout extends Fragment implements View.OnClickListener {
    LinearLayout profile_layout, fleets_layout, home_layout, bookingLayouts;
    ImageView profile_imageView, fleets_imageView, home_imageView, bookImagView;
    LinearLayout fraglayout;
    SharedPreferences sharedPreferences;
    TextView profile_text, fleets_text, home_text, wheels_toggal_text, wings_toggal_text, bookTExtview;
    /**
     * Set in onCreateView, so getInstance returns null until a view has been created and
     * afterwards returns the most recently created instance.
     */
    public static Three_Fragment_Wing_Layout instance;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wing_three_fragment_layout, container, false);
        // The same named preferences file holds the login email, mobile number and verification
        // values that onClick reads later.
        sharedPreferences = getActivity().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        bookingLayouts = (LinearLayout) view.findViewById(R.id.booking_layout);
        profile_layout = (LinearLayout) view.findViewById(R.id.profile_layout);
        fleets_layout = (LinearLayout) view.findViewById(R.id.fleets_layout);
        home_layout = (LinearLayout) view.findViewById(R.id.home_layout);

        // Writes "0" to pass_verify_key each time the view is created, before any tab is used.
        sharedPreferences.edit().putString("pass_verify_key", "0").commit();

        profile_imageView = (ImageView) view.findViewById(R.id.profile_imageView);
        fleets_imageView = (ImageView) view.findViewById(R.id.fleets_imageView);
        home_imageView = (ImageView) view.findViewById(R.id.home_imageView);
        bookImagView = (ImageView) view.findViewById(R.id.book_imageView);

        fraglayout = (LinearLayout) view.findViewById(R.id.fragment_layout);


        profile_text = (TextView) view.findViewById(R.id.profile_text);
        fleets_text = (TextView) view.findViewById(R.id.fleets_text);
        home_text = (TextView) view.findViewById(R.id.home_text);

        bookTExtview = (TextView) view.findViewById(R.id.book_textview);

        wheels_toggal_text = (TextView) view.findViewById(R.id.wheels_toggal_text);
        wings_toggal_text = (TextView) view.findViewById(R.id.wings_toggal_text);

        instance = this;

        // Shows Wing_Fragment as the first content under the tag "Main_Fragment_", while the home
        // tab later uses the tag "HomeFragment" for the same fragment class.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.Fullframlayout, new Wing_Fragment(), "Main_Fragment_");
        fragmentTransaction.commit();

        // All four tabs share this fragment as their listener, so the onClick switch must keep a
        // case for each of these ids.
        profile_layout.setOnClickListener(this);
        fleets_layout.setOnClickListener(this);
        home_layout.setOnClickListener(this);
        bookingLayouts.setOnClickListener(this);


        // The starting colours match the initial Wing_Fragment: home uses the blue icon and
        // colorPrimaryDark, and the other three stay grey.
        bookImagView.setImageResource(R.drawable.booking_icon);
        bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));

        profile_imageView.setImageResource(R.drawable.profile);
        profile_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        fleets_imageView.setImageResource(R.drawable.jetfleetgrey);
        fleets_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        home_imageView.setImageResource(R.drawable.homeblue);
        home_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

        return view;
    }

    public static Three_Fragment_Wing_Layout getInstance() {
        return instance;
    }

    @Override
    public void onClick(View view) {
        // Each handled case sets all four icon and label pairs, not just the chosen one, because
        // nothing else clears the previous highlight.
        switch (view.getId()) {
            case R.id.booking_layout:
                // The booking gate needs only one of the two contact values: a stored mobile
                // number, or failing that a login email. An empty string or the text "null" counts
                // as missing for both.
                String mailId = sharedPreferences.getString("loginemailkey", "");
                String mobile = sharedPreferences.getString("mobile_number_key", "");
                if (mobile.equalsIgnoreCase("") || mobile.equalsIgnoreCase("null")) {
                    if (mailId.equals("") || mailId.equalsIgnoreCase("null")) {
                        Intent intent = new Intent(getActivity(), Registarion.class);
                        intent.putExtra("flag", "remtal");
                        // Request code 1 starts registration, and the tab highlight is left as it
                        // was because no fragment is replaced.
                        startActivityForResult(intent, 1);
                    } else {
                        bookImagView.setImageResource(R.drawable.booking_icon_over);
                        bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

                        profile_imageView.setImageResource(R.drawable.profile);
                        profile_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                        fleets_imageView.setImageResource(R.drawable.jetfleetgrey);
                        fleets_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                        home_imageView.setImageResource(R.drawable.homegray);
                        home_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.Fullframlayout, new Booking_Fragment(), "BookingFragment");
                        ft.commit();
                    }
                } else {
                    bookImagView.setImageResource(R.drawable.booking_icon_over);
                    bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

                    profile_imageView.setImageResource(R.drawable.profile);
                    profile_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                    fleets_imageView.setImageResource(R.drawable.jetfleetgrey);
                    fleets_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                    home_imageView.setImageResource(R.drawable.homegray);
                    home_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.Fullframlayout, new Booking_Fragment(), "BookingFragment");
                    ft.commit();
                }
                break;
            case R.id.profile_layout:
                // Profile uses a different gate than booking: the verification flag, not the
                // mobile number itself.
                String mobile_verify_value = sharedPreferences.getString("mobile_number_verify_key", "");
                // An unverified or missing flag falls back to the email. Here only an empty email
                // counts as missing, so a stored "null" text still opens the profile.
                if (mobile_verify_value.equalsIgnoreCase("not verify") || mobile_verify_value.equalsIgnoreCase("")) {
                    String cv = sharedPreferences.getString("loginemailkey", "");
                    if (cv.equals("")) {
                        Intent intent = new Intent(getActivity(), Registarion.class);
                        intent.putExtra("flag", "remtal");
                        startActivityForResult(intent, 1);
                    } else {
                        bookImagView.setImageResource(R.drawable.booking_icon);
                        bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                        profile_imageView.setImageResource(R.drawable.profile_over);
                        profile_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                        fleets_imageView.setImageResource(R.drawable.jetfleetgrey);
                        fleets_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                        home_imageView.setImageResource(R.drawable.homegray);
                        home_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.Fullframlayout, new Profilewing_Fragment(), "ProfileFragment");
                        ft.commit();
                    }

                } else {
                    bookImagView.setImageResource(R.drawable.booking_icon);
                    bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                    profile_imageView.setImageResource(R.drawable.profile_over);
                    profile_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                    fleets_imageView.setImageResource(R.drawable.jetfleetgrey);
                    fleets_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                    home_imageView.setImageResource(R.drawable.homegray);
                    home_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.Fullframlayout, new Profilewing_Fragment(), "ProfileFragment");
                    ft.commit();
                }
                break;
            // Fleets is not gated and always swaps in Heli_Air_Booking_fragment with the jet icon
            // highlighted.
            case R.id.fleets_layout:
                bookImagView.setImageResource(R.drawable.booking_icon);
                bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                profile_imageView.setImageResource(R.drawable.profile);
                profile_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                fleets_imageView.setImageResource(R.drawable.jetfleetblue);
                fleets_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                home_imageView.setImageResource(R.drawable.homegray);
                home_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.Fullframlayout, new Heli_Air_Booking_fragment(), "ProfileFragment");
                ft.commit();
                break;
            // Home restores the startup state and puts back a fresh Wing_Fragment each time it is
            // tapped.
            case R.id.home_layout:
                bookImagView.setImageResource(R.drawable.booking_icon);
                bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                profile_imageView.setImageResource(R.drawable.profile);
                profile_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                fleets_imageView.setImageResource(R.drawable.jetfleetgrey);
                fleets_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
                home_imageView.setImageResource(R.drawable.homeblue);
                home_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.Fullframlayout, new Wing_Fragment(), "HomeFragment");
                fragmentTransaction.commit();
                break;
        }
    }
}
