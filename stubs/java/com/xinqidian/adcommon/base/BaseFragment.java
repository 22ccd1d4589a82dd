/*
 * A visibility change reported before the binding exists is not passed on; onViewCreated reports
 * true once if the hint is already set, and setUserVisibleHint then reports every later change, a
 * repeat of the same value included.
 */
package com.xinqidian.adcommon.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xinqidian.adcommon.login.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served. Like BaseActivity: runs
 * initParam, inflates the binding of initContentView, binds the view model to initVariableId when
 * that is not 0, runs initData; calls onFragmentVisibleChange when its page of a ViewPager is
 * shown or hidden; passes sign-in and billing changes on. The rewarded ad reports itself watched at
 * once.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    protected boolean isFirst;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = BaseViewModel.create(this, getActivity().getApplication());
        if (initVariableId() != 0) {
            binding.setVariable(initVariableId(), viewModel);
        }
        initData();
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (binding != null) {
            onFragmentVisibleChange(isVisibleToUser);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(UserUtil.LoginEvent event) {
        setLoginState(event.login);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(UserUtil.PayEvent event) {
        setAlipaySuccess(event.paid);
    }

    public void setLoginState(boolean loginState) {
    }

    public void setAlipaySuccess(boolean right) {
    }

    public boolean isShowBannerAd() {
        return false;
    }

    public boolean isShowNativeAd() {
        return false;
    }

    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    public void showStimulateAd() {
        onStimulateSuccessCall();
        onStimulateSuccessDissmissCall();
    }

    public void onStimulateSuccessCall() {
    }

    public void onStimulateSuccessDissmissCall() {
    }
}
