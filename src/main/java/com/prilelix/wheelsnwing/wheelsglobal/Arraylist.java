package com.prilelix.wheelsnwing.wheelsglobal;

/**
 * One place card: its name and the drawable of its picture.
 */
public class Arraylist {
    String name;
    int image;

    public Arraylist(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
