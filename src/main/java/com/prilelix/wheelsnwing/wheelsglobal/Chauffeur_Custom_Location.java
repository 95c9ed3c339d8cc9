/*
 * Shows a two-tab screen. A ViewPager's adapter supplies a MyAddress_Chauffeur fragment at
 * position 0 and a Locationmap_Chauffeur fragment at position 1, and a TabLayout takes its tab
 * labels from the adapter's page titles. onCreate builds the adapter, hides the soft keyboard,
 * links the tabs and keeps both pages in memory. Each time the user lands on a page, the keyboard
 * is hidden again.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class Chauffeur_Custom_Location extends AppCompatActivity {

    /**
     * Created once in onCreate, with this activity as the Context for tab titles and the support
     * FragmentManager owning the page fragments.
     */
    private PagerAdapter1 mAdapter;

    String address,flag;
    String loc_flag;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_location_activity);
        ViewPager viewpager = findViewById(R.id.viewPager);

        mAdapter = new PagerAdapter1(this, getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);

        // A view may not yet hold focus during onCreate. If none does, the window's soft input
        // mode keeps the keyboard hidden when the window appears; otherwise the keyboard is
        // dismissed through that view's window token.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Set up the tabs
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per adapter page, labelled by getPageTitle, and keeps tab selection and
        // swiping in step.
        tabLayout.setupWithViewPager(viewpager);
        // Keeps up to two pages on each side of the current one alive. With only two pages, both
        // fragments stay created, so switching tabs never destroys and rebuilds either one.
        viewpager.setOffscreenPageLimit(2);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, so a keyboard opened on one tab does not stay over
                // the other. Hiding goes through the focused view's window token and is skipped
                // when nothing has focus.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    public class PagerAdapter1 extends FragmentPagerAdapter {
        private Context context;
        public static final int ALL_POS = 0;
        public static final int SHARED_POS = 1;
        public static final int NUM_ITEMS = 2;

        public PagerAdapter1(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 yield null; getCount returns 2, so the pager asks only
            // for those two.
            Fragment result = null;
            switch(position) {
                case ALL_POS: {
                    result = new MyAddress_Chauffeur();
                    break;
                }
                case SHARED_POS: {
                    result = new Locationmap_Chauffeur();
                    break;
                }
                default:
                    break;
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch(position) {
                case ALL_POS: {
                    title = context.getString(R.string.mylocation);
                    break;
                }
                case SHARED_POS: {
                    title = context.getString(R.string.maplocation);
                    break;
                }
            }
            return title;
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }
    }

}
