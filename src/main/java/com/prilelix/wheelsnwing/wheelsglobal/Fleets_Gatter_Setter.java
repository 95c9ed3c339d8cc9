/*
 * Holds one aircraft's seven strings; the constructor sets them, and the class itself only reads
 * them back.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

/**
 * One aircraft of the wings fleet.
 */
public class Fleets_Gatter_Setter {
    String name, main_image, seats, descriptionMain, descriptionOne, descriptionTwo, descriptionThree;

    /**
     * All seven arguments are positional strings, so swapping two descriptions still compiles but
     * shows the texts in the wrong places.
     */
    public Fleets_Gatter_Setter(String name, String main_image, String seats, String descriptionMain, String descriptionOne, String descriptionTwo, String descriptionThree) {
        this.name = name;
        this.main_image = main_image;
        this.seats = seats;
        this.descriptionMain = descriptionMain;
        this.descriptionOne = descriptionOne;
        this.descriptionTwo = descriptionTwo;
        this.descriptionThree = descriptionThree;
    }

    public String getName() {
        return name;
    }

    public String getMain_image() {
        return main_image;
    }

    public String getSeats() {
        return seats;
    }

    public String getDescriptionMain() {
        return descriptionMain;
    }

    public String getDescriptionOne() {
        return descriptionOne;
    }

    public String getDescriptionTwo() {
        return descriptionTwo;
    }

    public String getDescriptionThree() {
        return descriptionThree;
    }
}
