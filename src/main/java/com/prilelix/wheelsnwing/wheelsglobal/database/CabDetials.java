/*
 * Holds one cab booking as plain strings: its status, ids, pickup and drop addresses with their
 * coordinates, booking time, category, cab type, user id and amount. The constructor fills all
 * fourteen fields at once from sixteen positional arguments. Each field then has a getter and a
 * setter that read or replace it with no checks or conversion. Nothing here parses numbers, so a
 * latitude such as "12.97" or an amount such as "250" stays text until a caller converts it.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

public class CabDetials {
	/**
	 * The fields are package-private, so other classes in this package can read and write them
	 * directly without going through the setters. A null constructor argument leaves its field
	 * null, and the matching getter then returns null.
	 */
	String status, booking_id, pickup_Address, drop_Address, booking_status, booking_time, category, pickup_lat, pickup_lang, 
	drop_lat, drop_lang, cabType, uid, amount;

	/**
	 * Arguments are stored positionally in the order of the field list up to drop_lng. picAdress
	 * maps to pickup_Address and pickup_lng maps to pickup_lang. The cab type comes from ola, uid and
	 * amount from extraOne and extraTwo.
	 */
	public CabDetials(String status, String booking_id, String picAdress, String dropAdress, String booking_status,
			String booking_time, String category, String pickup_lat, String pickup_lng, 
			String drop_lat, String drop_lng, String extraOne, String extraTwo, String ola, String extraThree, String extraFour) {
		super();
		this.status = status;
		this.booking_id = booking_id;
		this.pickup_Address = picAdress;
		this.drop_Address = dropAdress;
		this.booking_status = booking_status;
		this.booking_time = booking_time;
		this.category = category;
		this.pickup_lat = pickup_lat;
		this.pickup_lang = pickup_lng;
		this.drop_lat = drop_lat;
		this.drop_lang = drop_lng;
		this.cabType = ola;
		// uid and amount come from extraOne and extraTwo, which precede ola in the argument list,
		// so the last arguments are not in the same order as the last fields.
		this.uid = extraOne;
		this.amount = extraTwo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCabType() {
		return cabType;
	}

	public void setCabType(String cabType) {
		this.cabType = cabType;
	}

	public String getPickup_lat() {
		return pickup_lat;
	}

	public void setPickup_lat(String pickup_lat) {
		this.pickup_lat = pickup_lat;
	}

	public String getPickup_lang() {
		return pickup_lang;
	}

	public void setPickup_lang(String pickup_lang) {
		this.pickup_lang = pickup_lang;
	}

	public String getDrop_lat() {
		return drop_lat;
	}

	public void setDrop_lat(String drop_lat) {
		this.drop_lat = drop_lat;
	}

	public String getDrop_lang() {
		return drop_lang;
	}

	public void setDrop_lang(String drop_lang) {
		this.drop_lang = drop_lang;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBooking_id() {
		return booking_id;
	}

	public void setBooking_id(String booking_id) {
		this.booking_id = booking_id;
	}

	public String getPickup_Address() {
		return pickup_Address;
	}

	public void setPickup_Address(String pickup_Address) {
		this.pickup_Address = pickup_Address;
	}

	public String getDrop_Address() {
		return drop_Address;
	}

	public void setDrop_Address(String drop_Address) {
		this.drop_Address = drop_Address;
	}

	public String getBooking_status() {
		return booking_status;
	}

	public void setBooking_status(String booking_status) {
		this.booking_status = booking_status;
	}

	public String getBooking_time() {
		return booking_time;
	}

	public void setBooking_time(String booking_time) {
		this.booking_time = booking_time;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

}
