/*
 * Binds a layout whose root is a RelativeLayout, together with six views found by id, and holds no
 * variables. Its dirty-flag field only records whether a rebind is pending, and executeBindings
 * just clears that field.
 */
package com.peldevik.jpq.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevik.jpq.R;

public class FragmentRecreationBindingImpl extends FragmentRecreationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root view, and slots 1 to
     * 6 are the views listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_left, 1);
        sViewsWithIds.put(R.id.tv_game_level, 2);
        sViewsWithIds.put(R.id.v_right, 3);
        sViewsWithIds.put(R.id.iv_game_jiandan, 4);
        sViewsWithIds.put(R.id.iv_game_zhongdeng, 5);
        sViewsWithIds.put(R.id.iv_game_kunnan, 6);
    }
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRecreationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 7 covers the root view plus the six id-mapped views, so mapBindings returns an
        // array indexed 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentRecreationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, not slot order. For
        // example, slot 4 (iv_game_jiandan) comes first and slot 1 (v_left) comes fifth.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
                , (android.view.View) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks flag 0x1 and requests a rebind, so hasPendingBindings reports true until the first
        // executeBindings call.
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
        // Stores nothing, because this layout declares no variables.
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
            // No view is tied to an expression, so binding only clears the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll call then replaces this value with
     * 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
