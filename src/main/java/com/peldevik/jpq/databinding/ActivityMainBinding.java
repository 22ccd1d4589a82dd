/*
 * Exposes the TabLayout and ViewPager of the activity_main layout as final fields. It creates the
 * binding either by inflating that layout through DataBindingUtil or by wrapping an already
 * inflated view with ActivityMainBindingImpl.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevik.jpq.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final TabLayout tablayout;

  public final ViewPager viewPager;

  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TabLayout tablayout, ViewPager viewPager) {
    // The fields are assigned once from the arguments, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.viewPager = viewPager;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot);
  }

  /**
   * Uses no parent and no attach, so the root comes back detached.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null component of any type other than DataBindingComponent throws ClassCastException.
   */
  public static ActivityMainBinding bind(View view, Object component) {
    return new ActivityMainBindingImpl((DataBindingComponent) component, view);
  }
}
