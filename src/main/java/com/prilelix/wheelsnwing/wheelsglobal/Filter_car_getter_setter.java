/*
 * Plain value holder for one car result. The constructor takes every field in one long positional
 * call and the accessors read them back; nothing here validates or converts values. The location
 * list and the Car_Info object are stored as the references passed in.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import java.util.List;

public class Filter_car_getter_setter {






    int type_layout;
    /**
     * All of these are kept as text, including counts and amounts such as seats and total; callers
     * must parse them and handle text that is not numeric.
     */
    String id,body,brand,model,seats,transmission,luggage,type,image,total,ldw,refundable,km_limit,after_limit,pkg_id,token,modelid;
    /**
     * The list passed to the constructor is stored as is, not copied.
     */
    List<Location_Price_Gatter_setter> location;

    Car_Info car_info;

    /**
     * The parameter order differs from the field declarations: type_layout, location and car_info
     * come first, then the strings from id to token, then modelid last. Because most parameters
     * are String, passing two of them in swapped slots, for example brand where body belongs,
     * still compiles and stores the values under the wrong fields.
     */
    public Filter_car_getter_setter(int type_layout, List<Location_Price_Gatter_setter> location, Car_Info car_info, String id, String body, String brand, String model, String seats, String transmission, String luggage, String type, String image, String total, String ldw, String refundable, String km_limit, String after_limit, String pkg_id, String token,String modelid)  {
        this.type_layout = type_layout;
        this.location = location;
        this.car_info = car_info;
        this.id = id;
        this.body = body;
        this.brand = brand;
        this.model = model;
        this.seats = seats;
        this.transmission = transmission;

        this.luggage = luggage;
        this.type = type;
        this.image = image;
        this.total = total;
        this.ldw=ldw;
        this.refundable=refundable;
        this.km_limit=km_limit;
        this.after_limit=after_limit;
        this.pkg_id=pkg_id;
        this.token=token;
        this.modelid=modelid;
    }

    /**
     * Returns the int given as the first constructor argument or set through setType_layout.
     */
    public int getType_layout() {
        return type_layout;
    }
    /**
     * modelid is the final constructor argument, after token.
     */
    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setType_layout(int type_layout) {
        this.type_layout =type_layout;
    }

    public Car_Info getCar_info() {
        return car_info;
    }

    /**
     * Returns the list object stored by the constructor, so changes made through it or by the
     * original caller show in this object.
     */
    public List<Location_Price_Gatter_setter> getlocation_price() {
        return location;
    }
    public void setCar_info(Car_Info car_info) {
        this.car_info = car_info;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getTransmission() {
        return transmission;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public String getLuggage() {
        return luggage;
    }

    public void setLuggage(String luggage) {
        this.luggage = luggage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTotal() {
        return total;
    }

    public String getLdw() {
        return ldw;
    }

    public void setLdw(String ldw) {
    }
    public String getKm_limit() {
        return km_limit;
    }
    public void setKm_limit(String km_limit) {
    }
    public String getAfter_limit() {
        return after_limit;
    }
    public void setAfter_limit(String after_limit) {
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRefundable() {
        return refundable;
    }

    public void setRefundable(String refundable) {
        this.refundable = refundable;
    }
    /**
     * The accessor names for pkg_id use the lowercase form getpkg_id and setpkg_id, unlike the
     * other getters and setters, and callers must use them exactly.
     */
    public String getpkg_id() {
        return pkg_id;
    }

    public void setpkg_id(String pkg_id) {
        this.pkg_id = pkg_id;
    }
    /**
     * Returns the token string passed in the constructor or set later, unchanged.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
