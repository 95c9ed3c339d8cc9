/*
 * Shows saved destination search results as a RecyclerView list, with one row per
 * SearchDestination holding two address lines. Tapping a row passes that entry's coordinates to
 * the HomeFragment returned by HomeFragment.instance() and resets that fragment's drop icon to the
 * outline heart.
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

import com.google.android.gms.maps.model.LatLng;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.HomeFragment;
import com.prilelix.wheelsnwing.wheelsglobal.database.SearchDestination;

import java.util.ArrayList;
import java.util.List;

public class SearchDestinationAdpter extends RecyclerView.Adapter<SearchDestinationAdpter.MyViewHolder> {


    /**
     * Kept by reference from the constructor, so getItemCount and onBindViewHolder read whatever
     * the caller's list holds when they run.
     */
    private List<SearchDestination> moviesList = new ArrayList<>();
    Context context;
    String flag;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView first, second;
        public ImageView cabIcon;
        LinearLayout mainLayout;


        /**
         * Finds the row's views once per inflated row, so binding only sets text.
         */
        public MyViewHolder(View view) {
            super(view);
            first = (TextView) view.findViewById(R.id.first_txt);
            second = (TextView) view.findViewById(R.id.second_txt);
            mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        }
    }


    public SearchDestinationAdpter(List<SearchDestination> moviesList, FragmentActivity activity) {
        this.moviesList = moviesList;
        this.flag=flag;
        this.context=activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView while still
        // using the parent's layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.searchlist_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final SearchDestination userData = moviesList.get(position);

        System.out.println("search data :" + userData.getLongitude() + "  " + userData.getLatituded());

        holder.first.setText(userData.getFisrtAdress());
        holder.second.setText(userData.getSecondsddress());

        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LatLng takes latitude first, so the getters are passed in the reverse of the log
                // line's order. A destination at lat 12.9, lon 77.6 becomes LatLng(12.9, 77.6).
                HomeFragment.instance().serchDstinationdetailClick(new LatLng(userData.getLatituded(),
                        userData.getLongitude()));
                // Runs after the fragment call, so the drop heart shows unfilled for the newly
                // chosen destination.
                HomeFragment.instance().drop_image.setImageResource(R.drawable.heartoutline);
            }
        });

    }


    @Override
    public int getItemCount() {
        return moviesList.size();
    }


}
