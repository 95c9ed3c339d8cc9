/*
 * Robolectric tests for the live chat screen, built as an activity. Before each test, setup starts
 * the test server and commits a mobile number to the app's private preferences. One test sends a
 * message, checks the stored row and its display, then presses back. The other checks that a
 * preference flag makes the first opening send the greeting once.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.database.DBHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {
    /**
     * The setup assigns this handle, and the greeting test uses it to set and read the chat flag
     * key.
     */
    SharedPreferences prefs;

    @Before
    public void signIn() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the number is stored before any test builds the chat
        // screen.
        prefs.edit().putString("mobile_number_key", "9876543210").commit();
    }

    @Test
    public void aMessageIsSentStoredWithTheServersTimeAndShownAsSent() throws Exception {
        Chat_fragment chat = Robolectric.buildActivity(Chat_fragment.class).setup().get();
        assertEquals(0, chat.lv_livechat.getAdapter().getCount());   // an empty chat still gets its list
        // Send is clicked with an empty compose box, and the progress bar must stay GONE.
        chat.ll_send_chat.performClick();                              // nothing typed: nothing sent
        assertEquals(View.GONE, chat.pb_live_chat_send_msg.getVisibility());

        chat.et_live_chat_compose_text.setText("Where is my car?");
        chat.ll_send_chat.performClick();
        // The send completes asynchronously, so waitFor polls until the list holds one row.
        TestServer.waitFor(() -> chat.lv_livechat.getAdapter().getCount() == 1);

        assertEquals("Where is my car?", chat.content[0]);
        assertEquals(DBHandler.MESSAGES_TYPE_SEND, chat.type[0]);
        // The time must look like year-month-day hour:minute:second with fixed-width digits, and a
        // failed match reports the actual value.
        assertTrue(chat.time[0], chat.time[0].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A null convertView forces a freshly built row, inflated against a throwaway FrameLayout
        // parent.
        View row = chat.lv_livechat.getAdapter().getView(0, null, new FrameLayout(chat));
        assertEquals("Where is my car?", ((TextView) row.findViewById(R.id.tv_chat_msg)).getText().toString());

        chat.onBackPressed();
        // Back must start the main activity, not just close the chat.
        assertEquals(Main_Activitywheels.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFirstOpeningSendsTheGreetingOnce() throws Exception {
        // A value of "true" marks the chat as never opened, so the greeting is due.
        prefs.edit().putString("chatflagkey", "true").commit();
        Chat_fragment chat = Robolectric.buildActivity(Chat_fragment.class).setup().get();
        TestServer.waitFor(() -> chat.lv_livechat.getAdapter().getCount() == 1);
        assertEquals(chat.getString(R.string.firstmessage), chat.content[0]);
        // Once the greeting is sent, the flag is rewritten to "false".
        assertEquals("false", prefs.getString("chatflagkey", ""));

        Chat_fragment again = Robolectric.buildActivity(Chat_fragment.class).setup().get();
        // This second screen reads "false", so a GONE progress bar means no greeting send is
        // pending.
        assertEquals(View.GONE, again.pb_live_chat_send_msg.getVisibility());   // no second greeting on its way
    }
}
