// Stand-in for the device's geocoding service (a host service, not to be had here): a Robolectric shadow of
// android.location.Geocoder, registered for every run in robolectric.properties. A name is looked up with the
// replacement server's geocode call (address=...), a point gives the nearest of the server's places (latlng=...).
package com.prilelix.wheelsnwing.wheelsglobal;

import android.location.Address;
import android.location.Geocoder;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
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
        try (InputStream in = new URL(ShareData.SERVER + "maps/api/geocode/json?" + query).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            JSONArray results = new JSONObject(body.toString("UTF-8")).getJSONArray("results");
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
        } catch (JSONException e) {
            throw new IOException("Unreadable geocoder answer", e);
        }
    }
}
