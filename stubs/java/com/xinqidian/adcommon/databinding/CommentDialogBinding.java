// Stand-in for the maker's library: binding of its layout comment_dialog.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.xinqidian.adcommon.R;

public class CommentDialogBinding extends RootBinding {
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvSure;

    CommentDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvContent = root.findViewById(R.id.tv_content);
        tvSure = root.findViewById(R.id.tv_sure);
    }

    /**
     * Skips the layout-tag check that generated bindings make on the view.
     */
    public static CommentDialogBinding bind(View view, DataBindingComponent component) {
        return new CommentDialogBinding(component, view);
    }
}
