/*
 * Holds the views of the activity_game_medium layout in eleven public final fields and offers
 * static factories for the binding. inflate goes through DataBindingUtil with that layout
 * resource. bind skips inflation and constructs ActivityGameMediumBindingImpl on an existing view,
 * which must be that layout's root for the casts in that class to succeed.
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

import com.peldevik.jpq.R;

public abstract class ActivityGameMediumBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final ImageView ivCenterBg;

  public final ImageView ivCenterButtonBg;

  public final ImageView ivLeftBg;

  public final ImageView ivLeftButtonBg;

  public final ImageView ivListenAgain;

  public final ImageView ivRightBg;

  public final ImageView ivRightButtonBg;

  public final RelativeLayout rllCenter;

  public final RelativeLayout rllLeft;

  public final RelativeLayout rllRight;

  /**
   * Subclasses call this with views already cast, and the parameter order decides which field
   * receives which view.
   */
  protected ActivityGameMediumBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivCenterBg, ImageView ivCenterButtonBg,
      ImageView ivLeftBg, ImageView ivLeftButtonBg, ImageView ivListenAgain, ImageView ivRightBg,
      ImageView ivRightButtonBg, RelativeLayout rllCenter, RelativeLayout rllLeft,
      RelativeLayout rllRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivCenterBg = ivCenterBg;
    this.ivCenterButtonBg = ivCenterButtonBg;
    this.ivLeftBg = ivLeftBg;
    this.ivLeftButtonBg = ivLeftButtonBg;
    this.ivListenAgain = ivListenAgain;
    this.ivRightBg = ivRightBg;
    this.ivRightButtonBg = ivRightButtonBg;
    this.rllCenter = rllCenter;
    this.rllLeft = rllLeft;
    this.rllRight = rllRight;
  }

  public static ActivityGameMediumBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<ActivityGameMediumBinding>inflate(inflater, R.layout.activity_game_medium, root, attachToRoot);
  }

  /**
   * Shortcut with a null parent and attachToRoot false, so the returned root is not added to any
   * parent.
   */
  public static ActivityGameMediumBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses DataBindingUtil's default component, which may be null when none has been set.
   */
  public static ActivityGameMediumBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * An object that is neither null nor a DataBindingComponent fails the cast with
   * ClassCastException.
   */
  public static ActivityGameMediumBinding bind(View view, Object component) {
    return new ActivityGameMediumBindingImpl((DataBindingComponent) component, view);
  }
}
