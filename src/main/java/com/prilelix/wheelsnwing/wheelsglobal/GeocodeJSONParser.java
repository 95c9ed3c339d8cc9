package com.prilelix.wheelsnwing.wheelsglobal;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// SKELETON: being written (see the open issue of its area).
public class GeocodeJSONParser {
    public List<HashMap<String, String>> parse(JSONObject jObject) {
        return new ArrayList<>();
    }
}
