package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// SKELETON: being written (see the open issue of its area).
public class Fillter_Car extends AppCompatActivity {
    private static Fillter_Car instance;
    public android.support.v7.widget.RecyclerView.Adapter mAdapter;

    public static Fillter_Car instance() {
        return instance;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
