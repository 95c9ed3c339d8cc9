/*
 * Drives the profile screens end to end under Robolectric against a replacement HTTP server, one
 * scenario per test. Each test signs a fresh e-mail account in through the real login screen and
 * opens the profile tab of the wheels or wings home. From there it follows the user into
 * ProfileEdit, DocumentsEdit, Wheelercardapply and the verification screens by clicking views,
 * filling dialogs and feeding back activity results. Other devices of the same user are imitated
 * by post, which writes straight to the server. Results are checked in the app's preferences, in
 * toasts and in what the server stores. The helpers share state in the email and home fields, so
 * signIn must run before anything that reads email, and profileTab must run before back.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONArray;
import org.json.JSONObject;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Starting offset for the mobile numbers the OTP tests invent, taken from the clock modulo
     * 100000 so that runs against a server that keeps its data are unlikely to reuse a number.
     * Each use pre-increments it, so numbers never repeat within one run. Example: 1234567 ms
     * gives 34567, and the first number built from it is "97" + 10034568.
     */
    private static int users = (int) (System.currentTimeMillis() % 100000);

    /**
     * The preference file the tests seed state into and read the app's results from; it is fetched
     * again in setUp for each test.
     */
    SharedPreferences prefs;
    /**
     * Address of the account made by signIn, compared against screens and server records; it stays
     * null in any test that never calls signIn.
     */
    String email;

    /**
     * Runs before each test and starts the server first, so it is up before any screen is built or
     * any post is sent.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
    }

    // ------------------------------------------------------------------ helpers

    /** A form POST to the replacement server, as another device of the user would send it. */
    static JSONObject post(String path, String... kv) throws Exception {
        // Builds a form-encoded body from alternating key/value arguments; only the values are
        // URL-encoded. Example: post("p", "a", "x y", "b", "1") sends "a=x+y&b=1". An odd number
        // of arguments throws on the last key.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Setting doOutput makes HttpURLConnection send a POST once the body is written.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.BASE + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // getInputStream throws IOException on an HTTP error status, so a refused request fails
        // the test instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the reply in 4 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            // The whole reply must be one JSON object; an array or plain text makes the
            // constructor throw.
            return new JSONObject(b.toString("UTF-8"));
        }
    }

    /** An e-mail account made and confirmed outside the app, then signed in on the login screen. */
    void signIn() throws Exception {
        // nanoTime makes each address unique, so signup never meets an existing account on a
        // server that is shared across tests.
        email = "asha" + System.nanoTime() + "@mail.example";
        // The signup reply is ignored; the verify call below confirms the address so that login
        // accepts it.
        post("services/signup.php", "fname", "Asha", "lname", "Rao", "email_id", email, "password", "secret1");
        TestServer.get("verify?email=" + URLEncoder.encode(email, "UTF-8"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Loginn.class).putExtra("flag", "splash").putExtra("action", "null");
        Loginn login = Robolectric.buildActivity(Loginn.class, open).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        login.findViewById(R.id.login).performClick();
        // Login finishes asynchronously, and a stored customerkey marks that it succeeded; later
        // helpers and tests read that key.
        TestServer.waitFor(() -> !prefs.getString("customerkey", "").isEmpty());
        // Drops the screens that login started, so the next getNextStartedActivity in a test sees
        // only what the test itself triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Takes the next queued intent started from the activity, asserts that it targets type, and
     * builds that activity through setup so it is created, started and resumed. If no screen was
     * started, the null intent throws a NullPointerException.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    /**
     * Idles the main looper first, so dialogs posted by a click are shown before the latest one is
     * taken; returns null if no dialog was ever shown.
     */
    static Dialog dialog() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A camera-style result: a 40x30 bitmap under the "data" extra, the same shape an
     * ACTION_IMAGE_CAPTURE thumbnail comes back in.
     */
    static Intent photo() {
        return new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    // ------------------------------------------------------------------ jobs

    /** The wheels home with its profile tab open, as the bottom bar opens it. */
    ActivityController<Main_Activitywheels> home;

    /**
     * Builds the home with the given flag, clicks the bottom bar's profile button and flushes the
     * fragment transaction, so the fragment in Fullframlayout is the one that click placed.
     * Callers cast the result to Profile_Fragment for "wheel" and to Profilewing_Fragment for
     * "wing".
     */
    Fragment profileTab(String section) {
        // Kept in the home field because back() later pauses and resumes this same controller.
        home = Robolectric.buildActivity(Main_Activitywheels.class, new Intent().putExtra("flag", section)).setup();
        home.get().findViewById(R.id.profile_layout).performClick();
        home.get().getSupportFragmentManager().executePendingTransactions();
        return home.get().getSupportFragmentManager().findFragmentById(R.id.Fullframlayout);
    }

    Profile_Fragment wheelsTab() throws Exception {
        Profile_Fragment tab = (Profile_Fragment) profileTab("wheel");
        // The tab's documents arrive from the server after it is shown; a non-empty list marks the
        // point where the tab's fields are filled.
        TestServer.waitFor(() -> tab.documentdetail_List.size() > 0);
        return tab;
    }

    /** Back on the tab after another screen: it resumes and fetches the documents again. */
    void back(Profile_Fragment tab) throws Exception {
        // Clearing the list first makes the wait below observe the fetch that the resume starts,
        // not the list already loaded.
        tab.documentdetail_List.clear();
        home.pause().resume();
        TestServer.waitFor(() -> tab.documentdetail_List.size() > 0);
    }

    /**
     * Overload for a fragment's root view, which has no Activity to search from.
     */
    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void wheelsProfileTabShowsTheUserDocumentsCardAndLinks() throws Exception {
        // A freshly signed-up account has a name and e-mail but no mobile number and no documents.
        signIn();
        Profile_Fragment tab = wheelsTab();
        android.view.View v = tab.getView();
        assertEquals("Asha", text(v, R.id.ed_first_name));
        assertEquals(email, text(v, R.id.ed_mail_id));
        // The account was created without a mobile number, so the field shows the text "Number".
        assertEquals("Number", text(v, R.id.ed_mobile));
        // Step one counts as complete with only the signed-up e-mail present.
        assertEquals("complete", tab.step_one);
        assertEquals(android.view.View.VISIBLE, v.findViewById(R.id.indian_layout).getVisibility());
        assertEquals("(Not uploaded)", text(v, R.id.pancard_status));
        assertEquals(android.view.View.VISIBLE, v.findViewById(R.id.applywheeler).getVisibility());

        // A single click on the switch stores "yes" under ShareData.auto_share_flag.
        v.findViewById(R.id.switchButton).performClick();
        assertEquals("yes", prefs.getString(ShareData.auto_share_flag, ""));
        v.findViewById(R.id.aboutus).performClick();
        // getNextStartedActivity removes the intent it returns, so each link is checked against
        // its own started screen.
        assertEquals(AboutusActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        v.findViewById(R.id.privacypolicy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        v.findViewById(R.id.termandcondition).performClick();
        assertEquals(Termsandconditions.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wingsProfileTabShowsTheUserAndDocuments() throws Exception {
        signIn();
        Profilewing_Fragment tab = (Profilewing_Fragment) profileTab("wing");
        TestServer.waitFor(() -> tab.documentdetail_List.size() > 0);
        android.view.View v = tab.getView();
        assertEquals("Rao", text(v, R.id.ed_last_name));
        assertEquals(email, text(v, R.id.ed_mail_id));
        // With nothing uploaded, the license row shows its name and the status text "Not
        // Uploaded".
        assertEquals("license", text(v, R.id.license_name));
        assertEquals("Not Uploaded", text(v, R.id.license_status));
        v.findViewById(R.id.edit_profile).performClick();
        assertEquals(ProfileEdit.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        v.findViewById(R.id.aboutus).performClick();
        assertEquals(AboutusActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** ProfileEdit as the tab opens it (after the storage permission), once its lists have arrived. */
    ProfileEdit profileEdit() throws Exception {
        Profile_Fragment tab = wheelsTab();
        // The permission is granted beforehand, so the click is not held up by a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tab.getView().findViewById(R.id.edit_profile).performClick();
        ProfileEdit edit = next(home.get(), ProfileEdit.class);
        // Waits until the country list and code have both arrived, so the form is complete before
        // a test touches it.
        TestServer.waitFor(() -> edit.countrylist.size() > 0 && edit.code != null);
        return edit;
    }

    @Test
    public void editProfileSavesTheForm() throws Exception {
        signIn();
        ProfileEdit edit = profileEdit();
        ((EditText) edit.findViewById(R.id.ed_last_name)).setText("Menon");
        // Choosing the female button sets the gender that the server record is checked for at the
        // end of the test.
        edit.findViewById(R.id.rdbtnfemale).performClick();

        edit.findViewById(R.id.ed_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months are zero-based, so month 4 is May and the field shows 15-05-1990.
        picker.updateDate(1990, 4, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("15-05-1990", text(edit, R.id.ed));
        // Picking a date of birth also stores an age; only its presence is checked, because its
        // value depends on today's date.
        assertNotEquals("", prefs.getString("age_key", ""));

        edit.findViewById(R.id.ed_address).performClick();
        Dialog address = dialog();
        // Submitting the empty address dialog sets an error on the first field and leaves the
        // dialog open.
        address.findViewById(R.id.submint).performClick();
        assertEquals("Enter Address1", ((EditText) address.findViewById(R.id.flatno)).getError().toString());
        type(address, R.id.flatno, "12 Lake Road");
        type(address, R.id.landmark, "Pune");
        type(address, R.id.cityname, "Maharashtra");
        type(address, R.id.pincode, "411001");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        address.findViewById(R.id.submint).performClick();
        // startsWith leaves whatever follows the state, such as the pincode, unchecked.
        assertTrue(text(edit, R.id.ed_add).startsWith("12 Lake Road Pune Maharashtra"));

        edit.findViewById(R.id.save).performClick();
        // The save goes to the server first; the new last name reaching the preferences marks that
        // the answer came back.
        TestServer.waitFor(() -> "Menon".equals(prefs.getString("last_name_key", "")));
        assertEquals("Pune", prefs.getString("city", ""));
        // no mobile number yet: the screen stays and asks to verify one
        assertEquals(android.view.View.VISIBLE, edit.findViewById(R.id.verifytxt).getVisibility());
        // Logs in again straight on the server to read the stored record, showing that the date
        // and gender were sent and not only kept on the device.
        JSONObject stored = post("services/login.php", "email", email, "password", "secret1").getJSONArray("result").getJSONObject(0);
        assertEquals("15-05-1990", stored.getString("dob"));
        assertEquals("Female", stored.getString("gender"));
    }

    @Test
    public void eachSaveAnswerAndEmptyField() throws Exception {
        signIn();
        // Seeds a local profile with a mobile number, date of birth, gender and address, so that
        // the e-mail alone decides how the saves below end.
        prefs.edit().putString("mobile_number_key", "9876501234").putString("mobile_number_code", "91")
                .putString("dob_key", "01-01-1991").putString("gender_key", "Male").putString("address1", "1 Hill Street").commit();
        ProfileEdit edit = profileEdit();
        ((EditText) edit.findViewById(R.id.ed_first_name)).setText("");
        edit.findViewById(R.id.save).performClick();
        // An empty first name is refused on the device with a toast, before any request is made.
        assertEquals("Enter First Name", toast());
        ((EditText) edit.findViewById(R.id.ed_first_name)).setText("Asha");

        // another user's e-mail: the server refuses
        String other = "other" + email;
        // Creates the second account directly on the server, so its address is already taken.
        post("services/signup.php", "fname", "B", "lname", "C", "email_id", other, "password", "x");
        ((EditText) edit.findViewById(R.id.ed_mail)).setText(other);
        edit.findViewById(R.id.save).performClick();
        TestServer.waitFor(() -> "Somthing went wrong".equals(toast()));

        // same e-mail and number: saved, and the screen closes
        ((EditText) edit.findViewById(R.id.ed_mail)).setText(email);
        edit.findViewById(R.id.save).performClick();
        // The screen finishes only after the server accepts the save.
        TestServer.waitFor(edit::isFinishing);
        assertEquals("verify", prefs.getString("emailid_verify_key", ""));

        // asked for by a booking: back returns to the car list
        prefs.edit().putString("profileflagkey", "true").commit();
        // Built without extras, so the flag in the preferences alone decides where back leads.
        ProfileEdit asked = Robolectric.buildActivity(ProfileEdit.class).setup().get();
        asked.onBackPressed();
        Intent cars = shadowOf(asked).getNextStartedActivity();
        assertEquals(Fillter_Car.class.getName(), cars.getComponent().getClassName());
        assertEquals("wheel", cars.getStringExtra("flag"));
        // Back also resets the flag to "false", so a later ProfileEdit no longer returns to the
        // car list.
        assertEquals("false", prefs.getString("profileflagkey", ""));
    }

    @Test
    public void aChangedEmailIsVerifiedOnItsOwnScreen() throws Exception {
        signIn();
        ProfileEdit edit = profileEdit();
        String changed = "new" + email;
        ((EditText) edit.findViewById(R.id.ed_mail)).setText(changed);
        edit.findViewById(R.id.rdbtnmale).performClick();
        ((TextView) edit.findViewById(R.id.ed)).setText("01-01-1991");
        ((TextView) edit.findViewById(R.id.ed_add)).setText("1 Hill Street");
        edit.findViewById(R.id.save).performClick();
        // peek leaves the intent queued, so next() below can still take and check it.
        TestServer.waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Emailverifyprofile verify = next(edit, Emailverifyprofile.class);
        // Once next() has taken the first intent, a second getNextStartedActivity returns null
        // only if the save started exactly one screen.
        assertNull("one save opens the check once", shadowOf(edit).getNextStartedActivity());
        // Until the new address is confirmed, the stored verify flag reads "Not verify".
        assertEquals("Not verify", prefs.getString("emailid_verify_key", ""));

        // The new address is confirmed on the server before Continue is pressed, as the user would
        // do from the mail.
        TestServer.get("verify?email=" + URLEncoder.encode(changed, "UTF-8"));
        verify.findViewById(R.id.btncontinue).performClick();
        TestServer.waitFor(verify::isFinishing);
        // After confirmation, the login e-mail in the preferences becomes the new address.
        assertEquals(changed, prefs.getString("loginemailkey", ""));
        assertEquals("verify", prefs.getString("emailid_verify_key", ""));
    }

    /** A row of DocumentsEdit opened, its image taken with the camera; returns the popup it reopens with. */
    static Dialog pickByCamera(DocumentsEdit docs, int row) {
        // Opens the row's popup, presses its get-image button, then picks entry 0 of the image
        // source list that follows.
        docs.findViewById(row).performClick();
        dialog().findViewById(R.id.get_image).performClick();
        ((android.support.v7.app.AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(docs).getNextStartedActivity();
        // Sends the result back against the same intent, so its request code matches the one the
        // screen started the camera with.
        shadowOf(docs).receiveResult(camera, Activity.RESULT_OK, photo());
        // The popup reopens holding the image; dialog() idles first, so the reopened dialog is the
        // latest one.
        return dialog();
    }

    @Test
    public void uploadIndianDocumentsEachWithItsOwnImage() throws Exception {
        signIn();
        Profile_Fragment tab = wheelsTab();
        tab.getView().findViewById(R.id.edit_documents).performClick();
        DocumentsEdit docs = next(home.get(), DocumentsEdit.class);
        // storage is asked for once, though the prompt pauses and resumes the screen
        ShadowActivity.PermissionsRequest asked = shadowOf(docs).getLastRequestedPermission();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(docs);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(docs);
        // assertSame holds only if the pause and resume did not issue a new permission request.
        assertSame(asked, shadowOf(docs).getLastRequestedPermission());

        // System.out is swapped for a buffer only around the pick and restored in finally, so a
        // failure cannot leave later tests printing into the buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        Dialog pan;
        try {
            pan = pickByCamera(docs, R.id.edit_pancard);
        } finally {
            System.setOut(console);
        }
        assertFalse(printed.toString().contains(docs.image));   // the document's picture stays out of the log
        type(pan, R.id.nopancard, "ABCDE1234F");
        type(pan, R.id.nameonpancard, "Asha Rao");
        pan.findViewById(R.id.submint).performClick();
        TestServer.waitFor(() -> "Pan Card Upload successfully".equals(toast()));

        // Reopening the row does not carry the earlier image over, so submitting with only new
        // text is refused.
        docs.findViewById(R.id.edit_pancard).performClick();
        Dialog again = dialog();
        type(again, R.id.nopancard, "ZZZZZ9999Z");
        type(again, R.id.nameonpancard, "Someone Else");
        again.findViewById(R.id.submint).performClick();
        assertEquals("Please upload an image", toast());

        // Back on the tab, the uploaded PAN card shows as Pending, while the untouched passport
        // still shows as not uploaded.
        back(tab);
        assertEquals("(Pending)", text(tab.getView(), R.id.pancard_status));
        assertEquals("(Not uploaded)", text(tab.getView(), R.id.passport_status));
    }

    @Test
    public void uploadAForeignVisaAndTheForeignTilesShowPlaceholders() throws Exception {
        signIn();
        Profile_Fragment tab = wheelsTab();
        tab.getView().findViewById(R.id.edit_documents).performClick();
        DocumentsEdit docs = next(home.get(), DocumentsEdit.class);
        // Switches the screen to the foreign document rows before the visa row is opened.
        docs.findViewById(R.id.foreignbtn).performClick();
        Dialog visa = pickByCamera(docs, R.id.edit_visa);
        visa.findViewById(R.id.expirydate).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // The expiry is set to 31 January (month 0) two years after the current year, so it lies
        // in the future whenever the test runs.
        picker.updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 2, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(visa, R.id.number, "V1234567");
        type(visa, R.id.nameonvisa, "Asha Rao");
        type(visa, R.id.typeofvisa, "Tourist");
        visa.findViewById(R.id.submint).performClick();
        TestServer.waitFor(() -> "VISA Upload successfully".equals(toast()));

        back(tab);
        android.view.View v = tab.getView();
        assertEquals(android.view.View.VISIBLE, v.findViewById(R.id.foreigner).getVisibility());
        // Once a foreign document exists, the tab shows the foreigner section and hides the Indian
        // one.
        assertEquals(android.view.View.GONE, v.findViewById(R.id.indian_layout).getVisibility());
        assertEquals("(Pending)", text(v, R.id.visa_status));
        // Foreign tiles with nothing uploaded show "Not uploaded" without the parentheses that the
        // Indian tiles use.
        assertEquals("Not uploaded", text(v, R.id.passport_foreigner_status));
        assertEquals("Not uploaded", text(v, R.id.permit_status));
    }

    @Test
    public void applyForAWheelerCardWithMobileOtp() throws Exception {
        signIn();
        Profile_Fragment tab = wheelsTab();
        tab.getView().findViewById(R.id.Wheelercardapply).performClick();
        Wheelercardapply card = next(home.get(), Wheelercardapply.class);
        assertEquals("Asha", text(card, R.id.ed_first_name));
        // The e-mail field comes prefilled from the account and cannot be edited.
        assertTrue(!card.findViewById(R.id.ed_email).isEnabled());
        TestServer.waitFor(() -> card.countrylist.size() > 0 && card.code != null);

        // A fresh ten-digit number for each use: "97" followed by 10000000 + users, for example
        // 9710034568 when users becomes 34568.
        String number = "97" + (10000000 + ++users);
        ((EditText) card.findViewById(R.id.ed_mobile_number)).setText(number);
        card.findViewById(R.id.ed_mobile_verify).performClick();
        // The OTP dialog appears only after the server answers, and it is told apart from other
        // dialogs by having an otp field.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // code() reads what the server last sent to this number, so the test types the code a user
        // would receive.
        type(otp, R.id.otp, code(number));
        otp.findViewById(R.id.submint).performClick();
        TestServer.waitFor(() -> !otp.isShowing());

        ((EditText) card.findViewById(R.id.ed_age)).setText("34");
        ((EditText) card.findViewById(R.id.ed_address)).setText("12 Lake Road");
        ((EditText) card.findViewById(R.id.ed_city)).setText("Pune");
        ((EditText) card.findViewById(R.id.edstate)).setText("Maharashtra");
        ((EditText) card.findViewById(R.id.ed_pincode)).setText("411001");
        card.findViewById(R.id.applycard).performClick();
        // Apply is refused with this toast until lv has been clicked.
        assertEquals("Please Subscribe Us", toast());
        card.findViewById(R.id.lv).performClick();
        card.findViewById(R.id.applycard).performClick();
        TestServer.waitFor(card::isFinishing);
        assertEquals("Thank You for Applying", toast());

        back(tab);
        // After applying, the tab shows the applied card with the status "Pending".
        assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.wheelerapplied).getVisibility());
        assertEquals("Pending", text(tab.getView(), R.id.statuss));
    }

    @Test
    public void wheelerCardWithAnUnverifiedEmailLeadsToTheProfile() throws Exception {
        signIn();
        // Seeds a verified mobile number, a full address and an age, so the form's other details
        // are already present.
        prefs.edit().putString("mobile_number_key", "9876512345").putString("mobile_number_verify_key", "verify")
                .putString("address1", "1 Hill Street").putString("city", "Pune").putString("state", "MH")
                .putString("country", "India").putString("pincode", "411001").putString("age_key", "30").commit();
        // Changes the account's e-mail on the server only, as another device would, so the address
        // held by the app no longer matches.
        post("services/update_email.php", "cid", prefs.getString("customerkey", ""), "email", "changed" + email);
        Wheelercardapply card = Robolectric.buildActivity(Wheelercardapply.class).setup().get();
        TestServer.waitFor(() -> card.code != null);
        card.findViewById(R.id.lv).performClick();
        card.findViewById(R.id.applycard).performClick();
        // The refusal comes as a dialog that has a retry button.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.retry) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.retry).performClick();
        // Retry leads to ProfileEdit and marks the e-mail as unverified.
        assertEquals(ProfileEdit.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Not verify", prefs.getString("emailid_verify_key", ""));
    }

    @Test
    public void completionStepsFollowTheStoredProfileAndDocuments() throws Exception {
        signIn();
        prefs.edit().putString("mobile_number_key", "9876554321").putString("dob_key", "01-01-1991")
                .putString("address1", "1 Hill Street").putString("gender_key", "Female").commit();
        Profile_Fragment tab = wheelsTab();
        // With e-mail, mobile number, date of birth, address and gender present, step two still
        // waits for a profile image.
        assertEquals("not_complete", tab.step_two);
        assertEquals(" Upload your profile image", text(tab.getView(), R.id.step_two_textView));

        // Any stored profile URL counts; this one points at the test server.
        prefs.edit().putString("profile", TestServer.BASE + "images/p.jpg").commit();
        back(tab);
        assertEquals("complete", tab.step_two);
        assertEquals(" Please upload documents ", text(tab.getView(), R.id.step_three_textView));

        String cid = prefs.getString("customerkey", "");
        // Documents are posted directly to the server with base64 text in the bitmap field. The
        // license alone leaves step three not complete, and adding the passport below completes
        // it.
        post("services/document_upload.php", "user_id", cid, "nationality", "Indian", "type", "license", "doc_id", "DL1", "bitmap", "aGVsbG8=");
        back(tab);
        assertEquals("not_complete", tab.step_three);
        post("services/document_upload.php", "user_id", cid, "nationality", "Indian", "type", "passport", "doc_id", "P1", "bitmap", "aGVsbG8=");
        back(tab);
        assertEquals("complete", tab.step_three);
        // The step texts carry leading and trailing spaces exactly as asserted.
        assertEquals(" Get 1000 wheeler points  ", text(tab.getView(), R.id.step_three_textView));

        // signed out on another screen: step one falls back, and step two waits for it
        prefs.edit().putString("loginemailkey", "").putString("mobile_number_key", "").commit();
        // Clicking a step's layout makes the tab re-evaluate that step from the preferences that
        // were just cleared.
        tab.getView().findViewById(R.id.step_one_complete_layout).performClick();
        assertEquals("not_complete", tab.step_one);
        tab.getView().findViewById(R.id.step_two_complete_layout).performClick();
        assertEquals(" Please complete step 1  ", text(tab.getView(), R.id.step_two_textView));
    }

    @Test
    public void changePhotoFromCameraStoresTheServedImage() throws Exception {
        signIn();
        ProfileEdit edit = profileEdit();
        edit.findViewById(R.id.changephoto).performClick();
        dialog().findViewById(R.id.textView_camera).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivity();
        // The change-photo dialog's camera entry starts the platform's image capture action.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, photo());
        // The stored profile becomes an http URL once the server returns the address of the
        // uploaded photo.
        TestServer.waitFor(() -> prefs.getString("profile", "").startsWith("http"));
        assertEquals("Profile Photo updated", toast());
        // Fetching that URL shows that the server really serves an image for it.
        HttpURLConnection image = (HttpURLConnection) new URL(prefs.getString("profile", "")).openConnection();
        assertTrue(image.getContentType().startsWith("image/"));
    }

    @Test
    public void changePasswordChecksLocallyThenOnTheServer() throws Exception {
        signIn();
        ProfileEdit edit = profileEdit();
        edit.findViewById(R.id.edit_password).performClick();
        Dialog popup = dialog();
        popup.findViewById(R.id.submint).performClick();
        // An empty submit puts an error on the current password field and sends no request.
        assertEquals("Enter Current Paassword", ((EditText) popup.findViewById(R.id.currentpwd)).getError().toString());

        type(popup, R.id.currentpwd, "wrong");
        type(popup, R.id.newpwd, "secret2");
        type(popup, R.id.confirmpwd, "secret2");
        popup.findViewById(R.id.submint).performClick();
        // A wrong current password is refused with a toast.
        assertEquals("Enter Correct Current password", toast());
        type(popup, R.id.currentpwd, "secret1");
        type(popup, R.id.confirmpwd, "secret3");
        popup.findViewById(R.id.submint).performClick();
        // With the correct current password, a mismatched confirmation is still refused.
        assertEquals("New Password and confirm password should be same", toast());

        type(popup, R.id.confirmpwd, "secret2");
        popup.findViewById(R.id.submint).performClick();
        // Only a matching pair reaches the server; the toast marks its answer.
        TestServer.waitFor(() -> "Password has been changed".equals(toast()));
        assertEquals("secret2", prefs.getString("password_key", ""));
        // The server now accepts the new password for this account.
        assertEquals("True", post("services/login.php", "email", email, "password", "secret2").getString("response"));
    }

    @Test
    public void verifyAChangedMobileNumberByOtp() throws Exception {
        signIn();
        ProfileEdit edit = profileEdit();
        // The prefix "98" keeps these numbers apart from the "97" numbers the wheeler card test
        // makes from the same counter.
        String number = "98" + (10000000 + ++users);
        ((EditText) edit.findViewById(R.id.ed_mobile_number)).setText(number);
        TextView verify = edit.findViewById(R.id.ed_mobile_verify);
        // Typing a number that differs from the stored one makes the verify link visible.
        assertEquals(android.view.View.VISIBLE, verify.getVisibility());
        verify.performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        otp.findViewById(R.id.submint).performClick();
        // An empty code is refused with a toast before any request is made.
        assertEquals("Enter four digit code", toast());
        // Picks a code that surely differs from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        type(otp, R.id.otp, "0000".equals(code(number)) ? "1111" : "0000");
        otp.findViewById(R.id.submint).performClick();
        TestServer.waitFor(() -> "Please,enter correct OTP".equals(toast()));

        type(otp, R.id.otp, code(number));
        otp.findViewById(R.id.submint).performClick();
        TestServer.waitFor(() -> !otp.isShowing());
        // Only a correct code stores the number and marks it as verified.
        assertEquals(number, prefs.getString("mobile_number_key", ""));
        assertEquals("verify", prefs.getString("mobile_number_verify_key", ""));
    }

    static String code(String to) throws Exception {
        // Reads the messages the server recorded for this number and returns the code of the last
        // entry. An empty outbox makes getJSONObject(-1) throw.
        JSONArray box = TestServer.get("outbox?to=" + to).getJSONArray("messages");
        return box.getJSONObject(box.length() - 1).getString("code");
    }

    @Test
    public void aboutPrivacyAndTermsShowTheirText() {
        // Each info screen is found by a view whose text equals its title exactly.
        assertTrue(shows(Robolectric.buildActivity(AboutusActivity.class).setup().get(), "About us"));
        assertTrue(shows(Robolectric.buildActivity(PrivacyPolicy.class).setup().get(), "Privacy Policy"));
        assertTrue(shows(Robolectric.buildActivity(Termsandconditions.class).setup().get(), "Terms and Conditions"));
    }

    static boolean shows(Activity a, String s) {
        // Searches the whole window's decor view, not only the content view.
        return shows(a.getWindow().getDecorView(), s);
    }

    /**
     * Depth-first search for a TextView whose text equals s exactly; Buttons and EditTexts are
     * TextViews too, so they also match.
     */
    static boolean shows(android.view.View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }
}
