/*
 * Loads the user's wing bookings once the view is created and shows them in a recycler list,
 * swapping in a no-data panel when the server reports none. bookingList is filled in place by
 * booking_call and given to the adapter once; notifyDataSetChanged then refreshes the rows.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 * Booking tab of the wings section: the user's wing bookings; a row opens Detail.
 */
public class Booking_Fragment extends Fragment {
    List<Wingride_getter_setter> bookingList = new ArrayList<>();
    WingDetailsAdpterComplete wingDetailsAdpterComplete;
    RecyclerView recyclerView;
    LinearLayout nodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_fragment, container, false);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        recyclerView = (RecyclerView) view.findViewById(R.id.booking_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        wingDetailsAdpterComplete = new WingDetailsAdpterComplete(getActivity(), bookingList);
        recyclerView.setAdapter(wingDetailsAdpterComplete);
        // The login email from preferences; with no saved login the request goes out with an empty
        // email_id.
        booking_call(getActivity().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE).getString("loginemailkey", ""));
        return view;
    }

    private void booking_call(final String mailId) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.WINGHISTORY_detail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Cleared before parsing, so each load replaces the rows rather than
                            // appending to them.
                            bookingList.clear();
                            // Expects an object whose "response" key holds an array; any other
                            // shape throws into the catch and leaves the list empty.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // An empty-string element is the server's "no bookings".
                                if (jsonArray.getString(i).isEmpty()) {
                                    nodata.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                } else {
                                    JSONObject b = jsonArray.getJSONObject(i);
                                    // Exactly the first three plane images are read. A booking
                                    // with fewer than three throws JSONException, which ends the
                                    // loop: rows added earlier stay and later ones are skipped.
                                    JSONArray images = b.getJSONArray("planeimages");
                                    bookingList.add(new Wingride_getter_setter(b.getString("booking_id"), b.getString("booking_time"), b.getString("service"),
                                            b.getString("departure"), b.getString("dep_lat"), b.getString("dep_long"), b.getString("dept_pincode"),
                                            b.getString("destination_id"), b.getString("dest_lat"), b.getString("dest_long"), b.getString("dest_pincode"),
                                            b.getString("pax"), b.getString("model"), b.getString("pick_date"), b.getString("pick_time"),
                                            b.getString("return_date"), b.getString("return_time"), b.getString("status"), b.getString("purpose"),
                                            images.getJSONObject(0).getString("image"), images.getJSONObject(1).getString("image"),
                                            images.getJSONObject(2).getString("image")));
                                    // Visibility is set per element, so the last element decides.
                                    // For example, ["", {...}] ends with the list shown, while an
                                    // empty array leaves both views as the layout set them.
                                    nodata.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the catch as well, so a partly parsed list is still shown.
                        wingDetailsAdpterComplete.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            // On a network error nothing changes; the list and both views stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email_id", mailId);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Not cached, so every load asks the server again.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
