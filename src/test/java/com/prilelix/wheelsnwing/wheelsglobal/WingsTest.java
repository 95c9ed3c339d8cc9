/*
 * End-to-end Robolectric tests of the wings section against the local test server. Before each
 * test the server is started, and a test may write a signed-in user into shared preferences. Each
 * test then opens the main activity with the "wing" flag or the Wings_Book form directly, and
 * waits through TestServer.waitFor until server data has filled the lists or spinners. Rows are
 * found by laying out a RecyclerView and matching the joined text of its TextViews, each ended by
 * "|". Booking flows fill spinners and date and time pickers, then check toasts, started intents
 * and the lists that reload from the server.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Models_Adpter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WingsTest {
    /**
     * Application context set before each test, used for the shared preferences, for intents and
     * for colour lookups.
     */
    Context app;

    @Before
    public void setUp() throws Exception {
        // start returns at once when the process exists or the port already answers, so calling it
        // before every test launches the server at most once per run.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** A new user signs up and confirms the mail on the server; the prefs are those the login writes. */
    void signIn() throws Exception {
        // nanoTime makes each signup a new address, so tests never share an account or its
        // bookings on a server that outlives each test.
        String email = "wing" + System.nanoTime() + "@example.com";
        // Signup, then the verify call confirms the address as the mail link would, then
        // check_verify returns a "result" array whose first entry carries the customer id.
        TestServer.get("services/signup.php?fname=Wendy&lname=Wings&password=secret1&email_id=" + email);
        TestServer.get("verify?email=" + email);
        JSONObject user = TestServer.get("services/check_verify.php?email_id=" + email).getJSONArray("result").getJSONObject(0);
        signIn(email, user.getString("cid"));
    }

    void signIn(String email, String cid) {
        // Writes the keys the login writes, with "null" and "not verify" as the mobile values of a
        // user who has not given a phone number.
        app.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE).edit().putString("loginemailkey", email)
                .putString("customerkey", cid).putString("mobile_number_key", "null").putString("mobile_number_verify_key", "not verify").commit();
    }

    Main_Activitywheels openWings() throws Exception {
        // The "wing" flag opens the main activity straight on the wings section instead of the cab
        // home.
        Main_Activitywheels main = Robolectric.buildActivity(Main_Activitywheels.class,
                new Intent(app, Main_Activitywheels.class).putExtra("flag", "wing")).setup().get();
        // Bell 407 is in the server's helicopter list, so its row appearing means the fleet
        // request has been answered and rendered.
        TestServer.waitFor(() -> rowWith(main, R.id.heli_recyclerView, "Bell 407") != null);
        return main;
    }

    /** The row of a list under R.id.Fullframlayout whose text contains the given text. */
    static View rowWith(Activity activity, int list, String text) {
        // The list is searched only inside the container, so a list of the same id in a detached
        // screen is not found; null is returned while the screen or list is absent.
        View screen = activity.findViewById(R.id.Fullframlayout);
        RecyclerView recyclerView = screen == null ? null : (RecyclerView) screen.findViewById(list);
        if (recyclerView == null) return null;
        // A RecyclerView creates child views only during layout, so it is measured and laid out by
        // hand; the exact 20000-pixel height leaves room for every row to get a child.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 20000);
        // Returns the first child whose text contains the needle, or null when none does or the
        // list is still empty.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            if (texts(recyclerView.getChildAt(i)).contains(text)) return recyclerView.getChildAt(i);
        }
        return null;
    }

    static String texts(View view) {
        // A TextView, including a Button, contributes its text plus "|" and ends the walk. For
        // example, a booking row yields "Helicopter|Safdarjung Airport|Jaipur
        // Airport|Pending|Detail|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Children are visited depth first, so the pieces follow the order of the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        // A view that is neither a TextView nor a group, such as an image, contributes an empty
        // string.
        return out.toString();
    }

    static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // getView builds a fresh item view for each index. Matching text plus "|" at the start
            // means the first TextView must equal the text exactly, so "4" matches "4|" but not
            // "40|".
            if (texts(spinner.getAdapter().getView(i, null, spinner)).startsWith(text + "|")) {
                spinner.setSelection(i);
                // Idling the main looper lets the selection listener run before the caller moves
                // on.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching here means no item starts with the text, and the failure names it.
        throw new AssertionError("no " + text + " in the list");
    }

    /** Picks a date (days from today) and a time in the form's pickers. */
    static void pickDateTime(TextView field, int days, int hour) {
        // The click is expected to open a DatePickerDialog, and its positive button a
        // TimePickerDialog; the two casts below rely on that order.
        field.performClick();
        Calendar c = Calendar.getInstance();
        // Adds whole days to today, and Calendar rolls the month and year over. For example, 3
        // from the 30th of a 30-day month gives the 3rd of the next month.
        c.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based like the month DatePickerDialog takes, so it is passed
        // unchanged.
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour of a 24-hour clock, with the minute always 0: 17 means 17:00.
        time.updateTime(hour, 0);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    Wings_Book openForm(Intent intent) throws Exception {
        Wings_Book form = Robolectric.buildActivity(Wings_Book.class, intent).setup().get();
        // A count above one means server models have arrived after the spinner's first entry.
        TestServer.waitFor(() -> ((Spinner) form.findViewById(R.id.wing_model_spinner)).getCount() > 1);
        return form;
    }

    // Job 1: the wings home shows the seven air services and the helicopter fleet from the server.
    @Test
    public void homeShowsAirServicesAndFleet() throws Exception {
        signIn();
        Main_Activitywheels main = openWings();
        for (String service : Arrays.asList("Helicopter", "Aircraft", "Hot Air Balloon", "Glider", "Microlight", "Power Glider", "Gyro Plane")) {
            // The "|" suffix makes the needle match only text that ends with the service name.
            assertTrue(service, rowWith(main, R.id.wing_service_recycler, service + "|") != null);
        }
        View row = rowWith(main, R.id.heli_recyclerView, "Bell 407");
        // The seat label is set with a trailing space, so the exact string is "6 Seater ".
        assertEquals("6 Seater ", ((TextView) row.findViewById(R.id.seats)).getText().toString());
        assertTrue(rowWith(main, R.id.heli_recyclerView, "Robinson R44") != null);
        assertNull("aircraft are not helicopters", rowWith(main, R.id.heli_recyclerView, "Cessna Citation CJ2"));
    }

    // Rule: only Helicopter and Aircraft are bookable, and each opens the form of its own service.
    @Test
    public void onlyHelicopterAndAircraftAreBookable() throws Exception {
        signIn();
        Main_Activitywheels main = openWings();
        // Booking a service while signed in only queues the intent; the form is built from it
        // below.
        rowWith(main, R.id.wing_service_recycler, "Aircraft|").findViewById(R.id.book_wings).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Wings_Book.class.getName(), intent.getComponent().getClassName());
        assertEquals("Aircraft", ((TextView) openForm(intent).findViewById(R.id.wings_book_title)).getText().toString());
        rowWith(main, R.id.wing_service_recycler, "Glider|").findViewById(R.id.book_wings).performClick();
        // Glider shows the app's own toast text instead of opening a form.
        assertEquals("Comming soon...", ShadowToast.getTextOfLatestToast());
        // The Aircraft intent was already taken off the queue, so null here means the Glider click
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Job 2: Fleets tab, a helicopter's Book opens its detail, whose Book opens the helicopter form.
    @Test
    public void fleetsTabOpensAircraftDetail() throws Exception {
        signIn();
        Main_Activitywheels main = openWings();
        main.findViewById(R.id.fleets_layout).performClick();
        // The fragment switch and the list load are both asynchronous, so the wait checks both
        // conditions together.
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.Fullframlayout) instanceof Heli_Air_Booking_fragment
                && rowWith(main, R.id.heli_recyclerView, "Airbus H125") != null);
        rowWith(main, R.id.heli_recyclerView, "Airbus H125").findViewById(R.id.bookbuttonsmriti).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Heli_Air_Detail.class.getName(), intent.getComponent().getClassName());
        Heli_Air_Detail detail = Robolectric.buildActivity(Heli_Air_Detail.class, intent).setup().get();
        assertEquals("Airbus H125", ((TextView) detail.findViewById(R.id.heli_name)).getText().toString());
        assertEquals("5 Seater ", ((TextView) detail.findViewById(R.id.heli_seats)).getText().toString());
        assertEquals("Range 630 km", ((TextView) detail.findViewById(R.id.heli_description_two)).getText().toString());
        detail.findViewById(R.id.heli_book).performClick();
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals(Wings_Book.class.getName(), form.getComponent().getClassName());
        // Position 0 is the index the other tests use for the helicopter form, which offers the
        // Robinson R44 and the Bell 407, while 1 offers the Cessna.
        assertEquals(0, form.getIntExtra("position", -1));
    }

    // Rule: signed out, booking a service or a helicopter asks for registration first.
    @Test
    public void signedOutBookingOpensRegistration() throws Exception {
        // No sign-in here: Robolectric resets the application between tests, so the preferences
        // hold no login.
        Main_Activitywheels main = openWings();
        rowWith(main, R.id.wing_service_recycler, "Helicopter|").findViewById(R.id.book_wings).performClick();
        assertEquals(Registarion.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        rowWith(main, R.id.heli_recyclerView, "Bell 407").findViewById(R.id.bookbuttonsmriti).performClick();
        assertEquals(Registarion.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 3: a new user books a helicopter flight; the booking shows in the Booking tab.
    @Test
    public void bookAFlight() throws Exception {
        signIn();
        Main_Activitywheels main = openWings();
        rowWith(main, R.id.wing_service_recycler, "Helicopter|").findViewById(R.id.book_wings).performClick();
        Wings_Book form = openForm(shadowOf(main).getNextStartedActivity());
        select((Spinner) form.findViewById(R.id.wing_pickup_spinner), "Safdarjung Airport");
        select((Spinner) form.findViewById(R.id.wing_destination_spinner), "Jaipur Airport");
        // Four passengers fit the Bell 407's six seats, so the seat check passes.
        select((Spinner) form.findViewById(R.id.wing_passenger_spinner), "4");
        select((Spinner) form.findViewById(R.id.wing_model_spinner), "Bell 407");
        select((Spinner) form.findViewById(R.id.wing_purpose_spinner), "Leisure");
        // Departure is three days ahead at 09:00 and return four days ahead at 17:00, so the
        // return comes after the departure.
        pickDateTime((TextView) form.findViewById(R.id.wing_depart_date), 3, 9);
        pickDateTime((TextView) form.findViewById(R.id.wing_return_date), 4, 17);
        form.findViewById(R.id.wing_book_button).performClick();
        // The form finishes only after the server accepts the booking; waitFor keeps idling the
        // main looper until the reply is handled.
        TestServer.waitFor(form::isFinishing);
        // The booking number comes from the server and varies, so only its form is matched.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("Booking WG\\d+ is Pending"));

        main.findViewById(R.id.booking_layout).performClick();
        TestServer.waitFor(() -> rowWith(main, R.id.booking_recycle_view, "Safdarjung Airport") != null);
        View row = rowWith(main, R.id.booking_recycle_view, "Safdarjung Airport");
        // The whole row in tree order: service, pickup, destination, status, then the Detail
        // button.
        assertEquals("Helicopter|Safdarjung Airport|Jaipur Airport|Pending|Detail|", texts(row));
    }

    // Rule: the models show their seats against the passengers, and too few seats stop the booking.
    @Test
    public void seatsAreCheckedAgainstPassengers() throws Exception {
        signIn();
        // Opens the form directly at position 0 without going through the home list.
        Wings_Book form = openForm(new Intent(app, Wings_Book.class).putExtra("position", 0));
        Spinner models = (Spinner) form.findViewById(R.id.wing_model_spinner);
        select((Spinner) form.findViewById(R.id.wing_pickup_spinner), "Safdarjung Airport");
        select((Spinner) form.findViewById(R.id.wing_destination_spinner), "Chandigarh Airport");
        // Five passengers against the R44's three seats is the too-few case; the Bell 407's six
        // seats is the enough case.
        select((Spinner) form.findViewById(R.id.wing_passenger_spinner), "5");
        select(models, "Robinson R44");
        // The label is read from a freshly built item view for the selected position, which shows
        // the colour the adapter applies.
        TextView r44 = (TextView) models.getAdapter().getView(models.getSelectedItemPosition(), null, models).findViewById(R.id.seats_view);
        assertEquals("3 Seats", r44.getText().toString());
        assertEquals(app.getResources().getColor(R.color.red), r44.getCurrentTextColor());
        // With too few seats the booking is refused locally; the seat check runs before the date
        // check, since no dates are picked yet.
        form.findViewById(R.id.wing_book_button).performClick();
        assertEquals("The Robinson R44 has only 3 seats", ShadowToast.getTextOfLatestToast());
        select(models, "Bell 407");
        TextView bell = (TextView) models.getAdapter().getView(models.getSelectedItemPosition(), null, models).findViewById(R.id.seats_view);
        assertEquals(app.getResources().getColor(R.color.green), bell.getCurrentTextColor());

        // An absent passenger count (no wings tab opened yet) shows the seats uncoloured instead of crashing.
        app.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE).edit().remove("pass_verify_key").commit();
        // The adapter is built directly from a list whose entries take the form "name:seats", with
        // a placeholder at index 0.
        List<String> list = new ArrayList<>(Arrays.asList("select", "Bell 407:6"));
        // With no passenger count stored, only the seat text is checked, not its colour.
        assertEquals("6 Seats", ((TextView) new Models_Adpter(form, list).getView(1, null, models).findViewById(R.id.seats_view)).getText().toString());
    }

    // Rule: each answer of the booking: a missing choice, and a refusal of the server, keep the form open.
    @Test
    public void bookingAnswersKeepTheFormOnRefusal() throws Exception {
        signIn();
        Wings_Book form = openForm(new Intent(app, Wings_Book.class).putExtra("position", 1));
        // With nothing chosen, the first check to fail is the pickup.
        form.findViewById(R.id.wing_book_button).performClick();
        assertEquals("Select pickup location", ShadowToast.getTextOfLatestToast());
        select((Spinner) form.findViewById(R.id.wing_pickup_spinner), "Pune Airport");
        select((Spinner) form.findViewById(R.id.wing_destination_spinner), "Juhu Aerodrome");
        select((Spinner) form.findViewById(R.id.wing_passenger_spinner), "2");
        select((Spinner) form.findViewById(R.id.wing_model_spinner), "Cessna Citation CJ2");
        select((Spinner) form.findViewById(R.id.wing_purpose_spinner), "Business");
        form.findViewById(R.id.wing_book_button).performClick();
        assertEquals("Select departure date", ShadowToast.getTextOfLatestToast());
        pickDateTime((TextView) form.findViewById(R.id.wing_depart_date), 2, 12);
        // The return is one day ahead and the departure two, so the return comes first. This
        // answer is waited for rather than read at once, as it arrives after the looper runs.
        pickDateTime((TextView) form.findViewById(R.id.wing_return_date), 1, 12);
        form.findViewById(R.id.wing_book_button).performClick();
        TestServer.waitFor(() -> "The return must come after the departure".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking leaves the form open for correction.
        assertFalse(form.isFinishing());
    }

    // Job 4: the Booking tab and the profile's rides list the user's bookings; a row opens Detail; Book goes home.
    @Test
    public void bookingsListOpenDetail() throws Exception {
        // A fixed account with customer id 1000, whose bookings are part of the server's data.
        signIn("asha.rao@example.com", "1000");
        Main_Activitywheels main = openWings();
        main.findViewById(R.id.booking_layout).performClick();
        TestServer.waitFor(() -> rowWith(main, R.id.booking_recycle_view, "Air Ambulance") != null);
        rowWith(main, R.id.booking_recycle_view, "Air Ambulance").findViewById(R.id.detail).performClick();
        // The Detail activity is built from the queued intent, so its screen shows what the row
        // passed on.
        Detail detail = Robolectric.buildActivity(Detail.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Booking Id: WG1002", ((TextView) detail.findViewById(R.id.book_id)).getText().toString());
        assertEquals("Beechcraft King Air C90", ((TextView) detail.findViewById(R.id.model)).getText().toString());
        // The start date is shown as day-month-year, a comma, then 24-hour time.
        assertEquals("12-04-2024,06:30", ((TextView) detail.findViewById(R.id.sdate)).getText().toString());

        main.findViewById(R.id.profile_layout).performClick();
        TestServer.waitFor(() -> rowWith(main, R.id.ride_recycle_view, "Helicopter Charter") != null);
        rowWith(main, R.id.ride_recycle_view, "Helicopter Charter").findViewById(R.id.detail).performClick();
        // The row passes the booking id as the "id" extra; only the intent is checked, no activity
        // is built.
        assertEquals("WG1001", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        main.findViewById(R.id.book).performClick();
        // The switch back to the wings home is asynchronous, so it is waited for rather than
        // asserted at once.
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.Fullframlayout) instanceof Wing_Fragment);
    }

    // Rule: a user without bookings sees the "no bookings" view.
    @Test
    public void newUserHasNoBookings() throws Exception {
        signIn();
        Main_Activitywheels main = openWings();
        main.findViewById(R.id.booking_layout).performClick();
        // The nodata view is absent until the booking screen is attached, and it becomes visible
        // only after the empty answer is handled.
        TestServer.waitFor(() -> main.findViewById(R.id.nodata) != null && main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        // An empty answer hides the list as well as showing the nodata view.
        assertEquals(View.GONE, main.findViewById(R.id.booking_recycle_view).getVisibility());
    }
}
