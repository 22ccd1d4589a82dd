// Stand-in for the maker's library: binding of its layout activity_base.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class ActivityBaseBinding extends RootBinding {
    ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static ActivityBaseBinding bind(View view, DataBindingComponent component) {
        return new ActivityBaseBinding(component, view);
    }
}
