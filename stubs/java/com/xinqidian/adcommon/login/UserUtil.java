package com.xinqidian.adcommon.login;

import android.app.Activity;

import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: its sign-in and billing
 * services are not rebuilt. Sign-in accepts a phone number and hands back its user (no
 * membership); billing always answers unpaid. Changes are posted on EventBus, and BaseActivity and
 * BaseFragment pass them to setLoginState and setAlipaySuccess.
 */
public class UserUtil {
    private static final String MOBILE = "mobile";

    public static void login(String mobile, UserinfoCallBack callBack) {
        SharedPreferencesUtil.setParam(MOBILE, mobile);
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_LOGIN, true);
        EventBus.getDefault().post(new LoginEvent(true));
        callBack.getUserInfo(currentUser());
    }

    public static void getUserInfoCallBack(UserinfoCallBack callBack) {
        if (SharedPreferencesUtil.isLogin()) {
            callBack.getUserInfo(currentUser());
        }
    }

    public static void exitLogin() {
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_LOGIN, false);
        EventBus.getDefault().post(new LoginEvent(false));
    }

    /**
     * Deletes the account: the stored user goes, and the user is logged out.
     */
    public static void UserClean() {
        SharedPreferencesUtil.setParam(MOBILE, "");
        SharedPreferencesUtil.setParam(SharedPreferencesUtil.IS_VIP, false);
        ToastUtils.show("注销成功");
        exitLogin();
    }

    public static void alipayOrder(String name, String money, int month, Activity activity, CallBack callBack) {
        ToastUtils.show("支付未完成");
        callBack.onFail();
        EventBus.getDefault().post(new PayEvent(false));
    }

    private static UserModel.DataBean currentUser() {
        return new UserModel.DataBean((String) SharedPreferencesUtil.getParam(MOBILE, ""), 0, null);
    }

    public interface UserinfoCallBack {
        void getUserInfo(UserModel.DataBean userEntity);
    }

    public interface CallBack {
        void onSuccess();

        void onFail();

        void loginFial();
    }

    public static class LoginEvent {
        public final boolean login;

        public LoginEvent(boolean login) {
            this.login = login;
        }
    }

    public static class PayEvent {
        public final boolean paid;

        public PayEvent(boolean paid) {
            this.paid = paid;
        }
    }
}
