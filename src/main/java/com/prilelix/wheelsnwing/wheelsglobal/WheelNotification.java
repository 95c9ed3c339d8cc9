/*
 * Lists stored car booking notifications and opens the booking detail for a tapped one.
 * onCreateView reads rows from the local notification table into narray, copies them into
 * notifyarray and hands that list to an inner RecyclerView adapter, or shows the empty panel when
 * there are no rows. A tap stores the row's order id and message in fields, clears ShareData's
 * shared detail list, then posts the order id with the saved login email through a Volley queue
 * kept in a field. The reply adds one entry to that shared list before WheelNotificationClick
 * starts and reads entry 0, so the clear must come before each request.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.database.DBHandler;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WheelNotification extends Fragment {
    Context context;
    View view;
    /**
     * Handed by reference to the adapter, so refilling it after a table read changes what the
     * adapter shows.
     */
    ArrayList<HashMap<String, String>> notifyarray = new ArrayList<>();
    /**
     * Filled by the table read with one map per row, keyed id, title, message and image.
     */
    ArrayList<HashMap<String, String>> narray = new ArrayList<>();
    RecyclerView mRecyclerView;
    DBHandler dbHandler;
    HashMap<String, String> bookmap;
    LinearLayout nodata;
    String id;
    String orderid;
    /**
     * Same preference file that WheelNotificationClick opens; here it is read only for the login
     * email.
     */
    SharedPreferences sharedPreferences;
    String mailId_value;
    /**
     * Message of the last tapped row; the reply callback reads this field to pass it on to the
     * detail screen.
     */
    String message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.wheel_notification, container, false);
        context = getActivity();
        sharedPreferences = getActivity().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        nodata = (LinearLayout) view.findViewById(R.id.nodata);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rec);
        // Must follow the two lookups above, because the empty branch of the table read changes
        // the visibility of nodata and mRecyclerView.
        fetch_carbooknotification_detailsfrom_table(context);
        // The read clears both lists first, so re-creating the view does not duplicate rows: three
        // stored rows give three list items.
        notifyarray.addAll(narray);

        // Sets visibility for the non-empty case as well; the table read only sets it when nothing
        // was found.
        if (notifyarray.isEmpty()) {
            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        mAdapter = new MoviesAdapter2(getActivity(), notifyarray);
        Log.e("notifi", String.valueOf(notifyarray));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    /**
     * Binds each map to a card: title and message as text, and the image value loaded as a URL
     * with Glide.
     */
    class MoviesAdapter2 extends RecyclerView.Adapter<MoviesAdapter2.MyViewHolder> {
        ArrayList<HashMap<String, String>> Liststory;
        private Context context;

        public MoviesAdapter2(Context applicationContext, ArrayList<HashMap<String, String>> storylist) {
            context = applicationContext;
            this.Liststory = storylist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_notification, parent, false);
            return new MoviesAdapter2.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.title2.setText(Liststory.get(position).get("title"));
            holder.message.setText(Liststory.get(position).get("message"));
            // When the image fails to load, the app logo drawable is shown instead.
            Glide.with(getActivity()).load(Liststory.get(position).get("image"))
                    .error(R.drawable.wheelsandwinglogo)
                    .into(holder.img);

            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Written to fragment fields rather than locals because the reply callback
                    // reads message later.
                    id = Liststory.get(position).get("id");
                    message = Liststory.get(position).get("message");
                    // the order id is the first space-separated token of the stored id
                    String splid[] = id.split(" ");
                    // For an id of "1204 2" the order id is "1204"; an id without a space is used
                    // whole.
                    orderid = splid[0];
                    // An empty string when no login email is stored; the request is still sent
                    // with it.
                    mailId_value = sharedPreferences.getString("loginemailkey", "");
                    if (ConnectivityReceiver.isConnected()) {
                        // Emptied before the request so that the reply's entry is entry 0, the one
                        // the detail screen reads.
                        ShareData.notificationwheel_getter_setters_list.clear();
                        notification_detailwheel(mailId_value, orderid);
                    } else {
                        // Offline case: a full-width dialog that back presses and outside taps
                        // cannot close; retry only dismisses it, so the user taps the card again
                        // to resend.
                        final Dialog connectioninfo = new Dialog(context);
                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        connectioninfo.setContentView(R.layout.no_connection);
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = connectioninfo.getWindow();
                        // Copies the window's current attributes so that only width and height are
                        // changed.
                        lp.copyFrom(window.getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        connectioninfo.show();
                        connectioninfo.setCancelable(false);
                        View retry = connectioninfo.findViewById(R.id.retry);
                        retry.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                connectioninfo.dismiss();
                            }
                        });
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return Liststory.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title2;
            public TextView message;
            ImageView img;
            CardView card;

            public MyViewHolder(View view) {
                super(view);
                title2 = (TextView) view.findViewById(R.id.title);
                message = (TextView) view.findViewById(R.id.body);
                card = (CardView) view.findViewById(R.id.card);
                img = (ImageView) view.findViewById(R.id.img);
            }
        }
    }

    MoviesAdapter2 mAdapter;
    RequestQueue requestQueue;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Reads every row of the notification table into narray as one map per row, after clearing
     * both lists. When the cursor is null or has no rows, it closes the handles and switches to
     * the empty panel, which needs nodata and mRecyclerView already bound.
     */
    private void fetch_carbooknotification_detailsfrom_table(Context context) {
        dbHandler = new DBHandler(context);
        dbHandler.openToRead();
        notifyarray.clear();
        narray.clear();
        Cursor cursor = dbHandler.fetch_carbooknotification_details_from_NOTIFICATION_TABLE();
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Column names of the notification table; the order id column becomes the
                    // map's "id".
                    String id = cursor.getString(cursor.getColumnIndex("_carorder_id"));
                    String title = cursor.getString(cursor.getColumnIndex("_notification_cartitle"));
                    String message = cursor.getString(cursor.getColumnIndex("_notification_carmessage"));
                    String image = cursor.getString(cursor.getColumnIndex("_notification_carimage"));

                    // A new map for each row so that list entries do not share one map instance.
                    bookmap = new HashMap<>();
                    bookmap.put("id", id);
                    bookmap.put("title", title);
                    bookmap.put("message", message);
                    bookmap.put("image", image);
                    narray.add(bookmap);
                } while (cursor.moveToNext());
                cursor.close();
            }

            dbHandler.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            dbHandler.close();
            notifyarray.clear();
            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts order_id and email as form fields to ShareData.NOTIFICATION_detailwheel. The reply is
     * expected to be an object whose "response" array holds the booking at index 0, with car_name,
     * pickup_location, Picup_datetime, Drop_datetime, total_fare and image; later elements are
     * ignored.
     */
    private void notification_detailwheel(final String emailid, final String orderid) {
        StringRequest loctionrequest = new StringRequest(Request.Method.POST, ShareData.NOTIFICATION_detailwheel, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The user may have left this screen before the detail arrived.
                if (!isAdded()) return;
                // A missing key or a malformed body throws JSONException; it is printed and the
                // user stays on this list without navigating.
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONObject mobileobj = obj.getJSONArray("response").getJSONObject(0);
                    String carname = mobileobj.getString("car_name");
                    String pickup_location = mobileobj.getString("pickup_location");
                    String Picup_datetime = mobileobj.getString("Picup_datetime");
                    String Drop_datetime = mobileobj.getString("Drop_datetime");
                    String total_fare = mobileobj.getString("total_fare");
                    String image = mobileobj.getString("image");
                    Notificationwheel_getter_setter notificationwheel_getter_setter = new Notificationwheel_getter_setter(carname, pickup_location, Picup_datetime, Drop_datetime, total_fare, image);
                    // Added only after every field parsed, so the detail screen never sees a
                    // partial entry.
                    ShareData.notificationwheel_getter_setters_list.add(notificationwheel_getter_setter);
                    Intent i = new Intent(context, WheelNotificationClick.class);
                    // Sends the message field and this request's order id; the detail screen shows
                    // both.
                    i.putExtra("message", message);
                    i.putExtra("id", orderid);
                    startActivity(i);
                    // Finishing the host activity means back from the detail screen cannot return
                    // here; WheelNotificationClick opens AllNotification instead.
                    getActivity().finish();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("order_id", orderid);
                params.put("email", emailid);
                return params;
            }
        };
        // The request queue is created on the first tap and reused for later taps.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        requestQueue.add(loctionrequest);
    }
}
