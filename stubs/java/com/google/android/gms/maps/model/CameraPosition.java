// Stand-in for Google Maps' CameraPosition (the renderer is not available here): keeps target, zoom and tilt.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    /**
     * Unlike Google's class, these fields are private and there is no bearing.
     */
    private final LatLng target;
    private final float zoom;
    private final float tilt;

    private CameraPosition(LatLng target, float zoom, float tilt) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt);
        }
    }
}
