/*
 * Gson model that reads a response's "Details" array into a list of Detailgettersetter; the field
 * stays null when the key is absent.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingPo {
    @SerializedName("Details")
    @Expose
    private List<Detailgettersetter> details = null;
    public List<Detailgettersetter> getDetails() {
        return details;
    }

    public void setDetails(List<Detailgettersetter> details) {
        this.details = details;
    }
}
