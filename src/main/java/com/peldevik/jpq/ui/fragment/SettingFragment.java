/*
 * Settings screen for a metronome-style app. It wires the rows and switches of
 * FragmentSettingBinding to activities, dialogs, the media volume and static flags in
 * GlobalConfig. It redraws the account area whenever the base fragment reports visibility, login
 * or payment changes. The remaining-use counter is kept in SharedPreferencesUtil under
 * Contants.SHOW_STIMULATE_NUMBER_STRING, with a default of 3; the label shows it and it grows
 * after a rewarded ad. A chosen tone comes back through onActivityResult, which sets exactly one
 * GlobalConfig tone flag and posts "changeVioce" on the default EventBus.
 */
package com.peldevik.jpq.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.FragmentSettingBinding;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.ui.activity.LoginActivity;
import com.peldevik.jpq.ui.activity.MyFileActivity;
import com.peldevik.jpq.ui.activity.ToneActivity;
import com.peldevik.jpq.ui.activity.WebViewActivity;
import com.peldevik.jpq.util.AndroidShareUtils;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.peldevik.jpq.viewModel.SettingViewModel;
import com.suke.widget.SwitchButton;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.base.BaseFragment;
import com.xinqidian.adcommon.login.UserModel;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.ui.activity.FeedBackActivity;
import com.xinqidian.adcommon.util.JumpUtils;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;
import com.xinqidian.adcommon.view.SureDialog;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment<FragmentSettingBinding, SettingViewModel> {
    /**
     * Built lazily on the first account-deletion tap of a logged-in user, then reused, so its
     * listener is attached only once.
     */
    private SureDialog sureDialog;
    /**
     * Request code passed to startActivityForResult for ToneActivity; onActivityResult acts only
     * on results carrying this code.
     */
    private static final int TONE_REQUEST_CODE = 101;

    /**
     * Fetched in initParam and read directly while initClick builds the volume listener, so
     * initParam must have run before initData.
     */
    private AudioManager mAudioManager;

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }


    @Override
    public void initParam() {
        super.initParam();
        // Uses getContext(), so the fragment must already be attached when the base class calls
        // this.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void initData() {
        super.initData();
        // All listeners are attached once here; later state changes only update the views, never
        // the listeners.
        initClick();
    }





    private void initClick() {
        binding.rllTone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ToneActivity.class);
                // Started for a result so that the picked tone name returns to onActivityResult
                // under TONE_REQUEST_CODE.
                startActivityForResult(intent, TONE_REQUEST_CODE);
            }
        });
        binding.rllContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new JumpUtils(getContext()).jumpQQ(Contants.QQ);
            }
        });
        binding.rllComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidShareUtils.goToMarket(getContext());
            }


        });
        binding.rllFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FeedBackActivity.class);
                startActivity(intent);
            }
        });
        binding.rllPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//隐私协议
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "http://www.app-docs.example/privacy.html");
                startActivity(intent);
            }
        });
        binding.rllUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//用户协议
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.app-docs.example/user_agreement.html");
                startActivity(intent);
            }
        });

        binding.zhuxiaoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs a logged-in user; otherwise only a toast is shown and no dialog
                // is built.
                if (SharedPreferencesUtil.isLogin()) {
                    if (sureDialog == null) {
                        sureDialog = new SureDialog(getActivity(), "注销用户后,当前用户数据全部删除，且不可找回和恢复", "取消", "确定", "确定注销吗？")
                                .addItemListener(new SureDialog.ItemListener() {
                                    @Override
                                    public void onClickSure() {
                                        // Only the confirm button clears the user; cancel just
                                        // dismisses the dialog.
                                        UserUtil.UserClean();
                                    }

                                    @Override
                                    public void onClickCanel() {

                                    }
                                });
                    }
                    sureDialog.show();
                } else {
                    ToastUtils.show("您还未登录,请先登录");
                }
            }
        });


        binding.rllSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//系统设置
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a "package:<own package name>" URI, which the system details screen needs
                // in order to open this app's entry.
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(intent);
            }
        });

        binding.rllAddUsenum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Members get a toast and no dialog, because their use count is shown as unlimited
                // anyway.
                if (SharedPreferencesUtil.isVip()) {
                    ToastUtils.show("您已经是尊贵的会员，可畅玩所有功能");
                } else {
                    new ZipPasswordDialog()
                            .showAd(getContext(), new ZipPasswordDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String password) {
                                    // Confirming starts the rewarded ad from the base fragment;
                                    // onStimulateSuccessDissmissCall below is where the stored
                                    // count is raised.
                                    showStimulateAd();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                }

            }
        });
        binding.tvLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserUtil.exitLogin();

            }
        });
        binding.ivMyJp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the rhythm file list when storage and audio permissions are already held;
                // otherwise it only requests them with code 3000.
                checkAndRequestPermission();

            }
        });
        binding.ivMyLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same check as the rhythm icon, but it leads to the recording list and uses
                // request code 4000.
                requestPermission();
            }
        });
        binding.tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), LoginActivity.class));

            }
        });
        binding.ivUsericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), LoginActivity.class));

            }
        });


        // Read once when the listeners are set up; each later progress change scales against this
        // stored maximum.
        final int maxMusicVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.seekVioce.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The result is truncated toward zero: with a maximum of 15, progress 50 gives 7.5
                // and sets 7, and progress 100 sets 15.
                if (mAudioManager != null) {
                    // 进度 0-100 映射到媒体音量
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            (int) (maxMusicVolume / 100d * progress), AudioManager.FLAG_SHOW_UI);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.switchFlashLight.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only the static flag changes; nothing is written to storage, so the value lasts
                // for this process alone.
                GlobalConfig.FLASH_LIGHT = isChecked;

            }
        });
        binding.switchShake.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Like the flash switch, this updates a static GlobalConfig field for code
                // elsewhere to read.
                GlobalConfig.SHAKE = isChecked;
            }


        });
    }

    /**
     * 跳转到节拍文件列表
     */
    public void toClickJiePai() {
        Intent mIntent = new Intent(getContext(), MyFileActivity.class);
        // The boolean extra tells MyFileActivity which list to show: true here for rhythm files,
        // false in toClickLuYin.
        mIntent.putExtra("isJp", true);
        startActivity(mIntent);
    }

    /**
     * 跳转到录音文件列表
     */
    public void toClickLuYin() {
        Intent mIntent = new Intent(getContext(), MyFileActivity.class);
        mIntent.putExtra("isJp", false);
        startActivity(mIntent);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // The account area is rebuilt only when the fragment becomes visible, but the
            // use-count label below is refreshed on every visibility change.
            initUI();
        }
        if (SharedPreferencesUtil.isVip()) {
            binding.tvUseNum.setText("无限次数");
        } else {
            // Falls back to 3 when nothing is stored yet; the same default is used in
            // setLoginState and onStimulateSuccessDissmissCall.
            int num = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
            binding.tvUseNum.setText(num + "次");
        }
    }

    public void initUI() {
        // A logged-in user cannot reopen LoginActivity from the name or icon, so both are
        // disabled; the name and VIP row are filled in later by the user-info callback.
        if (SharedPreferencesUtil.isLogin()) {
            binding.tvUserName.setEnabled(false);
            binding.ivUsericon.setEnabled(false);

            isFirst = true;

            binding.ivUsericon.setEnabled(false);
            binding.tvLoginOut.setVisibility(View.VISIBLE);
            binding.ivUsericon.setImageDrawable(getResources().getDrawable(R.drawable.wode_cov));
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean userEntity) {
                    initLoginState(userEntity);
                }
            });
        } else {
            binding.tvUserName.setEnabled(true);
            binding.ivUsericon.setEnabled(true);
            // Resets the icon, the label and the VIP row to the logged-out look; setLoginState
            // reuses it for the same purpose.
            unLoginUI();
        }
    }

    private void unLoginUI() {
        binding.ivUsericon.setImageDrawable(getResources().getDrawable(R.drawable.wode_nor));
        binding.tvLoginOut.setVisibility(View.GONE);
        binding.tvUserName.setText("注册/登录");
        // Hidden here so that a VIP row from an earlier login is not left on screen.
        binding.llVip.setVisibility(View.GONE);
    }

    private void initLoginState(UserModel.DataBean userEntity) {
        binding.tvUserName.setText(userEntity.getMobile());
        // The VIP row is made visible only for members; for other users its visibility is left
        // unchanged.
        if (SharedPreferencesUtil.isVip()) {

            binding.llVip.setVisibility(View.VISIBLE);
            // Levels 1, 2 and 3 each pick an icon and a title; any other value leaves whatever
            // icon and title were shown before.
            if (userEntity.getUserLevel() == 1) {
                binding.ivVipLevel.setImageDrawable(getResources().getDrawable(R.drawable.huangjin_icon));
                binding.tvVipName.setText("黄金会员");
            } else if (userEntity.getUserLevel() == 2) {
                binding.ivVipLevel.setImageDrawable(getResources().getDrawable(R.drawable.baijin_icon));
                binding.tvVipName.setText("白金会员");
            } else if (userEntity.getUserLevel() == 3) {
                binding.ivVipLevel.setImageDrawable(getResources().getDrawable(R.drawable.zuanshi_icon));
                binding.tvVipName.setText("钻石会员");
            }
            // A blank or whitespace-only expiry hides the date line instead of parsing it.
            if (StringUtils.isSpace(userEntity.getExpireDate())) {
                binding.tvVipTime.setVisibility(View.GONE);
            } else {
                binding.tvVipTime.setVisibility(View.VISIBLE);
                // The expiry string is read as epoch milliseconds and formatted as year, month and
                // day before "到期" is appended.
                String time = TimeUtils.millis2String(Long.parseLong(userEntity.getExpireDate()), new SimpleDateFormat("yyyy年MM月dd日"));
                binding.tvVipTime.setText(time + "到期");

            }
        }
    }

    @Override
    public void setLoginState(boolean loginState) {
        super.setLoginState(loginState);
        // Does the same work as initUI for each state and also refreshes the use-count label,
        // since a login change may change VIP status.
        if (loginState) {
            binding.tvUserName.setEnabled(false);
            binding.ivUsericon.setEnabled(false);
            binding.ivUsericon.setEnabled(false);
            binding.tvLoginOut.setVisibility(View.VISIBLE);
            binding.ivUsericon.setImageDrawable(getResources().getDrawable(R.drawable.wode_cov));
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean userEntity) {
                    initLoginState(userEntity);
                }
            });
            if (SharedPreferencesUtil.isVip()) {
                binding.tvUseNum.setText("无限次数");
            } else {
                int num = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                binding.tvUseNum.setText(num + "次");
            }

        } else {
            binding.tvUserName.setEnabled(true);
            binding.ivUsericon.setEnabled(true);
            unLoginUI();
            if (SharedPreferencesUtil.isVip()) {
                binding.tvUseNum.setText("无限次数");
            } else {
                int num = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                binding.tvUseNum.setText(num + "次");
            }
        }

    }

    @Override
    public void onStimulateSuccessDissmissCall() {
        // Only users who are logged out or not VIP earn extra uses; members already have unlimited
        // uses.
        if (!SharedPreferencesUtil.isLogin() || !SharedPreferencesUtil.isVip()) {
            int num = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
            // Each reward adds 2, capped at 10: a stored 9 becomes 10, and a stored 10 leaves
            // storage, label and toast untouched.
            if (num < 10) {
                num += 2;
                num = Math.min(num, 10);

                // Stored before the label changes, so every reader of the same key sees the new
                // count.
                SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, num);
                binding.tvUseNum.setText(num + "次");
                com.blankj.utilcode.util.ToastUtils.showShort("恭喜您, 成功增加次数!");
            }
        }


    }

    @Override
    public void onStimulateSuccessCall() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否是ToneActivity传递回来的事件
        switch (requestCode) {
            case TONE_REQUEST_CODE:
                //根据上面发送过去的请求码来区别
                if (resultCode == Activity.RESULT_OK) {
                    //对其请求返回的数据进行处理
                    binding.tvTone.setText(data.getStringExtra("toneName"));
                    // Every tone flag is cleared first so that at most one stays true after the
                    // lookup below.
                    GlobalConfig.isDefault = false;
                    GlobalConfig.isDIANBAOYIN = false;
                    GlobalConfig.isQINGKUAIBAN = false;
                    GlobalConfig.isZHONGQINYIN = false;
                    GlobalConfig.isMEDIUMKUAIBAN = false;
                    GlobalConfig.isZHONGKUAIBAN = false;
                    GlobalConfig.isDIDI = false;
                    GlobalConfig.isJIAZIGU = false;
                    GlobalConfig.isNIULINGYIN = false;
                    GlobalConfig.isQINGUYIN = false;
                    GlobalConfig.isSHENCHENYIN = false;
                    GlobalConfig.isSHIZHONGYIN = false;
                    GlobalConfig.isQINQINGYIN = false;

                    int type = -1;
                    // Turns the returned display name into an index; a name with no case leaves
                    // the index at -1, so every flag stays false while the event is still posted.
                    switch (data.getStringExtra("toneName")){
                        case "重音咚":
                            type = 0;
                            break;
                        case "电报音":
                            type = 1;
                            break;
                        case "轻快板":
                            type = 2;
                            break;
                        case "中琴音":
                            type = 3;
                            break;
                        case "中快板":
                            type = 4;
                            break;
                        case "轻琴音":
                            type = 5;
                            break;
                        case "滴滴音":
                            type = 6;
                            break;
                        case "架子鼓":
                            type = 7;
                            break;
                        case "牛铃音":
                            type = 8;
                            break;
                        case "轻鼓音":
                            type = 9;
                            break;
                        case "深沉音":
                            type = 10;
                            break;
                        case "时钟音":
                            type = 11;
                            break;
                        case "重快板":
                            type = 12;
                            break;

                    }


                    // The index only links the two switches, so a new tone needs a case in both,
                    // and each index must set the flag meant for that name.
                    switch (type){
                        case 0:
                            GlobalConfig.isDefault = true;
                            break;
                        case 1:
                            GlobalConfig.isDIANBAOYIN = true;
                            break;
                        case 2:
                            GlobalConfig.isQINGKUAIBAN = true;
                            break;
                        case 3:
                            GlobalConfig.isZHONGQINYIN = true;
                            break;
                        case 4:
                            GlobalConfig.isMEDIUMKUAIBAN = true;
                            break;
                        case 5:
                            GlobalConfig.isQINQINGYIN = true;
                            break;
                        case 6:
                            GlobalConfig.isDIDI = true;
                            break;
                        case 7:
                            GlobalConfig.isJIAZIGU = true;
                            break;
                        case 8:
                            GlobalConfig.isNIULINGYIN = true;
                            break;
                        case 9:
                            GlobalConfig.isQINGUYIN = true;
                            break;
                        case 10:
                            GlobalConfig.isSHENCHENYIN = true;
                            break;
                        case 11:
                            GlobalConfig.isSHIZHONGYIN = true;
                            break;
                        case 12:
                            GlobalConfig.isZHONGKUAIBAN = true;
                            break;
                    }
                    // Posted after the flags are set, so subscribers read the new tone.
                    EventBus.getDefault().post("changeVioce");

                }

                break;
        }


    }

    @Override
    public void setAlipaySuccess(boolean right) {
        super.setAlipaySuccess(right);
        // The profile is fetched again only after a successful payment, so that the VIP level and
        // expiry are redrawn.
        if (right)
            UserUtil.getUserInfoCallBack(new UserUtil.UserinfoCallBack() {
                @Override
                public void getUserInfo(UserModel.DataBean userEntity) {
                    initLoginState(userEntity);
                }
            });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    public int initVariableId() {
        // Value handed to the base fragment's data-binding setup.
        return 12;
    }


    /**
     * 检查读写权限，检查结果：{@link #toClickJiePai()}}
     */
    private void checkAndRequestPermission() {
        // Before API 23 permissions are granted at install time, so the list opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 判断版本
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            // One denied permission out of the three is enough to trigger a request for all three.
            if (getActivity().checkSelfPermission(perms[0]) ==
                    PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(perms[1]) ==
                            PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(perms[2]) ==
                            PackageManager.PERMISSION_DENIED
            ) { // 检查权限
                // Opens nothing on this path; the list opens from this method only when all three
                // permissions are already held.
                requestPermissions(perms, 3000);
            } else {
                //有权限
                toClickJiePai();
            }
        } else {
            //有权限
            toClickJiePai();
        }
    }

    /**
     * 检查读写权限，检查结果：{@link #toClickLuYin()}}
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 判断版本
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            if (getActivity().checkSelfPermission(perms[0]) ==
                    PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(perms[1]) ==
                            PackageManager.PERMISSION_DENIED ||
                    getActivity().checkSelfPermission(perms[2]) ==
                            PackageManager.PERMISSION_DENIED
            ) { // 检查权限
                // Uses a different code from the rhythm check (3000) so that the two permission
                // results can be told apart.
                requestPermissions(perms, 4000);
            } else {
                //有权限,
                toClickLuYin();
            }
        } else {
            //有权限
            toClickLuYin();
        }
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        // Tells the base fragment to enable the ad mode that showStimulateAd relies on; banner and
        // native ads stay off below.
        return true;
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }
}
