/*
 * Gson model of one driver entry in an availability reply; every field, coordinates and eta
 * included, stays the raw JSON string and is only read through the getters.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One free driver near the pickup, as check_availability lists it.
 */
public class DriverAvailabilitygettersetter {
    @SerializedName("driver_id")
    @Expose
    private String driver_id;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("cab_type")
    @Expose
    private String cab_type;
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    @SerializedName("eta")
    @Expose
    private String eta;

    public String getDriverId() {
        return driver_id;
    }

    public String getCategory() {
        return category;
    }

    public String getCabType() {
        return cab_type;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getEta() {
        return eta;
    }
}
