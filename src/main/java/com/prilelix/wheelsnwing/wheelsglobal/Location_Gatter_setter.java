package com.prilelix.wheelsnwing.wheelsglobal;

/**
 * One chauffeur city: its name and id as the city list sends them.
 */
public class Location_Gatter_setter {
    String city_name, city_id;

    public Location_Gatter_setter(String city_name, String city_id) {
        this.city_name = city_name;
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_id() {
        return city_id;
    }
}
