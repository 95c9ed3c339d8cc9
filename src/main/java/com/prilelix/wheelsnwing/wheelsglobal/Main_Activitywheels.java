package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * The home screen. It holds the wheels tab shell (Five_Fragment_Layout) or the wings tab shell
 * (Three_Fragment_Wing_Layout) at the bottom, and the shells swap their screens into
 * R.id.Fullframlayout. The floating button switches between the two sections; the section shown
 * is the extra "flag", else pref mainflagkey, else wheels. Action "Home Fragment" opens the cab
 * home. Its menu opens the notification centre and the live chat.
 */
public class Main_Activitywheels extends AppCompatActivity {
    private static Main_Activitywheels instance;
    public View floating_button_layout;
    TextView floating_text;
    SharedPreferences sharedPreferences;
    String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activitywheels);
        instance = this;
        sharedPreferences = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        floating_button_layout = findViewById(R.id.floating_button_layout);
        floating_text = (TextView) findViewById(R.id.floating_text);

        flag = savedInstanceState == null ? getIntent().getStringExtra("flag") : null;
        if (flag == null) {
            flag = sharedPreferences.getString("mainflagkey", "wheel");
        }
        showSection(flag);

        floating_button_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSection(flag.equals("wing") ? "wheel" : "wing");
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the shell has put its first screen in place.
        if ("Home Fragment".equals(getIntent().getStringExtra("action"))) {
            getSupportFragmentManager().beginTransaction().replace(R.id.Fullframlayout, new PreHomeFragment(), "Main_Fragment_").commit();
        }
    }

    void showSection(String section) {
        flag = section;
        sharedPreferences.edit().putString("mainflagkey", flag).commit();
        Fragment shell = flag.equals("wing") ? new Three_Fragment_Wing_Layout() : new Five_Fragment_Layout();
        floating_text.setText(flag.equals("wing") ? "Wheels" : "Wings");
        getSupportFragmentManager().beginTransaction().replace(R.id.shell_layout, shell).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification_menu) {
            startActivity(new Intent(this, AllNotification.class));
        } else if (item.getItemId() == R.id.live_chat_menu) {
            // The first chat opens with the greeting (Chat_fragment sends it and clears the flag).
            if (!sharedPreferences.contains("chatflagkey")) {
                sharedPreferences.edit().putString("chatflagkey", "true").commit();
            }
            startActivity(new Intent(this, Chat_fragment.class));
        }
        return super.onOptionsItemSelected(item);
    }

    public static Main_Activitywheels getInstance() {
        return instance;
    }
}
