/*
 * Switches a history screen between a transaction panel and a wheeler panel. onCreateView binds
 * both sets of views and registers the fragment as the click listener on the two selectors.
 * onClick then shows the chosen panel with its underline visible and colored, and hides the other
 * panel, whose underline is also made transparent. The layout sets the starting state.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Wheelerhistory extends Fragment implements View.OnClickListener {
    Context context;
    LinearLayout wheelerlayout;
    LinearLayout transactionlayout;
    RelativeLayout transactionselect;
    LinearLayout transactionSelectUnderline;
    RelativeLayout wheelerselect;
    LinearLayout weheelerSelcteUnderline;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cardhistory, container, false);
        // Both binders must run before any click, because onClick uses every field they set.
        mytransaction(view);
        wheelerpoints(view);
        context = getActivity();
        return view;
    }

    private void wheelerpoints(View view) {
        wheelerlayout = (LinearLayout) view.findViewById(R.id.mywheeler);
        wheelerselect = (RelativeLayout) view.findViewById(R.id.ride_select);
        weheelerSelcteUnderline = (LinearLayout) view.findViewById(R.id.ride_select_undrline);
        wheelerselect.setOnClickListener(this);

    }

    private void mytransaction(View view) {
        transactionlayout = (LinearLayout) view.findViewById(R.id.mytransact);
        transactionselect = (RelativeLayout) view.findViewById(R.id.profile_select);
        transactionSelectUnderline = (LinearLayout) view.findViewById(R.id.profile_select_underline);
        transactionselect.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_select) {
            transactionlayout.setVisibility(View.VISIBLE);
            wheelerlayout.setVisibility(View.GONE);
            transactionSelectUnderline.setVisibility(View.VISIBLE);
            weheelerSelcteUnderline.setVisibility(View.GONE);
            transactionSelectUnderline.setBackgroundColor(Color.parseColor("#D5D8DC"));
            // "#00000000" has zero alpha, so the hidden underline is transparent as well as gone.
            weheelerSelcteUnderline.setBackgroundColor(Color.parseColor("#00000000"));

        } else if (v.getId() == R.id.ride_select) {
            transactionlayout.setVisibility(View.GONE);
            wheelerlayout.setVisibility(View.VISIBLE);
            transactionSelectUnderline.setVisibility(View.GONE);
            weheelerSelcteUnderline.setVisibility(View.VISIBLE);
            transactionSelectUnderline.setBackgroundColor(Color.parseColor("#00000000"));
            weheelerSelcteUnderline.setBackgroundColor(Color.parseColor("#D5D8DC"));
        }

    }
}
