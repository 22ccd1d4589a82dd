package com.xinqidian.adcommon.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.xinqidian.adcommon.R;
import com.xinqidian.adcommon.databinding.CommentDialogBinding;
import com.xinqidian.adcommon.login.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served. It runs initParam, binds
 * the layout of initContentView, binds the view model (the second type argument) to
 * initVariableId when that is not 0, runs initData, and passes sign-in and billing changes to
 * setLoginState and setAlipaySuccess. Its ad services are not rebuilt: onADReceive is called once
 * the screen is up when it shows ads, the interstitial shows nothing, and the rewarded ad reports
 * itself watched at once.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = BaseViewModel.create(this, getApplication());
        if (initVariableId() != 0) {
            binding.setVariable(initVariableId(), viewModel);
        }
        initData();
        EventBus.getDefault().register(this);
        if (isShowVerticllAndStimulateAd()) {
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    onADReceive();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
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

    public void onADReceive() {
    }

    public void showVerticalInterstitialAd() {
    }

    public void showStimulateAd() {
        onStimulateSuccessCall();
        onStimulateSuccessDissmissCall();
    }

    public void onStimulateSuccessCall() {
    }

    public void onStimulateSuccessDissmissCall() {
    }

    /**
     * The rating prompt: its text, and a button that opens this app's page in the app market.
     */
    public void showCommentFromFeatureDialog(String content) {
        final CommentDialogBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.comment_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogBinding.getRoot()).create();
        dialogBinding.tvContent.setText(content);
        dialogBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // no app market on this device
                }
            }
        });
        dialog.show();
    }
}
