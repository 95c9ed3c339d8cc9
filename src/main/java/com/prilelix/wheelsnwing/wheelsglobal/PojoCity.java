/*
 * Gson model mapping the JSON response key to a list of city entries; the list is left null when
 * that key is absent.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoCity {
    @SerializedName("response")
    @Expose
    private List<Citygettersetter> response = null;

    public List<Citygettersetter> getResponse() {
        return response;
    }

    public void setResponse(List<Citygettersetter> response) {
        this.response = response;
    }

}
