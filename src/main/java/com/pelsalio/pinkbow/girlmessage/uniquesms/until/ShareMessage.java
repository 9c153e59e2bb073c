package com.pelsalio.pinkbow.girlmessage.uniquesms.until;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * activity_run is true while ActivitySentFast is in front, so that no popup covers it.
 */
public class ShareMessage {
    private static final String KEY_ACTIVITY_RUN = "activity_run";
    private SharedPreferences preferences;

    public ShareMessage(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean isActivityRun() {
        return preferences.getBoolean(KEY_ACTIVITY_RUN, false);
    }

    public void setActivityRun(boolean run) {
        preferences.edit().putBoolean(KEY_ACTIVITY_RUN, run).apply();
    }
}
