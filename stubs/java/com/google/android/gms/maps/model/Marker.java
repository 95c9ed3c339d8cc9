// Stand-in for Google Maps' Marker (the renderer is not available here): a marker on the stand-in map, keeping its options.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    // Made by the stand-in GoogleMap.addMarker, which lives in another package.
    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
