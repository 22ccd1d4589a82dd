/*
 * Gives typed access to fragment_recreation, exposing ivGameJiandan, ivGameKunnan,
 * ivGameZhongdeng, tvGameLevel and two plain View fields, vLeft and vRight. All of them are set
 * once in the protected constructor. inflate builds the layout through DataBindingUtil, and bind
 * wraps an inflated view in FragmentRecreationBindingImpl, which supplies the views.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevik.jpq.R;

public abstract class FragmentRecreationBinding extends ViewDataBinding {
  public final ImageView ivGameJiandan;

  public final ImageView ivGameKunnan;

  public final ImageView ivGameZhongdeng;

  public final TextView tvGameLevel;

  public final View vLeft;

  public final View vRight;

  /**
   * The three ImageView parameters and the two View parameters share types, so a swapped pair
   * compiles. The caller's argument order must match this list.
   */
  protected FragmentRecreationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGameJiandan, ImageView ivGameKunnan,
      ImageView ivGameZhongdeng, TextView tvGameLevel, View vLeft, View vRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameJiandan = ivGameJiandan;
    this.ivGameKunnan = ivGameKunnan;
    this.ivGameZhongdeng = ivGameZhongdeng;
    this.tvGameLevel = tvGameLevel;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  public static FragmentRecreationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<FragmentRecreationBinding>inflate(inflater, R.layout.fragment_recreation, root, attachToRoot);
  }

  /**
   * Uses a null parent with attachToRoot false, so the caller attaches the returned root.
   */
  public static FragmentRecreationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRecreationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the component to DataBindingComponent, so any other type throws ClassCastException.
   */
  public static FragmentRecreationBinding bind(View view, Object component) {
    return new FragmentRecreationBindingImpl((DataBindingComponent) component, view);
  }
}
