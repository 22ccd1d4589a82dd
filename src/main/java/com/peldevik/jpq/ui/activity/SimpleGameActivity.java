/*
 * Runs a two-button rhythm listening game. A chain of Handler-posted runnables plays six left or
 * right beats 1500 ms apart for the current level, appending true for left and false for right to
 * records, and then enables the two tap areas. Each press is scored by accuracyOfCalculationLeft
 * or accuracyOfCalculationRight, which share one tap counter and timestamp: a point when the side
 * matches the recorded beat at that position, and from the second tap on a point when the gap
 * since the previous tap lies between minTime and maxTime. The sixth tap hands the total to
 * resetGame, which spends one unit of a SharedPreferences play counter and shows a result dialog
 * whose callbacks clear records and replay a level. For non-VIP users a counter at zero or below
 * turns a press into an ad offer, and a closed stimulate ad adds two units.
 */
package com.peldevik.jpq.ui.activity;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityGameSimpleBinding;
import com.peldevik.jpq.util.DialogUtils;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimpleGameActivity extends BaseActivity<ActivityGameSimpleBinding, BaseViewModel> {
    /**
     * Created in initSoundPool and released and set to null in onDestroy, so sounds can only be
     * played between those two calls.
     */
    private SoundPool mSoundPool;
    /**
     * Key 1 holds the sample ID of the left sound and key 2 that of the right sound, as returned
     * by SoundPool.load.
     */
    private HashMap<Integer, Integer> soundID = new HashMap<Integer, Integer>();
    /**
     * Gap in milliseconds between consecutive beats, and also the wait before the first beat when
     * the screen opens.
     */
    private int delayTime = 1500;
    /**
     * A tap earns a timing point only when its gap from the previous tap is between minTime and
     * maxTime inclusive, so 1000 to 2000 ms, which brackets the 1500 ms beat spacing.
     */
    private int minTime = 1000;
    private int maxTime = 2000;
    /**
     * Chooses which of the three beat sequences the runnables follow; only the result dialog's
     * playNext changes it.
     */
    private int level = 1;
    /**
     * One entry per played beat, in play order; the scoring methods read indexes 0 to 5 directly.
     */
    private List<Boolean> records = new ArrayList<>();
    /**
     * 1-based number of the next tap in the round; taps 1 to 6 are scored and the sixth ends the
     * round.
     */
    private int clickTimes;
    /**
     * Running score of the current round, out of a possible 11.
     */
    private int correctTimes;
    /**
     * Timestamp of the previous tap on either side, used as the start of the next timing gap.
     */
    private long currentFirstTime;
    /**
     * Scratch timestamp for the current tap, set back to 0 after each comparison.
     */
    private long currentSecondTime;
    /**
     * Created while the activity is constructed, so beats and image restores run on that thread's
     * looper; onDestroy clears everything still pending on it.
     */
    private Handler handler = new Handler();

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        ImmersionBar.with(this).reset().transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();

        binding.rllLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Read on every touch event with a default of 3, so a first run allows three
                // rounds before the ad offer appears.
                int showStimulateTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                // Scoring, the pressed image and the sound all happen on press; release only
                // restores the idle image.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // VIP users score without any check of the counter.
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationLeft(showStimulateTimes);
                            binding.ivLeftBg.setImageResource(R.drawable.hong_jiandan_youxi);
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                        } else {
                            // With no rounds left the press is not scored and clickTimes stays
                            // where it was, so the round resumes at the same tap once the counter
                            // is raised.
                            if (showStimulateTimes <= 0) {
                                new ZipPasswordDialog().showAd(SimpleGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String password) {
                                        // The password argument is ignored; the counter is raised
                                        // later, in onStimulateSuccessDissmissCall, after the ad
                                        // closes.
                                        showStimulateAd();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                            } else {
                                accuracyOfCalculationLeft(showStimulateTimes);
                                binding.ivLeftBg.setImageResource(R.drawable.hong_jiandan_youxi);
                                mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivLeftBg.setImageResource(R.drawable.left_icon);
                        break;
                }
                // Returning true consumes the gesture, which is what lets this listener receive
                // the ACTION_UP that follows the ACTION_DOWN.
                return true;
            }
        });

        // Mirrors the left listener but scores through accuracyOfCalculationRight, shows the right
        // pressed image and plays sound key 2.
        binding.rllRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int showStimulateTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationRight(showStimulateTimes);
                            binding.ivRightBg.setImageResource(R.drawable.lv_jiandan_youxi);
                            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                        } else {
                            if (showStimulateTimes <= 0) {
                                new ZipPasswordDialog().showAd(SimpleGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String password) {
                                        showStimulateAd();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                            } else {
                                accuracyOfCalculationRight(showStimulateTimes);
                                binding.ivRightBg.setImageResource(R.drawable.lv_jiandan_youxi);
                                mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                            }

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivRightBg.setImageResource(R.drawable.right_icon);
                        break;
                }
                return true;
            }
        });

        binding.ivListenAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear before replaying so records indices 0 to 5 match the new beats, and start
                // the round over at tap 1. Level 1 restarts at leftFirstRunnable, other levels at
                // rightFirstRunnable.
                records.clear();
                clickTimes = 1;
                correctTimes = 0;
                if (level == 1) {
                    handler.post(leftFirstRunnable);
                } else {
                    handler.post(rightFirstRunnable);
                }
                // Disables both tap areas again until runnableEnd, so no tap can be scored while
                // the replayed beats are still being recorded.
                startGameUI();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A disabled view does not deliver touches to its OnTouchListener, so neither tap area can
        // score while the first sequence plays.
        startGameUI();
        // The first sequence always starts at leftFirstRunnable, which matches level 1, the
        // initial level.
        handler.postDelayed(leftFirstRunnable, delayTime);
    }

    @Override
    public void initParam() {
        super.initParam();

        // Starts at 1 because the scoring methods treat 1 as the first tap of a round.
        clickTimes = 1;
        correctTimes = 0;

        // mSoundPool and soundID must be ready before any beat runnable or tap calls play.
        initSoundPool();
    }


    /**
     * Scores a left press as tap number clickTimes and then advances the counter. Trace with
     * records L R L R R R: left at 0 ms gives the side point for tap 1; a right press 1400 ms
     * later gives a timing point and a side point for tap 2, for a total of 3.
     */
    private void accuracyOfCalculationLeft(int showStimulateTimes) {
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            // records holds true for a left beat and false for a right beat, so a left tap matches
            // when the entry is true. Taps are only enabled after runnableEnd, so all six entries
            // exist by then.
            if (records.get(0)) {
                correctTimes++;
            }
        }

        // The gap is measured from the previous tap on either side, because both scoring methods
        // share currentFirstTime.
        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            // A gap of 1400 ms passes, while 900 or 2100 ms fails; the upper bound written here as
            // 2000 is the same value as maxTime.
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= 2000)) {
                correctTimes++;
            }
            // The current tap becomes the reference point for the next gap.
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (records.get(1)) {
                correctTimes++;
            }
        }

        if (clickTimes == 3) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (records.get(2)) {
                correctTimes++;
            }
        }

        if (clickTimes == 4) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (records.get(3)) {
                correctTimes++;
            }
        }

        if (clickTimes == 5) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (records.get(4)) {
                correctTimes++;
            }
        }

        // The sixth tap closes the round after its own timing and side points are added.
        if (clickTimes == 6) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (records.get(5)) {
                correctTimes++;
            }

            // resetGame sets clickTimes to 0, and the increment below then makes it 1, ready for
            // the first tap of the next round.
            resetGame(correctTimes, showStimulateTimes);
        }
        clickTimes++;
    }

    /**
     * Ends a round by writing back the counter the caller read minus one, for VIP users too, then
     * showing the precision dialog and clearing the per-round state. For example, 9 points are
     * shown as 9 / 11, about 0.818.
     */
    private void resetGame(double correctTime, int showStimulateTimes) {
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, showStimulateTimes - 1);
        // The score passed on is correctTimes / 11, the most a round can give: 6 side points plus
        // 5 timing points, so a perfect round shows 100 %.
        new DialogUtils().showPrecision(this, correctTime / 11, level, new DialogUtils.SelectJiePaiListener() {
            @Override
            public void playAgain() {
                // records must be emptied before replaying, since each beat appends and scoring
                // reads fixed indexes; clickTimes is already 1 after the caller's increment.
                records.clear();
                startGameUI();
                if (level == 1) {
                    // Posted with no delay, unlike the very first sequence, which waits delayTime.
                    handler.post(leftFirstRunnable);
                } else {
                    handler.post(rightFirstRunnable);
                }
            }

            @Override
            public void playNext(int level) {
                records.clear();
                // The new level is stored before the first beat is posted, because every runnable
                // chooses its successor from this field.
                SimpleGameActivity.this.level = level;
                startGameUI();
                if (level == 1) {
                    handler.post(leftFirstRunnable);
                } else {
                    handler.post(rightFirstRunnable);
                }
            }

            @Override
            public void setJiePai(int jie, int pai) {

            }
        });
        // The score was already handed to the dialog as a double value, so zeroing correctTimes
        // here does not change what the dialog shows.
        correctTimes = 0;
        currentFirstTime = 0;
        clickTimes = 0;
    }

    /**
     * Same steps as accuracyOfCalculationLeft, except that the side point needs a false entry,
     * meaning a right beat at that position.
     */
    private void accuracyOfCalculationRight(int showStimulateTimes) {
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if (!records.get(0)) {
                correctTimes++;
            }
        }

        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if (!records.get(1)) {
                correctTimes++;
            }
        }

        if (clickTimes == 3) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (!records.get(2)) {
                correctTimes++;
            }
        }

        if (clickTimes == 4) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (!records.get(3)) {
                correctTimes++;
            }
        }

        if (clickTimes == 5) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (!records.get(4)) {
                correctTimes++;
            }
        }

        if (clickTimes == 6) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && (currentSecondTime - currentFirstTime <= maxTime)) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if (!records.get(5)) {
                correctTimes++;
            }

            resetGame(correctTimes, showStimulateTimes);
        }
        clickTimes++;
    }

    /**
     * Hides the back, listen-again and button backgrounds and disables both tap areas, so no
     * replay can start and no tap can score in the middle of a sequence.
     */
    private void startGameUI() {
        binding.ivBack.setVisibility(View.GONE);
        binding.ivListenAgain.setVisibility(View.GONE);
        binding.ivLeftButtonBg.setVisibility(View.GONE);
        binding.ivRightButtonBg.setVisibility(View.GONE);
        binding.rllLeft.setEnabled(false);
        binding.rllRight.setEnabled(false);
    }

    /**
     * Undoes startGameUI. Only runnableEnd calls it, so taps open only after all six beats are in
     * records.
     */
    private void endGameUI() {
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.ivListenAgain.setVisibility(View.VISIBLE);
        binding.ivLeftButtonBg.setVisibility(View.VISIBLE);
        binding.ivRightButtonBg.setVisibility(View.VISIBLE);
        binding.rllLeft.setEnabled(true);
        binding.rllRight.setEnabled(true);
    }

    /**
     * Flashes the left pressed image for 500 ms as the visual cue for a beat; the restore goes
     * through the same handler, so onDestroy cancels it as well.
     */
    private void changeLeftBg() {
        binding.ivLeftBg.setImageResource(R.drawable.hong_jiandan_youxi);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivLeftBg.setImageResource(R.drawable.left_icon);
            }
        }, 500);
    }

    private void changeRightBg() {
        binding.ivRightBg.setImageResource(R.drawable.lv_jiandan_youxi);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivRightBg.setImageResource(R.drawable.right_icon);
            }
        }, 500);
    }

    /**
     * Two streams let the left and right sounds overlap when they are played close together.
     */
    private void initSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频的个数
            builder.setMaxStreams(2);
            //音频的属性

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频的流的类型
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //设置audio attributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            // Older API path, with the same two streams on the music stream.
            mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 5);
        }

        // load returns the sample ID at once and decodes asynchronously, so a play issued before
        // decoding finishes can be silent.
        soundID.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e1, 1));
        soundID.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e2, 1));
    }

    /**
     * Each runnable plays one sound, records its side and posts the next beat for the current
     * level, 1500 ms apart. Level 1 starts here and plays L R L R R R. Levels 2 and 3 start at
     * rightFirstRunnable: level 2 plays R L L R R R and level 3 plays R R R L L R.
     */
    private Runnable leftFirstRunnable = new Runnable() {
        @Override
        public void run() {
            changeLeftBg();
            // The side is appended before the next beat is scheduled, so records always follow
            // play order.
            records.add(true);
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            // This beat is the first in level 1, the second in level 2 and the fourth in level 3;
            // a level outside 1 to 3 posts no successor, so the sequence stops and taps stay
            // disabled.
            if (level == 1) {
                handler.postDelayed(rightFirstRunnable, delayTime);
            }
            if (level == 2) {
                handler.postDelayed(leftSecondRunnable, delayTime);
            }
            if (level == 3) {
                handler.postDelayed(leftSecondRunnable, delayTime);
            }
        }
    };

    /**
     * This beat is the first for levels 2 and 3 and the second for level 1.
     */
    private Runnable rightFirstRunnable = new Runnable() {
        @Override
        public void run() {
            changeRightBg();
            records.add(false);
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (level == 1) {
                handler.postDelayed(leftSecondRunnable, delayTime);
            }
            if (level == 2) {
                handler.postDelayed(leftFirstRunnable, delayTime);
            }
            if (3 == level) {
                handler.postDelayed(rightThirdRunnable, delayTime);
            }
        }
    };

    /**
     * This beat is the third in levels 1 and 2 and the fifth in level 3.
     */
    private Runnable leftSecondRunnable = new Runnable() {
        @Override
        public void run() {
            changeLeftBg();
            records.add(true);
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            if (level == 1) {
                handler.postDelayed(rightSecondRunnable, delayTime);
            }
            if (level == 2) {
                handler.postDelayed(rightThirdRunnable, delayTime);
            }
            if (3 == level) {
                handler.postDelayed(rightLastRunnable, delayTime);
            }
        }
    };

    /**
     * This beat is the fourth in level 1, the fifth in level 2 and the third in level 3.
     */
    private Runnable rightSecondRunnable = new Runnable() {
        @Override
        public void run() {
            changeRightBg();
            records.add(false);
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (level == 1) {
                handler.postDelayed(rightThirdRunnable, delayTime);
            }
            if (level == 2) {
                handler.postDelayed(rightLastRunnable, delayTime);
            }
            if (level == 3) {
                handler.postDelayed(leftFirstRunnable, delayTime);
            }
        }
    };

    /**
     * This beat is the fifth in level 1, the fourth in level 2 and the second in level 3.
     */
    private Runnable rightThirdRunnable = new Runnable() {
        @Override
        public void run() {
            changeRightBg();
            records.add(false);
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (level == 1) {
                handler.postDelayed(rightLastRunnable, delayTime);
            }
            if (level == 2) {
                handler.postDelayed(rightSecondRunnable, delayTime);
            }
            if (level == 3) {
                handler.postDelayed(rightSecondRunnable, delayTime);
            }
        }
    };

    /**
     * The sixth beat for every level, so it schedules runnableEnd without checking the level.
     */
    private Runnable rightLastRunnable = new Runnable() {
        @Override
        public void run() {
            changeRightBg();
            records.add(false);
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            handler.postDelayed(runnableEnd, delayTime);

        }
    };

    /**
     * Runs one delayTime after the sixth beat, which gives the last sound time to play before taps
     * open.
     */
    private Runnable runnableEnd = new Runnable() {
        @Override
        public void run() {
            endGameUI();
        }
    };

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {
        // Applies to any user who is not both logged in and VIP.
        if (!SharedPreferencesUtil.isLogin() || !SharedPreferencesUtil.isVip()) {
            int showStimulateTimes = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
            // 3 becomes 5 and 9 becomes 10; a value of 10 or more is left as it is, and no toast
            // is shown.
            if (showStimulateTimes < 10) {
                showStimulateTimes = showStimulateTimes + 2;
                showStimulateTimes = Math.min(showStimulateTimes, 10);
                SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, showStimulateTimes);
                ToastUtils.showShort("恭喜您, 成功增加次数!");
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

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_game_simple;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending beat, runnableEnd and image restore, so no queued runnable reaches
        // the SoundPool after it is released below.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }
}
