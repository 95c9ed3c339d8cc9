/*
 * Shows a map and a place search box so the user can pick a location, then hands the result on to
 * the Custom_Location screen. onCreateView does all the wiring: it reads the incoming extras,
 * biases the search box toward the city name from ShareData, registers the place listener and asks
 * for the map asynchronously. When the map is ready it is centred on that city, and the city
 * centre is reverse-geocoded into addresscomplete. A later place pick replaces the marker and
 * rewrites addresscomplete. The place listener uses googleMap, which only the map callback
 * assigns, and the submit button sends whatever addresscomplete holds at click time.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * Reads its input from the hosting activity's intent (wheelat, wheelong, con_flag) rather than
 * from fragment arguments, and on submit calls finish() on that activity, so leaving this screen
 * ends the whole host activity rather than just popping the fragment.
 */
public class Locationmap extends Fragment {
    /**
     * Its lifecycle is forwarded by hand, and only onCreate and onResume reach it, both inside
     * onCreateView.
     */
    MapView mMapView;
    /**
     * City name taken from ShareData and matched case-insensitively to choose both the search bias
     * and the initial map centre. It is dereferenced without a null check, so it must be set
     * before this view is created.
     */
    String locationame;
    /**
     * Assigned only inside onMapReady and null until then. The place-selected listener
     * dereferences it, so a pick must come after the map callback has run.
     */
    private GoogleMap googleMap;
    /**
     * Raw strings from the wheelat and wheelong extras, forwarded unchanged on submit. Neither the
     * map callback nor a place pick writes them.
     */
    String lat, longi;
    /**
     * latitude and longitude show the picked place's formatted coordinates, and txtplace shows its
     * sublocality, locality and admin area. Only the place listener writes them; the map callback
     * leaves all three untouched.
     */
    TextView latitude, longitude,txtplace;
    LocationManager locationManager;
    /**
     * '@'-joined reverse-geocode result, written by the map callback and by each place pick. It is
     * null until a lookup succeeds, and it is the value submit sends under addresscomp.
     */
    String addresscomplete;
    String provider;
    Location location;
    /**
     * Recreated before each reverse lookup with the device's default locale, so the address text
     * follows the phone's language setting.
     */
    Geocoder geocoder;
    Button submit;
    int PLACE_AUTOCOMPLETE_REQUEST_CODE =1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment framework attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.location_map_wheel, container, false);


        // All of these ids must exist in location_map_wheel. findViewById returns null for a
        // missing id, and the later setText or setOnClickListener call would then throw.
        submit = (Button) view.findViewById(R.id.submitloc);
        latitude = (TextView) view.findViewById(R.id.lattitiude);

        longitude = (TextView) view.findViewById(R.id.longitude);

        mMapView = (MapView) view.findViewById(R.id.map);
        txtplace= (TextView) view.findViewById(R.id.txtplace);

        // MapView must receive onCreate before getMapAsync below can deliver a map, and the
        // saved-state bundle is handed to it here.
        mMapView.onCreate(savedInstanceState);
        // Extras come from the host activity's intent. Every value read here is captured once at
        // view creation.
        Intent intent1=getActivity().getIntent();

        // Captured by the submit listener and passed back unchanged as con_flag. If the extra is
        // absent this is null, and null is forwarded.
        String flag = intent1.getStringExtra("con_flag");

        lat = intent1.getStringExtra("wheelat");

        longi = intent1.getStringExtra("wheelong");

        // Called during view creation rather than from the fragment's own onResume, so the map is
        // resumed once each time the view is built.
        mMapView.onResume();
        // Read once. Both the bias chain and onMapReady use this same value, so a later change in
        // ShareData does not re-centre this screen.
        locationame = ShareData.getLocationname();
        // Looked up through the activity's framework fragment manager, not this support fragment's
        // child manager. Its getView() must already be non-null for the three view lookups that
        // follow.
        PlaceAutocompleteFragment autocompleteFragment = (PlaceAutocompleteFragment)
                getActivity().getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        // Reaches into the widget's own internal view ids to restyle it. Here the typed search
        // text is set to white.
        EditText edt= ((EditText)autocompleteFragment
                .getView().findViewById(R.id.place_autocomplete_search_input));
        edt.setTextColor(Color.parseColor("#FFFFFF"));

        // The clear and search buttons keep their built-in behaviour. Only their icons are
        // replaced with app drawables.
        ImageButton img= ((ImageButton)autocompleteFragment
                .getView().findViewById(R.id.place_autocomplete_clear_button));
        img.setImageResource(R.drawable.cancle);


        ImageButton img1= ((ImageButton)autocompleteFragment
                .getView().findViewById(R.id.place_autocomplete_search_button));

         img1.setImageResource(R.drawable.search);


        // Bias autocomplete results towards the selected city
        if(locationame.equalsIgnoreCase("delhi")||locationame.equalsIgnoreCase("noida/ghaziabad")||
                locationame.equalsIgnoreCase("gurugram")){

            // Each branch passes the city's coordinate as both corners, so the bias rectangle
            // shrinks to that single point. Delhi, Noida/Ghaziabad and Gurugram share 28.7041,
            // 77.1025 here, while the map callback centres them on a different point.
            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(28.7041,77.1025),
                    new LatLng(28.7041,77.1025)));


        }
        else if(locationame.equalsIgnoreCase("hyderabad")){

            // Hyderabad's bias point, 17.385 and 78.4867, is the same one the map callback centres
            // on for this city.
            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(17.385,78.4867),
                    new LatLng(17.385,78.4867)));


        }  else if(locationame.equalsIgnoreCase("ahmedabad")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(23.0225,72.5714),
                    new LatLng(23.0225,72.5714)));



        } else if(locationame.equalsIgnoreCase("Chandigarh")){

            // Matching is case-insensitive, so the capital C in the literal makes no difference.
            // 'chandigarh' from ShareData lands here too.
            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(30.7333,76.7794),
                    new LatLng(30.7333,76.7794)));



        }
        else if(locationame.equalsIgnoreCase("bengaluru")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(12.9716,77.5946),
                    new LatLng(12.9716,77.5946)));



        }
        else if(locationame.equalsIgnoreCase("chennai")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(13.0827,80.2707),
                    new LatLng(13.0827,80.2707)));

        }
        else if(locationame.equalsIgnoreCase("coimbatore")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(11.0168,76.9558),
                    new LatLng(11.0168,76.9558)));

        } else if(locationame.equalsIgnoreCase("goa")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(15.2993,74.1240),
                    new LatLng(15.2993,74.1240)));


        }
        else if(locationame.equalsIgnoreCase("jaipur")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(26.9124,75.7873),
                    new LatLng(26.9124,75.7873)));

        }
        else if(locationame.equalsIgnoreCase("mumbai")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(19.0760,72.8777),
                    new LatLng(19.0760,72.8777)));

        }
        else if(locationame.equalsIgnoreCase("mysore")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(12.2958,76.6394),
                    new LatLng(12.2958,76.6394)));

        }
        else if(locationame.equalsIgnoreCase("puducherry")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(11.9139,79.8145),
                    new LatLng(11.9139,79.8145)));


        }
        else if(locationame.equalsIgnoreCase("pune")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(18.5204,73.8567),
                    new LatLng(18.5204,73.8567)));


        }
        else if(locationame.equalsIgnoreCase("udaipur")){

            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(24.5854,73.7125),
                    new LatLng(24.5854,73.7125)));


        }
        else if(locationame.equalsIgnoreCase("visakhapatnam")){

            // This is the last branch, and no else follows. A city name that matches nothing
            // leaves the search box without any bias and goes straight on to the listener setup.
            autocompleteFragment.setBoundsBias(new LatLngBounds(new LatLng(17.6868,83.2185),
                    new LatLng(17.6868,83.2185)));


        }



        // Runs each time the user picks a suggestion. It clears the map, drops one marker at the
        // pick, flies the camera in, prints the coordinates, then reverse-geocodes the same point
        // into txtplace and addresscomplete.
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {

                // clear() removes every marker, including the city marker from onMapReady, so
                // after this handler exactly one marker is on the map.
                googleMap.clear();
                // The same coordinate pair read from the Place feeds the marker, the camera, both
                // text views and the geocoder.
                LatLng place_carrier_market_autocomplete = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                googleMap.addMarker(new MarkerOptions().position(place_carrier_market_autocomplete).title("Marker Title").snippet("Marker Description"));
                // Zoom 15 is closer than the zoom 10 the map callback uses for the city overview,
                // so a pick always zooms further in.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(place_carrier_market_autocomplete).zoom(15).build();
                googleMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(cameraPosition));

                // The pattern ##.####### keeps at most seven fraction digits, drops trailing zeros
                // and has no minimum integer digits. So 78.48671234 shows as 78.4867123,
                // 17.3850000 shows as 17.385, and 0.5 shows as .5. Rounding follows
                // DecimalFormat's default HALF_EVEN mode.
                latitude.setText(new DecimalFormat("##.#######").format(place.getLatLng().latitude));

                // Uses the same pattern for longitude. A negative value keeps its minus sign, so
                // -0.25 shows as -.25, and an integer part longer than two digits, such as 103.25,
                // is still printed in full.
                longitude.setText(new DecimalFormat("##.#######").format(place.getLatLng().longitude));

                geocoder = new Geocoder(getActivity(), Locale.getDefault());
                try {
                    // maxResults is 1, so only the first match is read. No match at all is handled
                    // as a failed lookup.
                    List<Address> addresses_carrier_market_autocomplete = geocoder.getFromLocation(place.getLatLng().latitude, place.getLatLng().longitude, 1);
                    if (addresses_carrier_market_autocomplete == null || addresses_carrier_market_autocomplete.isEmpty()) throw new IOException("No address found");
                    String addre_carrier_market_autocomplete = addresses_carrier_market_autocomplete.get(0).getAddressLine(0);
                    // city1 and City below both read getLocality, so the third and fifth fields of
                    // addresscomplete always carry the same value.
                    String city1 = addresses_carrier_market_autocomplete.get(0).getLocality();
                    // Admin area becomes the fourth field of addresscomplete and the last word of
                    // the txtplace text.
                    String state = addresses_carrier_market_autocomplete.get(0).getAdminArea();
                    String country = addresses_carrier_market_autocomplete.get(0).getCountryName();
                    String postalCode = addresses_carrier_market_autocomplete.get(0).getPostalCode();
                    String knownName = addresses_carrier_market_autocomplete.get(0).getFeatureName();
                    String City= addresses_carrier_market_autocomplete.get(0).getLocality();
                    // When getSubLocality returns null, string concatenation writes the four
                    // letters 'null' into both strings built below.
                    String sublocal = addresses_carrier_market_autocomplete.get(0).getSubLocality();

                    // Field order is addressLine, sublocality, locality, adminArea, locality. For
                    // example, line 'L', sublocality 'S', locality 'C' and admin area 'A' give
                    // 'L@S@C@A@C'. This replaces any earlier value, including the one set by the
                    // map callback.
                    addresscomplete=addre_carrier_market_autocomplete+"@"+sublocal+"@"+City+"@"+state+"@"+city1;
                     // Space-joined display text. With sublocality 'S', locality 'C' and state 'A'
                     // it reads 'S C A', and with no sublocality it reads 'null C A'.
                     String text=sublocal+" "+city1+" "+state;
                   // This handler is the only place txtplace is set. Before the first successful
                   // pick it shows whatever the layout gives it.
                   txtplace.setText(text);

                    postalCode = addresses_carrier_market_autocomplete.get(0).getPostalCode();

                } catch (IOException e2) {
                    // On failure the stack trace is only logged. txtplace and addresscomplete keep
                    // their previous values, so submit would still send the city-centre address or
                    // the last successful pick, even though the marker and coordinates already
                    // show the new place.
                    e2.printStackTrace();
                }
            }

            @Override
            public void onError(Status status) {

            }
        });

        // Needs to call MapsInitializer before doing any CameraUpdateFactory calls
        try {
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            // A failure here is logged and not rethrown, so view creation carries on to request
            // the map.
            e.printStackTrace();
        }

        // Updates the location and zoom of the MapView

        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {

                // Publishes the map for the place listener. This is the only assignment to
                // googleMap.
                googleMap = mMap;

                UiSettings uiSettings = mMap.getUiSettings();
                // Hides the map toolbar that the Maps SDK otherwise offers when a marker is
                // tapped.
                uiSettings.setMapToolbarEnabled(false);

                // Every branch repeats one pattern: centre the camera at zoom 10 on a fixed
                // coordinate, add a marker there, then reverse-geocode that same point so
                // addresscomplete is filled before the user picks anything. A name matching no
                // branch leaves the camera where it is, adds no marker and leaves addresscomplete
                // null, so submit sends the literal 'address'.
                if(locationame.equalsIgnoreCase("Hyderabad")){

                    // Coordinates are parsed from string literals into boxed Doubles and unboxed
                    // again when the LatLng is built. Each branch holds its own copies of these
                    // locals.
                    Double lat2=Double. parseDouble("17.385");
                    Double long2=Double. parseDouble("78.4867");

                    LatLng sydney = new LatLng(lat2,long2);
                    // Animates rather than jumps. The marker is added straight afterwards, without
                    // waiting for the animation to finish.
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));

                    mMap.addMarker(new MarkerOptions().position(sydney).title("Hyderabad")
                            .snippet("Hyderabad"));


                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        // Looks up the hard-coded city centre, not the device's position, so the
                        // text depends only on the geocoder's answer for that point and the
                        // default locale.
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");
                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();
                        // Same order as the place-selected path (state before city, as MyAddress
                        // reads it). The same "null" text appears for missing parts. Every city
                        // branch below builds the string this way.
                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();




                    } catch (IOException e2) {
                        // If this lookup fails on first load, addresscomplete stays null. A submit
                        // before any successful pick then goes down the fallback branch.
                        e2.printStackTrace();
                    }
                }
                else if(locationame.equalsIgnoreCase("Ahmedabad")){

                    // Ahmedabad centres on 23.0225, 72.5714, the same point used for its search
                    // bias.
                    Double lat2=Double. parseDouble("23.0225");
                    Double long2=Double. parseDouble("72.5714");
                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));
                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick up")
                            .snippet("Ahmedabad"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");

                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();




                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                else if(locationame.equalsIgnoreCase("coimbatore")){

                    // Coimbatore follows the same pattern at 11.0168, 76.9558. The title is
                    // chained across the line break before the snippet, which makes no difference
                    // to the marker.
                    Double lat2=Double. parseDouble("11.0168");
                    Double long2=Double. parseDouble("76.9558");
                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));
                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pickup").
                            snippet("Coimbatore"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");

                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();




                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                else if(locationame.equalsIgnoreCase("Chandigarh")){

                    // Matched case-insensitively here and in the bias chain, so any casing of the
                    // name from ShareData lands in this branch.
                    Double lat2=Double. parseDouble("30.7333");
                    Double long2=Double. parseDouble("76.7794");
                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));
                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick up")
                            .snippet("chandigarh"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");

                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();

                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                else if(locationame.equalsIgnoreCase("Bengaluru")){

                    // Bengaluru at 12.9716, 77.5946, the same as its bias point. This catch logs
                    // through a differently named variable, with identical handling.
                    Double lat2=Double. parseDouble("12.9716");
                    Double long2=Double. parseDouble("77.5946");

                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));
                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Bengaluru"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");


                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();


                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }

                }
                else if(locationame.equalsIgnoreCase("chennai")){

                    Double lat2=Double. parseDouble("13.0827");
                    Double long2=Double. parseDouble("80.2707");

                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));
                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Chennai"));
                    geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");
                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                } else  if(locationame.equalsIgnoreCase("Delhi")||locationame.equalsIgnoreCase("noida/ghaziabad")||
                        locationame.equalsIgnoreCase("gurugram")){

                    // Delhi, Noida/Ghaziabad and Gurugram share this branch and centre on 28.6448,
                    // 77.2167217. That point differs from the 28.7041, 77.1025 used for their
                    // search bias, and the marker snippet says Delhi for all three.
                    Double lat2=Double. parseDouble("28.6448");
                    Double long2=Double. parseDouble("77.2167217");
                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));

                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pickup")
                            .snippet("Delhi"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");

                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();



                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                }
                else  if(locationame.equalsIgnoreCase("Goa")){

                    // 74.1240 parses to the same double as 74.124, and this point matches the Goa
                    // search bias.
                    Double lat2=Double. parseDouble("15.2993");
                    Double long2=Double. parseDouble("74.1240");

                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));

                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Goa"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");

                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();

                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }

                }
                else  if(locationame.equalsIgnoreCase("jaipur")){

                    Double lat2=Double. parseDouble("26.9124");
                    Double long2=Double. parseDouble("75.7873");


                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));

                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Jaipur"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");

                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();

                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }

                }

                else  if(locationame.equalsIgnoreCase("mumbai")){

                    // Mumbai at 19.0760, 72.8777, the same as its bias point. The lookup result
                    // feeds addresscomplete exactly as in the other branches.
                    Double lat2=Double. parseDouble("19.0760");
                    Double long2=Double. parseDouble("72.8777");
                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));

                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Mumbai"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");

                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();

                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }

                }
                else  if(locationame.equalsIgnoreCase("mysore")){

                    Double lat2=Double. parseDouble("12.2958");
                    Double long2=Double. parseDouble("76.6394");
                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));
                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Mysore"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");

                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();

                    }
                    catch (IOException e1) {
                        e1.printStackTrace();
                    }

                }

                else  if(locationame.equalsIgnoreCase("puducherry")){

                    Double lat2=Double. parseDouble("11.9139");
                    Double long2=Double. parseDouble("79.8145");
                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));

                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Puducherry"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");
                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();


                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                } else  if(locationame.equalsIgnoreCase("pune")){

                    // Pune at 18.5204, 73.8567. The closing braces after its catch end both the
                    // try block and this branch.
                    Double lat2=Double. parseDouble("18.5204");
                    Double long2=Double. parseDouble("73.8567");

                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));

                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Pune"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");
                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();

                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }}
                else  if(locationame.equalsIgnoreCase("udaipur")){

                    Double lat2=Double. parseDouble("24.5854");
                    Double long2=Double. parseDouble("73.7125");
                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));
                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Udaipur"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");
                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();

                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                else  if(locationame.equalsIgnoreCase("visakhapatnam")){

                    // Visakhapatnam is the final branch. After it the callback ends, so an
                    // unmatched city gets only the toolbar setting.
                    Double lat2=Double. parseDouble("17.6868");
                    Double long2=Double. parseDouble("83.2185");

                    LatLng sydney = new LatLng(lat2,long2);
                    mMap.animateCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder()
                                    .target(sydney).zoom(10).build()));
                    mMap.addMarker(new MarkerOptions().position(sydney).title("Pick Up")
                            .snippet("Visakhapatnam"));

                    geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat2, long2, 1);
                        if (addresses == null || addresses.isEmpty()) throw new IOException("No address found");
                        String addre= addresses.get(0).getAddressLine(0);
                        String city= addresses.get(0).getLocality();
                        String state= addresses.get(0).getAdminArea();
                        String country= addresses.get(0).getCountryName();
                        String postalCode= addresses.get(0).getPostalCode();
                        String knownName= addresses.get(0).getFeatureName();
                        String City= addresses.get(0).getLocality();
                        String sublocal = addresses.get(0).getSubLocality();

                        addresscomplete=addre+"@"+sublocal+"@"+City+"@"+state+"@"+city;
                        postalCode= addresses.get(0).getPostalCode();



                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }


            }
        });

        // Both paths open Custom_Location with the unchanged wheelat, wheelong and con_flag values
        // and loc_flag 'custom', then finish the host activity. They differ only in what goes
        // under addresscomp.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // equalsIgnoreCase("") acts as a plain emptiness test, since case cannot matter
                // for an empty string. For example, after a successful Hyderabad lookup the joined
                // string is sent, while with no successful lookup the value is null and the else
                // path runs.
                if(addresscomplete!=null && !addresscomplete.equalsIgnoreCase("")){

                    Intent i=new Intent(getActivity(),Custom_Location.class);

                    // lat and longi are the values this screen was opened with. A place pick
                    // changes only the text views, so these extras carry the incoming coordinates,
                    // not the picked ones.
                    i.putExtra("wheelat", lat);
                    i.putExtra("wheelong", longi);
                    i.putExtra("addresscomp",addresscomplete);

                    i.putExtra("loc_flag","custom");
                    i.putExtra("con_flag",flag);

                    // The new activity is started before finish(), so the host activity leaves the
                    // back stack and Back from Custom_Location does not return to this map.
                    startActivity(i);

                    getActivity().finish();

                }
                else {
                    Intent i=new Intent(getActivity(),Custom_Location.class);
                    i.putExtra("wheelat", lat);
                    i.putExtra("wheelong", longi);
                    // Sent as the literal text 'address' when addresscomplete is null or empty,
                    // meaning no reverse lookup has succeeded yet.
                    i.putExtra("addresscomp","address");
                    i.putExtra("loc_flag","custom");
                    i.putExtra("con_flag",flag);
                    startActivity(i);

                    getActivity().finish();
                }


            }
        });


        // Returned while the map is still loading. onMapReady and the place listener fill the
        // screen in later through the fields they share.
        return view;
    }

    /**
     * Adds nothing to the base class step. The MapView's resume call lives in onCreateView
     * instead.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Adds nothing beyond the superclass. All setup, including the autocomplete lookup in the
     * activity's fragment manager, has already run in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }



}
