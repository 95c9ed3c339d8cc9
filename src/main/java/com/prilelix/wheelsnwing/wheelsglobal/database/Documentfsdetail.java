package com.prilelix.wheelsnwing.wheelsglobal.database;

/**
 * One identity document of the user as the server lists it: nationality, type, image URL and status.
 */
public class Documentfsdetail {
    String nationality, type, image, status;

    public void setNationality(String nationality) {
        this.nationality = nationality;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
