/*
 * Holds one booking's data as 22 String fields, all set at once by a positional constructor and
 * each with a plain getter and setter. WingDetailsAdpterComplete reads these fields to fill a row
 * and to build the extras for the Detail activity. Coordinates, counts, dates and times are all
 * kept as text, and the adapter treats the literal text "null" as a missing value.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

public class Wingride_getter_setter {

    String booking_id;
    String booking_time;
    String service;
    /**
     * Pickup place name; when this or destinationId is "null", the list falls back to coordinates
     * or pincodes.
     */
    String departure;
    /**
     * Coordinates stay as strings; the adapter joins them with a space for display and with a
     * comma for the Detail extras.
     */
    String depLat;
    String depLong;
    /**
     * Pincodes are the last fallback, shown only when a place name and a departure coordinate are
     * both "null".
     */
    String deptPincode;
    /**
     * Shown as the destination text in the list and passed on as the "destination" extra.
     */
    String destinationId;
    String destLat;
    String destLong;
    String destPincode;
    String pax ;
    String model;
    /**
     * Date and time are stored apart; the adapter joins them as "date,time" for the start and end
     * extras.
     */
    String pickDate ;
    String pickTime;
    String returnDate;
    String returnTime;
    String status;
    String purpose;
    /**
     * The three image values are passed to Detail unchanged, under img, img_service and
     * img_interior.
     */
    String img;
    String img_service;
    String img_interior;

    /**
     * Every argument is a String matched by position, so swapping two arguments still compiles;
     * note that img_service comes before img_interior here.
     */
    public Wingride_getter_setter(String booking_id, String booking_time, String service, String departure, String depLat, String depLong, String deptPincode, String destinationId, String destLat, String destLong, String destPincode, String pax, String model, String pickDate, String pickTime, String returnDate, String returnTime, String status, String purpose, String img, String img_service, String img_interior)
    {
        this.booking_id = booking_id;
        this.booking_time = booking_time;
        this.service = service;
        this.departure = departure;
        this.depLat = depLat;
        this.depLong = depLong;
        this.deptPincode = deptPincode;
        this.destinationId = destinationId;
        this.destLat = destLat;

        this.destLong = destLong;
        this.destPincode = destPincode;
        this.pax = pax;
        this.model = model;
        this.pickDate = pickDate;

        this.pickTime = pickTime;
        this.returnDate = returnDate;

        this.returnTime = returnTime;
        this.status = status;
        this.purpose = purpose;
        this.img = img;
        this.img_interior=img_interior;
        this.img_service=img_service;


    }

    public String getBooking_id() {
        return booking_id;
    }

    /**
     * Setters store the value without checks; a new value reaches the list only when the adapter
     * rebinds the row, though the image values are read again on each detail click.
     */
    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(String booking_time) {
        this.booking_time = booking_time;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDepLat() {
        return depLat;
    }

    public void setDepLat(String depLat) {
        this.depLat = depLat;
    }

    public String getDepLong() {
        return depLong;
    }

    public void setDepLong(String depLong) {
        this.depLong = depLong;
    }

    public String getDeptPincode() {
        return deptPincode;
    }

    public void setDeptPincode(String deptPincode) {
        this.deptPincode = deptPincode;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getDestLat() {
        return destLat;
    }

    public void setDestLat(String destLat) {
        this.destLat = destLat;
    }

    public String getDestLong() {
        return destLong;
    }

    public void setDestLong(String destLong) {
        this.destLong = destLong;
    }

    public String getDestPincode() {
        return destPincode;
    }

    public void setDestPincode(String destPincode) {
        this.destPincode = destPincode;
    }

    public String getPax() {
        return pax;
    }

    public void setPax(String pax) {
        this.pax = pax;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPickDate() {
        return pickDate;
    }

    public void setPickDate(String pickDate) {
        this.pickDate = pickDate;
    }

    public String getPickTime() {
        return pickTime;
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getImg()
    {
        return img;
    }

    public void setImg(String img) {

        this.img = img;
    }
    /**
     * Read only inside the adapter's click handler, so a setImg_service call made after binding
     * still affects the next Detail launch.
     */
    public String getImg_service() {
        return img_service;
    }
    public void setImg_interior(String img_interior) {

        this.img_interior = img_interior;
    }

    public String getImg_interior() {
        return img_interior;
    }
    public void setImg_service(String img_service) {

        this.img_service = img_service;
    }
}
