package com.prilelix.wheelsnwing.wheelsglobal;

/**
 * One image of a wings booking: its URL and its type.
 */
public class Notification_image {
    String image, type;

    public Notification_image(String image, String type) {
        this.image = image;
        this.type = type;
    }

    public String getImage() {
        return image;
    }
}
