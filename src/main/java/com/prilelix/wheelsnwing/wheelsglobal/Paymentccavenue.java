/*
 * Displays the ccavenue layout and looks up its access, currency and amount input fields and its
 * button once, in onCreate.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Paymentccavenue extends AppCompatActivity {
    EditText edtaccess,edtcure,edtamt;
    Button btncal;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls, or those lookups return null.
        setContentView(R.layout.ccavenue);
        edtaccess = (EditText)findViewById(R.id.access);
        edtcure = (EditText)findViewById(R.id.curreency);
        edtamt = (EditText)findViewById(R.id.amt);
        btncal = (Button)findViewById(R.id.button2);
        btncal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


    }

    private void webservicecal() {
    }
}
