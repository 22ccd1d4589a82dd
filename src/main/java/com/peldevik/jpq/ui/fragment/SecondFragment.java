/*
 * Shows a game-selection screen. initData wires three image views from the fragment_recreation
 * layout so that each tap starts its own game activity: simple, medium or hard. Each ad switch
 * answers false, and both stimulate callbacks are empty.
 */
package com.peldevik.jpq.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.FragmentRecreationBinding;
import com.peldevik.jpq.ui.activity.HardGameActivity;
import com.peldevik.jpq.ui.activity.MediumGameActivity;
import com.peldevik.jpq.ui.activity.SimpleGameActivity;
import com.xinqidian.adcommon.base.BaseFragment;
import com.xinqidian.adcommon.base.BaseViewModel;

public class SecondFragment extends BaseFragment<FragmentRecreationBinding, BaseViewModel> {
    /**
     * The factory attaches no arguments Bundle, and each call returns a new instance.
     */
    public static SecondFragment newInstance() {
        return new SecondFragment();
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_recreation;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        // Each tap builds a new explicit Intent from the host activity, so repeated taps start the
        // target activity again.
        binding.ivGameJiandan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SimpleGameActivity.class));
            }
        });
        binding.ivGameZhongdeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MediumGameActivity.class));
            }
        });
        binding.ivGameKunnan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HardGameActivity.class));
            }
        });
    }

    /**
     * All three ad switches return false, so this screen asks for no banner, vertical/stimulate or
     * native ads.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    /**
     * Both stimulate callbacks are empty, so nothing happens on this screen when they are called.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }
}
