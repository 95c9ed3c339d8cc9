/*
 * Gson model for a response whose Drivers key holds a list of driver availability entries; the
 * field stays null when that key is absent.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoAvailabilty {
    @SerializedName("Drivers")
    @Expose
    private List<DriverAvailabilitygettersetter> drivers = null;

    public List<DriverAvailabilitygettersetter> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<DriverAvailabilitygettersetter> drivers) {
        this.drivers = drivers;
    }

}
