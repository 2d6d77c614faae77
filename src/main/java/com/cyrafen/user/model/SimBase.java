package com.cyrafen.user.model;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.widget.Toast;

import com.mediatek.telephony.SmsManagerEx;
import com.cyrafen.user.model.sms.Telephony;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Sends SMS and places calls, routing to a given SIM on dual-SIM devices.
 */
public class SimBase {

    /**
     * The SIM slot that call() puts into the dial intent.
     */
    protected int slotId;
    /**
     * Get the default instance of the {@link Telephony} class and send
     * a text based SMS. If you use dualSIM chedkSim by {link Telephony}'isDualSIM()
     *
     * @param destinationAddress the address to send the message to
     * @param text the body of the message to send
     * @param sentIntent if not NULL this <code>PendingIntent</code> is
     *  broadcast when the message is sucessfully sent, or failed
     * @param deliveryIntent if not NULL this <code>PendingIntent</code> is
     *  broadcast when the message is delivered to the recipient
     */
    public static boolean sendTextMessage(Context context,
                                          int simID, String destinationAddress, String text, PendingIntent sentIntent,
                                          PendingIntent deliveryIntent) {

        // Returns false only when an exception is thrown. True means a manager accepted the
        // request, not that the message was sent or delivered.
        try{

            if(!Telephony.getInstance(context).isDualSIM()) {
                SmsManager.getDefault().sendTextMessage(destinationAddress, null, text, sentIntent, deliveryIntent);
            } else {
                boolean isSended = SimPeer.sendTextMessage(context, simID, destinationAddress, text, sentIntent, deliveryIntent);

                // If SimPeer reports failure, SmsManagerEx is tried with the same simID.
                if(!isSended){
                    SmsManagerEx.getDefault().sendTextMessage(destinationAddress, null, text, sentIntent, deliveryIntent,simID );
                }


            }
            return true;
        }catch(Exception e){
            Log.e("TelephoneEx", "Exception:" + e.getMessage());
            return false;
        }
    }

    @SuppressLint({"NewApi", "PrivateApi", "MissingPermission"})
    public static boolean sendSMS(Context context, int simID, String toNum, String centerNum, String smsText, PendingIntent sentPI, PendingIntent deliveryPI) {

        try {

            System.out.println("MODEL:" + Build.MODEL); // chooses right service names by model

            String serviceName;

            // Only simID 0 and 1 are accepted. Any other value throws, and the generic catch
            // returns false.
            if (simID == 0) {
                if (Build.MODEL.equals("Philips T939")) serviceName = "isms0";
                else serviceName = "isms";       // for SIM1
            } else if (simID == 1) {
                serviceName = "isms2";                          // for SIM2
            } else
                throw new Exception("can not get service which for sim '" + simID + "', only 0,1 accepted as values");

            // The binder lookup and asInterface are reached through reflection, and their result
            // is discarded. Their effect here is that a missing class or method ends the call with
            // false before anything is sent.
            Method method = Class.forName("android.os.ServiceManager").getDeclaredMethod("getService", String.class);

            method.setAccessible(true);

            Object param = method.invoke(null, serviceName);

            method = Class.forName("com.android.internal.telephony.ISms$Stub").getDeclaredMethod("asInterface", IBinder.class);

            method.setAccessible(true);

            method.invoke(null, param);


            Log.e("SimUtil", "send msg - " + smsText);

            if (lollypopPlus(context)) {

                ArrayList<Integer> subIdList = new ArrayList<>();
                int subId;

                // The ids are collected in list order and simID is used as an index. lollypopPlus
                // has ensured more than one active subscription, so index 1 exists.
                for (SubscriptionInfo subscriptionInfo : SubscriptionManager.from(context).getActiveSubscriptionInfoList()) {
                    subId = subscriptionInfo.getSubscriptionId();
                    subIdList.add(subId);
                    Log.e("SimUtil", "SmsManager - subscriptionId: " + subId);
                }

                android.telephony.SmsManager.getSmsManagerForSubscriptionId(subIdList.get(simID)).sendTextMessage(toNum, null, smsText, sentPI, deliveryPI);
            } else {
                // On API below 22, without READ_PHONE_STATE, or with only one subscription, simID
                // is e and the default SIM sends.
                android.telephony.SmsManager.getDefault().sendTextMessage(toNum, null, smsText, sentPI, deliveryPI);
            }
            return true;
        }

        catch (ClassNotFoundException e) {

            Log.e("apipas","ClassNotFoundException:" + e.getMessage());
            e.printStackTrace();
            Log.e("SimUtil", "error 1"); return false;
        }

        catch (NoSuchMethodException e) {
            Log.e("apipas","NoSuchMethodException:" + e.getMessage());

            Log.e("SimUtil", "error 2"); e.printStackTrace();
            return false;
        }

        catch (InvocationTargetException e) {
            Log.e("apipas","InvocationTargetException:" + e.getMessage());

            Log.e("SimUtil", "error 3"); e.printStackTrace();
            return false;
        }
        catch (IllegalAccessException e) {
            Log.e("apipas","IllegalAccessException:" + e.getMessage());

            Log.e("SimUtil", "error 4"); e.printStackTrace();
            return false;
        }
        catch ( Exception e) {
            Log.e("apipas","Exception:" + e.getMessage());

            Log.e("SimUtil", "error 5"); e.printStackTrace();
            return false;
        }
    }


    // True only on API 22+ with phone state permission and more than one active subscription.
    private static boolean lollypopPlus(Context context) {

        if (Build.VERSION.SDK_INT < 22) return false;

        if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return SubscriptionManager.from(context).getActiveSubscriptionInfoCount()>1;
    }

    /**
     * Get the default instance of the {@link Telephony} class and send
     * multi-part text based SMS. If you use dualSIM chedkSim by {link Telephony}'isDualSIM()
     *
     * @param destinationAddress the address to send the message to
     * @param parts an <code>ArrayList</code> of strings that, in order,
     *   comprise the original message
     * @param sentIntents if not null, an <code>ArrayList</code> of
     *   <code>PendingIntent</code>s (one for each message part) that is
     *   broadcast when the corresponding message part has been sent
     * @param deliveryIntents if not null, an <code>ArrayList</code> of
     *   <code>PendingIntent</code>s (one for each message part) that is
     *   broadcast when the corresponding message part has been delivered
     *   to the recipient
     */
    public static boolean sendMultipartTextMessage(Context context,
                                                   int simID, String destinationAddress, ArrayList<String> parts,
                                                   ArrayList<PendingIntent> sentIntents,
                                                   ArrayList<PendingIntent> deliveryIntents) {
        // Same routing as sendTextMessage, but the message goes out as several parts. False means
        // only that an exception was thrown.
        try{
            if(!Telephony.getInstance(context).isDualSIM()) {
                SmsManager.getDefault().sendMultipartTextMessage(destinationAddress, null, parts, sentIntents, deliveryIntents);
            } else {
                boolean isSended = SimPeer.sendMultipartTextMessage(context, simID, destinationAddress, parts, sentIntents, deliveryIntents);

                if(!isSended){
                    SmsManagerEx.getDefault().sendMultipartTextMessage(destinationAddress, null, parts, sentIntents, deliveryIntents,simID);
                }


            }
            return true;
        }catch(Exception e){
            Log.e("TelephoneEx", "Exception:" + e.getMessage());
            return false;
        }
    }

    /**
     * on=true forwards all calls to phoneNumber with the code **21*number#. on=false cancels
     * forwarding with ##21#.
     */
    public void callForward(Context context, String phoneNumber,boolean on) {
        String code;
        if(on) {
            code = "**21*"+phoneNumber+"#";
        }else {
            code="##21#";
        }
        call(context, code);
    }

    public void call(Context context, String code){
        Intent phoneIntent = new Intent("android.intent.action.CALL");
        // The slot is set under two extra names. Whether a dialer reads either one is up to the
        // dialer.
        phoneIntent.putExtra("com.android.phone.extra.slot", slotId);
        phoneIntent.putExtra("simSlot", slotId);
        phoneIntent.setData(Uri.fromParts("tel", code, "#"));
        phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A SecurityException, for example without CALL_PHONE, is only logged and the caller gets
        // no signal. Other exceptions propagate.
        try
        {
            context.startActivity(phoneIntent);
        } catch (SecurityException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends from the default SIM with no sent or delivery intents, so "Message Sent" only means
     * the request was accepted.
     */
    public void sendSMS(Context context, String phoneNumber, String message) {
        try {
           SmsManager smgr = SmsManager.getDefault();

            smgr.sendTextMessage (phoneNumber, null, message, null,null);

            Toast.makeText(context.getApplicationContext().getApplicationContext(), "Message Sent", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            Toast.makeText(context.getApplicationContext().getApplicationContext(), ex.getMessage(),
                    Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }

    }
}
