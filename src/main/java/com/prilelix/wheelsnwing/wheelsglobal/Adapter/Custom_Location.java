/*
 * Hosts a two-tab screen for choosing a location: tab 0 shows a MyAddress fragment and tab 1 a
 * Locationmap fragment, served by the inner PagerAdapter1 and linked to a TabLayout. onCreate
 * copies the launching intent's extras into fields and keeps the soft keyboard hidden, both at
 * start and whenever a page is selected. onBackPressed later reads the address, con_flag and
 * loc_flag extras to decide where to go next: back to Show_Paid_Address, on to Bookrentalcarfrag
 * with fixed extras, or a refresh of the Fillter_Car list before closing.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.content.Intent;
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

import com.prilelix.wheelsnwing.wheelsglobal.Bookrentalcarfrag;
import com.prilelix.wheelsnwing.wheelsglobal.Fillter_Car;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.Show_Paid_Address;

public class Custom_Location extends AppCompatActivity
{

	/**
	 * Filled from the launching intent in onCreate; address, flag and loc_flag are what
	 * onBackPressed reads to pick its route.
	 */
	String lat, lng, cityflag , loc_flag, address, flag, pricepick;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_location_activity);
		ViewPager viewpager = (ViewPager)findViewById(R.id.viewPager);
		// The adapter only maps positions to new fragments, so it can be attached before the
		// intent extras are read.
		mAdapter = new PagerAdapter1(Custom_Location.this, getSupportFragmentManager());
		viewpager.setAdapter(mAdapter);

		final Intent intent1 = getIntent();
		lat = intent1.getStringExtra("wheelat");
		lng = intent1.getStringExtra("wheelong");
		address = intent1.getStringExtra("addresscomp");
		loc_flag = intent1.getStringExtra("loc_flag");
		flag = intent1.getStringExtra("con_flag");

		pricepick = intent1.getStringExtra("pricepickup");
		// forcefully close the keyboard
		View view = this.getCurrentFocus();

		// If a view already has focus its keyboard is dismissed at once; otherwise the window is
		// told to start with the keyboard hidden.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}

		TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewpager);
		// With only two pages, a limit of 2 keeps both fragments alive while the user switches
		// tabs.
		viewpager.setOffscreenPageLimit(2);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
			}

			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		// Selecting either page sets the window to keep the keyboard hidden and, when a view has
		// focus, dismisses the keyboard for it.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position)
			{
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				Custom_Location.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				// hide keyboard on swipe press
				View current = Custom_Location.this.getCurrentFocus();
				if (current != null) {
					inputManager.hideSoftInputFromWindow(current.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 	{

			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private PagerAdapter1 mAdapter;

	/**
	 * Maps position 0 to the address list page and position 1 to the map page; getCount caps the
	 * pager at these two.
	 */
	public class PagerAdapter1 extends FragmentPagerAdapter
	{
		public static final int NUM_ITEMS = 2;
		public static final int ALL_POS = 0;
		public static final int SHARED_POS = 1;

		private Context context;

		public PagerAdapter1(Context context, FragmentManager fm) {
			super(fm);
			this.context = context;
		}

		// Returns total number of pages
		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		// Returns the fragment to display for that page
		@Override
		public Fragment getItem(int position) {
			// Any position other than 0 or 1 returns null; getCount keeps the pager from asking
			// for one.
			Fragment fragment = null;
			switch (position) {
				case ALL_POS:
					fragment = new MyAddress();
					break;
				case SHARED_POS:
					fragment = new Locationmap();
					break;
			}

			return fragment;
		}

		// Returns the page title for the top indicator
		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from string resources; an unknown position gets an empty title.
			String title = "";
			switch (position) {
				case ALL_POS:
					title = context.getString(R.string.mylocation);
					break;
				case SHARED_POS:
					title = context.getString(R.string.maplocation);
					break;
			}
			return title;
		}


	}

	@Override
	public void onBackPressed()
	{
		// Expects the addresscomp extra to have been supplied, since address is compared here
		// without a null check.
		super.onBackPressed();

		// "address" or "addresss" (case-insensitive) return to Show_Paid_Address, passing the
		// three extras on unchanged.
		if(address.equalsIgnoreCase("address") || address.equalsIgnoreCase("addresss"))
		{
			Intent intent = new Intent(Custom_Location.this.getApplication(), Show_Paid_Address.class);
			intent.putExtra("addresscomp",address);
			intent.putExtra("con_flag",flag);
			intent.putExtra("loc_flag",loc_flag);
			startActivity(intent);
			finish();
		}
		else if(address.equalsIgnoreCase("adddress"))
		{
			// Reached for "adddress": loc_flag "normal" reopens Bookrentalcarfrag with con_flag
			// "noflag" and loc_flag "normal", and any other loc_flag sends "flag" and "custom".
			if(loc_flag.equalsIgnoreCase("normal"))
			{
				Intent in = new Intent(getApplicationContext(), Bookrentalcarfrag.class);
				in.putExtra("addresscomp","address");
				in.putExtra("con_flag", "noflag");
				in.putExtra("loc_flag", "normal");
				startActivity(in);
				finish();
			}
			else
			{
				Intent in = new Intent(getApplicationContext(), Bookrentalcarfrag.class);
				in.putExtra("addresscomp","address");
				in.putExtra("con_flag", "flag");
				in.putExtra("loc_flag", "custom");
				startActivity(in);
				finish();
			}
		}
		else
		{
			// Any other address value closes this screen after telling Fillter_Car's adapter,
			// reached through its static instance, to redraw.
			Fillter_Car.instance().mAdapter.notifyDataSetChanged();
			finish();
		}
	}
}
