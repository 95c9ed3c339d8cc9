/*
 * Lets the rider set a pickup and a drop, either from the two place search boxes or from the
 * recent-place lists, then shows fare rows and nearby own-fleet cabs for that pair. Each change
 * goes through setPickup or setDrop, then showOnMap, then estimates. estimates fires check_cab and
 * ride_estimate together and chains check_availability after the check_cab answer. estimateRound
 * is the shared counter that makes late answers of an earlier round drop out. Booking goes through
 * bookingcall or bookingcallKaabit into book, which stores the ride in the shared preferences and
 * opens RideBooking. The search boxes are added to the activity's fragment manager in
 * onActivityCreated and removed in onDestroyView, so those two steps pair up.
 */
package com.prilelix.wheelsnwing.wheelsglobal.bookcab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.MovieAdpterCab;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.MovieAdpterCab2;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.SearchAdpter;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.SearchDestinationAdpter;
import com.prilelix.wheelsnwing.wheelsglobal.Api;
import com.prilelix.wheelsnwing.wheelsglobal.BookingPojo;
import com.prilelix.wheelsnwing.wheelsglobal.ConfirmPickUpModelClass;
import com.prilelix.wheelsnwing.wheelsglobal.Detailgettersetter;
import com.prilelix.wheelsnwing.wheelsglobal.DriverAvailabilitygettersetter;
import com.prilelix.wheelsnwing.wheelsglobal.PojoAvailabilty;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.database.SearchDestination;
import com.prilelix.wheelsnwing.wheelsglobal.database.SearchPickup;
import com.prilelix.wheelsnwing.wheelsglobal.database.UserData;
import com.prilelix.wheelsnwing.wheelsglobal.database.User_Ride_stimate;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.SharedPreference;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.SharedPreference2;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Cab home: pickup and drop (search boxes, recent places, map), the payment type, the fare
 * estimates of the own fleet ("kaabit") and the aggregators (ola, uber), the nearby own-fleet cabs,
 * and booking a cab, which stores the ride that PreHomeFragment resumes and opens RideBooking.
 */
public class HomeFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so instance() returns null while no view
     * of this screen exists.
     */
    private static HomeFragment instance;
    public TextView paytype;
    public View paytypeicon;
    public ImageView favourite_imageview, drop_image;

    SharedPreferences preferences;
    Context context;
    GoogleMap mMap;
    /**
     * Both are null until chosen. estimates and the heart toggles do nothing while the one they
     * need is null, and book expects both to be set.
     */
    LatLng pickLatLng, dropLatLng;
    /**
     * address1 is the shown name and address2 the second line. For a search-box place, address2 is
     * the text from coordinates().
     */
    String pickAddress1, pickAddress2, dropAddress1, dropAddress2;
    PlaceAutocompleteFragment pickupSearch, dropSearch;

    /**
     * The stores persist the favourite places. pickupList and dropList are the in-memory copies
     * the adapters show, reloaded from the stores after each heart toggle.
     */
    SharedPreference pickupStore = new SharedPreference();
    SharedPreference2 dropStore = new SharedPreference2();
    List<SearchPickup> pickupList = new ArrayList<>();
    List<SearchDestination> dropList = new ArrayList<>();
    SearchAdpter pickupAdapter;
    SearchDestinationAdpter dropAdapter;

    /**
     * estimateList holds the fare rows, own fleet first and aggregators after. etaList holds the
     * nearby own-fleet cabs. Both are cleared at the start of each estimates round.
     */
    List<User_Ride_stimate> estimateList = new ArrayList<>();
    List<UserData> etaList = new ArrayList<>();
    MovieAdpterCab2 estimateAdapter;
    MovieAdpterCab etaAdapter;
    // Per-km fare of each own-fleet category, shown on its nearby-cab rows.
    Map<String, String> kmRate = new HashMap<>();
    // Counts the estimate requests; answers to an earlier one are dropped.
    int estimateRound;
    RequestQueue requestQueue;

    public static HomeFragment instance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cab_home, container, false);
        instance = this;
        context = getActivity();
        preferences = context.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        paytype = (TextView) view.findViewById(R.id.paytype);
        paytypeicon = view.findViewById(R.id.paytypeicon);
        favourite_imageview = (ImageView) view.findViewById(R.id.favourite_imageview);
        drop_image = (ImageView) view.findViewById(R.id.drop_image);

        // The payment type chosen last (PaymentOption writes it); Cash when none.
        String type = preferences.getString("paytype_key", "Cash");
        // equalsIgnoreCase, so "card" or "PAYTM" also match. Any other stored value shows as Cash.
        if (type.equalsIgnoreCase("Card")) {
            paytype.setText("Credit or Debit Card");
            paytypeicon.setBackgroundResource(R.drawable.card_icon);
        } else if (type.equalsIgnoreCase("Paytm")) {
            paytype.setText("Paytm");
            paytypeicon.setBackgroundResource(R.drawable.paytm_icon);
        } else {
            paytype.setText("Cash");
            paytypeicon.setBackgroundResource(R.drawable.cash_icon);
        }
        view.findViewById(R.id.paytype_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, PaymentOption.class));
            }
        });

        // Favourites are loaded once per view. The heart toggles reload them from the stores
        // afterwards.
        pickupList.addAll(pickupStore.getFavorites(context));
        dropList.addAll(dropStore.getFavorites(context));
        pickupAdapter = new SearchAdpter(pickupList, getActivity());
        dropAdapter = new SearchDestinationAdpter(dropList, getActivity());
        estimateAdapter = new MovieAdpterCab2(estimateList, "cab", context);
        etaAdapter = new MovieAdpterCab(etaList, "cab", getActivity());
        list(view, R.id.recent_pickups, pickupAdapter);
        list(view, R.id.recent_drops, dropAdapter);
        list(view, R.id.estimate_list, estimateAdapter);
        list(view, R.id.eta_list, etaAdapter);

        favourite_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to save until a pickup is chosen.
                if (pickLatLng == null) {
                    return;
                }
                SearchPickup place = new SearchPickup(pickLatLng.latitude, pickLatLng.longitude, pickAddress1, pickAddress2);
                // contains goes by SearchPickup's equals. The place built here from the current
                // pickup must match the stored one for a second tap to remove it.
                if (pickupList.contains(place)) {
                    pickupStore.removeFavorite(context, place);
                    favourite_imageview.setImageResource(R.drawable.heartoutline);
                } else {
                    pickupStore.addSerch(context, place);
                    favourite_imageview.setImageResource(R.drawable.heart);
                }
                // Reloading from the store keeps pickupList equal to what was saved, in whatever
                // order the store keeps.
                pickupList.clear();
                pickupList.addAll(pickupStore.getFavorites(context));
                pickupAdapter.notifyDataSetChanged();
            }
        });
        drop_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the pickup heart, for the drop and its own store.
                if (dropLatLng == null) {
                    return;
                }
                SearchDestination place = new SearchDestination(dropLatLng.latitude, dropLatLng.longitude, dropAddress1, dropAddress2);
                if (dropList.contains(place)) {
                    dropStore.removeFavorite(context, place);
                    drop_image.setImageResource(R.drawable.heartoutline);
                } else {
                    dropStore.addSerch(context, place);
                    drop_image.setImageResource(R.drawable.heart);
                }
                dropList.clear();
                dropList.addAll(dropStore.getFavorites(context));
                dropAdapter.notifyDataSetChanged();
            }
        });

        // The map arrives later through onMapReady. Until then mMap is null, and showOnMap skips
        // drawing but still asks for estimates.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.cab_map);
        mapFragment.getMapAsync(this);

        // The place search boxes (platform fragments) go into their frames of this screen.
        pickupSearch = new PlaceAutocompleteFragment();
        dropSearch = new PlaceAutocompleteFragment();
        pickupSearch.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                // The name is the text the search box shows after the choice, read from its input
                // field. The second address line is the coordinates text.
                String name = ((EditText) pickupSearch.getView().findViewById(R.id.place_autocomplete_search_input)).getText().toString();
                setPickup(place.getLatLng(), name, coordinates(place.getLatLng()));
            }

            @Override
            public void onError(Status status) {
                Toast.makeText(context, "Place not found", Toast.LENGTH_SHORT).show();
            }
        });
        dropSearch.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                String name = ((EditText) dropSearch.getView().findViewById(R.id.place_autocomplete_search_input)).getText().toString();
                setDrop(place.getLatLng(), name, coordinates(place.getLatLng()));
            }

            @Override
            public void onError(Status status) {
                Toast.makeText(context, "Place not found", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The platform manager is used because PlaceAutocompleteFragment is an android.app
        // fragment, not a support one.
        getActivity().getFragmentManager().beginTransaction()
                .replace(R.id.pickup_search, pickupSearch)
                .replace(R.id.drop_search, dropSearch)
                .commit();
        // Now, while their frames are on screen: PreHomeFragment keeps this screen in the activity's manager.
        getActivity().getFragmentManager().executePendingTransactions();
    }

    @Override
    public void onDestroyView() {
        // The search boxes live in the activity's fragment manager: they go with this screen.
        getActivity().getFragmentManager().executePendingTransactions();
        // executePendingTransactions first runs any still-queued add, so the remove finds both
        // boxes. commitAllowingStateLoss lets the remove go through even after the activity has
        // saved its state.
        getActivity().getFragmentManager().beginTransaction().remove(pickupSearch).remove(dropSearch).commitAllowingStateLoss();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        // Clears the static only if it still points here, so an older view's teardown never wipes
        // a newer screen's instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A ride cancelled on the tracking screens: the estimates are asked again.
        if (ShareData.flagRide == 1) {
            // Reset before the call, so one cancel triggers one reload.
            ShareData.flagRide = 0;
            estimates();
        }
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, since one manager instance cannot serve
     * two lists.
     */
    private void list(View view, int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Five decimals in the US locale, so the separator is always a dot. LatLng(12.9715987,
     * 77.5945627) gives "12.97160, 77.59456".
     */
    private static String coordinates(LatLng latLng) {
        return String.format(Locale.US, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only stores the map. A pickup or drop chosen before this shows on the map at the next
        // change.
        mMap = googleMap;
    }

    /**
     * A recent pickup was tapped: it becomes the pickup.
     */
    public void serchdetailClick(LatLng latLng) {
        for (SearchPickup place : pickupList) {
            // Matches by exact double equality of both coordinates, so the LatLng must carry the
            // stored values unchanged. Every matching entry calls setPickup, and the last one
            // wins.
            if (place.getLatituded() == latLng.latitude && place.getLongitude() == latLng.longitude) {
                setPickup(latLng, place.getFisrtAdress(), place.getSecondsddress());
            }
        }
    }

    /**
     * A recent drop was tapped: it becomes the drop.
     */
    public void serchDstinationdetailClick(LatLng latLng) {
        for (SearchDestination place : dropList) {
            // Same exact matching as for pickups, over the stored drops.
            if (place.getLatituded() == latLng.latitude && place.getLongitude() == latLng.longitude) {
                setDrop(latLng, place.getFisrtAdress(), place.getSecondsddress());
            }
        }
    }

    private void setPickup(LatLng latLng, String address1, String address2) {
        pickLatLng = latLng;
        pickAddress1 = address1;
        pickAddress2 = address2;
        // The heart is filled only when the new pickup equals a stored favourite.
        favourite_imageview.setImageResource(pickupList.contains(new SearchPickup(latLng.latitude, latLng.longitude, address1, address2))
                ? R.drawable.heart : R.drawable.heartoutline);
        ((TextView) getView().findViewById(R.id.pickup_text)).setText(address1);
        showOnMap();
    }

    private void setDrop(LatLng latLng, String address1, String address2) {
        dropLatLng = latLng;
        dropAddress1 = address1;
        dropAddress2 = address2;
        drop_image.setImageResource(dropList.contains(new SearchDestination(latLng.latitude, latLng.longitude, address1, address2))
                ? R.drawable.heart : R.drawable.heartoutline);
        ((TextView) getView().findViewById(R.id.drop_text)).setText(address1);
        showOnMap();
    }

    private void showOnMap() {
        if (mMap != null) {
            // clear removes every marker, nearby-cab ones included. The pickup marker and a
            // zoom-13 camera on the pickup come back, plus a drop marker if a drop is set.
            mMap.clear();
            if (pickLatLng != null) {
                mMap.addMarker(new MarkerOptions().position(pickLatLng).title("Pickup Location").icon(BitmapDescriptorFactory.fromResource(R.drawable.aaaaa)));
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(pickLatLng).zoom(13f).build()));
            }
            if (dropLatLng != null) {
                mMap.addMarker(new MarkerOptions().position(dropLatLng).title("Destination"));
            }
        }
        // Runs even without a map, so fares load before the map is ready.
        estimates();
    }

    /**
     * Builds a new Retrofit and Api proxy on each call. The base URL ends in a slash, as Retrofit
     * requires.
     */
    private Api api() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ShareData.SERVER + "cab_services/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Api.class);
    }

    /**
     * Fare estimates for the pickup and drop: the own fleet (check_cab.php), then the cabs near the
     * pickup (check_availability), and the aggregators (ride_estimate.php).
     */
    private void estimates() {
        // Both ends are needed. With only one chosen, the screen just moves the map.
        if (pickLatLng == null || dropLatLng == null) {
            return;
        }
        // Old rows go before the new round starts, and the notify calls blank both lists at once.
        estimateList.clear();
        etaList.clear();
        // Each call takes a new number. If round 3 is in flight and the drop changes, round 4
        // starts, and any round-3 answer then sees 3 != 4 and is dropped.
        final int round = ++estimateRound;
        estimateAdapter.notifyDataSetChanged();
        etaAdapter.notifyDataSetChanged();
        // One Date, so the date and time sent agree. The time uses the 24-hour HH:mm pattern.
        Date now = new Date();
        api().confirmPickup(String.valueOf(pickLatLng.latitude), String.valueOf(pickLatLng.longitude),
                String.valueOf(dropLatLng.latitude), String.valueOf(dropLatLng.longitude), "",
                new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now), new SimpleDateFormat("HH:mm", Locale.US).format(now))
                .enqueue(new Callback<ConfirmPickUpModelClass>() {
                    @Override
                    public void onResponse(Call<ConfirmPickUpModelClass> call, retrofit2.Response<ConfirmPickUpModelClass> response) {
                        ConfirmPickUpModelClass body = response.body();
                        // Retrofit gives a null body for a non-2xx answer. A null body or a newer
                        // round drops this answer, and nearbyCabs is then not asked.
                        if (body == null || round != estimateRound) {
                            return;
                        }
                        // add(0, ...) puts own-fleet rows in front in reverse order. Plus rows
                        // [p1, p2] and Eco row [e1] end as e1, p2, p1, ahead of any aggregator
                        // rows.
                        for (Plu plu : body.getPlus()) {
                            estimateList.add(0, new User_Ride_stimate("kaabit", "Plus", plu.getApprox(), plu.getDuration()));
                            // Later rows of one category overwrite its rate, so the last Plus
                            // row's km charge is kept.
                            kmRate.put("Plus", plu.getKmCharges());
                        }
                        for (Eco eco : body.getEco()) {
                            estimateList.add(0, new User_Ride_stimate("kaabit", "Eco", eco.getApprox(), eco.getDuration()));
                            kmRate.put("Eco", eco.getKmCharges());
                        }
                        estimateAdapter.notifyDataSetChanged();
                        // Chained here so kmRate holds this answer's rates before the nearby-cab
                        // rows look them up.
                        nearbyCabs();
                    }

                    @Override
                    public void onFailure(Call<ConfirmPickUpModelClass> call, Throwable t) {
                        // Only the current round may show the error.
                        if (round == estimateRound) {
                            Toast.makeText(context, "Could not load fares, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        // Runs alongside check_cab. Its rows are appended at the end, and own-fleet rows that
        // arrive later still go in front through add(0, ...).
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.url_RideEstimate, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (round != estimateRound) {
                    return;
                }
                try {
                    // The body is a JSON object whose "estimates" array Gson maps onto
                    // User_Ride_stimate rows. A body without that array throws JSONException,
                    // which is printed, and no rows are added.
                    User_Ride_stimate[] rows = new Gson().fromJson(new JSONObject(response).getJSONArray("estimates").toString(), User_Ride_stimate[].class);
                    estimateList.addAll(Arrays.asList(rows));
                    estimateAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network or HTTP errors leave the list with own-fleet rows only.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Volley calls this when it builds the request body, so it sends the pickup and drop
            // set at that moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("pick_latitude", String.valueOf(pickLatLng.latitude));
                params.put("pick_longitude", String.valueOf(pickLatLng.longitude));
                params.put("drop_latitude", String.valueOf(dropLatLng.latitude));
                params.put("drop_longitude", String.valueOf(dropLatLng.longitude));
                return params;
            }
        };
        // Volley neither stores this answer in its cache nor serves it from there, so each round
        // gets fresh fares.
        stringRequest.setShouldCache(false);
        // One queue per view, made on first use. onDestroyView stops it and nulls it, so the next
        // view makes a new one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(stringRequest);
    }

    private void nearbyCabs() {
        // Takes the round that is current now, the round of the check_cab answer that called it,
        // so a newer estimates call drops this answer too.
        final int round = estimateRound;
        api().get_availabilty(String.valueOf(pickLatLng.latitude), String.valueOf(pickLatLng.longitude))
                .enqueue(new Callback<PojoAvailabilty>() {
                    @Override
                    public void onResponse(Call<PojoAvailabilty> call, retrofit2.Response<PojoAvailabilty> response) {
                        if (response.body() == null || round != estimateRound) {
                            return;
                        }
                        for (DriverAvailabilitygettersetter driver : response.body().getDrivers()) {
                            // Only own-fleet cabs count. Aggregator drivers in the answer get
                            // neither a row nor a marker.
                            if (driver.getCabType().equals("kaabit")) {
                                // kmRate.get gives null for a category with no Plus or Eco entry.
                                etaList.add(new UserData("kaabit", driver.getEta(), driver.getCategory(), kmRate.get(driver.getCategory())));
                                if (mMap != null) {
                                    // Latitude and longitude arrive as strings and are parsed to
                                    // doubles here.
                                    mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(driver.getLat()), Double.parseDouble(driver.getLng())))
                                            .title(driver.getCategory()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_compactyellow)));
                                }
                            }
                        }
                        etaAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<PojoAvailabilty> call, Throwable t) {
                    }
                });
    }

    /**
     * Books an aggregator ("ola") cab of the row's category.
     */
    public void bookingcall(User_Ride_stimate ride) {
        // Aggregator rows carry a range: amount_min 120 and amount_max 150 make the rate
        // "120-150".
        book(ride, "ola", ride.getAmount_min() + "-" + ride.getAmount_max());
    }

    /**
     * Books an own-fleet ("kaabit") cab of the row's category.
     */
    public void bookingcallKaabit(User_Ride_stimate ride) {
        // Own-fleet rows carry one estimate figure, stored as the rate unchanged.
        book(ride, "kaabit", ride.getEstimate());
    }

    /**
     * pickLatLng and dropLatLng must be set. The progress dialog opens here, and each answer path
     * closes it.
     */
    private void book(final User_Ride_stimate ride, final String cabType, final String rate) {
        ShareData.progressShow(context);
        Date now = new Date();
        // Sends the customer key, both ends, the row's category, the first address lines, and the
        // date, 24-hour time and epoch milliseconds of one Date. It also sends the stored payment
        // type, Cash by default.
        api().getbookingdetail(preferences.getString("customerkey", ""), String.valueOf(pickLatLng.latitude), String.valueOf(pickLatLng.longitude),
                String.valueOf(dropLatLng.latitude), String.valueOf(dropLatLng.longitude), ride.getCategory(), "",
                pickAddress1, dropAddress1, new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(now),
                new SimpleDateFormat("HH:mm", Locale.US).format(now), now.getTime(), preferences.getString("paytype_key", "Cash"))
                .enqueue(new Callback<BookingPojo>() {
                    @Override
                    public void onResponse(Call<BookingPojo> call, retrofit2.Response<BookingPojo> response) {
                        ShareData.progressDismish();
                        // A null body or no detail rows means no booking. The rider stays here
                        // with a toast.
                        if (response.body() == null || response.body().getDetails() == null || response.body().getDetails().isEmpty()) {
                            Toast.makeText(context, "No cab available, please try again", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the first detail row is used, for the driver id, the booking id and
                        // the estimated time.
                        Detailgettersetter detail = response.body().getDetails().get(0);
                        // The ride PreHomeFragment resumes until it is over.
                        preferences.edit()
                                .putString(ShareData.booking_status_flag, "RideBooking")
                                .putString(ShareData.PICKUP_ADDRESS_ONE, pickAddress1)
                                .putString(ShareData.PICKUP_ADDRESS_TWO, pickAddress2)
                                .putString(ShareData.DES_ADDRESS_ONE, dropAddress1)
                                .putString(ShareData.DES_ADDRESS_TWO, dropAddress2)
                                .putString(ShareData.pickUpLocation_latitude, String.valueOf(pickLatLng.latitude))
                                .putString(ShareData.pickUpLocation_longitude, String.valueOf(pickLatLng.longitude))
                                .putString(ShareData.DES_Location_latitude, String.valueOf(dropLatLng.latitude))
                                .putString(ShareData.DES_Location_longitude, String.valueOf(dropLatLng.longitude))
                                .putString(ShareData.DRIVER_ID, detail.getDriverId())
                                .putString(ShareData.CAB_TYPE, cabType)
                                .putString(ShareData.CAB_CATEGORY, ride.getCategory())
                                .putString(ShareData.VALID_TEXT, detail.getEstimatedtime())
                                .putString(ShareData.FIRST_RATE, rate)
                                .putString(ShareData.BOOKINGID, detail.getBookingId())
                                .commit();

                        // commit wrote the ride synchronously above, so it is on disk when
                        // RideBooking starts. The extras below repeat the same values under their
                        // own keys.
                        Intent ridebook = new Intent(context, RideBooking.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("picadress1", pickAddress1);
                        bundle.putString("picadress2", pickAddress2);
                        bundle.putString("destinatin1", dropAddress1);
                        bundle.putString("destinatin2", dropAddress2);
                        bundle.putDouble("piclat", pickLatLng.latitude);
                        bundle.putDouble("piclag", pickLatLng.longitude);
                        bundle.putDouble("deslat", dropLatLng.latitude);
                        bundle.putDouble("deslag", dropLatLng.longitude);
                        bundle.putString("driverid", detail.getDriverId());
                        bundle.putString("cabmaintype", cabType);
                        bundle.putString("cabt", ride.getCategory());
                        bundle.putString("valid", detail.getEstimatedtime());
                        bundle.putString("rate", rate);
                        ridebook.putExtras(bundle);
                        startActivity(ridebook);
                    }

                    @Override
                    public void onFailure(Call<BookingPojo> call, Throwable t) {
                        // On a network failure the dialog closes and nothing is stored.
                        ShareData.progressDismish();
                        Toast.makeText(context, "Booking failed, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
