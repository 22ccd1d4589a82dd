/*
 * Keeps a UserModel.DataBean in one static field shared across the process; it is null until
 * assigned.
 */
package com.peldevik.jpq.global;

import com.xinqidian.adcommon.login.UserModel;

public class GlobalUserData {

    /**
     * 用户信息存储
     */
    public static UserModel.DataBean userData;
}
