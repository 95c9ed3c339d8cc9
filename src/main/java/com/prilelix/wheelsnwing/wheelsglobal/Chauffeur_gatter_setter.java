/*
 * Holds seventeen String values for one vehicle entry, from id and car_name through percentage,
 * gst_type, the cGST, uGST and sGST amounts, packasge_80, km_80 and the local_* values. The
 * constructor sets every field in one call, and each field has a plain getter and setter. Nothing
 * is parsed, validated or defaulted, so numeric values arrive and leave as text and callers must
 * convert them.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

public class Chauffeur_gatter_setter {

    /**
     * Fields are package-private, so code in this package can read or change them directly,
     * bypassing the accessors; the other sixteen are declared at the end of the class.
     */
    String id;

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile and land
     * in the wrong field. Here the cGST and uGST amounts follow percentage, and gst_type comes
     * before sGST_ammount, which differs from the other vehicle holders in this package.
     */
    public Chauffeur_gatter_setter( String id, String car_name, String passenger, String luggage, String category, String driver, String car_image, String percentage, String cGST_ammount, String uGST_ammount, String packasge_80, String km_80, String local_kms, String local_hrs, String local_da, String gst_type, String sGST_ammount) {
        this.id = id;
        this.car_name = car_name;
        this.passenger = passenger;
        this.luggage = luggage;
        this.category = category;
        this.driver = driver;
        this.car_image = car_image;
        this.percentage = percentage;
        this.cGST_ammount = cGST_ammount;
        this.uGST_ammount = uGST_ammount;
        this.packasge_80 = packasge_80;
        this.km_80 = km_80;
        this.local_kms = local_kms;
        this.local_hrs = local_hrs;
        this.local_da = local_da;
        this.gst_type = gst_type;
        this.sGST_ammount = sGST_ammount;
    }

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

    /**
     * The accessor names keep the field's lowercase first letter after get or set
     * (getcGST_ammount, getuGST_ammount, getsGST_ammount), so callers must use these exact
     * spellings.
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

    public String getPackasge_80() {
        return packasge_80;
    }

    public void setPackasge_80(String packasge_80) {
        this.packasge_80 = packasge_80;
    }

    public String getKm_80() {
        return km_80;
    }

    public void setKm_80(String km_80) {
        this.km_80 = km_80;
    }

    public String getLocal_kms() {
        return local_kms;
    }

    public void setLocal_kms(String local_kms) {
        this.local_kms = local_kms;
    }

    public String getLocal_hrs() {
        return local_hrs;
    }

    public void setLocal_hrs(String local_hrs) {
        this.local_hrs = local_hrs;
    }

    public String getLocal_da() {
        return local_da;
    }

    public void setLocal_da(String local_da) {
        this.local_da = local_da;
    }

    public String getGst_type() {
        return gst_type;
    }

    public void setGst_type(String gst_type) {
        this.gst_type = gst_type;
    }

    public String getsGST_ammount() {
        return sGST_ammount;
    }

    public void setsGST_ammount(String sGST_ammount) {
        this.sGST_ammount = sGST_ammount;
    }

    /**
     * Values are stored exactly as passed, including null or empty strings; nothing here checks
     * that amount or percentage text is numeric.
     */
    String car_name;
    String passenger;
    String luggage;
    String category;
    String driver;
    String car_image;
    String percentage;
    String cGST_ammount;
    String uGST_ammount;
    String packasge_80;
    String km_80;
    String local_kms;
    String local_hrs;
    String local_da;
    String gst_type;
    String sGST_ammount;

}
