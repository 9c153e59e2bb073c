/*
 * One two-second ValueAnimator runs from 0 to 1 and invalidates the view each frame, and onDraw
 * places the discs by its fraction. action sets the type and maybe the origin, then restarts the
 * animator. Type 0 or a finished run draws nothing.
 */
package com.pelsalio.pinkbow.girlmessage.uniquesms.custom.effect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Screen effects 5 to 13: discs leave a point for 2 s, then clear. HEADLIGHT (6) is a light disc.
 */
public class Page extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
    private int type, x, y;

    public Page(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.addUpdateListener(this);
    }

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // -1, -1 keeps the point of setXY.
    public void action(int type, int x, int y) {
        // Either coordinate other than -1 replaces both.
        if (x != -1 || y != -1) {
            setXY(x, y);
        }
        this.type = type;
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float progress = animator.getAnimatedFraction();
        if (type == 0 || progress >= 1) {
            return;
        }
        float size = getResources().getDisplayMetrics().density * 6;
        if (type == 6) {
            paint.setColor(0xCCFFF59D);
            // Disc radius is 6 dp, and the light grows from 8 to 16 radii. At density 2 and
            // fraction 0.5 this gives 12 px × 12 = 144 px.
            canvas.drawCircle(x, y, size * (8 + 8 * progress), paint);
            return;
        }
        // Hue steps 40 degrees per type, so type 5 gives 200 and type 9 gives 0.
        paint.setColor(Color.HSVToColor(new float[]{type * 40 % 360, 0.8f, 1f}));
        float reach = Math.max(getWidth(), getHeight()) * progress;
        for (int i = 0; i < 8; i++) {
            // Eight rays lie 45 degrees apart and are turned by the type in radians. At the end
            // the discs reach the length of the view's longer side.
            double angle = i * Math.PI / 4 + type;
            canvas.drawCircle(x + (float) Math.cos(angle) * reach, y + (float) Math.sin(angle) * reach, size, paint);
        }
    }
}
