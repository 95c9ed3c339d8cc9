/*
 * Holds fifteen booking values as plain strings, set once through the constructor and read back
 * through matching getters. There are no setters, and nothing is parsed or checked, so
 * coordinates, pincodes, passenger count and dates stay in whatever form the caller passed.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

/**
 * The detail of one wings booking behind a notification, all values as strings.
 */
public class Notification_getter_setter {
    /**
     * The fields are package-private and not final, so other classes in this package can still
     * overwrite them directly.
     */
    String service, departure, depLat, depLong, deptPincode, destinationId, destLat, destLong, destPincode, pax, model, pickDate, pickTime, returnDate, returnTime;

    /**
     * All fifteen parameters are Strings, so the compiler cannot catch swapped arguments; callers
     * must pass them in exactly this order, from service through returnTime.
     */
    public Notification_getter_setter(String service, String departure, String depLat, String depLong, String deptPincode, String destinationId, String destLat, String destLong, String destPincode, String pax, String model, String pickDate, String pickTime, String returnDate, String returnTime) {
        this.service = service;
        this.departure = departure;
        this.depLat = depLat;
        this.depLong = depLong;
        this.deptPincode = deptPincode;
        this.destinationId = destinationId;
        this.destLat = destLat;
        this.destLong = destLong;
        this.destPincode = destPincode;
        this.pax = pax;
        this.model = model;
        this.pickDate = pickDate;
        this.pickTime = pickTime;
        this.returnDate = returnDate;
        this.returnTime = returnTime;
    }

    public String getService() {
        return service;
    }

    public String getDeparture() {
        return departure;
    }

    /**
     * Latitude and longitude come back as the given text and must be converted before any numeric
     * use.
     */
    public String getDepLat() {
        return depLat;
    }

    public String getDepLong() {
        return depLong;
    }

    public String getDeptPincode() {
        return deptPincode;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public String getDestLat() {
        return destLat;
    }

    public String getDestLong() {
        return destLong;
    }

    public String getDestPincode() {
        return destPincode;
    }

    public String getPax() {
        return pax;
    }

    public String getModel() {
        return model;
    }

    public String getPickDate() {
        return pickDate;
    }

    public String getPickTime() {
        return pickTime;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getReturnTime() {
        return returnTime;
    }
}
