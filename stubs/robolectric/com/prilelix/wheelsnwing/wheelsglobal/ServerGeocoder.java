// Stand-in for the device's geocoding service (a host service, not to be had here): a Robolectric shadow of
// android.location.Geocoder, registered for every run in robolectric.properties. A name is looked up with the
// replacement server's geocode call (address=...), a point gives the nearest of the server's places (latlng=...).
package com.prilelix.wheelsnwing.wheelsglobal;

import android.location.Address;
import android.location.Geocoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ServerGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        return lookup("address=" + URLEncoder.encode(locationName, "UTF-8"), maxResults);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        return lookup("latlng=" + latitude + "," + longitude, maxResults);
    }

    private static List<Address> lookup(String query, int maxResults) throws IOException {
        try {
            JSONArray results = TestServer.get("maps/api/geocode/json?" + query).getJSONArray("results");
            List<Address> addresses = new ArrayList<>();
            for (int i = 0; i < results.length() && i < maxResults; i++) {
                JSONObject place = results.getJSONObject(i);
                JSONObject at = place.getJSONObject("geometry").getJSONObject("location");
                Address address = new Address(Locale.getDefault());
                address.setLatitude(at.getDouble("lat"));
                address.setLongitude(at.getDouble("lng"));
                address.setAddressLine(0, place.getString("formatted_address"));
                address.setFeatureName(place.getString("name"));
                address.setSubLocality(place.getString("locality"));
                address.setLocality(place.getString("city"));
                address.setAdminArea(place.getString("state"));
                addresses.add(address);
            }
            return addresses;
        } catch (Exception e) {
            throw new IOException("No answer from the geocoder", e);
        }
    }
}
