/*
 * Holds one booking record filled by Gson from the JSON keys named in the SerializedName
 * annotations. The class has only getters.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ongoing cab booking of the user, as current_booking_new.php lists it.
 */
public class Bookingstatusgettersetter {
    /**
     * Expose matters only when the Gson instance excludes fields without it. A key absent from the
     * JSON leaves its field null.
     */
    @SerializedName("booking_id")
    @Expose
    private String booking_id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("driver_name")
    @Expose
    private String driver_name;
    @SerializedName("cab_type")
    @Expose
    private String cab_type;
    @SerializedName("car_model")
    @Expose
    private String car_model;
    @SerializedName("digit_code")
    @Expose
    private String digit_code;
    @SerializedName("booking_time")
    @Expose
    private String booking_time;
    @SerializedName("distance")
    @Expose
    private String distance;

    public String getBookingId() {
        return booking_id;
    }

    public String getStatus() {
        return status;
    }

    public String getDriverName() {
        return driver_name;
    }

    public String getCabType() {
        return cab_type;
    }

    public String getCarModel() {
        return car_model;
    }

    public String getDigitCode() {
        return digit_code;
    }

    public String getBookingTime() {
        return booking_time;
    }

    public String getDistance() {
        return distance;
    }
}
