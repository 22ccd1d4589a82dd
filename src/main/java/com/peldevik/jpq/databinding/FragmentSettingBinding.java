/*
 * Base binding type for the fragment_setting layout. It holds final typed references to the
 * layout's views and a SettingViewModel field that a subclass writes through setViewModel. The
 * static inflate and bind factories either inflate the layout through DataBindingUtil or wrap an
 * already inflated view in FragmentSettingBindingImpl. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The view fields are assigned once, in the constructor,
 * from arguments the subclass pulls out of the inflated layout.
 */
package com.peldevik.jpq.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.viewModel.SettingViewModel;
import com.suke.widget.SwitchButton;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor. A subclass must hand them over in
   * the parameter order below.
   */
  public final FrameLayout flMainFunction;

  public final FrameLayout flOtherSetting;

  public final ImageView ivContactRight;

  public final ImageView ivGo;

  public final ImageView ivMyJp;

  public final ImageView ivMyLy;

  public final ImageView ivUsericon;

  public final ImageView ivVipLevel;

  public final LinearLayout llMyVoice;

  public final LinearLayout llVip;

  public final RelativeLayout rllAddUsenum;

  public final RelativeLayout rllComment;

  public final RelativeLayout rllContact;

  public final RelativeLayout rllFeedback;

  public final RelativeLayout rllPrivacy;

  public final RelativeLayout rllSystem;

  public final RelativeLayout rllTone;

  public final RelativeLayout rllUser;

  public final RelativeLayout rllVip;

  public final SeekBar seekVioce;

  /**
   * SwitchButton comes from the com.suke.widget library rather than the Android framework.
   */
  public final SwitchButton switchFlashLight;

  public final SwitchButton switchShake;

  public final TextView tvLoginOut;

  public final TextView tvMainFunction;

  public final TextView tvOtherSetting;

  public final TextView tvTone;

  public final TextView tvUseNum;

  public final TextView tvUserName;

  public final TextView tvVipName;

  public final TextView tvVipString;

  public final TextView tvVipTime;

  public final RelativeLayout zhuxiaoRl;

  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * The view parameters are grouped by widget type and sorted by name within each type. A subclass
   * that passes views in another order would assign, or cast, the wrong view to a field.
   * _bindingComponent is typed Object and is cast before it reaches ViewDataBinding.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flMainFunction, FrameLayout flOtherSetting, ImageView ivContactRight,
      ImageView ivGo, ImageView ivMyJp, ImageView ivMyLy, ImageView ivUsericon,
      ImageView ivVipLevel, LinearLayout llMyVoice, LinearLayout llVip,
      RelativeLayout rllAddUsenum, RelativeLayout rllComment, RelativeLayout rllContact,
      RelativeLayout rllFeedback, RelativeLayout rllPrivacy, RelativeLayout rllSystem,
      RelativeLayout rllTone, RelativeLayout rllUser, RelativeLayout rllVip, SeekBar seekVioce,
      SwitchButton switchFlashLight, SwitchButton switchShake, TextView tvLoginOut,
      TextView tvMainFunction, TextView tvOtherSetting, TextView tvTone, TextView tvUseNum,
      TextView tvUserName, TextView tvVipName, TextView tvVipString, TextView tvVipTime,
      RelativeLayout zhuxiaoRl) {
    // A _bindingComponent that is not a DataBindingComponent fails this cast with a
    // ClassCastException.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.flMainFunction = flMainFunction;
    this.flOtherSetting = flOtherSetting;
    this.ivContactRight = ivContactRight;
    this.ivGo = ivGo;
    this.ivMyJp = ivMyJp;
    this.ivMyLy = ivMyLy;
    this.ivUsericon = ivUsericon;
    this.ivVipLevel = ivVipLevel;
    this.llMyVoice = llMyVoice;
    this.llVip = llVip;
    this.rllAddUsenum = rllAddUsenum;
    this.rllComment = rllComment;
    this.rllContact = rllContact;
    this.rllFeedback = rllFeedback;
    this.rllPrivacy = rllPrivacy;
    this.rllSystem = rllSystem;
    this.rllTone = rllTone;
    this.rllUser = rllUser;
    this.rllVip = rllVip;
    this.seekVioce = seekVioce;
    this.switchFlashLight = switchFlashLight;
    this.switchShake = switchShake;
    this.tvLoginOut = tvLoginOut;
    this.tvMainFunction = tvMainFunction;
    this.tvOtherSetting = tvOtherSetting;
    this.tvTone = tvTone;
    this.tvUseNum = tvUseNum;
    this.tvUserName = tvUserName;
    this.tvVipName = tvVipName;
    this.tvVipString = tvVipString;
    this.tvVipTime = tvVipTime;
    this.zhuxiaoRl = zhuxiaoRl;
  }

  /**
   * The subclass implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(SettingViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_setting under root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, (DataBindingComponent) component);
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the inflated view is not attached to any container. The
    // caller must add it to a view hierarchy itself.
    return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, null, false, (DataBindingComponent) component);
  }

  public static FragmentSettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(View view, Object component) {
    // Wraps an already inflated view directly by building the Impl, which looks up the layout's
    // views beneath that view.
    return new FragmentSettingBindingImpl((DataBindingComponent) component, view);
  }
}
