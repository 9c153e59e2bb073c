/*
 * Realm model for one conversation: its number, its contact name and a hide flag. The tests expect
 * no popup for a hidden thread.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.item;

import io.realm.RealmObject;

public class ItemThreadMessage extends RealmObject {
    private long id;
    /**
     * Starts as "", which callers test with isEmpty to fall back to the number.
     */
    private String name = "";
    private String number;
    private boolean hide;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setId(long id) {
        this.id = id;
    }
}
