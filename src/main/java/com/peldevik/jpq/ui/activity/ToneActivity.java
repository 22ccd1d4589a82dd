/*
 * Lets the user preview and choose one of thirteen sounds, shown as six free entries and seven VIP
 * entries in two lists, and returns the chosen name to the calling screen. initParam builds both
 * lists, their adapters and the preview SoundPool, and initData then attaches the adapters and
 * listeners, so initParam has to run first. The two click listeners share the select flags of both
 * adapters and the selectName field. Confirm returns the name under "toneName" with RESULT_OK, and
 * the close icon finishes with no result.
 */
package com.peldevik.jpq.ui.activity;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.RecycToneAdapter;
import com.peldevik.jpq.databinding.ActivityToneBinding;
import com.peldevik.jpq.model.RecycToneBean;
import com.peldevik.jpq.util.DialogUtils;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToneActivity extends BaseActivity<ActivityToneBinding, BaseViewModel> {
    private RecycToneAdapter normalAdapter;
    private RecycToneAdapter vipAdapter;
    /**
     * Index within whichever list was tapped last; it does not record which of the two lists that
     * was.
     */
    private int selectPosition = 0;
    /**
     * Matches the first free entry, so this name is returned if confirm is pressed before any row
     * is tapped.
     */
    private String selectName = "重音咚";
    //试听音色用的声音池
    private SoundPool mSoundPool;

    //音色序号(从1开始) -> 声音池中的soundID
    HashMap<Integer, Integer> soundDefault = new HashMap<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_tone;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The order of these entries must match the soundDefault keys: free rows map to keys 1–6
        // and VIP rows to keys 7–13. For example, free row position 2 plays key 3.
        List<RecycToneBean> normals = new ArrayList<>();
        List<RecycToneBean> vips = new ArrayList<>();
        normals.add(new RecycToneBean("重音咚", false));
        normals.add(new RecycToneBean("电报音", false));
        normals.add(new RecycToneBean("中琴音", false));
        normals.add(new RecycToneBean("轻快板", false));
        normals.add(new RecycToneBean("中快板", false));
        normals.add(new RecycToneBean("轻琴音", false));

        vips.add(new RecycToneBean("滴滴音", false));
        vips.add(new RecycToneBean("架子鼓", false));
        vips.add(new RecycToneBean("牛铃音", false));
        vips.add(new RecycToneBean("轻鼓音", false));
        vips.add(new RecycToneBean("深沉音", false));
        vips.add(new RecycToneBean("时钟音", false));
        vips.add(new RecycToneBean("重快板", false));


        // Both adapters use the same row layout and differ only in their data.
        normalAdapter = new RecycToneAdapter(R.layout.layout_item_recyc_tone, normals);
        vipAdapter = new RecycToneAdapter(R.layout.layout_item_recyc_tone, vips);

        // The samples start loading here so they can be ready before the first tap.
        initSoundPool();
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


        binding.recycNormal.setLayoutManager(new LinearLayoutManager(ToneActivity.this));
        binding.recycNormal.setAdapter(normalAdapter);

        binding.recycVip.setLayoutManager(new LinearLayoutManager(ToneActivity.this));
        binding.recycVip.setAdapter(vipAdapter);

        normalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                if (mSoundPool != null) {
                    // Keys start at 1, so position 0 plays key 1. The arguments are full left and
                    // right volume, priority 0, no loop and normal rate.
                    mSoundPool.play(soundDefault.get(position + 1), 1, 1, 0, 0, 1);
                }

                // Every flag in both lists is cleared before one is set, so at most one row across
                // both lists shows as selected.
                List<RecycToneBean> datas = adapter.getData();
                List<RecycToneBean> vipDatas = vipAdapter.getData();
                for (RecycToneBean result : datas) {
                    result.setSelect(false);
                }
                for (RecycToneBean result : vipDatas) {
                    result.setSelect(false);
                }
                datas.get(position).setSelect(true);
                // Both adapters are refreshed because rows in the other list may just have lost
                // their selection.
                adapter.notifyDataSetChanged();
                vipAdapter.notifyDataSetChanged();

                selectPosition = position;
                selectName = datas.get(position).getName();
            }
        });


        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // VIP音色排在6个普通音色之后
                if (mSoundPool != null) {
                    // The preview plays before the VIP check, so users who are not VIPs can still
                    // hear a VIP sound. For example, VIP position 0 gives key 7.
                    mSoundPool.play(soundDefault.get(position + 6 + 1), 1, 1, 0, 0, 1);
                }

                // Only a VIP changes the selection. Anyone else gets a dialog whose confirm opens
                // VipActivity, and selectName keeps its previous value.
                if (SharedPreferencesUtil.isVip()) {

                    List<RecycToneBean> datas = adapter.getData();
                    // The normal list is cleared too, so the selection moves to the VIP side.
                    List<RecycToneBean> normalDatas = normalAdapter.getData();
                    for (RecycToneBean result : datas) {
                        result.setSelect(false);
                    }
                    for (RecycToneBean result : normalDatas) {
                        result.setSelect(false);
                    }
                    datas.get(position).setSelect(true);
                    adapter.notifyDataSetChanged();
                    normalAdapter.notifyDataSetChanged();

                    selectPosition = position;
                    selectName = datas.get(position).getName();
                } else {
                    new DialogUtils().showVip(ToneActivity.this, new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            startActivity(new Intent(ToneActivity.this, VipActivity.class));
                        }
                    });
                }

            }
        });


        binding.ivGuanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called, so the caller receives the default cancelled result.
                finish();
            }
        });
        binding.ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The name, not the position, is what the caller receives.
                intent.putExtra("toneName", selectName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    //添加声音池处理声音文件
    private void initSoundPool() {
        //加载音频到音频池
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and later build the pool with AudioAttributes. Up to 12 streams can play at
            // once, routed as the music stream.
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(12);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            // Older releases use the constructor with the same stream limit and stream type.
            mSoundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 5);
        }

        // load works asynchronously and returns a sound ID right away. Each ID is stored under its
        // row key with priority 1.
        soundDefault.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e3, 1));
        soundDefault.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.dianbao3, 1));
        soundDefault.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongqinyin3, 1));
        soundDefault.put(4, mSoundPool.load(BaseApplication.getContext(), R.raw.qingkuaiban3, 1));
        soundDefault.put(5, mSoundPool.load(BaseApplication.getContext(), R.raw.claves3, 1));
        soundDefault.put(6, mSoundPool.load(BaseApplication.getContext(), R.raw.qinqinyin3, 1));
        soundDefault.put(7, mSoundPool.load(BaseApplication.getContext(), R.raw.didi3, 1));
        soundDefault.put(8, mSoundPool.load(BaseApplication.getContext(), R.raw.jiazigu3, 1));
        soundDefault.put(9, mSoundPool.load(BaseApplication.getContext(), R.raw.cowbell3, 1));
        soundDefault.put(10, mSoundPool.load(BaseApplication.getContext(), R.raw.drum3, 1));
        soundDefault.put(11, mSoundPool.load(BaseApplication.getContext(), R.raw.shenchenyin3, 1));
        soundDefault.put(12, mSoundPool.load(BaseApplication.getContext(), R.raw.shizhongyin3, 1));
        soundDefault.put(13, mSoundPool.load(BaseApplication.getContext(), R.raw.zhongkuaiban3, 1));

    }

    @Override
    public boolean isShowBannerAd() {
        // This page shows no ads of any kind, so the two reward callbacks below do nothing.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each visit builds its own preview pool, so it is released when the page closes.
        if (mSoundPool != null) {
            // Setting the field to null after release makes the null checks in the click listeners
            // skip playback once the page is gone.
            mSoundPool.release();
            mSoundPool = null;
        }
    }

}
