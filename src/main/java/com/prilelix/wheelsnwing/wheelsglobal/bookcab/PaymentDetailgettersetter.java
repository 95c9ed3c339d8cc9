/*
 * Gson data holder for one payment row of a trip, as found in the list that PaymentDetailFetch
 * wraps. Pickup, dropoff, total and wait charges are kept as strings, while trip fare and sub
 * total are kept as nullable Double objects.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetailgettersetter {

    @Expose
    @SerializedName("pickup")
    private String pickup;
    @Expose
    @SerializedName("dropoff")
    private String dropoff;
    @Expose
    @SerializedName("total")
    private String total;
    @Expose
    @SerializedName("wait_charges")
    private String waitCharges;
    /**
     * Unlike total and wait_charges, trip_fare and sub_total map to Double. A key missing from the
     * JSON leaves the field null, so code that unboxes the getter result into a double must check
     * for null first.
     */
    @Expose
    @SerializedName("trip_fare")
    private Double tripFare;
    @Expose
    @SerializedName("sub_total")
    private Double subTotal;

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getDropoff() {
        return dropoff;
    }

    public void setDropoff(String dropoff) {
        this.dropoff = dropoff;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getWaitCharges() {
        return waitCharges;
    }

    public void setWaitCharges(String waitCharges) {
        this.waitCharges = waitCharges;
    }

    public Double getTripFare() {
        return tripFare;
    }

    public void setTripFare(Double tripFare) {
        this.tripFare = tripFare;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(Double subTotal) {
        this.subTotal = subTotal;
    }

}
