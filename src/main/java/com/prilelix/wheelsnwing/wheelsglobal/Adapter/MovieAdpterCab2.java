/*
 * Shows ride estimates of type User_Ride_stimate in rows of all_cab_layout2 and starts a booking
 * from each row's button. onBindViewHolder formats icon, category or display name, fare and time
 * according to getCabType, and splits "ola" rows further by category. The click handler first
 * checks connectivity through ConnectivityReceiver, then the stored login email. Only then does it
 * hand "ola" or "kaabit" rows to the matching HomeFragment.instance() booking method. A new
 * listener is attached on every bind, so a recycled button books the row currently shown.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.Registarion;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.HomeFragment;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.database.User_Ride_stimate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MovieAdpterCab2 extends RecyclerView.Adapter<MovieAdpterCab2.MyViewHolder> {
    String flag;
    /**
     * Replaced by the constructor argument; the list is stored, not copied, so binding reads its
     * current contents.
     */
    private List<User_Ride_stimate> moviesList = new ArrayList<>();
    Context context;
    /**
     * Opened once in the constructor and read at click time, so a login completed after binding is
     * seen without rebinding.
     */
    SharedPreferences sharedPreferences;

    public MovieAdpterCab2(List<User_Ride_stimate> moviesList, String flag, Context context) {
        this.moviesList = moviesList;
        this.flag = flag;
        this.context = context;
        // The maishawheelsandwings preferences file, also read by Models_Adpter, holds the
        // loginemailkey checked on click.
        sharedPreferences = this.context.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_cab_layout2, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final User_Ride_stimate userData = moviesList.get(position);
        // getCabType() must be non-null, and in this branch so must getCategory(). A category not
        // listed below is shown like micro and mini.
        if (userData.getCabType().equals("ola")) {
            holder.cabIcon.setImageResource(R.drawable.ola);
            // Fare range from the min and max amounts, e.g. 120 and 150 give "₹ 120-150".
            String first_Rate = "₹ " + userData.getAmount_min() + "-" + userData.getAmount_max();
            String first_Km = "approx. fare";
            // Categories are compared case-sensitively, so "Mini" is not treated as "mini".
            if (userData.getCategory().equals("micro") || userData.getCategory().equals("mini")) {
                holder.cabIcon.setImageResource(R.drawable.ola);
                // Every "ola" row shows a fixed "1 min" time rather than a value from the
                // estimate.
                holder.minTime.setText("1 min");
                holder.cabType.setText(userData.getCategory());
                holder.firstRate.setText(first_Rate);
                holder.firstKm.setText(first_Km);
                holder.secondRate.setVisibility(View.VISIBLE);
                holder.secondKm.setVisibility(View.VISIBLE);

            } else if (userData.getCategory().equals("share")) {
                // A share row takes its price from the first boarding entry only, so getBoarding
                // must be non-null and non-empty; a cost of 60 shows as "₹ 60".
                List<HashMap<String, String>> boarding = userData.getBoarding();
                HashMap<String, String> bordingData = boarding.get(0);
                String cost = "₹ " + bordingData.get("cost");
                holder.cabIcon.setImageResource(R.drawable.ola);
                holder.minTime.setText("1 min");
                holder.cabType.setText(userData.getCategory());
                holder.firstRate.setText(cost);
                holder.firstKm.setText(first_Km);
                // Share rows hide the second rate and km views, so the other branches set them
                // back to visible for recycled holders.
                holder.secondRate.setVisibility(View.GONE);
                holder.secondKm.setVisibility(View.GONE);

            } else if (userData.getCategory().equals("auto")) {
                holder.cabIcon.setImageResource(R.drawable.ola);
                holder.minTime.setText("1 min");
                holder.cabType.setText(userData.getCategory());
                holder.firstRate.setText(first_Rate);
                holder.firstKm.setText(first_Km);
                holder.secondRate.setVisibility(View.VISIBLE);
                holder.secondKm.setVisibility(View.VISIBLE);

            } else if (userData.getCategory().equals("prime")) {
                holder.cabIcon.setImageResource(R.drawable.ola);
                holder.minTime.setText("1 min");
                holder.cabType.setText(userData.getCategory());
                holder.firstRate.setText(first_Rate);
                holder.firstKm.setText(first_Km);
                holder.secondRate.setVisibility(View.VISIBLE);
                holder.secondKm.setVisibility(View.VISIBLE);

            } else if (userData.getCategory().equals("suv")) {
                holder.cabIcon.setImageResource(R.drawable.ola);
                holder.minTime.setText("1 min");
                holder.cabType.setText(userData.getCategory());
                holder.firstRate.setText(first_Rate);
                holder.firstKm.setText(first_Km);
                holder.secondRate.setVisibility(View.VISIBLE);
                holder.secondKm.setVisibility(View.VISIBLE);

            } else {
                // The icon here comes from the assignment made before the category checks.
                holder.minTime.setText("1 min");
                holder.cabType.setText(userData.getCategory());
                holder.firstRate.setText(first_Rate);
                holder.firstKm.setText(first_Km);
                holder.secondRate.setVisibility(View.VISIBLE);
                holder.secondKm.setVisibility(View.VISIBLE);
            }
        } else if (userData.getCabType().equals("kaabit")) {
            // This branch and the fallback show secondRate and secondKm.
            String first_Rate = "₹ " + userData.getEstimate();
            String first_Km = "approx. fare";
            // Time comes from getDuration and the fare from getEstimate, e.g. an estimate of 240
            // shows "₹ 240".
            holder.minTime.setText(userData.getDuration());
            holder.cabIcon.setImageResource(R.drawable.logo);
            holder.secondRate.setVisibility(View.VISIBLE);
            holder.secondKm.setVisibility(View.VISIBLE);
            holder.cabType.setText(userData.getCategory());
            holder.firstRate.setText(first_Rate);
            holder.firstKm.setText(first_Km);

        } else {
            // Fallback rows show a low-high range, e.g. 80 and 110 give "₹ 80-110", and use
            // getDisplay_name instead of the category.
            String first_Rate = "₹ " + userData.getLow_estimate() + "-" + userData.getHigh_estimate();
            String first_Km = "approx. fare";
            // Writes the product id to standard output each time a fallback row is bound.
            System.out.println("product id=" + userData.getProduct_id());
            holder.cabIcon.setImageResource(R.drawable.uber);
            holder.cabType.setText(userData.getDisplay_name());
            holder.secondRate.setVisibility(View.VISIBLE);
            holder.secondKm.setVisibility(View.VISIBLE);
            holder.firstRate.setText(first_Rate);
            holder.firstKm.setText(first_Km);

        }

        holder.bookCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before login, so an offline user sees the dialog even
                // when not logged in.
                if (ConnectivityReceiver.isConnected()) {
                    String logeid = sharedPreferences.getString("loginemailkey", "");
                    // An empty or absent loginemailkey means no login, so Registarion is opened
                    // with the flag and action extras instead of booking.
                    if (logeid.equals("")) {
                        Intent lognf = new Intent(context, Registarion.class);
                        lognf.putExtra("flag", "remtal");
                        lognf.putExtra("action", "Home Fragment");

                        context.startActivity(lognf);

                    }else {
                        // Only "ola" and "kaabit" rows start a booking; a logged-in tap on any
                        // other type does nothing.
                        if (userData.getCabType().equals("ola")) {
                            HomeFragment.instance().bookingcall(userData);
                        } else if (userData.getCabType().equals("kaabit")) {
                            HomeFragment.instance().bookingcallKaabit(userData);
                        }
                    }
                } else {
                    // The dialog is sized to full width and content height by copying the window's
                    // attributes and overriding only width and height.
                    final Dialog connectioninfo = new Dialog(context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    // Not cancelable, so back presses and outside taps don't close it; the retry
                    // button only dismisses it and does not repeat the booking attempt.
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            connectioninfo.dismiss();
                        }
                    });

                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * Looks up the rate, km, type, time, icon and button views of all_cab_layout2 once, when
     * RecyclerView creates the holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView minTime, firstRate, firstKm, secondRate, cabType, secondKm;
        LinearLayout mainLayout;
        public ImageView cabIcon;
        Button bookCall;

        public MyViewHolder(View view) {
            super(view);
            cabIcon = (ImageView) view.findViewById(R.id.cab_icon);
            firstRate = (TextView) view.findViewById(R.id.first_rate);
            firstKm = (TextView) view.findViewById(R.id.fist_km);
            secondRate = (TextView) view.findViewById(R.id.second_rate);
            secondKm = (TextView) view.findViewById(R.id.second_km);
            cabType = (TextView) view.findViewById(R.id.cab_type);
            minTime = (TextView) view.findViewById(R.id.min_time);
            mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
            bookCall = (Button) view.findViewById(R.id.book_cab_click);
        }
    }
}
