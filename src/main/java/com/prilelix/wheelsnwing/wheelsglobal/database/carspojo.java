/*
 * Wraps an array of Cars behind a getter and a setter; toString prints the array reference, not
 * each car.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

public class carspojo {

    private Cars[] Cars;

    public Cars[] getCars() {
        return Cars;
    }

    public void setCars(com.prilelix.wheelsnwing.wheelsglobal.database.Cars[] cars) {
        Cars = cars;
    }

    @Override
    public String toString() {
        return " [Cars = " + Cars + "]";
    }
}
