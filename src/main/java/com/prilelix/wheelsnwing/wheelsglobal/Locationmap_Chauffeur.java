package com.prilelix.wheelsnwing.wheelsglobal;

import android.support.v4.app.Fragment;

// SKELETON: being written (see the open issue of its area).
public class Locationmap_Chauffeur extends Fragment {

}
