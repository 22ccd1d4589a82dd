/*
 * Draws up to five entries of a string list centred on the selected index, and moves that index as
 * the finger drags. The drag offset mMoveLen shifts every drawn row. Each half row crossed moves
 * the selection one step and takes a whole row off the offset, so the offset stays within half a
 * row. On release the offset snaps back to zero and the listener receives the selected string.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scrolling picker: the selected item is drawn large in the centre with its neighbours
 * above and below. On release it settles on the nearest item and reports it.
 */
public class PickerView extends View {

    /**
     * setData assigns the caller's list here directly.
     */
    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected = 0;
    /**
     * Vertical drag offset in pixels, positive when the list is dragged down, kept within half an
     * item either way during a move.
     */
    private float mMoveLen = 0;
    private float mLastDownY;
    private Paint mPaint;
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    /**
     * There is no range check: an index outside the list still draws its in-range neighbours, but
     * a later release fails in mDataList.get.
     */
    public void setSelected(int selected) {
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    //每一项的高度，一屏显示5项
    private float itemHeight() {
        // Returns 1 before layout, so the text size and touch thresholds never use a zero height.
        return getHeight() > 0 ? getHeight() / 5f : 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float item = itemHeight();
        for (int i = -2; i <= 2; i++) {
            int index = mCurrentSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float y = getHeight() / 2f + i * item + mMoveLen;
            // 离中心越远字越小越淡
            float scale = Math.max(0f, 1 - Math.abs(y - getHeight() / 2f) / (getHeight() / 2f));
            mPaint.setTextSize(item * (0.4f + 0.4f * scale));
            mPaint.setColor(i == 0 ? Color.parseColor("#F74C20") : Color.parseColor("#4D6080"));
            mPaint.setAlpha((int) (255 * (0.3f + 0.7f * scale)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the glyphs vertically
            // on y.
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return true;
        }
        float item = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 下拉选上一项，上拉选下一项，到两端为止
                while (mMoveLen > item / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= item;
                }
                while (mMoveLen < -item / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += item;
                }
                // At either end the loops cannot step, so the offset is held here at half an item.
                mMoveLen = Math.max(-item / 2, Math.min(item / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    // This report is sent on cancel as well as on lift.
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
