/*
 * Returns the thread with this id, or null if none matches, as happens for -1.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.item;

import io.realm.Realm;

public class ThreadHelper {
    public static ItemThreadMessage getThreadMessage(Realm realm, long threadId) {
        return realm.where(ItemThreadMessage.class).equalTo("id", threadId).findFirst();
    }
}
