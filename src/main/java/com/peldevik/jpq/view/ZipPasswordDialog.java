/*
 * Each showAd call builds a fresh AlertDialog from dialog_show_ad and sizes it to a share of the
 * screen width. Its two text buttons call the listener and then close the dialog.
 */
package com.peldevik.jpq.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldevik.jpq.R;

/**
 * Dialog offering a rewarded video for more free uses. Confirm reports onConfirmClick(""),
 * cancel reports onCancelClick(); both close the dialog.
 */
public class ZipPasswordDialog {

    public void showAd(Context context, OnConfirmListener confirmListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_ad, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // This ignores only touches outside the dialog; the back key can still close it without
        // calling the listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // The division comes first: a screen 1080 pixels wide gives 1080 / 6 * 5 = 900.
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmListener must be non-null, and it is called before the dialog closes.
                confirmListener.onCancelClick();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.onConfirmClick("");
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirmClick(String password);

        void onCancelClick();
    }
}
