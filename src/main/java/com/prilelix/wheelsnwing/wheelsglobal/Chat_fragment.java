/*
 * Live support chat screen. A typed message is posted to the chat server, and only after the
 * server answers with a timestamp is it saved to the local live-chat table and the list redrawn
 * from that table. AsyncTask_Live_Chat_Send_Msg drives each send: its background step calls
 * webservice_Send_Msg, and its UI step calls sendNewMessage. The shared field
 * last_message_sent_time carries the server time from the first step to the second. A one-shot
 * greeting is sent on entry when the stored chat flag is set.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.prilelix.wheelsnwing.wheelsglobal.database.DBHandler;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class Chat_fragment extends AppCompatActivity {

    DBHandler dbHandler;
    EditText et_live_chat_compose_text;
    ImageView iv_send_chat;
    LinearLayout ll_send_chat;
    ListView lv_livechat;
    LiveChatRowAdapter mAdapter;
    ProgressBar pb_live_chat_send_msg;
    /**
     * Server-returned timestamp of the latest accepted message; written by webservice_Send_Msg on
     * the background thread and read afterwards by sendNewMessage when it stores the row.
     */
    String last_message_sent_time = "";
    /**
     * Parallel arrays filled from the same cursor, so index i in each one refers to the same
     * stored message.
     */
    String[] content, time, type;
    SharedPreferences sharedpreferences;
    BroadcastReceiver broadcastReceiver;
    IntentFilter filter;
    private static Chat_fragment instance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_support);
        dbHandler = new DBHandler(this);
        sharedpreferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        et_live_chat_compose_text = (EditText) findViewById(R.id.et_live_chat_compose_text);
        ll_send_chat = (LinearLayout) findViewById(R.id.ll_send_chat);
        lv_livechat = (ListView) findViewById(R.id.lv_livechat);
        iv_send_chat = (ImageView) findViewById(R.id.iv_send_chat);
        pb_live_chat_send_msg = (ProgressBar) findViewById(R.id.pb_live_chat_send_msg);


        // The flag is stored as the text "true" or "false", not as a boolean. Setting it to
        // "false" right after queuing the greeting keeps later visits from sending the greeting
        // again.
        if (sharedpreferences.getString("chatflagkey", "").equalsIgnoreCase("true")) {
            new AsyncTask_Live_Chat_Send_Msg(getString(R.string.firstmessage), sharedpreferences.getString("mobile_number_key", "")).execute();

            sharedpreferences.edit().putString("chatflagkey", "false").commit();
        }

        setAdapter();

        ll_send_chat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String msg = et_live_chat_compose_text.getText().toString();
                // Empty input is ignored. The field is cleared at once, before the server answers,
                // so the text lives on only in the task.
                if (msg.length() > 0) {
                    new AsyncTask_Live_Chat_Send_Msg(msg, sharedpreferences.getString("mobile_number_key", "")).execute();
                    et_live_chat_compose_text.setText("");
                }
            }
        });
        // Assign current instance to static instance
        instance = this;
    }

    /**
     * Rebuilds the adapter from the whole table rather than appending, then scrolls to the end;
     * any exception here is caught and ignored, leaving the list as it was.
     */
    private void setAdapter() {
        try {
            if (getCursorValueFromDB()) {
                Log.d("getCursorValueFromDB ", time.length + " true " + content.length);

                mAdapter = null;
                mAdapter = new LiveChatRowAdapter(Chat_fragment.this, R.layout.livechatrowadapter, content, time, type);
            }
            lv_livechat.setAdapter(mAdapter);
            // Selecting count - 1 scrolls to the bottom so the newest message shows; with 5 rows
            // it selects position 4.
            lv_livechat.setSelection(lv_livechat.getAdapter().getCount() - 1);
        } catch (Exception ex) {

        }
    }

    /**
     * Returns false only when the handler gives no cursor. Otherwise it sizes the three arrays to
     * the row count and copies _content, _time and _type in cursor order. It closes both the
     * cursor and the database before returning true. An empty table still returns true, with
     * zero-length arrays.
     */
    private boolean getCursorValueFromDB() {
        Log.d("getCursorValueFromDB ", " called");
        dbHandler.openToRead();
        Cursor cursor = dbHandler.fetch_details_from_Table_Message_Live_Chat();
        Log.d("cursor ", cursor + " @");
        if (cursor == null) {
            return false;
        } else {
            int i = 0;
            time = null;
            content = null;

            content = new String[cursor.getCount()];

            time = new String[cursor.getCount()];

            type = new String[cursor.getCount()];

            if (cursor.moveToFirst()) do {

                content[i] = cursor.getString(cursor.getColumnIndex("_content"));

                time[i] = cursor.getString(cursor.getColumnIndex("_time"));
                type[i] = cursor.getString(cursor.getColumnIndex("_type"));

                Log.d("content " + i, content[i] + " @");
                Log.d("time " + i, time[i] + " @");

                i++;
            } while (cursor.moveToNext());

            cursor.close();
            dbHandler.close();
            return true;
        }
    }

    /**
     * Called only after the server accepted msg: stores it as type "send" with the server time,
     * then reloads the list so the new row shows.
     */
    private void sendNewMessage(String msg) {

        try {
            dbHandler.openToWrite();
            dbHandler.insert_row_in_TABLE_MESSAGES_LIVE_CHAT("send",
                    msg, last_message_sent_time, 1);
            dbHandler.close();
            notifyAdapter();
        } catch (Exception ex) {

        }
    }


    private void notifyAdapter() {
        setAdapter();

    }

    /**
     * Hides the send icon and shows a spinner for one send; the local save runs on the UI thread
     * in onPostExecute, only when the background call returned true.
     */
    public class AsyncTask_Live_Chat_Send_Msg extends AsyncTask<Void, Void, Boolean> {

        String msg, number;

        public AsyncTask_Live_Chat_Send_Msg(String msg, String number) {
            this.msg = msg;
            this.number = number;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            iv_send_chat.setVisibility(View.GONE);
            pb_live_chat_send_msg.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            iv_send_chat.setVisibility(View.VISIBLE);
            pb_live_chat_send_msg.setVisibility(View.GONE);
            if (result) {

                sendNewMessage(msg);
            }

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return webservice_Send_Msg(msg, number);
        }

    }

    /**
     * Message and phone number go in the query string, encoded by Uri.Builder (a message "hi
     * there" becomes msg=hi%20there); the form body carries only user=1. The reply must be JSON
     * with a "response" string. "Error" means rejection; any other value is kept as the sent time.
     * A non-JSON reply or a missing key ends in the outer catch and returns false.
     */
    public boolean webservice_Send_Msg(String msg, String number) {

        try {
            HttpParams params = new BasicHttpParams();
            params.setParameter("user", "1");


            HttpClient httpclient = new DefaultHttpClient(params);
            Uri.Builder uriBuilder = Uri.parse(ShareData.SERVER).buildUpon();
            String url;

            uriBuilder
                    .appendPath("esstel")
                    .appendPath("crm")
                    .appendPath("golbollivechat")
                    .appendPath("send_message.php")
                    .appendQueryParameter("phoneNo", number)
                    .appendQueryParameter("msg", msg);
            url = uriBuilder.build().toString();

            System.out.println("chat:" + url);

            HttpPost httppost = new HttpPost(url);

            try {
                Log.i(getClass().getSimpleName(), "send  task - start");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        2);
                nameValuePairs.add(new BasicNameValuePair("user", "1"));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // BasicResponseHandler returns the body as text and throws for status codes of 300
                // and above, which lands in the ClientProtocolException branch and yields false.
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                String responseBody = httpclient.execute(httppost,
                        responseHandler);

                JSONObject json = new JSONObject(responseBody);
                Log.d("json", json + " @");
                String response = json.getString("response");
                if (!response.equals("Error")) {
                    last_message_sent_time = response;


                    return true;
                } else {
                    return false;
                }

            } catch (UnknownHostException e) {
                e.printStackTrace();

                return false;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception t) {

            t.printStackTrace();
            return false;
        }

    }


    /**
     * Back opens Main_Activitywheels in a fresh task; the clear-task flag removes this screen and
     * the rest of the old task from the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), Main_Activitywheels.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();

    }
}
