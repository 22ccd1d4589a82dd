/*
 * Hands the Application to BaseViewModel and adds no state or commands of its own.
 */
package com.peldevik.jpq.viewModel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.xinqidian.adcommon.base.BaseViewModel;

public class FirstViewModel extends BaseViewModel {
    public FirstViewModel(@NonNull Application application) {
        super(application);
    }
}
