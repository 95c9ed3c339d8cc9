/*
 * Shows Cars entries as grid cells with name, image, transmission, fuel type, seats, luggage and a
 * price line. The flag given at construction picks hourly or daily pricing for every cell. Tapping
 * a cell copies that car's details and chosen price into ShareData's static setters and then opens
 * CarDetailAndBook.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.CarDetailAndBook;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.database.Cars;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;

public class SUVcaradapter extends BaseAdapter {
    Context context;
    /**
     * "hourlyprice" selects hourly pricing; any other value shows daily prices.
     */
    String flag;

    ArrayList<Cars> carsuvlistgettersetter;
    public SUVcaradapter(Context myContext, ArrayList<Cars> carsuvlistgettersetter,String flag) {
        this.context = myContext;
        this.carsuvlistgettersetter=carsuvlistgettersetter;
        this.flag=flag;
    }


    private int imageid[];
    private String price[];
    private String text[];

    @Override
    public int getCount() {
        return carsuvlistgettersetter.size();
    }
    @Override
    public Object getItem(int i) {
        return i;
    }
    @Override
    public long getItemId(int i) {
        // Uses the position as the id.
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated per call; the recycled view is ignored.
        final Cars cars = carsuvlistgettersetter.get(i);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.gridsingle, viewGroup,false);
        TextView names = (TextView)row.findViewById(R.id.gridtext);
        ImageView img = (ImageView) row.findViewById(R.id.gridimage);
        TextView pricetxt = (TextView) row.findViewById(R.id.gridtype);
        TextView diesel = (TextView) row.findViewById(R.id.txtdiesel);
        TextView seat = (TextView) row.findViewById(R.id.txtseat);
        TextView luggage = (TextView) row.findViewById(R.id.txtluggage);
        // Final so the click listener can read back which price text was shown.
        final TextView hourprice = (TextView) row.findViewById(R.id.pricefleet);


        final String carname=cars.getName();
        final String seats=cars.getSeats();
        final String cat=cars.getCategory();
        final String transmission=cars.getTransmission();
        final String diesels=cars.getType();
        final String luggages=cars.getLuggage();
        final String hourlyprice=cars.getHourly_price();
        final String dailyprice=cars.getDaily_pricee();

        luggage.setText(luggages);
        seat.setText(seats);
        diesel.setText(diesels);
        // Hourly mode: "150" shows "₹ 150/hr", while an empty hourly price shows the
        // minimum-booking note in 9sp text. Daily mode: "2000" shows "₹ 2000/Day".
        if (flag.equals("hourlyprice")){
            if (hourlyprice.equals("")){
                hourprice.setText("3 days minimum booking");
                hourprice.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
            }else {
                hourprice.setText("\u20B9 " + hourlyprice + "/hr");
            }
        }else {
            hourprice.setText("\u20B9 " + dailyprice + "/Day");

        }



        final String image=cars.getImage();
        // Falls back to the honda drawable if the image fails to load.
        Glide.with(context).load(image).error(R.drawable.honda).into(img);
        names.setText(carname);
        pricetxt.setText(transmission);

        LinearLayout linearLayout = (LinearLayout)row.findViewById(R.id.mainlayout_adpter);

        // The values are captured per row as final locals, so each cell's click stores its own
        // car.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareData.setseats(seats);
                ShareData.settype(diesels);
                ShareData.setluggage(luggages);
                ShareData.setcarname(carname);
                ShareData.setcarimage(image);
                ShareData.settransmission(transmission);
                ShareData.setcategory(cat);
                // Price mode is read back from the shown text. "/Day" stores the daily price
                // without the rupee sign, e.g. "2000/Day", as does an empty hourly price. Anything
                // else stores the hourly price with it, e.g. "₹ 150/hr".
                if (hourprice.getText().toString().contains("/Day") || hourlyprice.equals("")){
                    ShareData.setprice(dailyprice+"/Day");

                }else {
                    ShareData.setprice("\u20B9 " + hourlyprice + "/hr");
                }

                // Started from the adapter's context; the next screen gets the car through
                // ShareData rather than intent extras.
                Intent intent=new Intent(context,CarDetailAndBook.class);
                context.startActivity(intent);

            }
        });

        return row;
    }

}
