package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the image URL passed in the "pos" extra inside a CustomZoomView. If Glide cannot load it,
 * the honda drawable is shown instead.
 */
public class CarImagebookzoomview extends AppCompatActivity {
    private ArrayList<String> horizontalList;
    private RecyclerView horizontal_recycler_view;
    private Context mContext;
    CustomZoomView customZoomView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_image_layout);
        // Kept as the Glide context, so the image request follows this activity's lifecycle.
        mContext = CarImagebookzoomview.this;
        customZoomView = (CustomZoomView) findViewById(R.id.customZoomView);
        final String image = getIntent().getStringExtra("pos");
        Glide.with(mContext).load(image).error(R.drawable.honda).into(customZoomView);
    }
}
