/*
 * Robolectric tests drive ServiceMessage, ActivitySentFast and ContentObserverMessage together.
 * store gives each thread and its message one fresh id. The service is then started with that id,
 * and the popup is found among the window manager's views. Time moves only when idleFor idles the
 * main looper, so timeouts and posted work run there. Each test starts with overlay permission
 * granted and one created service.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemThreadMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ThreadHelper;
import com.pelsalio.pinkbow.girlmessage.uniquesms.service.ServiceMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static, so each store call gets an id that no earlier call in the run used.
     */
    private static long lastId;
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ServiceMessage> service;
    private ActivitySentFast activity;

    @Before
    public void setUp() {
        // Grants the overlay permission before each test. One test turns it off to check that no
        // popup appears.
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.buildService(ServiceMessage.class).create();
    }

    /** As the SMS pipeline: a thread and its message "hello", under a new id. */
    private static long store(String name, String number, boolean hide, int typeMMS) {
        // The first id is 1. Thread and message share it, so show(id) can pass it as both extras.
        long id = ++lastId;
        Realm.getDefaultInstance().executeTransaction(realm -> {
            ItemThreadMessage thread = new ItemThreadMessage();
            thread.setId(id);
            thread.setName(name);
            thread.setNumber(number);
            thread.setHide(hide);
            realm.copyToRealm(thread);
            ItemMessage message = new ItemMessage();
            message.setId(id);
            message.setThreadId(id);
            message.setBody("hello");
            message.setTypeMMS(typeMMS);
            realm.copyToRealm(message);
        });
        return id;
    }

    private void start(Intent intent) {
        // startCommand delivers the intent. idleFor(0) then runs work already posted to the main
        // looper without advancing its clock.
        service.withIntent(intent).startCommand(0, 0);
        idleFor(0);
    }

    private void show(long id) {
        start(new Intent().putExtra("key_sms_id", id).putExtra("thread_id", id));
    }

    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private View popup() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(WindowManager.class));
        for (View view : windowManager.getViews()) {
            // The first added window view holding R.id.scroll is the popup. Null means none is
            // showing.
            if (view.findViewById(R.id.scroll) != null) return view;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    @Test
    public void popupShowsNameOrNumberAndBody() {
        show(store("Anna", "555", false, 0));
        assertEquals("Anna", text(R.id.tvLayoutName));
        assertEquals("hello", text(R.id.tvLayoutContent));
        // A name "" falls back to the number, and typeMMS 1 replaces the body with fixed MMS text.
        show(store("", "556", false, 1));
        assertEquals("556", text(R.id.tvLayoutName));
        assertEquals("This is mms Messenger", text(R.id.tvLayoutContent));
    }

    @Test
    public void noPopupForHiddenThreadMissingIdNoPermissionOrOpenReply() {
        // Four cases must add nothing: a hidden thread, a start without key_sms_id, no overlay
        // permission, and an open reply screen. One assertNull covers the first three.
        show(store("Anna", "555", true, 0));
        start(new Intent().putExtra("thread_id", store("Anna", "555", false, 0)));
        ShadowSettings.setCanDrawOverlays(false);
        show(store("Anna", "555", false, 0));
        assertNull(popup());
        ShadowSettings.setCanDrawOverlays(true);
        long id = store("Anna", "555", false, 0);
        // open resumes ActivitySentFast, which sets activity_run, so the popup for this id is held
        // back.
        open(id);
        show(id);
        assertNull(popup());
    }

    @Test
    public void tapCloseButtonAndTimeoutRemovePopup() {
        long id = store("Anna", "555", false, 0);
        show(id);
        // A tap on the popup itself removes it, and so does the close icon.
        popup().performClick();
        assertNull(popup());
        show(id);
        popup().findViewById(R.id.imLayoutClose).performClick();
        assertNull(popup());
        show(id);
        // The popup is still shown at 14 s and gone at 15 s, so the timeout falls in between.
        idleFor(14);
        assertNotNull(popup());
        idleFor(1);
        assertNull(popup());
    }

    @Test
    public void dragUnder100OpensQuickReply() {
        long id = store("Anna", "555", false, 0);
        show(id);
        View scroll = popup().findViewById(R.id.scroll);
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Touch down followed by a scroll to 50, which is under 100, must start the reply screen
        // for this thread and close the popup within a second.
        scroll.scrollTo(0, 50);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitySentFast.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getLongExtra("thread_id", -1));
        idleFor(1);
        assertNull(popup());
    }

    @Test
    public void serviceHoldsReceiversAndObserverUntilDestroyed() {
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        long id = store("Anna", "555", false, 0);
        // A receiver must turn this broadcast into a ServiceMessage start. Robolectric only
        // records that start, so the test runs the recorded intent on its own controller.
        app.sendBroadcast(new Intent("MMS_RECEIVER").putExtra("key_sms_id", id).putExtra("thread_id", id));
        idleFor(0);
        start(shadowOf(app).getNextStartedService());
        assertNotNull(popup());
        service.destroy();
        assertNull(popup());
        // Destroy must unregister two receivers and the contacts observer, and remove the popup.
        assertEquals(receivers - 2, shadowOf(app).getRegisteredReceivers().size());
        assertEquals(0, shadowOf(app.getContentResolver()).getContentObservers(ContactsContract.Contacts.CONTENT_URI).size());
    }

    @Test
    public void contactsChangeRenamesThreads() {
        // Only the lookup URI for 555 has a cursor, which names "Anna". The thread with 777 must
        // end with "" instead of "Old".
        shadowOf(app.getContentResolver()).setCursor(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, "555"), new BaseCursor() {
            public boolean moveToFirst() { return true; }
            public String getString(int column) { return "Anna"; }
            public void close() { }
        });
        long known = store("", "555", false, 0);
        long unknown = store("Old", "777", false, 0);
        // Notifying the contacts URI reaches the observer registered on it, and idleFor(0) lets
        // its Handler run onChange.
        app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        idleFor(0);
        assertEquals("Anna", ThreadHelper.getThreadMessage(Realm.getDefaultInstance(), known).getName());
        assertEquals("", ThreadHelper.getThreadMessage(Realm.getDefaultInstance(), unknown).getName());
    }

    private void open(long threadId) {
        // setup runs create through resume, so activity_run is already set when this returns.
        activity = Robolectric.buildActivity(ActivitySentFast.class, new Intent().putExtra("thread_id", threadId)).setup().get();
    }

    private void reply(String text) {
        // Uses a fresh thread named "" with number 555, so the title falls back to 555.
        open(store("", "555", false, 0));
        ((EditText) activity.findViewById(R.id.et_message)).setText(text);
        click(R.id.bt_send);
        idleFor(0);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private ShadowSmsManager.TextSmsParams sent() {
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    @Test
    public void emptyReplyOpensNothing() {
        reply("");
        assertEquals("555", activity.getTitle());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void bubbleRowTakenTwiceSendsItsCode() {
        reply("Hi");
        // A first tap only selects a bubble, and a second tap on the same one sends. Selecting 3
        // after 1 leaves tv_1 at alpha 0.6.
        click(R.id.im_sent_1);
        click(R.id.im_sent_3);
        assertEquals(0.6f, activity.findViewById(R.id.tv_1).getAlpha(), 0);
        assertFalse(activity.isFinishing());
        click(R.id.im_sent_3);
        assertEquals("555", sent().getDestinationAddress());
        assertEquals("Hi@&3", sent().getText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageChangeSetsLabelAndCode() {
        reply("Hi");
        ((ViewPager) activity.findViewById(R.id.vp_effect)).setCurrentItem(5);
        // Page 5 is labelled FIREWORK and sends "@&a", which Untils.getTypeMode reads as 10.
        assertEquals("SENT WITH FIREWORK", ((TextView) activity.findViewById(R.id.tv_name_page)).getText().toString());
        click(R.id.im_sent_page);
        assertEquals("Hi@&a", sent().getText());
    }
}
