/*
 * Drives the cab screens under Robolectric against TestServer, which each test starts before any
 * screen is built, then polls with TestServer.waitFor until the server's asynchronous answers
 * reach the views. The tests share state through the "maishawheelsandwings" preferences, which
 * login writes and the screens read for the booking flag, booking id and customer id, and through
 * static ShareData fields. The helpers build on one another: host attaches a fragment to a fresh
 * Main_Activitywheels, search types into one place box, and homeWithTrip uses both to reach the
 * five estimate rows. bookRide creates a booking straight on the server, so tracking, cancel and
 * payment screens get a live booking id without going through the home screen.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.bookcab.FinalPayment;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.Feedback;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.RideBooking;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.TrackRide;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.TrackRidekabbit;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.YourRidesDetails;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.SharedPreference;
import com.prilelix.wheelsnwing.wheelsglobal.database.SearchPickup;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cab booking: home, estimates, booking, ride, tracking, cancel, payment, feedback, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class CabTest {
    // Connaught Place to IGI Airport T3, as the server's places list has them.
    static final String TRIP = "pick_latitude=28.6315&pick_longitude=77.2167&drop_latitude=28.5562&drop_longitude=77.1";

    @Before
    public void setUp() throws Exception {
        // Each screen asks the server for data as soon as it is created, so the server has to be
        // running before any activity is built.
        TestServer.start();
    }

    /**
     * This must be the file name the app itself uses; any other name would give the screens an
     * empty store and every test would look signed out.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
    }

    /**
     * These are the two keys the screens take as a signed-in user, and customer 1000 matches the
     * cid that bookRide sends. commit writes synchronously, so the values are in place before the
     * next screen reads them.
     */
    static void login() {
        prefs().edit().putString("loginemailkey", "asha.rao@example.com").putString("customerkey", "1000").commit();
    }

    /** A ride booked the way HomeFragment books it (ride_now_new.php); its booking id. */
    static String bookRide(String category) throws Exception {
        // Books through the endpoint directly with the TRIP coordinates and returns the booking_id
        // of the first Details entry. An empty Details array makes getJSONObject(0) throw, which
        // fails the calling test instead of handing it a blank id.
        return TestServer.get("cab_services/ride_now_new.php?cid=1000&category=" + category + "&departure=CP&destination=T3&" + TRIP)
                .getJSONArray("Details").getJSONObject(0).getString("booking_id");
    }

    /**
     * commitNow adds the fragment over android.R.id.content at once, so its views exist when this
     * returns. The always-true condition lets TestServer.waitFor run its waiting step once before
     * the activity is handed back.
     */
    static AppCompatActivity host(Fragment fragment) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(Main_Activitywheels.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestServer.waitFor(() -> true);
        return activity;
    }

    static void search(Activity activity, int box, String text) {
        // Each box is a frame with the same child ids for input and button, so the lookup is
        // scoped to the frame; searching from the activity would always find the first box.
        ViewGroup frame = (ViewGroup) activity.findViewById(box);
        ((EditText) frame.findViewById(R.id.place_autocomplete_search_input)).setText(text);
        frame.findViewById(R.id.place_autocomplete_search_button).performClick();
    }

    static String text(View root, int id) {
        // Throws NullPointerException when the id is missing and ClassCastException when it is not
        // a TextView, which fails the test at the lookup.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, String cabType) {
        // Only attached children are scanned, not the adapter, so a row outside the laid-out area
        // returns null. The tall screen set by @Config keeps all estimate rows attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.cab_type).equals(cabType)) return list.getChildAt(i);
        }
        // Callers chain findViewById on the result, so a missing cab type fails with
        // NullPointerException.
        return null;
    }

    /** The cab home with pickup and drop chosen and all five estimate rows shown. */
    static AppCompatActivity homeWithTrip() throws Exception {
        AppCompatActivity activity = host(new PreHomeFragment());
        search(activity, R.id.pickup_search, "Connaught");
        // The drop is searched only after the pickup label reads Connaught Place, so the estimates
        // are requested for a trip that has both ends.
        TestServer.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.pickup_text).equals("Connaught Place"));
        search(activity, R.id.drop_search, "IGI Airport");
        RecyclerView estimates = (RecyclerView) activity.findViewById(R.id.estimate_list);
        // Both counts are checked because the adapter can hold five items before RecyclerView has
        // bound them as children, and row only sees bound children.
        TestServer.waitFor(() -> estimates.getAdapter().getItemCount() == 5 && estimates.getChildCount() == 5);
        return activity;
    }

    @Test
    public void homeShowsEstimatesBooksAndResumesTheRide() throws Exception {
        // The store is cleared before signing in so that a booking flag left by an earlier test
        // does not send the home screen straight into a running ride.
        prefs().edit().clear().commit();
        login();
        AppCompatActivity activity = homeWithTrip();
        RecyclerView estimates = (RecyclerView) activity.findViewById(R.id.estimate_list);
        // Estimate rows by cab type: own fleet, ola (range, share a boarding cost), uber.
        assertTrue(text(row(estimates, "Eco"), R.id.first_rate).matches("₹ \\d+(\\.\\d+)?"));
        // Aggregator rows show a low-high range such as "₹ 120-150", while the own-fleet Eco row
        // shows a single amount with optional decimals.
        assertTrue(text(row(estimates, "mini"), R.id.first_rate).matches("₹ \\d+-\\d+"));
        assertEquals(View.GONE, row(estimates, "share").findViewById(R.id.second_rate).getVisibility());
        assertTrue(text(row(estimates, "UberGO"), R.id.first_rate).matches("₹ \\d+-\\d+"));
        // Nearby own-fleet cabs with their per-km fare.
        RecyclerView etas = (RecyclerView) activity.findViewById(R.id.eta_list);
        // Nearby cabs come from a separate request, so this waits on the list's own children
        // rather than on the estimates.
        TestServer.waitFor(() -> etas.getChildCount() > 0);
        assertTrue(text(etas.getChildAt(0), R.id.fare_kaabit).matches("₹ \\d+ /km"));

        // The pickup becomes a recent place with the heart.
        activity.findViewById(R.id.favourite_imageview).performClick();
        // Exactly one entry is expected because the store was cleared at the start of this test.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recent_pickups)).getAdapter().getItemCount());

        row(estimates, "Eco").findViewById(R.id.book_cab_click).performClick();
        // peek leaves the intent queued, so the following getNextStartedActivity still receives
        // it.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent ride = shadowOf(activity).getNextStartedActivity();
        assertEquals(RideBooking.class.getName(), ride.getComponent().getClassName());
        // The booking screen is entered with the flag "RideBooking" and the new booking id already
        // stored, and the resume check below depends on both.
        assertEquals("RideBooking", prefs().getString(ShareData.booking_status_flag, ""));
        String bookingId = prefs().getString(ShareData.BOOKINGID, "");

        // The stored ride is resumed from the cab home, and shows its driver.
        AppCompatActivity again = host(new PreHomeFragment());
        // The new host is built with nothing clicked, so the RideBooking it starts can only come
        // from the stored flag.
        Intent resumed = shadowOf(again).getNextStartedActivity();
        assertEquals(RideBooking.class.getName(), resumed.getComponent().getClassName());
        assertEquals("Eco", resumed.getStringExtra("cabt"));
        // The resumed intent is reused as-is, so the driver name shown depends only on what the
        // home screen passed on and what is stored in preferences.
        RideBooking rideBooking = Robolectric.buildActivity(RideBooking.class, resumed).setup().get();
        TestServer.waitFor(() -> !text(rideBooking.getWindow().getDecorView(), R.id.driver_name).isEmpty());

        // Tracking the own-fleet ride shows this booking and its driver on the map.
        rideBooking.findViewById(R.id.track_ride).performClick();
        Intent track = shadowOf(rideBooking).getNextStartedActivity();
        assertEquals(TrackRidekabbit.class.getName(), track.getComponent().getClassName());
        TrackRidekabbit tracking = Robolectric.buildActivity(TrackRidekabbit.class, track).setup().get();
        // Tracking has to show the same booking id that booking stored; the OTP is expected to be
        // four characters long.
        TestServer.waitFor(() -> text(tracking.getWindow().getDecorView(), R.id.booking_id).equals(bookingId));
        assertEquals(4, text(tracking.getWindow().getDecorView(), R.id.booking_otp).length());
    }

    @Test
    public void bookingAsksAGuestToLogIn() throws Exception {
        // Cleared preferences mean there is no login email, so Book must stop at the registration
        // gate.
        prefs().edit().clear().commit();
        AppCompatActivity activity = homeWithTrip();
        row((RecyclerView) activity.findViewById(R.id.estimate_list), "mini").findViewById(R.id.book_cab_click).performClick();
        Intent gate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Registarion.class.getName(), gate.getComponent().getClassName());
        assertEquals("Home Fragment", gate.getStringExtra("action"));
        // The default "not_ride" makes this pass both when the flag was never written and when it
        // was set to "not_ride"; it fails only if a booking state was stored.
        assertEquals("not_ride", prefs().getString(ShareData.booking_status_flag, "not_ride"));
    }

    @Test
    public void recentPlacesKeepTheirOrderAndAreRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreference store = new SharedPreference();
        // Places get latitudes 29, 30 and 31. The removal passes a newly built object with the
        // first place's values, so it has to match on field values rather than on the same
        // instance.
        for (int i = 1; i <= 3; i++) store.addSerch(context, new SearchPickup(28.0 + i, 77.0, "Place " + i, ""));
        store.removeFavorite(context, new SearchPickup(29.0, 77.0, "Place 1", ""));
        List<SearchPickup> recent = store.getFavorites(context);
        assertEquals(2, recent.size());
        // The two remaining places come newest first: Place 3 was added last and is at index 0.
        assertEquals("Place 3", recent.get(0).getFisrtAdress());
        assertEquals("Place 2", recent.get(1).getFisrtAdress());
    }

    static Intent trackIntent(String bookingId, String category) {
        // Coordinates go in as doubles and match TRIP, so the tracking screen draws the same trip
        // that was booked.
        return new Intent(RuntimeEnvironment.getApplication(), TrackRide.class).putExtra("bookid", bookingId)
                .putExtra("cabt", category).putExtra("piclat", 28.6315).putExtra("piclag", 77.2167)
                .putExtra("deslat", 28.5562).putExtra("deslag", 77.1).putExtra("picadress1", "CP");
    }

    static void cancelWithFirstReason(TrackRide track) throws Exception {
        track.findViewById(R.id.cancle_ride).performClick();
        // The dialog is created asynchronously, so this waits until it is showing and its reason
        // list exists, and then until the reasons have loaded, before tapping the first one.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_cancle) != null);
        RecyclerView reasons = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_cancle);
        TestServer.waitFor(() -> reasons.getChildCount() > 0);
        reasons.getChildAt(0).performClick();
    }

    @Test
    public void aggregatorRideIsCancelledWithAReasonAndAFinishedOneIsNot() throws Exception {
        login();
        // "mini" is an aggregator category. Waiting for the rating text makes sure the ride
        // details have loaded before cancelling.
        TrackRide track = Robolectric.buildActivity(TrackRide.class, trackIntent(bookRide("mini"), "mini")).setup().get();
        TestServer.waitFor(() -> text(track.getWindow().getDecorView(), R.id.rating).startsWith("Rating"));
        cancelWithFirstReason(track);
        // A successful cancel closes the screen, shows the toast and sets the static
        // ShareData.flagRide to 1.
        TestServer.waitFor(track::isFinishing);
        assertEquals("Your booking has been cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShareData.flagRide);

        // The seeded ride CB3001 is completed: the server refuses, the screen stays.
        TrackRide done = Robolectric.buildActivity(TrackRide.class, trackIntent("CB3001", "Eco")).setup().get();
        // CB3001 is seeded on the server, so this screen needs no booking of its own; it waits
        // until that id is shown.
        TestServer.waitFor(() -> text(done.getWindow().getDecorView(), R.id.booking_id).equals("CB3001"));
        cancelWithFirstReason(done);
        TestServer.waitFor(() -> "This ride can no longer be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // A refused cancel keeps the screen open.
        assertTrue(!done.isFinishing());
    }

    static YourRidesDetails details(String bookingId, String status) {
        // Unlike trackIntent, every extra here is a String, coordinates and amount included,
        // because this screen reads them that way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YourRidesDetails.class).putExtra("status", status)
                .putExtra("bookingid", bookingId).putExtra("category", "Eco").putExtra("piclat", "28.6315")
                .putExtra("piclang", "77.2167").putExtra("cabtype", "kaabit").putExtra("uid", "1000")
                .putExtra("distence", "14.9").putExtra("wait", "0").putExtra("amount", "250");
        return Robolectric.buildActivity(YourRidesDetails.class, intent).setup().get();
    }

    static void kaabitCancel(YourRidesDetails screen) {
        // There is no wait between the two clicks, so the fixed-reason dialog has to exist as soon
        // as the cancel button is clicked.
        screen.findViewById(R.id.cancle_ride).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_reson1).performClick();
    }

    @Test
    public void ownFleetRideIsCancelledWithAFixedReason() throws Exception {
        login();
        // Status "CALL_DRIVER" is the one that shows the pending view on a fresh own-fleet
        // booking.
        YourRidesDetails screen = details(bookRide("Eco"), "CALL_DRIVER");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pending).getVisibility());
        kaabitCancel(screen);
        TestServer.waitFor(screen::isFinishing);
        // After the toast the screen starts the home activity with action "Home Fragment" and
        // finishes.
        assertEquals("Booking Cancle", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(Main_Activitywheels.class.getName(), home.getComponent().getClassName());
        assertEquals("Home Fragment", home.getStringExtra("action"));

        // A cancel of the completed seeded ride is refused, and the fixed-reason flow only shows
        // "Try again".
        YourRidesDetails done = details("CB3001", "Pending");
        kaabitCancel(done);
        TestServer.waitFor(() -> "Try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rideIsPaidByCashThenRated() throws Exception {
        login();
        String bookingId = bookRide("Plus");
        // The payment screen reads booking id, driver and pay type from preferences as well as the
        // intent, so they are stored before it is built.
        prefs().edit().putString(ShareData.BOOKINGID, bookingId).putString(ShareData.DRIVER_ID, "D103")
                .putString("paytype_key", "Cash").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalPayment.class).putExtra("booking_id", bookingId);
        ActivityController<FinalPayment> payScreen = Robolectric.buildActivity(FinalPayment.class, intent).setup();
        FinalPayment pay = payScreen.get();
        // Waits until the total reads as an amount such as "₹ 250" or "₹ 250.50".
        TestServer.waitFor(() -> text(pay.getWindow().getDecorView(), R.id.totaltxt).matches("₹ \\d+(\\.\\d+)?"));
        pay.findViewById(R.id.faredetail).performClick();
        // The fare detail dialog's distance field must show the same text as the total on the
        // screen.
        assertEquals(text(pay.getWindow().getDecorView(), R.id.totaltxt), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.distance));
        pay.findViewById(R.id.cntinue).performClick();
        assertEquals("You have selected cash mode wait for Driver Acceptance", ShadowToast.getTextOfLatestToast());
        // The "provider" broadcast stands in for the driver accepting the cash payment; on
        // receiving it the screen moves on to Feedback.
        pay.sendBroadcast(new Intent("provider"));
        TestServer.waitFor(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(Feedback.class.getName(), next.getComponent().getClassName());
        // Destroying the screen must unregister its receiver, so afterwards no receiver matches
        // "provider".
        payScreen.pause().stop().destroy();   // the closed screen stops listening
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("provider")).isEmpty());

        Feedback feedback = Robolectric.buildActivity(Feedback.class, next).setup().get();
        TestServer.waitFor(() -> text(feedback.getWindow().getDecorView(), R.id.driver_rating).startsWith("Rating"));
        // Submitting with no stars is refused with a toast, and only the second submit after
        // setRating(4) finishes the screen.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("Please rate your ride", ShadowToast.getTextOfLatestToast());
        ((RatingBar) feedback.findViewById(R.id.rating_bar)).setRating(4);
        feedback.findViewById(R.id.submit).performClick();
        TestServer.waitFor(feedback::isFinishing);
        assertEquals("Thank you for rating your ride", ShadowToast.getTextOfLatestToast());
        // Rating a ride ends it, so the booking flag goes back to "not_ride".
        assertEquals("not_ride", prefs().getString(ShareData.booking_status_flag, ""));
    }

    @Test
    public void paytmAndCardAnswerUnpaid() throws Exception {
        login();
        // The pay type stored here is what makes Continue open the Paytm dialog instead of a cash
        // or card flow.
        prefs().edit().putString("paytype_key", "Paytm").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalPayment.class).putExtra("booking_id", "CB3001");
        FinalPayment pay = Robolectric.buildActivity(FinalPayment.class, intent).setup().get();
        TestServer.waitFor(() -> !text(pay.getWindow().getDecorView(), R.id.totaltxt).isEmpty());
        pay.findViewById(R.id.cntinue).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btncontinue) != null);
        // The Paytm path shows a dialog and starts no activity.
        assertNull(shadowOf(pay).peekNextStartedActivity());

        ((RadioButton) pay.findViewById(R.id.rdcard)).setChecked(true);
        // With the card radio checked, Continue starts the card web page and passes the login
        // email and an RSA key URL under ShareData.SERVER.
        pay.findViewById(R.id.cntinue).performClick();
        Intent card = shadowOf(pay).getNextStartedActivity();
        assertEquals(Webviewpaymentact.class.getName(), card.getComponent().getClassName());
        assertEquals("asha.rao@example.com", card.getStringExtra("mail_id"));
        assertTrue(card.getStringExtra("rsa_key_url").startsWith(ShareData.SERVER));

        // The card page's outcome (declined here) is posted with its type and shown.
        Intent result = ChauffeurTest.gatewayAnswer(Webviewpaymentact.class, card);
        // The declined gateway answer is shown as a failure on the outcome screen, followed by a
        // "Transaction Failed" toast.
        Transacsuccessfulcab outcome = Robolectric.buildActivity(Transacsuccessfulcab.class, result).setup().get();
        assertEquals("Transaction Failed ,please pay through cash", text(outcome.getWindow().getDecorView(), R.id.stat));
        TestServer.waitFor(() -> "Transaction Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyListsRidesAndACancelledRideHasNoReceipt() throws Exception {
        login();
        AppCompatActivity activity = host(new MyRides());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // History must load at least two rides, one cancelled and one rated five.
        TestServer.waitFor(() -> list.getChildCount() >= 2);
        View cancelled = null, rated = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tv_cancelled).equals("Cancelled")) cancelled = list.getChildAt(i);
            // If no row has a rating of 5, rated stays null and the click below throws.
            if (((RatingBar) list.getChildAt(i).findViewById(R.id.textViewRating)).getRating() == 5) rated = list.getChildAt(i);
        }
        assertNotNull(cancelled);
        rated.performClick();
        // The detail opened from the five-star row shows the same rating.
        MoreDetailsActivity five = Robolectric.buildActivity(MoreDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(5, ((RatingBar) five.findViewById(R.id.textViewRatingss)).getRating(), 0);
        cancelled.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreDetailsActivity.class.getName(), detail.getComponent().getClassName());
        MoreDetailsActivity more = Robolectric.buildActivity(MoreDetailsActivity.class, detail).setup().get();
        assertEquals("India Gate, New Delhi", text(more.getWindow().getDecorView(), R.id.tv_pickup));
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) more.findViewById(R.id.tabssss);
        tabs.getTabAt(1).select();
        // The receipt tab loads into frame_container, so this waits until its layout has been
        // inflated.
        TestServer.waitFor(() -> more.findViewById(R.id.lay_receipt) != null);
        View receipt = more.findViewById(R.id.frame_container);
        // A cancelled ride hides the receipt and shows the cancelled image instead.
        assertEquals(View.GONE, receipt.findViewById(R.id.lay_receipt).getVisibility());
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.iv_cancel_ride).getVisibility());
    }
}
