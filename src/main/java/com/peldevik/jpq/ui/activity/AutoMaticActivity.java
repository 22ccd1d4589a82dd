/*
 * Lets the user set up an automatic speed ramp and returns it to the calling screen as an activity
 * result. Four tabs each show one panel with a ring slider and minus/plus buttons: step duration,
 * speed added per step, start speed and maximum speed. Every change writes one of four fields and
 * calls needTime, which shows how long the ramp from start to maximum takes. Confirm checks that
 * start does not exceed maximum and returns the four values. Non-VIP users spend one stored use
 * per confirm, and watching a rewarded ad adds uses back.
 */
package com.peldevik.jpq.ui.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityAutoMaticBinding;
import com.peldevik.jpq.view.MusicProgressBar;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * All settings live in the fields below and in the binding's text views; the base view model holds
 * no state for this screen.
 */
public class AutoMaticActivity extends BaseActivity<ActivityAutoMaticBinding, BaseViewModel> {

    /**
     * Formats the rounded slider values. With no grouping separator and no fraction left, the
     * output is a plain integer string that Integer.parseInt accepts.
     */
    private NumberFormat nf = new DecimalFormat("#.##");
    /**
     * Created on the thread that constructs the activity and used only for the two delayed
     * visibility steps in initData.
     */
    private Handler mHandler = new Handler();

    /**
     * Only the minute slider's top-crossing logic increases this. The minus/plus buttons change
     * the shown minutes but leave this field unchanged, so the slider keeps using its own count.
     */
    private int Minute = 0;//记录第一个scrollbar多转的圈数
    /**
     * Whether the minute slider's last event was at the top, so staying there adds no more minutes.
     */
    private boolean onTop = false;
    /**
     * Seconds per step. showTimeTv keeps it equal to the shown minutes times 60 plus seconds, and
     * confirm returns it as "time".
     */
    private int mSencond = 2;//记录第一个seekbar的秒数
    /**
     * The sliders and buttons below keep start, maximum and added speed within 20 to 400, and
     * these defaults sit at the ends of that range.
     */
    private int mStartSpeed = 20;//记录第二个seekbar开始速度
    private int mMaxSpeed = 400;//记录第三个seekbar最大速度
    private int mAddSpeed = 20;//记录第四个seekbar每小节加多少速度


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_auto_matic;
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
        //使用沉浸式
        ImmersionBar.with(this).reset()
                .statusBarColor("#F0F4F7")
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        //赋值字体
        AssetManager mgr = getAssets();
        // Applies the font loaded from the asset file to the three large centre readouts;
        // Typeface.createFromAsset throws if the asset cannot be found.
        if (null != mgr) {
            Typeface tf = Typeface.createFromAsset(mgr, "LCDD.TTF");
            binding.tvTiaoyinBmp.setTypeface(tf);
            binding.tvStartSpeedCenter.setTypeface(tf);
            binding.tvMaxSpeedCenter.setTypeface(tf);
        }
        //计算时间
        needTime();
        // The minute tab starts selected, which matches the one panel left visible by the delayed
        // steps below.
        binding.ivFenzhong.setSelected(true);
        binding.ivBpm.setSelected(false);
        binding.ivStartSpeed.setSelected(false);
        binding.ivMaxSpeed.setSelected(false);

        binding.rllMinuteLayout.setVisibility(View.VISIBLE);
        binding.rllAddSpeedLayout.setVisibility(View.VISIBLE);
        binding.rllStartSpeedLayout.setVisibility(View.VISIBLE);
        binding.rllMaxSpeedLayout.setVisibility(View.VISIBLE);


        // All four panels start visible. After 100 ms they are hidden, and after another 100 ms
        // only the minute panel returns, so about 200 ms after start the screen matches the
        // selected minute tab.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                binding.rllMinuteLayout.setVisibility(View.GONE);
                binding.rllAddSpeedLayout.setVisibility(View.GONE);
                binding.rllStartSpeedLayout.setVisibility(View.GONE);
                binding.rllMaxSpeedLayout.setVisibility(View.GONE);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.rllMinuteLayout.setVisibility(View.VISIBLE);
                    }
                }, 100);

            }
        }, 100);

        //分钟
        binding.llFenzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab handler selects its own icon and shows only its own panel. The four
                // handlers differ only in which icon is selected and which panel is VISIBLE.
                binding.ivFenzhong.setSelected(true);
                binding.ivBpm.setSelected(false);
                binding.ivStartSpeed.setSelected(false);
                binding.ivMaxSpeed.setSelected(false);

                binding.rllMinuteLayout.setVisibility(View.VISIBLE);
                binding.rllAddSpeedLayout.setVisibility(View.GONE);
                binding.rllStartSpeedLayout.setVisibility(View.GONE);
                binding.rllMaxSpeedLayout.setVisibility(View.GONE);
            }
        });
        //bpm
        binding.llBpm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivFenzhong.setSelected(false);
                binding.ivBpm.setSelected(true);
                binding.ivStartSpeed.setSelected(false);
                binding.ivMaxSpeed.setSelected(false);

                binding.rllMinuteLayout.setVisibility(View.GONE);
                binding.rllAddSpeedLayout.setVisibility(View.VISIBLE);
                binding.rllStartSpeedLayout.setVisibility(View.GONE);
                binding.rllMaxSpeedLayout.setVisibility(View.GONE);
            }
        });
        //起始速度
        binding.llStartSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivFenzhong.setSelected(false);
                binding.ivBpm.setSelected(false);
                binding.ivStartSpeed.setSelected(true);
                binding.ivMaxSpeed.setSelected(false);

                binding.rllMinuteLayout.setVisibility(View.GONE);
                binding.rllAddSpeedLayout.setVisibility(View.GONE);
                binding.rllStartSpeedLayout.setVisibility(View.VISIBLE);
                binding.rllMaxSpeedLayout.setVisibility(View.GONE);
            }
        });
        //最大速度
        binding.llMaxSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.ivFenzhong.setSelected(false);
                binding.ivBpm.setSelected(false);
                binding.ivStartSpeed.setSelected(false);
                binding.ivMaxSpeed.setSelected(true);

                binding.rllMinuteLayout.setVisibility(View.GONE);
                binding.rllAddSpeedLayout.setVisibility(View.GONE);
                binding.rllStartSpeedLayout.setVisibility(View.GONE);
                binding.rllMaxSpeedLayout.setVisibility(View.VISIBLE);
            }
        });
        //关闭
        binding.ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
            }
        });

        //确定
        binding.ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断是否是会员
                if(SharedPreferencesUtil.isVip()){
                    // VIP path: no use is counted. Equal start and maximum passes this check, and
                    // in that case needTime has left the time labels unchanged.
                    if (mStartSpeed > mMaxSpeed) {
                        ToastUtils.show("开始速度应小于最大速度");
                        return;
                    }
                    // All extras are ints: "time" is mSencond, "bmp" the speed added per step,
                    // "max" and "start" the two speeds.
                    Intent intent = new Intent();
                    //时间
                    intent.putExtra("time", mSencond);
                    //加速度
                    intent.putExtra("bmp", mAddSpeed);
                    //最大速度
                    intent.putExtra("max", mMaxSpeed);
                    //开始速度
                    intent.putExtra("start", mStartSpeed);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // Remaining uses, 3 when nothing is stored yet. The cast expects the stored value
                // to be an Integer.
                int number = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                //如果不是会员，判断是否有次数，有就直接处理，没有就弹广告
                if (number <= 0) {
                    //如果没有次数
                    //显示弹窗口
                    new ZipPasswordDialog().showAd(AutoMaticActivity.this,
                            new ZipPasswordDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String password) {
                                    // Plays the rewarded ad. Uses are added afterwards in
                                    // onStimulateSuccessDissmissCall, and the user must press
                                    // confirm again to return the settings.
                                    showStimulateAd();
                                }

                                @Override
                                public void onCancelClick() {
                                    // Declining the ad closes the screen with no result set.
                                    finish();
                                }
                            }
                    );

                    return;
                }
                // This runs after the use-count check, so a user with no uses gets the ad dialog
                // even when start exceeds maximum. A use is spent only once this check passes.
                if (mStartSpeed > mMaxSpeed) {
                    ToastUtils.show("开始速度应小于最大速度");
                    return;
                }
                //扣除一次次数
                number = number - 1;
                // The decremented count is stored before returning, for example 3 becomes 2.
                SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, number);
                Intent intent = new Intent();
                //时间
                intent.putExtra("time", mSencond);
                //加速度
                intent.putExtra("bmp", mAddSpeed);
                //最大速度
                intent.putExtra("max", mMaxSpeed);
                //开始速度
                intent.putExtra("start", mStartSpeed);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //分钟
        minuteClick();
        //加速度
        addBpmClick();
        //开始速度
        startSpeedClick();
        //最大速度
        maxSpeedClick();


    }

    /**
     * 最大速度
     */
    private void maxSpeedClick() {
        binding.musicProgressMaxSpeed.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int max, int progress) {
                // Progress maps linearly to 20..400 and to a ring of up to 24 ticks. Progress 50
                // gives round(190) + 20 = 210 and ceil(12) = 12 ticks; progress 1 gives round(3.8)
                // + 20 = 24 and ceil(0.24) = 1 tick.
                double rate = (double) progress / 100;
                //圆环刻度数
                double rot = Math.ceil(24 * rate);
                binding.circleSeekbarMaxSpeed.setSweepCount((int) rot);
                //计算是多少附加一个数字
                mMaxSpeed = Integer.parseInt(nf.format(Math.round(380 * rate) + 20));
                binding.tvMaxSpeedCenter.setText(nf.format(Math.round(380 * rate) + 20));
                binding.tvMaxSpeed.setText(nf.format(Math.round(380 * rate) + 20));
                binding.tvMaxSpeedMax.setText(nf.format(Math.round(380 * rate) + 20));
                // The start-speed panel's max label also mirrors the current maximum.
                binding.tvStartSpeedMax.setText(nf.format(Math.round(380 * rate) + 20));
                needTime();
            }

            @Override
            public void onProgressChangeEnd(int max, int progress) {
            }
        });

        binding.ivMaxSpeedReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read back from the label, so the label is what these buttons step
                // from. The slider position and the ring are not moved.
                int speed = Integer.parseInt(binding.tvMaxSpeed.getText().toString());
                // Steps down by one and never goes below 20.
                if (speed > 20) {
                    speed = speed - 1;
                    binding.tvMaxSpeedCenter.setText(speed + "");
                    binding.tvMaxSpeed.setText(speed + "");
                    binding.tvMaxSpeedMax.setText(speed + "");
                    binding.tvStartSpeedMax.setText(speed + "");
                    mMaxSpeed = speed;
                    needTime();
                }
            }
        });

        binding.ivMaxSpeedAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int speed = Integer.parseInt(binding.tvMaxSpeed.getText().toString());
                // Steps up by one and never goes above 400.
                if (speed < 400) {
                    speed = speed + 1;
                    binding.tvMaxSpeedCenter.setText(speed + "");
                    binding.tvMaxSpeedMax.setText(speed + "");
                    binding.tvMaxSpeed.setText(speed + "");
                    binding.tvStartSpeedMax.setText(speed + "");
                    mMaxSpeed = speed;
                    needTime();

                }
            }
        });
    }

    /*加速起始点*/
    private void startSpeedClick() {
        binding.musicProgressStartSpeed.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int max, int progress) {
                // Same 20..400 mapping as the maximum slider. Nothing here keeps start below
                // maximum; only confirm rejects start above maximum.
                double rate = (double) progress / 100;
                //圆环刻度数
                double rot = Math.ceil(24 * rate);
                binding.circleSeekbarStartSpeed.setSweepCount((int) rot);
                //计算是多少附加一个数字
                mStartSpeed = Integer.parseInt(nf.format(Math.round(380 * rate) + 20));
                binding.tvStartSpeedCenter.setText(nf.format(Math.round(380 * rate) + 20));
                binding.tvStartSpeed.setText(nf.format(Math.round(380 * rate) + 20));
                needTime();
            }

            @Override
            public void onProgressChangeEnd(int max, int progress) {
            }
        });


        binding.ivStartSpeedReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps from the label's current text, by one, within 20..400; the slider and ring
                // stay where they are.
                int speed = Integer.parseInt(binding.tvStartSpeed.getText().toString());
                if (speed > 20) {
                    speed = speed - 1;
                    binding.tvStartSpeed.setText(speed + "");
                    binding.tvStartSpeedCenter.setText(speed + "");
                    mStartSpeed = speed;
                    needTime();
                }
            }
        });
        binding.ivStartSpeedAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int speed = Integer.parseInt(binding.tvStartSpeed.getText().toString());
                if (speed < 400) {
                    speed = speed + 1;
                    binding.tvStartSpeed.setText(speed + "");
                    binding.tvStartSpeedCenter.setText(speed + "");
                    mStartSpeed = speed;
                    needTime();

                }
            }
        });
    }

    /**
     * 加速度
     */
    private void addBpmClick() {
        binding.musicProgress.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int max, int progress) {
                // The same mapping sets the speed added per step, which is the divisor in
                // needTime. Its floor of 20 comes from the +20 here and from the minus button's
                // limit.
                double rate = (double) progress / 100;
                //圆环刻度数
                double rot = Math.ceil(24 * rate);
                binding.circleSeekbar.setSweepCount((int) rot);
                //计算是多少附加一个数字
                binding.tvTiaoyinBmp.setText(nf.format(Math.round(380 * rate) + 20));
                binding.tvBpm.setText(nf.format(Math.round(380 * rate) + 20));
                mAddSpeed = Integer.parseInt(nf.format(Math.round(380 * rate) + 20));
                needTime();
            }

            @Override
            public void onProgressChangeEnd(int max, int progress) {
            }
        });

        binding.ivBpmReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps from the label text by one within 20..400, leaving the slider and ring as
                // they are.
                int bpm = Integer.parseInt(binding.tvBpm.getText().toString());
                if (bpm > 20) {
                    bpm = bpm - 1;
                    binding.tvBpm.setText(bpm + "");
                    binding.tvTiaoyinBmp.setText(bpm + "");
                    mAddSpeed = bpm;
                    needTime();
                }
            }
        });

        binding.ivBpmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bpm = Integer.parseInt(binding.tvBpm.getText().toString());
                if (bpm < 400) {
                    bpm = bpm + 1;
                    binding.tvBpm.setText(bpm + "");
                    binding.tvTiaoyinBmp.setText(bpm + "");
                    mAddSpeed = bpm;
                    needTime();

                }
            }
        });
    }

    /**
     * Shows the total ramp time: the whole number of steps from start to maximum, each lasting
     * mSencond seconds.
     */
    private void needTime() {
        // When the maximum is not above the start, the time labels keep whatever they last showed.
        if (mMaxSpeed > mStartSpeed) {
            // Both divisions are integer. For start 20, maximum 210, added 20 and mSencond 65: 190
            // / 20 = 9 steps, and 9 * 65 = 585 seconds.
            int t = ((mMaxSpeed - mStartSpeed) / mAddSpeed) * mSencond;
            DecimalFormat df = new DecimalFormat("00");
            // Minutes and seconds, two digits each. For example, t = 95 shows 01:35.
            binding.tvSecondMax.setText(df.format(t % 60));
            binding.tvMinuteMax.setText(df.format(t / 60));
            binding.tvSecond.setText(df.format(t % 60));
            binding.tvMinute.setText(df.format(t / 60));
        }
    }

    //每分钟
    private void minuteClick() {
        binding.musicProgressMinute.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int max, int progress) {
                // Progress maps to seconds 0..60 and the same 24-tick ring, so progress 50 gives
                // 30 seconds and 12 ticks.
                double rate = (double) progress / 100;
                //圆环刻度数
                double rot = Math.ceil(24 * rate);
                binding.circleSeekbarMinute.setSweepCount((int) rot);
                //计算是多少附加一个数字
                int second = Integer.parseInt(nf.format(Math.round(60 * rate)));

                // Landing at 59 or more resets the seconds to 0. Only the first event at the top
                // adds one to Minute, so each pass over the top adds one minute. Minute is never
                // decreased here.
                if (second >= 59) {
                    // For example, dragging from 58 to the top gives 60, which is shown as seconds
                    // 00, and Minute goes from 0 to 1. Repeated events at the top leave it at 1
                    // until the value drops below 59.
                    second = 0;
                    if (!onTop) {
                        Minute++;
                    }
                    onTop = true;
                } else {
                    onTop = false;
                }

                // The minutes come from the field Minute rather than the shown minutes, so the
                // slider overrides what the buttons set.
                showTimeTv(Minute, second);
                needTime();
            }

            @Override
            public void onProgressChangeEnd(int max, int progress) {

            }
        });

        binding.ivMinuteReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works from the shown text, not from mSencond. At 00:00 nothing changes, and
                // 01:00 becomes 00:59.
                int second = Integer.parseInt(binding.tvMinuteSecond.getText().toString());
                int minute = Integer.parseInt(binding.tvMinuteMinute.getText().toString());
                if (second == 0) {
                    if (minute > 0) {
                        second = 59;
                        minute--;
                    }

                } else {
                    second--;
                }

                showTimeTv(minute, second);
                needTime();
            }
        });

        binding.ivMinuteAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int second = Integer.parseInt(binding.tvMinuteSecond.getText().toString());
                int minute = Integer.parseInt(binding.tvMinuteMinute.getText().toString());
                // 00:59 rolls over to 01:00; minutes have no upper limit.
                if (second == 59) {
                    second = 0;
                    minute++;
                } else {
                    second++;
                }

                showTimeTv(minute, second);
                needTime();
            }
        });
    }

    /**
     * Zero-pads both parts to at least two digits and stores the total seconds, so (1, 5) shows 01
     * and 05 and sets mSencond to 65. Each caller runs needTime afterwards so the ramp time
     * follows the new duration.
     */
    private void showTimeTv(int minute, int second) {
        if (second < 10) {
            binding.tvMinuteSecond.setText("0" + second);
        } else {
            binding.tvMinuteSecond.setText("" + second);
        }

        if (minute < 10) {
            binding.tvMinuteMinute.setText("0" + minute);
        } else {
            binding.tvMinuteMinute.setText("" + minute);
        }

        mSencond = minute * 60 + second;
    }



    @Override
    public void onStimulateSuccessCall() {


    }

    @Override
    public void onStimulateSuccessDissmissCall() {
        //看完激励视频会调用这个方法

        if (SharedPreferencesUtil.isLogin() && SharedPreferencesUtil.isVip()) {
            return;
        }
        //原先的次数
        int number = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
        //如果大于或等于设置的次数10次，就不再增加次数。
        if (number >= 10) {
            return;
        }
        //增加两次，最多10次
        number = number + 2;
        // Adds two uses, capped at 10. For example, 9 becomes 11 and is capped to 10, and 8
        // becomes 10.
        int lastNumber = Math.min(number, 10);
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, lastNumber);
        com.blankj.utilcode.util.ToastUtils.showShort("恭喜您, 成功增加次数!");


    }

    /**
     * Ad flags for this screen: banner and native ads are off, and isShowVerticllAndStimulateAd
     * returns true.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
    }


    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return true;
    }
}
