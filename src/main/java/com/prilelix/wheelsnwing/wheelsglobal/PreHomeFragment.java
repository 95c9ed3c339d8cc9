/*
 * Chooses what the home screen shows from a booking-status flag saved in the app's private shared
 * preferences. When the flag says a ride is booked, it reads the saved pickup, destination, driver
 * and cab details, passes them to the RideBooking activity and finishes the hosting activity.
 * Otherwise it places a HomeFragment inside this fragment's own frame layout. The ride branch
 * works only if those details were saved earlier under the ShareData keys.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilelix.wheelsnwing.wheelsglobal.bookcab.HomeFragment;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.RideBooking;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

public class PreHomeFragment extends Fragment{
    SharedPreferences preferences;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pre_home_layout,container,false);
        FrameLayout layout = (FrameLayout)view.findViewById(R.id.pre_fram_layout);
        // The file name and mode must match wherever the booking flag and ride details are
        // written, or every read below falls back to its default.
        preferences = getActivity().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        // A missing flag defaults to "not_ride", so a fresh install takes the HomeFragment branch.
        String status =preferences.getString(ShareData.booking_status_flag,"not_ride");
        System.out.println("statusaergfdgdfsg "+status);
             // The comparison ignores case, so "ridebooking" or "RIDEBOOKING" also resume the
             // ride.
             if (status.equalsIgnoreCase("RideBooking")){
                 String pickaddress1= preferences.getString(ShareData.PICKUP_ADDRESS_ONE, "").toString();
                 String pickadreess2= preferences.getString(ShareData.PICKUP_ADDRESS_TWO, "").toString();
                 String destination1= preferences.getString(ShareData.DES_ADDRESS_ONE, "").toString();
                 String destination2= preferences.getString(ShareData.DES_ADDRESS_TWO, "").toString();
                 // Coordinates are stored as strings. A missing key gives "", and
                 // Double.parseDouble then throws NumberFormatException, so all four coordinate
                 // keys must be present whenever the flag says RideBooking.
                 double piclat = Double.parseDouble(preferences.getString(ShareData.pickUpLocation_latitude, ""));
                 double piclag = Double.parseDouble(preferences.getString(ShareData.pickUpLocation_longitude, ""));
                 double deslat = Double.parseDouble(preferences.getString(ShareData.DES_Location_latitude, ""));
                 double deslag = Double.parseDouble(preferences.getString(ShareData.DES_Location_longitude, ""));
                 String driverid =preferences.getString(ShareData.DRIVER_ID,"");
                 String cabmaintype = preferences.getString(ShareData.CAB_TYPE, "");
                 String cabt = preferences.getString(ShareData.CAB_CATEGORY, "");
                 String valid = preferences.getString(ShareData.VALID_TEXT, "");
                 String rate = preferences.getString(ShareData.FIRST_RATE, "");

                 // These bundle keys, spelling included, are the names RideBooking reads back;
                 // renaming a key on one side only loses that value.
                 Intent ridebook = new Intent(getActivity(),RideBooking.class);
                 Bundle bundle = new Bundle();
                 bundle.putString("picadress1",pickaddress1);
                 bundle.putString("picadress2",pickadreess2);
                 bundle.putString("destinatin1",destination1);
                 bundle.putString("destinatin2",destination2);
                 bundle.putDouble("piclat",piclat);
                 bundle.putDouble("piclag",piclag);
                 bundle.putDouble("deslat",deslat);
                 bundle.putDouble("deslag",deslag);
                 bundle.putString("driverid",driverid);
                 bundle.putString("cabmaintype",cabmaintype);
                 bundle.putString("cabt",cabt);
                 bundle.putString("valid",valid);
                 bundle.putString("rate",rate);
                 ridebook.putExtras(bundle);
                 startActivity(ridebook);
                 // Finishing the host activity keeps the back button from returning to this screen
                 // over an active ride.
                 getActivity().finish();


             }else {
                 // Replaces whatever sits in the inner frame with a new HomeFragment, tagged
                 // "ProfileFragment" for lookups by that tag.
                 FragmentTransaction transaction = getFragmentManager().beginTransaction();
                 Fragment fr = new HomeFragment();
                 transaction.replace(R.id.pre_fram_layout,fr,"ProfileFragment");
                 transaction.commit();
             }


        return view;
    }


}
