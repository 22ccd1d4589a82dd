// Stand-in for the maker's library: binding of its layout net_error_view.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class NetErrorViewBinding extends RootBinding {
    NetErrorViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static NetErrorViewBinding bind(View view, DataBindingComponent component) {
        return new NetErrorViewBinding(component, view);
    }
}
