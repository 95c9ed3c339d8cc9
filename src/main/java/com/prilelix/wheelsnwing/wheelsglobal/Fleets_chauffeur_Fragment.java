/*
 * Shows chauffeur-driven cars in six swipeable tabs, an "ALL" tab plus one per car category, with
 * each page a child fragment of this one. All car data comes from the static
 * ShareData.chauefurlistgettersetter list. As the user scrolls, the page listener collects the
 * cars of that page's category into carsedanlistgettersetter and reaches the tab fragment through
 * its static getInstance. It then pushes the list into that fragment's adapter, calls
 * removeoverlay for each listed car's locationcity and reports the count through remove_ondata.
 * The tab order set in setupViewPager must match the position numbers the listener tests.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_local;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_outstation;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_transfer;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Chauffeurfleet_gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.List;

public class Fleets_chauffeur_Fragment extends Fragment {

    ViewPager viewPager;
    private TabLayout tabLayout;
    Suvchaueffuradapter suvchaueffuradapter;
    String flag;
    /**
     * Scratch list reused by every category tab. Each refresh clears it and refills it with the
     * cars of one category, and that same list object is then handed to the tab's adapter.
     */
    ArrayList<Chauffeurfleet_gatter_setter>  carsedanlistgettersetter=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fleets_chauffeur_fragment_layout, container, false);


        tabLayout = (TabLayout) view.findViewById(R.id.tabss);
        viewPager = (ViewPager) view.findViewById(R.id.viewpagercarfleet);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to five pages alive on each side of the current one. With six tabs, every page
        // fragment stays created while the pager lives.
        viewPager.setOffscreenPageLimit(5);
        setupViewPager(viewPager);


        // Refreshes the list of the tab being scrolled to, filtered by car category
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // onPageScrolled reports the leftmost visible page and fires repeatedly during a
                // swipe, so position is not always the page being settled on. Each call re-runs
                // the whole filter for that position.
                if (position == 0){

                    // ALL tab: no filtering is done and removeoverlay is called for every car's
                    // locationcity. The adapter receives the shared list itself rather than the
                    // scratch list, and remove_ondata is not called for this tab.
                    for(int k=0; k<ShareData.chauefurlistgettersetter.size();k++) {
                        Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(k);
                        String locationcity=cars.getLocationcity();
                        All_Chauffeur.getInstance().removeoverlay(locationcity);
                    }
                    All_Chauffeur.getInstance().allcaradpter.update_list(ShareData.chauefurlistgettersetter);


                }else if (position == 1) {
                            // Sedan tab. The category match is exact and case-sensitive, so
                            // "sedan" or a trailing space does not match, and every car needs a
                            // non-null category or equals throws. Example: shared categories
                            // Sedan, SUV, Sedan give two entries here and a call of
                            // remove_ondata(2).
                            carsedanlistgettersetter.clear();
                    for (int j = 0; j < ShareData.chauefurlistgettersetter.size(); j++) {
                        Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(j);
                        String cat = cars.getCarcategory();
                        if (cat.equals("Sedan")) {
                            String carname = cars.getCarname();
                            String carpax = cars.getCarpax();
                            String carluggage = cars.getCarluggage();
                            String carimage = cars.getCarimage();
                            String driver = cars.getDriver();
                            String carcategory  = cars.getCarcategory();
                            String city_id  = cars.getCity_id();
                            String city_name = cars.getCity_name();
                            String car_available = cars.getCar_available();

                            String locationcity = cars.getLocationcity();

                            Car_local car_infolocal = cars.getCar_infolocal();
                            Car_transfer car_info = cars.getCar_info();
                            Car_outstation car_infooutstation = cars.getCar_infooutstation();

                            // Builds a new entry from the matched car's fields, with
                            // R.layout.allchauffeur_fragment as the first argument. Most
                            // parameters are Strings, so a swapped argument would still compile;
                            // the order must follow the constructor's parameter order.
                            Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,carname, carimage,carpax,carluggage,carcategory,city_id,city_name, car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);

                            carsedanlistgettersetter.add(filter_car_getter_setter);
                            flag="local";
                            // removeoverlay is called once for each matching car, before the
                            // adapter refresh below.
                            Sedan_Chauffeur.getInstance().removeoverlay(locationcity);
                        }
                    }
                    // Pushes the filtered list into the Sedan tab's adapter, then passes the match
                    // count, which is 0 when no car has this category.
                    Sedan_Chauffeur.getInstance().Suvchaueffuradapter.update_list(carsedanlistgettersetter);
                    Sedan_Chauffeur.getInstance().remove_ondata(carsedanlistgettersetter.size());


                    } else if (position == 2) {
                    // The Mini Van, Luxury, SUV and Mid size - Deluxe branches repeat the Sedan
                    // steps with their own category string and tab fragment. The strings match the
                    // tab titles, but the titles play no part in filtering; only the position
                    // number selects the branch.
                    carsedanlistgettersetter.clear();
                    for (int j = 0; j < ShareData.chauefurlistgettersetter.size(); j++) {
                        Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(j);
                        String cat = cars.getCarcategory();
                        if (cat.equals("Mini Van")) {
                            String carname = cars.getCarname();
                            String carpax = cars.getCarpax();
                            String carluggage = cars.getCarluggage();
                            String carimage = cars.getCarimage();
                            String driver = cars.getDriver();
                            String carcategory  = cars.getCarcategory();
                            String city_id  = cars.getCity_id();
                            String city_name = cars.getCity_name();
                            String car_available = cars.getCar_available();
                            String locationcity = cars.getLocationcity();

                            Car_local car_infolocal = cars.getCar_infolocal();
                            Car_transfer car_info = cars.getCar_info();
                            Car_outstation car_infooutstation = cars.getCar_infooutstation();


                            Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,carname, carimage,carpax,carluggage,carcategory,city_id,city_name, car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);

                            carsedanlistgettersetter.add(filter_car_getter_setter);
                            flag="local";

                            Minivan_chauffeur.getInstance().removeoverlay(locationcity);

                        }
                    }
                    Minivan_chauffeur.getInstance().Suvchaueffuradapter.update_list(carsedanlistgettersetter);
                    Minivan_chauffeur.getInstance().remove_ondata(carsedanlistgettersetter.size());

                } else if (position == 3) {
                    carsedanlistgettersetter.clear();
                    for (int j = 0; j < ShareData.chauefurlistgettersetter.size(); j++) {
                        Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(j);
                        String cat = cars.getCarcategory();
                        if (cat.equals("Luxury")) {
                            String carname = cars.getCarname();
                            String carpax = cars.getCarpax();
                            String carluggage = cars.getCarluggage();
                            String carimage = cars.getCarimage();
                            String driver = cars.getDriver();
                            String carcategory  = cars.getCarcategory();
                            String city_id  = cars.getCity_id();
                            String city_name = cars.getCity_name();
                            String car_available = cars.getCar_available();
                            String locationcity = cars.getLocationcity();
                            Car_local car_infolocal = cars.getCar_infolocal();
                            Car_transfer car_info = cars.getCar_info();
                            Car_outstation car_infooutstation = cars.getCar_infooutstation();

                            Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,carname, carimage,carpax,carluggage,carcategory,city_id,city_name, car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);
                            carsedanlistgettersetter.add(filter_car_getter_setter);
                            flag="local";
                            Luxury_chauffeur.getInstance().removeoverlay(locationcity);

                        }
                    }
                    Luxury_chauffeur.getInstance().Suvchaueffuradapter.update_list(carsedanlistgettersetter);
                    Luxury_chauffeur.getInstance().remove_ondata(carsedanlistgettersetter.size());
                } else if (position == 4) {
                    // Position 4 is the SUV tab because Suv_chauffeur is the fifth fragment added
                    // in setupViewPager.
                    carsedanlistgettersetter.clear();
                    for (int j = 0; j < ShareData.chauefurlistgettersetter.size(); j++) {
                        Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(j);
                        String cat = cars.getCarcategory();
                        if (cat.equals("SUV")) {
                            String carname = cars.getCarname();
                            String carpax = cars.getCarpax();
                            String carluggage = cars.getCarluggage();
                            String carimage = cars.getCarimage();
                            String driver = cars.getDriver();
                            String carcategory  = cars.getCarcategory();
                            String city_id  = cars.getCity_id();
                            String city_name = cars.getCity_name();
                            String car_available = cars.getCar_available();
                            String locationcity = cars.getLocationcity();
                            Car_local car_infolocal = cars.getCar_infolocal();
                            Car_transfer car_info = cars.getCar_info();
                            Car_outstation car_infooutstation = cars.getCar_infooutstation();


                            Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,carname, carimage,carpax,carluggage,carcategory,city_id,city_name,car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);
                            carsedanlistgettersetter.add(filter_car_getter_setter);
                            flag="local";
                            Suv_chauffeur.getInstance().removeoverlay(locationcity);
                        }
                    }
                    Suv_chauffeur.getInstance().Suvchaueffuradapter.update_list(carsedanlistgettersetter);
                    Suv_chauffeur.getInstance().remove_ondata(carsedanlistgettersetter.size());

                } else if (position == 5) {
                    carsedanlistgettersetter.clear();
                    for (int j = 0; j < ShareData.chauefurlistgettersetter.size(); j++) {
                        Chauffeurfleet_gatter_setter cars = ShareData.chauefurlistgettersetter.get(j);
                        String cat = cars.getCarcategory();
                        // Matches the full text "Mid size - Deluxe", including the hyphen and the
                        // spaces around it.
                        if (cat.equals("Mid size - Deluxe")) {
                            String carname = cars.getCarname();
                            String carpax = cars.getCarpax();
                            String carluggage = cars.getCarluggage();
                            String carimage = cars.getCarimage();
                            String driver = cars.getDriver();
                            String carcategory  = cars.getCarcategory();
                            String city_id  = cars.getCity_id();
                            String city_name = cars.getCity_name();
                            String car_available = cars.getCar_available();
                            String locationcity = cars.getLocationcity();
                            Car_local car_infolocal = cars.getCar_infolocal();
                            Car_transfer car_info = cars.getCar_info();
                            Car_outstation car_infooutstation = cars.getCar_infooutstation();

                            Chauffeurfleet_gatter_setter filter_car_getter_setter = new Chauffeurfleet_gatter_setter(R.layout.allchauffeur_fragment,carname, carimage,carpax,carluggage,carcategory,city_id,city_name, car_available,locationcity,driver,car_info,car_infolocal,car_infooutstation);
                            carsedanlistgettersetter.add(filter_car_getter_setter);
                            flag="local";
                            Deluxe_chauffeur.getInstance().removeoverlay(locationcity);
                        }
                    }
                    Deluxe_chauffeur.getInstance().Suvchaueffuradapter.update_list(carsedanlistgettersetter);
                    Deluxe_chauffeur.getInstance().remove_ondata(carsedanlistgettersetter.size());

                }
            }

            // Left empty; refreshing the lists is driven entirely by onPageScrolled.
            @Override
            public void onPageSelected(int position) {

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // Makes the host activity's floating button layout visible each time this view is created.
        // Main_Activitywheels.getInstance() must already return the activity at this point.
        Main_Activitywheels.getInstance().floating_button_layout.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Tab index follows insertion order: ALL 0, Sedan 1, Mini Van 2, Luxury 3, SUV 4, Mid size -
     * Deluxe 5, which are the positions the scroll listener tests. The pages are registered
     * through getChildFragmentManager, so they belong to this fragment's lifecycle.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new All_Chauffeur(), "ALL");
        adapter.addFragment(new Sedan_Chauffeur(), "Sedan");
        adapter.addFragment(new Minivan_chauffeur(), "Mini Van");
        adapter.addFragment(new Luxury_chauffeur(), "Luxury");
        adapter.addFragment(new Suv_chauffeur(), "SUV");
        adapter.addFragment(new Deluxe_chauffeur(), "Mid size - Deluxe");
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Keeps pre-built fragments and their titles in two parallel lists. getItem returns the stored
     * instance rather than creating a new one. As a FragmentStatePagerAdapter it may destroy pages
     * outside the offscreen limit and keep only their saved state.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together, so one index names the same tab in each. TabLayout shows
         * these titles through getPageTitle.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
