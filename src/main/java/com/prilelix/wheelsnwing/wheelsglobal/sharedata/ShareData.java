/*
 * Serves as the app's Application and shared store. It builds every server URL from one base
 * address, names the preference keys and holds static lists that screens fill and read. It also
 * keeps a set of static booking fields that one screen sets and a later screen reads back. On
 * start it records itself as the instance, gives the install a device id once and registers
 * ConnectivityReceiver for connectivity broadcasts. Two helpers show and dismiss a single static
 * progress dialog, so at most one is open at a time.
 */
package com.prilelix.wheelsnwing.wheelsglobal.sharedata;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.prilelix.wheelsnwing.wheelsglobal.Location_Gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.Notification_getter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.Notification_image;
import com.prilelix.wheelsnwing.wheelsglobal.Notificationwheel_getter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.Chauffeur_gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.Chauffeur_gatter_setter_Outstation;
import com.prilelix.wheelsnwing.wheelsglobal.Chauffeurfleetavail_gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.database.Cars;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ShareData extends Application {

    // The one setting for the backend: every server URL of the app starts with it.
    // It points at the replacement server in stubs/server on this machine.
    public static final String SERVER = System.getProperty("wheelsnwing.server", "http://127.0.0.1:8099/");
    /**
     * Each URL below is this path plus one PHP file name.
     */
    static final String SERVICES = SERVER + "services/";

    /**
     * These are static final and built at class load, so every URL carries the SERVER value that
     * was in force at that moment.
     */
    public static final String Login_Url = SERVICES + "login.php";
    public static final String SignUp_Url = SERVICES + "signup.php";
    public static final String checkurl = SERVICES + "check_verify.php";
    public static final String resend_Url = SERVICES + "resend_mail.php";
    public static final String verifyemailcid = SERVICES + "verify_email_cid.php";
    public static final String mobileSignUp_Url = SERVICES + "mobile_signup.php";
    public static final String resend = SERVICES + "resend_otp.php";
    public static final String checknumber = SERVICES + "check_number.php";
    public static final String FORGOT_Password = SERVICES + "forgot_password.php";
    public static final String validatenumber = SERVICES + "validate_number.php";
    public static final String Social_Login = SERVICES + "social_login.php";
    public static final String url_UpdateMobileNumber = SERVICES + "update_mobile_number.php";
    public static final String url_OTP = SERVICES + "mobile_otp.php";
    public static final String UPDATE_NUMBER_new = SERVICES + "update_number_new.php";
    public static final String OTPs = SERVICES + "otps.php";
    public static final String OTP = SERVICES + "otp.php";
    public static final String UPDATE_email = SERVICES + "update_email.php";
    public static final String checkemail = SERVICES + "check_email.php";
    public static final String Upadate_Profile = SERVICES + "update_profile.php";
    public static final String UPDATEPIC = SERVICES + "update_pic.php";
    public static final String CHANGE_PASSWORD = SERVICES + "change_password.php";
    public static final String VIEW_DOCUMENT = SERVICES + "view_document.php";
    public static final String DOCUMENT_UPLOAD = SERVICES + "document_upload.php";
    public static final String apply_wheelercard = SERVICES + "apply_wheelercard.php";
    public static final String COUNTRY_code = SERVICES + "country_code.php";
    public static final String COUNTRY_List = SERVICES + "country_list.php";
    public static final String chauffeur_location_url = SERVICES + "chauffeur_location.php";
    public static final String chauffeur_car_data_url = SERVICES + "chauffeur_car_data.php";
    public static final String outstation_data_url = SERVICES + "outstation_data.php";
    public static final String transfer_car_url = SERVICES + "transfer_car.php";
    public static final String chauffeurfleet_car_data_url = SERVICES + "chauffeurfleet_car_data.php";
    public static final String WHEELS_CHAUEFFEUR_DETAILS = SERVICES + "wheels_chauffeur_details.php";
    public static final String url_TrackRide = SERVICES + "track_ride.php";
    public static final String url_BookingCancleReson = SERVICES + "booking_cancel_reason.php";
    public static final String url_BookingCancle = SERVICES + "booking_cancel.php";
    public static final String url_Booking_Kaabit = SERVICES + "booking_kaabit.php";
    public static final String url_BookingCancleResonKaabit = SERVICES + "booking_cancel_kaabit.php";
    public static final String url_RideEstimate = SERVICES + "ride_estimate.php";
    public static final String WINGHISTORY_detail = SERVICES + "wing_history.php";
    public static final String WING_FLEET = SERVICES + "wing_fleet.php";
    public static final String WING_BOOKING = SERVICES + "wing_booking.php";
    public static final String NOTIFICATION_detail = SERVICES + "notification_detail.php";
    public static final String NOTIFICATION_detailwheel = SERVICES + "notification_detail_wheel.php";
    public static final String paymenturl = SERVICES + "payment.php";
    public static final String selfdrive_location_url = SERVICES + "selfdrive_cities.php";
    public static final String selfdrive_car_search_url = SERVICES + "selfdrive_car_search.php";
    public static final String selfdrive_fleet_url = SERVICES + "selfdrive_fleet.php";
    public static final String selfdrive_book_url = SERVICES + "book_selfdrive.php";

    /**
     * These are key names, not values. Each names an entry in the shared preferences; RideBooking,
     * for example, reads the booking id under BOOKINGID and writes "not_ride" under
     * booking_status_flag.
     */
    public static final String auto_share_flag = "auto_share_flag";
    public static final String booking_status_flag = "booking_status_flag";
    public static final String PICKUP_ADDRESS_ONE = "PICKUP_ADDRESS_ONE";
    public static final String PICKUP_ADDRESS_TWO = "PICKUP_ADDRESS_TWO";
    public static final String DES_ADDRESS_ONE = "DES_ADDRESS_ONE";
    public static final String DES_ADDRESS_TWO = "DES_ADDRESS_TWO";
    public static final String pickUpLocation_latitude = "pickUpLocation_latitude";
    public static final String pickUpLocation_longitude = "pickUpLocation_longitude";
    public static final String DES_Location_latitude = "DES_Location_latitude";
    public static final String DES_Location_longitude = "DES_Location_longitude";
    public static final String DRIVER_ID = "DRIVER_ID";
    public static final String CAB_TYPE = "CAB_TYPE";
    public static final String CAB_CATEGORY = "CAB_CATEGORY";
    public static final String VALID_TEXT = "VALID_TEXT";
    public static final String FIRST_RATE = "FIRST_RATE";
    public static final String BOOKINGID = "BOOKINGID";
    public static final String GOE_ID = "GOE_ID";
    public static final String GOE_II = "GOE_II";

    /**
     * These static lists live as long as the process and start empty. A screen that reloads one
     * has to clear it first, or the new entries are added after the old ones.
     */
    public static ArrayList<Cars> carlistgettersetter = new ArrayList<>();
    public static ArrayList<Chauffeurfleet_gatter_setter> chauefurlistgettersetter = new ArrayList<>();
    public static List<Chauffeur_gatter_setter> chauffeur_car_local_data_list = new ArrayList<>();
    public static List<Chauffeur_gatter_setter_Outstation> chauffeur_car_outstation_data_list = new ArrayList<>();
    public static List<Chauffeurfleetavail_gatter_setter> chauffeurfleetavail_car_local_data_list = new ArrayList<>();
    public static List<String> countrycodelist = new ArrayList<>();
    public static List<Notification_getter_setter> notification_getter_setters_list = new ArrayList<>();
    public static List<Notification_image> notification_image_list = new ArrayList<>();
    public static List<Notificationwheel_getter_setter> notificationwheel_getter_setters_list = new ArrayList<>();
    public static List<Location_Gatter_setter> spiner_pick_chauffeurlocation_list = new ArrayList<>();

    /**
     * Reset to 0 whenever the process starts, since static fields are not saved anywhere.
     */
    public static int flagProfile = 0;
    public static int flagRide = 0;

    /**
     * Set in onCreate, so getInstance returns null for any call made before the Application has
     * been created.
     */
    private static ShareData instance;
    /**
     * The dialog that progressShow last opened, or null when none is open.
     */
    private static ProgressDialog progressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything called during startup, such as
        // ConnectivityReceiver.isConnected, can already reach the application context.
        instance = this;
        SharedPreferences prefs = getSharedPreferences("maishawheelsandwings", MODE_PRIVATE);
        // A random UUID is stored only when no device_id exists yet, so the id stays the same
        // across launches until the app's data is cleared.
        if (prefs.getString("device_id", "").equals("")) {
            prefs.edit().putString("device_id", UUID.randomUUID().toString()).commit();
        }
        // Registered on the application context for the whole process, so the listener hears about
        // changes whichever screen is open.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized ShareData getInstance() {
        return instance;
    }

    /**
     * Replaces any earlier listener. The one set here stays referenced until another call replaces
     * it.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static void progressShow(Context context) {
        // Dismisses any dialog still open first, so two calls in a row leave only the newer one on
        // screen.
        progressDismish();
        // The context must be an Activity whose window is still alive, because the dialog attaches
        // to that window.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // The user cannot back out of the dialog, so progressDismish must be called on every path,
        // on success and on failure.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void progressDismish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (RuntimeException e) {
                // the window of its screen is already gone
            }
        }
        // Cleared even when nothing was showing, so no reference to a finished screen is kept.
        progressDialog = null;
    }

    /**
     * getMailID and getMobile both return "" when nothing is stored under their key.
     */
    public static String getMailID(Context context) {
        return context.getSharedPreferences("maishawheelsandwings", MODE_PRIVATE).getString("loginemailkey", "");
    }

    public static String getMobile(Context context) {
        return context.getSharedPreferences("maishawheelsandwings", MODE_PRIVATE).getString("mobile_number_key", "");
    }

    // Booking hand-over state: the search and list screens set it, the summary and payment screens read it.
    static String startdate, starttime, enddate, endtime, location, locationid, Locationname = "", type, serviceid,
            carID, carname, basefaree, totalfare, percentage, igst, cgst, ugst, flagcoupon = "", packageflag,
            category, gst_type, luggage, seats, carimage, extra, outstation_night, outstation_per_day,
            transmission, price, priceflag, pricepickup, Cgstself, Sgstself, Ugstself, token, modelid, pkg_id,
            Weekendprice, Weekprice, Weekendday, Weekday, total, model, ldw, locId, refunsecurity, image;

    /**
     * Each pair below is a plain static setter and getter with no checks. A value lasts until the
     * process ends and is null until set, except Locationname and flagcoupon, which start as "".
     */
    public static void setstartdate(String s) { startdate = s; }
    public static String getstartdate() { return startdate; }
    public static void setstarttime(String s) { starttime = s; }
    public static String getstarttime() { return starttime; }
    public static void setenddate(String s) { enddate = s; }
    public static String getenddate() { return enddate; }
    public static void setendtime(String s) { endtime = s; }
    public static String getendtime() { return endtime; }
    public static void setlocation(String s) { location = s; }
    public static String getlocation() { return location; }
    public static void setlocationid(String s) { locationid = s; }
    /**
     * getlocationId reads the same locationid field that setlocationid writes.
     */
    public static String getlocationId() { return locationid; }
    public static void setLocationname(String s) { Locationname = s; }
    public static String getLocationname() { return Locationname; }
    public static void settype(String s) { type = s; }
    public static String gettype() { return type; }
    public static void setserviceid(String s) { serviceid = s; }
    public static String getserviceid() { return serviceid; }
    public static void setcarID(String s) { carID = s; }
    public static String getcarID() { return carID; }
    public static void setcarname(String s) { carname = s; }
    public static String getcarname() { return carname; }
    public static void setbasefaree(String s) { basefaree = s; }
    public static String getbasefaree() { return basefaree; }
    public static void settotalfare(String s) { totalfare = s; }
    public static String gettotalfare() { return totalfare; }
    public static void setpercentage(String s) { percentage = s; }
    public static String getpercentage() { return percentage; }
    /**
     * Tax figures are kept as the strings they were given, with no arithmetic here, so readers
     * parse them themselves.
     */
    public static void setigst(String s) { igst = s; }
    public static String getigst() { return igst; }
    public static void setcgst(String s) { cgst = s; }
    public static String getcgst() { return cgst; }
    public static void setugst(String s) { ugst = s; }
    public static String getugst() { return ugst; }
    public static String getflagcoupon() { return flagcoupon; }
    /**
     * The setter for packageflag is named packageflag; getpackageflag reads the value back.
     */
    public static void packageflag(String s) { packageflag = s; }
    public static String getpackageflag() { return packageflag; }
    public static void setcategory(String s) { category = s; }
    public static String getcategory() { return category; }
    public static void setgst_type(String s) { gst_type = s; }
    public static String getgst_type() { return gst_type; }
    public static void setluggage(String s) { luggage = s; }
    public static String getluggage() { return luggage; }
    public static void setseats(String s) { seats = s; }
    public static String getseats() { return seats; }
    public static void setcarimage(String s) { carimage = s; }
    public static String getcarimage() { return carimage; }
    public static void setextra(String s) { extra = s; }
    public static String getextra() { return extra; }
    public static void setoutstation_night(String s) { outstation_night = s; }
    public static String getoutstation_night() { return outstation_night; }
    public static void setoutstation_per_day(String s) { outstation_per_day = s; }
    public static String getoutstation_per_day() { return outstation_per_day; }
    public static void settransmission(String s) { transmission = s; }
    public static String gettransmission() { return transmission; }
    public static void setprice(String s) { price = s; }
    public static String getprice() { return price; }
    public static void setpriceflag(String s) { priceflag = s; }
    public static String getpriceflag() { return priceflag; }
    public static void setpricepickup(String s) { pricepickup = s; }
    public static String getpricepickup() { return pricepickup; }
    public static void setCgstself(String s) { Cgstself = s; }
    public static String getCgstself() { return Cgstself; }
    public static void setSgstself(String s) { Sgstself = s; }
    public static String getSgstself() { return Sgstself; }
    public static void setUgstself(String s) { Ugstself = s; }
    public static String getUgstself() { return Ugstself; }
    /**
     * The token is held only in memory and is lost when the process ends.
     */
    public static void settoken(String s) { token = s; }
    public static String gettoken() { return token; }
    public static void setmodelid(String s) { modelid = s; }
    public static void setpkg_id(String s) { pkg_id = s; }
    /**
     * Weekday and weekend prices and day counts are stored side by side. Nothing here combines
     * them into total, which is set on its own.
     */
    public static void setWeekendprice(String s) { Weekendprice = s; }
    public static String getWeekendprice() { return Weekendprice; }
    public static void setWeekprice(String s) { Weekprice = s; }
    public static String getWeekprice() { return Weekprice; }
    public static void setWeekendday(String s) { Weekendday = s; }
    public static String getWeekendday() { return Weekendday; }
    public static void setWeekday(String s) { Weekday = s; }
    public static String getWeekday() { return Weekday; }
    public static void settotal(String s) { total = s; }
    public static String gettotal() { return total; }
    public static void setmodel(String s) { model = s; }
    public static String getmodel() { return model; }
    public static void setldw(String s) { ldw = s; }
    public static String getldw() { return ldw; }
    public static void setlocId(String s) { locId = s; }
    public static String getlocId() { return locId; }
    public static void setrefunsecurity(String s) { refunsecurity = s; }
    public static String getrefunsecurity() { return refunsecurity; }
    public static void setimage(String s) { image = s; }
    public static String getimage() { return image; }
}
