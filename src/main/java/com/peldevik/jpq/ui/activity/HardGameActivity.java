/*
 * Runs a three-pad listening and tapping game. A chain of Handler runnables plays twelve tones
 * across the left, center and right pads, lighting each pad and appending its side to records, and
 * the current level decides the order. While tones play, the pads are disabled and the back,
 * replay and pad-button images are hidden; once the end step runs, the player taps the sequence
 * back. Each tap earns a point when its side matches the recorded side at that position and
 * another when it follows the previous tap by 300 to 700 ms. The twelfth tap passes the total to a
 * results dialog that can replay or change level. Non-VIP taps are accepted only while a stored
 * allowance is above zero, and a finished rewarded ad raises that allowance.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.BaseApplication;
import com.peldevik.jpq.R;
import com.peldevik.jpq.databinding.ActivityGameHardBinding;
import com.peldevik.jpq.util.DialogUtils;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every listener and runnable here runs on the main thread, so the shared counters, timestamps and
 * records list need no locking. The Handler is created there during construction, and Android
 * delivers touch and click callbacks there. The per-round state is clickTimes, correctTimes, the
 * two timestamps, records and gameTimes, and each path that restarts a round must reset the parts
 * it reads.
 */
public class HardGameActivity extends BaseActivity<ActivityGameHardBinding, BaseViewModel> {

    /**
     * Maps keys 1, 2 and 3 to the sound IDs returned by SoundPool.load for the left, center and
     * right tones. Every play call looks its sound up here, so the keys must stay in step with
     * initSoundPool.
     */
    private HashMap<Integer, Integer> soundID = new HashMap<>();
    /**
     * 当前点击次数
     */
    private int clickTimes;

    /**
     * 当前正确的次数
     */
    private int correctTimes;

    /**
     * 两次点击按钮之间间隔的时间, 第一次
     */
    private long currentFirstTime;

    /**
     * 两次点击按钮之间间隔的时间, 第二次
     */
    private long currentSecondTime;

    /**
     * 服务播放音源间隔时间
     */
    private int delayTime = 500;

    /**
     * 正确音源间隔的最小时间
     */
    private int minTime = 300;

    /**
     * 正确音源间隔的最大时间
     */
    private int maxTime = 700;

    // 音频播放器
    private SoundPool mSoundPool;

    // 游戏类型 1, 2, 3, 决定音源的播放顺序
    private int level = 1;

    /**
     * Counts tones played in the current sequence. Each runnable increments it first; the one that
     * brings it to 12 schedules runnableEnd instead of another tone and sets it back to 0, so the
     * next sequence counts from zero without an explicit reset.
     */
    private int gameTimes = 0;

    /**
     * Sides played this round, in play order, as "left", "center" or "right". The scorers read
     * index clickTimes - 1, so the list must hold twelve entries before tapping starts and must be
     * emptied before a new sequence appends to it.
     */
    private List<String> records = new ArrayList<>();
    /**
     * Created without a Looper argument, so it posts to the thread that constructs the activity,
     * the main thread. All tone, highlight and end steps are queued here, which is why onDestroy
     * can stop the whole sequence by clearing this one queue.
     */
    private Handler handler = new Handler();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_game_hard;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * clickTimes starts at 1 because the scorers treat position 1 as the first tap. Left at the
     * field default 0, the first tap would match no branch and only advance the counter, so the
     * second tap would be scored as the first.
     */
    @Override
    public void initParam() {
        super.initParam();
        clickTimes = 1;
        correctTimes = 0;
        initSoundPool();
    }

    @Override
    public void initData() {
        super.initData();

        // Makes the status bar transparent with dark icons and lets the layout draw beneath it,
        // since fitsSystemWindows is false.
        ImmersionBar
                .with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        // The allowance is read from preferences on every touch, defaulting to 3 when nothing is
        // stored, so a value written by resetGame or the rewarded-ad callback applies to the very
        // next tap. A disabled view does not pass touches to its OnTouchListener, so startGameUI's
        // setEnabled(false) silences this listener during playback.
        binding.rllLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int showStimulateNumber = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                // Only DOWN and UP are handled. DOWN scores the tap, lights the pad and plays its
                // tone, and UP restores the idle image; other actions are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 首先自己判断是否是VIP, 是VIP则不受任何限制
                        if (SharedPreferencesUtil.isVip()) {
                            // VIP taps are scored whatever the allowance is. The allowance is
                            // still passed on, and resetGame lowers it by one if this is the
                            // twelfth tap.
                            accuracyOfCalculationLeft(showStimulateNumber);
                            binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
                            // Arguments: left and right volume 1, priority 0, loop 0 so the tone
                            // plays once, and rate 1 for normal speed.
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                        } else {
                            // With no allowance left, the tap is dropped: nothing is scored, no
                            // tone plays and clickTimes does not advance. Once more allowance is
                            // granted, the next accepted tap continues at the same position in the
                            // round.
                            if (showStimulateNumber <= 0) {
                                // 弹出激励视频dialog
                                new ZipPasswordDialog().showAd(HardGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    // Confirming calls showStimulateAd. The allowance itself is
                                    // raised only in onStimulateSuccessDissmissCall, not here.
                                    @Override
                                    public void onConfirmClick(String result) {
                                        // 获取到结果播放激励视频
                                        showStimulateAd();
                                    }

                                    // Cancelling changes nothing, so the allowance stays at or
                                    // below zero and the next tap opens this dialog again.
                                    @Override
                                    public void onCancelClick() {
                                    }
                                });
                            } else {
                                // With allowance above zero, the tap is handled exactly as on the
                                // VIP path.
                                accuracyOfCalculationLeft(showStimulateNumber);
                                binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
                                mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    // UP always restores the idle image. After a dropped tap the image never
                    // changed, so this has no visible effect.
                    case MotionEvent.ACTION_UP:
                        binding.ivLeftBg.setImageResource(R.drawable.kunnan_left_bg);
                        break;
                }
                // Returning true consumes each event, which makes this view the target of the
                // gesture so its later UP reaches this listener.
                return true;
            }
        });

        // 居中按钮
        binding.rllCenter.setOnTouchListener(new View.OnTouchListener() {
            // Center pad: the same flow as the left pad, using sound key 2, its own highlight
            // image and accuracyOfCalculationCenter.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int showStimulateNumber = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 首先自己判断是否是VIP, 是VIP则不受任何限制
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationCenter(showStimulateNumber);
                            binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
                            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                        } else {
                            // A center tap with no allowance opens the same ad dialog and is
                            // neither scored nor counted.
                            if (showStimulateNumber <= 0) {
                                // 弹出激励视频dialog
                                new ZipPasswordDialog().showAd(HardGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String result) {
                                        // 获取到结果播放激励视频
                                        showStimulateAd();
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }
                                });
                            } else {
                                accuracyOfCalculationCenter(showStimulateNumber);
                                binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
                                mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivCenterBg.setImageResource(R.drawable.kunnan_centered_bg);
                        break;
                }
                return true;
            }
        });

        // 右侧按钮
        binding.rllRight.setOnTouchListener(new View.OnTouchListener() {
            // Right pad: the same flow again, using sound key 3 and accuracyOfCalculationRight,
            // which compares against "right".
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int showStimulateNumber = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 首先自己判断是否是VIP, 是VIP则不受任何限制
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationRight(showStimulateNumber);
                            binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
                            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
                        } else {
                            if (showStimulateNumber <= 0) {
                                // 弹出激励视频dialog
                                new ZipPasswordDialog().showAd(HardGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String result) {
                                        // 获取到结果播放激励视频
                                        showStimulateAd();
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }
                                });
                            } else {
                                accuracyOfCalculationRight(showStimulateNumber);
                                binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
                                mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivRightBg.setImageResource(R.drawable.kunnan_right_bg);
                        break;
                }
                return true;
            }
        });

        // 再听一遍
        binding.ivListenAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be cleared first: the sequence runnables append, so stale entries would
                // shift every index the scoring reads. The round starts over at tap 1.
                records.clear();
                clickTimes = 1;
                correctTimes = 0;
                // The first tone is posted with no delay, unlike the 500 ms wait before the first
                // round in initData. gameTimes is already 0 here because the previous sequence
                // reset it on its twelfth tone.
                if (level == 1) {
                    // 起始播放左侧音源
                    handler.post(leftFirstRunnable);
                }
                if (level == 2) {
                    // 起始播放居中音源
                    handler.post(centerFirstRunnable);
                }
                if (level == 3) {
                    // 起始播放右侧音源
                    handler.post(rightFirstRunnable);
                }
                // startGameUI hides this button again, so replay cannot be pressed while the new
                // sequence is still playing.
                startGameUI();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first round always opens with leftFirstRunnable, which matches the level-1 order
        // because level starts at 1. It plays after delayTime, 500 ms.
        startGameUI();
        // 起始播放左侧音源
        handler.postDelayed(leftFirstRunnable, delayTime);
    }

    /**
     * 游戏开始需要变化的内容
     */
    private void startGameUI() {
        // Switches the screen to listening mode: hides back, replay and the three pad-button
        // images, and disables the pads so their touch listeners receive nothing while tones play.
        // Every path that starts a sequence calls this, and endGameUI reverses each change.
        binding.ivBack.setVisibility(View.GONE);
        binding.ivListenAgain.setVisibility(View.GONE);
        binding.ivLeftButtonBg.setVisibility(View.GONE);
        binding.ivCenterButtonBg.setVisibility(View.GONE);
        binding.ivRightButtonBg.setVisibility(View.GONE);
        binding.rllLeft.setEnabled(false);
        binding.rllCenter.setEnabled(false);
        binding.rllRight.setEnabled(false);
    }

    /**
     * 游戏结束需要变化的内容
     */
    private void endGameUI() {
        // Reverses startGameUI. It is called only from runnableEnd, 500 ms after the twelfth tone,
        // so pads open only once the whole sequence has played.
        binding.ivBack.setVisibility(View.VISIBLE);
        binding.ivListenAgain.setVisibility(View.VISIBLE);
        binding.ivLeftButtonBg.setVisibility(View.VISIBLE);
        binding.ivCenterButtonBg.setVisibility(View.VISIBLE);
        binding.ivRightButtonBg.setVisibility(View.VISIBLE);
        binding.rllLeft.setEnabled(true);
        binding.rllCenter.setEnabled(true);
        binding.rllRight.setEnabled(true);
    }

    /**
     * 十二声音播放完毕后开始验证正确率
     *
     * @param showStimulateNumber
     */
    private void accuracyOfCalculationLeft(int showStimulateNumber) {
        // Scores one left-pad tap at position clickTimes (1 to 12). It gives a side point when
        // records at index clickTimes - 1 is "left", and from tap 2 on a timing point when the gap
        // since the previous tap lies within minTime to maxTime inclusive. On tap 12 it hands the
        // total to resetGame. The three scorers share clickTimes, correctTimes and the timestamps,
        // so taps on different pads form one running sequence.
        if (clickTimes == 1) {
            // Tap 1 has no earlier tap, so it can earn only the side point; it stamps the time
            // from which tap 2's gap is measured.
            currentFirstTime = System.currentTimeMillis();
            if ("left".equals(records.get(0))) {
                correctTimes++;
            }
        }

        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            // Worked gap: a previous tap at 10,000 ms and this one at 10,450 ms give 450, inside
            // 300 to 700, so one point. At 10,850 ms the gap is 850 and earns nothing. Exactly 300
            // or 700 still scores.
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            // The timestamp moves forward whether or not the gap scored, so each gap is measured
            // only from the immediately previous accepted tap, on any pad.
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            // Side and timing are judged independently: a wrong pad can still earn the timing
            // point, and a right pad tapped too early still earns the side point.
            if ("left".equals(records.get(1))) {
                correctTimes++;
            }
        }

        // Taps 3 to 11 repeat tap 2's steps, each reading the record at index clickTimes - 1.
        if (clickTimes == 3) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(2))) {
                correctTimes++;
            }
        }

        if (clickTimes == 4) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(3))) {
                correctTimes++;
            }
        }

        if (clickTimes == 5) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(4))) {
                correctTimes++;
            }
        }

        if (clickTimes == 6) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(5))) {
                correctTimes++;
            }
        }

        if (clickTimes == 7) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(6))) {
                correctTimes++;
            }
        }

        if (clickTimes == 8) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(7))) {
                correctTimes++;
            }
        }

        if (clickTimes == 9) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(8))) {
                correctTimes++;
            }
        }

        if (clickTimes == 10) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(9))) {
                correctTimes++;
            }
        }

        if (clickTimes == 11) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(10))) {
                correctTimes++;
            }
        }

        // Tap 12 is scored like the others and then ends the round.
        if (clickTimes == 12) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("left".equals(records.get(11))) {
                correctTimes++;
            }

            // resetGame receives the score by value, so clearing correctTimes inside it does not
            // change the total shown in the dialog.
            resetGame(correctTimes, showStimulateNumber);
        }

        // Each accepted tap advances the position by one here; apart from resets, the three
        // scorers are the only places clickTimes changes.
        clickTimes++;
    }

    /**
     * 12次点击后重置游戏
     * @param correctTime
     * @param showStimulateNumber
     */
    private void resetGame(double correctTime, int showStimulateNumber) {
        // Lowers the stored allowance by one per finished round, starting from the value read when
        // the twelfth tap arrived. For example, 3 becomes 2, and 1 becomes 0, so the next non-VIP
        // tap opens the ad dialog. VIP rounds pass through here too.
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, showStimulateNumber - 1);
        // correctTime arrives as a double, so this is not integer division. The most a round can
        // give is 12 matching sides plus 11 timely gaps, 23. Example: 12 matching sides plus 6
        // timely gaps give 18, shown as 18 / 23 ≈ 0.78.
        new DialogUtils().showPrecision(this, correctTime / 23, level, new DialogUtils.SelectJiePaiListener() {
            // Replays the same level. records is emptied so the new sequence fills indexes 0 to 11
            // afresh. clickTimes and correctTimes were already reset by the end of resetGame
            // together with the calling scorer's increment.
            @Override
            public void playAgain() {
                records.clear();
                startGameUI();
                if (level == 1) {
                    // 起始播放左侧音源
                    handler.post(leftFirstRunnable);
                }
                if (level == 2) {
                    // 起始播放居中音源
                    handler.post(centerFirstRunnable);
                }
                if (level == 3) {
                    // 起始播放右侧音源
                    handler.post(rightFirstRunnable);
                }
            }

            @Override
            public void setJiePai(int jie, int pai) {

            }

            // The parameter shadows the field, so HardGameActivity.this.level is needed to store
            // the chosen level. The runnables read the field, so the new level selects both the
            // first tone here and every following tone.
            @Override
            public void playNext(int level) {
                records.clear();
                HardGameActivity.this.level = level;
                startGameUI();
                if (HardGameActivity.this.level == 1) {
                    // 起始播放左侧音源
                    handler.post(leftFirstRunnable);
                }
                if (HardGameActivity.this.level == 2) {
                    // 起始播放居中音源
                    handler.post(centerFirstRunnable);
                }
                if (HardGameActivity.this.level == 3) {
                    // 起始播放右侧音源
                    handler.post(rightFirstRunnable);
                }
            }
        });

        // currentSecondTime needs no reset here because the tap-12 branch already set it to 0, and
        // the next round's tap 1 overwrites currentFirstTime.
        correctTimes = 0;
        currentFirstTime = 0;
        // Set to 0 rather than 1 because the calling scorer increments clickTimes right after
        // resetGame returns, leaving it at 1 for the next round.
        clickTimes = 0;
    }

    /**
     * 十二声音播放完毕后开始验证正确率
     * @param showStimulateNumber
     */
    private void accuracyOfCalculationRight(int showStimulateNumber) {
        // Same scoring as accuracyOfCalculationLeft, except a side point needs "right" at the
        // recorded position. Example: level 3 opens right, right, so tapping the right pad twice
        // about 500 ms apart scores 1 on tap 1 and 2 more on tap 2, a total of 3.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if ("right".equals(records.get(0))) {
                correctTimes++;
            }
        }

        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            // Same inclusive 300 to 700 ms window: a gap of 250 ms or 720 ms misses the timing
            // point.
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(1))) {
                correctTimes++;
            }
        }

        if (clickTimes == 3) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(2))) {
                correctTimes++;
            }
        }

        if (clickTimes == 4) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(3))) {
                correctTimes++;
            }
        }

        if (clickTimes == 5) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(4))) {
                correctTimes++;
            }
        }

        if (clickTimes == 6) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(5))) {
                correctTimes++;
            }
        }

        if (clickTimes == 7) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(6))) {
                correctTimes++;
            }
        }

        if (clickTimes == 8) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(7))) {
                correctTimes++;
            }
        }

        if (clickTimes == 9) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(8))) {
                correctTimes++;
            }
        }

        if (clickTimes == 10) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(9))) {
                correctTimes++;
            }
        }

        if (clickTimes == 11) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(10))) {
                correctTimes++;
            }
        }

        // Whichever pad receives the twelfth tap closes the round through its own scorer.
        if (clickTimes == 12) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("right".equals(records.get(11))) {
                correctTimes++;
            }

            resetGame(correctTimes, showStimulateNumber);
        }

        clickTimes++;
    }

    /**
     * 十二声音播放完毕后开始验证正确率
     */
    private void accuracyOfCalculationCenter(int showStimulateNumber) {
        // Center counterpart of the other scorers, giving the side point when the recorded side is
        // "center". Example: level 1 records center at positions 2, 5, 6, 9 and 10, so only center
        // taps at those positions earn side points.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            // records.get needs at least clickTimes entries. Pads are enabled only after
            // runnableEnd, by which point all twelve are present.
            if ("center".equals(records.get(0))) {
                correctTimes++;
            }
        }

        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(1))) {
                correctTimes++;
            }
        }

        if (clickTimes == 3) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(2))) {
                correctTimes++;
            }
        }

        if (clickTimes == 4) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(3))) {
                correctTimes++;
            }
        }

        if (clickTimes == 5) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(4))) {
                correctTimes++;
            }
        }

        if (clickTimes == 6) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(5))) {
                correctTimes++;
            }
        }

        if (clickTimes == 7) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(6))) {
                correctTimes++;
            }
        }

        if (clickTimes == 8) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(7))) {
                correctTimes++;
            }
        }

        if (clickTimes == 9) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(8))) {
                correctTimes++;
            }
        }

        if (clickTimes == 10) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(9))) {
                correctTimes++;
            }
        }

        if (clickTimes == 11) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(10))) {
                correctTimes++;
            }
        }

        if (clickTimes == 12) {
            currentSecondTime = System.currentTimeMillis();
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;

            if ("center".equals(records.get(11))) {
                correctTimes++;
            }

            resetGame(correctTimes, showStimulateNumber);
        }

        clickTimes++;
    }

    /**
     * 播放左侧音源
     */
    private Runnable leftFirstRunnable = new Runnable() {
        // Plays one left tone: increments gameTimes, lights the left pad for 500 ms, appends
        // "left" and plays sound 1. It then schedules either runnableEnd after the twelfth tone or
        // the next tone 500 ms later. The next step is chosen by level, which is how six runnables
        // produce three different orders.
        @Override
        public void run() {
            gameTimes++;
            changeLeftBg();
            records.add("left");
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                // Level 1 order: left, center, left, right, center, center, left, right, center,
                // center, left, right. After the opening left it cycles through centerFirst,
                // leftSecond, rightSecond and centerSecond.
                if (level == 1) {
                    handler.postDelayed(centerFirstRunnable, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(rightFirstRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(leftSecondRunnable, delayTime);
                }
            }
        }
    };

    // 播放居中音源
    private Runnable centerFirstRunnable = new Runnable() {
        // Center counterpart with sound 2. Level 2 starts here, and its order is center, left,
        // right, right, left, center, then the same six again.
        @Override
        public void run() {
            gameTimes++;
            changeCenterBg();
            records.add("center");
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                if (level == 1) {
                    handler.postDelayed(leftSecondRunnable, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(leftFirstRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(rightFirstRunnable, delayTime);
                }
            }
        }
    };

    // 播放右侧音源
    private Runnable rightFirstRunnable = new Runnable() {
        // Right counterpart with sound 3. Level 3 starts here, and its order is right, right,
        // left, left, center, center, then the same six again.
        @Override
        public void run() {
            gameTimes++;
            changeRightBg();
            records.add("right");
            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                if (level == 1) {
                    handler.postDelayed(leftFirstRunnable, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(rightSecondRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(rightSecondRunnable, delayTime);
                }
            }
        }
    };

    /**
     * 播放左侧音源
     */
    private Runnable leftSecondRunnable = new Runnable() {
        // Second left step, which differs from leftFirstRunnable only in its successor:
        // rightSecond in level 1 and centerSecond in levels 2 and 3.
        @Override
        public void run() {
            gameTimes++;
            changeLeftBg();
            records.add("left");
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                if (level == 1) {
                    handler.postDelayed(rightSecondRunnable, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(centerSecondRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(centerSecondRunnable, delayTime);
                }
            }
        }
    };

    // 播放居中音源
    private Runnable centerSecondRunnable = new Runnable() {
        // All three levels continue to centerFirstRunnable from here, so the three branches
        // schedule the same step.
        @Override
        public void run() {
            gameTimes++;
            changeCenterBg();
            records.add("center");
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                if (level == 1) {
                    handler.postDelayed(centerFirstRunnable, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(centerFirstRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(centerFirstRunnable, delayTime);
                }
            }
        }
    };

    // 播放右侧音源
    private Runnable rightSecondRunnable = new Runnable() {
        // Successor is centerSecond in level 1, leftSecond in level 2 and leftFirst in level 3; in
        // level 3 this closes the six-step cycle begun at rightFirst.
        @Override
        public void run() {
            gameTimes++;
            changeRightBg();
            records.add("right");
            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
            } else {
                if (level == 1) {
                    handler.postDelayed(centerSecondRunnable, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(leftSecondRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(leftFirstRunnable, delayTime);
                }
            }
        }
    };

    /**
     * Runs 500 ms after the twelfth tone. It re-enables the pads and shows the buttons, then logs
     * the record count, which is 12 after a full sequence that started from an empty list.
     */
    private Runnable runnableEnd = new Runnable() {
        @Override
        public void run() {
            endGameUI();
            LogUtils.d(records.size());
        }
    };

    /**
     * 改变左侧背景图片
     */
    private void changeLeftBg() {
        // Lights the left pad as soon as the current message finishes and restores its idle image
        // 500 ms later, matching delayTime. The restore is queued before the caller queues its
        // next tone with the same delay, and messages due at the same time run in queue order. So
        // when a side plays twice in a row, the pad is restored just before it lights again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivLeftBg.setImageResource(R.drawable.kunnan_left_bg);
            }
        }, 500);
    }

    /**
     * 改变居中背景图片
     */
    private void changeCenterBg() {
        // Center version with the same 500 ms timing. Pads are disabled during playback, so only
        // the sequence changes this image until runnableEnd.
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivCenterBg.setImageResource(R.drawable.kunnan_centered_bg);
            }
        }, 500);
    }

    /**
     * 改变右侧背景图片
     */
    private void changeRightBg() {
        // Right version with the same timing; in level 3 it runs twice in a row for the opening
        // right, right pair.
        handler.post(new Runnable() {
            @Override
            public void run() {
                binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.ivRightBg.setImageResource(R.drawable.kunnan_right_bg);
            }
        }, 500);
    }

    /**
     * 初始化音源池
     */
    private void initSoundPool() {
        // SoundPool.Builder exists only from API 21, so older devices use the constructor. Both
        // branches allow three simultaneous streams on the music stream, enough for all three pads
        // to sound at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(3);
            //AudioAttributes是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             * 第三个参数：int srcQuality：采样率转换器的质量
             */
            mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
        }
        // load returns the ID that play needs. Keys 1, 2 and 3 stand for the left, center and
        // right pads and match every play call in the listeners and runnables.
        soundID.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e1, 1));
        soundID.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e2, 1));
        soundID.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e3, 1));
    }

    /**
     * Removes every pending tone, highlight and end step before releasing the pool. A step left
     * queued would run after mSoundPool becomes null and would touch a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (null != mSoundPool) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    /**
     * Switches returned to the base activity for this screen: false for banner and native ads,
     * true for the vertical-and-stimulate ad.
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

    @Override
    public void onStimulateSuccessCall() {

    }

    /**
     * Runs after a rewarded ad is dismissed. Every user except a logged-in VIP gets 2 added to the
     * allowance, capped at 10: 3 becomes 5, and 9 becomes 11, which is cut to 10. At 10 or above
     * nothing is written and no toast appears.
     */
    @Override
    public void onStimulateSuccessDissmissCall() {
        if (!SharedPreferencesUtil.isLogin() || !SharedPreferencesUtil.isVip()) {
            int number = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
            if (number < 10) {
                number = number + 2;
                if (number > 10) {
                    number = 10;
                }
                SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, number);

                ToastUtils.showShort("恭喜您, 成功增加次数!");
            }
        }
    }
}
