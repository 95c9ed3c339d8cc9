/*
 * Shows one booking's details, all taken from the string extras of the Intent that started this
 * screen, in a single pass through onCreate. Text extras go straight into TextViews. Three image
 * URLs are loaded with Glide, which shows a bundled drawable if a load fails. Pickup and
 * destination each show one of three location forms: an address, a lat/long pair or a pincode,
 * chosen by which of them hold the literal text "null".
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class Detail extends AppCompatActivity {
    /**
     * Raw extra values, copied once in onCreate and not changed afterwards.
     */
    String ser,mod,book_id,statuss,str_pur,startdate,enddate,locpic,destination,date;
    String paxs;
    TextView service,model,bookid,sdate,edate,pickloc,dest,status,pax,purpose,bookdate;
    ImageView img,imgservice,imginterior;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.test_layout);
        service=findViewById(R.id.service);
        model=findViewById(R.id.model);
        bookid=findViewById(R.id.book_id);
        sdate=findViewById(R.id.sdate);
        edate=findViewById(R.id.edate);
        pickloc=findViewById(R.id.pickup);
        dest=findViewById(R.id.destination);
        status=findViewById(R.id.status);
        pax=findViewById(R.id.pax);
        bookdate=findViewById(R.id.date);
        purpose=findViewById(R.id.pur);
        img=findViewById(R.id.img);
        imgservice=findViewById(R.id.img_service);
        imginterior=findViewById(R.id.img_interior);
        Intent i=getIntent();
        ser=i.getStringExtra("service");
        mod=i.getStringExtra("model");
        book_id=i.getStringExtra("id");
        statuss=i.getStringExtra("status");
        paxs=i.getStringExtra("pax");
        str_pur=i.getStringExtra("purpose");
        startdate=i.getStringExtra("startdate");
        enddate=i.getStringExtra("enddate");
        locpic=i.getStringExtra("pickloc");
        destination=i.getStringExtra("destination");
        date=i.getStringExtra("bookingdate");
        // These location and image values are kept only as locals, because they are used just to
        // choose the location text and to start the image loads.
        String str_slatlong=i.getStringExtra("slatlong");
        String str_dlatlong=i.getStringExtra("elatlong");
        String spincode=i.getStringExtra("spincode");
        String dpincode=i.getStringExtra("dpincode");
        String str_img = i.getStringExtra("img");
        String str_service = i.getStringExtra("img_service");
        String str_interior = i.getStringExtra("img_interior");
        // Glide loads each URL asynchronously into its ImageView, so onCreate does not wait for
        // the images.
        Glide
                .with(getApplicationContext())
                .load(str_img)
                .error(R.drawable.honda)

                .into(img);
        Glide
                .with(getApplicationContext())
                .load(str_interior)
                .error(R.drawable.honda)

                .into(imginterior);
        Glide
                .with(getApplicationContext())
                .load(str_service)
                .error(R.drawable.honda)
                .into(imgservice);
        service.setText(ser);
        model.setText(mod);
        // Only the booking id gets a label prefix; the other fields are shown exactly as they were
        // passed in.
        bookid.setText("Booking Id: "+book_id);
        status.setText(statuss);
        pax.setText(paxs);
        purpose.setText(str_pur);
        bookdate.setText(date);
        sdate.setText(startdate);
        edate.setText(enddate);
        // The pickup address is shown only when it is present and both the lat/long and the
        // pincode are the text "null". Coordinates are shown only when the address and pincode are
        // "null" and the lat/long contains no "null". Every other case falls through to the
        // pincode. For example, "Airport", "null,null" and "null" show "Airport". "null",
        // "12.9,77.6" and "null" show the coordinates. If both the address and a pincode are real
        // values, the pincode is shown.
        if(!locpic.equalsIgnoreCase("null") && str_slatlong.contains("null") && spincode.equalsIgnoreCase("null")){
            pickloc.setText(locpic);
        }else if(locpic.equalsIgnoreCase("null") && !str_slatlong.contains("null") && spincode.equalsIgnoreCase("null")){
            pickloc.setText(str_slatlong);

        }else {
            pickloc.setText(spincode);
        }
        // This uses the same three-way choice as pickup, applied to the destination address, end
        // lat/long and destination pincode.
        if(!destination.equalsIgnoreCase("null") && str_dlatlong.contains("null") && dpincode.equalsIgnoreCase("null")){
            dest.setText(destination);
        }else if(destination.equalsIgnoreCase("null") && !str_dlatlong.contains("null") && dpincode.equalsIgnoreCase("null")){
            dest.setText(str_dlatlong);

        }else {
            dest.setText(dpincode);
        }

    }
}
