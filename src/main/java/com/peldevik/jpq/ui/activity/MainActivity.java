/*
 * Hosts the three-tab main screen. initParam builds the fragments, tab icons and pager adapter,
 * and initData then binds the pager and tabs, gives each tab a custom icon view and bumps a
 * persisted open counter; initData uses the adapter initParam builds, so initParam must run first.
 * onADReceive reads that counter to show an interstitial to users who are not logged-in VIPs once
 * enough opens have added up, then resets it. Permission results requested by the fragments come
 * back here and are routed by request code to the matching fragment method, or end in a toast or
 * the app's settings page.
 */
package com.peldevik.jpq.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.ViewPagerAdapter;
import com.peldevik.jpq.databinding.ActivityMainBinding;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.ui.fragment.FirstFragment;
import com.peldevik.jpq.ui.fragment.SecondFragment;
import com.peldevik.jpq.ui.fragment.SettingFragment;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, BaseViewModel> {
    private ViewPagerAdapter adapter;

    private FirstFragment firstFragment;
    private SecondFragment secondFragment;
    private SettingFragment settingFragment;

    /**
     * Blank titles, one per tab; each tab shows an icon from bgLists in its custom view instead.
     */
    private List<String> tab_texts = new ArrayList<>();
    /**
     * Icon selectors indexed by tab position, so their order must match fragmentList.
     */
    private List<Drawable> bgLists;

    @Override
    public void initParam() {
        super.initParam();
        bgLists = new ArrayList<>();
        bgLists.add(getResources().getDrawable(R.drawable.selector_tab_first));
        bgLists.add(getResources().getDrawable(R.drawable.selector_tab_second));
        bgLists.add(getResources().getDrawable(R.drawable.selector_tab_setting));

        tab_texts.add("");
        tab_texts.add("");
        tab_texts.add("");

        List<Fragment> fragmentList = new ArrayList<>();

        // SecondFragment keeps this fresh instance; no permission result below is routed to it.
        firstFragment = FirstFragment.newInstance();
        secondFragment = SecondFragment.newInstance();
        settingFragment = SettingFragment.newInstance();
        // After a recreation the pager shows the fragments the manager restored, so those are the
        // ones the permission callbacks below must reach.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FirstFragment) {
                firstFragment = (FirstFragment) fragment;
            } else if (fragment instanceof SettingFragment) {
                settingFragment = (SettingFragment) fragment;
            }
        }

        // The add order fixes the tab positions 0, 1 and 2, which must match the order of bgLists.
        fragmentList.add(firstFragment);
        fragmentList.add(secondFragment);
        fragmentList.add(settingFragment);

        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList,tab_texts);
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this).reset().statusBarColor("#F0F4F7").statusBarDarkFont(true).fitsSystemWindows(true).init();
        binding.viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive, so switching tabs never rebuilds
        // a fragment.
        binding.viewPager.setOffscreenPageLimit(2);
        // Creates one tab per adapter page, which the loop below relies on when it calls getTabAt.
        binding.tablayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            tab.setCustomView(R.layout.layout_tab_item);
            ImageView imageView = tab.getCustomView().findViewById(R.id.iv_tab_bg);
            imageView.setBackground(bgLists.get(i));
        }
        // Toggling the icon's selected state lets its selector drawable switch images; selecting a
        // tab also moves the pager.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ImageView imageView = tab.getCustomView().findViewById(R.id.iv_tab_bg);
                imageView.setSelected(true);
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView imageView = tab.getCustomView().findViewById(R.id.iv_tab_bg);
                imageView.setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        showCommentFromFeatureDialog("程序猿小哥哥太闲啦，帮我们一起让产品做的更完美吧~");

        // Counts opens of this screen in preferences, starting from 0 when unset; e.g. a stored 4
        // becomes 5 here.
        Integer adTime = (Integer) SharedPreferencesUtil.getParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES,0);

        adTime += 1;
        SharedPreferencesUtil.setParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES,adTime);


    }

    @Override
    public void onADReceive() {
        super.onADReceive();
        // Logged-in VIP users never get the interstitial, and their counter is left as it is.
        if(SharedPreferencesUtil.isLogin() && SharedPreferencesUtil.isVip()){

        }else {
            Integer adTime = (Integer) SharedPreferencesUtil.getParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES,0);
            // With the frequency of 5, a counter of 5 shows the ad and resets to 0, so the next ad
            // waits for five more increments in initData.
            if(adTime >= GlobalConfig.SHOW_INTERSTITIAL_AD_FREQUENCY){
                showVerticalInterstitialAd();
                SharedPreferencesUtil.setParam(GlobalConfig.SHOW_INTERSTITIAL_AD_TIMES,0);
            }
        }
    }

    /**
     * Any single denial fails the whole request; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A fragment's request arrives with the fragment's index in the upper 16 bits.
        requestCode &= 0xffff;
        // E.g. a code arriving as 66536 (65536 + 1000) masks back to 1000. Codes 1000 and 2000
        // reach FirstFragment, 3000 and 4000 SettingFragment, and only when every permission in
        // the request was granted.
        if (requestCode == 1000 && hasAllPermissionsGranted(grantResults)) {
            firstFragment.toClickLuYin();
        }else if (requestCode == 2000 && hasAllPermissionsGranted(grantResults)) {
            firstFragment.toClickMusic();
        }else if (requestCode == 3000 && hasAllPermissionsGranted(grantResults)) {
            settingFragment.toClickJiePai();
        }else if (requestCode == 4000 && hasAllPermissionsGranted(grantResults)) {
            settingFragment.toClickLuYin();
        }else {
            // Reached for any other code or any denial. It reads the first three results, so the
            // request must hold at least three permissions; each flag is true when that one was
            // granted or can still be asked for again with a rationale.
            boolean rationale1 = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || this.shouldShowRequestPermissionRationale(permissions[0]);
            boolean rationale2 = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    || this.shouldShowRequestPermissionRationale(permissions[1]);
            boolean rationale3 = grantResults[2] == PackageManager.PERMISSION_GRANTED
                    || this.shouldShowRequestPermissionRationale(permissions[2]);

            // If each declined one can still show a rationale, the user only declined, so a toast
            // is enough. Otherwise the system dialog will not appear again, so the app settings
            // page is opened instead.
            if (rationale1 && rationale2 && rationale3)
                ToastUtils.show("没有权限无法读取手机中的文件");
            else {
                // Opens this app's details page in the system settings, started for result with
                // code 100.
                Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData( Uri.parse( "package:" + getPackageName() ) );
                startActivityForResult(intent,100);
            }
        }
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    /**
     * Only this ad flag is on here; MyFileActivity turns all three off.
     */
    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return true;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
