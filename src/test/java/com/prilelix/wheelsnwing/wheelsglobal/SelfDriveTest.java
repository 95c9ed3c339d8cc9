/*
 * Drives the self-drive rental flow under Robolectric against the replacement server. It covers
 * searching from the booking tab, the car list in Fillter_Car with its price popup, the gates that
 * send an incomplete user to login or profile, booking with a pickup point or a delivery address,
 * the payment hand-off and the fleet pages. A search is set either through the form, via search
 * and pick, or straight through ShareData's static setters in list. All dates count from friday, a
 * Friday 14 to 20 days ahead that setUp recomputes, so the asserted prices do not depend on the
 * day the tests run. The tall screen qualifier lets RecyclerView and GridView lay out every row,
 * so tests can reach rows by position.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.Custom_Location;
import com.prilelix.wheelsnwing.wheelsglobal.Adapter.WebViewActivity;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SelfDriveTest {
    SharedPreferences prefs;
    /**
     * JUnit makes a new instance for each test, so this starts from today every time before setUp
     * moves it.
     */
    Calendar friday = Calendar.getInstance();

    @Before
    public void setUp() throws Exception {
        // The server is started before any screen is built, because the screens fetch cities and
        // cars from it.
        TestServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        // a Friday well ahead, so the rent has regular and premium days
        friday.add(Calendar.DAY_OF_MONTH, 14);
        while (friday.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) friday.add(Calendar.DAY_OF_MONTH, 1);
    }

    /** What the login screen stores for the demo user, who is verified and has a complete profile. */
    void signIn() {
        // Writes the preference keys the list's gates read, without any server login. The gate
        // test spoils three of these keys one at a time.
        prefs.edit().putString("loginemailkey", "asha.rao@example.com").putString("customerkey", "1000")
                .putString("mobile_number_key", "9876543210").putString("dob_key", "14-05-1990")
                .putString("address1", "12 Park Street").putString("gender_key", "Female")
                .putString("emailid_verify_key", "verify").putString("mobile_number_verify_key", "Verify").commit();
    }

    /**
     * Formats friday plus the given number of days as dd/MM/yyyy in English, the form ShareData's
     * dates take here; day(3) is the following Monday.
     */
    String day(int plus) {
        Calendar c = (Calendar) friday.clone();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(c.getTime());
    }

    /** Fills the search form as a user does: city, dates from the date pickers, times. */
    void search(View form, int city) throws Exception {
        final Spinner cities = (Spinner) form.findViewById(R.id.spinpickuplocation);
        // The city spinner fills from the server; more than two entries means the list has
        // arrived.
        TestServer.waitFor(() -> cities.getCount() > 2);
        cities.setSelection(city);
        // The start date is friday itself.
        pick(form.findViewById(R.id.startdate), 0);
        ((Spinner) form.findViewById(R.id.starttime)).setSelection(21);   // 10:00
        // The end date is three days on, so the search runs from Friday 10:00 to Monday 10:00.
        pick(form.findViewById(R.id.enddate), 3);
        ((Spinner) form.findViewById(R.id.endtime)).setSelection(21);
        form.findViewById(R.id.searchcar).performClick();
    }

    /**
     * Opens the field's date picker, sets friday plus the given days and confirms. Idling the
     * looper lets the field update before the caller reads it or searches.
     */
    void pick(View date, int plus) {
        date.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = (Calendar) friday.clone();
        c.add(Calendar.DAY_OF_MONTH, plus);
        d.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The car list of a Delhi search from Friday 10:00 to Monday 10:00. */
    Fillter_Car list(String carName) throws Exception {
        // Without from and to, the list covers Friday to Monday.
        return list(carName, 0, 3);
    }

    Fillter_Car list(String carName, int from, int to) throws Exception {
        // Sets the search straight into ShareData's statics instead of through the form, then
        // opens the list with the car_name extra.
        ShareData.setLocationname("Delhi");
        ShareData.setstartdate(day(from));
        ShareData.setstarttime("10:00");
        ShareData.setenddate(day(to));
        ShareData.setendtime("10:00");
        final Fillter_Car f = Robolectric.buildActivity(Fillter_Car.class, new Intent().putExtra("car_name", carName)).setup().get();
        // Waits for both the adapter's data and the first row's view, because tests click inside
        // row 0 straight away.
        TestServer.waitFor(() -> f.mAdapter.getItemCount() > 0 && row(f, 0) != null);
        return f;
    }

    static View row(Fillter_Car f, int i) {
        // Returns null while no holder is bound at that position, such as before layout or when
        // the row is off screen.
        RecyclerView.ViewHolder h = ((RecyclerView) f.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen the app started last, wherever it was started from. */
    static Intent started() {
        // getNextStartedActivity removes the intent, so each call returns the next started screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T next(Class<T> type) {
        Intent i = started();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void searchFromTheBookingTabShowsTheCarsAndKeepsTheSearch() throws Exception {
        Main_Activitywheels home = Robolectric.buildActivity(Main_Activitywheels.class).setup().get();
        // Position 1 of the city spinner is the one the assertions below expect to be Delhi.
        search(home.findViewById(R.id.Fullframlayout), 1);
        Intent i = started();
        assertEquals(Fillter_Car.class.getName(), i.getComponent().getClassName());
        assertEquals("Delhi", ShareData.getLocationname());
        assertEquals(day(3), ShareData.getenddate());
        final Fillter_Car f = Robolectric.buildActivity(Fillter_Car.class, i).setup().get();
        // Five cars come back for the Delhi search, with the Maruti Swift first.
        TestServer.waitFor(() -> f.mAdapter.getItemCount() == 5);
        TestServer.waitFor(() -> row(f, 0) != null);
        assertEquals("Maruti Swift", ((TextView) row(f, 0).findViewById(R.id.car_brand)).getText().toString());
        // The row total is the same figure the info popup shows as its total below.
        assertEquals("₹ 6528", ((TextView) row(f, 0).findViewById(R.id.total_amount)).getText().toString());

        // info popup: premium and regular days with their own day names, IGST city taxes
        row(f, 0).findViewById(R.id.info_click).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // Friday is charged at the regular rate and Saturday and Sunday at the premium rate; the
        // rental ends at Monday 10:00, so Monday adds no day.
        assertEquals("Premium Days Prices: (@Sat,Sun):₹ 3600", ((TextView) info.findViewById(R.id.info_weekend_prices)).getText().toString());
        assertEquals("Regular Days Prices: (@Fri):₹ 1500", ((TextView) info.findViewById(R.id.info_weekdays_prices)).getText().toString());
        assertEquals("CGST@14  ₹  714", ((TextView) info.findViewById(R.id.info_cgst)).getText().toString());
        assertEquals("Total: ₹ 6528", ((TextView) info.findViewById(R.id.info_total)).getText().toString());

        // the Honda City's row (300 km limit) recycled for the Swift (no limit)
        RecyclerView.ViewHolder city = ((RecyclerView) f.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(1);
        // Binding holder 1 with position 0 imitates recycling, so every field the Honda City set
        // must be reset by the Swift's bind.
        f.mAdapter.bindViewHolder(city, 0);
        assertEquals("Full to Full", ((TextView) city.itemView.findViewById(R.id.fuel_capacity)).getText().toString());
        assertEquals(View.VISIBLE, city.itemView.findViewById(R.id.fulltofullImage).getVisibility());
        // The km-limit text must be cleared, not left over from the Honda City.
        assertEquals("", ((TextView) city.itemView.findViewById(R.id.fulltofulltextView)).getText().toString());

        // reopened after login without extras: the same search again
        final Fillter_Car again = Robolectric.buildActivity(Fillter_Car.class).setup().get();
        // Built without extras, the list reads the search still held in ShareData and shows the
        // same five cars.
        TestServer.waitFor(() -> again.mAdapter.getItemCount() == 5);

        // an end before the start is refused
        ShadowToast.reset();
        View form = home.findViewById(R.id.Fullframlayout);
        // The end date moves to the Thursday before the Friday start.
        pick(form.findViewById(R.id.enddate), -1);
        form.findViewById(R.id.searchcar).performClick();
        assertEquals("End must be after start", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowGatesSendTheUserToLoginOrProfile() throws Exception {
        // Robolectric clears the preferences between tests, so the first click comes from a user
        // who is not signed in.
        Fillter_Car f = list("");
        row(f, 0).findViewById(R.id.rl).performClick();
        // Before going to registration, the list stores flagkey "true" and finishes itself.
        assertEquals("true", prefs.getString("flagkey", ""));
        assertEquals(Registarion.class.getName(), started().getComponent().getClassName());
        assertTrue(f.isFinishing());

        // Each pair spoils one key of the complete profile; every one must lead to ProfileEdit,
        // and the key serves as the failure message.
        String[][] gaps = {{"emailid_verify_key", "Not verify"}, {"dob_key", "null"}, {"mobile_number_verify_key", "Not Verify"}};
        for (String[] gap : gaps) {
            // signIn restores all the keys before the next one is spoiled.
            signIn();
            prefs.edit().putString(gap[0], gap[1]).commit();
            f = list("");
            row(f, 0).findViewById(R.id.rl).performClick();
            assertEquals(gap[0], ProfileEdit.class.getName(), started().getComponent().getClassName());
        }

        signIn();
        f = list("", 3, 5);   // Monday to Wednesday: regular days only
        View r = row(f, 0);
        r.findViewById(R.id.info_click).performClick();
        // Monday and Tuesday are counted; the Wednesday 10:00 end adds no day.
        assertEquals("Regular Days Prices: (@Mon,Tue):₹ 3000",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.info_weekdays_prices)).getText().toString());
        // For a signed-in user, clicking the row opens it in place, showing location_spinner and
        // hiding tv.
        r.findViewById(R.id.rl).performClick();
        assertEquals(View.VISIBLE, r.findViewById(R.id.location_spinner).getVisibility());
        assertEquals(View.GONE, r.findViewById(R.id.tv).getVisibility());
        // booking without a pickup location is refused
        r.findViewById(R.id.bookcar).performClick();
        TestServer.waitFor(() -> "Please choose nearest location first".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bookWithAPickupLocationThenPayByCard() throws Exception {
        signIn();
        final Fillter_Car f = list("");
        ((Spinner) row(f, 0).findViewById(R.id.location_spinner)).setSelection(2);   // IGI Airport, ₹ 500
        ((Spinner) row(f, 1).findViewById(R.id.location_spinner)).setSelection(1);   // another row's location
        // Idling runs the spinners' selection callbacks before booking; row 1's choice checks that
        // only the clicked row's location is used.
        shadowOf(Looper.getMainLooper()).idle();
        row(f, 0).findViewById(R.id.bookcar).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Bookrentalcarfrag summary = next(Bookrentalcarfrag.class);

        assertEquals("Maruti Swift", text(summary, R.id.carname));
        assertEquals("Pickup at: IGI Airport Terminal 3, Delhi", text(summary, R.id.location));
        assertEquals("Pickup charge: ₹ 500", text(summary, R.id.pickupprice));
        assertEquals("Regular Days Prices (@Fri): ₹ 1500", text(summary, R.id.regularprice));
        assertEquals("SGST: ₹ 714", text(summary, R.id.sgst));
        assertEquals(View.GONE, summary.findViewById(R.id.ugst).getVisibility());
        assertEquals("Loss damage waiver: ₹ 300", text(summary, R.id.ldw));
        assertEquals("Refundable deposit: ₹ 5000", text(summary, R.id.deposit));
        // 6528 from the list, plus the 500 pickup charge, the 300 waiver and the 5000 deposit,
        // gives 12328.
        assertEquals("Total: ₹ 12328", text(summary, R.id.totalprice));

        summary.findViewById(R.id.paynow).performClick();
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = started();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // The amount is passed as a string holding the summary's total.
        assertEquals("12328", pay.getStringExtra("amount"));
        assertEquals(ShareData.SERVER + "services/android_cc/GetRSA.php", pay.getStringExtra("rsa_key_url"));
        String order = pay.getStringExtra("order_id");
        // Order ids of self-drive bookings start with SD; the id is kept to find this booking's
        // notification later.
        assertTrue(order.startsWith("SD"));

        // the gateway page declines: the result screen reports it
        ShadowToast.reset();
        // ChauffeurTest.gatewayAnswer supplies the intent the result screen receives from the
        // payment page, here a decline.
        Transacsuccessful declined = Robolectric.buildActivity(Transacsuccessful.class,
                ChauffeurTest.gatewayAnswer(WebViewActivity.class, pay)).setup().get();
        assertEquals("Transaction Failed", text(declined, R.id.stat));
        TestServer.waitFor(() -> "Transaction Failed".equals(ShadowToast.getTextOfLatestToast()));

        // the booking's notification opens that booking from the notification centre
        NotificationsTest.push("wheel", order, "Payment pending", "Your Maruti Swift is not paid yet");
        AllNotification centre = Robolectric.buildActivity(AllNotification.class, new Intent().putExtra("action", "wheel")).setup().get();
        // Clears the queue, so next() below sees only the screen opened from the notification row.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        NotificationsTest.tapFirstRow(NotificationsTest.page(centre, WheelNotification.class).mRecyclerView);
        TestServer.waitFor(centre::isFinishing);
        // The notification opens the booking with its own id and the same 12328 total.
        WheelNotificationClick booked = next(WheelNotificationClick.class);
        assertEquals("Booking Id: " + order, booked.bookid.getText().toString());
        assertEquals("Total Price: \u20B912328", booked.txtprice.getText().toString());
    }

    @Test
    public void deliveryToAnAddressInAndOutOfRange() throws Exception {
        signIn();
        Fillter_Car f = list("");
        // the "Custom Location" entry leads to the address screen
        ((Spinner) row(f, 0).findViewById(R.id.location_spinner)).setSelection(3);
        // Idling shows the dialog that the selection opens before it is taken.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.submint).performClick();
        Custom_Location address = next(Custom_Location.class);
        // The car's latitude travels to the address screen as the wheelat extra.
        assertEquals("28.6448", address.getIntent().getStringExtra("wheelat"));
        assertEquals("Delhi", text(address, R.id.cityname));
        // the map tab finds a place and fills the form from the place nearest to it
        ((EditText) address.findViewById(R.id.place_autocomplete_search_input)).setText("India Gate");
        address.findViewById(R.id.place_autocomplete_search_button).performClick();
        // The place search answers asynchronously; txtplace joins the found place's locality, city
        // and state.
        TestServer.waitFor(() -> text(address, R.id.txtplace).equals("Rajpath New Delhi Delhi"));
        address.findViewById(R.id.submitloc).performClick();
        // Submitting starts a new Custom_Location carrying the found place, whose form comes
        // prefilled from it.
        Custom_Location mapped = next(Custom_Location.class);
        assertEquals("Rajpath", text(mapped, R.id.locality));
        assertEquals("Delhi", text(mapped, R.id.statename));
        assertEquals("New Delhi", text(mapped, R.id.cityname));

        // a Mumbai locality is out of range of the Delhi car
        type(mapped, "12", "Bandra West", "Delhi");
        // An out-of-range address is answered with a dialog that has a retry button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.retry) != null);

        type(mapped, "12", "Connaught Place", "Delhi");
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Bookrentalcarfrag summary = next(Bookrentalcarfrag.class);
        assertEquals("Delivery to: 12  Connaught Place  New Delhi Delhi", text(summary, R.id.location));
        // The Swift's own waiver and deposit are used, even though other rows were laid out after
        // it.
        assertEquals("Loss damage waiver: ₹ 300", text(summary, R.id.ldw));   // the Swift's own, not the last row's
        assertEquals("Refundable deposit: ₹ 5000", text(summary, R.id.deposit));
        // Booking to a delivery address also stores its state in the preferences.
        assertEquals("Delhi", prefs.getString("state_key", ""));

        // from the summary: the saved address goes back to the address form, filled in
        summary.findViewById(R.id.delivery).performClick();
        Show_Paid_Address paid = next(Show_Paid_Address.class);
        // The summary hands the saved address to Show_Paid_Address, which shows it exactly as the
        // summary did.
        assertEquals("12  Connaught Place  New Delhi Delhi", text(paid, R.id.paid_address));
        paid.findViewById(R.id.useaddress).performClick();
        Custom_Location again = next(Custom_Location.class);
        assertEquals("Connaught Place", text(again, R.id.locality));
    }

    /**
     * Fills the delivery form with an empty landmark and submits it straight away; the city field
     * keeps what the map filled in.
     */
    void type(Activity a, String flat, String locality, String state) {
        ((EditText) a.findViewById(R.id.flatno)).setText(flat);
        ((EditText) a.findViewById(R.id.locality)).setText(locality);
        ((EditText) a.findViewById(R.id.landmark)).setText("");
        ((EditText) a.findViewById(R.id.statename)).setText(state);
        a.findViewById(R.id.submint).performClick();
    }

    @Test
    public void fleetByCategoryHourlyOrDailyThenTheCarDetailSearchesThatCar() throws Exception {
        // The location is set before the fragment is added, so the fleet lists Delhi's cars.
        ShareData.setLocationname("Delhi");
        Main_Activitywheels home = Robolectric.buildActivity(Main_Activitywheels.class).setup().get();
        final Fleets_fragments fleets = new Fleets_fragments();
        // commitNow attaches the fragment synchronously, so the waits below can poll its pages.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.Fullframlayout, fleets).commitNow();
        // pagers[0] has a view only once the pager has created that page.
        TestServer.waitFor(() -> ShareData.carlistgettersetter.size() == 5 && fleets.pagers[0].getView() != null);
        final GridView daily = (GridView) fleets.pagers[0].getView().findViewById(R.id.grid);
        // The tall screen lets all five cells be laid out, so getChildAt can reach the fifth.
        TestServer.waitFor(() -> daily.getChildCount() == 5);
        // The page starts with hourly prices; the fifth car shows its minimum-days text instead of
        // an hourly price.
        assertEquals("₹ 120/hr", ((TextView) daily.getChildAt(0).findViewById(R.id.pricefleet)).getText().toString());
        assertEquals("3 days minimum booking", ((TextView) daily.getChildAt(4).findViewById(R.id.pricefleet)).getText().toString());
        // The switch turns the page to daily prices, which the grid shows after it redraws.
        fleets.pagers[0].getView().findViewById(R.id.Switch).performClick();
        TestServer.waitFor(() -> "₹ 1500/Day".equals(((TextView) daily.getChildAt(0).findViewById(R.id.pricefleet)).getText().toString()));

        daily.getChildAt(0).findViewById(R.id.mainlayout_adpter).performClick();
        CarDetailAndBook detail = next(CarDetailAndBook.class);
        assertEquals("Maruti Swift", text(detail, R.id.carname));
        assertEquals("1500/Day", text(detail, R.id.pricetxt));
        detail.findViewById(R.id.car_image_details).performClick();
        Intent zoom = started();
        assertEquals(CarImagebookzoomview.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen receives the car's image address in the pos extra.
        assertEquals(ShareData.getcarimage(), zoom.getStringExtra("pos"));
        CarImagebookzoomview image = Robolectric.buildActivity(CarImagebookzoomview.class, zoom).setup().get();
        assertTrue(image.findViewById(R.id.customZoomView) instanceof CustomZoomView);

        // Searching from the car's detail screen returns only that one car.
        search(detail.findViewById(R.id.search_container), 1);
        final Fillter_Car f = next(Fillter_Car.class);
        TestServer.waitFor(() -> f.mAdapter.getItemCount() == 1);
    }
}
