/*
 * Shows ShareData.carlistgettersetter in a grid through an Allcaradapter, and a switch chooses
 * between two pricing flags. When the view is created the grid uses "hourlyprice"; each toggle
 * builds a new adapter over the same shared list with "hourlyprice" (off) or "dailyprice" (on),
 * without refetching data.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

public class Allcar_pager extends Fragment implements CompoundButton.OnCheckedChangeListener {

    Suvcar_pager suvcarpager;
    public Allcaradapter allcaradpter;
    GridView grid;
    Context myContext;
    SwitchCompat switchprice;
    String flag;
    public static Allcar_pager instance;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.allcar_fragment, container, false);
        myContext = getActivity();
        grid = (GridView) view.findViewById(R.id.grid);

        switchprice = (SwitchCompat) view.findViewById(R.id.Switch);
        // Starts as "hourlyprice", the same value onCheckedChanged uses for the unchecked switch.
        flag = "hourlyprice";
        allcaradpter = new Allcaradapter(myContext, ShareData.carlistgettersetter, flag);
        grid.setAdapter(allcaradpter);
        switchprice.setOnCheckedChangeListener(this);



        return view;
    }


    public static Allcar_pager instance() {
        return instance;
    }

    /**
     * Reacts only to the view with id Switch; every toggle replaces the grid's adapter, not just
     * its flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.Switch:
                // Unchecked selects "hourlyprice" and checked selects "dailyprice"; the shared car
                // list is passed unchanged in both cases.
                if (!isChecked) {
                    flag = "hourlyprice";
                    allcaradpter = new Allcaradapter(myContext, ShareData.carlistgettersetter, flag);
                    grid.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();
                } else {
                    flag = "dailyprice";
                    allcaradpter = new Allcaradapter(myContext, ShareData.carlistgettersetter, flag);
                    grid.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();


                }
                break;
        }

    }


}
