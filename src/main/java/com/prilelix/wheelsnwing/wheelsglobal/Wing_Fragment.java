/*
 * Its view fills wing_service_recycler with Wind_servixe_adpter and starts fleet_call, which POSTs
 * service=Helicopter to WING_FLEET. A successful reply rebuilds the public fleets_helicopter list
 * from the "fleet" array. It then swaps a new HelicopterFragment into wing_fleet_layout.
 * getInstance exposes the latest fragment, and with it that list, to other classes. The Volley
 * queue is made on first use and stopped in onDestroy.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wings home: the air-service cards and the helicopter fleet from the server, which
 * HelicopterFragment lists here and in the Fleets tab.
 */
public class Wing_Fragment extends Fragment {
    /**
     * Set on every onCreateView and not cleared in onDestroy, so it keeps referring to the last
     * fragment that built a view.
     */
    private static Wing_Fragment instance;
    /**
     * Public and mutable: emptied and refilled on each successful reply, never on an error.
     */
    public List<Fleets_Gatter_Setter> fleets_helicopter = new ArrayList<>();
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wing_fragment, container, false);
        // Assigned before fleet_call starts, so the static is in place by the time the reply
        // builds HelicopterFragment.
        instance = this;
        RecyclerView service_recyclerView = (RecyclerView) view.findViewById(R.id.wing_service_recycler);
        service_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        service_recyclerView.setAdapter(new Wind_servixe_adpter(getActivity()));
        fleet_call();
        return view;
    }

    public static Wing_Fragment getInstance() {
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped in onDestroy rather than onDestroyView, so a reply can still arrive while the
        // fragment exists without a view.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void fleet_call() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.WING_FLEET,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("fleet");
                            // Clearing first keeps a repeated call from duplicating helicopters.
                            fleets_helicopter.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getString throws on a missing key. Parsing then stops at that
                                // entry, earlier entries stay in the list, and no
                                // HelicopterFragment is swapped in.
                                fleets_helicopter.add(new Fleets_Gatter_Setter(jsonObject.getString("name"), jsonObject.getString("main_image"),
                                        jsonObject.getString("seats"), jsonObject.getString("descriptionMain"), jsonObject.getString("descriptionOne"),
                                        jsonObject.getString("descriptionTwo"), jsonObject.getString("descriptionThree")));
                            }
                            // The list is shown once it is full, so HelicopterFragment's adapter needs no refresh.
                            if (isAdded()) {
                                // The swap runs only while the fragment is attached; a reply after
                                // detachment fills the list but changes nothing on screen.
                                getChildFragmentManager().beginTransaction().replace(R.id.wing_fleet_layout, new HelicopterFragment()).commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Errors are ignored: the list keeps its previous contents and wing_fleet_layout is
            // left as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("service", "Helicopter");
                return params;
            }
        };
        // Created lazily and reused, so a second view creation on the same fragment shares one
        // queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
