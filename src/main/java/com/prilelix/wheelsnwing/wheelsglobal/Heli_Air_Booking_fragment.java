/*
 * Inflates the fleets layout and fills its title slot with a HelicopterPager and its list slot
 * with a HelicopterFragment in one child transaction.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilelix.wheelsnwing.wheelsglobal.wingsFragments.HelicopterPager;

/**
 * Fleets tab of the wings section: the animated title over the helicopter list.
 */
public class Heli_Air_Booking_fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.heli_air_booking_fragment, container, false);
        // Using replace on each onCreateView swaps in fresh instances instead of stacking them,
        // and the child manager ties both to this fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.heli_title_layout, new HelicopterPager())
                .replace(R.id.heli_list_layout, new HelicopterFragment())
                .commit();
        return view;
    }
}
