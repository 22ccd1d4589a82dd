/*
 * Gives typed access to the activity_vip layout. It holds a back icon, three RelativeLayouts rll1
 * to rll3, twelve TextViews tv11 to tv34, and the TextViews tvPay, tvUserName and tvVipString:
 * nineteen views in all. inflate builds the layout through DataBindingUtil. bind wraps an existing
 * view in ActivityVipBindingImpl, which finds the views and passes them to the protected
 * constructor, where each is stored once in a final field.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevik.jpq.R;

public abstract class ActivityVipBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final RelativeLayout rll1;

  public final RelativeLayout rll2;

  public final RelativeLayout rll3;

  public final TextView tv11;

  public final TextView tv12;

  public final TextView tv13;

  public final TextView tv14;

  public final TextView tv21;

  public final TextView tv22;

  public final TextView tv23;

  public final TextView tv24;

  public final TextView tv31;

  public final TextView tv32;

  public final TextView tv33;

  public final TextView tv34;

  public final TextView tvPay;

  public final TextView tvUserName;

  public final TextView tvVipString;

  /**
   * The arguments are positional and fifteen of them share the TextView type, so a swapped pair
   * still compiles. The caller's order must match this parameter list exactly.
   */
  protected ActivityVipBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, RelativeLayout rll1, RelativeLayout rll2,
      RelativeLayout rll3, TextView tv11, TextView tv12, TextView tv13, TextView tv14,
      TextView tv21, TextView tv22, TextView tv23, TextView tv24, TextView tv31, TextView tv32,
      TextView tv33, TextView tv34, TextView tvPay, TextView tvUserName, TextView tvVipString) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rll1 = rll1;
    this.rll2 = rll2;
    this.rll3 = rll3;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tvPay = tvPay;
    this.tvUserName = tvUserName;
    this.tvVipString = tvVipString;
  }

  public static ActivityVipBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<ActivityVipBinding>inflate(inflater, R.layout.activity_vip, root, attachToRoot);
  }

  /**
   * Uses a null parent and does not attach, so the caller attaches the returned root.
   */
  public static ActivityVipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVipBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is cast, so an argument that is not a DataBindingComponent throws
   * ClassCastException.
   */
  public static ActivityVipBinding bind(View view, Object component) {
    return new ActivityVipBindingImpl((DataBindingComponent) component, view);
  }
}
