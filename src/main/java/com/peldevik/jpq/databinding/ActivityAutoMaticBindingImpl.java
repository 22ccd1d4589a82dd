/*
 * Connects an inflated layout of 58 identified views to the typed fields of its parent binding. A
 * static table gives each view id a slot in the array that mapBindings fills, and the private
 * constructor casts those slots in the order the parent constructor expects. No variables or
 * observable fields are bound, so the binding cycle never touches a view: invalidateAll sets bit 0
 * and calls requestRebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * still set.
 */
package com.peldevik.jpq.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevik.jpq.R;

public class ActivityAutoMaticBindingImpl extends ActivityAutoMaticBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings maps only the views in
     * this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the bindings array. Slots run from 1 to 58 and
        // slot 0 holds the root, so each value must be unique and below 59, the array size passed
        // in the public constructor. Adding a view needs a new slot, a larger size and a new cast
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rll_top, 1);
        sViewsWithIds.put(R.id.iv_guanbi, 2);
        sViewsWithIds.put(R.id.iv_confirm, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.tv_minute, 5);
        sViewsWithIds.put(R.id.tv_second, 6);
        sViewsWithIds.put(R.id.ll_bottom, 7);
        sViewsWithIds.put(R.id.ll_fenzhong, 8);
        sViewsWithIds.put(R.id.iv_fenzhong, 9);
        sViewsWithIds.put(R.id.ll_bpm, 10);
        sViewsWithIds.put(R.id.iv_bpm, 11);
        sViewsWithIds.put(R.id.ll_start_speed, 12);
        sViewsWithIds.put(R.id.iv_start_speed, 13);
        sViewsWithIds.put(R.id.ll_max_speed, 14);
        sViewsWithIds.put(R.id.iv_max_speed, 15);
        sViewsWithIds.put(R.id.rll_minute_layout, 16);
        sViewsWithIds.put(R.id.rll_minute_progress, 17);
        sViewsWithIds.put(R.id.circle_seekbar_minute, 18);
        sViewsWithIds.put(R.id.tv_minute_minute, 19);
        sViewsWithIds.put(R.id.tv_minute_second, 20);
        sViewsWithIds.put(R.id.music_progress_minute, 21);
        sViewsWithIds.put(R.id.iv_minute_reduce, 22);
        sViewsWithIds.put(R.id.iv_minute_add, 23);
        sViewsWithIds.put(R.id.rll_add_speed_layout, 24);
        sViewsWithIds.put(R.id.rll_custom_progress, 25);
        sViewsWithIds.put(R.id.circle_seekbar, 26);
        sViewsWithIds.put(R.id.tv_tiaoyin_bmp, 27);
        sViewsWithIds.put(R.id.music_progress, 28);
        sViewsWithIds.put(R.id.ll_bmp, 29);
        sViewsWithIds.put(R.id.iv_bpm_reduce, 30);
        // For example, the view with id tv_bpm fills slot 31, which the private constructor passes
        // as the first TextView argument.
        sViewsWithIds.put(R.id.tv_bpm, 31);
        sViewsWithIds.put(R.id.iv_bpm_add, 32);
        sViewsWithIds.put(R.id.iv_tap_jiepai, 33);
        sViewsWithIds.put(R.id.rll_start_speed_layout, 34);
        sViewsWithIds.put(R.id.rll_start_speed, 35);
        sViewsWithIds.put(R.id.circle_seekbar_start_speed, 36);
        sViewsWithIds.put(R.id.tv_start_speed_center, 37);
        sViewsWithIds.put(R.id.music_progress_start_speed, 38);
        sViewsWithIds.put(R.id.ll_start_speed_layout, 39);
        sViewsWithIds.put(R.id.iv_start_speed_reduce, 40);
        sViewsWithIds.put(R.id.tv_start_speed, 41);
        sViewsWithIds.put(R.id.iv_start_speed_add, 42);
        sViewsWithIds.put(R.id.ll_time_start, 43);
        sViewsWithIds.put(R.id.tv_start_speed_max, 44);
        sViewsWithIds.put(R.id.rll_max_speed_layout, 45);
        sViewsWithIds.put(R.id.rll_max_speed, 46);
        sViewsWithIds.put(R.id.circle_seekbar_max_speed, 47);
        sViewsWithIds.put(R.id.tv_max_speed_center, 48);
        sViewsWithIds.put(R.id.music_progress_max_speed, 49);
        sViewsWithIds.put(R.id.ll_max_speed_layout, 50);
        sViewsWithIds.put(R.id.iv_max_speed_reduce, 51);
        sViewsWithIds.put(R.id.tv_max_speed, 52);
        sViewsWithIds.put(R.id.iv_max_speed_add, 53);
        sViewsWithIds.put(R.id.iv_tap_jiepai_max, 54);
        sViewsWithIds.put(R.id.ll_time_max, 55);
        sViewsWithIds.put(R.id.tv_max_speed_max, 56);
        sViewsWithIds.put(R.id.tv_minute_max, 57);
        sViewsWithIds.put(R.id.tv_second_max, 58);
    }
    /**
     * Root of the layout, taken from slot 0 and kept so that its tag can be cleared.
     */
    private final android.widget.LinearLayout mboundView0;

    public ActivityAutoMaticBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree from root and returns a 59-element array with each listed
        // view at its slot. A slot whose view is missing from the tree stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }

    private ActivityAutoMaticBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order: slot 26 comes first
        // as a CustomCircleSeekBar, then slot 47, then slot 18. Each cast must match the real type
        // of the view in that slot, or construction throws ClassCastException. The 0 is the count
        // of observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
                , (com.peldevik.jpq.view.CustomCircleSeekBar) bindings[26]
                , (com.peldevik.jpq.view.CustomCircleSeekBar) bindings[47]
                , (com.peldevik.jpq.view.CustomCircleSeekBar) bindings[18]
                , (com.peldevik.jpq.view.CustomCircleSeekBar) bindings[36]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[53]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[50]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[39]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[55]
                , (android.widget.LinearLayout) bindings[43]
                , (com.peldevik.jpq.view.MusicProgressBar) bindings[28]
                , (com.peldevik.jpq.view.MusicProgressBar) bindings[49]
                , (com.peldevik.jpq.view.MusicProgressBar) bindings[21]
                , (com.peldevik.jpq.view.MusicProgressBar) bindings[38]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[46]
                , (android.widget.RelativeLayout) bindings[45]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.RelativeLayout) bindings[34]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[27]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that inflation put on the root for locating it during mapping, since it
        // is not needed once the slots are filled.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of that view's binding returns
        // this instance.
        setRootTag(root);
        // Comes last so that the pass it schedules runs only after every field is assigned.
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag this class uses. It is written under the lock, and requestRebind is
     * called outside the lock, so scheduling does not hold this monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the next executeBindings. It reads under the same lock
     * as the writers, so a reset made on another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variable ids belong to this layout, so this stores nothing yet returns true for any id
     * and value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flags, because no view holds a bound expression.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. This initializer runs after the parent constructor returns and
     * before the rest of the private constructor's body, so the invalidateAll call there narrows
     * it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
