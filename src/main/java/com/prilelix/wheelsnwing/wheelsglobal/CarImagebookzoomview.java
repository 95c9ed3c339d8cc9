package com.prilelix.wheelsnwing.wheelsglobal;

import android.support.v7.app.AppCompatActivity;

// SKELETON: being written (see the open issue of its area).
public class CarImagebookzoomview extends AppCompatActivity {
}
