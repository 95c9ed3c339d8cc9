package com.prilelix.wheelsnwing.wheelsglobal;

/**
 * One pickup location of a rental car: its id and its label.
 */
public class Location_Price_Gatter_setter {
    String locid, location;

    public Location_Price_Gatter_setter(String locid, String location) {
        this.locid = locid;
        this.location = location;
    }

    public String getLocid() {
        return locid;
    }

    public String getLocation() {
        return location;
    }
}
