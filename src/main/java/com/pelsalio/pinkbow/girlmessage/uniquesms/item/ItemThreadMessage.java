package com.pelsalio.pinkbow.girlmessage.uniquesms.item;

import io.realm.RealmObject;

public class ItemThreadMessage extends RealmObject {
    private long id;
    private String name = "";
    private String number;
    private boolean hide;

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$number() {
        return number;
    }

    public void realmSet$number(String number) {
        this.number = number;
    }

    public boolean realmGet$hide() {
        return hide;
    }

    public void realmSet$hide(boolean hide) {
        this.hide = hide;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }
}
