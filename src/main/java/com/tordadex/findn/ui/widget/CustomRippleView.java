/*
 * Draws a stack of concentric filled circles whose count follows a signal-strength (RSSI) reading.
 * setRippleByRssi maps the reading to a level from -1 to 4 and invalidates the view. onDraw then
 * paints that level's rings and, by falling through the switch, every lower level's rings too.
 * onSizeChanged fixes the shared center and the outer radius, and every ring size is a fraction of
 * that radius. The AnimatorSet is configured in the constructor but gets no child animators here.
 */
package com.tordadex.findn.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class CustomRippleView extends View {

    /**
     * Level -1 draws nothing, so the view stays blank until setRippleByRssi is first called.
     */
    public int rippleLevel = -1;
    public int centerX;
    public int centerY;
    /**
     * Outer radius in pixels, equal to half the shorter side. Until onSizeChanged runs it is 0, so
     * every circle has zero size.
     */
    public int radius;
    public final Paint paintPrimary;
    public final Paint paintSecondary;
    public final Paint paintTertiary;
    public final Paint paintQuaternary;
    public final Paint paintQuinary;
    public final Paint paintWhite;
    public final AnimatorSet animatorSet;
    public final boolean rippleEnabled = true;

    public CustomRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 잔물결 기본 색상
        paintPrimary = new Paint();
        paintPrimary.setAntiAlias(true);
        paintPrimary.setColor(Color.parseColor("#dea81c"));
        paintPrimary.setStyle(Paint.Style.FILL);
        // 잔물결 헤일로 1
        paintSecondary = new Paint();
        paintSecondary.setAntiAlias(true);
        paintSecondary.setStyle(Paint.Style.FILL);
        paintSecondary.setColor(Color.parseColor("#e5b949"));
        // 잔물결 헤일로 2
        paintTertiary = new Paint();
        paintTertiary.setAntiAlias(true);
        paintTertiary.setStyle(Paint.Style.FILL);
        paintTertiary.setColor(Color.parseColor("#ebcb77"));
        // 잔물결 헤일로 3
        paintQuaternary = new Paint();
        paintQuaternary.setAntiAlias(true);
        paintQuaternary.setStyle(Paint.Style.FILL);
        paintQuaternary.setColor(Color.parseColor("#f2dca4"));
        // 잔물결 헤일로 4
        paintQuinary = new Paint();
        paintQuinary.setAntiAlias(true);
        paintQuinary.setStyle(Paint.Style.FILL);
        paintQuinary.setColor(Color.parseColor("#f8eed2"));
        // 광원
        paintWhite = new Paint();
        paintWhite.setAntiAlias(true);
        paintWhite.setStyle(Paint.Style.FILL);
        paintWhite.setColor(Color.WHITE);
        // 애니메이터 설정 (시작되지 않음)
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        List<Animator> animatorList = new ArrayList<>();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rippleEnabled) {
            // 높은 단계는 아래 단계의 원까지 모두 그리도록 fall-through
            switch (rippleLevel) {
                case 4:
                    // Each level paints a primary circle, a halo fill and a white disk. The white
                    // disk has the same radius as the next case's primary circle, so that case
                    // paints over it. Example, level 2 with radius 100: circles of 76, 74 and 64,
                    // then 64, 62 and 55, then 55 and 52, which leaves a white center of radius
                    // 52.
                    canvas.drawCircle(centerX, centerY, radius, paintPrimary);
                    canvas.drawCircle(centerX, centerY, radius * 0.98f, paintSecondary);
                    canvas.drawCircle(centerX, centerY, radius * 0.88f, paintWhite);
                case 3:
                    canvas.drawCircle(centerX, centerY, radius * 0.88f, paintPrimary);
                    canvas.drawCircle(centerX, centerY, radius * 0.86f, paintTertiary);
                    canvas.drawCircle(centerX, centerY, radius * 0.76f, paintWhite);
                case 2:
                    canvas.drawCircle(centerX, centerY, radius * 0.76f, paintPrimary);
                    canvas.drawCircle(centerX, centerY, radius * 0.74f, paintQuaternary);
                    canvas.drawCircle(centerX, centerY, radius * 0.64f, paintWhite);
                case 1:
                    canvas.drawCircle(centerX, centerY, radius * 0.64f, paintPrimary);
                    canvas.drawCircle(centerX, centerY, radius * 0.62f, paintQuinary);
                    canvas.drawCircle(centerX, centerY, radius * 0.55f, paintWhite);
                case 0:
                    canvas.drawCircle(centerX, centerY, radius * 0.55f, paintPrimary);
                    canvas.drawCircle(centerX, centerY, radius * 0.52f, paintWhite);
                // -1, and any value outside -1 to 4, matches no drawing case, so nothing is
                // painted.
                case -1:
                    break;
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        centerX = width / 2;
        centerY = height / 2;
        // The smaller half is used so the largest circle fits: a 400x300 view gives center (200,
        // 150) and radius 150. Integer division drops the half pixel on odd sizes.
        radius = width > height ? centerY : centerX;
    }

    public void setRippleByRssi(int rssi) {
        // The thresholds are strict, so exactly -40 gives level 3, and -98 or lower gives -1.
        // Example: -60 fails > -40 and > -55 but passes > -70, so the level is 2.
        if (rssi > -40) {
            rippleLevel = 4;
        } else if (rssi > -55) {
            rippleLevel = 3;
        } else if (rssi > -70) {
            rippleLevel = 2;
        } else if (rssi > -85) {
            rippleLevel = 1;
        } else if (rssi > -98) {
            rippleLevel = 0;
        } else {
            rippleLevel = -1;
        }
        // invalidate only schedules a redraw and is meant for the UI thread; the new level shows
        // on the next onDraw.
        invalidate();
    }
}
