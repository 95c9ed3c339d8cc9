/*
 * Shows one past ride from values passed as intent extras: pickup and drop-off text, booking time,
 * driver name and photo, a read-only rating, and a fare breakdown whose rows one arrow button
 * collapses or expands. A static map image of the route is fetched on a background thread from a
 * URL built from the pickup and drop coordinates. A two-tab bar swaps a Help or a Receipt fragment
 * into the frame container. The most recently created instance is kept in a static field and
 * returned by getInstance.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MoreDetailsActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so it holds the latest created activity; it stays null until the first
     * onCreate runs.
     */
    public static MoreDetailsActivity instance;

    private TabLayout allTabs;

    private FragmentHelp fragmentHelp;
    private FragmentReceipt fragmentReceipt;
    TextView btn_tripDetails,iv_back_press;
ImageView iv_cancel_ride;
    TextView tv_pickup;
    TextView tv_you_rated;
    TextView tv_dest;
    TextView tv_date_time;
    TextView tv_total_cost,tv_base_fare_txt,tv_gst,tv_mcd_tax,tv_toll_tax,tv_min_charges,tv_km_charges,tv_wait_timee,tv_wait_time;
    TextView tv_tax,tv_tax_r,tv_total_earn,tv_total_earn_r;


    TextView tv_total_cost_r,tv_base_fare_txt_r,tv_gst_r,tv_mcd_tax_r,tv_toll_tax_r,tv_min_charges_r,tv_km_charges_r;
    ScrollView myScrollView;
    LinearLayout linLay_basefare,LinLay_wait;
    LinearLayout linLay_gst;
    LinearLayout main_lay,linLay_mcd_tax;
 LinearLayout linLay_min_charges;
    LinearLayout linLay_toll_tax,linLay_km_charges;
    Typeface typeface;
    Typeface typeface_roboto;
    Typeface typeface_verdana;
    Button btn_arrow_click;
    ImageView iv_map;
    RatingBar textViewRatingss;
    CircleImageView  driver_img;

/**
 * All fare values arrive as strings from the intent extras and are only shown or compared as text,
 * never parsed as numbers.
 */
String total,wait_charges,mcd_tax,toll_tax,gst,base_fare,minute_charges,km_charges,sub_total,trip_fare;
    String booking_time;
    String driver_name;
    String booking_status;
String pickup_lat;
    String pickup_lng;
    String  rating;
    String car_model;
    String ride_completed;
    String payment_mode;
    String pickup;
    String dropoff;
    String drop_lat,drop_lng,image;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_details);
        iv_back_press = (TextView) findViewById(R.id.iv_back_press);
        iv_back_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main activity with an action extra and then finishes this one, so back
                // navigation does not return to these details.
                Intent i = new Intent(getApplicationContext(), Main_Activitywheels.class);
                i.putExtra("action", "Home Fragment");
                startActivity(i);
                finish();
            }
        });
        instance = this;

        // Order matters: getAllWidgets must assign allTabs before the listener is bound, and the
        // listener must be bound before setupTabLayout adds the first tab as selected, so that
        // selection fires onTabSelected and loads the Help fragment at startup.
        getAllWidgets();
        bindWidgetsWithAnEvent();
        setupTabLayout();
        myScrollView = (ScrollView) findViewById(R.id.scroolView);
        myScrollView.setVerticalScrollBarEnabled(false);
        myScrollView.setHorizontalScrollBarEnabled(false);
        typeface = Typeface.createFromAsset(getAssets(), "CLAN_PRO.ttf");
        typeface_verdana = Typeface.createFromAsset(getAssets(),"VERDANA.TTF");
        typeface_roboto = Typeface.createFromAsset(getAssets(),"ROBOTO-LIGHT.TTF");

        btn_arrow_click = (Button) findViewById(R.id.btn_arrow_click);


        linLay_basefare = (LinearLayout) findViewById(R.id.linLay_basefare);
        LinLay_wait = (LinearLayout) findViewById(R.id.LinLay_wait);
        linLay_gst = (LinearLayout) findViewById(R.id.linLay_gst);
        linLay_km_charges = (LinearLayout) findViewById(R.id.linLay_km_charges);
        linLay_min_charges = (LinearLayout) findViewById(R.id.linLay_min_charges);
        linLay_mcd_tax = (LinearLayout) findViewById(R.id.linLay_mcd_tax);
        linLay_toll_tax = (LinearLayout) findViewById(R.id.linLay_toll_tax);
        main_lay = (LinearLayout) findViewById(R.id.main_lay);
        iv_cancel_ride = (ImageView) findViewById(R.id.iv_cancel_ride);
        textViewRatingss = (RatingBar) findViewById(R.id.textViewRatingss);
        iv_map = (ImageView) findViewById(R.id.iv_map);
        driver_img = (CircleImageView) findViewById(R.id.driver_img);


        tv_total_cost =(TextView) findViewById(R.id.tv_total_cost);
        tv_total_cost_r =(TextView) findViewById(R.id.tv_total_cost_r);
        tv_base_fare_txt =(TextView) findViewById(R.id.tv_base_fare_txt);
        tv_base_fare_txt_r =(TextView) findViewById(R.id.tv_base_fare_txt_r);
        tv_min_charges =(TextView) findViewById(R.id.tv_min_charges);
        tv_min_charges_r =(TextView) findViewById(R.id.tv_min_charges_r);
        tv_wait_timee =(TextView) findViewById(R.id.tv_wait_timee);
        tv_wait_time =(TextView) findViewById(R.id.tv_wait_time);
        tv_km_charges =(TextView) findViewById(R.id.tv_km_charges);
        tv_km_charges_r =(TextView) findViewById(R.id.tv_km_charges_r);
        tv_pickup = (TextView) findViewById(R.id.tv_pickup);
        tv_dest = (TextView) findViewById(R.id.tv_dest);
        tv_date_time=(TextView) findViewById(R.id.tv_date_time);
        tv_you_rated=(TextView) findViewById(R.id.tv_you_rated);
        btn_tripDetails=(TextView) findViewById(R.id.btn_tripDetails);


        tv_gst =(TextView) findViewById(R.id.tv_gst);
        tv_gst_r =(TextView) findViewById(R.id.tv_gst_r);
        tv_mcd_tax =(TextView) findViewById(R.id.tv_mcd_tax);
        tv_mcd_tax_r =(TextView) findViewById(R.id.tv_mcd_tax_r);
        tv_toll_tax =(TextView) findViewById(R.id.tv_toll_tax);
        tv_toll_tax_r =(TextView) findViewById(R.id.tv_toll_tax_r);

        tv_total_cost.setTypeface(typeface_verdana);
        tv_total_cost_r.setTypeface(typeface_verdana);

        tv_gst.setTypeface(typeface_verdana);
        tv_gst_r.setTypeface(typeface_verdana);
        tv_mcd_tax.setTypeface(typeface_verdana);
        tv_mcd_tax_r.setTypeface(typeface_verdana);

        tv_toll_tax.setTypeface(typeface_verdana);
        tv_toll_tax_r.setTypeface(typeface_verdana);

        tv_min_charges.setTypeface(typeface_verdana);
        tv_min_charges_r.setTypeface(typeface_verdana);
        tv_wait_timee.setTypeface(typeface_verdana);
        tv_wait_time.setTypeface(typeface_verdana);

        tv_km_charges.setTypeface(typeface_verdana);
        tv_km_charges_r.setTypeface(typeface_verdana);

        tv_base_fare_txt.setTypeface(typeface_verdana);
        tv_base_fare_txt_r.setTypeface(typeface_verdana);
        tv_pickup.setTypeface(typeface_roboto);
        tv_dest.setTypeface(typeface_roboto);
        tv_date_time.setTypeface(typeface_verdana);
       btn_tripDetails.setTypeface(typeface_verdana);

        // Every extra is read as a string; a missing key yields null rather than an error.
        Bundle b = getIntent().getExtras();
        booking_time = b.getString("booking_time");
        driver_name = b.getString("driver_name");
        booking_status = b.getString("booking_status");
        pickup_lat = b.getString("pickup_lat");
        pickup_lng  = b.getString("pickup_lng");
        image  = b.getString("image");
        drop_lat= b.getString("drop_lat");
        drop_lng  = b.getString("drop_lng");
        pickup = b.getString("pickup");
        dropoff = b.getString("dropoff");
        car_model = b.getString("car_model");
        payment_mode = b.getString("payment_mode");
        ride_completed = b.getString("ride_completed");
        total =  b.getString("total");
        wait_charges =  b.getString("wait_charges");
        mcd_tax =  b.getString("mcd_tax");
        toll_tax =  b.getString("toll_tax");
        gst =  b.getString("gst");
        base_fare =  b.getString("base_fare");
        minute_charges =  b.getString("minute_charges");
        km_charges =  b.getString("km_charges");
        trip_fare =  b.getString("trip_fare");
        sub_total =  b.getString("sub_total");
        rating  = b.getString("rating");

        // A missing rating shows zero stars; a present one must be numeric text, since
        // Float.parseFloat throws on anything else. Disabling the bar keeps the user from changing
        // the stars.
        textViewRatingss.setRating(rating == null ? 0 : Float.parseFloat(rating));
        textViewRatingss.setEnabled(false);

        // The query is assembled in pieces: a path, two markers and a sensor flag are appended
        // below, each value URL-encoded so the pipes and commas inside it survive as one
        // parameter.
        String URL = ShareData.SERVER + "maps/api/staticmap?size=400x180&zoom=10&path=";
        try {
            // Each marker string joins a style, a one-letter label and a lat,lng pair, for example
            // pickup 28.6 and 77.2 give a value ending in "S|28.6,77.2" before encoding.
            String marker_me = "color:orange|label:S|"+pickup_lat+","+pickup_lng;
            String marker_dest = "color:orange|label:D|"+drop_lat+","+drop_lng;
            marker_me = URLEncoder.encode(marker_me, "UTF-8");//Markers me
            marker_dest = URLEncoder.encode(marker_dest, "UTF-8");//Marker destination

            // The path draws a single straight segment from pickup to drop; only the two endpoints
            // are sent, not a route.
            String path = URLEncoder.encode("weight:5|color:0xff0000ff|"+pickup_lat+","+pickup_lng+"|"+drop_lat+","+drop_lng, "UTF-8");//For polyline
            URL = URL + path+"&markers="+marker_me+"&markers="+marker_dest+"&sensor=true";

            // A final copy is needed because the anonymous AsyncTask can only capture effectively
            // final locals, and URL is reassigned above.
            final String finalURL = URL;
            AsyncTask<Void, Void, Bitmap> setImageFromUrl = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    // Runs off the main thread; any exception during the request or decoding
                    // leaves bmp null, and the stream and connection manager are released in
                    // finally whether or not it succeeded.
                    Bitmap bmp = null;
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpGet request = new HttpGet(finalURL);
                    InputStream in = null;
                    try {
                        HttpResponse response = httpclient.execute(request);
                        in = response.getEntity().getContent();
                        bmp = BitmapFactory.decodeStream(in);

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (in != null) {
                            try { in.close(); } catch (Exception ignored) { }
                        }
                        httpclient.getConnectionManager().shutdown();
                    }
                    return bmp;
                }
                @Override
                protected void onPostExecute(Bitmap bmp) {
                    // Runs on the main thread; on a failed download the map view keeps whatever
                    // image it already had.
                    if (bmp != null) {
                        iv_map.setImageBitmap(bmp);
                    }
                }
            };
            setImageFromUrl.execute();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


btn_arrow_click.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The rows count as expanded only when all seven are shown; then all are hidden and the
        // down arrow is set. Any other mix, such as one row hidden, leads to the else branch,
        // which shows all seven and sets the up arrow.
        if(linLay_basefare.isShown() && linLay_gst.isShown() && linLay_mcd_tax.isShown() && LinLay_wait.isShown() &&linLay_toll_tax.isShown()
                && linLay_km_charges.isShown() && linLay_min_charges.isShown())
        {
            linLay_basefare.setVisibility(View.GONE);
            LinLay_wait.setVisibility(View.GONE);
            linLay_gst.setVisibility(View.GONE);
            linLay_mcd_tax.setVisibility(View.GONE);
            linLay_toll_tax.setVisibility(View.GONE);
            linLay_min_charges.setVisibility(View.GONE);
            linLay_km_charges.setVisibility(View.GONE);
            btn_arrow_click.setBackgroundResource(R.drawable.downarrow);
        }
        else{
            linLay_basefare.setVisibility(View.VISIBLE);
            LinLay_wait.setVisibility(View.VISIBLE);
            linLay_gst.setVisibility(View.VISIBLE);
            linLay_mcd_tax.setVisibility(View.VISIBLE);
            linLay_toll_tax.setVisibility(View.VISIBLE);
            linLay_min_charges.setVisibility(View.VISIBLE);
            linLay_km_charges.setVisibility(View.VISIBLE);
            btn_arrow_click.setBackgroundResource(R.drawable.arrowup);
        }


    }
});




          // Precondition: wait_charges must be present, since equalsIgnoreCase is called on it
          // directly. A value of "No" or "0" hides both wait-time views; anything else, such as
          // "25", shows them with the text "₹ 25".
          if(wait_charges.equalsIgnoreCase("No") || wait_charges.equalsIgnoreCase("0")){
              tv_wait_timee.setVisibility(View.GONE);
              tv_wait_time.setVisibility(View.GONE);
          }else{
              tv_wait_timee.setText("₹ "+wait_charges);
              tv_wait_timee.setVisibility(View.VISIBLE);
              tv_wait_time.setVisibility(View.VISIBLE);
          }

        // The fare block is replaced by the cancelled-ride image only when all four of total,
        // trip_fare, sub_total and wait_charges equal "0"; for example a wait_charges of "No" with
        // all others "0" still shows the fare block. All four extras must be non-null here.
        if(total.equalsIgnoreCase("0") && trip_fare.equalsIgnoreCase("0") && sub_total.equalsIgnoreCase("0") && wait_charges.equalsIgnoreCase("0")){
            main_lay.setVisibility(View.GONE);
            iv_cancel_ride.setVisibility(View.VISIBLE);

        }else{
            main_lay.setVisibility(View.VISIBLE);
            iv_cancel_ride.setVisibility(View.GONE);

        }

        // Sub-total and trip fare are shown on the Receipt tab (FragmentReceipt).
        tv_pickup.setText(pickup);
        tv_dest.setText(dropoff);
        tv_date_time.setText(booking_time);
        tv_you_rated.setText(driver_name);
        // Each charge is prefixed with the rupee sign as text, so a missing extra appears as "₹
        // null".
        tv_gst_r.setText("₹ "+gst);
        tv_mcd_tax_r.setText("₹ "+mcd_tax);
        tv_toll_tax_r.setText("₹ "+toll_tax);
        tv_base_fare_txt_r.setText("₹ "+base_fare);
        tv_total_cost_r.setText("₹ "+total);
        tv_min_charges_r.setText("₹ "+minute_charges);
        tv_km_charges_r.setText("₹ "+km_charges);
        // Sets the wait-charge text again regardless of the branch above; visibility was already
        // decided there.
        tv_wait_timee.setText("₹ "+wait_charges);


        // INVISIBLE, not GONE, keeps the view's space in the layout when there is no driver name.
        if(driver_name == null){
            tv_you_rated.setVisibility(View.INVISIBLE);
        }
        // Picasso shows the profile placeholder while loading and the same drawable if the load
        // fails.
        Picasso.with(this).load(image)
                .placeholder(R.drawable.profileiocn)
                .error(R.drawable.profileiocn)
                .into(driver_img);



    }

    /**
     * Returns the activity stored by the most recent onCreate, or null if none has been created
     * yet.
     */
    public static MoreDetailsActivity getInstance() {
        return instance;
    }

    /**
     * Fetching IDs of Views from layout file
     */
    private void getAllWidgets() {
        allTabs = (TabLayout) findViewById(R.id.tabssss);

    }

    /**
     * Adding tabs(Menus) to tablayout with appropriate title
     */
    private void setupTabLayout(){

        fragmentHelp = new FragmentHelp();
        fragmentReceipt = new FragmentReceipt();
        // Passing true selects Help as it is added; because the listener is already bound, this
        // selection triggers the first fragment replacement.
        allTabs.addTab(allTabs.newTab().setText("Help"), true);
        allTabs.addTab(allTabs.newTab().setText("Receipt"));
    }

    /**
     * Adding Listener to TabLayout to check which tab is selected and based on it
     * invoke method setCurrentTabFragment() to replace Fragment
     */
    private void bindWidgetsWithAnEvent(){
        allTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Only selection changes swap fragments; reselecting the current tab does nothing.
                setCurrentTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Replaces the frame layout with the fragment for the given tab position
     * by calling replaceFragment()
     * @param tabPosition position of the selected tab
     */
    private void setCurrentTabFragment(int tabPosition)
    {
        // Positions other than 0 and 1 fall through with no fragment change.
        switch (tabPosition)
        {
            case 0 :
                replaceFragment(fragmentHelp);
                break;
            case 1 :
                replaceFragment(fragmentReceipt);
                break;
        }
    }

    /**
     * Replacing Framlayout tag with the fragment
     * @param fragment fragment to show
     */

    public void replaceFragment(Fragment fragment) {
        // Each call replaces whatever fragment occupies frame_container; commit schedules the
        // transaction rather than running it at once.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();

    }





}
