/*
 * Inflates restpoint_fragment and returns it as is. No listeners, data or state are added, so the
 * tab shows only what that layout defines.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The wheels Rest point tab.
 */
public class RestPoint_fragments extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.restpoint_fragment, container, false);
    }
}
