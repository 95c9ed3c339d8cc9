/*
 * Shows the luxury subset of the shared car list in a grid, with a switch that toggles between
 * daily and hourly prices. onCreateView copies each entry of ShareData.carlistgettersetter whose
 * category equals LUXURY, ignoring case, into this fragment's own list and binds a
 * Luxuarycaradapter to it. onCheckedChanged builds a new adapter over that same list with the
 * other price flag.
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

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Luxuarycaradapter;
import com.prilelix.wheelsnwing.wheelsglobal.database.Cars;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;

public class Luxarycar_pager extends Fragment implements CompoundButton.OnCheckedChangeListener {
    Context context;
    Luxuarycaradapter allcaradpter;
    SwitchCompat switchprice;


    int imageid[]={R.drawable.honda,R.drawable.honda,R.drawable.honda,R.drawable.honda,R.drawable.honda,R.drawable.honda,
            R.drawable.honda,R.drawable.honda,R.drawable.honda,R.drawable.honda,R.drawable.honda,};

    String text[]={"Ford","Hyundai","Mercedes","Honda city","Toyota","Honda amaze","Ford","Hyundai","Mercedes","Honda city",
            "Toyota"};
    String price[]={"Rs 500/day","Rs 500/day","Rs 500/day","Rs 500/day","Rs 500/day","Rs 500/day","Rs 500/day","Rs 500/day",
            "Rs 500/day","Rs 500/day","Rs 500/day"};



    String flag;


    /**
     * The grid's backing list. It is cleared at the start of onCreateView so that recreating the
     * view does not add the luxury cars a second time.
     */
    ArrayList<Cars> carsuvlistgettersetter=new ArrayList<>();
    ArrayList<Cars> carlist;
    GridView grid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.luxuarycarfrag,container,false);
        context=getActivity();
        grid=(GridView)view.findViewById(R.id.grid);
        switchprice=(SwitchCompat)view.findViewById(R.id.Switch);

        carsuvlistgettersetter.clear();
        // The first adapter gets dailyprice, the same value onCheckedChanged passes when the
        // switch is unchecked.
        flag="dailyprice";
        allcaradpter=new Luxuarycaradapter(context,carsuvlistgettersetter,flag);
        grid.setAdapter(allcaradpter);
        switchprice.setOnCheckedChangeListener(this);


        // Each match is copied field by field into a new Cars built with R.layout.allcar_fragment
        // as its first argument, rather than adding the shared object itself. notifyDataSetChanged
        // runs after every addition.
        for(int i=0;i<ShareData.carlistgettersetter.size();i++) {

            Cars cars=ShareData.carlistgettersetter.get(i);
            if (cars.getCategory().equalsIgnoreCase("LUXURY")) {

                String carname = cars.getName();
                String cartype = cars.getType();
                String carluggage = cars.getLuggage();
                String cartransmission = cars.getTransmission();
                String carseats = cars.getSeats();
                String carimage = cars.getImage();
                String carcategory = cars.getCategory();

                String hourlyprice = cars.getHourly_price();
                String dailyprice = cars.getDaily_pricee();
                Cars filter_car_getter_setter = new Cars(R.layout.allcar_fragment, carname, cartype, carluggage, cartransmission, carseats, carcategory, carimage,
                        dailyprice, hourlyprice);
                carsuvlistgettersetter.add(filter_car_getter_setter);
                allcaradpter.notifyDataSetChanged();
            }

        }
        return view;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.Switch:
                // The adapter is replaced rather than updated because the price flag only reaches
                // it through the constructor. Checked selects hourlyprice and unchecked selects
                // dailyprice, and both adapters share carsuvlistgettersetter, so no cars are
                // rebuilt.
                if (!b) {
                    flag = "dailyprice";
                    allcaradpter = new Luxuarycaradapter(context, carsuvlistgettersetter, flag);
                    grid.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();
                } else {
                    flag = "hourlyprice";
                    allcaradpter = new Luxuarycaradapter(context, carsuvlistgettersetter, flag);
                    grid.setAdapter(allcaradpter);
                    allcaradpter.notifyDataSetChanged();
                }
                    break;
                }
    }


}
