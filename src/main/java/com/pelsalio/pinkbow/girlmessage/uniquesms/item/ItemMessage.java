package com.pelsalio.pinkbow.girlmessage.uniquesms.item;

import io.realm.RealmObject;

public class ItemMessage extends RealmObject {
    private long id;
    private long threadId;
    private String body;
    private int typeMMS;

    public String realmGet$body() {
        return body;
    }

    public void realmSet$body(String body) {
        this.body = body;
    }

    public int realmGet$typeMMS() {
        return typeMMS;
    }

    public void realmSet$typeMMS(int typeMMS) {
        this.typeMMS = typeMMS;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$threadId(long threadId) {
        this.threadId = threadId;
    }
}
