package com.xinqidian.adcommon.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.xinqidian.adcommon.R;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.databinding.ActivityFeedbackBinding;
import com.xinqidian.adcommon.util.ToastUtils;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: the feedback screen. Its
 * feedback server is not rebuilt: a text is taken (an empty one is refused) and thanked for.
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding, BaseViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.etContent.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入反馈内容");
                } else {
                    ToastUtils.show("感谢您的反馈");
                    finish();
                }
            }
        });
    }
}
