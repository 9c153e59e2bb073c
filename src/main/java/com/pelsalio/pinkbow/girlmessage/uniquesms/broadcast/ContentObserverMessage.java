/*
 * Whenever the observed content changes, rewrites every stored thread's name from the phone's
 * contacts. onChange opens a Realm, looks up each thread's number through PhoneLookup inside one
 * transaction, then closes the Realm. The Handler made in the constructor runs onChange on the
 * looper of the thread that built the observer.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.broadcast;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract.PhoneLookup;

import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemThreadMessage;

import io.realm.Realm;

/**
 * On a contacts change, each thread takes its number's contact name, or "".
 */
public class ContentObserverMessage extends ContentObserver {
    private Context context;

    public ContentObserverMessage(Context context) {
        super(new Handler());
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (ItemThreadMessage thread : realm.where(ItemThreadMessage.class).findAll()) {
                    // Uri.encode keeps a + or a space in the number from breaking the lookup path.
                    Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(thread.getNumber()));
                    Cursor cursor = context.getContentResolver().query(uri, new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
                    String name = "";
                    if (cursor != null) {
                        // Only the first matching contact counts. A number with no match writes
                        // "", which drops an old name such as "Old".
                        if (cursor.moveToFirst())
                            name = cursor.getString(0);
                        cursor.close();
                    }
                    thread.setName(name);
                }
            }
        });
        realm.close();
    }
}
