// Stand-in for the old Places API's Place (retired by Google; not available here): a picked place with its coordinates.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
