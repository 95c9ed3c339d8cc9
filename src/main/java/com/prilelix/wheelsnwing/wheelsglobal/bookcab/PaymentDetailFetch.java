/*
 * Gson data holder for a reply whose "Response" key carries a list of payment rows; the list stays
 * null until deserialization or setResponse fills it.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetailFetch {

    @Expose
    @SerializedName("Response")
    private List<PaymentDetailgettersetter> response = null;

    public List<PaymentDetailgettersetter> getResponse() {
        return response;
    }

    public void setResponse(List<PaymentDetailgettersetter> response) {
        this.response = response;
    }
}
