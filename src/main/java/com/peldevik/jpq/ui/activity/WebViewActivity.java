/*
 * Reads two string extras from the launching intent, showing "title" in the header text and
 * loading "url" into the WebView. The back icon finishes the activity. Callers must put both
 * extras before starting it.
 */
package com.peldevik.jpq.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityWebViewBinding;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this).reset().statusBarColor("#F0F4F7").statusBarDarkFont(true).fitsSystemWindows(true).init();
        // getStringExtra returns null when the extra is absent, so the launching intent must carry
        // both keys.
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        // Loads the page once, after the title is set. No WebView settings are changed here, so
        // the page loads with the WebView's defaults.
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
