/*
 * Exposes the EditText, ImageView and TextView of the activity_login layout as final fields. It
 * creates the binding either by inflating that layout or by wrapping an existing view with
 * ActivityLoginBindingImpl.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevik.jpq.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final EditText etPhone;

  public final ImageView ivBack;

  public final TextView tvLogin;

  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etPhone, ImageView ivBack, TextView tvLogin) {
    // Stores the three views as given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot);
  }

  /**
   * Inflates with no parent, so the root is returned unattached.
   */
  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null component that is not a DataBindingComponent throws ClassCastException at the cast.
   */
  public static ActivityLoginBinding bind(View view, Object component) {
    return new ActivityLoginBindingImpl((DataBindingComponent) component, view);
  }
}
