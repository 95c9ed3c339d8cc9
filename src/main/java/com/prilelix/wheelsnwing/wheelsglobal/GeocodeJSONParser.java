package com.prilelix.wheelsnwing.wheelsglobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a geocoding reply ({"results":[{"formatted_address":..},..]}) into one map per result.
 */
public class GeocodeJSONParser {

    /** Receives a JSONObject and returns a list of places, each with its "formatted_address" */
    public List<HashMap<String, String>> parse(JSONObject jObject) {
        List<HashMap<String, String>> places = new ArrayList<HashMap<String, String>>();
        try {
            JSONArray jPlaces = jObject.getJSONArray("results");
            for (int i = 0; i < jPlaces.length(); i++) {
                HashMap<String, String> place = new HashMap<String, String>();
                place.put("formatted_address", jPlaces.getJSONObject(i).getString("formatted_address"));
                places.add(place);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return places;
    }
}
