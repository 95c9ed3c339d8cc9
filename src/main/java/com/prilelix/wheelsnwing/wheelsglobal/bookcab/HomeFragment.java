package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.support.v4.app.Fragment;

// SKELETON: being written (see the open issue of its area).
public class HomeFragment extends Fragment {
    private static HomeFragment instance;
    public android.widget.TextView paytype;
    public android.view.View paytypeicon;
    public android.widget.ImageView favourite_imageview, drop_image;

    public static HomeFragment instance() {
        return instance;
    }

    public void serchdetailClick(com.google.android.gms.maps.model.LatLng latLng) {
    }

    public void serchDstinationdetailClick(com.google.android.gms.maps.model.LatLng latLng) {
    }

    public void bookingcall(com.prilelix.wheelsnwing.wheelsglobal.database.User_Ride_stimate ride) {
    }

    public void bookingcallKaabit(com.prilelix.wheelsnwing.wheelsglobal.database.User_Ride_stimate ride) {
    }
}
