/*
 * A fragment that lists helicopters in a vertical RecyclerView, each row showing a picture, the
 * model name and the seat count, with a book button. The rows come from the fleets_helicopter list
 * held by the Wing_Fragment instance, and the adapter keeps a reference to that list. Pressing
 * book opens Heli_Air_Detail with the row's data when a mobile number is stored, or failing that
 * an email address. With neither stored, it opens Registarion and waits for a result.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.List;

public class HelicopterFragment  extends Fragment {
    public Helicopter_Adapter helicopter_adapter;
    SharedPreferences sharedPreferences;
    @Override

    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        final View view=inflator.inflate(R.layout.helicopter_fragment,container,false);
        final RecyclerView heli_recyclerView=(RecyclerView) view.findViewById(R.id.heli_recyclerView);

        sharedPreferences = getActivity().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        // The adapter reads fleets_helicopter directly, so the rows show whatever that list holds
        // when the RecyclerView binds them.
        helicopter_adapter = new Helicopter_Adapter(Wing_Fragment.getInstance().fleets_helicopter, getActivity());
        // A fixed size tells RecyclerView that changes to its items never change its own
        // dimensions, so it can skip laying out the container again.
        heli_recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        heli_recyclerView.setLayoutManager(mLayoutManager);
        heli_recyclerView.setItemAnimator(new DefaultItemAnimator());
        heli_recyclerView.setAdapter(helicopter_adapter);
        return view;
    }

    /**
     * This is an inner class rather than a static one, so its click handler can call the
     * fragment's getActivity, startActivity and startActivityForResult.
     */
    private class Helicopter_Adapter extends RecyclerView.Adapter<Helicopter_Adapter.MyViewHolder> {

        List<Fleets_Gatter_Setter> fleets_helicopter;
        Context context;

        public Helicopter_Adapter(List<Fleets_Gatter_Setter> fleets_helicopter, Context context) {
            this.fleets_helicopter = fleets_helicopter;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.helicopter_row_adater, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // position is captured when the row is bound and sent as the "position" extra, so it
            // is the row's index in fleets_helicopter at its last bind.
            final Fleets_Gatter_Setter fleets_gatter_setter = fleets_helicopter.get(position);

            final String name = fleets_gatter_setter.getName();
            final String main_image = fleets_gatter_setter.getMain_image();
            final String seats = fleets_gatter_setter.getSeats();
            final String descriptionMain = fleets_gatter_setter.getDescriptionMain();
            final String descriptionOne = fleets_gatter_setter.getDescriptionOne();
            final String descriptionTwo = fleets_gatter_setter.getDescriptionTwo();
            final String descriptionThree = fleets_gatter_setter.getDescriptionThree();
            // If the image URL fails to load, Picasso shows the bundled helicopter drawable
            // instead.
            Picasso.with(context).load(main_image).error(
                    context.getResources().getDrawable(R.drawable.helicopter)

            ).into(holder.image_card_cover);

            // A seats value of "4" is shown as "4 Seater ", with a trailing space.
            holder.seats.setText(seats + " Seater ");
            holder.helicopter_model.setText(name);

            holder.bookbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both contact values are read again on every tap, so a registration finished
                    // elsewhere takes effect without binding the row again.
                    String mailId = ShareData.getMailID(context);
                    String mobile = ShareData.getMobile(context);
                    // A stored value counts as missing when it is empty or is the text "null" in
                    // any case. A usable mobile number wins even when an email is also stored.
                    if (!mobile.equalsIgnoreCase("") && !mobile.equalsIgnoreCase("null")) {
                        Intent intent = new Intent(getActivity(), Heli_Air_Detail.class);
                        intent.putExtra("title", "Helicopter");
                        intent.putExtra("name", name);
                        intent.putExtra("main_image", main_image);
                        intent.putExtra("seats", seats);

                        intent.putExtra("descriptionMain", descriptionMain);
                        intent.putExtra("descriptionOne", descriptionOne);
                        intent.putExtra("descriptionTwo", descriptionTwo);
                        intent.putExtra("descriptionThree", descriptionThree);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else if (!mailId.equals("") && !mailId.equalsIgnoreCase("null")) {
                        Intent intent = new Intent(getActivity(), Heli_Air_Detail.class);
                        intent.putExtra("title", "Helicopter");
                        intent.putExtra("name", name);
                        intent.putExtra("main_image", main_image);
                        intent.putExtra("seats", seats);

                        intent.putExtra("descriptionMain", descriptionMain);
                        intent.putExtra("descriptionOne", descriptionOne);
                        intent.putExtra("descriptionTwo", descriptionTwo);
                        intent.putExtra("descriptionThree", descriptionThree);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else {
                        // With no contact stored, the user is sent to registration with flag
                        // "remtal". The result for request code 1 goes back to this fragment's
                        // onActivityResult.
                        Intent intent = new Intent(getActivity(), Registarion.class);
                        intent.putExtra("flag", "remtal");
                        startActivityForResult(intent, 1);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return fleets_helicopter.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            Button bookbutton;
            ImageView image_card_cover;
            TextView helicopter_model,seats;


            /**
             * Looks up the four row views once for each holder, so binding a row only sets their
             * contents.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                bookbutton = (Button) itemView.findViewById(R.id.bookbuttonsmriti);
                image_card_cover = (ImageView) itemView.findViewById(R.id.image_card_cover);
                helicopter_model = (TextView) itemView.findViewById(R.id.helicopter_model);
                seats = (TextView) itemView.findViewById(R.id.seats);
            }
        }
    }
}
