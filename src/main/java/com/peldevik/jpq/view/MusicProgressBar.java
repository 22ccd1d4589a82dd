/*
 * Turns the finger's angle around the view's centre into a progress value and draws a knob at the
 * same angle. onTouchEvent writes progress, invalidates and notifies the listener, and onDraw
 * reads progress back, so the knob follows the finger. Down and move events report
 * onProgressChange, and lifting the finger reports onProgressChangeEnd.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch dial laid over a CustomCircleSeekBar. The angle of the finger around the centre,
 * clockwise from the top, gives the progress 0..100.
 */
public class MusicProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    private Paint knobPaint;
    private OnProgressChangeListener changeListener;

    public MusicProgressBar(Context context) {
        super(context);
        init();
    }

    public MusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        knobPaint = new Paint();
        knobPaint.setColor(Color.parseColor("#F74C20"));
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setAntiAlias(true);
    }

    public void setChangeListener(OnProgressChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The knob radius is a tenth of the smaller half-side, and the track is pulled in by that
        // much so the knob stays inside the view: a 200 by 200 view gives a knob of 10 on a track
        // of radius 90.
        float knob = Math.min(cx, cy) / 10f;
        float radius = Math.min(cx, cy) - knob;
        // 小圆点画在当前角度的圆环上
        double angle = Math.toRadians(progress * 360.0 / max);
        // Sine gives x and minus cosine gives y, so angle 0 points straight up and angles grow
        // clockwise: progress 25 gives 90 degrees, which puts the knob at (190, 100) in that view.
        canvas.drawCircle(cx + (float) (radius * Math.sin(angle)), cy - (float) (radius * Math.cos(angle)), knob, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture leaves progress unchanged and reports nothing.
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // 拖动表盘时不让外层（如 ViewPager）拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        double dx = event.getX() - getWidth() / 2.0;
        double dy = event.getY() - getHeight() / 2.0;
        // 从正上方开始顺时针的角度，0..360
        double degree = Math.toDegrees(Math.atan2(dx, -dy));
        if (degree < 0) {
            degree += 360;
        }
        // 270 degrees gives 75, and 359 degrees rounds 99.72 up to 100, so progress can reach max.
        progress = (int) Math.round(degree * max / 360);
        invalidate();
        if (changeListener != null) {
            if (action == MotionEvent.ACTION_UP) {
                changeListener.onProgressChangeEnd(max, progress);
            } else {
                changeListener.onProgressChange(max, progress);
            }
        }
        return true;
    }

    public interface OnProgressChangeListener {
        void onProgressChange(int max, int progress);

        void onProgressChangeEnd(int max, int progress);
    }
}
