/*
 * Wraps one local SQLite database through an inner SQLiteOpenHelper and offers a method per
 * operation on five tables: notifications, car booking notifications, favourite addresses, a safe
 * contact list and live chat messages. The public table names, column names and CREATE scripts are
 * shared by the helper and the query methods. A caller constructs DBHandler with a Context and
 * then calls openToRead or openToWrite, which set the shared sqLiteDatabase field. Every insert,
 * fetch and delete goes through that field, so it fails with a NullPointerException until one of
 * those open calls has run. Fetch methods return Cursors that the caller must close.
 */
package com.prilelix.wheelsnwing.wheelsglobal.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHandler {

    public static final String DATABASE_NAME = "Wheels And Wings";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that store an older
     * version, and onUpgrade decides its work by comparing against 10.
     */
    public static final int DATABASE_VERSION = 10;
    private Context context;

    public static final String TABLE_SAFE_LIST = "_safe_table";
    public static final String UNIQUE_ID = "_unique_id";
    public static final String CONTACT_NAME = "_contact_name";
    public static final String CONTACT_NUMBER = "_contact_number";

    private SQLiteHelper sqLiteHelper;
    /**
     * Public, and replaced by each open call; it is the handle that every query method uses.
     */
    public SQLiteDatabase sqLiteDatabase;

    public static final String TABLE_MESSAGES_LIVE_CHAT = "message_table";
    /**
     * Values for MESSAGES_STATUS: 0 marks an unread message and MESSAGES_STATUS_READ (1) marks a
     * read one.
     */
    public static final int    MESSAGES_STATUS_UNREAD = 0;
    public static final String MESSAGES_TYPE_SEND = "send";
    public static final String MESSAGES_TYPE_RECIEVE = "recieve";
    public static final String MESSAGES_UNIQ_ID = "_id";
    public static final String MESSAGES_TYPE = "_type";
    public static final String MESSAGES_CONTENT = "_content";
    public static final String MESSAGES_TIME = "_time";
    public static final String MESSAGES_STATUS = "_status";
    public static final int    MESSAGES_STATUS_READ = 1;

    public static final String ORDER_ID = "_order_id";

    public static final String NOTIFICATION_TITLE = "_notification_title";
    public static final String NOTIFICATION_MESSAGE  = "_notification_message";
    public static final String TABLE_NOTIFICATION = "_notification_table";


    public static final String TABLE_FAVOURITE_ADDRESS  = "_favourite_address";
    public static final String FIRST_ADDRESS         = "_firstaddress";
    public static final String SECOND_ADDRESS     = "_second_address";
    public static final String LATTITUDE         = "_lattitude";
    public static final String LONGITUDE     = "_longitude";
    /**
     * Same text as MESSAGES_TYPE, but the two constants name columns in different tables.
     */
    public static final String TYPE     = "_type";



	public static final String TABLE_CARBOOKNOTIFICATION="_carbook_notification_table";
    public static final String NOTIFICATION_CARMESSAGE="_notification_carmessage";
    public static final String CARORDER_ID="_carorder_id";
    public static final String NOTIFICATION_CARTITLE="_notification_cartitle";
    public static final String NOTIFICATION_CARIMAGE="_notification_carimage";
    public static final String UNIQUE_IDD="_carunique_id";


    /**
     * A column declared as "string" matches no SQLite type keyword, so SQLite gives it NUMERIC
     * affinity. Under that affinity a value such as "12.97" is stored as a real number, while
     * non-numeric text stays text. Because the key is AUTOINCREMENT, key numbers are never reused.
     */
    public static final String SCRIPT_TABLE_NOTIFICATION = "CREATE TABLE IF NOT EXISTS "+TABLE_NOTIFICATION
             +" (" +UNIQUE_ID+" integer primary key autoincrement ,"
            +ORDER_ID+" string ,"+
             NOTIFICATION_TITLE+" string ,"+
             NOTIFICATION_MESSAGE +"  string ) ;";

    public static final String SCRIPT_TABLE_FAVOURITE_ADDRESS = "CREATE TABLE IF NOT EXISTS "+TABLE_FAVOURITE_ADDRESS
            +" (" +UNIQUE_ID+" integer primary key autoincrement ,"
            +FIRST_ADDRESS+" string ,"+
            SECOND_ADDRESS+" string ,"+ TYPE +" string ,"+
            LATTITUDE +" string ,"+ LONGITUDE +"  string ) ;";

    /**
     * These columns are declared text and integer, so stored time strings stay text and sort as
     * text when the chat messages are fetched.
     */
    public static final String SCRIPT_TABLE_MESSAGES_LIVE_CHAT = "CREATE TABLE IF NOT EXISTS "+TABLE_MESSAGES_LIVE_CHAT
            +" (" +MESSAGES_UNIQ_ID+" integer primary key autoincrement,"
            +MESSAGES_TYPE+" text ,"
            +MESSAGES_CONTENT+" text ,"
            +MESSAGES_TIME+" text ,"
            +MESSAGES_STATUS+" integer ) ;";

    public static final String SCRIPT_TABLE_SAFE_LIST = " CREATE TABLE IF NOT EXISTS " + TABLE_SAFE_LIST +
            " (" +  UNIQUE_ID  + " integer primary key autoincrement , " + CONTACT_NAME + " text , " + CONTACT_NUMBER + " text " + ");"  ;

    /**
     * This table has its own key column, UNIQUE_IDD, and the car notification fetch orders by it.
     */
    public static final String SCRIPT_TABLE_CARBOOKNOTIFICATION="CREATE TABLE IF NOT EXISTS "+TABLE_CARBOOKNOTIFICATION+
            " (" +UNIQUE_IDD+" integer primary key autoincrement ,"
            +CARORDER_ID+" string ,"+
            NOTIFICATION_CARTITLE+" string ,"+
            NOTIFICATION_CARIMAGE+" string ,"
            + NOTIFICATION_CARMESSAGE +"  string ) ;";


    /**
     * A non-static inner class, so each instance belongs to its enclosing DBHandler.
     * SQLiteOpenHelper calls onCreate when the database file does not exist yet, and onUpgrade
     * when the stored version is lower than the one passed in.
     */
    public class SQLiteHelper extends SQLiteOpenHelper
    {
        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
        {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            //create all tables at once on a fresh install
            db.execSQL(SCRIPT_TABLE_NOTIFICATION);
            db.execSQL(SCRIPT_TABLE_FAVOURITE_ADDRESS);
            db.execSQL(SCRIPT_TABLE_MESSAGES_LIVE_CHAT);
            db.execSQL(SCRIPT_TABLE_CARBOOKNOTIFICATION);
            db.execSQL(SCRIPT_TABLE_SAFE_LIST);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // Worked case: a device at version 9 that opens with version 10 takes this branch and
            // gains the safe list table, and no other table is touched. The script uses IF NOT
            // EXISTS, so it does nothing if the table is already there.
            if (oldVersion < 10)
            {
                db.execSQL(SCRIPT_TABLE_SAFE_LIST);
            }
        }
    }

  public void   insert_Notification_into_database(String orderid , String title, String message )
    {
        System.out.println("track into databases track_id "+title+" orderid "+orderid);
        // The values are bound as arguments rather than joined into the SQL, so quotes in a title
        // or message are stored as written, and the autoincrement key fills UNIQUE_ID.
        sqLiteDatabase.execSQL(" INSERT INTO "+TABLE_NOTIFICATION+" ("
                +ORDER_ID+" , "+NOTIFICATION_TITLE+" , "
                +NOTIFICATION_MESSAGE +"  ) VALUES "
                +"( ?,?,?)", new Object[]{orderid, title, message});

        System.out.println("track into databases after "+title);
    }

	public void   insert_carNotification_into_database(String orderid , String title, String image,String message )
	{
		System.out.println("track into databases track_id "+title+" orderid "+orderid);
		// The four placeholders follow the column list in order: order id, title, image, message.
		sqLiteDatabase.execSQL(" INSERT INTO "+TABLE_CARBOOKNOTIFICATION+" ("+CARORDER_ID
				+" , "+NOTIFICATION_CARTITLE+" , "
				+NOTIFICATION_CARIMAGE+" , "+ NOTIFICATION_CARMESSAGE +"  ) VALUES "
				+"( ?,?,?,?)", new Object[]{orderid, title, image, message});

		System.out.println("track into databases after "+title);
	}


    public void   insert_Pickup_Favourite_Location_into_database(String pickupaddress , String pickupaddress2,
                                                                 double lattitude , double longitude , String type )    {

        System.out.println("pickupaddress one "+pickupaddress+":::: pickupaddress two "+pickupaddress2);

        // String.valueOf turns the coordinates into strings before binding, so 12.9716 becomes
        // "12.9716". The column's numeric affinity then stores that string as a real number.
        sqLiteDatabase.execSQL(" INSERT INTO "+TABLE_FAVOURITE_ADDRESS +" ("
                        +FIRST_ADDRESS+" , "+SECOND_ADDRESS+" , " +LATTITUDE+" , "+LONGITUDE+" , "
                +TYPE+"  ) VALUES "
                +"( ?,?,?,?,?)", new Object[]{pickupaddress, pickupaddress2,
                String.valueOf(lattitude), String.valueOf(longitude), type});

        System.out.println("track into databases after "+lattitude+" , "+longitude);
    }

    public Cursor fetch_notification_details_from_NOTIFICATION_TABLE(){

        // Ordering by the autoincrement key, descending, puts the most recently inserted
        // notification first. An empty table gives a Cursor with zero rows.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_NOTIFICATION +
                " ORDER BY "
                + UNIQUE_ID +
                " DESC", null);
        return  cursor;
    }

	public Cursor fetch_carbooknotification_details_from_NOTIFICATION_TABLE(){

		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_CARBOOKNOTIFICATION +
				" ORDER BY "
				+ UNIQUE_IDD +
				" DESC", null);
		return  cursor;
	}

    public Cursor fetch_save_Address_from_TABLE_FAVOURITE_ADDRESS(){

        System.out.println("FETCH ADDRESS  12345 ");
        // Same newest-first ordering by key as the notification fetch.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_FAVOURITE_ADDRESS 
                +" ORDER BY "+UNIQUE_ID+" DESC ", null);
        System.out.println("FETCH ADDRESS after yfdegtacghjbsf");
        return cursor;
    }

    public  void removeSingleNotification (String id){
        System.out.println("Data update alarm mode in  ALARM_TABLE alarm_mode "+ id);
        // Rows are matched by order id rather than by key, so every row with that order id is
        // removed, and nothing happens if none match.
        sqLiteDatabase.execSQL("DELETE FROM "+TABLE_NOTIFICATION+" WHERE "
                +ORDER_ID+"= ?", new Object[]{id}) ;
        System.out.println("Data removed");
    }

	public  void removeSingleNotificationwheel (String id){
		System.out.println("Data update alarm mode in  ALARM_TABLE alarm_mode "+ id);
		// Deletes every car booking notification whose order id matches, and does nothing if none
		// match.
		sqLiteDatabase.execSQL("DELETE FROM "+TABLE_CARBOOKNOTIFICATION+" WHERE "
				+CARORDER_ID+"= ?", new Object[]{id}) ;
		System.out.println("Data removed");
	}

    public void deleteall (){
        // Clears only the general notification table, so car booking notifications remain. Because
        // of AUTOINCREMENT, new rows keep numbering after the highest key ever used instead of
        // starting again at 1.
        sqLiteDatabase.execSQL("delete from "+TABLE_NOTIFICATION);
        System.out.println("Data removed");
    }



    public DBHandler(Context c)
    {
        context = c ;
    }

    public DBHandler openToRead() throws SQLException
    {
        // Each open call builds a new helper and replaces both fields, so close acts on the helper
        // from the latest open. The first open on a device runs onCreate or onUpgrade.
        sqLiteHelper = new SQLiteHelper(context, DATABASE_NAME, null, DATABASE_VERSION) ;
        // getReadableDatabase usually returns the same writable connection and falls back to
        // read-only only when the database cannot be opened for writing.
        sqLiteDatabase = sqLiteHelper.getReadableDatabase() ;
        return this ;
    }

    public DBHandler openToWrite() throws SQLException
    {
        sqLiteHelper = new SQLiteHelper(context, DATABASE_NAME, null, DATABASE_VERSION) ;
        sqLiteDatabase = sqLiteHelper.getWritableDatabase() ;
        return this ;
    }

    public void close()
    {
        // Closes the helper's open database, after which queries need a fresh openToRead or
        // openToWrite. It throws a NullPointerException if neither open has been called.
        sqLiteHelper.close();
    }

    public void  insert_contact_INTO_safe_LIST_TABLE(String Phone_Num , String name ){
        System.out.println("Data insert  name "+ name + " Phone "+Phone_Num);
        // The parameter order is the reverse of the column order: name fills CONTACT_NAME and
        // Phone_Num fills CONTACT_NUMBER.
        sqLiteDatabase.execSQL("INSERT INTO "+TABLE_SAFE_LIST+ " ( " +
                CONTACT_NAME + " , " + CONTACT_NUMBER + " ) VALUES ( ?,?);", new Object[]{name, Phone_Num});

        System.out.println("Data inserted  into safeTAble table");

    };

    public Cursor fetch_SAfe_List_Contact(){

        // There is no ORDER BY, so the SQL gives no guarantee about row order.
        Cursor cursor =  sqLiteDatabase.rawQuery( "Select * from " +TABLE_SAFE_LIST,null);
        return cursor ;

    }

    public void delete_contact_from_safe_List(String id){

        // The id arrives as a string, but UNIQUE_ID is an integer key, so SQLite applies numeric
        // affinity to the bound value and "5" matches the row with key 5.
        sqLiteDatabase.execSQL("DELETE FROM "+TABLE_SAFE_LIST+" WHERE "
                + UNIQUE_ID + " = ? ", new Object[]{id}) ;

    }





    public void insert_row_in_TABLE_MESSAGES_LIVE_CHAT(String type , String  content ,String  time , int status){

        // status is stored exactly as given, for example MESSAGES_STATUS_UNREAD (0), and nothing
        // limits it to the two constants.
        sqLiteDatabase.execSQL("INSERT INTO "+TABLE_MESSAGES_LIVE_CHAT + " ("
                +MESSAGES_TYPE+","
                +MESSAGES_CONTENT+","
                +MESSAGES_TIME+","
                +MESSAGES_STATUS+" ) VALUES (?,?,?,?)", new Object[]{type, content, time, status});

        System.out.println("Data insert  in R4WContact table");

    }

	public Cursor fetch_details_from_Table_Message_Live_Chat(){

		// Rows are sorted ascending by the time text, which compares character by character, so
		// "9:05" sorts after "10:00". The order is chronological only when all times use one
		// fixed-width format.
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+TABLE_MESSAGES_LIVE_CHAT
				+" ORDER BY "+MESSAGES_TIME,null);
		return cursor;

	}


}
