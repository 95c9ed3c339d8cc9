// Stand-in for the old Places UI's PlaceAutocompleteFragment (retired by Google; not available here): a search box whose
// search asks the replacement server (GET <ShareData.SERVER>places/search?q=...) and hands its first result to the listener.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PlaceAutocompleteFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlaceSelectionListener listener;
    private LatLngBounds boundsBias;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);

        ImageButton searchButton = new ImageButton(inflater.getContext());
        searchButton.setId(R.id.place_autocomplete_search_button);
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        root.addView(searchButton);

        input = new EditText(inflater.getContext());
        input.setId(R.id.place_autocomplete_search_input);
        input.setSingleLine(true);
        input.setHint("Search");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageButton clearButton = new ImageButton(inflater.getContext());
        clearButton.setId(R.id.place_autocomplete_clear_button);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        root.addView(clearButton);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME's search action, or a hardware Enter (once, on key down).
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search();
                }
                return true;
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.setText("");
            }
        });
        return root;
    }

    /**
     * These bounds are only stored and never read by search, so results are not biased, unlike
     * Google's fragment, which biased its predictions to them.
     */
    public void setBoundsBias(LatLngBounds bounds) {
        boundsBias = bounds;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search() {
        final String query = input.getText().toString().trim();
        if (query.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(ShareData.SERVER + "places/search?q=" + URLEncoder.encode(query, "UTF-8"));
                    JSONArray results = new JSONObject(get(url)).optJSONArray("results");
                    if (results == null || results.length() == 0) {
                        deliverError(new Status(CommonStatusCodes.ERROR, "No place found for " + query));
                        return;
                    }
                    JSONObject first = results.getJSONObject(0);
                    final String name = first.optString("name");
                    final LatLng latLng = new LatLng(first.getDouble("lat"), first.getDouble("lng"));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!name.isEmpty()) {
                                input.setText(name);
                            }
                            if (listener != null) {
                                listener.onPlaceSelected(new Place() {
                                    @Override
                                    public LatLng getLatLng() {
                                        return latLng;
                                    }
                                });
                            }
                        }
                    });
                } catch (Exception e) {
                    deliverError(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString()));
                }
            }
        }).start();
    }

    private void deliverError(final Status status) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(status);
                }
            }
        });
    }

    private static String get(URL url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
