/*
 * Fills a grid with one card per Cars entry. Each card shows the name, transmission, fuel type,
 * seats, luggage, an image, and either an hourly or a daily price chosen by the flag given at
 * construction. Tapping a card copies that car's details and its shown price into the static
 * ShareData setters and then starts CarDetailAndBook. The flag must be non-null, because getView
 * calls equals on it for every row.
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

public class Sedancaradapter extends BaseAdapter {

    // Declare Variable
    Context context;
    String flag;


    /**
     * The backing list, kept by reference; getCount and getView index it directly.
     */
    ArrayList<Cars> carsuvlistgettersetter;


    private String[] text;
    private int[] imageid;
    private String[] price;

    public Sedancaradapter(Context myHomeFragment, ArrayList<Cars> carsuvlistgettersetter, String flag) {
        this.context = myHomeFragment;
        this.carsuvlistgettersetter = carsuvlistgettersetter;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return carsuvlistgettersetter.size();
    }

    /**
     * Returns the position itself, not the Cars element, so callers that need the car must read it
     * from carsuvlistgettersetter.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final Cars arrayfillData = carsuvlistgettersetter.get(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new card is inflated on every call and convertView is not reused, so each call repeats
        // the view lookups and the image load below.
        convertView = inflater.inflate(R.layout.gridsingle, parent, false);

        // Locate the TextViews in gridsingle.xml
        TextView textview = (TextView) convertView.findViewById(R.id.gridtext);

        // Locate the ImageView in gridsingle.xml
        ImageView imageview = (ImageView) convertView.findViewById(R.id.gridimage);

        TextView gridtype = (TextView) convertView.findViewById(R.id.gridtype);
        final TextView txtdiesel = (TextView) convertView.findViewById(R.id.txtdiesel);
        final TextView txtseat = (TextView) convertView.findViewById(R.id.txtseat);
        final TextView txtluggage = (TextView) convertView.findViewById(R.id.txtluggage);
        final TextView pricefleet = (TextView) convertView.findViewById(R.id.pricefleet);


        final String carname = arrayfillData.getName();
        final String seats = arrayfillData.getSeats();
        final String cat = arrayfillData.getCategory();
        final String transmission = arrayfillData.getTransmission();
        final String diesels = arrayfillData.getType();
        final String luggages = arrayfillData.getLuggage();
        final String hourlyprice = arrayfillData.getHourly_price();
        final String dailyprice = arrayfillData.getDaily_pricee();




        txtluggage.setText(luggages);
        txtseat.setText(seats);
        txtdiesel.setText(diesels);
 final String image= arrayfillData.getImage();


        // Only the exact string "hourlyprice" selects the hourly form; any other flag falls
        // through to daily. With an hourly price of 150 the text is the rupee sign followed by "
        // 150/hr". With a daily price of 2000 it is "2000/Day", with no currency sign.
        if (flag.equals("hourlyprice")){
            pricefleet.setText("\u20B9 "+hourlyprice+"/hr");
        }else {
            pricefleet.setText(dailyprice+"/Day");
        }

        // Glide loads the image string asynchronously and shows the honda drawable if loading
        // fails.
        Glide.with(context).load(image).error(R.drawable.honda).into(imageview);

        // Set the name and transmission texts
        textview.setText(carname);
        gridtype.setText(transmission);


        LinearLayout mainlayout_adpter = (LinearLayout) convertView.findViewById(R.id.mainlayout_adpter);
        mainlayout_adpter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every ShareData value is set before startActivity below, so all of them are in
                // place by the time CarDetailAndBook is launched.
                ShareData.setseats(seats);
                ShareData.settype(diesels);
                ShareData.setluggage(luggages);
                ShareData.setcarname(carname);
                ShareData.setcarimage(image);
                ShareData.settransmission(transmission);
                ShareData.setcategory(cat);
                // The price mode is read back from the card's own text. "/Day" means getView took
                // the daily branch, so the stored string matches exactly what the card showed.
                if (pricefleet.getText().toString().contains("/Day")){
                    ShareData.setprice(dailyprice+"/Day");
                }else {
                    ShareData.setprice("\u20B9 "+hourlyprice+"/hr");
                }

                Intent in = new Intent(context, CarDetailAndBook.class);
                context.startActivity(in);
            }
        });

        return convertView;
    }



}
