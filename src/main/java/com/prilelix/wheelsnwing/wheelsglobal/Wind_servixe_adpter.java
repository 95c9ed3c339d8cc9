/*
 * Shows a fixed list of seven air services, each a card with a heading, a background image and a
 * booking button. The position alone chooses the text and image in onBindViewHolder, so
 * getItemCount must stay in step with the branches there. Only positions 0 and 1 can be booked:
 * their button opens Wings_Book with the position, or Registarion when the user has neither a
 * usable mobile number nor an email saved through ShareData. Positions 2 to 6 show a toast
 * instead.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

public class Wind_servixe_adpter extends RecyclerView.Adapter<Wind_servixe_adpter.MyviewHolde> {
    Context context;

    /**
     * Used both for the ShareData lookups and to start the booking or registration screens.
     */
    public Wind_servixe_adpter(Context context) {
        this.context = context;
    }

    @Override
    public MyviewHolde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wind_adpter_services, parent, false);
        MyviewHolde myviewHolde = new MyviewHolde(view);
        return myviewHolde;
    }

    @Override
    public void onBindViewHolder(MyviewHolde holder, int positionitem) {
        // Copied into a final local so that the click listener can capture it; the holder keeps no
        // position of its own.
        final int position = positionitem;
        // Each position from 0 to 6 maps to one heading and one drawable; a count of 7 keeps
        // position within that range.
        if (position == 0) {
            holder.headingText.setText("Helicopter");
            holder.backgroundLayout.setBackgroundResource(R.drawable.helicopter);
        } else if (position == 1) {
            holder.headingText.setText("Aircraft");
            holder.backgroundLayout.setBackgroundResource(R.drawable.aircraft);
        } else if (position == 2) {
            holder.headingText.setText("Hot Air Balloon");
            holder.backgroundLayout.setBackgroundResource(R.drawable.hot_air_ballon);
        } else if (position == 3) {
            holder.headingText.setText("Glider");
            holder.backgroundLayout.setBackgroundResource(R.drawable.glider);
        } else if (position == 4) {
            holder.headingText.setText("Microlight");
            holder.backgroundLayout.setBackgroundResource(R.drawable.microlight);
        } else if (position == 5) {
            holder.headingText.setText("Power Glider");
            holder.backgroundLayout.setBackgroundResource(R.drawable.power_glider);
        } else if (position == 6) {
            holder.headingText.setText("Gyro Plane");
            holder.backgroundLayout.setBackgroundResource(R.drawable.gyro_plane);
        }
        // Set on every bind, which replaces the listener left from the holder's previous position.
        holder.bookWings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (position == 0) {
                    // Booking is allowed when a mobile number is saved that is neither empty nor
                    // the text "null". Otherwise registration opens only if the email is also
                    // empty. With mobile "" and any non-empty email, Wings_Book opens; with mobile
                    // "null" and email "", Registarion opens.
                    String emailID = ShareData.getMailID(context);
                    String mobile = ShareData.getMobile(context);
                    if (!mobile.equals("") && !mobile.equalsIgnoreCase("null")) {
                        Intent intent = new Intent(context, Wings_Book.class);
                        // Wings_Book receives the tapped position as an int extra.
                        intent.putExtra("position", position);
                        context.startActivity(intent);

                    } else if (emailID.equals("")) {
                        Intent intent = new Intent(context, Registarion.class);
                        // Registarion receives the flag extra "remtal".
                        intent.putExtra("flag", "remtal");
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Wings_Book.class);
                        intent.putExtra("position", position);
                        context.startActivity(intent);

                    }

                } else if (position == 1) {

                    // Same decision as position 0; only the position passed on differs.
                    String emailID = ShareData.getMailID(context);
                    String mobile = ShareData.getMobile(context);
                    if (!mobile.equals("") && !mobile.equalsIgnoreCase("null")) {
                        Intent intent = new Intent(context, Wings_Book.class);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    } else if (emailID.equals("")) {
                        Intent intent = new Intent(context, Registarion.class);
                        intent.putExtra("flag", "remtal");
                        context.startActivity(intent);

                    } else {
                        Intent intent = new Intent(context, Wings_Book.class);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }

                } else if (position == 2) {
                    // Positions 2 to 6 are listed but cannot be booked yet; a tap only shows a
                    // short toast.
                    Toast.makeText(context, "Comming soon...", Toast.LENGTH_SHORT).show();

                } else if (position == 3) {
                    Toast.makeText(context, "Comming soon...", Toast.LENGTH_SHORT).show();

                } else if (position == 4) {
                    Toast.makeText(context, "Comming soon...", Toast.LENGTH_SHORT).show();

                } else if (position == 5) {
                    Toast.makeText(context, "Comming soon...", Toast.LENGTH_SHORT).show();

                } else if (position == 6) {
                    Toast.makeText(context, "Comming soon...", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A fixed count that must match the position branches in onBindViewHolder.
        return 7;
    }

    public class MyviewHolde extends RecyclerView.ViewHolder {
        TextView headingText;
        Button bookWings;
        RelativeLayout backgroundLayout;

        public MyviewHolde(View itemView) {
            super(itemView);
            bookWings = (Button) itemView.findViewById(R.id.book_wings);
            headingText = (TextView) itemView.findViewById(R.id.heading);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.background);


        }
    }
}
