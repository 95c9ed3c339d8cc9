/*
 * RecyclerView adapter whose row count is the size of the given list. Each row inflates
 * ride_detail_adpter_layout using the parent for layout parameters, and no data from the list is
 * bound to it.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RideDetailsAdpter extends RecyclerView.Adapter<RideDetailsAdpter.MyViewHolde>{
    List userList;

    public RideDetailsAdpter(List userList, String compact, Profile_Fragment profile_fragment) {
        this.userList=userList;
    }

    @Override
    public MyViewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ride_detail_adpter_layout, parent, false);

        return new MyViewHolde(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolde holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException when the
        // RecyclerView asks for the count.
        return userList.size();
    }

    public class MyViewHolde extends RecyclerView.ViewHolder {
        public MyViewHolde(View itemView) {
            super(itemView);
        }
    }
}
