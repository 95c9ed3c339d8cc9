/*
 * On creation it records itself in the static instence and copies the "flag" and "action" extras,
 * keeping "" and the text "null" when either is absent. Each of the three buttons starts its
 * screen with both values and then finishes this one, so back does not return here.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Login / sign-up hub that every booking gate opens: leads to login, e-mail sign-up and mobile
 * sign-up and hands on "flag" and "action" (never null, the screens behind dereference both).
 */
public class Registarion extends AppCompatActivity implements View.OnClickListener {

    /**
     * Points at the most recently created hub; nothing here clears it.
     */
    public static Registarion instence;
    String flag = "";
    /**
     * The default is the four-letter string "null", not a null reference.
     */
    String action = "null";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registarion);
        instence = this;
        if (getIntent().getStringExtra("flag") != null) {
            flag = getIntent().getStringExtra("flag");
        }
        if (getIntent().getStringExtra("action") != null) {
            action = getIntent().getStringExtra("action");
        }
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.signup).setOnClickListener(this);
        findViewById(R.id.signupmobile).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.login:
                intent = new Intent(this, Loginn.class);
                break;
            case R.id.signup:
                intent = new Intent(this, Register.class);
                break;
            // Only three views have this listener, so the default branch is the signupmobile
            // button.
            default:
                intent = new Intent(this, MobileSignup.class);
                break;
        }
        intent.putExtra("flag", flag);
        intent.putExtra("action", action);
        startActivity(intent);
        finish();
    }
}
