/*
 * Walks the activity_vip tree once to collect nineteen id-tagged views into a 20-slot array, with
 * slot 0 holding the root LinearLayout, and passes them to the parent constructor. A dirty-flag
 * word tracks pending rebinds. Since the layout has no variables, a rebind only clears that word.
 */
package com.peldevik.jpq.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevik.jpq.R;

public class ActivityVipBindingImpl extends ActivityVipBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns one slot per view id, in blocks. rll_1 sits at 4 with tv_11 to tv_14 at 5 to 8,
     * rll_2 sits at 9 with tv_21 to tv_24 at 10 to 13, and rll_3 sits at 14 with tv_31 to tv_34 at
     * 15 to 18.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_vip_string, 3);
        sViewsWithIds.put(R.id.rll_1, 4);
        sViewsWithIds.put(R.id.tv_11, 5);
        sViewsWithIds.put(R.id.tv_12, 6);
        sViewsWithIds.put(R.id.tv_13, 7);
        sViewsWithIds.put(R.id.tv_14, 8);
        sViewsWithIds.put(R.id.rll_2, 9);
        sViewsWithIds.put(R.id.tv_21, 10);
        sViewsWithIds.put(R.id.tv_22, 11);
        sViewsWithIds.put(R.id.tv_23, 12);
        sViewsWithIds.put(R.id.tv_24, 13);
        sViewsWithIds.put(R.id.rll_3, 14);
        sViewsWithIds.put(R.id.tv_31, 15);
        sViewsWithIds.put(R.id.tv_32, 16);
        sViewsWithIds.put(R.id.tv_33, 17);
        sViewsWithIds.put(R.id.tv_34, 18);
        sViewsWithIds.put(R.id.tv_pay, 19);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityVipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 20 is the array length: 19 mapped ids plus the root at slot 0. It must be at least one
        // more than the largest slot, which is 19 (tv_pay).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityVipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the parent's parameter order, so slots are taken out of sequence.
        // tvUserName gets bindings[2] and tvVipString gets bindings[3], even though they come
        // last, after tvPay at bindings[19].
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and then setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the dirty word at 1 and a rebind requested, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, since the local field count passed to the parent is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view is changed here. Any text in these views comes from the
        // layout itself or from code that uses the public fields.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Stays all ones until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
