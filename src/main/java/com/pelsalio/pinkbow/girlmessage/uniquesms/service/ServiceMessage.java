/*
 * Shows each new incoming message as a pop-up window drawn over other apps at the top of the
 * screen. onStartCommand reads message and thread ids from the intent, loads both records from
 * Realm and fills in the name and text. It then adds the overlay unless the thread is hidden. The
 * overlay is removed after 15 seconds, when it or its close icon is tapped, when the service is
 * destroyed, or after a pull gesture opens ActivitySentFast. viewHasShow keeps each add paired
 * with one remove.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelsalio.pinkbow.girlmessage.uniquesms.ActivitySentFast;
import com.pelsalio.pinkbow.girlmessage.uniquesms.R;
import com.pelsalio.pinkbow.girlmessage.uniquesms.broadcast.BroadcastMms;
import com.pelsalio.pinkbow.girlmessage.uniquesms.broadcast.ContentObserverMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.broadcast.ReceiverSent;
import com.pelsalio.pinkbow.girlmessage.uniquesms.custom.ScrollViewExt;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemThreadMessage;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.MessageHelper;
import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ThreadHelper;
import com.pelsalio.pinkbow.girlmessage.uniquesms.until.ShareMessage;

import io.realm.Realm;

public class ServiceMessage extends Service implements View.OnClickListener {
    private ContentObserverMessage contentObserver;
    private View mView;
    private RelativeLayout rlPopup;
    private boolean viewHasShow;
    private Handler handler;
    private WindowManager.LayoutParams params;
    private WindowManager manager;
    private TextView tvName, tvContent;
    private long threadId;
    private BroadcastMms mmsBroadcast;
    private ReceiverSent mySentReceiver;
    private ScrollViewExt scrollView;
    /**
     * Last scroll offset, kept so update() can decide whether to snap back to the bottom.
     */
    private int y;
    /**
     * Set on touch down and cleared once the activity is started, so one drag starts it at most
     * once.
     */
    private boolean flagStartActivityResent;
    /**
     * Auto-dismiss task, posted by addView and cancelled by removeView.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            removeView();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate() {
        super.onCreate();
        contentObserver = new ContentObserverMessage(this);
        // Watches the contacts URI and its descendants for the whole life of the service.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contentObserver);
        // These receivers are registered in code only on Android O and later, and onDestroy
        // unregisters them under the same check, so both checks must stay in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mmsBroadcast = new BroadcastMms();
            mySentReceiver = new ReceiverSent();

            registerReceiver(mmsBroadcast, new String[]{"MMS_RECEIVER"});
            registerReceiver(mySentReceiver, new String[]{"START_SMS", "START_MMS", "com.klinker.android.send_message.REFRESH", "com.klinker.android.messaging.MMS_SENT"});
        }
        handler = new Handler();
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view, window manager and layout params are only set up when the inflater is
        // available.
        if (inflater != null) {
            mView = inflater.inflate(R.layout.layout_popup, null);
            mView.setOnClickListener(this);
            manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android O and later require the application overlay window type for this window.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            params.flags = 1000;
            params.gravity = Gravity.TOP;
            params.format = PixelFormat.TRANSLUCENT;

            initView();

        }

    }

    /**
     * The scroll listener refers to rlPopup, which is assigned further down, and its callbacks
     * only read it after this method returns.
     */
    private void initView() {
        scrollView = mView.findViewById(R.id.scroll);
        scrollToBottom();
        scrollView.setScrollViewListener(new ScrollViewExt.ScrollViewListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                y = scrollY;
                float height = getResources().getDimension(R.dimen.height_view_scoll);
                // Shrinks the pop-up as it is pulled. With height H, scrollY 0 gives scale 1.07
                // and scrollY H gives 1.0.
                float scale = (1 - scrollY / height) * 0.07f + 1;
                rlPopup.setScaleY(scale);
                rlPopup.setScaleX(scale);
                // Pulled to within 100 px of the top after a touch: opens the conversation for
                // threadId, then fades the pop-up out and removes it.
                if (scrollY < 100 && flagStartActivityResent) {
                    Intent intent = new Intent(ServiceMessage.this, ActivitySentFast.class);
                    intent.putExtra("thread_id", threadId);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    flagStartActivityResent = false;
                    Animation animation = AnimationUtils.loadAnimation(ServiceMessage.this, android.R.anim.fade_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            removeView();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    rlPopup.startAnimation(animation);
                }
            }

            @Override
            public void update() {
                // If the pull stopped short of the trigger zone, the view snaps back to the
                // bottom.
                if (y >= 100)
                    scrollToBottom();
            }

            @Override
            public void touchDown() {
                if (!flagStartActivityResent)
                    flagStartActivityResent = true;
            }
        });

        rlPopup = mView.findViewById(R.id.rl_popup);
        mView.findViewById(R.id.imLayoutClose).setOnClickListener(this);
        tvName = mView.findViewById(R.id.tvLayoutName);
        tvContent = mView.findViewById(R.id.tvLayoutContent);

    }

    /**
     * The scroll is posted so it runs after layout, when fullScroll can see the content height.
     */
    private void scrollToBottom() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private void addView() {
        ShareMessage shareMessage = new ShareMessage(this);
        // Without overlay permission on Android M and later, the message is dropped without any
        // notice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (!Settings.canDrawOverlays(this))
                return;
        // Skipped while already shown, since adding the same view twice to WindowManager throws,
        // and also skipped while ShareMessage reports the activity is running.
        if (!viewHasShow && !shareMessage.isActivityRun()) {
            scrollToBottom();
            manager.addView(mView, params);
            viewHasShow = true;
            // Dismisses the pop-up automatically after 15000 ms.
            handler.postDelayed(runnable, 15000);
        }
    }

    /**
     * The guard makes removal safe to call again, from the timer, clicks, animation end or
     * onDestroy.
     */
    private void removeView() {
        if (viewHasShow) {
            // Restores the same flags value that onCreate set before the window is removed.
            params.flags = 1000;
            manager.removeView(mView);
            viewHasShow = false;
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            long messageId = intent.getLongExtra("key_sms_id", -1);
            // Missing extras default to -1, and both ids are needed. threadId is kept in the field
            // for the pull-to-open intent.
            threadId = intent.getLongExtra("thread_id", -1);
            if (messageId != -1 && threadId != -1) {
                Realm realm = Realm.getDefaultInstance();
                ItemThreadMessage itemThreadMessage = ThreadHelper.getThreadMessage(realm, threadId);
                ItemMessage itemMessage = MessageHelper.getMessage(realm, threadId, messageId);
                if (itemMessage != null && itemThreadMessage!=null) {
                    if (!itemThreadMessage.isHide()) {
                        // Runs before realm.close(), so the Realm records are read while the
                        // instance is open.
                        addMessage(itemThreadMessage, itemMessage);
                    }
                }
                realm.close();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void addMessage(ItemThreadMessage threadMessage, ItemMessage itemMessage) {
        // Falls back to the phone number when the thread has no contact name.
        if (threadMessage.getName().isEmpty()) {
            tvName.setText(threadMessage.getNumber());
        } else {
            tvName.setText(threadMessage.getName());
        }
        // A null body leaves the previous message's text in place.
        if (itemMessage.getBody() != null) {
            // Only types 0 and 3 show the body. Any other type shows a fixed MMS placeholder.
            if (itemMessage.getTypeMMS() == 0 || itemMessage.getTypeMMS() == 3) {
                tvContent.setText(itemMessage.getBody());
            } else {
                tvContent.setText("This is mms Messenger");
            }
        }
        addView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes down an overlay that is still showing before the service goes away.
        removeView();
        getContentResolver().unregisterContentObserver(contentObserver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            unregisterReceiver(mmsBroadcast);
            unregisterReceiver(mySentReceiver);
        }
    }

    /**
     * Handles taps on both the pop-up root and its close icon.
     */
    @Override
    public void onClick(View view) {
        removeView();
    }

    /**
     * Builds one filter that holds every action in the array and registers the receiver for all of
     * them.
     */
    private void registerReceiver(BroadcastReceiver br, String[] actions) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        registerReceiver(br, intentFilter);
    }
}
