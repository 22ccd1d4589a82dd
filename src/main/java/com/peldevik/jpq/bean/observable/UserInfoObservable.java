/*
 * Exposes the signed-in user's display state to data-bound layouts through bindable getters. No
 * getter caches anything: each one reads the login and VIP flags from SharedPreferencesUtil and
 * the shared GlobalUserData.userData object at the moment it is called. The UI therefore shows new
 * values only after refresh makes the binding call the getters again. Most getters need both the
 * login flag and a non-null userData before they read user fields, and otherwise fall back to a
 * neutral value.
 */
package com.peldevik.jpq.bean.observable;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.peldevik.jpq.global.GlobalUserData;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

/**
 * 用户信息
 */
public class UserInfoObservable extends BaseObservable {
    private int srcLoginAvatar;
    private int srcLoginSmallAvatar;
    private int srcVipLevel;
    private String textLevel;
    private String textUseTimes;
    private String textPhone;
    private String textExpireDate;
    private boolean vip;
    private boolean login;

    /**
     * Call this after login, logout or any change to userData. It notifies a fixed set of property
     * ids, so the bound views call the getters again and pick up the current state.
     */
    public void refresh() {
        // generated BR ids of the bindable properties
        notifyPropertyChanged(5);
        notifyPropertyChanged(6);
        notifyPropertyChanged(10);
        notifyPropertyChanged(13);
        notifyPropertyChanged(7);
        notifyPropertyChanged(9);
        notifyPropertyChanged(11);
        notifyPropertyChanged(8);
        notifyPropertyChanged(4);
    }

    @Bindable
    public int getSrcLoginAvatar() {
        if (SharedPreferencesUtil.isLogin()) {
            if (GlobalUserData.userData != null) {

            }
        }
        return android.R.color.transparent;
    }

    @Bindable
    public int getSrcLoginSmallAvatar() {
        if (SharedPreferencesUtil.isLogin()) {
            if (GlobalUserData.userData != null) {

            }
        }
        return android.R.color.transparent;
    }

    @Bindable
    public String getTextPhone() {
        if (SharedPreferencesUtil.isLogin()) {
            if (GlobalUserData.userData != null) {
                String mobile = GlobalUserData.userData.getMobile();
                // TextUtils.isEmpty is true for both null and an empty string. A logged-in user
                // without a mobile number therefore sees a blank label, not the login prompt
                // below.
                return TextUtils.isEmpty(mobile) ? "" : mobile;
            }
        }
        return "用户登录";
    }

    @Bindable
    public boolean isVip() {
        if (SharedPreferencesUtil.isLogin()) {
            if (GlobalUserData.userData != null) {
                if (SharedPreferencesUtil.isVip()) {
                    int userLevel = GlobalUserData.userData.getUserLevel();

                    // 判断是否有权限
                    if (userLevel >= 1 && userLevel <= 3) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Bindable
    public int getSrcVipLevel() {
        if (SharedPreferencesUtil.isLogin()) {
            if (GlobalUserData.userData != null) {
                if (SharedPreferencesUtil.isVip()) {
                    int userLevel = GlobalUserData.userData.getUserLevel();
                    if (userLevel == 1) {
                        return android.R.color.transparent;
                    } else if (userLevel == 2) {
                        return android.R.color.transparent;
                    } else
                        return android.R.color.transparent;
                }
            }
        }
        return android.R.color.transparent;
    }

    @Bindable
    public String getTextLevel() {
        if (SharedPreferencesUtil.isLogin()) {
            if (GlobalUserData.userData != null) {
                if (SharedPreferencesUtil.isVip()) {
                    int userLevel = GlobalUserData.userData.getUserLevel();
                    if (userLevel == 1) {
                        return "黄金会员";
                    } else if (userLevel == 2) {
                        return "白金会员";
                    } else if (userLevel == 3) {
                        return "钻石会员";
                    }
                }
            }
        }
        // Reached for any level other than 1, 2 or 3, and whenever the login, userData or VIP
        // check fails, so the level label is then empty.
        return "";
    }

    @Bindable
    public String getTextUseTimes() {
        if (SharedPreferencesUtil.isLogin()) {
            if (SharedPreferencesUtil.isVip()) {
                if (GlobalUserData.userData != null) {
                    return "无限次";
                }
            }
        }
        // Non-VIP path: the count is read from preferences, with Contants.SHOW_STIMULATE_NUMBER as
        // the default when nothing is stored. It is shown with the 次 suffix, so 3 becomes "3次".
        int count = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, Contants.SHOW_STIMULATE_NUMBER);
        return count + "次";
    }

    @Bindable
    public String getTextExpireDate() {
        if (SharedPreferencesUtil.isVip()) {
            if (SharedPreferencesUtil.isVip()) {
                if (GlobalUserData.userData != null) {
                    try {
                        // The expiry is stored as a string of epoch milliseconds. A null or
                        // non-numeric value makes parseLong throw, and the catch below turns that
                        // into the empty result.
                        long time = Long.parseLong(GlobalUserData.userData.getExpireDate());
                        // Zero or negative times count as no expiry and fall through to the empty
                        // string.
                        if (time > 0) {
                            return TimeUtils.millis2String(time, "yyyy"
                                    + "年"
                                    + "MM"
                                    + "月"
                                    + "dd"
                                    + "日"
                                    + "过期");
                        }
                    } catch (Exception e) {

                    }

                }
            }
        }
        return "";
    }

    @Bindable
    public boolean isLogin() {
        if (SharedPreferencesUtil.isLogin()) {
            if (GlobalUserData.userData != null) {
                return true;
            }
        }

        return false;
    }
}
