/*
 * Gson model for the booking reply: the "Details" array becomes a list of Detailgettersetter, and
 * the field stays null if the key is absent.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingPojo {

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
