/*
 * Holds eighteen String values for one vehicle entry: the vehicle details (id, car_name,
 * passenger, luggage, category, driver, car_image, percentage), packasge_outstation and the
 * outstation_* values, and gst_type with the three GST amounts. The constructor fills every field
 * in one call, and each field has a plain getter and setter. Nothing is parsed or checked, so
 * numeric values stay text until a caller converts them.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

public class Chauffeur_gatter_setter_Outstation {

    /**
     * These fields are package-private, so same-package code may read or assign them directly
     * without going through the setters.
     */
    String id;
    String car_name;
    String passenger;
    String luggage;
    String category;
    String driver;
    String car_image;
    String percentage;
    /**
     * This holder has these six fields where Chauffeur_gatter_setter has packasge_80, km_80 and
     * the local_* fields; the other twelve fields share names and accessors with it.
     */
    String packasge_outstation;
    String outstation_price;
    String outstation_perdaykm;
    String outstation_km;
    String outstation_da;
    String outstation_night;
    String gst_type;
    String cGST_ammount;
    String uGST_ammount;
    String sGST_ammount;

    /**
     * All eighteen parameters are Strings, so a swapped pair compiles silently. Unlike in
     * Chauffeur_gatter_setter, gst_type and the cGST, uGST and sGST amounts come last, after
     * outstation_night, so argument lists cannot be carried over between the two constructors.
     */
    public Chauffeur_gatter_setter_Outstation(String id, String car_name, String passenger, String luggage, String category, String driver, String car_image, String percentage, String packasge_outstation, String outstation_price, String outstation_perdaykm, String outstation_km, String outstation_da, String outstation_night, String gst_type, String cGST_ammount, String uGST_ammount, String sGST_ammount) {
        this.id = id;
        this.car_name = car_name;
        this.passenger = passenger;
        this.luggage = luggage;
        this.category = category;
        this.driver = driver;
        this.car_image = car_image;
        this.percentage = percentage;
        this.packasge_outstation = packasge_outstation;
        this.outstation_price = outstation_price;
        this.outstation_perdaykm = outstation_perdaykm;
        this.outstation_km = outstation_km;
        this.outstation_da = outstation_da;
        this.outstation_night = outstation_night;
        this.gst_type = gst_type;
        this.cGST_ammount = cGST_ammount;
        this.uGST_ammount = uGST_ammount;
        this.sGST_ammount = sGST_ammount;
    }

    /**
     * Setters change the object in place, so every list or view holding a reference to this holder
     * sees the new value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public String getLuggage() {
        return luggage;
    }

    public void setLuggage(String luggage) {
        this.luggage = luggage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getCar_image() {
        return car_image;
    }

    public void setCar_image(String car_image) {
        this.car_image = car_image;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getPackasge_outstation() {
        return packasge_outstation;
    }

    public void setPackasge_outstation(String packasge_outstation) {
        this.packasge_outstation = packasge_outstation;
    }

    public String getOutstation_price() {
        return outstation_price;
    }

    public void setOutstation_price(String outstation_price) {
        this.outstation_price = outstation_price;
    }

    public String getOutstation_perdaykm() {
        return outstation_perdaykm;
    }

    public void setOutstation_perdaykm(String outstation_perdaykm) {
        this.outstation_perdaykm = outstation_perdaykm;
    }

    public String getOutstation_km() {
        return outstation_km;
    }

    public void setOutstation_km(String outstation_km) {
        this.outstation_km = outstation_km;
    }

    public String getOutstation_da() {
        return outstation_da;
    }

    public void setOutstation_da(String outstation_da) {
        this.outstation_da = outstation_da;
    }

    public String getOutstation_night() {
        return outstation_night;
    }

    public void setOutstation_night(String outstation_night) {
        this.outstation_night = outstation_night;
    }

    public String getGst_type() {
        return gst_type;
    }

    public void setGst_type(String gst_type) {
        this.gst_type = gst_type;
    }

    /**
     * The lowercase letter after get or set mirrors the field name, so these accessors are
     * getcGST_ammount, getuGST_ammount and getsGST_ammount.
     */
    public String getcGST_ammount() {
        return cGST_ammount;
    }

    public void setcGST_ammount(String cGST_ammount) {
        this.cGST_ammount = cGST_ammount;
    }

    public String getuGST_ammount() {
        return uGST_ammount;
    }

    public void setuGST_ammount(String uGST_ammount) {
        this.uGST_ammount = uGST_ammount;
    }

    public String getsGST_ammount() {
        return sGST_ammount;
    }

    public void setsGST_ammount(String sGST_ammount) {
        this.sGST_ammount = sGST_ammount;
    }
}
