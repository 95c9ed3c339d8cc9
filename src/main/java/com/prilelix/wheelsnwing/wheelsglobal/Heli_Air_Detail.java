/*
 * Fills every text view straight from the string extras of the launching intent and loads
 * main_image with Picasso, falling back to the helicopter drawable. Book starts Wings_Book with a
 * service index taken from the title extra.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Detail of one aircraft of the fleet, from the extras HelicopterFragment sends; Book opens the
 * booking form of its service.
 */
public class Heli_Air_Detail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heli_air_detail);
        // Declared final so that the click listener can read the title extra later.
        final Intent i = getIntent();
        ((TextView) findViewById(R.id.heli_title)).setText(i.getStringExtra("title"));
        ((TextView) findViewById(R.id.heli_name)).setText(i.getStringExtra("name"));
        ((TextView) findViewById(R.id.heli_seats)).setText(i.getStringExtra("seats") + " Seater ");
        ((TextView) findViewById(R.id.heli_description_main)).setText(i.getStringExtra("descriptionMain"));
        ((TextView) findViewById(R.id.heli_description_one)).setText(i.getStringExtra("descriptionOne"));
        ((TextView) findViewById(R.id.heli_description_two)).setText(i.getStringExtra("descriptionTwo"));
        ((TextView) findViewById(R.id.heli_description_three)).setText(i.getStringExtra("descriptionThree"));
        // The helicopter drawable replaces any image that fails to load.
        Picasso.with(this).load(i.getStringExtra("main_image")).error(R.drawable.helicopter)
                .into((ImageView) findViewById(R.id.heli_image));
        Button book = (Button) findViewById(R.id.heli_book);
        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wings_Book takes the service as position: 0 Helicopter, 1 Aircraft.
                Intent intent = new Intent(Heli_Air_Detail.this, Wings_Book.class);
                // Only the exact title "Aircraft" gives 1; any other title, or none, books a
                // helicopter.
                intent.putExtra("position", "Aircraft".equals(i.getStringExtra("title")) ? 1 : 0);
                startActivity(intent);
            }
        });
    }
}
