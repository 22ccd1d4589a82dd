/*
 * Gives typed access to the activity_tone layout, exposing two icons and two RecyclerViews as
 * final fields. The inflate methods build the layout through DataBindingUtil. The bind methods
 * wrap an existing view in ActivityToneBindingImpl, which looks the views up and passes them to
 * the protected constructor.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldevik.jpq.R;

public abstract class ActivityToneBinding extends ViewDataBinding {
  public final ImageView ivConfirm;

  public final ImageView ivGuanbi;

  public final RecyclerView recycNormal;

  public final RecyclerView recycVip;

  /**
   * The arguments are positional and the pairs share a type, so swapped icons or lists would still
   * compile. The caller's order must match this parameter list.
   */
  protected ActivityToneBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivConfirm, ImageView ivGuanbi, RecyclerView recycNormal,
      RecyclerView recycVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConfirm = ivConfirm;
    this.ivGuanbi = ivGuanbi;
    this.recycNormal = recycNormal;
    this.recycVip = recycVip;
  }

  public static ActivityToneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<ActivityToneBinding>inflate(inflater, R.layout.activity_tone, root, attachToRoot);
  }

  /**
   * Uses a null parent with attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  public static ActivityToneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityToneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A component that is not a DataBindingComponent fails the cast with ClassCastException.
   */
  public static ActivityToneBinding bind(View view, Object component) {
    return new ActivityToneBindingImpl((DataBindingComponent) component, view);
  }
}
