/*
 * Shows a ride receipt built from string extras on the host activity's launching intent: trip
 * fare, sub-total, waiting charges and total, each prefixed with the rupee sign. When all four
 * amounts are "0", the receipt layout is hidden and a cancelled-ride image is shown instead.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FragmentReceipt extends Fragment {
    TextView trip_fare_r, sub_total_r, tv_wait_timee, tv_wait_time, tv_totala;
    String trip_fare, sub_total, wait_charges, total;
    ImageView iv_cancel_ride;
    LinearLayout lay_receipt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vv = inflater.inflate(R.layout.fragment_receipt, container, false);
        trip_fare_r = (TextView) vv.findViewById(R.id.trip_fare_r);
        sub_total_r = (TextView) vv.findViewById(R.id.sub_total_r);
        tv_wait_timee = (TextView) vv.findViewById(R.id.tv_wait_timee);
        tv_wait_time = (TextView) vv.findViewById(R.id.tv_wait_time);
        tv_totala = (TextView) vv.findViewById(R.id.tv_totala);
        iv_cancel_ride = (ImageView) vv.findViewById(R.id.iv_cancel_ride);
        lay_receipt = (LinearLayout) vv.findViewById(R.id.lay_receipt);
        // Reads the host activity's intent rather than fragment arguments. The four amounts are
        // dereferenced below, so each extra must be present.
        Bundle b = getActivity().getIntent().getExtras();
        total = b.getString("total");

        wait_charges = b.getString("wait_charges");
        trip_fare = b.getString("trip_fare");
        sub_total = b.getString("sub_total");
        trip_fare_r.setText("₹ " + trip_fare);
        sub_total_r.setText("₹ " + sub_total);
        // Only the exact text "0" counts as zero. For example, "0.00" for every amount still shows
        // the receipt.
        if (total.equalsIgnoreCase("0") && trip_fare.equalsIgnoreCase("0") && sub_total.equalsIgnoreCase("0") && wait_charges.equalsIgnoreCase("0")) {
            iv_cancel_ride.setVisibility(View.VISIBLE);
            lay_receipt.setVisibility(View.GONE);
        } else {
            iv_cancel_ride.setVisibility(View.GONE);
            lay_receipt.setVisibility(View.VISIBLE);
        }
        // A waiting charge of "No" or "0" hides both the amount and its label; "25" shows "₹ 25"
        // with its label.
        if (!wait_charges.equalsIgnoreCase("No")&&!wait_charges.equalsIgnoreCase("0")) {
            tv_wait_timee.setText("₹ " + wait_charges);
            tv_wait_timee.setVisibility(View.VISIBLE);
            tv_wait_time.setVisibility(View.VISIBLE);
        } else {
            tv_wait_timee.setVisibility(View.GONE);
            tv_wait_time.setVisibility(View.GONE);
        }
        tv_totala.setText("₹ " + total);
        return vv;
    }
}
