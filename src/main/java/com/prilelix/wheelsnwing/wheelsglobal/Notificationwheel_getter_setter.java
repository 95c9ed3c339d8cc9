/*
 * Holds six text values for one booking card: car name, image, pickup location, pickup and drop
 * date-times, and total fare, with a getter and a setter for each.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

public class Notificationwheel_getter_setter {
    String carname, image,pickup_location,picup_datetime,drop_datetime,total_fare;

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getPickup_location() {
        return pickup_location;
    }

    public void setPickup_location(String pickup_location) {
        this.pickup_location = pickup_location;
    }

    public String getPicup_datetime() {
        return picup_datetime;
    }

    public void setPicup_datetime(String picup_datetime) {
        this.picup_datetime = picup_datetime;
    }

    public String getDrop_datetime() {
        return drop_datetime;
    }

    public void setDrop_datetime(String drop_datetime) {
        this.drop_datetime = drop_datetime;
    }

    public String getTotal_fare() {
        return total_fare;
    }

    public void setTotal_fare(String total_fare) {
        this.total_fare = total_fare;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * The constructor's argument order differs from the field declaration: image comes last, after
     * total_fare, so callers must pass it in that position.
     */
    public Notificationwheel_getter_setter(String carname, String pickup_location, String picup_datetime,
                                           String drop_datetime , String total_fare, String image) {
        this.carname = carname;
        this.pickup_location = pickup_location;
        this.picup_datetime = picup_datetime;
        this.drop_datetime = drop_datetime;
        this.total_fare = total_fare;
        this.image = image;
    }

}
