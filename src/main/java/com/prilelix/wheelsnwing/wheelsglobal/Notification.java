/*
 * Lists the stored notifications from the local database in a RecyclerView. When a card is tapped
 * while online, it fetches that booking's details from the server and opens NotificationClick.
 * onCreateView loads rows through fetch_notification_detailsfrom_table into narray, copies them
 * into notifyarray and hands that list to MoviesAdapter2. A tap records the row's id and message
 * in fragment fields, clears the two static lists in ShareData, and posts a request. The response
 * refills those lists before NotificationClick starts, and that activity reads them in onCreate,
 * so the lists must be filled before it is launched.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.database.DBHandler;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification extends Fragment {
    RecyclerView mRecyclerView;
    View view;
    Context context;
    DBHandler dbHandler;
    HashMap<String, String> bookmap;
    /**
     * Backing list shared by reference with the adapter; each map has the keys id, title and
     * message.
     */
    ArrayList<HashMap<String,String>> notifyarray = new ArrayList<>();
    /**
     * Scratch list that the database reader fills; onCreateView then copies it into notifyarray.
     */
    ArrayList<HashMap<String,String>> narray = new ArrayList<>();
    LinearLayout nodata;
    MoviesAdapter2 mAdapter;
    LinearLayout delete;
    Notification_image notification_image;
    MenuItem deletemenu;
    /**
     * Set by a card tap; message is later put into the Intent extras for NotificationClick.
     */
    String id,message,mailId_value;
    String flag;
    private Paint p = new Paint();
    SharedPreferences sharedPreferences;

    @Override

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.notification, container, false);
        sharedPreferences = getActivity().getSharedPreferences("maishawheelsandwings",
                Context.MODE_PRIVATE);
        nodata = (LinearLayout)view.findViewById(R.id.nodata);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rec);
        context = getActivity();
        flag = sharedPreferences.getString("mainflagkey","");

        // Must run after nodata and mRecyclerView are bound, because on a null or empty cursor the
        // reader sets their visibility directly.
        fetch_notification_detailsfrom_table(context);
        // The reader clears notifyarray first, so after this copy it holds exactly the rows just
        // read.
        notifyarray.addAll(narray);
        // Visibility is decided again here, so a non-empty result shows the list even though the
        // reader only handles the empty case.
        if(notifyarray.isEmpty()) {
            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        else{
            nodata.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

        }

        // The adapter keeps a reference to notifyarray, not a copy, so any later change to that
        // list must be followed by a notify call to appear on screen.
        mAdapter = new MoviesAdapter2(getActivity(), notifyarray);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }
    /**
     * Reads every row of the notification table into narray, in cursor order, as maps keyed id
     * (from _order_id), title and message. Both lists are cleared first, so repeated calls do not
     * duplicate rows.
     */
    private void fetch_notification_detailsfrom_table(Context context) {
        dbHandler = new DBHandler(context);
        dbHandler.openToRead();

        notifyarray.clear();
        narray.clear();
        Cursor cursor = dbHandler.fetch_notification_details_from_NOTIFICATION_TABLE();

        // A null or empty cursor leaves narray empty and switches the screen to the no-data view.
        if (cursor == null || cursor.getCount() == 0) {
            notifyarray.clear();
            nodata.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            if (cursor.moveToFirst()) {

                do {
                    Log.e("fetch", "1s");
                    // These column names must match the table's columns, since getColumnIndex
                    // gives -1 for an unknown name and reading column -1 fails.
                    String id = cursor.getString(cursor.getColumnIndex("_order_id"));
                    String title = cursor.getString(cursor.getColumnIndex("_notification_title"));
                    String message = cursor.getString(cursor.getColumnIndex("_notification_message"));
                    // A new map per row is required; reusing one map would make every list entry
                    // hold the last row's values.
                    bookmap = new HashMap<>();
                    bookmap.put("id",id);
                    bookmap.put("title",title);
                    bookmap.put("message",message);
                    narray.add(bookmap);
                } while (cursor.moveToNext());
                cursor.close();
            }
            dbHandler.close();
        }
    }
    /**
     * Binds each map's title and message into a card; tapping a card starts the detail fetch for
     * that row's id.
     */
    class MoviesAdapter2 extends RecyclerView.Adapter<MoviesAdapter2.MyViewHolder> {
        private Context context;
        ArrayList<HashMap<String, String>> Liststory;


        public MoviesAdapter2(Context applicationContext, ArrayList<HashMap<String, String>> storylist) {
            this.context = applicationContext;
            Liststory = storylist;

        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notification, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.title2.setText(Liststory.get(position).get("title"));
            holder.message.setText(Liststory.get(position).get("message"));


            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at bind time, and the row data is read from the
                    // same list when the tap happens.
                    id = Liststory.get(position).get("id");
                    message = Liststory.get(position).get("message");
                    // The login email is read at tap time from the same preferences file opened in
                    // onCreateView.
                    mailId_value = sharedPreferences.getString("loginemailkey", "");

                    // The shared lists are cleared and the request sent only when
                    // ConnectivityReceiver reports a connection; otherwise a dialog is shown and
                    // nothing is fetched.
                    if (ConnectivityReceiver.isConnected()) {
                        // Clearing first matters because NotificationClick reads index 0 of these
                        // lists, and stale entries from an earlier tap would otherwise be shown.
                        ShareData.notification_getter_setters_list.clear();
                        ShareData.notification_image_list.clear();
                        notification_detail(mailId_value, id);
                    } else {


                        // The dialog cannot be closed by back or by an outside touch; its retry
                        // button only dismisses it, so the user must tap the card again.
                        final Dialog connectioninfo = new Dialog(context);
                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        connectioninfo.setContentView(R.layout.no_connection);

                        // Copying the window's attributes and then overriding the size lets the
                        // dialog span the screen width while keeping its other settings.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        Window window = connectioninfo.getWindow();
                        lp.copyFrom(window.getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setAttributes(lp);
                        connectioninfo.show();
                        connectioninfo.setCancelable(false);

                        connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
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
            public TextView title2, message;
            CardView card;

            /**
             * Looks up the title, body and card views once per inflated row, so binding only has
             * to set text and a listener.
             */
            public MyViewHolder(final View view) {
                super(view);

                title2 = (TextView) view.findViewById(R.id.title);
                message = (TextView) view.findViewById(R.id.body);
                card = (CardView) view.findViewById(R.id.card);


            }


        }
    }



    /**
     * Posts order_id and email_id to ShareData.NOTIFICATION_detail. On success it parses the first
     * response element into one Notification_getter_setter and its planeimages into
     * Notification_image entries, and adds these to the ShareData lists. It then starts
     * NotificationClick with the tapped row's message and id, and finishes the host activity.
     */
    private void notification_detail(String mailId_value, final String id) {

        StringRequest strRequestNotification = new StringRequest(Request.Method.POST, ShareData.NOTIFICATION_detail, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The user may have left this screen before the detail arrived.
                if (!isAdded()) return;
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("response");
                    // Only the first element is read; an empty array makes getJSONObject throw
                    // JSONException, which is caught below, so nothing opens.
                    JSONObject jsonObject_data = jsonArray.getJSONObject(0);
                    // getString throws for any missing key, so one absent field stops the detail
                    // screen from opening; a JSON null comes back as the text null, which
                    // NotificationClick tests for.
                    String service = jsonObject_data.getString("service");
                    String pickuplocation = jsonObject_data.getString("departure");
                    String picklat = jsonObject_data.getString("dep_lat");
                    String pick_long = jsonObject_data.getString("dep_long");
                    String pick_pincode = jsonObject_data.getString("dept_pincode");
                    String droplocation = jsonObject_data.getString("destination_id");
                    String drop_lat = jsonObject_data.getString("dest_lat");
                    String drop_long = jsonObject_data.getString("dest_long");
                    String drop_pin = jsonObject_data.getString("dest_pincode");
                    String pax = jsonObject_data.getString("pax");
                    String model = jsonObject_data.getString("model");
                    String pick_date = jsonObject_data.getString("pick_date");
                    String pick_time = jsonObject_data.getString("pick_time");
                    String drop_date = jsonObject_data.getString("return_date");
                    String drop_time = jsonObject_data.getString("return_time");
                    JSONArray plane_image = jsonObject_data.getJSONArray("planeimages");

                    // Images are appended in server order. NotificationClick reads indexes 0, 1
                    // and 2 (main, service, interior) where present.
                    for (int i = 0; i < plane_image.length(); i++) {
                        JSONObject plane_image_object = plane_image.getJSONObject(i);
                        String image = plane_image_object.getString("image");
                        String type = plane_image_object.getString("type");

                        notification_image = new Notification_image(image,type);
                        ShareData.notification_image_list.add(notification_image);
                    }
                    Notification_getter_setter notification_getter_setter = new Notification_getter_setter(service,pickuplocation,picklat,pick_long,
                            pick_pincode,droplocation,drop_lat,drop_long,drop_pin,pax,model,pick_date,pick_time,drop_date,drop_time);

                    ShareData.notification_getter_setters_list.add(notification_getter_setter);
                    // The lists are already filled when this Intent starts, which
                    // NotificationClick relies on because it reads them in onCreate.
                    Intent i = new Intent(context,NotificationClick.class);
                    i.putExtra("message",message);
                    i.putExtra("id",id);
                    startActivity(i);
                    // Because the host activity is finished, the ok, delete and back actions in
                    // NotificationClick open AllNotification rather than returning here.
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
            // Volley calls this when building the form body; it uses this method's id and
            // mailId_value arguments.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                params.put("order_id",id);
                params.put("email_id",mailId_value);
                return params;
            }
        };
        // A new request queue is created for each tap.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(strRequestNotification);

    }
    private void removeView() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

}
