/*
 * Gives typed access to activity_web_view, exposing its back icon, title text and WebView. inflate
 * builds the layout through DataBindingUtil. bind wraps an inflated view in
 * ActivityWebViewBindingImpl, which finds the three views and stores them through the protected
 * constructor.
 */
package com.peldevik.jpq.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevik.jpq.R;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final TextView tvTitle;

  public final WebView webView;

  protected ActivityWebViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.<ActivityWebViewBinding>inflate(inflater, R.layout.activity_web_view, root, attachToRoot);
  }

  /**
   * Uses no parent and does not attach, so the caller adds the root to a hierarchy.
   */
  public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the component, so an object that is not a DataBindingComponent throws
   * ClassCastException.
   */
  public static ActivityWebViewBinding bind(View view, Object component) {
    return new ActivityWebViewBindingImpl((DataBindingComponent) component, view);
  }
}
