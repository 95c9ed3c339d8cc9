/*
 * Retrofit interface that describes the app's server calls, each tied to a PHP path resolved
 * against the base URL of the Retrofit instance that creates it. Most methods are form-encoded
 * POSTs, sending each parameter under the field name in its @Field annotation, while cities.php is
 * a plain GET with no parameters. Each method returns a Call that does nothing until it is
 * executed or enqueued, and the configured converter turns the response body into the named model
 * class.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import com.prilelix.wheelsnwing.wheelsglobal.bookcab.PaymentDetailFetch;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Api {



    /**
     * Asks for a booking again by its id alone; the reply is read as BookingPo, whose "Details"
     * list holds the rows.
     */
    @FormUrlEncoded
    @POST("ride_now_again.php")
    Call<BookingPo> getbookingdeta(


            @Field("booking_id") String booking_id
            );



    @FormUrlEncoded
    @POST("current_booking_new.php")
    Call<PojoBookingStatus> geturl_BookinCheck(
            @Field("email_id") String id


    );

    /**
     * Sends the cancellation reason together with the user and booking ids in one form post.
     */
    @FormUrlEncoded
    @POST("booking_cancel_new.php")
    Call<PojoCancel> getcancelJSON(@Field("uid")String uid
            , @Field("booking_id")String book_id
            , @Field("reason")String reason
    );

    @FormUrlEncoded
    @POST("rating_details.php")
    Call<PojoDriverDetail> getdriverdetailJSON(
            @Field("uid")String uid
    );

    /**
     * Form keys, not parameter names, reach the server: str_driverid is sent as "booking_id" and
     * str_userid_passangerN as "uid". Swapping arguments of the same String type would not be
     * caught by the compiler.
     */
    @FormUrlEncoded
    @POST("update_rating_new.php")
    Call<PojoRating> get_urlupdaterating(@Field("booking_id")String str_driverid
            , @Field("ratings")String str_rating
            , @Field("user_id")String str_userid
            , @Field("uid")String str_userid_passangerN
            , @Field("notes")String strnotes
            , @Field("star_rating")String flag






    );

    @GET("cities.php")
    Call<PojoCity> getcites(

    );




    @FormUrlEncoded
    @POST("fetch_loc.php")
    Call<Pojoloc> getdriverlat_long(@Field("uid")String uid
    );

    @FormUrlEncoded
    @POST("user_bookings.php")
    Call<UserHistory> getbookingHistory(@Field("cid")String uid
    );

    @FormUrlEncoded
    @POST("ride_payment.php")
    Call<PaymentDetailFetch> getpaymentdetail(
        @Field("booking_id")String booking_id
    );

    /**
     * Thirteen form fields create a booking. The long time value is sent as its decimal text, and
     * the reply is parsed into BookingPojo.
     */
    @FormUrlEncoded
    @POST("ride_now_new.php")
    Call<BookingPojo> getbookingdetail(
            @Field("cid")String cid
            , @Field("pick_latitude")String pickLatitude
            ,@Field("pick_longitude")String pickLongitude
            ,@Field("drop_latitude")String dropLatitude
            ,@Field("drop_longitude")String dropLongitude
            ,@Field("category")String category
            ,@Field("city_name")String cityName
            ,@Field("departure")String departureDateandTime
            ,@Field("destination")String destination
            ,@Field("current_date")String currentDate
            ,@Field("current_time")String currentTime
            ,@Field("time")long time
            ,@Field("payment_mode")String payment_option
    );

    @FormUrlEncoded
    @POST("update_number_new.php")
    Call<UpdateNumberModel> updateNumber(
            @Field("cid")String cid
            ,@Field("country_code")String country_code
            ,@Field("number")String number);

    /**
     * Sends pickup and drop coordinates with city, date and time to check_cab.php, all as strings.
     */
    @FormUrlEncoded
    @POST("check_cab.php")
    Call<ConfirmPickUpModelClass> confirmPickup
            (
                    @Field("pick_latitude")String pick_latitude
                    ,@Field("pick_longitude")String pick_longitude
                    ,@Field("drop_latitude")String drop_latitude
                    ,@Field("drop_longitude")String drop_longitude
                    ,@Field("city_name")String city_name
                    ,@Field("current_date")String current_date
                    ,@Field("current_time")String current_time
            );

    @FormUrlEncoded
    @POST("check_availability")
    Call<PojoAvailabilty> get_availabilty
            (
                    @Field("latitude")String latitude
                    ,@Field("longitude")String longitude

            );
}
