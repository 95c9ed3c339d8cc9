/*
 * Fills a grid with one cell per chauffeur fleet entry, showing the car image, name, category,
 * passenger count, luggage and a rent figure taken from the entry's Car_local package data.
 * getView inflates each cell from chauefurgrid and binds it from the entry at that position. It
 * also wires an info button that builds a title-less popup dialog from car_info_popup and looks up
 * its package, tax and extra-charge fields.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_local;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Chauffeurfleet_gatter_setter;

import java.util.ArrayList;

public class Allchauefuradapter extends BaseAdapter {
    Context context;
    ArrayList<Chauffeurfleet_gatter_setter> chauefurlistgettersetter;
    String image;
    String flag;

    /**
     * These view fields are reassigned on every getView call, so after a layout pass they point at
     * the last row built, not at any particular position.
     */
    ImageView ivcust_fill,ivcust_empty,car_image,iv_fill,iv_empty;

    LinearLayout four,eight,infobutton,package_layout,progressbar_layout;
    Button bookbutton;
    Car_local local;
    TextView car_name,car_category,car_rent,seats,local_da,luggage;
    /**
     * The list is held as passed, not copied; getCount reports its size and getView indexes it by
     * position.
     */
    public Allchauefuradapter(Context myContext, ArrayList<Chauffeurfleet_gatter_setter> carlistgettersetter, String flag) {
        context = myContext;
        this.chauefurlistgettersetter = carlistgettersetter;
        this.flag=flag;
    }

    @Override
    public int getCount() {
        return chauefurlistgettersetter.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the fleet entry, exactly as getItemId does.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final Chauffeurfleet_gatter_setter cars = chauefurlistgettersetter.get(i);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh chauefurgrid row is inflated on each call, without reusing the view argument.
        View itemview = layoutInflater.inflate(R.layout.chauefurgrid, viewGroup, false);
        iv_empty =(ImageView)itemview.findViewById(R.id.iv_empty);
        car_image=(ImageView)itemview.findViewById(R.id.car_image);
        iv_fill=(ImageView)itemview.findViewById(R.id.iv_fill);
        ivcust_empty=(ImageView)itemview.findViewById(R.id.ivcust_empty);
        ivcust_fill=(ImageView)itemview.findViewById(R.id.ivcust_fill);

        bookbutton = (Button) itemview.findViewById(R.id.bookbutton);


        four=(LinearLayout)itemview. findViewById(R.id.four);
        eight=(LinearLayout)itemview. findViewById(R.id.eight);
        infobutton= (LinearLayout)itemview.findViewById(R.id.infobutton);
        package_layout=(LinearLayout)itemview. findViewById(R.id.package_layout);
        progressbar_layout=(LinearLayout)itemview. findViewById(R.id.progressbar_layout);

        car_name=(TextView)itemview.findViewById(R.id.car_name);
        car_category=(TextView)itemview.findViewById(R.id.car_category);
        car_rent=(TextView)itemview.findViewById(R.id.car_rent);
        seats=(TextView)itemview.findViewById(R.id.seats);
        luggage=(TextView)itemview.findViewById(R.id.luggage);
        final String image = cars.getCarimage();

        // A failed image load falls back to the honda drawable.
        Glide.with(context).load(image).error(R.drawable.honda).into(car_image);
        car_name.setText(cars.getCarname());
        car_category.setText(cars.getCarcategory());
        seats.setText(cars.getCarpax());
        luggage.setText(cars.getCarluggage());
        car_name.setText(cars.getCarname());




        // Each entry must carry a Car_local, because its pckgeighty value is read straight away
        // and a null here would throw. For example, a pckgeighty of "1500" shows "₹ 1500", while a
        // null pckgeighty shows "₹ null" through string concatenation.
        local=cars.getCar_infolocal();

        String pckgeighty=local.getPckgeighty();

        car_rent.setText("₹ "+pckgeighty);



        // Each tap builds a new Dialog on the adapter's context. The title bar is removed before
        // setContentView, because window features must be requested before content is added.
        infobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog pickup_Info = new Dialog( context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.car_info_popup);
                // The package name, limit, cost, chauffeur allowance, service tax, UGST and CGST
                // rows, and the extra charges above 80 km and 8 hours are looked up as views of
                // this dialog, separate from the adapter's fields.
                TextView package_name=(TextView)pickup_Info.findViewById(R.id.package_name);
                TextView package_limit=(TextView)pickup_Info.findViewById(R.id.package_limit);
                TextView package_cost=(TextView)pickup_Info.findViewById(R.id.package_cost);
                TextView chauffeur_allowance=(TextView)pickup_Info.findViewById(R.id.chauffeur_allowance);
                TextView service_tex=(TextView)pickup_Info.findViewById(R.id.service_tex);
                TextView ugst=(TextView)pickup_Info.findViewById(R.id.ugst);
                TextView cgst_value=(TextView)pickup_Info.findViewById(R.id.cgst_value);
                TextView cgst=(TextView)pickup_Info.findViewById(R.id.cgst);
                TextView ext_above_80_kms=(TextView)pickup_Info.findViewById(R.id.ext_above_80_kms);
                TextView ext_above_8_hr=(TextView)pickup_Info.findViewById(R.id.ext_above_8_hr);
                TextView local_da=(TextView)pickup_Info.findViewById(R.id.local_da);
                TextView text_one=(TextView)pickup_Info.findViewById(R.id.text_one);
                TextView text_two=(TextView)pickup_Info.findViewById(R.id.text_two);
                LinearLayout cgst_layout_row=(LinearLayout)pickup_Info.findViewById(R.id.cgst_layout_row);
                LinearLayout cgst_layout=(LinearLayout) pickup_Info.findViewById(R.id.cgst_layout);

            }
        });

        return itemview;


    }

}
