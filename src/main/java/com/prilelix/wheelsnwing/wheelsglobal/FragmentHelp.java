/*
 * Inflates the help screen and gives its five issue labels a Roboto Light typeface loaded from the
 * app's assets.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentHelp extends Fragment {
    TextView tv_accident, tv_cash_issue, tv_unprofessional, tv_ride, tv_differ;
    Typeface typeface, typeface_verdana;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_help, container, false);

        tv_accident = (TextView) rootview.findViewById(R.id.tv_accident);
        tv_cash_issue = (TextView) rootview.findViewById(R.id.tv_cash_issue);
        tv_unprofessional = (TextView) rootview.findViewById(R.id.tv_unprofessional);
        tv_ride = (TextView) rootview.findViewById(R.id.tv_ride);
        tv_differ = (TextView) rootview.findViewById(R.id.tv_differ);
        // The asset is loaded again on every view creation, and the file name must match the asset
        // exactly or createFromAsset throws.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "ROBOTO-LIGHT.TTF");

        tv_accident.setTypeface(typeface);
        tv_cash_issue.setTypeface(typeface);
        tv_unprofessional.setTypeface(typeface);
        tv_ride.setTypeface(typeface);
        tv_differ.setTypeface(typeface);

        return rootview;
    }
}
