/*
 * Collects the twenty-one id-tagged views of fragment_home_page, which sit under a ScrollView
 * root, into a 22-slot array and hands them to the parent. A two-bit dirty word tracks pending
 * work: 0x1 marks a newly set view model and 0x2 is what invalidateAll sets. setVariable routes
 * variable id 12 to setViewModel, which stores the model, sets 0x1, notifies listeners and
 * requests a rebind. executeBindings then only clears the flags.
 */
package com.peldevik.jpq.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevik.jpq.R;

public class FragmentHomePageBindingImpl extends FragmentHomePageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot from 1 to 21. Slot 0 is the ScrollView root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.metronome_view, 1);
        sViewsWithIds.put(R.id.rll_jiepai, 2);
        sViewsWithIds.put(R.id.tv_left, 3);
        sViewsWithIds.put(R.id.tv_right, 4);
        sViewsWithIds.put(R.id.iv_sudu, 5);
        sViewsWithIds.put(R.id.iv_music, 6);
        sViewsWithIds.put(R.id.iv_luyin, 7);
        sViewsWithIds.put(R.id.rll_tab_tiaoyin, 8);
        sViewsWithIds.put(R.id.circle_seekbar, 9);
        sViewsWithIds.put(R.id.tv_tiaoyin_bmp, 10);
        sViewsWithIds.put(R.id.music_progress, 11);
        sViewsWithIds.put(R.id.iv_tap, 12);
        sViewsWithIds.put(R.id.iv_play, 13);
        sViewsWithIds.put(R.id.iv_save, 14);
        sViewsWithIds.put(R.id.seek_bar_jiepai, 15);
        sViewsWithIds.put(R.id.iv_bpm_reduce, 16);
        sViewsWithIds.put(R.id.tv_bpm, 17);
        sViewsWithIds.put(R.id.iv_bpm_add, 18);
        sViewsWithIds.put(R.id.iv_tap_jiepai, 19);
        sViewsWithIds.put(R.id.iv_play_jiepai, 20);
        sViewsWithIds.put(R.id.iv_save_jiepai, 21);
    }
    private final android.widget.ScrollView mboundView0;

    public FragmentHomePageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is 21 mapped ids plus the root, so it must exceed the largest slot, which is 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentHomePageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are taken out of order to follow the parent's parameter list. For example,
        // circleSeekbar comes first but gets bindings[9], and ivBpmAdd gets bindings[18].
        super(bindingComponent, root, 0
                , (com.peldevik.jpq.view.CustomCircleSeekBar) bindings[9]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[19]
                , (com.peldevik.jpq.view.MetronomeView) bindings[1]
                , (com.peldevik.jpq.view.MusicProgressBar) bindings[11]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.SeekBar) bindings[15]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After construction, mDirtyFlags is 0x2 and a rebind is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setViewModel is dropped. Since
            // executeBindings clears the word without reading it, dropping the bit changes no view
            // here.
            mDirtyFlags = 0x2L;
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
        // Only id 12 is accepted. setVariable(12, model) calls setViewModel and returns true,
        // while any other id returns false and stores nothing. A non-null value that is not a
        // FirstViewModel throws ClassCastException.
        if (12 == variableId) {
            setViewModel((com.peldevik.jpq.viewModel.FirstViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.peldevik.jpq.viewModel.FirstViewModel ViewModel) {
        // The field is written outside the lock; only the flag update below is synchronized.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The OR keeps any bit already pending; for example, flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property listeners that id 12 changed, the same id setVariable matches.
        notifyPropertyChanged(12);
        // Schedules executeBindings, which clears the flags but does not read mViewModel.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (a count of 0), so there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Stays all ones until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
