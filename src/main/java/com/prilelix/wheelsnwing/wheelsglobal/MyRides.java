/*
 * Shows two tabs over rides_container and swaps a new history fragment into it on each tab
 * selection. It uses the child fragment manager, so those fragments live inside this one.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The wheels Fleets tab: the user's rides, with a tab for the cab rides (HistoryAllCabs) and one
 * for the chauffeur rides (HistoryChauffeur).
 */
public class MyRides extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_rides, container, false);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.rides_tabs);
        // The listener is attached before any tab exists, so adding the first tab as selected
        // fires onTabSelected and loads the cab history at once.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is Cabs; any other position gets HistoryChauffeur.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.rides_container, tab.getPosition() == 0 ? new HistoryAllCabs() : new HistoryChauffeur())
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabs.addTab(tabs.newTab().setText("Cabs"), true);
        tabs.addTab(tabs.newTab().setText("Chauffeur"));
        return view;
    }
}
