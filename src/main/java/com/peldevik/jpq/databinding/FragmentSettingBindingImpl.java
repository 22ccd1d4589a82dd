/*
 * Binds the settings layout, with a ScrollView at slot 0 and 32 further view slots, to a
 * SettingViewModel. Two dirty flags drive rebinding: setViewModel sets 0x1 and invalidateAll sets
 * 0x2. executeBindings snapshots and clears the flags under the object's lock. If either flag was
 * set, it attaches the view model's vipClick command to the rllVip row through
 * ViewAdapter.onClickCommand. No other view receives a bound value here.
 */
package com.peldevik.jpq.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.peldevik.jpq.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots. Slots 0 (the root ScrollView) and 1 (rllVip) do not
     * appear in this table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.ll_vip, 3);
        sViewsWithIds.put(R.id.iv_vip_level, 4);
        sViewsWithIds.put(R.id.tv_vip_name, 5);
        sViewsWithIds.put(R.id.tv_vip_time, 6);
        sViewsWithIds.put(R.id.iv_usericon, 7);
        sViewsWithIds.put(R.id.tv_vip_string, 8);
        sViewsWithIds.put(R.id.ll_my_voice, 9);
        sViewsWithIds.put(R.id.iv_my_jp, 10);
        sViewsWithIds.put(R.id.iv_my_ly, 11);
        sViewsWithIds.put(R.id.tv_main_function, 12);
        sViewsWithIds.put(R.id.fl_main_function, 13);
        sViewsWithIds.put(R.id.rll_tone, 14);
        sViewsWithIds.put(R.id.iv_go, 15);
        sViewsWithIds.put(R.id.tv_tone, 16);
        sViewsWithIds.put(R.id.seek_vioce, 17);
        sViewsWithIds.put(R.id.switch_flash_light, 18);
        sViewsWithIds.put(R.id.switch_shake, 19);
        sViewsWithIds.put(R.id.tv_other_setting, 20);
        sViewsWithIds.put(R.id.fl_other_setting, 21);
        sViewsWithIds.put(R.id.rll_contact, 22);
        sViewsWithIds.put(R.id.iv_contact_right, 23);
        sViewsWithIds.put(R.id.rll_feedback, 24);
        sViewsWithIds.put(R.id.rll_privacy, 25);
        sViewsWithIds.put(R.id.rll_user, 26);
        sViewsWithIds.put(R.id.zhuxiao_rl, 27);
        sViewsWithIds.put(R.id.rll_system, 28);
        sViewsWithIds.put(R.id.rll_comment, 29);
        sViewsWithIds.put(R.id.rll_add_usenum, 30);
        sViewsWithIds.put(R.id.tv_use_num, 31);
        sViewsWithIds.put(R.id.tv_login_out, 32);
    }
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 33 covers slots 0 through 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FragmentSettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // flMainFunction comes first but takes slot 13, and rllVip takes slot 1.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[21]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.RelativeLayout) bindings[29]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.SeekBar) bindings[17]
                , (com.suke.widget.SwitchButton) bindings[18]
                , (com.suke.widget.SwitchButton) bindings[19]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[27]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The root and rllVip both have their tags set to null. rllVip is the one view that
        // executeBindings touches.
        this.rllVip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 rather than 0x1, because 0x1 is reserved to mean that the view model
            // changed.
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
        // 12 is the generated variable id of viewModel
        if (12 == variableId) {
            setViewModel((com.peldevik.jpq.viewModel.SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.peldevik.jpq.viewModel.SettingViewModel ViewModel) {
        // The field is written outside the lock. Only the flag update below is synchronized.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps any pending 0x2 bit, so a full invalidation that has not yet been processed
            // is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 12 (viewModel) changed before scheduling the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setViewModel call that arrives
        // during binding sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the view model is null, and that null command is then passed to
        // onClickCommand.
        com.xinqidian.adcommon.binding.command.BindingCommand<Void> viewModelVipClick = null;
        com.peldevik.jpq.viewModel.SettingViewModel viewModel = mViewModel;

        // 0x3 is 0x1|0x2. For example, after construction the flags are 0x2, so 0x2 & 0x3 = 2 and
        // the click is bound. After a later setViewModel call, the flags are 0x1 and the click is
        // bound again.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.vipClick
                viewModelVipClick = viewModel.vipClick;
            }
        }
        // Uses the same mask again, so the read step above and the apply step here run together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.xinqidian.adcommon.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rllVip, viewModelVipClick, false);
        }
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll call replaces this value with
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
