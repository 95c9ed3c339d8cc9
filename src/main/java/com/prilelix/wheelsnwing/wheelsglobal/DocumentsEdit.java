/*
 * Lets the customer upload identity documents, each through its own popup that sends typed fields
 * plus a JPEG photo as Base64 text to one upload endpoint. Two radio buttons switch between a
 * group of Indian document rows and a group of foreign document rows, and a row tap clears imgflag
 * and opens that document's popup. Choosing a picture dismisses the popup and starts the camera or
 * gallery with a per-document request code, and onActivityResult decodes the result and reopens
 * the same popup with the bitmap, which encodes it into the shared image field. Submit checks
 * connectivity and every field, then posts through Volley, and a "True" reply swaps that row's
 * edit icon for a check icon.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.database.ConnectivityReceiver;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for every document row. Most of the working state sits
 * in fields that all popups share: the encoded image, the upload flag, the document type and the
 * date strings. Whichever popup last wrote one of these fields decides its value, so a new popup
 * must rewrite every value it sends.
 */
public class DocumentsEdit extends AppCompatActivity implements View.OnClickListener {
    Context context;
    /**
     * Request codes for camera captures run from 9 to 15. None of them equals a gallery code
     * below, so onActivityResult can route a result by its code alone. The foreign driving licence
     * has no camera code because its popup opens only the gallery.
     */
    private static final int CAMERA_REQUEST_PANCARD = 10;
    private static final int CAMERA_REQUEST_PASSPORT = 11;
    private static final int CAMERA_REQUEST_AADHAR = 9;
    private static final int CAMERA_REQUEST_DRIVING= 12;
    private static final int CAMERA_REQUEST_DRIVINGPERMIT = 14;
    private static final int CAMERA_REQUEST_PASSPORTFOREIGNER = 15;
    private static final int CAMERA_REQUEST_VISA= 13;
    /**
     * Request codes for gallery picks run from 1 to 8. They are static but not final. Only their
     * values matter, because startActivityForResult and onActivityResult read the same constants.
     */
    private static int PANCARD_RESULT = 1;
    private static int PASSPORT_RESULT = 2;
    private static int AADHAR_RESULT = 3;
    private static int DRIVING_RESULT = 4;
    private static int VISA_RESULT = 5;
    private static int DRIVING_FOREIGNER = 8;
    private static int PASSPORTFOREIGNER_RESULT = 6;
    private static int DRIVINGPERMIT_RESULT = 7;
    /**
     * One tappable row per document. onCreate registers this activity as the listener of each row,
     * and onClick tells the rows apart by view id.
     */
    RelativeLayout editAadhar,editPAncard,editDriving,editPassport,editvisa,editdrivinglicensepermit,editDrivingforeigner,editPassportforeign;
    /**
     * Holds "Indian" or "Foreigner" and is set by the radio buttons. onClick uses it to decide
     * which rows open a popup, and every upload sends its current value as the nationality
     * parameter.
     */
    String nationality="Indian";
    /**
     * Each submit handler sets this just before validation, to "license", "passport", "permit",
     * "visa", "aadharvoter" or "pancard", and passes it on as the type parameter. It therefore
     * changes even when a check fails and nothing is sent.
     */
    String type="";
    String mailId_value;
    /**
     * Customer id read in onResume. Every upload sends it as user_id. If the preference is missing
     * it is the empty string, and it is still sent.
     */
    String cid;
    /**
     * One date picker and one formatter serve every date field. Each field's click handler
     * rebuilds both before showing the picker, so the formatter is set before onDateSet uses it.
     */
    private DatePickerDialog fromDatePickerDialog;
    SimpleDateFormat dateFormatter;
    /**
     * Status icons come in pairs per document, an edit icon and a check icon. A successful upload
     * hides the edit icon and shows the check icon. The pairing is fixed in the service methods,
     * not by the field names.
     */
    ImageView imgp,imgfp;
    ImageView imga;
    ImageView imgchecdaadhar;
    RadioGroup rgtype;
    ImageView imgpan,imgedit;
    ImageView imgchecked;
    ImageView imgforeignp;
    ImageView imgcheckeddpermit,imgdrivingpermit;
    ImageView imgvisa,imgcheckedvisa;
    ImageView imgdlforeign,imgcheckeddlforeign;
    ImageView imgcheckedpan;
    RadioButton rbtnindian,rbtnforeign;
    LinearLayout foreigndocument,indiandocument;
    /**
     * bitmap receives each decoded gallery image in onActivityResult. bitmap1, and bitmap2 for the
     * Indian passport, are what onClick passes when a row is tapped. A null there makes the popup
     * open with its empty dotted frame and leaves imgflag empty.
     */
    Bitmap bitmap,bitmap1;
    Bitmap bitmap2;
    SharedPreferences sharedPreferences;
    /**
     * Set to "upload" once a popup has encoded an image into image, and every submit handler
     * requires it before sending. A row tap clears it, so each document is sent with its own image.
     */
    String imgflag="";
    /**
     * image holds the Base64 JPEG from the most recent popup that received a bitmap. The date
     * fields hold the last picked or submitted text in dd-MM-yyyy form, and each submit handler
     * overwrites the ones it sends from its own text views.
     */
    String image,expirydate,dob,dateofbirth;
    /**
     * Age in whole years, kept as a string, from the last birth date picked in either driving
     * licence popup. getAge also stores it in preferences under "age_key".
     */
    String age;
    ImageView imgcheckedp;
    /**
     * Looks up the rows, icons and radio buttons and wires their listeners. Nothing is fetched
     * here. The customer id arrives in onResume, which runs after onCreate and before any tap can
     * reach a submit.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.edit_documents);
        // The same private preferences file is read in onResume and written by getAge.
        sharedPreferences = getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);

        editAadhar= (RelativeLayout) findViewById(R.id.edit_adharcard);
        editPAncard= (RelativeLayout) findViewById(R.id.edit_pancard);
        editDriving= (RelativeLayout) findViewById(R.id.edit_driving);
        editPassport= (RelativeLayout) findViewById(R.id.edit_passport);
        editdrivinglicensepermit= (RelativeLayout) findViewById(R.id.edit_drivinglicensepermit);
        editvisa=(RelativeLayout)findViewById(R.id.edit_visa);
        editDrivingforeigner=(RelativeLayout)findViewById(R.id.edit_drivingforeigner);
        editPassportforeign=(RelativeLayout)findViewById(R.id.edit_passportforeigner);
        rbtnindian=(RadioButton)findViewById(R.id.indianrbtn);
        rbtnforeign=(RadioButton)findViewById(R.id.foreignbtn);
        foreigndocument=(LinearLayout)findViewById(R.id.foreigndocument);
        indiandocument=(LinearLayout)findViewById(R.id.indiandocument);
        imgchecked= (ImageView) findViewById(R.id.checked);
        imgedit= (ImageView) findViewById(R.id.editdl);
        imga= (ImageView) findViewById(R.id.editaadhar);
        imgchecdaadhar= (ImageView) findViewById(R.id.edcheckeda);
        imgcheckedpan= (ImageView) findViewById(R.id.checkedpan);
        imgpan= (ImageView) findViewById(R.id.editpancard);
        // The screen starts in Indian mode to match the initial value of nationality. The
        // visibility of the two document groups is left to the layout until a radio button is
        // clicked.
        rbtnindian.setChecked(true);
        imgp= (ImageView) findViewById(R.id.edit_passpo);
        imgcheckedp= (ImageView) findViewById(R.id.pchecked);
        imgfp= (ImageView) findViewById(R.id.editfp);
        imgdrivingpermit= (ImageView) findViewById(R.id.editpermitdl);
        imgcheckeddpermit= (ImageView) findViewById(R.id.edcheckedpermitdl);
        imgforeignp= (ImageView) findViewById(R.id.edcheckedfp);
        imgcheckedvisa=(ImageView) findViewById(R.id.edcheckedvisa);
        imgvisa=(ImageView)findViewById(R.id.editvisa);
        imgcheckeddlforeign= (ImageView) findViewById(R.id.checkeddlforeign);
        imgdlforeign=(ImageView)findViewById(R.id.editforeignerdl);
        // The two radio buttons are toggled by hand. Each listener unchecks the other button, sets
        // nationality and shows one document group while hiding the other. Switching clears
        // neither image nor imgflag; that happens only when a row is tapped.
        rbtnindian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbtnforeign.setChecked(false);
                rbtnindian.setChecked(true);
                nationality="Indian";
                foreigndocument.setVisibility(View.GONE);
                indiandocument.setVisibility(View.VISIBLE);
            }
        });
        // Clicking a RadioButton checks it on its own, so this listener only needs to uncheck the
        // Indian button.
        rbtnforeign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbtnindian.setChecked(false);
                nationality="Foreigner";
                foreigndocument.setVisibility(View.VISIBLE);
                indiandocument.setVisibility(View.GONE);
            }
        });
        // nationality still holds its initial "Indian" here, so this block always registers the
        // Indian rows. Whether a tap on them opens anything is decided later in onClick from the
        // nationality current at that moment.
        if(nationality.equals("Indian")){
            editPAncard.setOnClickListener(this);
            editAadhar.setOnClickListener(this);
            editPassport.setOnClickListener(this);
            editDriving.setOnClickListener(this);
            editDriving.setOnClickListener(this);
        }
        // The foreign rows are registered in every case. In Indian mode onClick ignores them,
        // because its Indian branch has no case for their ids.
        editvisa.setOnClickListener(this);
        editdrivinglicensepermit.setOnClickListener(this);
        editPassportforeign.setOnClickListener(this);
        editDrivingforeigner.setOnClickListener(this);
        }

    /**
     * Request code for the storage permission prompt started in onResume. Its value of 100 lies
     * outside the image request codes 1 to 15, so the prompt's result cannot be mistaken for an
     * image result.
     */
    private static final int REQUEST_WRITE_STORAGE_REQUEST_CODE = 100;
    /**
     * An instance field, so it resets when the activity is recreated and the prompt can then
     * appear again.
     */
    private boolean storageAsked;

    @Override
    protected void onResume() {
        super.onResume();
        // Gallery images are decoded straight from their file path in onActivityResult, which
        // relies on storage access. The permission is therefore asked for once each time this
        // screen opens, as the prompt itself pauses and resumes it.
        if (!storageAsked && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            storageAsked = true;

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE_REQUEST_CODE);
        }
        // Both values are read again on every resume, so a change made on another screen is picked
        // up. Each defaults to the empty string.
        mailId_value = sharedPreferences.getString("loginemailkey", "");
        cid = sharedPreferences.getString("customerkey", "");

    }
    /**
     * Routes each image result by its request code to the popup that asked for it. Gallery results
     * carry a content Uri that is resolved to a file path, and camera results carry a thumbnail
     * Bitmap. A cancelled result, or one with no data, matches no branch and no popup reopens,
     * because the popup was dismissed before the chooser opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Gallery pick for the PAN card. The path lookup below is repeated, line for line, in
            // every gallery branch.
            if (requestCode == PANCARD_RESULT && resultCode == RESULT_OK && data!=null) {
                Uri URI=data.getData();
                // Asks the media provider only for the DATA column, which holds the image's file
                // path on storage. BitmapFactory.decodeFile can read that path directly.
                String[] FILE={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(URI,FILE,null,null,null);
                // moveToFirst puts the cursor on the single row the picked Uri points to, and
                // getString then reads the path from that row.
                cursor.moveToFirst();
                int columnIndex=cursor.getColumnIndex(FILE[0]);
                String ImageDecode=cursor.getString(columnIndex);
                // Decodes at full resolution into the shared bitmap field. If the file cannot be
                // decoded the result is null, the popup opens without an image, and imgflag stays
                // empty.
                bitmap = BitmapFactory.decodeFile(ImageDecode);
                // The cursor is closed before the popup opens, since only the path string is
                // needed afterwards.
                cursor.close();
                panCard(bitmap);
            }
            else if(requestCode==CAMERA_REQUEST_PANCARD && resultCode==RESULT_OK && data!=null){
                // A capture intent without an output Uri returns a small thumbnail Bitmap under
                // the "data" extra. It goes straight to the popup and never touches the bitmap
                // field.
                Bitmap photos=(Bitmap)data.getExtras().get("data");
                panCard(photos);
            }
            else if (requestCode == AADHAR_RESULT && resultCode == RESULT_OK && data!=null) {
                // Aadhar gallery pick, code 3, resolved the same way as the PAN card branch.
                Uri URI=data.getData();
                String[] FILE={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(URI,FILE,null,null,null);
                cursor.moveToFirst();
                int columnIndex=cursor.getColumnIndex(FILE[0]);
                String ImageDecode=cursor.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(ImageDecode);
                cursor.close();
                AadharCard(bitmap);
            }
            else if(requestCode==CAMERA_REQUEST_AADHAR && resultCode==RESULT_OK && data!=null){
                // Aadhar camera capture, code 9, which reopens the Aadhar popup with the
                // thumbnail.
                Bitmap photo=(Bitmap)data.getExtras().get("data");
                AadharCard(photo);
            }
            else if (requestCode == PASSPORT_RESULT && resultCode == RESULT_OK && data!=null) {
                // Passport gallery pick, code 2. It feeds the Indian passport popup; the foreign
                // passport uses codes 6 and 15.
                Uri URI=data.getData();
                String[] FILE={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(URI,FILE,null,null,null);
                cursor.moveToFirst();
                int columnIndex=cursor.getColumnIndex(FILE[0]);
                String ImageDecode=cursor.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(ImageDecode);
                cursor.close();
                Passport(bitmap);
            }
            else if(requestCode==CAMERA_REQUEST_PASSPORT && resultCode==RESULT_OK && data!=null){
                // Indian passport camera capture, code 11.
                Bitmap photo=(Bitmap)data.getExtras().get("data");
                Passport(photo);
            }
            else if (requestCode == DRIVING_RESULT && resultCode == RESULT_OK && data!=null) {
                // Indian driving licence gallery pick, code 4. The foreign licence uses code 8
                // below.
                Uri URI=data.getData();
                String[] FILE={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(URI,FILE,null,null,null);
                cursor.moveToFirst();
                int columnIndex=cursor.getColumnIndex(FILE[0]);
                String ImageDecode=cursor.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(ImageDecode);
                cursor.close();
                Driving(bitmap);
            }
            else if(requestCode==CAMERA_REQUEST_DRIVING && resultCode==RESULT_OK && data!=null){
                // Indian driving licence camera capture, code 12.
                Bitmap photo=(Bitmap)data.getExtras().get("data");
                Driving(photo);
            }
            else if (requestCode == DRIVING_FOREIGNER && resultCode == RESULT_OK && data!=null) {
                // Foreign driving licence gallery pick, code 8. It has no camera branch, because
                // Drivingforeigner launches only the gallery.
                Uri URI=data.getData();
                String[] FILE={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(URI,FILE,null,null,null);
                cursor.moveToFirst();
                int columnIndex=cursor.getColumnIndex(FILE[0]);
                String ImageDecode=cursor.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(ImageDecode);
                cursor.close();
                Drivingforeigner(bitmap);
            }
            else if (requestCode == VISA_RESULT && resultCode == RESULT_OK && data!=null) {
                // Visa gallery pick, code 5. Its camera counterpart is code 13.
                Uri URI=data.getData();
                String[] FILE={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(URI,FILE,null,null,null);
                cursor.moveToFirst();
                int columnIndex=cursor.getColumnIndex(FILE[0]);
                String ImageDecode=cursor.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(ImageDecode);
                cursor.close();
                visa(bitmap);
            }
            else if(requestCode==CAMERA_REQUEST_VISA && resultCode==RESULT_OK && data!=null){
                // Visa camera capture, code 13, which reopens the visa popup.
                Bitmap photo=(Bitmap)data.getExtras().get("data");
                visa(photo);
            }
            else if(requestCode==DRIVINGPERMIT_RESULT && resultCode==RESULT_OK && data!=null){
                // Driving permit gallery pick, code 7. Its camera counterpart is code 14.
                Uri URI=data.getData();
                String[] FILE={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(URI,FILE,null,null,null);
                cursor.moveToFirst();
                int columnIndex=cursor.getColumnIndex(FILE[0]);
                String ImageDecode=cursor.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(ImageDecode);
                cursor.close();
                drivinglicensepermit(bitmap);
            }
            else if(requestCode==CAMERA_REQUEST_DRIVINGPERMIT && resultCode==RESULT_OK && data!=null){
                // Driving permit camera capture, code 14.
                Bitmap photo=(Bitmap)data.getExtras().get("data");
                drivinglicensepermit(photo);
            }
            else if (requestCode == PASSPORTFOREIGNER_RESULT && resultCode == RESULT_OK && data!=null) {
                // Foreign passport gallery pick, code 6. Its camera counterpart is code 15.
                Uri URI=data.getData();
                String[] FILE={MediaStore.Images.Media.DATA};
                Cursor cursor=getContentResolver().query(URI,FILE,null,null,null);
                cursor.moveToFirst();
                int columnIndex=cursor.getColumnIndex(FILE[0]);
                String ImageDecode=cursor.getString(columnIndex);
                bitmap = BitmapFactory.decodeFile(ImageDecode);
                cursor.close();
                Passportforeigner(bitmap);
            }
            else if(requestCode==CAMERA_REQUEST_PASSPORTFOREIGNER && resultCode==RESULT_OK && data!=null){
                // Foreign passport camera capture, code 15, which returns to Passportforeigner.
                Bitmap photo=(Bitmap)data.getExtras().get("data");
                Passportforeigner(photo);
            }
        }
        catch (Exception e) {
            // A failure in any branch lands here, for example a null cursor or a missing "data"
            // extra. The user is asked to try again and no popup is shown.
            Toast.makeText(this, "Please try again", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Builds and shows the foreign driving licence popup, asking for licence number, birth date,
     * expiry date and issue city. It uses the same layout as Driving, but a successful upload
     * updates the foreign licence icons. A non-null bitmap is encoded at once into image and
     * shown; otherwise the dotted placeholder frame stays visible.
     */
    private void Drivingforeigner(Bitmap imageDecode) {
        final Dialog edit_Driving_Popup = new Dialog(this.context);
        edit_Driving_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Driving_Popup.setContentView(R.layout.edit_driving_popup);
        // Copies the dialog window's attributes, widens them to the full screen width and keeps
        // the height to the content. setAttributes then applies the copy.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Driving_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // show is called before the views are looked up. The content view was already set, so
        // findViewById on the dialog still finds them.
        edit_Driving_Popup.show();
        // Back press and outside taps close the popup just as Cancel does. Nothing typed survives,
        // because every opening builds a new dialog from the layout.
        edit_Driving_Popup.setCancelable(true);
        FrameLayout fmimagelayout=(FrameLayout)edit_Driving_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image= (ImageView)edit_Driving_Popup.findViewById(R.id.get_image);
        final ImageView get_images= (ImageView)edit_Driving_Popup.findViewById(R.id.get_images);
        final EditText edtdlno= (EditText)edit_Driving_Popup.findViewById(R.id.dlno);
        final TextView dob= (TextView)edit_Driving_Popup.findViewById(R.id.date);
        final TextView edtexpirydate= (TextView)edit_Driving_Popup.findViewById(R.id.expirydate);
        final EditText edtissuecity= (EditText)edit_Driving_Popup.findViewById(R.id.issuecity);
        // Encoding happens when the popup opens, not on submit. image and imgflag therefore
        // reflect this bitmap before any field is filled in.
        if (imageDecode != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            // JPEG at quality 80 makes the payload far smaller than the raw pixels. The compressed
            // bytes collect in the in-memory stream.
            imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
            byte[] ba = bao.toByteArray();
            // Flag 0 is Base64.DEFAULT, which wraps lines every 76 characters. The text is about a
            // third larger than the bytes, so 3000 JPEG bytes become 4000 characters before those
            // line breaks are added.
            image = Base64.encodeToString(ba, 0);
            imgflag="upload";
            // Prints the encoded length to standard output, which Android routes to logcat.
            System.out.println("imagebitmap " + image.length());
            // The preview replaces the dotted placeholder frame, and the picker button shows the
            // same image, so the user sees which picture will be sent.
            get_images.setVisibility(View.VISIBLE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(imageDecode);
            get_image.setImageBitmap(imageDecode);
        }
        // Birth date picker that opens on today. The keyboard is hidden first so it does not cover
        // the dialog.
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // The pattern dd-MM-yyyy with Locale.US gives a two-digit day and month in ASCII
                // digits. For example, day 5 with month index 2 becomes 05-03, followed by the
                // four-digit year.
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    // Rebuilds a calendar from the picked values. The picker's month is
                    // zero-based, like Calendar.set, so no shift is needed. The time of day stays
                    // at the current time and the format drops it.
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        dateofbirth = dateFormatter.format(newDate.getTime());
                        // The age is computed from the raw picker values, not from the formatted
                        // string. getAge stores it in preferences as a side effect.
                        age = getAge(year, monthOfYear, dayOfMonth);
                        dob.setText(dateofbirth);
                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                // Caps the picker at one second before now. Today stays selectable, but no future
                // birth date can be picked.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();

            }
        });
        // Expiry date picker. It writes the shared expirydate field, which the submit handler
        // overwrites from the text view anyway.
        edtexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        expirydate=dateFormatter.format(newDate.getTime());
                        edtexpirydate.setText(expirydate);


                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                // Sets the earliest date to one second before now, so today is the earliest expiry
                // that can be picked.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();

            }
        });
        // Cancel only dismisses the popup. image and imgflag keep their values until the next row
        // tap clears the flag.
        edit_Driving_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Driving_Popup.dismiss();

            }
        });
        // Reads every field again on each press, so corrections made after a failed check are
        // picked up. Checks run in order: connectivity, licence number, birth date, expiry, issue
        // city, then the image. Only the first failing check is reported, and nothing is sent.
        edit_Driving_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is set to "license", the same value Driving sends. The two licence
                // uploads differ only in the nationality sent and in which icons change on
                // success.
                type="license";
                String dlno=edtdlno.getText().toString();
                String dateofbirt=dob.getText().toString();
                String issuecity=edtissuecity.getText().toString();
                expirydate=edtexpirydate.getText().toString();
                // ConnectivityReceiver.isConnected is checked before any field, so a user who is
                // offline sees the no-connection dialog even when fields are empty.
                if(ConnectivityReceiver.isConnected()){
                    if(!dlno.equals("")){
                        if(!dateofbirt.equals("")){
                            if(!expirydate.equals("")){
                                if(!issuecity.equals("")){
                                    // imgflag reads "upload" only if this document's popup was
                                    // reopened with a picture after the row tap. That ties the
                                    // image being sent to this document.
                                    if(imgflag.equals("upload")) {
                                        DrivingForeignerDetailSubmitService(cid, nationality, type,dateofbirt,dlno,expirydate,issuecity, image);
                                        // The popup closes right after the request is queued. The
                                        // outcome appears as a toast and an icon change, not
                                        // inside the popup.
                                        edit_Driving_Popup.dismiss();
                                    }
                                    else{
                                        Toast.makeText(context, "Please upload an image", Toast.LENGTH_LONG).show();
                                    }
                                }
                                else{
                                    edtissuecity.setError("Enter issue city");
                                }
                            }
                            else{
                                edtexpirydate.setError("Enter Expiry Date");
                            }
                        }
                        else{
                            // An empty birth date here gets a toast instead of an inline error,
                            // unlike the other checks in this handler.
                            Toast.makeText(context, "Please Enter DOB", Toast.LENGTH_LONG).show();
                        }

                    }
                    else{
                        edtdlno.setError("Enter DL Number");
                    }
                }else {
                    // Offline branch. It opens a separate dialog that back press and outside taps
                    // cannot close. Retry only closes it, and the user must press submit again to
                    // send anything.
                    final Dialog connectioninfo = new Dialog(DocumentsEdit.this.context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });
                }
            }
        });
        // Unlike the other popups, this one skips the camera or gallery chooser and opens the
        // gallery directly with code 8. The popup is dismissed first, and onActivityResult
        // rebuilds it with the chosen image.
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Driving_Popup.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, DRIVING_FOREIGNER);
            }
        });

    }
    /**
     * Posts the foreign driving licence as form fields to ShareData.DOCUMENT_UPLOAD. The
     * parameters are final so the anonymous request can read them in getParams, which Volley calls
     * when it builds the body, after this method has returned.
     */
    private void DrivingForeignerDetailSubmitService(final String cid, final String nationality, final String type, final String dateofbirt, final String dlno, final String expirydate, final String issuecity, final String image) {
        // ShareData.progressShow is paired with progressDismish in both the success and the error
        // callback, so every finished request clears it.
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.DOCUMENT_UPLOAD, new Response.Listener<String>() {
            // The body must be a JSON object with a string under "response". Anything else throws
            // JSONException, which is only printed, so the user sees no message.
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jobj=new JSONObject(response);
                    String res=jobj.getString("response");
                    // Only the exact string "True" counts as success. Any other value, including
                    // "true", leaves the icons unchanged and shows nothing.
                    if(res.equals("True")){
                        imgcheckeddlforeign.setVisibility(View.VISIBLE);
                        imgdlforeign.setVisibility(View.GONE);
                        Toast.makeText(context, "Driving license Upload successfully", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            // A network or server error closes the whole screen and shows a short toast.
            // Everything the user entered is lost, and they must reopen the screen to try again.
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                DocumentsEdit.this.finish();
                Toast.makeText(DocumentsEdit.this.context, "somthing went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {
            // doc_id carries the licence number and bitmap carries the Base64 JPEG. The dates are
            // sent as dd-MM-yyyy text, exactly as shown in the popup.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cid);
                params.put("nationality", nationality);
                params.put("type", type);
                params.put("dob",dateofbirt);
                params.put("doc_id", dlno);
                params.put("expiry_date", expirydate);
                params.put("issue_city",issuecity);
                params.put("bitmap", image);
                return params;
            }
        };
        // A new request queue is created for each upload, and setShouldCache(false) keeps the
        // response out of Volley's cache.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
    /**
     * Runs on every row tap. In Indian mode only the four Indian row ids open a popup. In foreign
     * mode the four foreign rows and the Indian driving row open one. Each popup receives bitmap1,
     * or bitmap2 for the Indian passport, as its starting image.
     */
    @Override
    public void onClick(View view) {
        // A document opened from its row needs its own image, not one chosen for another document.
        imgflag="";
        // Reads nationality at tap time, so a radio switch takes effect on the next tap with no
        // re-registration.
        if(nationality.equals("Indian")){
            if (view.getId() == R.id.edit_pancard) {
                 panCard(bitmap1);
                }
            else if(view.getId()==R.id.edit_adharcard){
                AadharCard(bitmap1);
            }
            else if(view.getId()==R.id.edit_passport){
                Passport(bitmap2);
            }
            else if(view.getId()==R.id.edit_driving){
                Driving(bitmap1);
            }
        }
        else{
            // The foreign branch uses separate if statements rather than else-if. Each view has a
            // single id, so at most one of them fires for a given tap.
            if(view.getId()==R.id.edit_visa){
                visa(bitmap1);
            }
            if(view.getId()==R.id.edit_drivinglicensepermit){
                drivinglicensepermit(bitmap1);
            }
            if(view.getId()==R.id.edit_drivingforeigner){
                Drivingforeigner(bitmap1);
            }
            if(view.getId()==R.id.edit_passportforeigner){
                Passportforeigner(bitmap1);
            }
            // The Indian driving row also opens the Indian licence popup in foreign mode, which
            // sends "Foreigner" as nationality with a "license" type.
            if(view.getId()==R.id.edit_driving){
                Driving(bitmap1);
            }

            
        }

    }

    /**
     * Builds the foreign passport popup, asking for passport number, expiry date, issue city and
     * birth date, plus the image. Its image button opens the camera or gallery chooser through
     * showAlertDialog7, whose codes 15 and 6 lead back here. A successful upload marks the foreign
     * passport row.
     */
    private void Passportforeigner(Bitmap imageDecode) {
        final Dialog edit_Passportforeigner_Popup = new Dialog(this.context);
        edit_Passportforeigner_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Passportforeigner_Popup.setContentView(R.layout.edit_passportforeigner_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Passportforeigner_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_Passportforeigner_Popup.show();
        edit_Passportforeigner_Popup.setCancelable(true);
        ImageView get_image= (ImageView)edit_Passportforeigner_Popup.findViewById(R.id.get_image);
        final ImageView get_images= (ImageView)edit_Passportforeigner_Popup.findViewById(R.id.get_images);
        final EditText edtnumber= (EditText)edit_Passportforeigner_Popup.findViewById(R.id.edtnoonpasssport);
        final TextView edtexpiry= (TextView)edit_Passportforeigner_Popup.findViewById(R.id.expirydate);
        final EditText edtissuecity= (EditText)edit_Passportforeigner_Popup.findViewById(R.id.isuecity);
        final TextView edtdob= (TextView)edit_Passportforeigner_Popup.findViewById(R.id.dob);
        FrameLayout fmimagelayout=(FrameLayout)edit_Passportforeigner_Popup.findViewById(R.id.container_with_dotted_border);
        // Expiry picker for this popup. It rebuilds the shared fromDatePickerDialog and
        // dateFormatter on each tap, so the picker always formats with the pattern set here.
        edtexpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        expirydate = dateFormatter.format(newDate.getTime());
                        edtexpiry.setText(expirydate);
                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();
            }
        });

        // Birth date picker that writes the shared dob field. Unlike the driving licence popups,
        // it computes no age.
        edtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        dob = dateFormatter.format(newDate.getTime());
                        edtdob.setText(dob);
                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();
            }
        });
        // Here the encoding comes after the date listeners are wired, but it still runs while the
        // popup opens, before the user can reach submit.
        if (imageDecode != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
            byte[] ba = bao.toByteArray();
            image = Base64.encodeToString(ba, 0);
            imgflag="upload";
            System.out.println("imagebitmap " + image.length());
            get_images.setVisibility(View.VISIBLE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(imageDecode);
            get_image.setImageBitmap(imageDecode);
        }
        edit_Passportforeigner_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passportforeigner_Popup.dismiss();

            }
        });
        // expirydate and dob are overwritten from the text views first, so a date picked in some
        // other popup is never sent unless this popup shows it. Checks run in order: connectivity,
        // passport number, expiry, issue city, birth date, then the image.
        edit_Passportforeigner_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passportnumber=edtnumber.getText().toString();
                expirydate=edtexpiry.getText().toString();
                dob=edtdob.getText().toString();
                String issuecity=edtissuecity.getText().toString();
                type="passport";
                if(ConnectivityReceiver.isConnected()){
                    if(!passportnumber.equals("")){
                        if(!expirydate.equals("")){
                            if(!issuecity.equals("")){
                                if(!dob.equals("")) {
                                    if(imgflag.equals("upload")) {
                                        PassportForeignerDetailSubmitService(cid, nationality, type, passportnumber, expirydate, issuecity, dob, image);
                                        edit_Passportforeigner_Popup.dismiss();
                                    }
                                    else{
                                        Toast.makeText(context, "Please upload an image", Toast.LENGTH_LONG).show();
                                    }
                                }
                                else{
                                    edtdob.setError("Enter DOB");
                                }
                            }else{
                                edtissuecity.setError("Enter issue city");
                            }
                        }
                        else{
                            edtexpiry.setError("Enter Expiry Date");
                        }

                    }
                    else{
                        edtnumber.setError("Enter Passport Number");
                    }
                }else
                {
                    final Dialog connectioninfo = new Dialog(DocumentsEdit.this.context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });
                }
            }
        });
        // Dismisses the popup before showing the chooser, so onActivityResult can open a fresh
        // popup with the picture. Fields typed so far are not carried into it.
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passportforeigner_Popup.dismiss();
                String title = getString(R.string.txt);
                showAlertDialog7(DocumentsEdit.this, title, true);
            }
        });
    }

    /**
     * Two-item chooser for the foreign passport image. The item order fixes the index, 0 for
     * camera and 1 for gallery. The request code passed to startActivityForResult is what steers
     * the result back to Passportforeigner.
     */
    private void showAlertDialog7(DocumentsEdit documentsEdit, String title, boolean b) {
        context=context;
        String[] items = {this.getString(R.string.TextTakeCam), this.getString(R.string.TextTakeGal)};
        AlertDialog.Builder ab = new AlertDialog.Builder(this.context);
        ab.setTitle(this.getString(R.string.txt));
        ab.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int choice) {
                // Camera capture without an output Uri, so the result is only a thumbnail in the
                // "data" extra.
                if (choice == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_PASSPORTFOREIGNER);
                }
                else if (choice == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PASSPORTFOREIGNER_RESULT);
                }
            }
        });
        ab.show();
    }

    /**
     * Same keys as the Indian passport upload: doc_id, expiry_date, issue_city and dob. It sends
     * whatever nationality holds at submit time, and a successful upload swaps imgfp for
     * imgforeignp.
     */
    private void PassportForeignerDetailSubmitService(final String cid, final String nationality, final String type, final String passportnumber, final String expirydate, final String issuecity, final String dob, final String image) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.DOCUMENT_UPLOAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    // If the "response" key is missing, getString throws JSONException, which is
                    // handled like malformed JSON: printed and otherwise ignored.
                    JSONObject jobj=new JSONObject(response);
                    String res=jobj.getString("response");
                    if(res.equals("True")){
                        imgforeignp.setVisibility(View.VISIBLE);
                        imgfp.setVisibility(View.GONE);
                        Toast.makeText(context, "Passport Uploaded successfully", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                DocumentsEdit.this.finish();
                Toast.makeText(DocumentsEdit.this.context, "somthing went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cid);
                params.put("nationality", nationality);
                params.put("type", type);
                params.put("doc_id", passportnumber);
                params.put("expiry_date", expirydate);
                params.put("issue_city",issuecity);
                params.put("dob",dob);
                params.put("bitmap", image);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }


    /**
     * Popup for a foreign driving permit, asking for permit id number, issue city, driving
     * category and expiry date, with no birth date field. Image choice goes through
     * showAlertDialog6, whose codes 14 and 7 reopen this popup.
     */
    private void drivinglicensepermit(Bitmap imageDecode) {
        final Dialog edit_Passport_Popup = new Dialog(this.context);
        edit_Passport_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Passport_Popup.setContentView(R.layout.edit_drivingpermit_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Passport_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_Passport_Popup.show();
        edit_Passport_Popup.setCancelable(true);
        FrameLayout fmimagelayout=(FrameLayout)edit_Passport_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image= (ImageView)edit_Passport_Popup.findViewById(R.id.get_image);
        final TextView edtexpirydate= (TextView)edit_Passport_Popup.findViewById(R.id.expirydate);
        final EditText edtidnumber= (EditText)edit_Passport_Popup.findViewById(R.id.drivingpermitidnumber);
        final EditText edtissuecity= (EditText)edit_Passport_Popup.findViewById(R.id.issuecity);
        // The category is free text and is checked only for being empty. It is sent as
        // permit_category.
        final EditText drivingcategory= (EditText)edit_Passport_Popup.findViewById(R.id.drivingcategory);
        final ImageView get_images= (ImageView)edit_Passport_Popup.findViewById(R.id.get_images);
        // Same encoding as the other popups. Opening this popup with a bitmap replaces whatever
        // image another popup left behind.
        if (imageDecode != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
            byte[] ba = bao.toByteArray();
            image = Base64.encodeToString(ba, 0);
            imgflag="upload";
            System.out.println("imagebitmap " + image.length());
            get_images.setVisibility(View.VISIBLE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(imageDecode);
            get_image.setImageBitmap(imageDecode);
        }
        edtexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        expirydate=dateFormatter.format(newDate.getTime());
                        edtexpirydate.setText(expirydate);


                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();

            }
        });
        edit_Passport_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passport_Popup.dismiss();

            }
        });
        // Checks run in order: connectivity, id number, issue city, expiry, category, then the
        // image. expirydate is refreshed from its text view before the checks.
        edit_Passport_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is "permit", which separates this upload from the licence uploads sent
                // to the same endpoint.
                type="permit";
                String idnumber=edtidnumber.getText().toString();
                String issuecity=edtissuecity.getText().toString();
                String category=drivingcategory.getText().toString();
                expirydate=edtexpirydate.getText().toString();
                if(ConnectivityReceiver.isConnected()){
                    if(!idnumber.equals("")){
                        if(!issuecity.equals("")){
                            if(!expirydate.equals("")){
                                if(!category.equals("")){
                                    if(imgflag.equals("upload")) {
                                        drivinglicensepermitservice(cid, nationality, type, idnumber, expirydate, issuecity, category, image);
                                        edit_Passport_Popup.dismiss();
                                    }
                                    else{
                                        Toast.makeText(context, "Please upload an image", Toast.LENGTH_LONG).show();
                                    }

                                }
                                else{
                                    drivingcategory.setError("Enter driving category");
                                }

                            }
                            else{
                                edtexpirydate.setError("Enter Expiry Date");
                            }
                        }
                        else{
                            edtissuecity.setError("Enter Issue City");
                        }

                    }
                    else{
                        edtidnumber.setError("Enter ID Number");
                    }

                }else{
                    final Dialog connectioninfo = new Dialog(DocumentsEdit.this.context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });
                }
            }
        });
        // Closes the popup and opens the camera or gallery chooser. The results come back through
        // codes 14 and 7.
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passport_Popup.dismiss();
                String title = getString(R.string.txt);
                showAlertDialog6(DocumentsEdit.this, title, true);
            }
        });
    }

    /**
     * Chooser for the driving permit image, with the camera at index 0 and the gallery at index 1.
     * Any other index starts nothing.
     */
    private void showAlertDialog6(DocumentsEdit documentsEdit, String title, boolean b) {
        String[] items = {this.getString(R.string.TextTakeCam), this.getString(R.string.TextTakeGal)};
        AlertDialog.Builder ab = new AlertDialog.Builder(this.context);
        ab.setTitle(this.getString(R.string.txt));
        ab.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int choice) {
                if (choice == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_DRIVINGPERMIT);
                }
                else if (choice == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, DRIVINGPERMIT_RESULT);
                }
            }
        });
        ab.show();

    }

    /**
     * Driving permit upload. Unlike the licence uploads, it sends permit_category and no dob. A
     * successful upload swaps imgdrivingpermit for imgcheckeddpermit.
     */
    private void drivinglicensepermitservice(final String cid, final String nationality, final String type,final String idnumber, final String expirydate, final String issuecity, final String category, final String image) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.DOCUMENT_UPLOAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jobj=new JSONObject(response);
                    String res=jobj.getString("response");
                    if(res.equals("True")){
                        imgcheckeddpermit.setVisibility(View.VISIBLE);
                        imgdrivingpermit.setVisibility(View.GONE);
                        Toast.makeText(context, "Driving license permit Upload successfully", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                DocumentsEdit.this.finish();
                Toast.makeText(DocumentsEdit.this.context, "somthing went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cid);
                params.put("nationality", nationality);
                params.put("type", type);
                params.put("doc_id", idnumber);
                params.put("expiry_date", expirydate);
                params.put("issue_city",issuecity);
                params.put("permit_category",category);
                params.put("bitmap", image);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Visa popup, asking for visa number, name on the visa, visa type and expiry date, with no
     * issue city. Image choice goes through showAlertDialog5 with codes 13 and 5.
     */
    private void visa(Bitmap imageDecode) {
        final Dialog edit_Passport_Popup = new Dialog(this.context);
        edit_Passport_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Passport_Popup.setContentView(R.layout.edit_visa_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Passport_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_Passport_Popup.show();
        edit_Passport_Popup.setCancelable(true);
        FrameLayout fmimagelayout=(FrameLayout)edit_Passport_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image= (ImageView)edit_Passport_Popup.findViewById(R.id.get_image);
        final TextView edtexpirydate= (TextView)edit_Passport_Popup.findViewById(R.id.expirydate);
        final EditText edtidnumber= (EditText)edit_Passport_Popup.findViewById(R.id.number);
        final EditText edtnamevisa= (EditText)edit_Passport_Popup.findViewById(R.id.nameonvisa);
        final EditText edtvisatype= (EditText)edit_Passport_Popup.findViewById(R.id.typeofvisa);
        final ImageView get_images= (ImageView)edit_Passport_Popup.findViewById(R.id.get_images);
        // The shared image field is overwritten here, so the last popup opened with a bitmap
        // decides what any later submit sends, until a row tap clears imgflag.
        if (imageDecode != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
            byte[] ba = bao.toByteArray();
            image = Base64.encodeToString(ba, 0);
            imgflag="upload";
            System.out.println("imagebitmap " + image.length());
            get_images.setVisibility(View.VISIBLE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(imageDecode);
            get_image.setImageBitmap(imageDecode);
        }
        edtexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        expirydate=dateFormatter.format(newDate.getTime());
                        edtexpirydate.setText(expirydate);


                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                // Earliest selectable expiry is today, as in every other expiry picker.
                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();

            }
        });
        edit_Passport_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passport_Popup.dismiss();

            }
        });
        // Checks run in order: connectivity, number, name, visa type, expiry, then the image. The
        // typed visa type is held in a local named category and sent as visa_type.
        edit_Passport_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type="visa";
                String idnumber=edtidnumber.getText().toString();
                String nameonvisa=edtnamevisa.getText().toString();
                String category=edtvisatype.getText().toString();
                expirydate=edtexpirydate.getText().toString();
                if(ConnectivityReceiver.isConnected()){
                    if(!idnumber.equals("")){
                        if(!nameonvisa.equals("")){
                            if(!category.equals("")){
                                if(!expirydate.equals("")){
                                    if(imgflag.equals("upload")) {
                                        visaservice(cid, nationality, type, idnumber, expirydate, nameonvisa, category, image);
                                        edit_Passport_Popup.dismiss();
                                    }
                                    else{
                                        Toast.makeText(context, "Please upload an image", Toast.LENGTH_LONG).show();
                                    }

                                }
                                else{
                                    edtexpirydate.setError("Enter Expiry date");
                                }

                            }
                            else{
                                edtvisatype.setError("Enter Type of VISA");
                            }

                        }
                        else{
                            edtnamevisa.setError("Enter Name on visa");
                        }

                    }
                    else{
                        edtidnumber.setError("Enter Number on VISA");
                    }
                }else{
                    final Dialog connectioninfo = new Dialog(DocumentsEdit.this.context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });
                }
            }
        });
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passport_Popup.dismiss();
                String title = getString(R.string.txt);
                showAlertDialog5(DocumentsEdit.this, title, true);
            }
        });
    }

    /**
     * Visa image chooser. Index 0 starts the camera with code 13, and index 1 opens the gallery
     * with code 5.
     */
    private void showAlertDialog5(DocumentsEdit documentsEdit, String title, boolean b) {
        context=context;
        String[] items = {this.getString(R.string.TextTakeCam), this.getString(R.string.TextTakeGal)};
        AlertDialog.Builder ab = new AlertDialog.Builder(this.context);
        ab.setTitle(this.getString(R.string.txt));
        ab.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int choice) {
                if (choice == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_VISA);
                }
                else if (choice == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, VISA_RESULT);
                }
            }
        });
        ab.show();
    }

    /**
     * Visa upload. The name goes as name and the type as visa_type; there are no issue_city or dob
     * keys. A successful upload swaps imgvisa for imgcheckedvisa.
     */
    private void visaservice(final String cid,final String nationality,final String type,final String idnumber, final String expirydate, final String nameonvisa, final String category, final String image) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.DOCUMENT_UPLOAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jobj=new JSONObject(response);
                    String res=jobj.getString("response");
                    if(res.equals("True")){
                        imgcheckedvisa.setVisibility(View.VISIBLE);
                        imgvisa.setVisibility(View.GONE);
                        Toast.makeText(context, "VISA Upload successfully", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                DocumentsEdit.this.finish();
                Toast.makeText(DocumentsEdit.this.context, "somthing went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cid);
                params.put("nationality", nationality);
                params.put("type", type);
                params.put("doc_id", idnumber);
                params.put("expiry_date", expirydate);
                params.put("name",nameonvisa);
                params.put("visa_type",category);
                params.put("bitmap", image);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Indian driving licence popup, with the same layout and fields as Drivingforeigner. Its image
     * button offers camera or gallery through showAlertDialog4, codes 12 and 4, and a successful
     * upload updates imgedit and imgchecked.
     */
    private void Driving(Bitmap imageDecode) {
        final Dialog edit_Driving_Popup = new Dialog(this.context);
        edit_Driving_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Driving_Popup.setContentView(R.layout.edit_driving_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Driving_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_Driving_Popup.show();
        edit_Driving_Popup.setCancelable(true);
        FrameLayout fmimagelayout=(FrameLayout)edit_Driving_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image= (ImageView)edit_Driving_Popup.findViewById(R.id.get_image);
        final ImageView get_images= (ImageView)edit_Driving_Popup.findViewById(R.id.get_images);
        final EditText edtdlno= (EditText)edit_Driving_Popup.findViewById(R.id.dlno);
        final TextView dob= (TextView)edit_Driving_Popup.findViewById(R.id.date);
        final TextView edtexpirydate= (TextView)edit_Driving_Popup.findViewById(R.id.expirydate);
        final EditText edtissuecity= (EditText)edit_Driving_Popup.findViewById(R.id.issuecity);
        // A non-null bitmap sets imgflag at once. A null one leaves the flag empty, so a submit
        // stops at the image check.
        if (imageDecode != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
            byte[] ba = bao.toByteArray();
            image = Base64.encodeToString(ba, 0);
            imgflag="upload";
            System.out.println("imagebitmap " + image.length());
            get_images.setVisibility(View.VISIBLE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(imageDecode);
            get_image.setImageBitmap(imageDecode);
        }
        edtexpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        expirydate=dateFormatter.format(newDate.getTime());
                        edtexpirydate.setText(expirydate);


                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();

            }
        });

        // Birth date picker. Besides filling in the field, each pick computes the age and so
        // writes age_key to preferences.
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        dateofbirth = dateFormatter.format(newDate.getTime());
                        age=getAge(year, monthOfYear, dayOfMonth);
                        dob.setText(dateofbirth);
                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();

            }
        });
        edit_Driving_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Driving_Popup.dismiss();

            }
        });
        // dateofbirth and expirydate are replaced with the displayed text before the checks, so
        // they match what this popup shows or are empty. An empty birth date is flagged on the
        // text view itself, not with a toast.
        edit_Driving_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type="license";
                String dlno=edtdlno.getText().toString();
                String issuecity=edtissuecity.getText().toString();
                expirydate=edtexpirydate.getText().toString();
                dateofbirth=dob.getText().toString();
                if(ConnectivityReceiver.isConnected()){
                    if(!dlno.equals("")){
                        if(!dateofbirth.equals("")){
                            if(!expirydate.equals("")){
                                if(!issuecity.equals("")){
                                    if(imgflag.equals("upload")) {
                                        DrivingDetailSubmitService(cid, nationality, type,dlno,dateofbirth,expirydate,issuecity, image);
                                        edit_Driving_Popup.dismiss();
                                    }
                                    else{
                                        Toast.makeText(context, "Please upload an image", Toast.LENGTH_LONG).show();
                                    }
                                }
                                else{
                                    edtissuecity.setError("Enter issue city");
                                }
                            }
                            else{
                                edtexpirydate.setError("Enter Expiry Date");
                            }
                        }
                        else{
                            dob.setError("Enter DOB");
                        }

                    }
                    else{
                        edtdlno.setError("Enter DL Number");
                    }
                }else {
                    final Dialog connectioninfo = new Dialog(DocumentsEdit.this.context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });
                }
            }
        });
        // Dismisses the popup, then opens the camera or gallery chooser for the Indian licence.
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Driving_Popup.dismiss();
                String title = getString(R.string.txt);
                showAlertDialog4(DocumentsEdit.this, title, true);
            }
        });
    }

    /**
     * Returns the age in whole years between the given birth date and today, and saves it as
     * "age_key" in preferences first. It subtracts the years, then takes one off if this year's
     * birthday has not come yet. Example: birth month index 7, day 20, today month index 7, day
     * 10, with years 30 apart. The months are equal and 10 is less than 20, so the result is 29.
     * On the birthday itself the day check fails and 30 stays.
     */
    private String getAge(int _year, int _month, int _day) {

        // Both calendars start at the current instant. Only dob is moved to the given date, and
        // only year, month and day are compared, so the time of day never matters.
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(_year, _month, _day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // Month indices are compared as Calendar stores them, zero-based on both sides. A birthday
        // later in the year, for example index 10 against today's index 3, takes one year off.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();
        // commit writes synchronously on the calling thread, which here is the UI thread inside
        // onDateSet. Its boolean result is not checked.
        sharedPreferences.edit().putString("age_key",ageS).commit();

        return ageS;
    }
    /**
     * Indian driving licence upload, with the same keys as the foreign one: doc_id, dob,
     * expiry_date and issue_city. A successful upload swaps imgedit for imgchecked.
     */
    private void DrivingDetailSubmitService(final String cid, final String nationality, final String type,final String dlno,final String dateofbirth, final String expirydate, final String issuecity, final String image) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.DOCUMENT_UPLOAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jobj=new JSONObject(response);
                    String res=jobj.getString("response");
                    if(res.equals("True")){
                        imgchecked.setVisibility(View.VISIBLE);
                        imgedit.setVisibility(View.GONE);
                        Toast.makeText(context, "Driving license Upload successfully", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                DocumentsEdit.this.finish();
                Toast.makeText(DocumentsEdit.this.context, "somthing went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cid);
                params.put("nationality", nationality);
                params.put("type", type);
                params.put("doc_id", dlno);
                params.put("dob",dateofbirth);
                params.put("expiry_date", expirydate);
                params.put("issue_city",issuecity);
                params.put("bitmap", image);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Indian passport popup, with the same fields as the foreign one: number, expiry, issue city
     * and birth date. Its chooser is showAlertDialog3, codes 11 and 2, and onClick opens it with
     * bitmap2 rather than bitmap1.
     */
    private void Passport(Bitmap imageDecode) {
        final Dialog edit_Passport_Popup = new Dialog(this.context);
        edit_Passport_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Passport_Popup.setContentView(R.layout.edit_passport_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Passport_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_Passport_Popup.show();
        edit_Passport_Popup.setCancelable(true);
        FrameLayout fmimagelayout=(FrameLayout)edit_Passport_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image= (ImageView)edit_Passport_Popup.findViewById(R.id.get_image);
        final ImageView get_images= (ImageView)edit_Passport_Popup.findViewById(R.id.get_images);
        final EditText edtnumber= (EditText)edit_Passport_Popup.findViewById(R.id.edtnoonpasssport);
        final TextView edtexpiry= (TextView)edit_Passport_Popup.findViewById(R.id.expirydate);
        final EditText edtissuecity= (EditText)edit_Passport_Popup.findViewById(R.id.isuecity);
        final TextView edtdob= (TextView)edit_Passport_Popup.findViewById(R.id.dob);
        edtexpiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        expirydate=dateFormatter.format(newDate.getTime());
                        edtexpiry.setText(expirydate);


                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();
            }
        });

        edtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        dob=dateFormatter.format(newDate.getTime());
                        edtdob.setText(dob);
                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();
            }
        });
        if (imageDecode != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
            byte[] ba = bao.toByteArray();
            image = Base64.encodeToString(ba, 0);
            imgflag="upload";
            System.out.println("imagebitmap " + image.length());
            get_images.setVisibility(View.VISIBLE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(imageDecode);
            get_image.setImageBitmap(imageDecode);
        }
        edit_Passport_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passport_Popup.dismiss();

            }
        });
        // Checks run in order: connectivity, passport number, expiry, issue city, birth date, then
        // the image. The shared expirydate and dob fields are refreshed from the text views first.
        edit_Passport_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String passportnumber=edtnumber.getText().toString();
                expirydate=edtexpiry.getText().toString();
                dob=edtdob.getText().toString();
                String issuecity=edtissuecity.getText().toString();
                type="passport";
                if(ConnectivityReceiver.isConnected()){
                    if(!passportnumber.equals("")){
                        if(!expirydate.equals("")){
                            if(!issuecity.equals("")){
                                if(!dob.equals("")) {
                                    if(imgflag.equals("upload")) {
                                        PassportDetailSubmitService(cid, nationality, type, passportnumber, expirydate, issuecity, dob, image);
                                        edit_Passport_Popup.dismiss();
                                    }
                                    else{
                                        Toast.makeText(context, "Please upload an image", Toast.LENGTH_LONG).show();
                                    }
                                }
                                else{
                                    edtdob.setError("Enter DOB");
                                }
                            }else{
                                edtissuecity.setError("Enter issue city");
                            }
                        }
                        else{
                            edtexpiry.setError("Enter Expiry Date");
                        }

                    }
                    else{
                        edtnumber.setError("Enter Passport Number");
                    }
                }else
                {
                    final Dialog connectioninfo = new Dialog(DocumentsEdit.this.context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });
                }
            }
        });
        // Dismisses the popup, then asks for camera or gallery. Either choice comes back through
        // onActivityResult to Passport.
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Passport_Popup.dismiss();
                String title = getString(R.string.txt);
                showAlertDialog3(DocumentsEdit.this, title, true);
            }
        });
    }

    /**
     * Indian passport upload. A successful upload swaps imgp for imgcheckedp.
     */
    private void PassportDetailSubmitService(final String cid,final String nationality,final String type,final String passportnumber, final String expirydate, final String issuecity,final String dob, final String image) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.DOCUMENT_UPLOAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jobj=new JSONObject(response);
                    String res=jobj.getString("response");
                    if(res.equals("True")){
                        imgcheckedp.setVisibility(View.VISIBLE);
                        imgp.setVisibility(View.GONE);
                        Toast.makeText(context, "Passport Upload successfully", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                DocumentsEdit.this.finish();
                Toast.makeText(DocumentsEdit.this.context, "somthing went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cid);
                params.put("nationality", nationality);
                params.put("type", type);
                params.put("doc_id", passportnumber);
                params.put("expiry_date", expirydate);
                params.put("issue_city",issuecity);
                params.put("dob",dob);
                params.put("bitmap", image);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    /**
     * Aadhar popup, asking for number, name, issue city and birth date. Only the birth date has a
     * picker. Image choice goes through showAlertDialog2, codes 9 and 3.
     */
    private void AadharCard(Bitmap imageDecode) {
        final Dialog edit_Aadharcard_Popup = new Dialog(this.context);
        edit_Aadharcard_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Aadharcard_Popup.setContentView(R.layout.edit_aadhar_card_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Aadharcard_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_Aadharcard_Popup.show();
        edit_Aadharcard_Popup.setCancelable(true);
        FrameLayout fmimagelayout=(FrameLayout)edit_Aadharcard_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image= (ImageView)edit_Aadharcard_Popup.findViewById(R.id.get_image);
        final ImageView get_images= (ImageView)edit_Aadharcard_Popup.findViewById(R.id.get_images);
        final TextView edtdob= (TextView)edit_Aadharcard_Popup.findViewById(R.id.dob);
        final EditText edtnumber= (EditText)edit_Aadharcard_Popup.findViewById(R.id.numberaadharcard);
        final EditText edtname= (EditText)edit_Aadharcard_Popup.findViewById(R.id.nameaadharcard);
        final EditText edtissuecity= (EditText)edit_Aadharcard_Popup.findViewById(R.id.issuecity);
        edtdob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(DocumentsEdit.this, new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, monthOfYear, dayOfMonth);
                        dob=dateFormatter.format(newDate.getTime());
                        edtdob.setText(dob);
                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
                fromDatePickerDialog.show();
            }
        });
        if (imageDecode != null) {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
            byte[] ba = bao.toByteArray();
            image = Base64.encodeToString(ba, 0);
            imgflag="upload";
            System.out.println("imagebitmap " + image.length());
            get_images.setVisibility(View.VISIBLE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(imageDecode);
            get_image.setImageBitmap(imageDecode);
        }
        edit_Aadharcard_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Aadharcard_Popup.dismiss();

            }
        });
        // Checks run in order: connectivity, number, name, issue city, birth date, then the image.
        // dob is refreshed from its text view first.
        edit_Aadharcard_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 String aadharno=edtnumber.getText().toString();
                 String nameaadhar=edtname.getText().toString();
                 String issuecity=edtissuecity.getText().toString();
                 dob=edtdob.getText().toString();
                // The type sent for this popup is "aadharvoter".
                type="aadharvoter";
                if(ConnectivityReceiver.isConnected()){
                    if(!aadharno.equals("")){
                        if(!nameaadhar.equals("")){
                            if(!issuecity.equals("")){
                                if(!dob.equals("")) {
                                    if(imgflag.equals("upload")) {
                                        AAdharDetailSubmitService(cid, nationality, type, aadharno, nameaadhar, issuecity, dob, image);
                                        edit_Aadharcard_Popup.dismiss();
                                    }
                                    else{
                                        Toast.makeText(context, "Please upload an image", Toast.LENGTH_LONG).show();
                                    }
                                }
                                else{
                                    edtdob.setError("Enter DOB");
                                }
                            }else{
                                edtissuecity.setError("Enter issue city");
                            }
                        }
                        else{
                            edtname.setError("Enter Name on aadhar card");
                        }

                    }
                    else{
                        edtnumber.setError("Enter Aadhar Number");
                    }
                }else
                {
                    final Dialog connectioninfo = new Dialog(DocumentsEdit.this.context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });
                }
            }
        });
        // Dismisses the popup before the chooser opens, so the Aadhar popup is rebuilt when the
        // picture returns.
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Aadharcard_Popup.dismiss();
                String title = getString(R.string.txt);
              showAlertDialog2(DocumentsEdit.this, title, true);
            }
        });

    }

    /**
     * Aadhar image chooser. The camera uses code 9 and the gallery code 3.
     */
    private void showAlertDialog2(DocumentsEdit documentsEdit, String title, boolean b) {
        context=context;
        String[] items = {this.getString(R.string.TextTakeCam), this.getString(R.string.TextTakeGal)};
        AlertDialog.Builder ab = new AlertDialog.Builder(this.context);
        ab.setTitle(this.getString(R.string.txt));
        ab.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int choice) {
                if (choice == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_AADHAR);
                }
                else if (choice == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, AADHAR_RESULT);
                }
            }
        });
        ab.show();
    }

    /**
     * Indian passport image chooser. The camera uses code 11 and the gallery code 2.
     */
    private void showAlertDialog3(DocumentsEdit documentsEdit, String title, boolean b) {
        context=context;
        String[] items = {this.getString(R.string.TextTakeCam), this.getString(R.string.TextTakeGal)};
        AlertDialog.Builder ab = new AlertDialog.Builder(this.context);
        ab.setTitle(this.getString(R.string.txt));
        ab.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int choice) {
                if (choice == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_PASSPORT);
                }
                else if (choice == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PASSPORT_RESULT);
                }
            }
        });
        ab.show();
    }

    /**
     * Indian driving licence image chooser. The camera uses code 12 and the gallery code 4.
     */
    private void showAlertDialog4(DocumentsEdit documentsEdit, String title, boolean b) {
        context=context;
        String[] items = {this.getString(R.string.TextTakeCam), this.getString(R.string.TextTakeGal)};
        AlertDialog.Builder ab = new AlertDialog.Builder(this.context);
        ab.setTitle(this.getString(R.string.txt));
        ab.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int choice) {
                if (choice == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_DRIVING);
                }
                else if (choice == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, DRIVING_RESULT);
                }
            }
        });
        ab.show();
    }

    /**
     * PAN card image chooser. The camera uses code 10 and the gallery code 1.
     */
    private void showAlertDialog1(DocumentsEdit documentsEdit, String title, boolean b) {
        context=context;
        String[] items = {this.getString(R.string.TextTakeCam), this.getString(R.string.TextTakeGal)};
        AlertDialog.Builder ab = new AlertDialog.Builder(this.context);
        ab.setTitle(this.getString(R.string.txt));
        ab.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int choice) {
                if (choice == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_PANCARD);
                }
                else if (choice == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PANCARD_RESULT);
                }
            }
        });
        ab.show();
    }

    /**
     * Aadhar upload with doc_id, name, issue_city and dob. A successful upload swaps imga for
     * imgchecdaadhar.
     */
    private void AAdharDetailSubmitService(final String cid,final String nationality,final String type,final String aadharno,final String nameaadhar,final String issuecity,final String dob, final String image) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.DOCUMENT_UPLOAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jobj=new JSONObject(response);
                    String res=jobj.getString("response");
                    if(res.equals("True")){
                        imgchecdaadhar.setVisibility(View.VISIBLE);
                        imga.setVisibility(View.GONE);
                        Toast.makeText(context, "Aadhar Card Upload successfully", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                DocumentsEdit.this.finish();
                Toast.makeText(DocumentsEdit.this.context, "somthing went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cid);
                params.put("nationality", nationality);
                params.put("type", type);
                params.put("doc_id", aadharno);
                params.put("name", nameaadhar);
                params.put("issue_city",issuecity);
                params.put("dob",dob);
                params.put("bitmap", image);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }



    /**
     * PAN card popup with only a number and a name and no dates, the smallest form on this screen.
     * Image choice goes through showAlertDialog1, codes 10 and 1.
     */
    private void panCard(Bitmap imageDecode) {
        final Dialog edit_Pancard_Popup = new Dialog(this.context);
        edit_Pancard_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Pancard_Popup.setContentView(R.layout.edit_pan_card_popup);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Pancard_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_Pancard_Popup.show();
        edit_Pancard_Popup.setCancelable(true);
        ImageView get_image= (ImageView)edit_Pancard_Popup.findViewById(R.id.get_image);
        final ImageView get_images= (ImageView)edit_Pancard_Popup.findViewById(R.id.get_images);
        FrameLayout fmimagelayout=(FrameLayout)edit_Pancard_Popup.findViewById(R.id.container_with_dotted_border);
        final EditText edtpancardno = (EditText) edit_Pancard_Popup.findViewById(R.id.nopancard);
        final EditText edpancardname = (EditText) edit_Pancard_Popup.findViewById(R.id.nameonpancard);
            // This is where a PAN image arrives back from onActivityResult and imgflag is set.
            // Opening the popup from its row with a null bitmap leaves the flag empty.
            if (imageDecode != null) {
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                imageDecode.compress(Bitmap.CompressFormat.JPEG, 80, bao);
                byte[] ba = bao.toByteArray();
                image = Base64.encodeToString(ba, 0);
                imgflag="upload";
                System.out.println("imagebitmap " + image.length());
                get_images.setVisibility(View.VISIBLE);
                fmimagelayout.setVisibility(View.GONE);
                get_images.setImageBitmap(imageDecode);
                get_image.setImageBitmap(imageDecode);
            }
        edit_Pancard_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edit_Pancard_Popup.dismiss();
                }
            });

        // Checks run in order: connectivity, number, name, then the image. The type "pancard" is
        // set before they run.
        edit_Pancard_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pancardno = edtpancardno.getText().toString();
                String pancardname = edpancardname.getText().toString();
                type="pancard";
                if(ConnectivityReceiver.isConnected()){
                    if (!pancardno.equals("")) {
                        if (!pancardname.equals("")) {
                            if(imgflag.equals("upload")) {
                                PancardSubmitService(cid, nationality, type, pancardno, pancardname, image);
                                edit_Pancard_Popup.dismiss();
                            }
                            else{
                                Toast.makeText(context, "Please upload an image", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            edpancardname.setError("Enter Name on Pan Card");
                        }
                    } else {
                        edtpancardno.setError("Enter Pan Card Number");
                    }
                }else{
                    final Dialog connectioninfo = new Dialog(DocumentsEdit.this.context);
                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    connectioninfo.setContentView(R.layout.no_connection);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    Window window = connectioninfo.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    connectioninfo.show();
                    connectioninfo.setCancelable(false);
                    connectioninfo.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            connectioninfo.dismiss();

                        }
                    });
                }
            }
        });
        // Closes the popup and opens the PAN image chooser.
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_Pancard_Popup.dismiss();
                String title = getString(R.string.txt);
                showAlertDialog1(DocumentsEdit.this, title, true);
            }
        });

    }

    /**
     * PAN upload with the fewest keys: user_id, nationality, type, doc_id, name and bitmap. A
     * successful upload swaps imgpan for imgcheckedpan.
     */
    private void PancardSubmitService(final String cid,final String nationality,final String type,final String pancardno,final String pancardname, final String image) {
        ShareData.progressShow(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ShareData.DOCUMENT_UPLOAD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ShareData.progressDismish();

                try {
                    JSONObject jobj=new JSONObject(response);
                    String res=jobj.getString("response");
                    if(res.equals("True")){
                        imgcheckedpan.setVisibility(View.VISIBLE);
                        imgpan.setVisibility(View.GONE);
                        Toast.makeText(context, "Pan Card Upload successfully", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                DocumentsEdit.this.finish();
                Toast.makeText(DocumentsEdit.this.context, "somthing went wrong", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", cid);
                params.put("nationality", nationality);
                params.put("type", type);
                // The PAN number is sent as typed. It is only checked for being empty.
                params.put("doc_id", pancardno);
                params.put("name", pancardname);
                params.put("bitmap", image);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

}
