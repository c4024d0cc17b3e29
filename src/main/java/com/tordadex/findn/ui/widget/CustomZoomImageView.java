/*
 * Shows an image that can be zoomed and panned. Every touch goes to a scale detector and a gesture
 * detector whose listeners hold this view, and onDraw applies the public scale and translation
 * fields.
 */
package com.tordadex.findn.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import gesture.ZoomGestureListener;

import scale.ZoomScaleListener;

public class CustomZoomImageView extends AppCompatImageView {

    public float scale = 1f;
    public float translateX = 0f;
    public float translateY = 0f;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public CustomZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this, 1));
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(translateX, translateY);
        // With scale 2 on a 100x100 view, drawable point (0, 0) lands at (-50, -50), then shifts
        // by translateX and translateY.
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        // Returning true keeps the rest of each gesture's events coming to this view.
        return true;
    }
}
