/*
 * Returns the first message matching both threadId and id, or null if none does.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.item;

import io.realm.Realm;

public class MessageHelper {
    public static ItemMessage getMessage(Realm realm, long threadId, long messageId) {
        return realm.where(ItemMessage.class).equalTo("threadId", threadId).equalTo("id", messageId).findFirst();
    }
}
