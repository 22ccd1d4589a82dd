// Stand-in for the maker's library: binding of its layout fragment_base.
package com.xinqidian.adcommon.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class FragmentBaseBinding extends RootBinding {
    FragmentBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public static FragmentBaseBinding bind(View view, DataBindingComponent component) {
        return new FragmentBaseBinding(component, view);
    }
}
