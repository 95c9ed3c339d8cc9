/*
 * Robolectric tests that drive the main activity through its bottom tabs, the central button and
 * the options menu. After each click they check which fragment fills the Fullframlayout container,
 * or which activity was queued to start. Each test starts the local test server first. The second
 * test writes a login into shared preferences before building the activity, so the profile and
 * booking tabs lead to signed-in screens instead of registration.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Fragment commits from click handlers are asynchronous, so executePendingTransactions applies
     * them first; without it findFragmentById would still return the fragment shown before the
     * click.
     */
    private static Fragment shown(Main_Activitywheels a) {
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(R.id.Fullframlayout);
    }

    @Test
    public void wheelsTabsOpenTheirScreensAndTheButtonSwitchesToWings() throws Exception {
        TestServer.start();
        // setup() runs create, start and resume, so the default fragment is already committed when
        // the first assertion reads it.
        Main_Activitywheels a = Robolectric.buildActivity(Main_Activitywheels.class).setup().get();
        assertTrue(shown(a) instanceof Main_Fragment);

        a.findViewById(R.id.fleets_layout).performClick();
        assertTrue(shown(a) instanceof MyRides);
        a.findViewById(R.id.restPoint_layout).performClick();
        assertTrue(shown(a) instanceof RestPoint_fragments);
        a.findViewById(R.id.booking_layout).performClick();
        assertTrue(shown(a) instanceof Main_Fragment);
        a.findViewById(R.id.chauffeur_button).performClick();
        assertTrue(shown(a) instanceof ChauffeurFragment);
        a.findViewById(R.id.booking_layout).performClick();
        // No assertion here: the call only flushes the transaction so the booking screen, which
        // holds cab_button, is attached before the next click.
        shown(a);
        a.findViewById(R.id.cab_button).performClick();
        assertTrue(shown(a) instanceof PreHomeFragment);
        // signed out: the profile tab asks for a login
        a.findViewById(R.id.profile_layout).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so each assertion
        // checks exactly one start.
        assertEquals(Registarion.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The central button is reached through the activity's field rather than findViewById, and
        // it switches the tabs to their wings screens.
        a.floating_button_layout.performClick();
        assertTrue(shown(a) instanceof Wing_Fragment);
        a.findViewById(R.id.fleets_layout).performClick();
        assertTrue(shown(a) instanceof Heli_Air_Booking_fragment);
        a.findViewById(R.id.booking_layout).performClick();
        // In the wings section the signed-out booking tab starts registration instead of showing a
        // fragment.
        assertEquals(Registarion.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.home_layout).performClick();
        assertTrue(shown(a) instanceof Wing_Fragment);

        // the menu leads to the notification centre and the live chat
        shadowOf(a).clickMenuItem(R.id.notification_menu);
        assertEquals(AllNotification.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(a).clickMenuItem(R.id.live_chat_menu);
        assertEquals(Chat_fragment.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the next start opens the section chosen last
        Main_Activitywheels again = Robolectric.buildActivity(Main_Activitywheels.class).setup().get();
        // Both activities run in the same Robolectric application, so state the first one left
        // there is what the second one reads at start.
        assertTrue(shown(again) instanceof Wing_Fragment);
    }

    @Test
    public void signedInTabsAndTheCabHome() throws Exception {
        TestServer.start();
        // The preference file name must match the one the app reads (mode 0 is MODE_PRIVATE), and
        // commit writes synchronously so the keys exist before the activity is built.
        SharedPreferences p = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("maishawheelsandwings", 0);
        p.edit().putString("loginemailkey", "asha.rao@example.com").putString("mobile_number_key", "9876543210")
                .putString("mobile_number_verify_key", "verify").commit();
        Main_Activitywheels a = Robolectric.buildActivity(Main_Activitywheels.class,
                new Intent().putExtra("action", "Home Fragment")).setup().get();
        assertTrue(shown(a) instanceof PreHomeFragment);
        a.findViewById(R.id.profile_layout).performClick();
        assertTrue(shown(a) instanceof Profile_Fragment);

        a.floating_button_layout.performClick();
        // Only flushes the switch to the wings section, so the next clicks act on the wings tabs.
        shown(a);
        a.findViewById(R.id.booking_layout).performClick();
        assertTrue(shown(a) instanceof Booking_Fragment);
        // With a login stored, the same profile tab shows the wings profile instead of starting
        // registration.
        a.findViewById(R.id.profile_layout).performClick();
        assertTrue(shown(a) instanceof Profilewing_Fragment);
    }
}
