package com.peldevik.jpq.viewModel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.peldevik.jpq.ui.activity.VipActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.binding.command.BindingCommand;

public class SettingViewModel extends BaseViewModel {
    /**
     * Bound to the VIP card of the settings page: opens the VIP page.
     */
    public BindingCommand<Void> vipClick = new BindingCommand<>(new Runnable() {
        @Override
        public void run() {
            startActivity(VipActivity.class);
        }
    });

    public SettingViewModel(@NonNull Application application) {
        super(application);
    }
}
