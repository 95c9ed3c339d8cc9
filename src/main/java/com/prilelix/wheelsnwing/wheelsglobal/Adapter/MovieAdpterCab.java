/*
 * Binds a list of UserData cab estimates into rows of all_cab_layout, each holding several panels
 * of which only one is shown. onBindViewHolder picks the panel from getCabType. The "kaabit" type
 * fills the mainLayoutKaabit panel with estimate, display name and a per-km fare. Every other type
 * fills the mainLayoutUber panel with the estimate converted from seconds to whole minutes.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.database.UserData;

import java.util.ArrayList;
import java.util.List;

public class MovieAdpterCab extends RecyclerView.Adapter<MovieAdpterCab.MyViewHolder> {
    String flag;
    private List<UserData> moviesList = new ArrayList<>();
    Context context;


    /**
     * The list reference is stored, not copied, so getItemCount and onBindViewHolder read whatever
     * it holds at the time they run.
     */
    public MovieAdpterCab(List<UserData> moviesList,String  flag,FragmentActivity activity) {
        this.moviesList = moviesList;
        this.flag=flag;
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_cab_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        UserData userData = moviesList.get(position);
        // getCabType must be non-null. Both branches set all three panel visibilities, so a
        // recycled holder never keeps the panel of an earlier row; mainLayoutOla is hidden in
        // both.
        if (userData.getCabType().equals("kaabit")){
            holder.mainLayoutOla.setVisibility(View.GONE);
            holder.mainLayoutUber.setVisibility(View.GONE);
            holder.mainLayoutKaabit.setVisibility(View.VISIBLE);
            holder.acbIconKaabit.setImageResource(R.drawable.logo);
            holder.minTimeKaabit.setText(userData.getEstimate());
            holder.cabTypeKaabit.setText(userData.getDisplay_name_uber());
            // getEta is shown as a rate, e.g. 12 becomes "₹ 12 /km".
            holder.fareKaabit.setText("₹ "+userData.getEta()+" /km");
        }else {
            // Outside the "kaabit" type, getEstimate must be an integer string of seconds or
            // parseInt throws; 300 becomes "5 min".
            String time=ConvertSecondToHHMMSSString(Integer.parseInt(userData.getEstimate()));
            holder.cabIconUber.setImageResource(R.drawable.uber);
            holder.mainLayoutOla.setVisibility(View.GONE);
            holder.mainLayoutUber.setVisibility(View.VISIBLE);
            holder.mainLayoutKaabit.setVisibility(View.GONE);
            holder.miTimeUber.setText(time);
            holder.cabTypeUber.setText(userData.getDisplay_name_uber());
        }


    }



    /**
     * Returns whole minutes only: integer division drops the remainder, so 150 seconds gives "2
     * min" and anything under 60 gives "0 min".
     */
    private String ConvertSecondToHHMMSSString(int secondtTime) {
        int mintute = secondtTime / 60;
        return  mintute + " min";
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * Looks up every view id of the row once, when RecyclerView creates the holder, so binding
     * only sets values and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView minTime,minTimeKaabit, firstRate, fareKaabit, firstKm, secondRate, cabType, secondKm,miTimeUber,cabTypeUber,cabTypeKaabit;
        LinearLayout mainLayout, mainLayoutOla, mainLayoutUber, mainLayoutKaabit;
        public ImageView cabIcon,cabIconUber,acbIconKaabit;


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
            mainLayoutOla = (LinearLayout) view.findViewById(R.id.mainlayout_ola);
            mainLayoutUber = (LinearLayout) view.findViewById(R.id.mainlayout_uber);
            mainLayoutKaabit = (LinearLayout) view.findViewById(R.id.mainlayout_kaabit);
            miTimeUber=(TextView) view.findViewById(R.id.min_time_uber);
            minTimeKaabit=(TextView) view.findViewById(R.id.min_time_kaabit);
            cabIconUber=(ImageView)view.findViewById(R.id.cab_icon_uber);
            acbIconKaabit=(ImageView)view.findViewById(R.id.cab_icon_kaabit);
            cabTypeUber=(TextView) view.findViewById(R.id.cab_type_uber);
            cabTypeKaabit=(TextView) view.findViewById(R.id.cab_type_kaabit);
            fareKaabit=(TextView) view.findViewById(R.id.fare_kaabit);

        }
    }
}
