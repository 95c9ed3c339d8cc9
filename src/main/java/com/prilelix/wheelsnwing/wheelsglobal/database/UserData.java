package com.prilelix.wheelsnwing.wheelsglobal.database;

// SKELETON: being written (see the open issue of its area).
/**
 * One cab arrival-time row.
 */
public class UserData {
    String cabType, estimate, display_name_uber, eta;

    public String getCabType() {
        return cabType;
    }

    public String getEstimate() {
        return estimate;
    }

    public String getDisplay_name_uber() {
        return display_name_uber;
    }

    public String getEta() {
        return eta;
    }
}
