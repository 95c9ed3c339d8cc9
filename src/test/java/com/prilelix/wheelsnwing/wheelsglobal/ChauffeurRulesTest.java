/*
 * Checks the rules the chauffeur bookings depend on, using ChauffeurTest's setUp and helpers: a
 * pickup must be more than four hours away, tax lines depend on the city, and a booked fleet car
 * offers other cars of its category. fleetCar writes the static ShareData city, type and service
 * before returning an intent, so the detail screen must be built after it is called.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.prilelix.wheelsnwing.wheelsglobal.ChauffeurTest.day;
import static com.prilelix.wheelsnwing.wheelsglobal.ChauffeurTest.pickDateAndTime;
import static com.prilelix.wheelsnwing.wheelsglobal.ChauffeurTest.prefs;
import static com.prilelix.wheelsnwing.wheelsglobal.ChauffeurTest.row;
import static com.prilelix.wheelsnwing.wheelsglobal.ChauffeurTest.signIn;
import static com.prilelix.wheelsnwing.wheelsglobal.ChauffeurTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the chauffeur jobs rest on: four-hour rule, tax lines by gst_type, availability yes/no. */
@RunWith(RobolectricTestRunner.class)
public class ChauffeurRulesTest {

    @Before
    public void setUp() throws Exception {
        // This starts the server and clears the shared preferences, the same as ChauffeurTest does
        // before each of its tests.
        new ChauffeurTest().setUp();
    }

    /** A fleet card's Book, as Suvchaueffuradapter hands it on. */
    static Intent fleetCar(String cityId, String city, String name, String category) {
        // ShareData fields are static, so these values stay set until the next test changes them.
        ShareData.setlocation(city);
        ShareData.settype("local");
        ShareData.setserviceid("1");
        // These are the extras a fleet card hands to the detail screen; "hourprice" is the price
        // of the package shown.
        return new Intent().putExtra("cityid", cityId).putExtra("name", name).putExtra("type", category)
                .putExtra("img", "").putExtra("seats", "7").putExtra("luggage", "3").putExtra("hourprice", "2310");
    }

    @Test
    public void pickUpMustBeMoreThanFourHoursAhead() {
        ChauffeurDetailAndBook book = Robolectric.buildActivity(ChauffeurDetailAndBook.class,
                fleetCar("1", "Delhi", "Toyota Etios", "Sedan")).setup().get();
        View screen = book.getWindow().getDecorView();
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH), time = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Calendar soon = Calendar.getInstance();
        // Two hours ahead, rounded down to a quarter hour so the time spinner has the slot; for
        // example 14:37 gives 16:37, then 16:30.
        soon.add(Calendar.HOUR_OF_DAY, 2);
        soon.set(Calendar.MINUTE, soon.get(Calendar.MINUTE) / 15 * 15);
        pickDateAndTime(screen, date.format(soon.getTime()), time.format(soon.getTime()));
        assertEquals("select pick up time after four hours from current time", ShadowToast.getTextOfLatestToast());
        // When the time is refused, the spinner goes back to position 0, the "select" entry.
        assertEquals(0, ((Spinner) book.findViewById(R.id.textView)).getSelectedItemPosition());

        Calendar later = Calendar.getInstance();
        // Five hours ahead, rounded down and moved on one quarter; for example 14:37 gives 19:37,
        // 19:30, then 19:45. At minute 45 or later the minute becomes 60, which the lenient
        // Calendar rolls into the next hour at :00.
        later.add(Calendar.HOUR_OF_DAY, 5);
        later.set(Calendar.MINUTE, later.get(Calendar.MINUTE) / 15 * 15 + 15);
        // Toasts are reset first, so a null latest toast shows that the accepted time raised none.
        ShadowToast.reset();
        pickDateAndTime(screen, date.format(later.getTime()), time.format(later.getTime()));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertNotEquals(0, ((Spinner) book.findViewById(R.id.textView)).getSelectedItemPosition());
    }

    @Test
    public void taxLinesFollowTheCityGstType() throws Exception {
        ChauffeurTest.search("Chandigarh", day(2), "10:00");
        Chauffur_Car list = Robolectric.buildActivity(Chauffur_Car.class, new Intent()).setup().get();
        row((RecyclerView) list.findViewById(R.id.recyclerview), 0).findViewById(R.id.infobutton).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // Chandigarh's gst_type shows UGST and CGST lines in place of SGST.
        assertEquals("UGST@5", text(info, R.id.ugst));                     // Chandigarh charges UGST + CGST
        assertEquals("CGST@5", text(info, R.id.cgst));
        // The default package is 8 hours and 80 km.
        assertEquals("8.00 Hrs and 80 Kms", text(info, R.id.package_limit));
    }

    @Test
    public void aTakenFleetCarOffersTheAlternativesOfItsCategory() throws Exception {
        signIn();
        // The same date is used to book the Innova through the server at 09:00 and to pick 10:00
        // on screen, so the car is already taken on that day.
        String date = day(6);
        // the only Innova of Mumbai is booked by someone else for that day
        TestServer.get("services/book_chauffer.php?email=asha.rao@example.com&ServiceCityId=2&ServiceTypeId=1"
                + "&VehicleModelId=14&PickupDate=" + date + "&PickupTime=09:00");
        ChauffeurDetailAndBook book = Robolectric.buildActivity(ChauffeurDetailAndBook.class,
                fleetCar("2", "Mumbai", "Toyota Innova Crysta", "SUV")).setup().get();
        pickDateAndTime(book.getWindow().getDecorView(), date, "10:00");
        book.findViewById(R.id.bookcar).performClick();
        // When the chosen car is taken, the Book panel is hidden and the alternatives list is
        // shown.
        RecyclerView alternatives = book.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> alternatives.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, book.findViewById(R.id.bokcar).getVisibility());
        // Back from the alternatives shows the detail again instead of closing the screen.
        book.onBackPressed();                                              // back returns to the detail
        assertEquals(false, book.isFinishing());
        assertEquals(View.VISIBLE, book.findViewById(R.id.bokcar).getVisibility());
        assertEquals(View.GONE, alternatives.getVisibility());
        book.findViewById(R.id.bookcar).performClick();
        TestServer.waitFor(() -> alternatives.getVisibility() == View.VISIBLE);
        View xuv = row(alternatives, 0);
        assertEquals("Mahindra XUV500", text(xuv, R.id.car_name));
        // Only one alternative in the SUV category is expected.
        assertEquals(1, alternatives.getAdapter().getItemCount());
        xuv.findViewById(R.id.bookbutton).performClick();
        assertEquals(Chauffeur_Car_Summery.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        // Picking an alternative replaces the car name and id in ShareData before the summary
        // opens.
        assertEquals("Mahindra XUV500", ShareData.getcarname());
        assertEquals("15", ShareData.getcarID());
    }
}
