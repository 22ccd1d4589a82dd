// Stand-in for the maker's library: binding of its layout activity_new_webview.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityNewWebviewBinding extends RootBinding {
    ActivityNewWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Skips generated bindings' layout-tag check.
     */
    public static ActivityNewWebviewBinding bind(View view, DataBindingComponent component) {
        return new ActivityNewWebviewBinding(component, view);
    }
}
