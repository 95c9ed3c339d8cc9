/*
 * One fare-estimate entry, filled either by Gson from JSON or through the four-argument
 * constructor; the class only stores values and does no calculation.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

/**
 * One cab fare-estimate row.
 */
public class User_Ride_stimate {
    /**
     * The JSON key cab_type maps to cabType, while every other field uses its own name as the JSON
     * key.
     */
    @SerializedName("cab_type")
    String cabType;
    /**
     * The constructor sets only cabType, category, estimate and duration. The amount, low and high
     * estimates, product id and display name stay null unless Gson fills them.
     */
    String category, amount_min, amount_max, estimate, duration, low_estimate, high_estimate, product_id, display_name;
    /**
     * Each boarding entry is a JSON object read as string keys mapped to string values, and the
     * getter hands back the list itself.
     */
    List<HashMap<String, String>> boarding;

    public User_Ride_stimate(String cabType, String category, String estimate, String duration) {
        this.cabType = cabType;
        this.category = category;
        this.estimate = estimate;
        this.duration = duration;
    }

    public String getCabType() {
        return cabType;
    }

    public String getCategory() {
        return category;
    }

    public String getAmount_min() {
        return amount_min;
    }

    public String getAmount_max() {
        return amount_max;
    }

    public String getEstimate() {
        return estimate;
    }

    public String getDuration() {
        return duration;
    }

    public String getLow_estimate() {
        return low_estimate;
    }

    public String getHigh_estimate() {
        return high_estimate;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public List<HashMap<String, String>> getBoarding() {
        return boarding;
    }
}
