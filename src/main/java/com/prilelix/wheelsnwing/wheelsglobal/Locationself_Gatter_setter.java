/*
 * Holds one self-drive city name, set by the constructor and read through getselfCity_name.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

/**
 * One self-drive city.
 */
public class Locationself_Gatter_setter {
    String selfCity_name;

    public Locationself_Gatter_setter(String selfCity_name) {
        this.selfCity_name = selfCity_name;
    }

    public String getselfCity_name() {
        return selfCity_name;
    }
}
