/*
 * Runs DBHandler against the Robolectric application context and checks two orderings and one
 * deletion. Notifications must come back with the last inserted first, and removing by order id
 * must drop every row with that id while leaving the car notification in its own list. Chat
 * messages must come back ordered by their time strings rather than by insertion. Each test opens
 * its own handler for writing, closes each cursor before fetching again, and closes the handler at
 * the end.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    @Test
    public void notificationsListNewestFirstAndDeleteByOrderId() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication()).openToWrite();
        db.insert_Notification_into_database("W1", "Booked", "Helicopter booked");
        db.insert_Notification_into_database("W2", "Booked", "Aircraft booked");
        db.insert_Notification_into_database("W1", "Confirmed", "Helicopter confirmed");
        db.insert_carNotification_into_database("C1", "Car booked", "img", "Car booked");

        Cursor c = db.fetch_notification_details_from_NOTIFICATION_TABLE();
        // Three, not four: the car notification, inserted through its own method, is expected to
        // stay out of this list.
        assertEquals(3, c.getCount());
        c.moveToFirst();
        // The last insert, W1 "Confirmed", is expected first.
        assertEquals("Helicopter confirmed", c.getString(c.getColumnIndex(DBHandler.NOTIFICATION_MESSAGE)));
        c.close();

        // Both W1 rows are expected to go, leaving only W2.
        db.removeSingleNotification("W1");
        c = db.fetch_notification_details_from_NOTIFICATION_TABLE();
        assertEquals(1, c.getCount());
        c.close();
        c = db.fetch_carbooknotification_details_from_NOTIFICATION_TABLE();
        assertEquals(1, c.getCount());
        c.close();
        db.close();
    }

    @Test
    public void chatMessagesSortByTheirTime() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication()).openToWrite();
        // Inserted out of order, with the later time first, so the check below passes only if rows
        // are sorted by time.
        db.insert_row_in_TABLE_MESSAGES_LIVE_CHAT(DBHandler.MESSAGES_TYPE_SEND, "second", "2026-12-16 10:05:00", DBHandler.MESSAGES_STATUS_READ);
        db.insert_row_in_TABLE_MESSAGES_LIVE_CHAT(DBHandler.MESSAGES_TYPE_RECIEVE, "first", "2026-12-16 09:59:00", DBHandler.MESSAGES_STATUS_UNREAD);
        Cursor c = db.fetch_details_from_Table_Message_Live_Chat();
        c.moveToFirst();
        assertEquals("first", c.getString(c.getColumnIndex(DBHandler.MESSAGES_CONTENT)));
        c.close();
        db.close();
    }
}
