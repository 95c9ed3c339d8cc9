/*
 * Activity that only shows the nocarlayout screen; it reads no extras, holds no state and sets no
 * listeners.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class Carlistlayout extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nocarlayout);
    }
}
