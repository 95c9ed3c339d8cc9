/*
 * Feeds a RecyclerView with rows from a list of Arraylist items, inflating place_view for each
 * row. Each row shows the item's name in placename and its image, a drawable resource id, in
 * imageplace. The adapter holds the caller's list itself, so the caller must notify the adapter
 * after changing that list.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.My_ViewHolder> {
    private ArrayList<Arraylist> horizontalList;

    public PlaceAdapter(ArrayList<Arraylist> horizontalList) {
        this.horizontalList = horizontalList;
    }

    @Override
    public PlaceAdapter.My_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.place_view, parent, false);
        My_ViewHolder myViewHolder = new My_ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(PlaceAdapter.My_ViewHolder holder, int position) {

        String place = horizontalList.get(position).getName();
        holder.placeimg.setImageResource(horizontalList.get(position).getImage());
        holder.txtplacename.setText(place);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at each call, so an empty list shows no rows.
        return horizontalList.size();
    }

    public class My_ViewHolder extends RecyclerView.ViewHolder {
        ImageView placeimg;
        TextView txtplacename;
        public My_ViewHolder(View itemView) {
            super(itemView);
            txtplacename = (TextView)itemView.findViewById(R.id.placename);
            placeimg = (ImageView) itemView.findViewById(R.id.imageplace);

        }
    }
}
