/*
 * Gson model for a driver's profile summary: total rides, joining date, overall rating, values for
 * several praise categories, and a list of note strings. Gson fills each field from the JSON key
 * in its @SerializedName. The accessors just read and write those fields. The numeric values are
 * kept as strings, so callers must parse them before doing any arithmetic.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverDetailgettersetter {

    /**
     * A ride count sent as a string stays a string, so a non-numeric value from the server will
     * not fail here.
     */
    @SerializedName("total_rides")
    @Expose
    private String totalRides;
    @SerializedName("joining_date")
    @Expose
    private String joiningDate;
    @SerializedName("ratings")
    @Expose
    private String ratings;
    /**
     * The four praise fields below, "great_conversation", "expert_navigation", "great_amenities"
     * and "great_attitude", follow the same pattern as this one: each one is a string mapped from
     * its own JSON key.
     */
    @SerializedName("star_service")
    @Expose
    private String starService;
    @SerializedName("great_conversation")
    @Expose
    private String greatConversation;
    @SerializedName("expert_navigation")
    @Expose
    private String expertNavigation;
    @SerializedName("great_amenities")
    @Expose
    private String greatAmenities;
    @SerializedName("great_attitude")
    @Expose
    private String greatAttitude;
    /**
     * The notes list stays null when the response has no "notes" key. Callers must check for null
     * before iterating.
     */
    @SerializedName("notes")
    @Expose
    private List<String> notes = null;

    public String getTotalRides() {
        return totalRides;
    }

    public void setTotalRides(String totalRides) {
        this.totalRides = totalRides;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getStarService() {
        return starService;
    }

    public void setStarService(String starService) {
        this.starService = starService;
    }

    public String getGreatConversation() {
        return greatConversation;
    }

    public void setGreatConversation(String greatConversation) {
        this.greatConversation = greatConversation;
    }

    public String getExpertNavigation() {
        return expertNavigation;
    }

    public void setExpertNavigation(String expertNavigation) {
        this.expertNavigation = expertNavigation;
    }

    public String getGreatAmenities() {
        return greatAmenities;
    }

    public void setGreatAmenities(String greatAmenities) {
        this.greatAmenities = greatAmenities;
    }

    public String getGreatAttitude() {
        return greatAttitude;
    }

    public void setGreatAttitude(String greatAttitude) {
        this.greatAttitude = greatAttitude;
    }

    /**
     * Returns the list object held in the field directly, so changes made by a caller are seen by
     * this instance too.
     */
    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

}
