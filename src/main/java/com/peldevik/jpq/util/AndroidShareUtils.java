package com.peldevik.jpq.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xinqidian.adcommon.util.ToastUtils;

public class AndroidShareUtils {

    /**
     * Opens this app's page in the app market, for rating it.
     */
    public static void goToMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The new-task flag lets callers pass a non-activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("您的手机没有安装应用市场");
        }
    }
}
