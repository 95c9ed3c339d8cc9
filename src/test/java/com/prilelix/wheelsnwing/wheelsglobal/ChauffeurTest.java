/*
 * Runs chauffeur hire end to end against TestServer: city search, the car list with its local and
 * outstation packages, the sign-in, mobile and email gates, the summary, the pickup address and
 * the card payment. setUp clears preferences, so each test signs in or creates a user itself.
 * search fills static ShareData lists that later screens read, so a Chauffur_Car built with an
 * empty intent after it still has data. row forces a layout so list rows exist off-screen.
 * gatewayAnswer completes the card round trip: it posts over HTTP the request captured by the
 * PostingWebView shadow, then feeds the answer page to the screen's JavaScript interface.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.Adapter.WebViewActivity;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chauffeur hire: the jobs through the real screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ChauffeurTest {
    /**
     * The seeded account that signIn logs into with its fixed password.
     */
    static final String ASHA = "asha.rao@example.com";
    /**
     * Seeded from the clock so mobile numbers differ between runs; each OTP test increments it
     * first. For example, millis ending in 12345 gives "98" + (10000000 + 12346) = "9810012346".
     */
    private static int users = (int) (System.currentTimeMillis() % 100000);

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Clearing the store means every test starts signed out.
        prefs().edit().clear().commit();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void searchFindsTheCarsOfACity() throws Exception {
        // The search starts the car list with the chosen city's id and also stores city, id and
        // the local car list in ShareData.
        Intent next = search("Delhi", day(2), "10:00");
        assertEquals(Chauffur_Car.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("city_id"));
        assertEquals("Delhi", ShareData.getlocation());
        assertEquals("1", ShareData.getlocationId());
        assertTrue(ShareData.chauffeur_car_local_data_list.size() > 0);

        // a change of network after the search screen has closed reaches it no more
        ActivityController<Main_Activitywheels> home = Robolectric.buildActivity(Main_Activitywheels.class).setup();
        // executePendingTransactions attaches the chauffeur fragment at once, so the destroy below
        // tears down a search screen that really existed.
        home.get().findViewById(R.id.chauffeur_button).performClick();
        home.get().getSupportFragmentManager().executePendingTransactions();
        home.pause().stop().destroy();
        // The connectivity broadcast is sent after destroy, and idling delivers it. The test
        // passes as long as nothing throws while the main looper runs.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void carListSwitchesPackagesAndKnowsTheSearchAfterLogin() throws Exception {
        // Only run for its side effect of filling the ShareData lists; the list screen below
        // receives no extras.
        search("Delhi", day(2), "10:00");
        // reopened without extras, as the login screen does
        Chauffur_Car list = Robolectric.buildActivity(Chauffur_Car.class, new Intent()).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        View row = row(rv, 0);
        ((View) row.findViewById(R.id.four)).performClick();
        // Tapping the four-hour package reprices the row; the wait lasts until the new amount is
        // bound.
        TestServer.waitFor(() -> text(row, R.id.car_rent).equals("₹ 1050"));   // Etios 4 hr/40 km with GST
        row.findViewById(R.id.infobutton).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("4.00 Hrs and 40 Kms", text(info, R.id.package_limit));
        // For Delhi the ugst view carries the SGST line.
        assertEquals("SGST@5", text(info, R.id.ugst));                      // Delhi charges igst
        assertEquals("₹ 250", text(info, R.id.chauffeur_allowance));

        ((android.widget.CompoundButton) list.findViewById(R.id.Switch)).setChecked(true);
        // Switching to outstation loads a second list, and the price read below comes from it.
        TestServer.waitFor(() -> ShareData.chauffeur_car_outstation_data_list.size() > 0);
        assertEquals("₹ 2887.50", text(row(rv, 0), R.id.car_rent));
        row(rv, 0).findViewById(R.id.infobutton).performClick();
        assertEquals("₹ 300", text(ShadowDialog.getLatestDialog(), R.id.chauffeur_Allowance_Per_day));
    }

    @Test
    public void bookingGatesSendSignedOutUsersToRegistration() throws Exception {
        search("Delhi", day(2), "10:00");
        Chauffur_Car list = Robolectric.buildActivity(Chauffur_Car.class, new Intent()).setup().get();
        row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.bookbutton).performClick();
        assertEquals(Registarion.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookingGatesVerifyTheMobileByOtp() throws Exception {
        // A fresh email per run, verified on the server, while the stored mobile flag "Not Verify"
        // makes Book open the number dialog.
        String email = "otp" + System.nanoTime() + "@example.com";
        String cid = newVerifiedUser(email);
        prefs().edit().putString("loginemailkey", email).putString("customerkey", cid)
                .putString("emailid_verify_key", "verify").putString("mobile_number_verify_key", "Not Verify").commit();
        search("Delhi", day(2), "10:00");
        Chauffur_Car list = Robolectric.buildActivity(Chauffur_Car.class, new Intent()).setup().get();
        row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.bookbutton).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        // The country code spinner loads asynchronously; submitting before it fills would have no
        // code to send.
        TestServer.waitFor(() -> ((Spinner) number.findViewById(R.id.spincountrycode)).getCount() > 0);
        String mobile = "98" + (10000000 + ++users);
        ((EditText) number.findViewById(R.id.number)).setText(mobile);
        number.findViewById(R.id.submint).performClick();
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otp) != null);
        Dialog otp = ShadowDialog.getLatestDialog();
        // The last message for this number is used, so an older code sent to the same number is
        // ignored.
        JSONArray sms = TestServer.get("outbox?to=" + mobile).getJSONArray("messages");
        ((EditText) otp.findViewById(R.id.otp)).setText(sms.getJSONObject(sms.length() - 1).getString("code"));
        otp.findViewById(R.id.submint).performClick();
        // Success writes "Verify" under the mobile key and also stores the number itself.
        TestServer.waitFor(() -> "Verify".equals(prefs().getString("mobile_number_verify_key", "")));
        assertEquals("Mobile Verified", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, prefs().getString("mobile_number_key", ""));
    }

    @Test
    public void bookingGatesChangeAndVerifyTheEmail() throws Exception {
        String email = "old" + System.nanoTime() + "@example.com";
        String cid = newVerifiedUser(email);
        prefs().edit().putString("loginemailkey", email).putString("customerkey", cid)
                .putString("emailid_verify_key", "Not verify").commit();
        search("Delhi", day(2), "10:00");
        Chauffur_Car list = Robolectric.buildActivity(Chauffur_Car.class, new Intent()).setup().get();
        row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.bookbutton).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(email, text(popup, R.id.fname));
        String changed = "new" + System.nanoTime() + "@example.com";
        ((EditText) popup.findViewById(R.id.fname)).setText(changed);
        popup.findViewById(R.id.submint).performClick();
        // Submitting the new address stores it as the login email, still unverified, and opens the
        // verify dialog with btncontinue.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btncontinue) != null);
        // the new address is the login address now, still unverified
        assertEquals(changed, prefs().getString("loginemailkey", ""));
        assertEquals("Not verify", prefs().getString("emailid_verify_key", ""));
        Dialog verify = ShadowDialog.getLatestDialog();
        verify.findViewById(R.id.btncontinue).performClick();
        // The first Continue fails because the server has not yet verified the address. The
        // server-side verify call then lets the second Continue store "verify".
        TestServer.waitFor(() -> "Please verify your email".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.get("verify?email=" + URLEncoder.encode(changed, "UTF-8"));
        verify.findViewById(R.id.btncontinue).performClick();
        TestServer.waitFor(() -> "verify".equals(prefs().getString("emailid_verify_key", "")));
    }

    @Test
    public void summaryShowsTheChosenPackageAndHandsTheAddressOn() throws Exception {
        signIn();
        // Landmark is left empty, so the joined address handed on below has two adjacent
        // separators.
        prefs().edit().putString("flat_key", "12").putString("street_key", "Main Road").putString("locality_key", "Karol Bagh")
                .putString("landmark_key", "").putString("city_key", "Delhi").putString("state_key", "Delhi").commit();
        search("Delhi", day(2), "10:00");
        Chauffur_Car list = Robolectric.buildActivity(Chauffur_Car.class, new Intent()).setup().get();
        row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.bookbutton).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The default 8 hr/80 km package sets service 1 before the summary opens.
        assertEquals("1", ShareData.getserviceid());                     // 8 hr/80 km is service 1
        Chauffeur_Car_Summery summary = Robolectric.buildActivity(Chauffeur_Car_Summery.class, next).setup().get();
        assertEquals("Toyota Etios", text(summary, R.id.car_name));
        assertEquals("8.00 Hrs and 80 Kms", text(summary, R.id.package_limit));
        assertEquals("City : Delhi", text(summary, R.id.city_text));
        assertEquals("SGST@5 : ₹ 45", text(summary, R.id.ugst));
        assertEquals("Total : ₹ 1890", text(summary, R.id.pricetxt));
        summary.findViewById(R.id.submint).performClick();
        Intent address = shadowOf(summary).getNextStartedActivity();
        assertEquals(Chauffeur_Custom_Location.class.getName(), address.getComponent().getClassName());
        // The six address fields are joined with '@' in the order flat, street, locality,
        // landmark, city, state; the empty landmark gives "@@".
        assertEquals("12@Main Road@Karol Bagh@@Delhi@Delhi", address.getStringExtra("address"));
    }

    @Test
    public void pickupAddressBooksAndTheCardPaymentAnswersUnpaid() throws Exception {
        signIn();
        bookFirstCar("Delhi");
        // The same '@' address is split back into its fields, so locality shows "Karol Bagh".
        Intent in = new Intent().putExtra("address", "12@Main Road@Karol Bagh@@Delhi@Delhi");
        Chauffeur_Custom_Location screen = Robolectric.buildActivity(Chauffeur_Custom_Location.class, in).setup().get();
        assertEquals("Karol Bagh", text(screen, R.id.locality));
        // The country list must load before submit, or the form has no country to send.
        TestServer.waitFor(() -> ((Spinner) screen.findViewById(R.id.spincountrylist)).getCount() > 0);
        screen.findViewById(R.id.submint).performClick();
        TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // Chauffeur orders have ids that start with "CH".
        assertTrue(pay.getStringExtra("order_id").startsWith("CH"));

        Transacsuccessful result = pay(pay);
        // The gateway answers with a decline, which the result screen shows as a failed
        // transaction.
        assertEquals("Transaction Failed", text(result, R.id.stat));
    }

    @Test
    public void shortPickupFormBooksAfterTheGeocodeAnswer() throws Exception {
        signIn();
        bookFirstCar("Delhi");
        // The short form gets an empty address, so the place is typed in and the payment starts
        // only after the server's geocode answer comes back.
        Chauffeur form = Robolectric.buildActivity(Chauffeur.class, new Intent().putExtra("address", "")).setup().get();
        ((EditText) form.findViewById(R.id.eplace)).setText("Connaught Place");
        form.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(ASHA, pay.getStringExtra("maili"));
    }

    @Test
    public void fleetByCityAndCategoryBooksThroughTheDetailScreen() throws Exception {
        signIn();
        // The static fleet list is emptied, so the size check below reflects the new Mumbai load
        // and not an earlier one.
        ShareData.chauefurlistgettersetter.clear();
        Main_Activitywheels host = Robolectric.buildActivity(Main_Activitywheels.class).setup().get();
        host.findViewById(R.id.chauffeur_button).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        host.findViewById(R.id.fab).performClick();
        host.findViewById(R.id.fab1).performClick();
        // Advances the looper by one second of simulated time, so work the floating buttons post
        // with a delay runs before the fragment is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.Fullframlayout) instanceof Fleets_chauffeur_Fragment);
        View all = All_Chauffeur.getInstance().getView();
        // nothing loaded yet: the city overlay asks for a city
        assertEquals(View.VISIBLE, all.findViewById(R.id.overlay_layout).getVisibility());
        // City search needs the city list, which loads asynchronously after the overlay appears.
        TestServer.waitFor(() -> ShareData.spiner_pick_chauffeurlocation_list.size() > 0);
        all.findViewById(R.id.search_city).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        ((EditText) cities.findViewById(R.id.search_editText)).setText("Mum");
        tap((RecyclerView) cities.findViewById(R.id.airport_recycler_view), 0);
        // Mumbai's fleet is expected to hold four cars, and loading it hides the overlay.
        TestServer.waitFor(() -> ShareData.chauefurlistgettersetter.size() == 4);
        assertEquals(View.GONE, all.findViewById(R.id.overlay_layout).getVisibility());
        RecyclerView rv = all.findViewById(R.id.recyclerview);

        ((android.widget.CompoundButton) all.findViewById(R.id.Switch)).setChecked(true);
        // Rows without an outstation package collapse to zero height instead of leaving the list.
        assertEquals(0, row(rv, 3).getHeight());                          // the BMW has no outstation package
        ((android.widget.CompoundButton) all.findViewById(R.id.Switch)).setChecked(false);
        View etios = row(rv, 0);
        etios.findViewById(R.id.four).performClick();
        etios.findViewById(R.id.bookbutton).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        // With the four-hour package selected, the detail receives its price (1050) and ShareData
        // switches to type "transfer" and service 2.
        assertEquals("1050", detail.getStringExtra("hourprice"));
        assertEquals("transfer", ShareData.gettype());
        assertEquals("2", ShareData.getserviceid());

        ChauffeurDetailAndBook book = Robolectric.buildActivity(ChauffeurDetailAndBook.class, detail).setup().get();
        assertEquals("Mumbai", text(book, R.id.city_text));
        pickDateAndTime(book.getWindow().getDecorView(), day(3), "10:00");
        book.findViewById(R.id.bookcar).performClick();
        TestServer.waitFor(() -> shadowOf(book).peekNextStartedActivity() != null);
        assertEquals(Chauffeur_Car_Summery.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", ShareData.getlocationId());
        // A summary built with no extras still shows the four-hour package, because it reads the
        // package from ShareData.
        assertEquals("4.00 Hrs and 40 Kms", text(Robolectric.buildActivity(Chauffeur_Car_Summery.class).setup().get(), R.id.package_limit));
    }

    // ------------------------------------------------------------------ helpers

    /** Date from the picker, time from the spinner ("select", then 00:00 to 23:45), as on the search and detail screens. */
    static void pickDateAndTime(View screen, String date, String time) {
        screen.findViewById(R.id.startdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is split from dd/MM/yyyy, and the month is lowered by one because
        // DatePickerDialog counts months from 0.
        String[] d = date.split("/");
        picker.updateDate(Integer.parseInt(d[2]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[0]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the date callback before the time is set, so the screen validates time
        // against the new date.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String[] t = time.split(":");
        ((Spinner) screen.findViewById(R.id.textView)).setSelection(1 + Integer.parseInt(t[0]) * 4 + Integer.parseInt(t[1]) / 15);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
    }

    static String day(int ahead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, ahead);
        // Adds whole days to today, so the date crosses month and year ends correctly;
        // Locale.ENGLISH keeps the digits ASCII for the split above.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(c.getTime());
    }

    static String text(Object in, int id) {
        // Accepts an Activity, a Dialog or a View; anything else fails the cast to View.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Signs the seeded, verified user in the way the login screen leaves the preferences. */
    static void signIn() throws Exception {
        // Takes the first login result's cid and mobile and sets both verify flags to "verify", so
        // no booking gate stops the user.
        JSONObject p = TestServer.get("services/login.php?email=" + ASHA + "&password=asha1234&device_id=t")
                .getJSONArray("result").getJSONObject(0);
        prefs().edit().putString("loginemailkey", ASHA).putString("customerkey", p.getString("cid"))
                .putString("emailid_verify_key", "verify").putString("mobile_number_verify_key", "verify")
                .putString("mobile_number_key", p.getString("mobile")).commit();
    }

    static String newVerifiedUser(String email) throws Exception {
        // Signs up, marks the email verified on the server, then logs in to get the new customer
        // id; the email is URL-encoded in every query.
        TestServer.get("services/signup.php?fname=Test&lname=User&email_id=" + URLEncoder.encode(email, "UTF-8") + "&password=pw123");
        TestServer.get("verify?email=" + URLEncoder.encode(email, "UTF-8"));
        return TestServer.get("services/login.php?email=" + URLEncoder.encode(email, "UTF-8") + "&password=pw123&device_id=t")
                .getJSONArray("result").getJSONObject(0).getString("cid");
    }

    /** The chauffeur search as the user does it: city from the dialog, date from the picker, time, Book. */
    static Intent search(String city, String date, String time) throws Exception {
        Main_Activitywheels host = Robolectric.buildActivity(Main_Activitywheels.class).setup().get();
        host.findViewById(R.id.chauffeur_button).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        // The fragment is looked up in Fullframlayout after executePendingTransactions has
        // attached it.
        ChauffeurFragment search = (ChauffeurFragment) host.getSupportFragmentManager().findFragmentById(R.id.Fullframlayout);
        View view = search.getView();
        // The city dialog filters the list this waits for, so opening it earlier would show
        // nothing.
        TestServer.waitFor(() -> search.spiner_pick_location_list.size() > 0);
        view.findViewById(R.id.spinpickuplocation).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        RecyclerView rv = cities.findViewById(R.id.airport_recycler_view);
        ((EditText) cities.findViewById(R.id.search_editText)).setText(city.substring(0, 3));
        tap(rv, 0);
        assertEquals(city, text(view, R.id.city_text));

        pickDateAndTime(view, date, time);

        view.findViewById(R.id.bookcar).performClick();
        // The car list is started only after the server answers the search, so this waits for the
        // intent.
        TestServer.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Books the first car of the local list with a signed-in user, up to the summary. */
    static void bookFirstCar(String city) throws Exception {
        // Always searches two days ahead at 10:00 and books row 0, so tests using it get the first
        // local car's default package.
        search(city, day(2), "10:00");
        Chauffur_Car list = Robolectric.buildActivity(Chauffur_Car.class, new Intent()).setup().get();
        row(list.findViewById(R.id.recyclerview), 0).findViewById(R.id.bookbutton).performClick();
        assertEquals(Chauffeur_Car_Summery.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The card payment: RSA key, post to the gateway, and its answer page as the web view would load it. */
    static Transacsuccessful pay(Intent pay) throws Exception {
        // Builds the result screen from the intent the web page starts after the gateway answer.
        return Robolectric.buildActivity(Transacsuccessful.class, gatewayAnswer(WebViewActivity.class, pay)).setup().get();
    }

    static Intent gatewayAnswer(Class<? extends WebViewActivity> screen, Intent pay) throws Exception {
        // Any subclass of WebViewActivity works here, which lets the cab payment screen reuse this
        // flow.
        WebViewActivity web = Robolectric.buildActivity(screen, pay).setup().get();
        WebView view = web.findViewById(R.id.webview);
        PostingWebView browser = Shadow.extract(view);
        // The screen fetches its RSA key first, so the captured post only appears once that
        // request has finished.
        TestServer.waitFor(() -> browser.postedUrl != null);
        // the order goes to the gateway's page, whose form carries the outcome on to the response handler
        Matcher form = Pattern.compile("action=\"([^\"]*)\"(.*)").matcher(post(browser.postedUrl, new String(browser.postedData, "UTF-8")));
        // The gateway page is expected to contain a form whose action is the handler URL, with the
        // rest of the page holding its fields.
        assertTrue(form.find());
        String handler = form.group(1), fields = "";
        for (Matcher field = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form.group(2)); field.find(); )
            fields += field.group(1) + "=" + URLEncoder.encode(field.group(2), "UTF-8") + "&";
        // The handler the gateway posts to must be the redirect_url the screen was given.
        assertEquals(pay.getStringExtra("redirect_url"), handler);
        // Finishing the redirect page makes the screen load the JavaScript that hands the page
        // HTML to its HTMLOUT interface.
        shadowOf(view).getWebViewClient().onPageFinished(view, handler);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML"));
        String page = post(handler, fields);
        assertTrue(page.contains(pay.getStringExtra("order_id")));
        Object js = shadowOf(view).getJavascriptInterface("HTMLOUT");
        java.lang.reflect.Method processHTML = js.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        // setAccessible is needed because the interface object's class may not be accessible from
        // the test; processHTML gets the handler's page, as the web view would pass it.
        processHTML.invoke(js, page);
        Intent result = shadowOf(web).getNextStartedActivity();
        assertEquals("Transaction Declined!", result.getStringExtra("transStatus"));
        return result;
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST with the form as its body. The whole reply
     * is read as UTF-8, and a reply with an error status makes getInputStream throw, which fails
     * the test.
     */
    static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toString("UTF-8");
        }
    }

    static View row(RecyclerView rv, int position) {
        // Measuring at a fixed 1080x4000 and laying out makes the LayoutManager bind rows even
        // when the list has never been drawn.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        View row = rv.getLayoutManager().findViewByPosition(position);
        // A position beyond what fits in 4000 pixels has no view and fails here.
        assertNotNull(row);
        return row;
    }

    /** A finger tap on a list row. */
    static void tap(RecyclerView rv, int position) {
        // The tap goes through the list's touch dispatch, down at the row's centre and up 50 ms
        // later, so it reaches the row the way a finger does instead of through performClick.
        View row = row(rv, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
