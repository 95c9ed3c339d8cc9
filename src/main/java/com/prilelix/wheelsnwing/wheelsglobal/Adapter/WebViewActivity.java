/*
 * Runs one card payment as a chain of callbacks. onCreate passes the access code and order id to
 * get_RSA_key, whose success callback calls renderView. renderView's page-finished hook injects
 * script that calls back into MyJavaScriptInterface, which builds resultIntent and closes this
 * screen. Every input comes from the launching intent held in mainIntent, and vResponse carries
 * the fetched key from the network callback to renderView. Any failure before the gateway page
 * loads shows a toast and finishes without opening the result screen.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.Transacsuccessful;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * CCAvenue card payment. Fetches the RSA key for the order (rsa_key_url), encrypts amount and
 * currency with it, posts the order to the gateway page in a web view and, when the response
 * handler page (redirect_url / cancel_url) has loaded, reads its status and hands it to the result
 * screen with the keys that screen reads (transStatus, ordere, mailide, type).
 */
public class WebViewActivity extends AppCompatActivity {
    Intent mainIntent;
    /**
     * vResponse is the trimmed reply to the key request, read later as a base64 public key; encVal
     * is the encrypted amount and currency sent as enc_val.
     */
    String vResponse, encVal;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccavenue_webview);
        webview = (WebView) findViewById(R.id.webview);
        mainIntent = getIntent();
        get_RSA_key(mainIntent.getStringExtra("access_code"), mainIntent.getStringExtra("order_id"));
    }

    private void get_RSA_key(final String ac, final String od) {
        // The spinner opened here is closed first thing in both the success and the error
        // callback.
        ShareData.progressShow(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mainIntent.getStringExtra("rsa_key_url"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ShareData.progressDismish();
                        vResponse = response.trim();
                        // A blank reply, or one containing ERROR anywhere, ends the screen, so
                        // renderView only runs on a reply that passed this check.
                        if (!vResponse.equals("") && !vResponse.contains("ERROR")) {
                            renderView();
                        } else {
                            Toast.makeText(WebViewActivity.this, "Payment could not be started", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ShareData.progressDismish();
                Toast.makeText(WebViewActivity.this, "Check your connection", Toast.LENGTH_SHORT).show();
                finish();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("access_code", ac);
                params.put("order_id", od);
                return params;
            }
        };
        // A new queue is created on each call and is not kept.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Caching is off so a stored reply is never reused as the key.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    private void renderView() {
        try {
            // The plain text to encrypt: for example, amount 1500 and currency INR give
            // amount=1500&currency=INR.
            String vEncVal = "amount=" + mainIntent.getStringExtra("amount") + "&currency=" + mainIntent.getStringExtra("currency");
            // The reply is decoded as a base64 X.509 public key; bad base64 or a key that does not
            // parse throws into the catch below.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(vResponse, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS#1 padding caps the plain text at the key length minus 11 bytes, for example 245
            // bytes for a 2048-bit key. Base64.DEFAULT output contains line breaks.
            encVal = Base64.encodeToString(cipher.doFinal(vEncVal.getBytes("UTF-8")), Base64.DEFAULT);

            webview.getSettings().setJavaScriptEnabled(true);
            // Script must be enabled for the call injected in onPageFinished to run, and HTMLOUT
            // is the name that script calls.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Only the response handler page is read; earlier gateway pages pass through.
                    // The script wraps the page's html innerHTML in head tags and hands it as one
                    // string to processHTML.
                    if (url.contains("/ccavResponseHandler")) {
                        view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }
            });
            // Form body for the POST. Every value is URL-encoded, which also escapes the + signs
            // and line breaks of encVal. A missing extra makes URLEncoder.encode throw
            // NullPointerException, which the catch handles.
            String postData = "access_code=" + URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8")
                    + "&merchant_id=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_id"), "UTF-8")
                    + "&order_id=" + URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8")
                    + "&redirect_url=" + URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8")
                    + "&cancel_url=" + URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8")
                    + "&enc_val=" + URLEncoder.encode(encVal, "UTF-8");
            // the gateway's payment page answers on the response handler page (redirect_url)
            webview.postUrl(ShareData.SERVER + "transaction/initTrans", postData.getBytes("UTF-8"));
        } catch (Exception e) {
            // Any failure here leaves the web view unused and ends the screen.
            e.printStackTrace();
            Toast.makeText(WebViewActivity.this, "Payment could not be started", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /** The outcome for the result screen; a subclass may add its own keys. */
    protected Intent resultIntent(String transStatus) {
        Intent intent = new Intent(getApplicationContext(), Transacsuccessful.class);
        intent.putExtra("transStatus", transStatus);
        intent.putExtra("ordere", mainIntent.getStringExtra("order_id"));
        intent.putExtra("mailide", mainIntent.getStringExtra("maili"));
        intent.putExtra("type", mainIntent.getStringExtra("type"));
        return intent;
    }

    /**
     * The page script calls its method on the web view's bridge thread, not the main thread.
     */
    class MyJavaScriptInterface {
        @JavascriptInterface
        public void processHTML(String html) {
            String status;
            // Markers are tested in this order, so a page holding both Failure and Success reports
            // Declined, and a page holding none of the three reports Status Not Known.
            if (html.contains("Failure")) {
                status = "Transaction Declined!";
            } else if (html.contains("Success")) {
                status = "Transaction Successful!";
            } else if (html.contains("Aborted")) {
                status = "Transaction Cancelled!";
            } else {
                status = "Status Not Known!";
            }
            startActivity(resultIntent(status));
            // Finishing removes the payment page, so going back from the result screen does not
            // return to it.
            finish();
        }
    }
}
