/*
 * Describes one rental car: its name, type, luggage, seats, transmission, category, image, daily
 * price and hourly price, all kept as strings, plus an int tag. The constructor sets every field
 * from ten arguments whose order differs from the field declarations. After the int, callers pass
 * name, type, luggage, transmission, seats, category, image, daily price and hourly price in that
 * order. Getters and setters read or replace single fields, and toString gives a one-line summary.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

public class Cars {

   private String name;
   private String daily_price;
   private String hourly_price;
   private String luggage;
   private String seats;
   private String type;
   private String transmission;
   private String category;
   private String image;
   /**
    * Package-private, with no getter or setter, so only code in this package can read it; the
    * constructor's first argument is what sets it.
    */
   int allcar_fragment;
   
   
   

public Cars(int allcar_fragment,String carname, String cartype, String carluggage,
		String cartransmission, String carseats, String carcategory,
		String carimage, String dailyprice,String hourlyprice) {
	super();
	this.allcar_fragment=allcar_fragment;
	this.name = carname;
	this.type = cartype;
	this.luggage = carluggage;
	this.transmission = cartransmission;
	this.seats = carseats;
	this.category = carcategory;
	this.image = carimage;
	this.daily_price = dailyprice;
	this.hourly_price=hourlyprice;
}
public String getCategory ()
  {
    return category;
  }
  public void setCategory (String category)
  {
    this.category = category;
  }
  public String getName ()
  {
    return name;
  }
  
  public String getDaily_pricee ()
  {
    return daily_price;
  }
  
  public String getHourly_price ()
  {
    return hourly_price;
  }

  public void setName (String name)
  {
    this.name = name;
  }
  
  public String getImage ()
  {
    return image;
  }
  
  public void setHourly_price (String hourly_price)
  {
    this.hourly_price = hourly_price;
  }
  public void setDaily_pricee (String daily_price)
  {
    this.daily_price = daily_price;
  }
  
  public String getLuggage ()
  {
    return luggage;
  }

  public void setLuggage (String luggage)
  {
    this.luggage = luggage;
  }

  public String getSeats ()
  {
    return seats;
  }

  public void setSeats (String seats)
  {
    this.seats = seats;
  }

  public String getType ()
  {
    return type;
  }

  public void setType (String type)
  {
    this.type = type;
  }

  public String getTransmission ()
  {
    return transmission;
  }

  public void setTransmission (String transmission)
  {
    this.transmission = transmission;
  }

  @Override
  public String toString()
  {
    // The summary leaves out both prices and allcar_fragment, so two cars that differ only in
    // price print identically.
    return "[category = "+category+", name = "+name+", image = "+image+", luggage = "+luggage+", seats = "+seats+", type = "+type+", transmission = "+transmission+"]";
  }


}
