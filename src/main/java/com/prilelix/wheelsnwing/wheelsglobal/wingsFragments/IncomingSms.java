package com.prilelix.wheelsnwing.wheelsglobal.wingsFragments;

import android.arch.lifecycle.Lifecycle;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsMessage;

import com.prilelix.wheelsnwing.wheelsglobal.Mobileotp;
import com.prilelix.wheelsnwing.wheelsglobal.ProfileEdit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declared in the manifest, it reads the four digit OTP out of an incoming SMS and sends it on as
 * the local "otp" broadcast. Registered for "otp" by Mobileotp and ProfileEdit, it hands that
 * code to the one of them that is open.
 */
public class IncomingSms extends BroadcastReceiver implements SmsListener {

    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                messageReceived(sms.getMessageBody());
            }
        } else {
            String otp = intent.getStringExtra("message");
            if (isOpen(Mobileotp.getInstance())) {
                Mobileotp.getInstance().recivedSms(otp);
            } else if (isOpen(ProfileEdit.getInstance())) {
                ProfileEdit.getInstance().recivedsSms(otp);
            }
        }
    }

    @Override
    public void messageReceived(String messageText) {
        Matcher matcher = Pattern.compile("\\b\\d{4}\\b").matcher(messageText);
        if (matcher.find()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("otp").putExtra("message", matcher.group()));
        }
    }

    private static boolean isOpen(AppCompatActivity screen) {
        return screen != null && screen.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }
}
