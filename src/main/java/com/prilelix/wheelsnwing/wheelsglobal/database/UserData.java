/*
 * Holds four strings, set in the constructor and read back only through getters: a cab type, an
 * estimate, a display name and an arrival time.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

/**
 * One cab arrival-time row.
 */
public class UserData {
    String cabType, estimate, display_name_uber, eta;

    public UserData(String cabType, String estimate, String display_name_uber, String eta) {
        this.cabType = cabType;
        this.estimate = estimate;
        this.display_name_uber = display_name_uber;
        this.eta = eta;
    }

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
