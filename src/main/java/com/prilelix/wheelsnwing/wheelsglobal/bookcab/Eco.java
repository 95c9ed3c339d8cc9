package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one fare estimate of the Eco category (the same fields as Plu). Every amount is
 * kept as a String. A key missing from the reply leaves its field null.
 */
public class Eco {
    @Expose
    @SerializedName("approx")
    private String approx;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("capacity")
    private String capacity;
    /**
     * The JSON keys here ("waiting_charge", "base_fare", "min_fare", "km_charges") differ from the
     * Java names. Renaming a field is harmless, but editing an annotation changes what gets
     * parsed.
     */
    @Expose
    @SerializedName("waiting_charge")
    private String waitingCharge;
    @Expose
    @SerializedName("base_fare")
    private String baseFare;
    @Expose
    @SerializedName("min_fare")
    private String minFare;
    @Expose
    @SerializedName("km_charges")
    private String kmCharges;
    @Expose
    @SerializedName("toll")
    private String toll;
    @Expose
    @SerializedName("surcharges")
    private String surcharges;

    /**
     * @return The approx
     */
    public String getApprox() {
        return approx;
    }

    /**
     * @param approx The approx
     */
    public void setApprox(String approx) {
        this.approx = approx;
    }

    /**
     * @return The duration
     */
    public String getDuration() {
        return duration;
    }

    /**
     * @param duration The duration
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * @return The capacity
     */
    public String getCapacity() {
        return capacity;
    }

    /**
     * @param capacity The capacity
     */
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    /**
     * @return The waitingCharge
     */
    public String getWaitingCharge() {
        return waitingCharge;
    }

    /**
     * @param waitingCharge The waiting_charge
     */
    public void setWaitingCharge(String waitingCharge) {
        this.waitingCharge = waitingCharge;
    }

    /**
     * @return The baseFare
     */
    public String getBaseFare() {
        return baseFare;
    }

    /**
     * @param baseFare The base_fare
     */
    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    /**
     * @return The minFare
     */
    public String getMinFare() {
        return minFare;
    }

    /**
     * @param minFare The min_fare
     */
    public void setMinFare(String minFare) {
        this.minFare = minFare;
    }

    /**
     * @return The kmCharges
     */
    public String getKmCharges() {
        return kmCharges;
    }

    /**
     * @param kmCharges The km_charges
     */
    public void setKmCharges(String kmCharges) {
        this.kmCharges = kmCharges;
    }

    /**
     * @return The toll
     */
    public String getToll() {
        return toll;
    }

    /**
     * @param toll The toll
     */
    public void setToll(String toll) {
        this.toll = toll;
    }

    /**
     * @return The surcharges
     */
    public String getSurcharges() {
        return surcharges;
    }

    /**
     * @param surcharges The surcharges
     */
    public void setSurcharges(String surcharges) {
        this.surcharges = surcharges;
    }

}
