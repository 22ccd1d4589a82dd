/*
 * Gives typed access to the views of the activity_my_file layout. The static inflate methods build
 * that layout through DataBindingUtil. The bind methods wrap a view that is already inflated in
 * ActivityMyFileBindingImpl, whose constructor fills the four final view fields. Callers then
 * reach the back icon, title text, metronome view and slide list directly instead of looking each
 * one up by id.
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
import com.peldevik.jpq.view.MetronomeView;
import com.peldevik.jpq.view.SlideRecyclerView;

public abstract class ActivityMyFileBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final MetronomeView metronomeView;

  public final SlideRecyclerView recycMyFile;

  public final TextView tvTitle;

  /**
   * Only ActivityMyFileBindingImpl calls this, passing the views it found in the tree. The fields
   * are final, so they are set once here and never change.
   */
  protected ActivityMyFileBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, MetronomeView metronomeView,
      SlideRecyclerView recycMyFile, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.metronomeView = metronomeView;
    this.recycMyFile = recycMyFile;
    this.tvTitle = tvTitle;
  }

  public static ActivityMyFileBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<ActivityMyFileBinding>inflate(inflater, R.layout.activity_my_file, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  public static ActivityMyFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyFileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is cast to DataBindingComponent, so any other type throws ClassCastException. A
   * null component passes the cast.
   */
  public static ActivityMyFileBinding bind(View view, Object component) {
    return new ActivityMyFileBindingImpl((DataBindingComponent) component, view);
  }
}
