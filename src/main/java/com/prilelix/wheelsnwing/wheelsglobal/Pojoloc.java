/*
 * Gson model mapping the response key to a list of latitude and longitude entries; the list stays
 * null if the key is absent.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pojoloc {
    @SerializedName("response")
    @Expose
    private List<LatLongGetterSetter> response = null;

    public List<LatLongGetterSetter> getResponse() {
        return response;
    }

    public void setResponse(List<LatLongGetterSetter> response) {
        this.response = response;
    }

}
