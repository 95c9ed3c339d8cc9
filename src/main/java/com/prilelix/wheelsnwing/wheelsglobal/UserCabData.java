/*
 * Gson maps each snake_case key of one ride entry onto a private String field, and each getter
 * returns that field as received; a key the reply lacks stays null. Amounts, coordinates, rating,
 * status and times are all kept as text, with no parsing or arithmetic. Callers must convert them,
 * and nothing here checks that the parts add up to total or sub_total.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One past cab ride of the user, as user_bookings.php lists it.
 */
public class UserCabData {
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("booking_status")
    @Expose
    private String bookingStatus;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;
    @SerializedName("car_model")
    @Expose
    private String carModel;
    /**
     * Kept in the server's own text form; no date type or format is applied.
     */
    @SerializedName("booking_time")
    @Expose
    private String bookingTime;
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * The four coordinates are strings and need parsing before any numeric use.
     */
    @SerializedName("pickup_lat")
    @Expose
    private String pickupLat;
    @SerializedName("pickup_lng")
    @Expose
    private String pickupLng;
    @SerializedName("drop_lat")
    @Expose
    private String dropLat;
    @SerializedName("drop_lng")
    @Expose
    private String dropLng;
    @SerializedName("pickup")
    @Expose
    private String pickup;
    @SerializedName("dropoff")
    @Expose
    private String dropoff;
    /**
     * A string flag from the server; this class does not interpret its values.
     */
    @SerializedName("ride_completed")
    @Expose
    private String rideCompleted;
    /**
     * From wait_charges to sub_total, the fare parts arrive as separate strings; total, declared
     * above, is independent of them here.
     */
    @SerializedName("wait_charges")
    @Expose
    private String waitCharges;
    @SerializedName("mcd_tax")
    @Expose
    private String mcdTax;
    @SerializedName("toll_tax")
    @Expose
    private String tollTax;
    @SerializedName("gst")
    @Expose
    private String gst;
    @SerializedName("base_fare")
    @Expose
    private String baseFare;
    @SerializedName("minute_charges")
    @Expose
    private String minuteCharges;
    @SerializedName("km_charges")
    @Expose
    private String kmCharges;
    @SerializedName("trip_fare")
    @Expose
    private String tripFare;
    @SerializedName("sub_total")
    @Expose
    private String subTotal;

    public String getDriverName() {
        return driverName;
    }

    public String getRating() {
        return rating;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getImage() {
        return image;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    /**
     * Returns the server's total as given, not a sum of the charge fields.
     */
    public String getTotal() {
        return total;
    }

    public String getPickupLat() {
        return pickupLat;
    }

    public String getPickupLng() {
        return pickupLng;
    }

    public String getDropLat() {
        return dropLat;
    }

    public String getDropLng() {
        return dropLng;
    }

    public String getPickup() {
        return pickup;
    }

    public String getDropoff() {
        return dropoff;
    }

    public String getRideCompleted() {
        return rideCompleted;
    }

    public String getWaitCharges() {
        return waitCharges;
    }

    public String getMcdTax() {
        return mcdTax;
    }

    public String getTollTax() {
        return tollTax;
    }

    public String getGst() {
        return gst;
    }

    public String getBaseFare() {
        return baseFare;
    }

    public String getMinuteCharges() {
        return minuteCharges;
    }

    public String getKmCharges() {
        return kmCharges;
    }

    public String getTripFare() {
        return tripFare;
    }

    /**
     * Returns null, like every getter here, when the reply had no sub_total key.
     */
    public String getSubTotal() {
        return subTotal;
    }
}
