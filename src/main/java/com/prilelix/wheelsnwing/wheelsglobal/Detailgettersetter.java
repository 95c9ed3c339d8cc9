/*
 * Gson model for the driver and cab assigned to a booking. Each field is filled from the JSON key
 * named in its @SerializedName, and the getters and setters only read and write those fields.
 * @Expose changes nothing unless the Gson instance is built to skip fields that lack it. All
 * values except the digit code are kept as strings, exactly as the server sends them, so any
 * parsing is left to callers.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detailgettersetter {
    /**
     * Maps the JSON key "booking_id"; the field stays null when that key is absent from the
     * response.
     */
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("driver_id")
    @Expose
    private String driverid;
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("reg_token")
    @Expose
    private String regToken;
    /**
     * This is a boxed Integer, so a missing "digit_code" leaves it null rather than 0. A caller
     * that unboxes it to an int must check for null first.
     */
    @SerializedName("digit_code")
    @Expose
    private Integer digitCode;
    /**
     * The estimated time is kept as raw text, with no unit or format applied here.
     */
    @SerializedName("estimated_time")
    @Expose
    private String estimatedtime;
    /**
     * The rating arrives as a string, so comparing or averaging it needs parsing first.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("driver_number")
    @Expose
    private String driverNumber;
    @SerializedName("cab_type")
    @Expose
    private String cabType;
    @SerializedName("car_model")
    @Expose
    private String carModel;
    /**
     * This holds the image reference exactly as the server sent it.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("cab_number")
    @Expose
    private String cabNumber;
    /**
     * Driver latitude and longitude are separate strings and must be parsed to numbers before they
     * can be used as coordinates.
     */
    @SerializedName("driver_lat")
    @Expose
    private String driverLat;
    @SerializedName("driver_lng")
    @Expose
    private String driverLng;

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * The getter is spelled getDriverId while the setter is setDriverid. Both read and write the
     * same driverid field.
     */
    public String getDriverId() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public Integer getDigitCode() {
        return digitCode;
    }

    public void setDigitCode(Integer digitCode) {
        this.digitCode = digitCode;
    }

    public String getRegToken() {
        return regToken;
    }

    public void setRegToken(String regToken) {
        this.regToken = regToken;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEstimatedtime() {
        return estimatedtime;
    }

    public void setEstimatedtime(String estimatedtime) {
        this.estimatedtime = estimatedtime;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public String getCabType() {
        return cabType;
    }

    public void setCabType(String cabType) {
        this.cabType = cabType;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCabNumber() {
        return cabNumber;
    }

    public void setCabNumber(String cabNumber) {
        this.cabNumber = cabNumber;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDriverLat() {
        return driverLat;
    }

    public void setDriverLat(String driverLat) {
        this.driverLat = driverLat;
    }

    public String getDriverLng() {
        return driverLng;
    }

    public void setDriverLng(String driverLng) {
        this.driverLng = driverLng;
    }
}
