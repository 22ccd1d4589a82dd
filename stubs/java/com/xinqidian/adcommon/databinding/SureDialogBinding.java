// Stand-in for the maker's library: binding of its layout sure_dialog.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.xinqidian.adcommon.R;

public class SureDialogBinding extends RootBinding {
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvSure;
    public final TextView tvTitle;

    SureDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvContent = root.findViewById(R.id.tv_content);
        tvSure = root.findViewById(R.id.tv_sure);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    /**
     * Unlike a generated binding, this does not check the view's layout tag, so a wrong view gives
     * null fields rather than an exception.
     */
    public static SureDialogBinding bind(View view, DataBindingComponent component) {
        return new SureDialogBinding(component, view);
    }
}
