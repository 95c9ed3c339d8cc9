/*
 * Holds one fleet entry: car details, city, availability and driver as Strings, an int
 * type_layout, and one each of Car_transfer, Car_local and Car_outstation for the three trip
 * options. The constructor is the only place where all fourteen fields are set together;
 * afterwards every field except type_layout has a getter/setter pair. The nested objects are
 * stored and returned by reference, not copied, so editing one through its own setters changes
 * what this entry reports.
 */
package com.prilelix.wheelsnwing.wheelsglobal.sharedata;

public class Chauffeurfleet_gatter_setter {
    /**
     * type_layout has no getter or setter here; outside the constructor it can be reached only as
     * a package-private field.
     */
    int type_layout;
    String carname;
    String carpax;
    String carluggage;
    String carimage;
    String carcategory;
    String driver;
    Car_transfer car_info;
    Car_outstation car_infooutstation;
    Car_local car_infolocal;
    String city_id;
    String city_name;
    String locationcity;
    String car_available;

    /**
     * Parameter order differs from field order: carimage comes third, before carpax and
     * carluggage, and car_available comes before locationcity. Since these are all Strings, a call
     * written in field order, for example passing carpax third, compiles but stores the passenger
     * value in carimage. The three nested objects come last, in transfer, local, outstation order,
     * and because their types differ, swapping them is a compile error.
     */
    public Chauffeurfleet_gatter_setter(int type_layout, String carname, String carimage, String carpax, String carluggage
            , String carcategory, String city_id, String city_name,String car_available, String locationcity, String  driver,Car_transfer car_info,Car_local car_infolocal ,Car_outstation car_infooutstation) {
        this.type_layout = type_layout;
        this.carname = carname;
        this.carpax = carpax;
        this.carluggage = carluggage;
        this.carimage = carimage;
        this.carcategory = carcategory;
        this.driver = driver;
        this.car_info = car_info;
        this.car_infooutstation = car_infooutstation;
        this.car_infolocal = car_infolocal;
        this.city_id = city_id;
        this.city_name = city_name;
        this.locationcity = locationcity;
        this.car_available = car_available;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCar_available() {
        return car_available;
    }

    public void setCar_available(String car_available) {
        this.car_available = car_available;
    }

    public String getLocationcity() {
        return locationcity;
    }

    public void setLocationcity(String locationcity) {
        this.locationcity = locationcity;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getCarpax() {
        return carpax;
    }

    public void setCarpax(String carpax) {
        this.carpax = carpax;
    }

    public String getCarluggage() {
        return carluggage;
    }

    public void setCarluggage(String carluggage) {
        this.carluggage = carluggage;
    }

    public String getCarcategory() {
        return carcategory;
    }

    public void setCarcategory(String carcategory) {
        this.carcategory = carcategory;
    }

    public String getCarimage() {
        return carimage;
    }

    public void setCarimage(String carimage) {
        this.carimage = carimage;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    /**
     * Returns the Car_transfer object; the local and outstation objects have their own accessors
     * below.
     */
    public Car_transfer getCar_info() {
        return car_info;
    }

    public void setCar_info(Car_transfer car_info) {
        this.car_info = car_info;
    }

    public Car_local getCar_infolocal() {
        return car_infolocal;
    }

    public void setCar_infolocal(Car_local car_infolocal) {
        this.car_infolocal = car_infolocal;
    }

    public Car_outstation getCar_infooutstation() {
        return car_infooutstation;
    }

    public void setCar_infooutstation(Car_outstation car_infooutstation) {
        this.car_infooutstation = car_infooutstation;
    }
}
