/*
 * Forwards the key_sms_id and thread_id extras to ServiceMessage through startService, using -1
 * for any extra the broadcast lacks. ReceiverSent reuses this by subclassing.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelsalio.pinkbow.girlmessage.uniquesms.service.ServiceMessage;

/**
 * Hands the message that a broadcast names to ServiceMessage, which pops it up.
 */
public class BroadcastMms extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, ServiceMessage.class);
        service.putExtra("key_sms_id", intent.getLongExtra("key_sms_id", -1));
        service.putExtra("thread_id", intent.getLongExtra("thread_id", -1));
        // A service start happens for every broadcast, even one that carries neither id.
        context.startService(service);
    }
}
