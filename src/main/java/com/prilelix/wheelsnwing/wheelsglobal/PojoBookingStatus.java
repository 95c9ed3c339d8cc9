/*
 * Gson model whose response key maps to a list of booking status entries; getResponse returns null
 * if the key was missing.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoBookingStatus {
    @SerializedName("response")
    @Expose
    private List<Bookingstatusgettersetter> response = null;

    public List<Bookingstatusgettersetter> getResponse() {
        return response;
    }

    public void setResponse(List<Bookingstatusgettersetter> response) {
        this.response = response;
    }


}
