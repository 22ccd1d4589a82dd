/*
 * Gives typed access to the fragment_home_page layout. It exposes twenty-one views as final
 * fields: a circular seek bar, eleven ImageViews, the metronome view, a music progress bar, two
 * RelativeLayouts, a SeekBar and four TextViews. It also holds a bindable FirstViewModel. inflate
 * builds the layout through DataBindingUtil, and bind wraps an inflated view in
 * FragmentHomePageBindingImpl, which supplies the views and implements setViewModel.
 */
package com.peldevik.jpq.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.peldevik.jpq.R;
import com.peldevik.jpq.view.CustomCircleSeekBar;
import com.peldevik.jpq.view.MetronomeView;
import com.peldevik.jpq.view.MusicProgressBar;
import com.peldevik.jpq.viewModel.FirstViewModel;

public abstract class FragmentHomePageBinding extends ViewDataBinding {
  public final CustomCircleSeekBar circleSeekbar;

  public final ImageView ivBpmAdd;

  public final ImageView ivBpmReduce;

  public final ImageView ivLuyin;

  public final ImageView ivMusic;

  public final ImageView ivPlay;

  public final ImageView ivPlayJiepai;

  public final ImageView ivSave;

  public final ImageView ivSaveJiepai;

  public final ImageView ivSudu;

  public final ImageView ivTap;

  public final ImageView ivTapJiepai;

  public final MetronomeView metronomeView;

  public final MusicProgressBar musicProgress;

  public final RelativeLayout rllJiepai;

  public final RelativeLayout rllTabTiaoyin;

  public final SeekBar seekBarJiepai;

  public final TextView tvBpm;

  public final TextView tvLeft;

  public final TextView tvRight;

  public final TextView tvTiaoyinBmp;

  /**
   * Written by setViewModel in FragmentHomePageBindingImpl, which also marks the binding dirty.
   * executeBindings there clears the flags without reading this field.
   */
  @Bindable
  protected FirstViewModel mViewModel;

  /**
   * Takes twenty-one positional view arguments, eleven of them ImageViews, so a swapped pair still
   * compiles. The caller's order must match this list.
   */
  protected FragmentHomePageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomCircleSeekBar circleSeekbar, ImageView ivBpmAdd,
      ImageView ivBpmReduce, ImageView ivLuyin, ImageView ivMusic, ImageView ivPlay,
      ImageView ivPlayJiepai, ImageView ivSave, ImageView ivSaveJiepai, ImageView ivSudu,
      ImageView ivTap, ImageView ivTapJiepai, MetronomeView metronomeView,
      MusicProgressBar musicProgress, RelativeLayout rllJiepai, RelativeLayout rllTabTiaoyin,
      SeekBar seekBarJiepai, TextView tvBpm, TextView tvLeft, TextView tvRight,
      TextView tvTiaoyinBmp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleSeekbar = circleSeekbar;
    this.ivBpmAdd = ivBpmAdd;
    this.ivBpmReduce = ivBpmReduce;
    this.ivLuyin = ivLuyin;
    this.ivMusic = ivMusic;
    this.ivPlay = ivPlay;
    this.ivPlayJiepai = ivPlayJiepai;
    this.ivSave = ivSave;
    this.ivSaveJiepai = ivSaveJiepai;
    this.ivSudu = ivSudu;
    this.ivTap = ivTap;
    this.ivTapJiepai = ivTapJiepai;
    this.metronomeView = metronomeView;
    this.musicProgress = musicProgress;
    this.rllJiepai = rllJiepai;
    this.rllTabTiaoyin = rllTabTiaoyin;
    this.seekBarJiepai = seekBarJiepai;
    this.tvBpm = tvBpm;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTiaoyinBmp = tvTiaoyinBmp;
  }

  /**
   * The implementation stores the model, sets dirty bit 0x1, notifies listeners of property id 12
   * and requests a rebind.
   */
  public abstract void setViewModel(FirstViewModel viewModel);

  public static FragmentHomePageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<FragmentHomePageBinding>inflate(inflater, R.layout.fragment_home_page, root, attachToRoot);
  }

  /**
   * Uses a null parent with attachToRoot false, so the caller must attach the returned root.
   */
  public static FragmentHomePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomePageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the component, so an object that is not a DataBindingComponent throws
   * ClassCastException.
   */
  public static FragmentHomePageBinding bind(View view, Object component) {
    return new FragmentHomePageBindingImpl((DataBindingComponent) component, view);
  }
}
