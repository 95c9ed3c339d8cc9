/*
 * Fills a grid with one cell per Cars entry, showing name, transmission, fuel type, seats,
 * luggage, a Glide-loaded image and a price. The flag given to the constructor chooses hourly or
 * daily pricing for every cell. Tapping a cell copies that car's details into ShareData's static
 * setters and then opens CarDetailAndBook, which must find them there.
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

public class Hatchbackcaradapter extends BaseAdapter {

    private String[] price;
    private String[] text;
    private int [] imageid;
    Context context;
    String flag;
    ArrayList<Cars> carsuvlistgettersetter;

    /**
     * flag "hourlyprice" makes every cell show the hourly rate; any other value shows the daily
     * rate.
     */
    public Hatchbackcaradapter(Context myContext, ArrayList<Cars> carsuvlistgettersetter, String flag) {

        context=myContext;
        this.carsuvlistgettersetter = carsuvlistgettersetter;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        return carsuvlistgettersetter.size();
    }
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final Cars innocars=carsuvlistgettersetter.get(i);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh cell is inflated on each call; the recycled view is overwritten, not reused.
        view=layoutInflater.inflate(R.layout.gridsingle,viewGroup,false);
        TextView textView = (TextView) view.findViewById(R.id.gridtext);
        ImageView imageView = (ImageView) view.findViewById(R.id.gridimage);
        TextView textView1 = (TextView) view.findViewById(R.id.gridtype);
        TextView text_diesel = (TextView) view.findViewById(R.id.txtdiesel);
        TextView text_seat = (TextView) view.findViewById(R.id.txtseat);
        TextView text_luggage = (TextView) view.findViewById(R.id.txtluggage);

        final TextView price = (TextView) view.findViewById(R.id.pricefleet);


        final String carname= innocars.getName();
        final String seats= innocars.getSeats();
        final String transmission= innocars.getTransmission();
        final String diesels= innocars.getType();
        final String cat= innocars.getCategory();
        final String luggages= innocars.getLuggage();


        text_luggage.setText(luggages);
        text_seat.setText(seats);

        text_diesel.setText(diesels);

        final String image =  innocars.getImage();
        final String hourlyprice =  innocars.getHourly_price();
        final String dailyprice =  innocars.getDaily_pricee();

        // For example, an hourly price of "150" shows as "₹ 150/hr" and a daily price of "2000" as
        // "₹ 2000/Day".
        if (flag.equals("hourlyprice"))
        {
            price.setText("₹ " + hourlyprice + "/hr");
        }
        else
        {
            price.setText("₹ " + dailyprice + "/Day");

        }

        // If the image fails to load, the honda drawable is shown in its place.
        Glide.with(context)
                .load(image)
                .error(R.drawable.honda)
                .into(imageView);
        textView.setText(carname);

        textView1.setText(transmission);
        LinearLayout mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout_adpter);
        mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareData.setseats(seats);
                ShareData.settype(diesels);
                ShareData.setluggage(luggages);
                ShareData.setcarname(carname);
                ShareData.setcarimage(image);
                ShareData.settransmission(transmission);
                ShareData.setcategory(cat);
                // The branch is chosen from the shown text, so it follows the flag; the daily
                // value is stored as "2000/Day" with no rupee sign, while the hourly one is stored
                // as "₹ 150/hr".
                if(price.getText().toString().contains("/Day"))
                {
                    ShareData.setprice(dailyprice + "/Day");
                }
                else
                {
                    ShareData.setprice("₹ "+hourlyprice + "/hr");

                }

                // All car details must already be in ShareData before this start, because only an
                // empty intent is sent.
                Intent intent=new Intent(context, CarDetailAndBook.class);
                context.startActivity(intent);
            }
        });



        return view;
    }
}
