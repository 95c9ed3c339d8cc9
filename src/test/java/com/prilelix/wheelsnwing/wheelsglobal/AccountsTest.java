/*
 * Drives the app's account screens end to end under Robolectric, against a TestServer started once
 * for the class: e-mail and mobile sign-up, login, forgotten password, social login, adding a
 * mobile number and the app tour. Each test builds a screen with the extras an earlier screen
 * would pass, fills fields through type and clicks, then builds the next screen from the intent
 * that screen started, so the flows chain the way a user walks them. Server replies arrive
 * asynchronously, so nextStarted, dialogWith and waitToast poll through TestServer.waitFor, while
 * local validation toasts are read at once. Codes sent by SMS or mail are read back from the
 * server outbox by lastMessage, and smsArrives replays one as a phone broadcast so that
 * IncomingSms can fill in the code.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Telephony;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.prilelix.wheelsnwing.wheelsglobal.bookcab.OTPActivty;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;
import com.prilelix.wheelsnwing.wheelsglobal.wingsFragments.Apptouractivity;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs every activity inside the JVM, so each test reads started intents, toasts,
 * dialogs and shared preferences through shadows instead of a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Seeds the counter that tests pre-increment to build unique e-mails and numbers. Starting
     * from the clock keeps the values of one run apart from those of another. For example, 1234
     * yields "9810001234" in the mobile sign-up test.
     */
    private static int users = (int) (System.currentTimeMillis() % 100000);

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, because every flow below that talks to the backend needs the
        // server already answering.
        TestServer.start();
    }

    // ---------------------------------------------------------------- one test a job

    @Test
    public void hubHandsFlagAndActionOnToLoginAndBothSignUps() {
        // The three arrays line up by index, so each button is checked against the screen it must
        // open. The loop bound matches their shared length of three.
        int[] buttons = {R.id.login, R.id.signup, R.id.signupmobile};
        Class<?>[] screens = {Loginn.class, Register.class, MobileSignup.class};
        for (int i = 0; i < 3; i++) {
            // A fresh hub is built on each pass, because a click finishes the hub (checked below).
            Registarion hub = Robolectric.buildActivity(Registarion.class,
                    new Intent().putExtra("flag", "remtal")).setup().get();
            assertEquals(hub, Registarion.instence);
            hub.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("remtal", next.getStringExtra("flag"));
            // With no action extra given, the hub passes on the literal string "null", not a
            // missing extra.
            assertEquals("null", next.getStringExtra("action"));
            assertTrue(hub.isFinishing());
        }
    }

    /**
     * Walks e-mail sign-up through verification into the app tour and checks the login and
     * customer keys that end up in preferences.
     */
    @Test
    public void emailSignUpVerifyResendAndContinue() throws Exception {
        String email = "new" + (++users) + "@example.com";
        Register register = Robolectric.buildActivity(Register.class,
                new Intent().putExtra("flag", "remtal").putExtra("action", "null")).setup().get();
        type(register, R.id.fname, "Ravi");
        type(register, R.id.lname, "Kumar");
        type(register, R.id.emailid, email);
        type(register, R.id.password, "pass1234");
        register.findViewById(R.id.signup).performClick();
        Intent toVerify = nextStarted(register);
        assertEquals(Emailverify.class.getName(), toVerify.getComponent().getClassName());

        Emailverify verify = Robolectric.buildActivity(Emailverify.class, toVerify).setup().get();
        assertEquals(email, ((TextView) verify.findViewById(R.id.verifytxt)).getText().toString());
        verify.findViewById(R.id.txtresend).performClick();
        waitToast("we've sent you verification mail,please verify");
        // Two mails are expected: one sent by the sign-up itself and one by the resend click.
        assertEquals(2, TestServer.get("outbox?to=" + email).getJSONArray("messages").length());

        // Marks the address verified on the server, which is the only way Continue proceeds past
        // verification.
        TestServer.get("verify?email=" + email);
        verify.findViewById(R.id.btncontinue).performClick();
        assertEquals(Apptouractivity.class.getName(), nextStarted(verify).getComponent().getClassName());
        assertEquals(email, prefs().getString("loginemailkey", ""));
        assertEquals("verify", prefs().getString("emailid_verify_key", ""));
        assertFalse(prefs().getString("customerkey", "").isEmpty());
    }

    @Test
    public void mobileSignUpCodesOtpSmsAutofillLogsIn() throws Exception {
        // Builds a 10-digit number: "98" plus an 8-digit value, for example 10000000 + 1234 gives
        // "9810001234".
        String mobile = "98" + (10000000 + ++users);
        MobileSignup signup = Robolectric.buildActivity(MobileSignup.class,
                new Intent().putExtra("flag", "splash").putExtra("action", "null")).setup().get();
        // The country-code list fills asynchronously, so the spinner is usable only once "91" has
        // arrived.
        TestServer.waitFor(() -> ShareData.countrycodelist.contains("91"));
        // the screen plays its video by number
        assertEquals("wheelsnwing_video", signup.getResources().getResourceEntryName(2131689492));
        Spinner codes = signup.findViewById(R.id.spincountrycode);
        codes.setSelection(ShareData.countrycodelist.indexOf("91"));
        type(signup, R.id.fname, "Meera");
        type(signup, R.id.lname, "Das");
        type(signup, R.id.phone, mobile);
        type(signup, R.id.password, "pass1234");
        signup.findViewById(R.id.signup).performClick();
        Intent toOtp = nextStarted(signup);
        assertEquals(Mobileotp.class.getName(), toOtp.getComponent().getClassName());
        assertEquals("91", toOtp.getStringExtra("code"));

        Mobileotp otp = Robolectric.buildActivity(Mobileotp.class, toOtp).setup().get();
        otp.findViewById(R.id.skip).performClick();
        waitToast("OTP sent to your mobile number");
        // Replays the OTP text as a received SMS. IncomingSms extracts the four-digit code and
        // Mobileotp completes the sign-up on its own, with no typing or click.
        smsArrives(mobile, lastMessage(mobile));
        assertEquals(Apptouractivity.class.getName(), nextStarted(otp).getComponent().getClassName());
        assertEquals(mobile, prefs().getString("mobile_number_key", ""));
        assertEquals("verify", prefs().getString("mobile_number_verify_key", ""));
    }

    /**
     * The "Home Fragment" action must survive login and reach the main screen, along with the
     * stored profile fields.
     */
    @Test
    public void loginStoresProfileAndGoesHomeForTheCabBooking() throws Exception {
        Loginn login = Robolectric.buildActivity(Loginn.class,
                new Intent().putExtra("flag", "remtal").putExtra("action", "Home Fragment")).setup().get();
        type(login, R.id.email, "asha.rao@example.com");
        type(login, R.id.password, "asha1234");
        login.findViewById(R.id.login).performClick();
        Intent next = nextStarted(login);
        assertEquals(Main_Activitywheels.class.getName(), next.getComponent().getClassName());
        assertEquals("Home Fragment", next.getStringExtra("action"));
        assertEquals("1000", prefs().getString("customerkey", ""));
        assertEquals("12 Park Street", prefs().getString("address1", ""));
        assertEquals("verify", prefs().getString("mobile_number_verify_key", ""));
    }

    @Test
    public void forgotPasswordByEmailAndByMobileWithOtp() throws Exception {
        // First half: an e-mail address gets its credentials by mail and goes straight back to
        // login.
        ForgetPAssword forgot = forgot("asha.rao@example.com");
        waitToast("Your Login credential has been sent to your EmailId");
        assertEquals(Loginn.class.getName(), nextStarted(forgot).getComponent().getClassName());

        forgot = forgot("9876543210");
        Dialog popup = dialogWith(R.id.submint);
        ((EditText) popup.findViewById(R.id.otp)).setText(lastMessage("9876543210").substring(0, 4));
        popup.findViewById(R.id.submint).performClick();
        waitToast("Your Login credential has been sent to your Mobile Number");
        assertEquals(Loginn.class.getName(), nextStarted(forgot).getComponent().getClassName());
        // After a correct OTP, the latest SMS to the number carries the password itself.
        assertTrue(lastMessage("9876543210").contains("password asha1234"));
    }

    /**
     * Facebook and Google clicks are checked only by the activities they start. The Google result
     * is then faked with an account built from JSON.
     */
    @Test
    public void socialLoginOpensTheSdksAndStoresTheGoogleAccount() throws Exception {
        String email = "google" + (++users) + "@example.com";
        ForgetPAssword screen = Robolectric.buildActivity(ForgetPAssword.class, fromHub()).setup().get();
        screen.findViewById(R.id.login_facebook).performClick();
        assertEquals("com.facebook.FacebookActivity",
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        screen.findViewById(R.id.login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        // The Google sign-in request uses request code 9001, and the faked result must be
        // delivered against that same request.
        assertEquals(9001, signIn.requestCode);

        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"email\":\"" + email + "\",\"displayName\":\"Lata Iyer\","
                + "\"expirationTime\":\"4102444800\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"g1\"}");
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        assertEquals(Main_Activitywheels.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(email, prefs().getString("loginemailkey", ""));
        assertEquals("Lata", prefs().getString("first_name_key", ""));
        assertFalse(prefs().getString("customerkey", "").isEmpty());
        // A Google account without a stored address leaves the literal string "null" in address1.
        assertEquals("null", prefs().getString("address1", ""));
    }

    @Test
    public void addMobileNumberThenVerifyItsOtp() throws Exception {
        // Gives a 12-digit number starting with the "91" prefix. It is typed with a leading "+",
        // while the intent to the OTP screen carries it without one.
        String number = "9198" + (10000000 + ++users);
        String email = "attach" + (++users) + "@example.com";
        // The account must exist and be verified before the main screen opens with it stored as
        // the logged-in e-mail.
        signUpByEmail(email);
        TestServer.get("verify?email=" + email);
        prefs().edit().putString("loginemailkey", email).commit();
        // from the profile tab, whose unverified mobile leads here
        Main_Activitywheels home = Robolectric.buildActivity(Main_Activitywheels.class).setup().get();
        home.findViewById(R.id.profile_layout).performClick();
        // Fragment transactions are queued, so the profile fragment's views exist only after this
        // runs.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.ed_mobile_verify).performClick();
        MobileRegister register = Robolectric.buildActivity(MobileRegister.class, nextStarted(home)).setup().get();
        type(register, R.id.mobile_number, "+" + number);
        register.findViewById(R.id.submit).performClick();
        Dialog confirm = dialogWith(R.id.ok);
        assertEquals("+" + number, ((TextView) confirm.findViewById(R.id.mobile_number)).getText().toString());
        confirm.findViewById(R.id.ok).performClick();
        Intent toOtp = nextStarted(register);
        assertEquals(number, toOtp.getStringExtra("number"));

        OTPActivty otp = Robolectric.buildActivity(OTPActivty.class, toOtp).setup().get();
        otp.findViewById(R.id.Resend).performClick();
        waitToast("Send OTP Successfully");
        // The same code extraction as in the forgot test, typed by hand here because OTPActivty
        // needs a click on send.
        type(otp, R.id.otp, lastMessage(number).substring(0, 4));
        otp.findViewById(R.id.send).performClick();
        waitToast("Mobile number successfully verify");
        assertEquals("verify", prefs().getString("mobile_number_verify_key", ""));
        assertTrue(otp.isFinishing());
    }

    @Test
    public void appTourThreePagesNextAndSkip() {
        Apptouractivity tour = Robolectric.buildActivity(Apptouractivity.class).setup().get();
        ViewFlipper pages = tour.findViewById(R.id.view_flipper);
        tour.findViewById(R.id.next_tour).performClick();
        tour.findViewById(R.id.next_tour).performClick();
        // Two Next clicks move from page 0 to page 2. The third click leaves the tour.
        assertEquals(2, pages.getDisplayedChild());
        tour.findViewById(R.id.next_tour).performClick();
        Intent hub = shadowOf(tour).getNextStartedActivity();
        assertEquals(Registarion.class.getName(), hub.getComponent().getClassName());
        assertEquals("splash", hub.getStringExtra("flag"));

        tour = Robolectric.buildActivity(Apptouractivity.class).setup().get();
        tour.findViewById(R.id.skip_tour).performClick();
        hub = shadowOf(tour).getNextStartedActivity();
        assertEquals(Registarion.class.getName(), hub.getComponent().getClassName());

        // With a mobile number stored, skipping goes to the main screen instead of the hub. The
        // stored number also applies to the last block.
        prefs().edit().putString("mobile_number_key", "9876543210").commit();
        tour = Robolectric.buildActivity(Apptouractivity.class).setup().get();
        tour.findViewById(R.id.skip_tour).performClick();
        assertEquals(Main_Activitywheels.class.getName(),
                shadowOf(tour).getNextStartedActivity().getComponent().getClassName());
        tour = Robolectric.buildActivity(Apptouractivity.class).setup().get();
        pages = tour.findViewById(R.id.view_flipper);
        // Jumping straight to the last page shows that Next leaves the tour from the final page,
        // whichever way it was reached, carrying the "wheel" flag.
        pages.setDisplayedChild(2);
        tour.findViewById(R.id.next_tour).performClick();
        Intent home = shadowOf(tour).getNextStartedActivity();
        assertEquals(Main_Activitywheels.class.getName(), home.getComponent().getClassName());
        assertEquals("wheel", home.getStringExtra("flag"));
    }

    // ---------------------------------------------------------------- rules and error branches

    @Test
    public void loginRulesWrongPasswordUnverifiedAndChauffeurReturn() throws Exception {
        Loginn login = Robolectric.buildActivity(Loginn.class, fromHub()).setup().get();
        login.findViewById(R.id.login).performClick();
        // Field checks happen before any request, so their toasts are read at once. Only server
        // answers need waitToast.
        assertEquals("Check your mail Id", ShadowToast.getTextOfLatestToast());
        type(login, R.id.email, "asha.rao@example.com");
        login.findViewById(R.id.login).performClick();
        assertEquals("Check your password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "wrong");
        login.findViewById(R.id.login).performClick();
        waitToast("Check your Email Id/Mobile Number or Password");

        String email = "unverified" + (++users) + "@example.com";
        signUpByEmail(email);
        type(login, R.id.email, email);
        type(login, R.id.password, "pass1234");
        login.findViewById(R.id.login).performClick();
        waitToast("Please verify your Email Id");

        // The "rental" flag sends a successful login to Chauffur_Car, and a mobile number is
        // accepted in place of an e-mail.
        login = Robolectric.buildActivity(Loginn.class, fromHub().putExtra("flag", "rental")).setup().get();
        type(login, R.id.email, "9876543210");
        type(login, R.id.password, "asha1234");
        login.findViewById(R.id.login).performClick();
        assertEquals(Chauffur_Car.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void signUpRulesBadEmailUnverifiedContinueAndAlreadyRegistered() throws Exception {
        Register register = Robolectric.buildActivity(Register.class, fromHub()).setup().get();
        type(register, R.id.fname, "Ravi");
        type(register, R.id.emailid, "ravi@example.com");
        register.findViewById(R.id.signup).performClick();
        // Reaching the name check first shows the checks run in the order name, e-mail, password.
        assertEquals("Enter First && Last Name", ShadowToast.getTextOfLatestToast());
        type(register, R.id.lname, "Kumar");
        type(register, R.id.emailid, "ravi@example");
        register.findViewById(R.id.signup).performClick();
        assertEquals("Check your mail Id", ShadowToast.getTextOfLatestToast());
        // Getting past the e-mail check to the password toast proves this address was accepted.
        type(register, R.id.emailid, "ravi+cars@mail-box.example.com");   // a plus and a hyphen are valid
        register.findViewById(R.id.signup).performClick();
        assertEquals("Check your password", ShadowToast.getTextOfLatestToast());

        String email = "again" + (++users) + "@example.com";
        Emailverify verify = Robolectric.buildActivity(Emailverify.class, signUpByEmail(email)).setup().get();
        verify.findViewById(R.id.btncontinue).performClick();
        waitToast("Please verify your email");
        // Leaving for the hub from verification again passes "null" as the action.
        verify.findViewById(R.id.txtalready).performClick();
        Intent hub = shadowOf(verify).getNextStartedActivity();
        assertEquals(Registarion.class.getName(), hub.getComponent().getClassName());
        assertEquals("null", hub.getStringExtra("action"));

        TestServer.get("verify?email=" + email);
        register = Robolectric.buildActivity(Register.class, fromHub()).setup().get();
        type(register, R.id.fname, "Ravi");
        type(register, R.id.lname, "Kumar");
        type(register, R.id.emailid, email);
        type(register, R.id.password, "pass1234");
        register.findViewById(R.id.signup).performClick();
        // A verified address signed up again brings up a dialog whose retry button leads to login.
        dialogWith(R.id.retry).findViewById(R.id.retry).performClick();
        assertEquals(Loginn.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otpRulesWrongCodeUnknownNumberAndWrongAttachCode() throws Exception {
        Mobileotp otp = Robolectric.buildActivity(Mobileotp.class, fromHub()
                .putExtra("code", "91").putExtra("mobile", "9876543210")).setup().get();
        // "0000x" can never be a valid code, so the server must reject it.
        type(otp, R.id.edtDigitCode, "0000x");
        otp.findViewById(R.id.signup).performClick();
        waitToast("Enter Wrong OTP");
        otp = Robolectric.buildActivity(Mobileotp.class, fromHub()
                .putExtra("code", "91").putExtra("mobile", "1112223334")).setup().get();
        otp.findViewById(R.id.skip).performClick();
        waitToast("Your Number is not registered,Please try again ");

        OTPActivty attach = Robolectric.buildActivity(OTPActivty.class,
                new Intent().putExtra("number", "919876543210")).setup().get();
        attach.findViewById(R.id.send).performClick();
        // The expected text really starts with a space. An empty code is refused before any
        // request.
        assertEquals(" Enter OTP", ShadowToast.getTextOfLatestToast());
        type(attach, R.id.otp, "0000x");
        attach.findViewById(R.id.send).performClick();
        waitToast("OTP not match");
        // The attach screen stays open after a wrong code, unlike the success path, which finishes
        // it.
        assertFalse(attach.isFinishing());
    }

    @Test
    public void forgotRulesEmptyUnknownUnverifiedAndWrongOtp() throws Exception {
        ForgetPAssword forgot = forgot("");
        assertEquals("Enter Email Id", ShadowToast.getTextOfLatestToast());
        forgot("nobody" + (++users) + "@example.com");
        waitToast("You have not been registered with us yet");

        String email = "forgot" + (++users) + "@example.com";
        signUpByEmail(email);
        forgot = forgot(email);
        waitToast("This Email Id is not verified,We have sent a verification Email.Please check and verify ");
        assertEquals(Loginn.class.getName(), nextStarted(forgot).getComponent().getClassName());

        String mobile = "97" + (10000000 + ++users);
        MobileSignup signup = Robolectric.buildActivity(MobileSignup.class, fromHub()).setup().get();
        TestServer.waitFor(() -> ShareData.countrycodelist.contains("91"));
        ((Spinner) signup.findViewById(R.id.spincountrycode)).setSelection(0);
        type(signup, R.id.fname, "Meera");
        type(signup, R.id.lname, "Das");
        type(signup, R.id.password, "pass1234");
        signup.findViewById(R.id.signup).performClick();
        assertEquals("Check your Mobile Number", ShadowToast.getTextOfLatestToast());
        type(signup, R.id.phone, mobile);
        signup.findViewById(R.id.signup).performClick();
        // Waiting for the next screen ensures the number is registered but unverified before the
        // forgot request below.
        nextStarted(signup);
        forgot(mobile);
        // This message comes from a string resource, so it is looked up and not written out.
        waitToast(RuntimeEnvironment.getApplication().getString(R.string.forgot_mobile_not_verified));

        forgot = forgot("9876543210");
        Dialog popup = dialogWith(R.id.submint);
        popup.findViewById(R.id.submint).performClick();
        // An empty popup field is refused locally before any request.
        assertEquals("Enter wheels and wing four digit OTP", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.otp)).setText("0000x");
        popup.findViewById(R.id.submint).performClick();
        waitToast("Wrong otp");
        // A wrong OTP leaves the screen where it is, and nothing is started.
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE. The file name must match the one the app writes, or
        // every preference check reads defaults.
        return RuntimeEnvironment.getApplication().getSharedPreferences("maishawheelsandwings", 0);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static Intent nextStarted(Activity screen) throws Exception {
        // peek leaves the intent queued, so the following get can take it. Polling is needed
        // because screens start the next activity only after a server reply.
        TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static Dialog dialogWith(int id) throws Exception {
        // Waits for a dialog that contains the given view, so an older dialog still latest from an
        // earlier step is not returned.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The extras that the Registarion hub hands on when it was opened without any. */
    private static Intent fromHub() {
        return new Intent().putExtra("flag", "").putExtra("action", "null");
    }

    private static void waitToast(String text) throws Exception {
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns straight after the click. Callers wait for the toast or the next screen themselves,
     * since the reply comes later.
     */
    private static ForgetPAssword forgot(String typed) {
        ForgetPAssword forgot = Robolectric.buildActivity(ForgetPAssword.class,
                new Intent().putExtra("flag", "splash").putExtra("action", "null")).setup().get();
        type(forgot, R.id.forgetemail, typed);
        forgot.findViewById(R.id.forgetbtn).performClick();
        return forgot;
    }

    /** Signs up through the e-mail form and returns the intent that opens the verification screen. */
    private static Intent signUpByEmail(String email) throws Exception {
        // Validation passes because all four fields are filled, so the returned intent is the one
        // to Emailverify.
        Register register = Robolectric.buildActivity(Register.class, fromHub()).setup().get();
        type(register, R.id.fname, "Ravi");
        type(register, R.id.lname, "Kumar");
        type(register, R.id.emailid, email);
        type(register, R.id.password, "pass1234");
        register.findViewById(R.id.signup).performClick();
        return nextStarted(register);
    }

    /** The latest SMS or mail the server sent to this address, as its owner reads it. */
    private static String lastMessage(String to) throws Exception {
        JSONArray messages = TestServer.get("outbox?to=" + to).getJSONArray("messages");
        // Messages are kept oldest first, so the last entry is the newest. An empty outbox makes
        // this index -1 and throws.
        return messages.getJSONObject(messages.length() - 1).getString("text");
    }

    /** Delivers a text SMS (3GPP SMS-DELIVER PDU, 7-bit alphabet) the way the phone broadcasts it. */
    private static void smsArrives(String from, String text) {
        java.io.ByteArrayOutputStream pdu = new java.io.ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(4);
        // The address length counts digits, not bytes, which is why an odd count is padded below.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are written two to a byte with their order swapped, and an odd count gets an "F"
        // as the last nibble. For example, "9876543210" becomes 0x89, 0x67, 0x45, 0x23, 0x01.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0);
        pdu.write(new byte[]{0x62, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        // This length counts characters (7-bit units), not the packed bytes that follow.
        pdu.write(text.length());
        // Rounds the bit count up to whole bytes: 4 characters take 28 bits, so (28 + 7) / 8 = 4
        // bytes, and 8 characters take 7 bytes.
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            // Only the low 7 bits of each character are kept, so characters outside that range
            // arrive altered. Character i starts at bit i * 7.
            int c = text.charAt(i) & 0x7f, bit = i * 7;
            packed[bit / 8] |= (byte) (c << (bit % 8));
            // A character that starts past bit 1 of a byte overflows it. For example, at i = 2
            // (bit 14), its low 2 bits fill byte 1 and the other 5 move into byte 2.
            if (bit % 8 > 1) packed[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
        }
        pdu.write(packed, 0, packed.length);
        // The array under "pdus" and the "format" extra are what
        // Telephony.Sms.Intents.getMessagesFromIntent reads in IncomingSms. This app-wide
        // broadcast reaches that receiver the way a real SMS would.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
    }
}
