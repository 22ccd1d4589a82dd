// Stand-in for the maker's library: binding of its layout activity_feedback.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.xinqidian.adcommon.R;

public class ActivityFeedbackBinding extends RootBinding {
    public final EditText etContent;
    public final ImageView ivBack;
    public final TextView tvSubmit;

    ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        etContent = root.findViewById(R.id.et_content);
        ivBack = root.findViewById(R.id.iv_back);
        tvSubmit = root.findViewById(R.id.tv_submit);
    }

    /**
     * Skips the layout-tag check that generated bindings make on the view.
     */
    public static ActivityFeedbackBinding bind(View view, DataBindingComponent component) {
        return new ActivityFeedbackBinding(component, view);
    }
}
