/*
 * Fills its parent's eight view fields from the activity_game_simple layout. A static table gives
 * each view id a slot from 1 to 8, mapBindings returns a 9-element array with the root
 * LinearLayout at slot 0, and the private constructor casts the slots in parameter order. Because
 * there are no variables or observable fields, the binding cycle only sets and clears one dirty
 * bit, guarded by the instance lock.
 */
package com.peldevik.jpq.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevik.jpq.R;

public class ActivityGameSimpleBindingImpl extends ActivityGameSimpleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Adding a view needs a new slot here, a matching increase of the array size in the public
        // constructor, and a new cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_listen_again, 2);
        sViewsWithIds.put(R.id.rll_left, 3);
        sViewsWithIds.put(R.id.iv_left_bg, 4);
        sViewsWithIds.put(R.id.iv_left_button_bg, 5);
        sViewsWithIds.put(R.id.rll_right, 6);
        sViewsWithIds.put(R.id.iv_right_bg, 7);
        sViewsWithIds.put(R.id.iv_right_button_bg, 8);
    }
    private final android.widget.LinearLayout mboundView0;

    public ActivityGameSimpleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityGameSimpleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments use parameter order, not slot order: slot 1, then 4, 5, 2, 7, 8, 3 and 6.
        // Each cast must match that view's actual type.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
