package com.prilelix.wheelsnwing.wheelsglobal;

import android.support.v4.app.Fragment;

// SKELETON: being written (see the open issue of its area).
public class Wing_Fragment extends Fragment {
    private static Wing_Fragment instance;
    public java.util.List<Fleets_Gatter_Setter> fleets_helicopter = new java.util.ArrayList<>();

    public static Wing_Fragment getInstance() {
        return instance;
    }
}
