/*
 * Hosts two notification fragments in a swipeable pager whose tabs take their labels from the
 * pager's page titles.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

/**
 * Notification centre: the wings booking notifications (Notification) and the car booking
 * notifications (WheelNotification) as two tabs. Extra "action" = "wheel" opens the car tab.
 */
public class AllNotification extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_notification);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // FragmentPagerAdapter calls getItem only for a page that has no fragment yet, so position
        // 0 gets a Notification and position 1 a WheelNotification.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Notification() : new WheelNotification();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.notification_wings : R.string.notification_wheels);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // The jump runs after the tabs are linked so the tab strip follows it; a missing or
        // different action leaves page 0.
        if ("wheel".equals(getIntent().getStringExtra("action"))) {
            viewPager.setCurrentItem(1);
        }
    }
}
