/*
 * Gson model whose "Response" JSON array maps to a list of UserCabData. The list stays null when
 * that key is absent.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserHistory {

    @SerializedName("Response")
    @Expose
    private List<UserCabData> userCabData = null;

    public List<UserCabData> getUserCabData() {
        return userCabData;
    }

    /**
     * Despite its name, this sets the same list that getUserCabData returns.
     */
    public void setResponse(List<UserCabData> userCabData) {
        this.userCabData = userCabData;
    }

}
