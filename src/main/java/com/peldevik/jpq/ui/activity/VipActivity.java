/*
 * Shows three membership plans and starts an Alipay order for the chosen plan through
 * UserUtil.alipayOrder, with a header showing the user's phone number and membership tier. The
 * card click listeners each set exactly one of three boolean flags and restyle all three cards
 * through setTextColorAndBg. The pay button turns the flags into a month count, plan name and
 * price, and only logged-in users reach the order. The header is refreshed in onResume, in
 * setLoginState and after a successful payment, using the same mapping of levels 1–3 to card
 * labels.
 */
package com.peldevik.jpq.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityVipBinding;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.login.UserModel;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

/***
 * VIP开通页面
 */
public class VipActivity extends BaseActivity<ActivityVipBinding, BaseViewModel> {

    /**
     * Exactly one of these is set to true by each card listener. one_year is set in initData, so
     * the yearly plan is chosen by default.
     */
    private boolean one_year;
    private boolean three_month;
    private boolean one_month;
    /**
     * These defaults match the yearly plan and are overwritten on each pay tap.
     */
    private int order_month = 12;
    private String vip_name = "一年会员";
    private String money = "68.88";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this)
                .reset()
                .statusBarColor("#F0F4F7")
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // These strikethrough prices are display-only. The span covers the whole string, so the
        // end index is its length: 7 for "￥199.99" and 6 for the other two.
        SpannableString spannableString1 = new SpannableString("￥199.99");
        SpannableString spannableString2 = new SpannableString("￥49.99");
        SpannableString spannableString3 = new SpannableString("￥19.99");
        StrikethroughSpan span = new StrikethroughSpan();//设置中划线
        // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not at its
        // end.
        spannableString1.setSpan(span, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString3.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tv14.setText(spannableString1);
        binding.tv24.setText(spannableString2);
        binding.tv34.setText(spannableString3);

        one_year = true;
        binding.rll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one_year = true;
                three_month = false;
                one_month = false;
                // Passing false gives the selected style, so the tapped card is highlighted and
                // the other two are greyed out.
                setTextColorAndBg(false, binding.rll1, binding.tv11, binding.tv12, binding.tv13, binding.tv14);
                setTextColorAndBg(true, binding.rll2, binding.tv21, binding.tv22, binding.tv23, binding.tv24);
                setTextColorAndBg(true, binding.rll3, binding.tv31, binding.tv32, binding.tv33, binding.tv34);
            }
        });

        binding.rll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one_year = false;
                three_month = true;
                one_month = false;
                setTextColorAndBg(true, binding.rll1, binding.tv11, binding.tv12, binding.tv13, binding.tv14);
                setTextColorAndBg(false, binding.rll2, binding.tv21, binding.tv22, binding.tv23, binding.tv24);
                setTextColorAndBg(true, binding.rll3, binding.tv31, binding.tv32, binding.tv33, binding.tv34);
            }
        });

        binding.rll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                one_year = false;
                three_month = false;
                one_month = true;
                setTextColorAndBg(true, binding.rll1, binding.tv11, binding.tv12, binding.tv13, binding.tv14);
                setTextColorAndBg(true, binding.rll2, binding.tv21, binding.tv22, binding.tv23, binding.tv24);
                setTextColorAndBg(false, binding.rll3, binding.tv31, binding.tv32, binding.tv33, binding.tv34);
            }
        });


        binding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying needs a login. Without one, the user gets a toast and the login page, and
                // onResume refreshes the header on return.
                if (SharedPreferencesUtil.isLogin()) {
                    // Plans are checked in the order yearly, three-month, monthly. If no flag were
                    // set, the values from the last tap or the field defaults would be sent.
                    if (one_year) {
                        order_month = 12;
                        vip_name = "一年会员";
                        money = "68.88";
                    } else {
                        if (three_month) {
                            order_month = 3;
                            vip_name = "三个月会员";
                            money = "18.88";
                        } else {
                            if (one_month) {
                                order_month = 1;
                                vip_name = "一个月会员";
                                money = "6.88";
                            }
                        }
                    }

                    // The callbacks are empty, so this handler shows nothing on success or failure
                    // itself.
                    UserUtil.alipayOrder(vip_name, money, order_month, VipActivity.this, new UserUtil.CallBack() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail() {
                        }

                        @Override
                        public void loginFial() {

                        }
                    });
                } else {
                    ToastUtils.show("请先登录");
                    startActivity(new Intent(VipActivity.this, LoginActivity.class));
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume means the header reflects a login or purchase done on another
        // page.
        initLoginUI();
    }

    private void initLoginUI() {

        if (SharedPreferencesUtil.isLogin()) {
            // The user data arrives through a callback. Level 1, 2 or 3 picks a card label, and
            // any other level shows the sign-up prompt.
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean dataBean) {
                    binding.tvUserName.setText(dataBean.getMobile());
                    if (dataBean.getUserLevel() == 1) {
                        binding.tvVipString.setText("黄金会员卡");
                    } else if (dataBean.getUserLevel() == 2) {
                        binding.tvVipString.setText("白金会员卡");
                    } else if (dataBean.getUserLevel() == 3) {
                        binding.tvVipString.setText("钻石会员卡");
                    } else {
                        binding.tvVipString.setText("开通会员 畅享更多福利");
                    }
                }
            });

        } else {
            // When logged out, the name is blanked and the prompt is shown in place of a tier.
            binding.tvUserName.setText("");
            binding.tvVipString.setText("开通会员 畅享更多福利");

        }
    }

    @Override
    public void setLoginState(boolean loginState) {
        super.setLoginState(loginState);
        // This applies the same mapping as initLoginUI, run when the login state changes while the
        // page is open.
        if (loginState) {
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean dataBean) {
                    binding.tvUserName.setText(dataBean.getMobile());
                    if (dataBean.getUserLevel() == 1) {
                        binding.tvVipString.setText("黄金会员卡");
                    } else if (dataBean.getUserLevel() == 2) {
                        binding.tvVipString.setText("白金会员卡");
                    } else if (dataBean.getUserLevel() == 3) {
                        binding.tvVipString.setText("钻石会员卡");
                    } else {
                        binding.tvVipString.setText("开通会员 畅享更多福利");
                    }
                }
            });

        } else {
            binding.tvUserName.setText("");
            binding.tvVipString.setText("开通会员 畅享更多福利");

        }
    }


    /**
     * clearSelect true gives the grey unselected look on black_bg, and false gives the highlighted
     * look on xuanzhong_bg. All four texts of a card always take the same colour.
     */
    private void setTextColorAndBg(boolean clearSelect, RelativeLayout rll, TextView tv1, TextView tv2, TextView tv3, TextView tv4) {

        if (clearSelect) {
            rll.setBackground(getResources().getDrawable(R.drawable.black_bg));
            tv1.setTextColor(Color.parseColor("#BABCC2"));
            tv2.setTextColor(Color.parseColor("#BABCC2"));
            tv3.setTextColor(Color.parseColor("#BABCC2"));
            tv4.setTextColor(Color.parseColor("#BABCC2"));

        } else {
            rll.setBackground(getResources().getDrawable(R.drawable.xuanzhong_bg));
            tv1.setTextColor(Color.parseColor("#4D6080"));
            tv2.setTextColor(Color.parseColor("#4D6080"));
            tv3.setTextColor(Color.parseColor("#4D6080"));
            tv4.setTextColor(Color.parseColor("#4D6080"));

        }
    }

    @Override
    public void setAlipaySuccess(boolean zhifubao) {
        super.setAlipaySuccess(zhifubao);
        // Only a true flag triggers the toast and header refresh. False is passed to the parent
        // and nothing else happens here.
        if (zhifubao) {
            ToastUtils.show("支付成功");
            paySuccess();

        }
    }


    private void paySuccess() {
        // Unlike the other two refreshes, this has no fallback branch, so a level outside 1–3
        // leaves the current label as it was.
        UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
            @Override
            public void getUserInfo(UserModel.DataBean dataBean) {
                binding.tvUserName.setText(dataBean.getMobile());
                if (dataBean.getUserLevel() == 1) {
                    binding.tvVipString.setText("黄金会员卡");
                } else if (dataBean.getUserLevel() == 2) {
                    binding.tvVipString.setText("白金会员卡");
                } else if (dataBean.getUserLevel() == 3) {
                    binding.tvVipString.setText("钻石会员卡");
                }
            }
        });

    }

    @Override
    public boolean isShowBannerAd() {
        // This page shows no ads, and the reward callbacks below are left empty.
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }
}
