// Stand-in for the maker's library: binding of its layout empty_view.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class EmptyViewBinding extends RootBinding {
    EmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static EmptyViewBinding bind(View view, DataBindingComponent component) {
        return new EmptyViewBinding(component, view);
    }
}
