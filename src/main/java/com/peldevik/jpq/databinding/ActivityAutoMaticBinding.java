/*
 * Holds typed references to the views of the activity_auto_matic layout and provides the factory
 * methods that create a binding for it. The inflate variants build the views from the layout
 * resource through DataBindingUtil, while bind wraps a view tree that is already inflated. The
 * protected constructor stores every view in a final public field, so callers can reach the views
 * directly. The overloads without a component argument fetch DataBindingUtil.getDefaultComponent
 * and forward to the deprecated overloads that take one.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.view.CustomCircleSeekBar;
import com.peldevik.jpq.view.MusicProgressBar;

/**
 * Abstract: bind returns an ActivityAutoMaticBindingImpl, and every static method hands instances
 * back typed as this base class, so callers depend only on the field list.
 */
public abstract class ActivityAutoMaticBinding extends ViewDataBinding {
  /**
   * Four circular seek bars: one unsuffixed, and one each with the MaxSpeed, Minute and StartSpeed
   * suffixes. The same suffixes recur in the progress bars, add and reduce buttons, layouts and
   * text views below.
   */
  @NonNull
  public final CustomCircleSeekBar circleSeekbar;

  @NonNull
  public final CustomCircleSeekBar circleSeekbarMaxSpeed;

  @NonNull
  public final CustomCircleSeekBar circleSeekbarMinute;

  @NonNull
  public final CustomCircleSeekBar circleSeekbarStartSpeed;

  /**
   * Image views, ordered by name. The Add and Reduce pairs use the Bpm, MaxSpeed, Minute and
   * StartSpeed prefixes.
   */
  @NonNull
  public final ImageView ivBpm;

  @NonNull
  public final ImageView ivBpmAdd;

  @NonNull
  public final ImageView ivBpmReduce;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivFenzhong;

  @NonNull
  public final ImageView ivGuanbi;

  @NonNull
  public final ImageView ivMaxSpeed;

  @NonNull
  public final ImageView ivMaxSpeedAdd;

  @NonNull
  public final ImageView ivMaxSpeedReduce;

  @NonNull
  public final ImageView ivMinuteAdd;

  @NonNull
  public final ImageView ivMinuteReduce;

  @NonNull
  public final ImageView ivStartSpeed;

  @NonNull
  public final ImageView ivStartSpeedAdd;

  @NonNull
  public final ImageView ivStartSpeedReduce;

  @NonNull
  public final ImageView ivTapJiepai;

  @NonNull
  public final ImageView ivTapJiepaiMax;

  /**
   * Like every view field here, these are final and assigned once in the constructor, so they
   * point at the same views for the life of the binding.
   */
  @NonNull
  public final LinearLayout llBmp;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBpm;

  @NonNull
  public final LinearLayout llFenzhong;

  @NonNull
  public final LinearLayout llMaxSpeed;

  @NonNull
  public final LinearLayout llMaxSpeedLayout;

  @NonNull
  public final LinearLayout llStartSpeed;

  @NonNull
  public final LinearLayout llStartSpeedLayout;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeMax;

  @NonNull
  public final LinearLayout llTimeStart;

  /**
   * Four MusicProgressBar fields: the unsuffixed one plus one each for MaxSpeed, Minute and
   * StartSpeed, matching the seek bar set above.
   */
  @NonNull
  public final MusicProgressBar musicProgress;

  @NonNull
  public final MusicProgressBar musicProgressMaxSpeed;

  @NonNull
  public final MusicProgressBar musicProgressMinute;

  @NonNull
  public final MusicProgressBar musicProgressStartSpeed;

  /**
   * Container layouts; several share the MaxSpeed, Minute and StartSpeed names of the controls
   * above.
   */
  @NonNull
  public final RelativeLayout rllAddSpeedLayout;

  @NonNull
  public final RelativeLayout rllCustomProgress;

  @NonNull
  public final RelativeLayout rllMaxSpeed;

  @NonNull
  public final RelativeLayout rllMaxSpeedLayout;

  @NonNull
  public final RelativeLayout rllMinuteLayout;

  @NonNull
  public final RelativeLayout rllMinuteProgress;

  @NonNull
  public final RelativeLayout rllStartSpeed;

  @NonNull
  public final RelativeLayout rllStartSpeedLayout;

  @NonNull
  public final RelativeLayout rllTop;

  /**
   * Text views, grouped under the same name prefixes as the controls above.
   */
  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvMaxSpeed;

  @NonNull
  public final TextView tvMaxSpeedCenter;

  @NonNull
  public final TextView tvMaxSpeedMax;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteMax;

  @NonNull
  public final TextView tvMinuteMinute;

  @NonNull
  public final TextView tvMinuteSecond;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSecondMax;

  @NonNull
  public final TextView tvStartSpeed;

  @NonNull
  public final TextView tvStartSpeedCenter;

  @NonNull
  public final TextView tvStartSpeedMax;

  @NonNull
  public final TextView tvTiaoyinBmp;

  /**
   * Parameters arrive in the exact order of the field declarations, grouped by view type and then
   * alphabetical by name. Many neighbours share a type, so swapping two arguments still compiles
   * but wires the wrong view into a field.
   */
  protected ActivityAutoMaticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCircleSeekBar circleSeekbar, CustomCircleSeekBar circleSeekbarMaxSpeed,
      CustomCircleSeekBar circleSeekbarMinute, CustomCircleSeekBar circleSeekbarStartSpeed,
      ImageView ivBpm, ImageView ivBpmAdd, ImageView ivBpmReduce, ImageView ivConfirm,
      ImageView ivFenzhong, ImageView ivGuanbi, ImageView ivMaxSpeed, ImageView ivMaxSpeedAdd,
      ImageView ivMaxSpeedReduce, ImageView ivMinuteAdd, ImageView ivMinuteReduce,
      ImageView ivStartSpeed, ImageView ivStartSpeedAdd, ImageView ivStartSpeedReduce,
      ImageView ivTapJiepai, ImageView ivTapJiepaiMax, LinearLayout llBmp, LinearLayout llBottom,
      LinearLayout llBpm, LinearLayout llFenzhong, LinearLayout llMaxSpeed,
      LinearLayout llMaxSpeedLayout, LinearLayout llStartSpeed, LinearLayout llStartSpeedLayout,
      LinearLayout llTime, LinearLayout llTimeMax, LinearLayout llTimeStart,
      MusicProgressBar musicProgress, MusicProgressBar musicProgressMaxSpeed,
      MusicProgressBar musicProgressMinute, MusicProgressBar musicProgressStartSpeed,
      RelativeLayout rllAddSpeedLayout, RelativeLayout rllCustomProgress,
      RelativeLayout rllMaxSpeed, RelativeLayout rllMaxSpeedLayout,
      RelativeLayout rllMinuteLayout, RelativeLayout rllMinuteProgress,
      RelativeLayout rllStartSpeed, RelativeLayout rllStartSpeedLayout, RelativeLayout rllTop,
      TextView tvBpm, TextView tvMaxSpeed, TextView tvMaxSpeedCenter, TextView tvMaxSpeedMax,
      TextView tvMinute, TextView tvMinuteMax, TextView tvMinuteMinute, TextView tvMinuteSecond,
      TextView tvSecond, TextView tvSecondMax, TextView tvStartSpeed, TextView tvStartSpeedCenter,
      TextView tvStartSpeedMax, TextView tvTiaoyinBmp) {
    // ViewDataBinding receives the component, the root view and the number of observable local
    // fields it must track. The cast makes a component object that is not a DataBindingComponent
    // fail here with ClassCastException, while null passes through.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    // Plain reference copies with no lookup; each field takes the view passed in the matching
    // position.
    this.circleSeekbar = circleSeekbar;
    this.circleSeekbarMaxSpeed = circleSeekbarMaxSpeed;
    this.circleSeekbarMinute = circleSeekbarMinute;
    this.circleSeekbarStartSpeed = circleSeekbarStartSpeed;
    this.ivBpm = ivBpm;
    this.ivBpmAdd = ivBpmAdd;
    this.ivBpmReduce = ivBpmReduce;
    this.ivConfirm = ivConfirm;
    this.ivFenzhong = ivFenzhong;
    this.ivGuanbi = ivGuanbi;
    this.ivMaxSpeed = ivMaxSpeed;
    this.ivMaxSpeedAdd = ivMaxSpeedAdd;
    this.ivMaxSpeedReduce = ivMaxSpeedReduce;
    this.ivMinuteAdd = ivMinuteAdd;
    this.ivMinuteReduce = ivMinuteReduce;
    this.ivStartSpeed = ivStartSpeed;
    this.ivStartSpeedAdd = ivStartSpeedAdd;
    this.ivStartSpeedReduce = ivStartSpeedReduce;
    this.ivTapJiepai = ivTapJiepai;
    this.ivTapJiepaiMax = ivTapJiepaiMax;
    this.llBmp = llBmp;
    this.llBottom = llBottom;
    this.llBpm = llBpm;
    this.llFenzhong = llFenzhong;
    this.llMaxSpeed = llMaxSpeed;
    this.llMaxSpeedLayout = llMaxSpeedLayout;
    this.llStartSpeed = llStartSpeed;
    this.llStartSpeedLayout = llStartSpeedLayout;
    this.llTime = llTime;
    this.llTimeMax = llTimeMax;
    this.llTimeStart = llTimeStart;
    this.musicProgress = musicProgress;
    this.musicProgressMaxSpeed = musicProgressMaxSpeed;
    this.musicProgressMinute = musicProgressMinute;
    this.musicProgressStartSpeed = musicProgressStartSpeed;
    this.rllAddSpeedLayout = rllAddSpeedLayout;
    this.rllCustomProgress = rllCustomProgress;
    this.rllMaxSpeed = rllMaxSpeed;
    this.rllMaxSpeedLayout = rllMaxSpeedLayout;
    this.rllMinuteLayout = rllMinuteLayout;
    this.rllMinuteProgress = rllMinuteProgress;
    this.rllStartSpeed = rllStartSpeed;
    this.rllStartSpeedLayout = rllStartSpeedLayout;
    this.rllTop = rllTop;
    this.tvBpm = tvBpm;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMaxSpeedCenter = tvMaxSpeedCenter;
    this.tvMaxSpeedMax = tvMaxSpeedMax;
    this.tvMinute = tvMinute;
    this.tvMinuteMax = tvMinuteMax;
    this.tvMinuteMinute = tvMinuteMinute;
    this.tvMinuteSecond = tvMinuteSecond;
    this.tvSecond = tvSecond;
    this.tvSecondMax = tvSecondMax;
    this.tvStartSpeed = tvStartSpeed;
    this.tvStartSpeedCenter = tvStartSpeedCenter;
    this.tvStartSpeedMax = tvStartSpeedMax;
    this.tvTiaoyinBmp = tvTiaoyinBmp;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated views are added to root;
   * otherwise root only supplies layout parameters to the top view.
   */
  @NonNull
  public static ActivityAutoMaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant taking an explicit component. DataBindingUtil.inflate inflates activity_auto_matic and
   * returns the binding typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityAutoMaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null component that is not a DataBindingComponent throws ClassCastException at this
    // cast.
    return DataBindingUtil.<ActivityAutoMaticBinding>inflate(inflater, R.layout.activity_auto_matic, root, attachToRoot, (DataBindingComponent) component);
  }

  /**
   * Inflates without a parent: the next overload passes null and false, so the top view gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static ActivityAutoMaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAutoMaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the four-argument overload, with root fixed to null and attachToRoot fixed to
    // false.
    return DataBindingUtil.<ActivityAutoMaticBinding>inflate(inflater, R.layout.activity_auto_matic, null, false, (DataBindingComponent) component);
  }

  /**
   * For a view tree already inflated from activity_auto_matic, for example by setContentView. Uses
   * the default component, which is null unless one was registered with
   * DataBindingUtil.setDefaultComponent.
   */
  public static ActivityAutoMaticBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAutoMaticBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates a new ActivityAutoMaticBindingImpl on each call, passing the cast component and the
    // view.
    return new ActivityAutoMaticBindingImpl((DataBindingComponent) component, view);
  }
}
