/*
 * Fills a grid with one cell per Cars entry, showing name, transmission, fuel type, seats,
 * luggage, image and a price label, and opens CarDetailAndBook when a cell is tapped. The flag
 * given to the constructor decides whether getView shows hourly or daily prices. On a tap, the
 * click listener passes the car's fields to ShareData setters. It then reads the price label back
 * off the cell to choose the price string it stores and puts in the intent.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.database.Cars;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;

public class Allcaradapter extends BaseAdapter {
    Context context;
    ArrayList<Cars> carlistgettersetter;
    String image;
    SharedPreferences sharedPreferences;
    String flag;
    /**
     * The flag is compared with "hourlyprice" on every getView call, so it must not be null; any
     * other value selects daily pricing.
     */
    public Allcaradapter(Context myContext, ArrayList<Cars> carlistgettersetter, String flag) {
        context = myContext;
        this.carlistgettersetter = carlistgettersetter;
        this.flag=flag;
        sharedPreferences = context.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return carlistgettersetter.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final Cars cars = carlistgettersetter.get(i);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call, and the listener below captures only this row's car
        // values as final locals.
        View itemview = layoutInflater.inflate(R.layout.gridsingle, viewGroup, false);
        final TextView topic = (TextView) itemview.findViewById(R.id.gridtext);
        final ImageView img = (ImageView) itemview.findViewById(R.id.gridimage);
        TextView txtvtransmission = (TextView) itemview.findViewById(R.id.gridtype);

        TextView dieseltext = (TextView) itemview.findViewById(R.id.txtdiesel);
        TextView seattext = (TextView) itemview.findViewById(R.id.txtseat);
        TextView luggagetext = (TextView) itemview.findViewById(R.id.txtluggage);
        final TextView hourprice = (TextView) itemview.findViewById(R.id.pricefleet);
        final String name=cars.getName();
        final String cat=cars.getCategory();
        final String seats=cars.getSeats();
        final String transmission=cars.getTransmission();
        final String diesels=cars.getType();
        final String luggages=cars.getLuggage();
        final String hourlyprice=cars.getHourly_price();
        final String dailyprice=cars.getDaily_pricee();

        final String image = cars.getImage();
        luggagetext.setText(luggages);
        seattext.setText(seats);
        dieseltext.setText(diesels);
        // In hourly mode, luxury cars show "3 days minimum booking" at 12sp instead of a price.
        // SUVs show that text only when their hourly price is blank. Every other car shows, for
        // example, "₹ 250/hr" for an hourly price of "250". The category check ignores case, and a
        // null category would throw.
        if (flag.equals("hourlyprice")){

            if (cat.equalsIgnoreCase("luxury"))
            {
                hourprice.setText("3 days minimum booking");
                hourprice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            else if(cat.equalsIgnoreCase("suv"))
            {
                if (hourlyprice.equals(""))
                {
                    hourprice.setText("3 days minimum booking");
                }
                else{
                    hourprice.setText("₹ "+hourlyprice+"/hr");
                }

            }
            else{
                hourprice.setText("₹ "+hourlyprice+"/hr");
            }
        }else{
            // Daily mode ignores category, so a daily price of "1800" gives "₹ 1800/Day" even for
            // luxury cars.
            hourprice.setText("₹ "+dailyprice+"/Day");
        }

        // If the image fails to load, Glide shows the bundled honda drawable instead.
        Glide.with(context).load(image).error(R.drawable.honda).into(img);
        topic.setText(name);

        txtvtransmission.setText(transmission);

        LinearLayout linearLayout = (LinearLayout) itemview.findViewById(R.id.mainlayout_adpter);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareData.getMailID(context);
                ShareData.getMobile(context);

                ShareData.setseats(seats);
                ShareData.settype(diesels);
                ShareData.setluggage(luggages);
                ShareData.setcarname(name);
                ShareData.setcarimage(image);
                ShareData.settransmission(transmission);
                ShareData.setcategory(cat);

                // The price is recovered from the label text set above, not from the flag. The
                // minimum-booking text is passed through unchanged. A label containing "/Day"
                // yields the daily price followed by "/Day". Any other label yields the hourly
                // price formatted as "₹ x/hr".
                if (hourprice.getText().toString().equalsIgnoreCase("3 days minimum booking")){
                    ShareData.setprice("3 days minimum booking");
                }else if (hourprice.getText().toString().contains("/Day")){
                    ShareData.setprice(dailyprice+"/Day");
                }else {
                    ShareData.setprice("₹ "+hourlyprice+"/hr");
                }
                Intent myIntent = new Intent(context, CarDetailAndBook.class);
                // The "hourprice" extra repeats the same three-way choice, so CarDetailAndBook and
                // ShareData receive matching price strings.
                if (hourprice.getText().toString().equalsIgnoreCase("3 days minimum booking")){
                    myIntent.putExtra("hourprice","3 days minimum booking");
                }else if (hourprice.getText().toString().contains("/Day")){
                    myIntent.putExtra("hourprice",dailyprice+"/Day");
                }else {
                    myIntent.putExtra("hourprice","₹ "+hourlyprice+"/hr");
                }


                context.startActivity(myIntent);

            }
        });
        return itemview;

    }

}
