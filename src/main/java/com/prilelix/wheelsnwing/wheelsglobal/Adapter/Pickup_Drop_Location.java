package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

/**
 * One pickup or drop place of the wings booking form.
 */
public class Pickup_Drop_Location {
    String location;

    public Pickup_Drop_Location(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
