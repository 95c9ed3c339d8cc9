/*
 * An empty support-library Fragment subclass that adds no behavior of its own.
 */
package com.prilelix.wheelsnwing.wheelsglobal.wingsFragments;

import android.support.v4.app.Fragment;

public class TestFragment extends Fragment {
}
