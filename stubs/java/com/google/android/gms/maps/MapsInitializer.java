// Stand-in for Google Maps' MapsInitializer (the Maps SDK is not available here): nothing to set up, answers 0 (success).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
