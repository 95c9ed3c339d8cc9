/*
 * Screen for picking the payment type (card, Paytm or cash), with the choice kept under
 * "paytype_key" in the "maishawheelsandwings" preferences. On open it reads the stored value and
 * normalizes it. A case-insensitive match on Card or Paytm is rewritten with that exact spelling,
 * and anything else, including an empty or missing value, becomes Cash. Each tap stores the new
 * type, shows the matching indicator and pushes a label and icon into HomeFragment's paytype and
 * paytypeicon views, then closes. All of this assumes HomeFragment.instance() returns a fragment
 * whose views already exist.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.prilelix.wheelsnwing.wheelsglobal.R;

public class PaymentOption extends AppCompatActivity {
    LinearLayout llback,llpaytm,llcard,llcash;
    /**
     * Indicator views, one per option. Each branch below makes exactly one of them visible to mark
     * the current choice.
     */
    LinearLayout llcardiv,llcashiv,llpaytmiv;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentoption);

        // TrackRide reads the access token from this same preferences file, so the name must match
        // there.
        sharedPreferences = getSharedPreferences("maishawheelsandwings",Context.MODE_PRIVATE);

        llback = (LinearLayout)findViewById(R.id.llback);
        llcard = (LinearLayout)findViewById(R.id.llcard);
        llcash = (LinearLayout)findViewById(R.id.llcash);
        llpaytm = (LinearLayout)findViewById(R.id.llpaytm);

        llcardiv = (LinearLayout)findViewById(R.id.llcardiv);
        llcashiv = (LinearLayout)findViewById(R.id.llcashiv);
        llpaytmiv = (LinearLayout)findViewById(R.id.llpaytmiv);

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Example: a stored "card" matches here and is written back as "Card". A stored "UPI"
        // falls through to the final branch and is replaced by "Cash". commit() writes
        // synchronously, so the value is on disk before the views change.
        if (sharedPreferences.getString("paytype_key","").equalsIgnoreCase("Card")) {
            sharedPreferences.edit().putString("paytype_key", "Card").commit();
            llcardiv.setVisibility(View.VISIBLE);
            llcashiv.setVisibility(View.GONE);
            llpaytmiv.setVisibility(View.GONE);
            // The home screen is updated on open too, so it shows the normalized choice even if
            // the user leaves with the back row without tapping an option.
            HomeFragment.instance().paytype.setText("Credit or Debit Card");
            HomeFragment.instance().paytypeicon.setBackground(getResources().getDrawable(R.drawable.card_icon));
        }else if(sharedPreferences.getString("paytype_key","").equalsIgnoreCase("Paytm")){
            sharedPreferences.edit().putString("paytype_key", "Paytm").commit();
            llcardiv.setVisibility(View.GONE);
            llcashiv.setVisibility(View.GONE);
            llpaytmiv.setVisibility(View.VISIBLE);
            HomeFragment.instance().paytype.setText("Paytm");
            HomeFragment.instance().paytypeicon.setBackground(getResources().getDrawable(R.drawable.paytm_icon));
        } else{
            sharedPreferences.edit().putString("paytype_key", "Cash").commit();
            llcardiv.setVisibility(View.GONE);
            llcashiv.setVisibility(View.VISIBLE);
            llpaytmiv.setVisibility(View.GONE);
            HomeFragment.instance().paytype.setText("Cash");
            HomeFragment.instance().paytypeicon.setBackground(getResources().getDrawable(R.drawable.cash_icon));
        }

        // The three tap handlers repeat the startup branches step for step (same keys, labels and
        // icons), so a change to one option must be made in both places.
        llcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.edit().putString("paytype_key", "Card").commit();
                llcardiv.setVisibility(View.VISIBLE);
                llcashiv.setVisibility(View.GONE);
                llpaytmiv.setVisibility(View.GONE);
                HomeFragment.instance().paytype.setText("Credit or Debit Card");
                HomeFragment.instance().paytypeicon.setBackground(getResources().getDrawable(R.drawable.card_icon));
                finish();
            }
        });

        llpaytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.edit().putString("paytype_key", "Paytm").commit();
                llcardiv.setVisibility(View.GONE);
                llcashiv.setVisibility(View.GONE);
                llpaytmiv.setVisibility(View.VISIBLE);
                HomeFragment.instance().paytype.setText("Paytm");
                HomeFragment.instance().paytypeicon.setBackground(getResources().getDrawable(R.drawable.paytm_icon));
                finish();
            }
        });

        llcash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreferences.edit().putString("paytype_key", "Cash").commit();
                llcardiv.setVisibility(View.GONE);
                llcashiv.setVisibility(View.VISIBLE);
                llpaytmiv.setVisibility(View.GONE);
                HomeFragment.instance().paytype.setText("Cash");
                HomeFragment.instance().paytypeicon.setBackground(getResources().getDrawable(R.drawable.cash_icon));
                finish();
            }
        });
    }
}
