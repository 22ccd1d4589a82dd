/*
 * Signs a user in with a phone number. initData styles the status bar and wires the back icon to
 * close the screen. It wires the login text to read the trimmed number, reject an empty one with a
 * toast, and pass it to UserUtil.login. When the callback fires, the returned user data goes into
 * the static GlobalUserData.userData, where other code can read it, and the activity closes.
 */
package com.peldevik.jpq.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityLoginBinding;
import com.peldevik.jpq.global.GlobalUserData;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.login.UserModel;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.ToastUtils;

/**
 * Sign-in with a phone number.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // This layout's binding supplies the ivBack, tvLogin and etPhone views used in initData.
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this).reset().statusBarColor("#F0F4F7").statusBarDarkFont(true).fitsSystemWindows(true).init();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so input of only spaces counts as empty; for example, "  "
                // becomes "" and is rejected below.
                String phone = binding.etPhone.getText().toString().trim();
                if (phone.isEmpty()) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                // Only the success callback is handled here. The screen stays open until that
                // callback arrives.
                UserUtil.login(phone, new UserUtil.UserinfoCallBack() {
                    @Override
                    public void getUserInfo(UserModel.DataBean userEntity) {
                        // Overwrites any earlier user in the shared static field before the screen
                        // closes.
                        GlobalUserData.userData = userEntity;
                        ToastUtils.show("登录成功");
                        finish();
                    }
                });
            }
        });
    }
}
