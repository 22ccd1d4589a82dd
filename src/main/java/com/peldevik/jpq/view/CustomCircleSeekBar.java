/*
 * Draws a dial of 24 small rounded bars around the view's center: all bars in gray first, then the
 * first sweepCount bars again in a color blended between two resource colors. setSweepCount is the
 * only way to change the dial, and each call redraws it. Touches are taken by the view and not
 * acted on.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peldevik.jpq.R;

public class CustomCircleSeekBar extends View {

    /**
     * Side length in pixels when the parent does not give an exact size.
     */
    private int min_size = 150;
    private Paint unfinishedPaint;
    private Paint bgPaint;
    private Context context;
    private int sweepCount = 0;//第几个上色
    /**
     * 24 bars at 15 degrees each fill exactly one full turn.
     */
    private int count = 24;//格子的个数
    private RectF rectF;

    public CustomCircleSeekBar(Context context) {
        super(context);
        initPaint(context);
    }

    public CustomCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CustomCircleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measure(widthMeasureSpec), measure(heightMeasureSpec));
        int centerY = getMeasuredHeight() / 2;
        // The bar is 30 px wide and 8 px tall at the left edge, vertically centered; in a 150×150
        // view it is (0, 71, 30, 79), and rotating it about the center places each bar 45 to 75 px
        // from the center.
        rectF = new RectF(0, centerY - 4, 30, centerY + 4);
    }

    private int measure(int spec) {
        int result;
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        // EXACTLY keeps the given size, AT_MOST takes the smaller of 150 and the limit (a 100 px
        // limit gives 100), and UNSPECIFIED gives 150.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = min_size;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    private void initPaint(Context context) {
        this.context = context;
        unfinishedPaint = new Paint();
        unfinishedPaint.setColor(Color.RED);
        unfinishedPaint.setStyle(Paint.Style.FILL);
        unfinishedPaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setColor(Color.GRAY);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 75 degrees plus the 15 added before the first bar makes 90, which turns the left-edge
        // bar to the top; later bars follow clockwise.
        canvas.rotate(75, getWidth() / 2, getHeight() / 2);
        for (int i = 0; i < count; i++) {
            canvas.rotate(15, getWidth() / 2, getHeight() / 2);
            canvas.drawRoundRect(rectF, 5f, 5f, bgPaint);
            canvas.save();
        }
        // Each save recorded the matrix just after a rotate, so this restore leaves the canvas at
        // 75 + 24 × 15 = 435 degrees, one full turn past the start, and the colored bars begin at
        // the same top position.
        canvas.restore();

        for (int i = 0; i < sweepCount; i++) {
            // Bar i uses fraction (i + 12) / 24, at most 1. Bar 0 sits halfway between the two
            // colors, and bar 12 and those after it have the end color.
            unfinishedPaint.setColor(getCurrentColor(Math.min((i + 12) / (24f), 1f), context.getResources().getColor(R.color.color_50E6A2),
                    context.getResources().getColor(R.color.color_FC7470)));
            canvas.rotate(15, getWidth() / 2, getHeight() / 2);
            canvas.drawRoundRect(rectF, 5f, 5f, unfinishedPaint);
            canvas.save();
        }
        canvas.restore();
    }

    // fraction 是一个0~1的小数
    private int getCurrentColor(float fraction, int startColor, int endColor) {
        int redCurrent;
        int blueCurrent;
        int greenCurrent;
        int alphaCurrent;

        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);
        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        redCurrent = (int) (redStart + fraction * redDifference);
        blueCurrent = (int) (blueStart + fraction * blueDifference);
        greenCurrent = (int) (greenStart + fraction * greenDifference);
        // Alpha stays at the start color's alpha whatever the fraction.
        alphaCurrent = (int) (alphaStart + fraction * 0);

        return Color.argb(alphaCurrent, redCurrent, greenCurrent,
                blueCurrent);
    }

    /**
     * 0 or less colors no bars; values above 24 keep turning and paint over bars already colored.
     */
    public void setSweepCount(int sweepCount) {
        this.sweepCount = sweepCount;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super takes every touch in the view's bounds, and none of
        // them is passed on to onTouchEvent or to any listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
