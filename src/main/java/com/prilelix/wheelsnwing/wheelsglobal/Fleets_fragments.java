/*
 * Requests the fleet for the ShareData city and parses each entry into a Cars row. The rows
 * replace the contents of the shared ShareData.carlistgettersetter, and only then are the five
 * category pagers attached to the ViewPager and tabs. pagers and titles are parallel by index. The
 * static request queue is shared by every instance.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.database.Cars;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Self-drive fleet by category: loads the fleet (of the search city, or all of it) into
 * ShareData.carlistgettersetter, then shows the category pagers in tabs.
 */
public class Fleets_fragments extends Fragment {
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * getItem returns these same instances rather than new ones, so each tab keeps one fragment
     * for as long as this fragment lives.
     */
    final Fragment[] pagers = {new Allcar_pager(), new Hatchbackcar_pager(), new Luxarycar_pager(), new Muvcar_pager(), new Suvcar_pager()};
    /**
     * Must stay parallel to pagers: index 2 is the title of the Luxarycar_pager tab.
     */
    final String[] titles = {"ALL", "Hatchback", "Luxury", "MUV", "SUV"};
    private static RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fleets_fragment, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        fleetlist();
        return view;
    }

    private void fleetlist() {
        // Both the success and the error listener dismiss it.
        ShareData.progressShow(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.selfdrive_fleet_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        try {
                            JSONArray cars = new JSONObject(response).getJSONArray("Cars");
                            // The reply is parsed into a local list first, so a bad entry throws
                            // before the shared list is touched and the old fleet stays intact.
                            List<Cars> fleet = new ArrayList<>();
                            for (int i = 0; i < cars.length(); i++) {
                                JSONObject car = cars.getJSONObject(i);
                                fleet.add(new Cars(R.layout.allcar_fragment, car.getString("name"),
                                        car.getString("type"), car.getString("luggage"), car.getString("transmission"),
                                        car.getString("seats"), car.getString("category"), car.getString("image"),
                                        car.getString("daily_price"), car.getString("hourly_price")));
                            }
                            // clear then addAll keeps the same list object, so code holding a
                            // reference to it sees the new fleet.
                            ShareData.carlistgettersetter.clear();
                            ShareData.carlistgettersetter.addAll(fleet);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The reply can arrive after the fragment is detached, when
                            // getActivity returns null.
                            if (isAdded()) {
                                Toast.makeText(getActivity(), "Could not load the fleet", Toast.LENGTH_LONG).show();
                            }
                            // After a parse error no adapter is set, so the tabs stay empty.
                            return;
                        }
                        // Skipped when the fragment is no longer attached, because
                        // getChildFragmentManager needs an attached fragment.
                        if (isAdded()) {
                            // the pagers read the list when their views are made, so they come after it
                            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                                @Override
                                public Fragment getItem(int position) {
                                    return pagers[position];
                                }

                                @Override
                                public int getCount() {
                                    return pagers.length;
                                }

                                @Override
                                public CharSequence getPageTitle(int position) {
                                    return titles[position];
                                }
                            });
                            // Keeps all five pagers alive off screen, so switching tabs does not
                            // destroy and rebuild their views.
                            viewPager.setOffscreenPageLimit(pagers.length);
                            tabLayout.setupWithViewPager(viewPager);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only closes the dialog; no tabs are attached and no message is
                // shown.
                ShareData.progressDismish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("city", ShareData.getLocationname());
                return params;
            }
        };
        // Runs from onCreateView, so getActivity is non-null here; the application context keeps
        // the shared queue from holding the activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
