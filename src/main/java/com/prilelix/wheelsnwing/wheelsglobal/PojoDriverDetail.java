/*
 * Gson model for a payload whose Details key holds driver detail entries; getDetails returns null
 * when the key is missing from the JSON.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoDriverDetail {
    @SerializedName("Details")
    @Expose
    private List<DriverDetailgettersetter> details = null;

    public List<DriverDetailgettersetter> getDetails() {
        return details;
    }

    public void setDetails(List<DriverDetailgettersetter> details) {
        this.details = details;
    }

}
