/*
 * Either button first dismisses the dialog, then calls the listener last set through
 * addItemListener, if one is set.
 */
package com.xinqidian.adcommon.view;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.xinqidian.adcommon.R;
import com.xinqidian.adcommon.databinding.SureDialogBinding;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: a title, a message and
 * two buttons.
 */
public class SureDialog extends Dialog {
    private ItemListener itemListener;

    public SureDialog(Context context, String content, String cancel, String sure, String title) {
        super(context);
        SureDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sure_dialog, null, false);
        setContentView(binding.getRoot());
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
        binding.tvCancel.setText(cancel);
        binding.tvSure.setText(sure);
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemListener != null) {
                    itemListener.onClickCanel();
                }
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemListener != null) {
                    itemListener.onClickSure();
                }
            }
        });
    }

    public SureDialog addItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public interface ItemListener {
        void onClickSure();

        void onClickCanel();
    }
}
