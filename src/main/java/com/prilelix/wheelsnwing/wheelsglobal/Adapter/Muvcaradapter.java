/*
 * Fills a grid with one cell per Cars entry, showing name, transmission, type, seats, luggage, a
 * Glide image and a price formatted by flag. Tapping a cell copies these values into the static
 * ShareData setters and then starts CarDetailAndBook, so every setter has run before that screen
 * launches.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.content.Intent;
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

public class Muvcaradapter extends BaseAdapter {

    Context context;

    /**
     * Compared with "hourlyprice" in getView; any other value shows the daily price, and a null
     * value throws there.
     */
    String flag;

    ArrayList<Cars> carsuvlistgettersetter;

    public Muvcaradapter(Context myContext, ArrayList<Cars> carssuvlistgettersetter, String flag) {
        context = myContext;
        this.carsuvlistgettersetter=carssuvlistgettersetter;
        this.flag=flag;

    }

    @Override
    public int getCount() {
        return carsuvlistgettersetter.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Cars object.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View grid, ViewGroup parent) {
        final Cars cars=carsuvlistgettersetter.get(position);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        // Inflated anew for each call, so a row's listener never mixes values from two positions.
        rowView = inflater.inflate(R.layout.gridsingle,parent, false);

        TextView label = (TextView) rowView.findViewById(R.id.gridtext);
        final ImageView img = (ImageView) rowView.findViewById(R.id.gridimage);

        final TextView pricetxt = (TextView) rowView.findViewById(R.id.gridtype);

        final TextView diesel = (TextView) rowView.findViewById(R.id.txtdiesel);

        final TextView seat = (TextView) rowView.findViewById(R.id.txtseat);

        final TextView luggage = (TextView) rowView.findViewById(R.id.txtluggage);

        final TextView hourprice = (TextView) rowView.findViewById(R.id.pricefleet);

        // Captured as finals so the click listener sees the car bound at this position.
        final String carname = cars.getName();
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
        final String image=cars.getImage();
        if (flag.equals("hourlyprice")){
            // An hourly price of 200 shows as "₹ 200/hr"; any other flag shows a daily price of
            // 1500 as "₹ 1500/Day".
            hourprice.setText("₹ "+hourlyprice+"/hr");
        }else {

            hourprice.setText("₹ "+dailyprice+"/Day");

        }


        // Loads image asynchronously into img, falling back to the honda drawable when loading
        // fails.
        Glide.with(context).load(image).error(R.drawable.honda).into(img);
        label.setText(carname);
        pricetxt.setText(transmission);
        LinearLayout linearLayout=(LinearLayout)rowView.findViewById(R.id.mainlayout_adpter);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ShareData.setseats(seats);
                ShareData.settype(diesels);
                ShareData.setluggage(luggages);
                ShareData.setcarname(carname);
                ShareData.setcarimage(image);
                ShareData.settransmission(transmission);
                ShareData.setcategory(cat);
                // Chosen from the shown text: "₹ 1500/Day" gives ShareData "1500/Day" without the
                // currency sign, and "₹ 200/hr" gives "₹ 200/hr" rebuilt from hourlyprice.
                if (hourprice.getText().toString().contains("/Day")){
                    ShareData.setprice(dailyprice+"/Day");
                }else {
                    ShareData.setprice("₹ "+hourlyprice+"/hr");
                }


                Intent intent = new Intent(context, CarDetailAndBook.class);
                context.startActivity(intent);
            }
        });

        return rowView;
    }


}
