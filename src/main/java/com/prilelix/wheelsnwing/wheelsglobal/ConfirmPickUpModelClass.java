/*
 * Gson model for a response with two arrays: the JSON key "Plus" fills a list of Plu and "Eco" a
 * list of Eco.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.Eco;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.Plu;

import java.util.List;

public class ConfirmPickUpModelClass {

    /**
     * A key missing from the JSON leaves its list null, so callers check before iterating.
     */
    @SerializedName("Plus")
    @Expose
    private List<Plu> plus = null;
    @SerializedName("Eco")
    @Expose
    private List<Eco> eco = null;

    public List<Plu> getPlus() {
        return plus;
    }

    public void setPlus(List<Plu> plus) {
        this.plus = plus;
    }

    public List<Eco> getEco() {
        return eco;
    }

    public void setEco(List<Eco> eco) {
        this.eco = eco;
    }
}
