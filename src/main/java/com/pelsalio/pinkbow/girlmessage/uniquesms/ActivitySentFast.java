/*
 * Loads the thread named by the thread_id extra, keeps only its number, and sends to that number
 * the typed text with the chosen effect code appended. EffectClass reports the choice by casting
 * its host to EffectResult, so this activity must stay its host. onResume and onPause set and
 * clear the activity_run flag that ShareMessage keeps.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemThreadMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ThreadHelper;
import com.pelsalio.pinkbow.girlmessage.uniquesms.media.EffectClass;
import com.pelsalio.pinkbow.girlmessage.uniquesms.until.ShareMessage;

import io.realm.Realm;

/**
 * Quick reply to thread_id: send previews it with the effects, and the chosen one sends it.
 */
public class ActivitySentFast extends FragmentActivity implements EffectClass.EffectResult, View.OnClickListener {
    private EditText etMessage;
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_fast);
        etMessage = findViewById(R.id.et_message);
        findViewById(R.id.bt_send).setOnClickListener(this);

        Realm realm = Realm.getDefaultInstance();
        ItemThreadMessage thread = ThreadHelper.getThreadMessage(realm, getIntent().getLongExtra("thread_id", -1));
        number = thread.getNumber();
        // The number is read before the Realm closes on the next line. A thread stored with name
        // "" and number "555" gets the title "555".
        setTitle(thread.getName().isEmpty() ? number : thread.getName());
        realm.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new ShareMessage(this).setActivityRun(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        new ShareMessage(this).setActivityRun(false);
    }

    @Override
    public void onClick(View view) {
        String reply = etMessage.getText().toString();
        // With no text no picker opens, so nothing can be sent.
        if (reply.isEmpty())
            return;
        EffectClass effectClass = new EffectClass();
        Bundle bundle = new Bundle();
        bundle.putString(EffectClass.KEY_BODY, reply);
        effectClass.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, effectClass).commit();
    }

    @Override
    public void effectResult(String strEffect) {
        // The field is read again here, so "Hi" with code "@&3" sends "Hi@&3".
        SmsManager.getDefault().sendTextMessage(number, null, etMessage.getText() + strEffect, null, null);
        finish();
    }
}
