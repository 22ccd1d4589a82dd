// Stand-in for the maker's library: binding of its layout dialog_privacy.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class DialogPrivacyBinding extends RootBinding {
    DialogPrivacyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static DialogPrivacyBinding bind(View view, DataBindingComponent component) {
        return new DialogPrivacyBinding(component, view);
    }
}
