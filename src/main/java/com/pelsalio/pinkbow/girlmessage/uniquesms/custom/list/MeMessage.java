package com.pelsalio.pinkbow.girlmessage.uniquesms.custom.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.pelsalio.pinkbow.girlmessage.uniquesms.item.ItemMessage;

import java.util.ArrayList;

/**
 * A sent message. Effects 1 SLAM, 2 LOUD, 3 GENTLE scale it; 4 INVISIBLE INK fades it in.
 */
public class MeMessage extends TextView {
    private static final float[] SCALE_FROM = {3f, 1.6f, 0.5f};
    private static final int[] DURATION = {250, 600, 1500, 2000};

    public MeMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A sample only previews, and takes no clicks.
    public void setSample(boolean sample) {
        setClickable(!sample);
    }

    public void setItemMessage(ItemMessage itemMessage, ArrayList<?> list) {
        setText(itemMessage.getBody());
    }

    // Pivot x, y, or the centre for -1.
    public void startEffect(int type, int x, int y) {
        float pivotX = x == -1 ? getWidth() / 2f : x;
        float pivotY = y == -1 ? getHeight() / 2f : y;
        Animation animation = type == 4 ? new AlphaAnimation(0f, 1f)
                : new ScaleAnimation(SCALE_FROM[type - 1], 1f, SCALE_FROM[type - 1], 1f, pivotX, pivotY);
        animation.setDuration(DURATION[type - 1]);
        startAnimation(animation);
    }
}
