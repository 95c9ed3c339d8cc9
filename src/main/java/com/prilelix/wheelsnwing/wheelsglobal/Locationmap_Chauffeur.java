package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Locationmap;

/**
 * Map tab of Chauffeur_Custom_Location: the self-drive map picker (Locationmap), whose pick goes
 * back to the chauffeur address form as the extra "address" (flat@street@locality@landmark@city@state)
 * instead of to Custom_Location.
 */
public class Locationmap_Chauffeur extends Locationmap {

    @Override
    public void startActivity(Intent intent) {
        // Locationmap hands "address line@sub-locality@locality@state@..." or the marker "address"
        String address = intent.getStringExtra("addresscomp");
        String[] parts = address.split("@");
        if (parts.length >= 4) {
            address = "@" + parts[0] + "@" + parts[1] + "@@" + parts[2] + "@" + parts[3];
        }
        Intent i = new Intent(getActivity(), Chauffeur_Custom_Location.class);
        i.putExtra("address", address);
        super.startActivity(i);
    }
}
