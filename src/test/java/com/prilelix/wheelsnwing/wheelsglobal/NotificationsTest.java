/*
 * Robolectric tests of booking push notifications and the notification centre. push() broadcasts
 * an intent shaped like a GCM receive to the app's own package, then drains the main looper so the
 * receiver has finished before anything is asserted. The tests then check the status-bar
 * notifications, the badge count kept in preferences, and the wing and wheel pages of
 * AllNotification. page() picks a page fragment by class, and tapFirstRow() lays out a list so its
 * first row exists to click. Tapping a row waits on TestServer for the booking detail, and the
 * detail screens lead back to the centre.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Setup stores the application here so tests can read its preferences and system services.
     */
    Application app;

    @Before
    public void signIn() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // A stored login email comes before every test, and commit() makes it visible at once.
        app.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE).edit()
                .putString("loginemailkey", "asha.rao@example.com").commit();
    }

    /** Hands the app the message a GCM push of a booking would bring. */
    static void push(String type, String orderId, String title, String message) {
        Application app = RuntimeEnvironment.getApplication();
        // Package and category aim the broadcast at this app's own receiver, and the image extra
        // points at the test server.
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .addCategory(app.getPackageName())
                .putExtra("type", type).putExtra("order_id", orderId).putExtra("title", title)
                .putExtra("message", message).putExtra("image", TestServer.BASE + "images/car_swift.png");
        app.sendBroadcast(i);
        // idle() runs every task queued on the main looper, so notifications and stored rows exist
        // when push() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Fragment> T page(AllNotification a, Class<T> kind) {
        // This returns the first attached fragment of the requested class. It throws
        // AssertionError naming the class when none is attached, which fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return kind.cast(f);
        }
        throw new AssertionError(kind + " not shown");
    }

    static void tapFirstRow(RecyclerView rec) {
        // RecyclerView creates view holders only after measure and layout. Without these exact
        // 1080×1920 bounds, findViewHolderForAdapterPosition(0) would return null.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        rec.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void aBookingPushIsStoredShownAndCountedOnTheBadge() {
        push("wing", "WG1001", "Booking confirmed", "Your helicopter is booked");
        push("wheel", "SD2001", "Car booked", "Your Maruti Swift is booked");

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two pushes give two status-bar notifications and a badge of "2".
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        assertEquals("2", app.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE).getString("badgeskey", ""));
        // tapping the car booking's status-bar notification opens the centre on its car page
        android.app.Notification car = shadowOf(nm).getNotification(2);
        Intent open = shadowOf(car.contentIntent).getSavedIntent();
        assertEquals(AllNotification.class.getName(), open.getComponent().getClassName());
        assertEquals("wheel", open.getStringExtra("action"));
    }

    @Test
    public void theCentreShowsNoDataThenBothListsAndTheWheelsPage() {
        AllNotification empty = Robolectric.buildActivity(AllNotification.class).setup().get();
        // Without an action extra the centre opens on page 0.
        assertEquals(0, empty.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, page(empty, Notification.class).nodata.getVisibility());
        assertEquals(View.VISIBLE, page(empty, WheelNotification.class).nodata.getVisibility());

        push("wing", "WG1001", "Booking confirmed", "Your helicopter is booked");
        push("wheel", "SD2001", "Car booked", "Your Maruti Swift is booked");
        AllNotification a = Robolectric.buildActivity(AllNotification.class,
                new Intent(app, AllNotification.class).putExtra("action", "wheel")).setup().get();
        // Action "wheel" selects page 1, the car page.
        assertEquals(1, a.viewPager.getCurrentItem());
        WheelNotification cars = page(a, WheelNotification.class);
        assertEquals(View.GONE, cars.nodata.getVisibility());
        assertEquals(1, cars.mRecyclerView.getAdapter().getItemCount());
        // Each page counts only its own type, so each page has one row: one wing push and one
        // wheel push.
        assertEquals(1, page(a, Notification.class).mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aWingsRowOpensItsBookingAndDeleteRemovesThatOrderOnly() throws Exception {
        push("wing", "WG1002", "Booking received", "Your air ambulance is requested");
        push("wing", "WG1001", "Booking confirmed", "Your helicopter is booked");
        // Two of the three pushes share order WG1001, so delete can be checked per order.
        push("wing", "WG1001", "Reminder", "Your helicopter leaves at 09:00");
        AllNotification a = Robolectric.buildActivity(AllNotification.class).setup().get();
        // Rows are expected newest first, so row 0 is the last push.
        tapFirstRow(page(a, Notification.class).mRecyclerView);   // newest: the WG1001 reminder
        // The booking detail arrives from the server asynchronously, and the centre finishes once
        // it opens the detail screen.
        TestServer.waitFor(() -> a.isFinishing());

        // The intent the centre started is fed straight into the detail activity.
        NotificationClick d = Robolectric.buildActivity(NotificationClick.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Booking Id: WG1001", d.bookid.getText().toString());
        assertEquals("Your helicopter leaves at 09:00", d.messagetxt.getText().toString());
        assertEquals("Helicopter Charter", d.service.getText().toString());
        assertEquals("(Bell 407)", d.modeltxt.getText().toString());
        assertEquals("10-03-2024,09:00", d.sdate.getText().toString());
        // Opening a detail clears the badge to an empty string. The "x" default tells a cleared
        // value apart from a missing one.
        assertEquals("", app.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE).getString("badgeskey", "x"));

        d.cancel.performClick();
        Intent back = shadowOf(d).getNextStartedActivity();
        assertEquals(AllNotification.class.getName(), back.getComponent().getClassName());
        ActivityController<AllNotification> after = Robolectric.buildActivity(AllNotification.class, back).setup();
        RecyclerView.Adapter rows = page(after.get(), Notification.class).mRecyclerView.getAdapter();
        // Both WG1001 rows are gone after cancel, leaving only the WG1002 row.
        assertEquals(1, rows.getItemCount());

        // leaving before the booking's detail arrives opens nothing
        tapFirstRow(page(after.get(), Notification.class).mRecyclerView);
        // The centre is destroyed before the server's reply can arrive.
        after.pause().stop().destroy();
        // For about a second, the main looper is idled every 20 ms so that any late reply would be
        // delivered.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A reply arriving after destroy must not start any screen.
        assertNull(shadowOf(after.get()).getNextStartedActivity());
    }

    @Test
    public void aCarRowOpensItsBookingAndOkReturnsToTheCarPage() throws Exception {
        push("wheel", "SD2001", "Car booked", "Your Maruti Swift is booked");
        AllNotification a = Robolectric.buildActivity(AllNotification.class,
                new Intent(app, AllNotification.class).putExtra("action", "wheel")).setup().get();
        tapFirstRow(page(a, WheelNotification.class).mRecyclerView);
        TestServer.waitFor(() -> a.isFinishing());

        WheelNotificationClick d = Robolectric.buildActivity(WheelNotificationClick.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Maruti Swift", d.txtservice.getText().toString());
        assertEquals("Total Price: \u20B93540", d.txtprice.getText().toString());
        assertEquals("Connaught Place, Delhi", d.pickup.getText().toString());
        assertEquals("Booking Id: SD2001", d.bookid.getText().toString());

        // OK returns to the centre with action "wheel", so it reopens on the car page.
        d.ok.performClick();
        Intent back = shadowOf(d).getNextStartedActivity();
        assertEquals(AllNotification.class.getName(), back.getComponent().getClassName());
        assertEquals("wheel", back.getStringExtra("action"));
    }
}
