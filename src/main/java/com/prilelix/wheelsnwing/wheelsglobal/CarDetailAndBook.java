/*
 * Fills the detail view from the car fields in ShareData and embeds a Main_Fragment search form,
 * giving it the car name as the argument car_name.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

/**
 * Self-drive car detail from the fleet grid: the car the grid left in ShareData, its price (extra
 * "hourprice" when given), and the search form for this car, which books through the car list and
 * the same summary.
 */
public class CarDetailAndBook extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_detail_and_book);
        ImageView carImageDetail = (ImageView) findViewById(R.id.car_image_details);
        // When the image cannot be loaded, the honda drawable is shown.
        Glide.with(this).load(ShareData.getcarimage()).error(R.drawable.honda).into(carImageDetail);
        ((TextView) findViewById(R.id.carname)).setText(ShareData.getcarname());
        ((TextView) findViewById(R.id.txtseat)).setText(ShareData.getseats());
        ((TextView) findViewById(R.id.txtluggage)).setText(ShareData.getluggage());
        ((TextView) findViewById(R.id.txttransmission)).setText(ShareData.gettransmission());
        ((TextView) findViewById(R.id.txttype)).setText(ShareData.gettype());
        // A hourprice extra overrides the ShareData price; without it, ShareData.getprice() is
        // shown.
        String price = getIntent().getStringExtra("hourprice");
        ((TextView) findViewById(R.id.pricetxt)).setText(price != null ? price : ShareData.getprice());
        carImageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarDetailAndBook.this, CarImagebookzoomview.class);
                // The zoom screen reads the image URL from the pos extra.
                intent.putExtra("pos", ShareData.getcarimage());
                startActivity(intent);
            }
        });
        // After a configuration change the fragment manager restores the earlier fragment itself,
        // so adding it only on first creation avoids a second copy.
        if (savedInstanceState == null) {
            Main_Fragment search = new Main_Fragment();
            Bundle args = new Bundle();
            args.putString("car_name", ShareData.getcarname());
            search.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.search_container, search).commit();
        }
    }
}
