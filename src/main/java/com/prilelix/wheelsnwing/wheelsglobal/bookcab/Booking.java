package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be removed (Loginn:311's slip, see the accounts issue).
public class Booking extends AppCompatActivity {
}
