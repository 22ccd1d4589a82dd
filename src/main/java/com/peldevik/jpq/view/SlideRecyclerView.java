/*
 * Watches touches in dispatchTouchEvent before the RecyclerView handles them. A mostly horizontal
 * drag on a row with a hidden button area scrolls that row's content sideways, and on release the
 * row snaps fully open or shut. Other gestures reach the list as usual. mOpenView remembers the
 * one open row, mIgnore swallows the rest of a gesture that only closed it, and mSliding marks a
 * drag taken over from the list.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * RecyclerView whose rows can be swiped left to show the buttons laid out past the row's right
 * edge (a horizontal row wider than the list). A swipe back, a tap on another row or a data
 * change closes the open row.
 */
public class SlideRecyclerView extends RecyclerView {

    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    /**
     * The row under the finger at ACTION_DOWN, or null when the touch lands outside every row.
     */
    private View mTouchView;
    private View mOpenView;
    private boolean mSliding;
    private boolean mIgnore;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            // Only full data-set changes reach onChanged. Item-range notifications go to the
            // observer's other methods, which stay no-ops, so the open row stays open for them. A
            // null adapter registers nothing.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    closeMenu();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = e.getY();
                mLastX = x;
                mSliding = false;
                mTouchView = findChildViewUnder(x, e.getY());
                // 点到其他地方只关闭已打开的条目
                if (mOpenView != null && mOpenView != mTouchView) {
                    closeMenu();
                    mIgnore = true;
                    return true;
                }
                mIgnore = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIgnore) {
                    return true;
                }
                // The drag is taken over only for a row with a hidden area, once the finger passes
                // the touch slop and moves more sideways than vertically. Otherwise the move goes
                // on to the list, for example for vertical scrolling.
                if (!mSliding && mTouchView != null && getMenuWidth(mTouchView) > 0
                        && Math.abs(x - mDownX) > mTouchSlop
                        && Math.abs(x - mDownX) > Math.abs(e.getY() - mDownY)) {
                    mSliding = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // 取消子view和列表自身已经收到的手势
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The cancel stops the list's own scrolling and any pressed or click state the
                    // same gesture started in the row.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSliding) {
                    int menuWidth = getMenuWidth(mTouchView);
                    // Moving the finger left lowers x and raises scrollX. With a 240 pixel area at
                    // scroll 100, a 30 pixel move left gives 130, clamped to 0..240.
                    int scrollX = (int) (mTouchView.getScrollX() + mLastX - x);
                    mTouchView.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                    mLastX = x;
                    return true;
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIgnore) {
                    mIgnore = false;
                    return true;
                }
                if (mSliding) {
                    mSliding = false;
                    int menuWidth = getMenuWidth(mTouchView);
                    // 超过一半就展开，否则收回
                    if (mTouchView.getScrollX() > menuWidth / 2) {
                        mTouchView.scrollTo(menuWidth, 0);
                        mOpenView = mTouchView;
                    } else {
                        mTouchView.scrollTo(0, 0);
                        mOpenView = null;
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * Width of the buttons that lie past the row's right edge; 0 for a row without any.
     */
    private int getMenuWidth(View itemView) {
        // Every child that is not GONE counts, INVISIBLE ones included. A row 1080 wide whose
        // children reach 1320 gives 240, while a row that is not a ViewGroup gives 0 and never
        // slides.
        int right = 0;
        if (itemView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) itemView;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.GONE) {
                    right = Math.max(right, child.getRight());
                }
            }
        }
        return Math.max(0, right - itemView.getWidth());
    }

    private void closeMenu() {
        if (mOpenView != null) {
            mOpenView.scrollTo(0, 0);
            mOpenView = null;
        }
    }
}
