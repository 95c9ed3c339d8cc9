/*
 * Backs a list widget with a caller-supplied List of strings and changes that list in place.
 * fetchCodes issues a Volley GET, reads the integer array under "code", rewrites the list and
 * calls notifyDataSetChanged so the widget redraws its rows through getView.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * List adapter that shows one string per row; fetchCodes fills it with the country codes.
 */
public class CountrycodeAdapter extends BaseAdapter {

    Context context;
    List<String> countrycodelist;
    public CountrycodeAdapter(Context context,List<String> countrycodelist) {
        this.context=context;
        this.countrycodelist=countrycodelist;
    }

    /**
     * Fetches the country codes into the list, cleared first, and shows them. A failed request is
     * ignored.
     */
    public void fetchCodes(RequestQueue queue) {
        // Volley delivers both callbacks on the main thread, so the list is changed and the widget
        // notified on the UI thread.
        queue.add(new StringRequest(Request.Method.GET, ShareData.COUNTRY_code, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // For a body like {"code":[91,44]}, the list becomes ["91","44"]. A missing
                    // key throws here, before clear, so the old entries remain. An element that
                    // cannot be read as an int throws mid-loop and leaves a partly filled list
                    // with no notify.
                    JSONArray res = new JSONObject(response).getJSONArray("code");
                    countrycodelist.clear();
                    for (int i = 0; i < res.length(); i++) {
                        countrycodelist.add(String.valueOf(res.getInt(i)));
                    }
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }


    @Override
    public int getCount() {
        return countrycodelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the code text; the value is read from countrycodelist.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not used.
        View rowView = inflater.inflate(R.layout.customlist, parent, false);

        TextView eachCar = rowView.findViewById(R.id.gothraji);

        eachCar.setText(countrycodelist.get(position));
        return rowView;
    }
}
