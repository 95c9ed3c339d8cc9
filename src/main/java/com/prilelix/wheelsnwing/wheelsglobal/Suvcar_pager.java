/*
 * Shows the SUV entries of the shared car list in a grid and toggles the shown price between
 * hourly and daily with a switch. onCreateView copies each car whose category equals "SUV" into a
 * local list and binds it to an SUVcaradapter built with a price flag. onCheckedChanged replaces
 * that adapter with one built for the other flag over the same list. A static instance points at
 * this fragment while its view exists.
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

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.SUVcaradapter;
import com.prilelix.wheelsnwing.wheelsglobal.database.Cars;

import java.util.ArrayList;

import static com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData.carlistgettersetter;

public class Suvcar_pager extends Fragment implements CompoundButton.OnCheckedChangeListener {


    /**
     * Local SUV copies. They are cleared at the start of onCreateView, so a recreated view does
     * not add the same cars twice.
     */
    ArrayList<Cars> carsuvlistgettersetter = new ArrayList<>();
    Cars filter_car_getter_setter;
    GridView grid;
    Context context;
    SwitchCompat switchprice;
    SUVcaradapter suvcaradpter;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null while no view exists.
     */
    public static Suvcar_pager instance;
    String flag;


    public Suvcar_pager() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.allcar_fragment, container, false);

       switchprice = (SwitchCompat) view.findViewById(R.id.Switch);
        context = getActivity();
        instance = this;

        carsuvlistgettersetter.clear();

        grid = (GridView) view.findViewById(R.id.grid);

        // Hourly price is the starting mode; only the switch changes it to daily.
        flag = "hourlyprice";
        suvcaradpter = new SUVcaradapter(context, carsuvlistgettersetter,flag);
        grid.setAdapter(suvcaradpter);
        switchprice.setOnCheckedChangeListener(this);


        for (int i = 0; i < carlistgettersetter.size(); i++) {
            Cars cars = carlistgettersetter.get(i);
            // This is an exact, case-sensitive match, so a category of "suv" is skipped. A null
            // category would throw.
            boolean cat = cars.getCategory().equals("SUV");
            if (cat == true) {
                String carname = cars.getName();

                String cartype = cars.getType();
                String carluggage = cars.getLuggage();
                String cartransmission = cars.getTransmission();
                String carseats = cars.getSeats();
                String carimage = cars.getImage();
                String carcategory = cars.getCategory();
                String hourlyprice = cars.getHourly_price();
                String dailyprice = cars.getDaily_pricee();


                // Each match becomes a new Cars object with R.layout.allcar_fragment as the first
                // argument, so the grid never shares objects with the shared list.
                filter_car_getter_setter = new Cars(R.layout.allcar_fragment, carname, cartype, carluggage, cartransmission, carseats, carcategory, carimage, dailyprice, hourlyprice);

            carsuvlistgettersetter.add(filter_car_getter_setter);

            suvcaradpter.notifyDataSetChanged();
           }
        }




        return view;

    }



    public static Suvcar_pager getInstance() {
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared only if it still points to this fragment, so a newer fragment
        // that has already set instance keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked shows daily prices and unchecked shows hourly prices. Because the adapter takes
        // the flag only in its constructor, each change installs a new adapter over the same list.
        switch (compoundButton.getId()) {
            case R.id.Switch:
                if (b) {
                    flag = "dailyprice";
                    suvcaradpter = new SUVcaradapter(context, carsuvlistgettersetter,flag);
                    grid.setAdapter(suvcaradpter);

                    suvcaradpter.notifyDataSetChanged();

                } else {
                    flag = "hourlyprice";
                    suvcaradpter = new SUVcaradapter(context, carsuvlistgettersetter,flag);
                    grid.setAdapter(suvcaradpter);
                    suvcaradpter.notifyDataSetChanged();
                }
                break;
        }
    }
}
