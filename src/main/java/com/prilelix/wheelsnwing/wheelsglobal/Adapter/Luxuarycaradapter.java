/*
 * Fills a grid with one cell per Cars entry, showing name, transmission, type, seats, luggage, an
 * image loaded by Glide and a price whose format depends on flag. getView builds each cell and
 * attaches a click listener. The listener copies the cell's values into the static ShareData
 * setters and then starts CarDetailAndBook, so every setter has run before the next screen is
 * launched.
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

public class Luxuarycaradapter extends BaseAdapter {

    Context context;

    /**
     * Compared with "hourlyprice" on every getView call; any other value selects the daily price,
     * and a null flag throws at that comparison.
     */
    String flag;
    ArrayList<Cars> carsuvlistgettersetter;

    public Luxuarycaradapter(Context myContext, ArrayList<Cars> carsuvlistgettersetter, String flag) {
        context = myContext;
        this.carsuvlistgettersetter=carsuvlistgettersetter;
        this.flag=flag;
    }

    @Override
    public int getCount() {
        return carsuvlistgettersetter.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Cars at that position, so callers of getItem
        // receive an Integer index.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View grid, ViewGroup parent) {
        Cars cars=carsuvlistgettersetter.get(position);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView;
        // A new row is inflated on every call, so each row's click listener holds only the values
        // bound in this call.
        rowView = inflater.inflate(R.layout.gridsingle,parent, false);

        TextView label = (TextView) rowView.findViewById(R.id.gridtext);
        final ImageView img = (ImageView) rowView.findViewById(R.id.gridimage);

        final TextView pricetxt = (TextView) rowView.findViewById(R.id.gridtype);

        final TextView diesel = (TextView) rowView.findViewById(R.id.txtdiesel);

        final TextView seat = (TextView) rowView.findViewById(R.id.txtseat);

        final TextView luggage = (TextView) rowView.findViewById(R.id.txtluggage);

        final TextView hourprice = (TextView) rowView.findViewById(R.id.pricefleet);

        // These are final so the click listener below captures the values of the car at this
        // position.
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


        // Glide loads image into img asynchronously and shows the honda drawable if loading fails.
        Glide.with(context).load(image).error(R.drawable.honda).into(img);
        // In hourly mode the raw hourly price string is shown with no currency sign or unit;
        // otherwise a daily price of 1500 shows as "₹ 1500/Day".
        if (flag.equals("hourlyprice")){
            hourprice.setText(hourlyprice);
        }else {

            hourprice.setText("₹ "+dailyprice+"/Day");

        }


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
                // The price is chosen from the text shown, not from flag: "₹ 1500/Day" contains
                // "/Day", so ShareData gets "1500/Day" without the currency sign, while an hourly
                // cell showing 200 gives "₹ 200/hr".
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
