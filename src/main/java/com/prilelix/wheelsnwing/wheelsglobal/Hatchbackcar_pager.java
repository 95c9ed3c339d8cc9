/*
 * A fragment page that shows only the hatchback cars from the shared car list, in a grid, with a
 * switch that picks hourly or daily prices. onCreateView copies each car whose category equals
 * "HATCHBACK" in any case from ShareData.carlistgettersetter into its own list. That list is bound
 * to a Hatchbackcaradapter built with a price flag. Toggling the switch builds a new adapter over
 * the same list with the other flag and puts it in the grid.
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

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Hatchbackcaradapter;
import com.prilelix.wheelsnwing.wheelsglobal.database.Cars;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;

public class Hatchbackcar_pager extends Fragment implements
        CompoundButton.OnCheckedChangeListener {
    SwitchCompat switchprice;
    String flag;
    GridView grid;
    Hatchbackcaradapter allcaradpter;
    Context context;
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
    /**
     * The fragment owns this list, so it can outlive a destroyed view; onCreateView clears it
     * before refilling it, so no car is listed twice when the view is recreated.
     */
    ArrayList<Cars> carsuvlistgettersetter=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.allcar_fragment, container, false);
        context=getActivity();
        grid=(GridView) view.findViewById(R.id.grid);
        switchprice=(SwitchCompat) view.findViewById(R.id.Switch);
        carsuvlistgettersetter.clear();

        // Starts on hourly pricing, the same flag that the switch's unchecked branch sets.
        flag="hourlyprice";
        allcaradpter=new Hatchbackcaradapter(context,carsuvlistgettersetter,flag);
        grid.setAdapter(allcaradpter);
        // The listener is set only after grid and allcaradpter exist, because onCheckedChanged
        // uses both.
        switchprice.setOnCheckedChangeListener(this);

        for (int i = 0; i < ShareData.carlistgettersetter.size(); i++) {
            Cars cars=ShareData.carlistgettersetter.get(i);
            // equalsIgnoreCase lets "Hatchback" and "hatchback" pass as well; cars of any other
            // category are skipped.
            if(cars.getCategory().equalsIgnoreCase("HATCHBACK")) {
                String carname = cars.getName();
                String cartype = cars.getType();
                String carluggage = cars.getLuggage();
                String cartransmission = cars.getTransmission();
                String carseats = cars.getSeats();
                String carimage = cars.getImage();
                String carcategory = cars.getCategory();
                String hourlyprice = cars.getHourly_price();
                String dailyprice = cars.getDaily_pricee();
                // A new Cars object is built from the copied fields rather than adding the shared
                // object, with R.layout.allcar_fragment as the first argument. The daily price
                // comes before the hourly price in this argument order.
                Cars filter_car_getter_setter = new Cars(R.layout.allcar_fragment, carname, cartype, carluggage, cartransmission, carseats, carcategory, carimage, dailyprice, hourlyprice);
                carsuvlistgettersetter.add(filter_car_getter_setter);
                // The adapter already holds a reference to this list, so each car added appears on
                // refresh; this runs once for each matching car.
                allcaradpter.notifyDataSetChanged();
            }
        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.Switch:
                // Unchecked means hourly and checked means daily. The list is not filtered again;
                // only the adapter is rebuilt with the new flag.
                if (!b) {
                    flag = "hourlyprice";
                    allcaradpter = new Hatchbackcaradapter(context, carsuvlistgettersetter, flag);
                    grid.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();

                } else {
                    flag = "dailyprice";
                    allcaradpter = new Hatchbackcaradapter(context, carsuvlistgettersetter, flag);
                    grid.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }
}
