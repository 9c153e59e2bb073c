/*
 * Realm model for one message. MessageHelper finds it by threadId and id together.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.item;

import io.realm.RealmObject;

public class ItemMessage extends RealmObject {
    private long id;
    private long threadId;
    private String body;
    /**
     * The tests store 1 for an MMS, whose popup shows fixed text instead of the body, and 0
     * otherwise.
     */
    private int typeMMS;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getTypeMMS() {
        return typeMMS;
    }

    public void setTypeMMS(int typeMMS) {
        this.typeMMS = typeMMS;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }
}
