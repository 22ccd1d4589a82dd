package com.xinqidian.adcommon.binding.viewadapter.view;

import android.view.View;

import com.xinqidian.adcommon.binding.command.BindingCommand;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: binds a click to a
 * command (isThrottleFirst is false at every caller, so every click runs it).
 */
public class ViewAdapter {
    public static void onClickCommand(View view, final BindingCommand clickCommand, boolean isThrottleFirst) {
        view.setOnClickListener(clickCommand == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCommand.execute();
            }
        });
    }
}
