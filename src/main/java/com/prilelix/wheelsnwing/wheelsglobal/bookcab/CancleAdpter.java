/*
 * Binds each reason string to the TextView of a holder inflated from cancle_reason_row and gives
 * that view a click listener built per bind. The dialog, mode and booking id come once through the
 * constructor and serve every row of the list. bookingId is passed on only when mode is not
 * "trackride".
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.R;

import java.util.List;

/**
 * Cancel reasons in the cancel dialog. A tap closes the dialog and cancels the ride with that
 * reason: through TrackRide (mode "trackride") or YourRidesDetails (mode "get").
 */
public class CancleAdpter extends RecyclerView.Adapter<CancleAdpter.MyViewHolder> {
    /**
     * Positions map one to one onto this list, and getItemCount is its size.
     */
    private List<String> reasons;
    Context context;
    Dialog dialog;
    String mode, bookingId;

    public CancleAdpter(List<String> reasons, Context context, Dialog dialog, String mode, String bookingId) {
        this.reasons = reasons;
        this.context = context;
        this.dialog = dialog;
        this.mode = mode;
        this.bookingId = bookingId;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView reason;

        public MyViewHolder(View view) {
            super(view);
            reason = (TextView) view.findViewById(R.id.reason);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cancle_reason_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final String reason = reasons.get(position);
        holder.reason.setText(reason);
        // Set anew on every bind because recycled holders keep their old listener. The captured
        // final reason is therefore always the row's current text.
        holder.reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the cancel call, so it is gone whatever that call does.
                dialog.dismiss();
                // Exact, case-sensitive match on "trackride". Every other mode, such as "get",
                // takes the else branch.
                if (mode.equals("trackride")) {
                    TrackRide.Instance().CancleRidedirect(reason);
                } else {
                    YourRidesDetails.Instance().CancleRide(reason, bookingId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }
}
