package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

// SKELETON: being written (see the open issue of its area).
public class CancleAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public CancleAdpter(List<String> reasons, Context context, Dialog dialog, String mode, String bookingId) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
