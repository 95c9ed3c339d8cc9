/*
 * Fragment that shows a grid of only the cars whose category is MUV, copied out of the shared car
 * list in ShareData, and lets a switch toggle the grid between hourly and daily prices. The grid
 * is filled when the view is created; each switch change builds a fresh Muvcaradapter over the
 * same filtered list with a different price flag and sets it on the grid.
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

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Muvcaradapter;
import com.prilelix.wheelsnwing.wheelsglobal.database.Cars;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;

public class Muvcar_pager extends Fragment implements CompoundButton.OnCheckedChangeListener{

    Context context;
    SwitchCompat switchprice;
    GridView grid;

    /**
     * Holds "hourlyprice" or "dailyprice" and is passed to each new adapter to choose which price
     * it displays.
     */
    String flag;

    Muvcaradapter allcaradpter;
    int[] imageid = {
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
            R.drawable.honda,
    };
    String[] text = {
            "Ford",
            "Hyundai",
            "Mercedes",
            "Honda city",
            "Toyota",
            "Honda amaze",
            "Ford",
            "Hyundai",
            "Mercedes",
            "Honda city",
            "Toyota",

    };
    String[] price = {
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",
            "Rs 500/day",

    };
    /**
     * Filtered MUV cars; lives with the fragment object, so it can outlast a single view.
     */
    ArrayList<Cars> carsuvlistgettersetter = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.allcar_fragment, container, false);
        context = getActivity();
        grid=(GridView) v.findViewById(R.id.grid);
        switchprice = (SwitchCompat)v.findViewById(R.id.Switch);
        // onCreateView can run again for the same fragment instance when its view is recreated, so
        // the list is emptied first to avoid duplicate cars.
        carsuvlistgettersetter.clear();
        // Starts in hourly mode, matching the unchecked branch of onCheckedChanged.
        flag = "hourlyprice";
        allcaradpter = new Muvcaradapter(context,carsuvlistgettersetter,flag);
        grid.setAdapter(allcaradpter);

        switchprice.setOnCheckedChangeListener(this);





        for (int i = 0; i < ShareData.carlistgettersetter.size();i++) {
            Cars cars = ShareData.carlistgettersetter.get(i);
            // Match is case-insensitive, so "muv" and "MUV" both pass; every car must have a
            // non-null category or this call throws.
            if (cars.getCategory().equalsIgnoreCase("MUV")) {

                String carname = cars.getName();
                String cartype = cars.getType();
                String carluggage = cars.getLuggage();
                String cartransmission = cars.getTransmission();
                String carseats = cars.getSeats();
                String carimage = cars.getImage();
                String carcategory = cars.getCategory();
                String hourlyprice = cars.getHourly_price();
                String dailyprice = cars.getDaily_pricee();

                // Builds a new Cars object rather than reusing the shared one; note the daily
                // price is passed before the hourly price in this call.
                Cars filter_car_getter_setter = new Cars(R.layout.allcar_fragment,carname,cartype,carluggage,cartransmission,carseats,carcategory,carimage,dailyprice,hourlyprice);
                carsuvlistgettersetter.add(filter_car_getter_setter);
                allcaradpter.notifyDataSetChanged();
            }
        }





        return v;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the switch with id R.id.Switch is handled; any other button is ignored.
        switch (buttonView.getId()) {

            case R.id.Switch:

                // Unchecked selects hourly prices, checked selects daily; in both cases a new
                // adapter replaces the old one on the grid.
                if (!isChecked) {
                    flag = "hourlyprice";
                    allcaradpter = new Muvcaradapter(context, carsuvlistgettersetter, flag);
                    grid.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();

                } else {

                    flag = "dailyprice";
                    allcaradpter = new Muvcaradapter(context, carsuvlistgettersetter, flag);
                    grid.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();
                }



                break;
        }
    }
}
