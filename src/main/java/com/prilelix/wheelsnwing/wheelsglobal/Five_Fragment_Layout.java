/*
 * Hosts a four-tab bottom bar (booking, profile, fleets, rest point) and swaps the matching screen
 * into R.id.Fullframlayout. onCreateView binds the views, shows Main_Fragment and paints the
 * booking tab as selected. onClick repaints the tabs so only the tapped one carries its
 * highlighted icon and colorPrimaryDark text, then replaces the content. The profile tab first
 * reads shared preferences and may open registration instead, and the rest-point tab goes through
 * showSnack, which checks connectivity before switching. A static instance set in onCreateView
 * lets other classes reach gonefragment and visiblefragment.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;

public class Five_Fragment_Layout extends Fragment implements View.OnClickListener{
    /**
     * Tab containers that serve as click targets, plus fraglayout, whose visibility gonefragment
     * and visiblefragment toggle.
     */
    LinearLayout fraglayout,bookingLayouts, profile_layout, fleets_layout, restPoint_layout;
    TextView profile_text, fleets_text, restPoint_text, bookTExtview;
    ImageView profile_imageView, fleets_imageView, restPoint_imageView, bookImagView;
    TextView wheels_toggal_text,wings_toggal_text;

    /**
     * Holds the fragment whose view was created most recently. It stays null until onCreateView
     * first runs, so getInstance returns null before then, and it is overwritten each time the
     * view is recreated.
     */
    public static Five_Fragment_Layout instance;
    /**
     * Opened in onCreateView from the private "maishawheelsandwings" file; onClick reads the
     * mobile verification key and the login email key from it.
     */
    SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.five_fragment_layout, container, false);

        instance = Five_Fragment_Layout.this;
        sharedPreferences=getActivity().getSharedPreferences("maishawheelsandwings",Context.MODE_PRIVATE);

        bookingLayouts = (LinearLayout) view.findViewById(R.id.booking_layout);
        profile_layout = (LinearLayout) view.findViewById(R.id.profile_layout);
        fleets_layout = (LinearLayout) view.findViewById(R.id.fleets_layout);
        restPoint_layout = (LinearLayout) view.findViewById(R.id.restPoint_layout);
        profile_imageView= (ImageView) view.findViewById(R.id.profile_imageView);
        fleets_imageView= (ImageView) view.findViewById(R.id.fleets_imageView);
        restPoint_imageView= (ImageView) view.findViewById(R.id.restPoint_imageView);
        bookImagView= (ImageView) view.findViewById(R.id.book_imageView);
        fraglayout= (LinearLayout) view.findViewById(R.id.fragment_layout);

        profile_text= (TextView) view.findViewById(R.id.profile_text);
        fleets_text= (TextView) view.findViewById(R.id.fleets_text);
        restPoint_text= (TextView) view.findViewById(R.id.restPoint_text);
        bookTExtview= (TextView) view.findViewById(R.id.book_textview);

        wheels_toggal_text= (TextView) view.findViewById(R.id.wheels_toggal_text);
        wings_toggal_text= (TextView) view.findViewById(R.id.wings_toggal_text);

        // Goes through getFragmentManager(), the manager that hosts this fragment, rather than
        // getChildFragmentManager(). commit() only schedules the swap, so it runs after this
        // method returns.
        FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.Fullframlayout, new Main_Fragment(),"Main_Fragment_");
        fragmentTransaction.commit();

        profile_layout.setOnClickListener(this);
        fleets_layout.setOnClickListener(this);
        restPoint_layout.setOnClickListener(this);
        bookingLayouts.setOnClickListener(this);


        // The initial paint matches the booking case in onClick: booking highlighted and the other
        // three gray, in line with Main_Fragment being the first screen shown.
        bookImagView.setImageResource(R.drawable.booking_icon_over);
        bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

        profile_imageView.setImageResource(R.drawable.profile);
        profile_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

        fleets_imageView.setImageResource(R.drawable.fleets);
        fleets_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

        restPoint_imageView.setImageResource(R.drawable.restpointgray);
        restPoint_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

        return view;
    }

    @Override
    public void onClick(View v) {
        // Each branch that switches screens first resets all four icons and text colours, so the
        // previous highlight is cleared whichever tab held it. The branch that launches
        // registration changes no highlight.
        switch (v.getId()) {
            case R.id.booking_layout:
                bookImagView.setImageResource(R.drawable.booking_icon_over);
                bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));

                profile_imageView.setImageResource(R.drawable.profile);
                profile_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                fleets_imageView.setImageResource(R.drawable.fleets);
                fleets_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                restPoint_imageView.setImageResource(R.drawable.restpointgray);
                restPoint_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                // Shows Main_Fragment again but tags it "ProfileFragment", not the
                // "Main_Fragment_" tag used in onCreateView, so a lookup by tag finds it under a
                // different name depending on how the screen was reached.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.Fullframlayout,new Main_Fragment(),"ProfileFragment");
                ft.commit();
                break;

            case R.id.profile_layout:
                // A missing key reads as "", which is handled the same as "not verify" (compared
                // ignoring case). The login email is checked only in that unverified state; any
                // other stored value goes straight to the else branch and shows the profile.
                String mobile_verify_value=sharedPreferences.getString("mobile_number_verify_key","");
                if (mobile_verify_value.equalsIgnoreCase("not verify")||mobile_verify_value.equalsIgnoreCase("")){

                    String loginValue=sharedPreferences.getString("loginemailkey", "");

                    // With no stored login email, this opens Registarion for a result with request
                    // code 1 and the extra flag "remtal". The tab highlights stay untouched
                    // because no screen is replaced.
                    if (loginValue.equals("")) {
                        Intent registerintet = new Intent(getActivity(), Registarion.class);
                        registerintet.putExtra("flag","remtal");
                        startActivityForResult(registerintet,1);
                    }else{
                        bookImagView.setImageResource(R.drawable.booking_icon);
                        bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));

                        profile_imageView.setImageResource(R.drawable.profile_over);
                        profile_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

                        fleets_imageView.setImageResource(R.drawable.fleets);
                        fleets_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                        restPoint_imageView.setImageResource(R.drawable.restpointgray);
                        restPoint_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                        // Reuses the ft variable declared in the booking case. A switch body is a
                        // single scope, so the name is visible here, and it is assigned before it
                        // is used.
                        ft = getFragmentManager().beginTransaction();
                        ft.replace(R.id.Fullframlayout,new Profile_Fragment(),"ProfileFragment");
                        ft.commit();

                    }
                }else{

                // A verified number gets the same highlight and Profile_Fragment swap as the
                // logged-in path above, without any check of the login email.
                bookImagView.setImageResource(R.drawable.booking_icon);
                bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));

                profile_imageView.setImageResource(R.drawable.profile_over);
                profile_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

                fleets_imageView.setImageResource(R.drawable.fleets);
                fleets_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                restPoint_imageView.setImageResource(R.drawable.restpointgray);
                restPoint_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                FragmentTransaction ft1 = getFragmentManager().beginTransaction();
                ft1.replace(R.id.Fullframlayout,new Profile_Fragment(),"ProfileFragment");
                ft1.commit();
            }
                break;

            case R.id.fleets_layout:

                bookImagView.setImageResource(R.drawable.booking_icon);
                bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));

                profile_imageView.setImageResource(R.drawable.profile);
                profile_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                fleets_imageView.setImageResource(R.drawable.fleetsblue);
                fleets_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));

                restPoint_imageView.setImageResource(R.drawable.restpointgray);
                restPoint_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));


                // The fleets tab shows MyRides under the tag "FleetsFragment".
                FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.Fullframlayout, new MyRides(),"FleetsFragment");
                fragmentTransaction.commit();

              break;


            case R.id.restPoint_layout:

                bookImagView.setImageResource(R.drawable.booking_icon);
                bookTExtview.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));

                profile_imageView.setImageResource(R.drawable.profile);
                profile_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                fleets_imageView.setImageResource(R.drawable.fleets);
                fleets_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.gray));

                // The rest-point tab is highlighted before connectivity is known. It therefore
                // stays highlighted when showSnack only shows the offline dialog and the previous
                // screen remains in place.
                restPoint_imageView.setImageResource(R.drawable.restpontblue);
                restPoint_text.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));


                // Connectivity is read once, at tap time, and showSnack acts on that snapshot.
                boolean isConnected=ConnectivityReceiver.isConnected();
                showSnack(isConnected);

                break;

        }
    }

    /**
     * When connected, swaps in RestPoint_fragments. Otherwise it shows the no_connection layout as
     * a full-width dialog with no title, and nothing is retried on its own.
     */
    private void showSnack(boolean isConnected) {

        if (isConnected){
            FragmentTransaction  fragmentTransaction=getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.Fullframlayout, new RestPoint_fragments(),"RestPointFragment");
            fragmentTransaction.commit();

        }else{

            final Dialog connectioninfo=new Dialog(getActivity());
            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
            connectioninfo.setContentView(R.layout.no_connection);

            // Copies the dialog window's current attributes and overrides only the size. The
            // dialog then spans the screen width and is as tall as its content.
            WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
            Window window=connectioninfo.getWindow();
            lp.copyFrom(window.getAttributes());
            lp.width= WindowManager.LayoutParams.MATCH_PARENT;
            lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            connectioninfo.show();
            // Back presses and outside touches cannot close the dialog; the retry button's
            // listener is the only place the code dismisses it.
            connectioninfo.setCancelable(false);

            connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry only dismisses the dialog. Connectivity is checked again only when the
                    // user taps the rest-point tab again.
                    connectioninfo.dismiss();
                }
            });

        }
    }


    /**
     * GONE hides fraglayout and frees its space, and visiblefragment restores it. Both act on the
     * views bound in the latest onCreateView, so that method must have run first.
     */
    public void gonefragment(){
        fraglayout.setVisibility(View.GONE);
    }


    public void visiblefragment(){
        fraglayout.setVisibility(View.VISIBLE);
    }

    public static Five_Fragment_Layout getInstance() {

        return instance;
    }

}
