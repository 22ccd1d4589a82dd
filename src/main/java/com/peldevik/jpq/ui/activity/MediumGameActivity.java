/*
 * Runs a listen-and-repeat tapping game on three pads: left, center and right. A chain of Handler
 * runnables plays twelve tones in an order fixed by the level and logs each direction in records.
 * After the twelfth tone, runnableEnd shows the controls and enables the pads. One of three
 * accuracyOfCalculation methods then scores each tap, against the record at its position and
 * against the gap since the previous tap. The twelfth tap passes the total to resetGame, whose
 * result dialog can start a new chain at the same level or a chosen one. The tone chain and the
 * scoring share clickTimes, correctTimes, the tap times and records, so taps are only read once a
 * chain has played out.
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
import com.peldevik.jpq.databinding.ActivityGameMediumBinding;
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
 * The generated binding for activity_game_medium supplies the pad containers (rllLeft, rllCenter,
 * rllRight), their images and the control buttons used throughout. The view model is the plain
 * BaseViewModel.
 */
public class MediumGameActivity extends BaseActivity<ActivityGameMediumBinding, BaseViewModel> {

    /**
     * Built in initSoundPool, then released and set to null in onDestroy. The tone runnables and
     * the touch listeners call play on it without a null check, so none of them may run after
     * onDestroy.
     */
    private SoundPool mSoundPool;
    /**
     * Maps pad number to the sample ID that SoundPool.load returned. Key 1 is left, 2 is center
     * and 3 is right, and every play call in this class looks its sound up with these keys.
     */
    private HashMap<Integer, Integer> soundID = new HashMap();

    /**
     * Position of the next tap in the round, from 1 to 12. Tap n is checked against records.get(n
     * - 1). All three pads share this one counter, so a round is twelve taps in total, whichever
     * pads are pressed.
     */
    private int clickTimes; //点击的次数
    /**
     * Points earned so far in the round, from 0 up to 23. One point can come from each of the 12
     * positions and one from each of the 11 gaps between taps.
     */
    private int correctTimes; //正确的次数
    /**
     * Time in milliseconds of the previous tap on any pad. The next tap measures its gap from this
     * value and then stores its own time here.
     */
    private long currentFirstTime; //第一次点击的时间
    /**
     * Holds the current tap's time only while one step is scored. It is set back to 0 right after.
     */
    private long currentSecondTime; //第二次点击的时间

    /**
     * Spacing between two tones, and between the twelfth tone and runnableEnd. initData also waits
     * this long before the first tone.
     */
    private int delayTime = 1000; //一秒
    /**
     * Both bounds are inclusive. A gap of exactly 500 or 1500 ms scores, while 499 or 1501 ms does
     * not.
     */
    private int minTime = 500;//半秒
    private int maxTime = 1500;//一秒半内

    /**
     * Each runnable reads this at every step to choose its successor, and the start code reads it
     * to choose the first runnable. Only playNext changes it.
     */
    private int level = 1;  //游戏等级

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_game_medium;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Starts at 1 because each scoring method treats 1 as the first tap of a round, which
        // stores a time but has no gap to score.
        clickTimes = 1;
        correctTimes = 0;
        initSoundPool();
    }

    //记录播放的方向 left center right，每轮12个
    private int gameTimes = 0;
    /**
     * Gets one entry per tone, in playing order, so it holds twelve once runnableEnd has run. Taps
     * index it by position, so they must wait until all twelve are in. Every restart clears it
     * first, because the runnables only ever append.
     */
    private List<String> records = new ArrayList<>();
    /**
     * Created while the activity is built, so it posts to the main thread's looper and its
     * runnables may change views. The tone chain, the pad highlight resets and runnableEnd all
     * share this handler, which lets onDestroy remove every one of them with a single call.
     */
    private Handler handler = new Handler();
    /**
     * Each runnable plays one tone, appends its direction to records and posts the next runnable
     * for the current level, delayTime later. The name of each gives the pad it plays.
     */
    private Runnable leftFirstRunnable = new Runnable() {
        @Override
        public void run() {
            // gameTimes counts the tones played by all six runnables together. The twelfth tone
            // ends the round, whichever runnable happens to play it.
            gameTimes++;
            changeLeftBg();
            records.add("left");
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            // On the twelfth tone no successor is posted, and runnableEnd follows delayTime later.
            // gameTimes goes back to 0 so the next chain counts from 1 again.
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
                return;
            } else {
                // The if blocks are separate rather than else-if, but level holds a single value,
                // so at most one successor is posted. With a level outside 1 to 3, none is posted
                // and the chain stops without runnableEnd.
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

    private Runnable centerFirstRunnable = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeCenterBg();
            records.add("center");
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
                return;
            } else {
                if (level == 1) {
                    handler.postDelayed(leftSecondRunnable, delayTime);
                }
                if (level == 2) {
                    // At level 2 this step returns to leftFirstRunnable, which at that level then
                    // goes to rightFirstRunnable. This closes the six-tone cycle that starts at
                    // centerFirstRunnable.
                    handler.postDelayed(leftFirstRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(rightFirstRunnable, delayTime);
                }
            }
        }
    };

    private Runnable rightFirstRunnable = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeRightBg();
            records.add("right");
            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
                return;
            } else {
                if (level == 1) {
                    handler.postDelayed(leftFirstRunnable, delayTime);
                }
                if (level == 2) {
                    // Levels 2 and 3 both go to rightSecondRunnable here, so at those levels right
                    // always sounds twice in a row.
                    handler.postDelayed(rightSecondRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(rightSecondRunnable, delayTime);
                }
            }
        }
    };

    private Runnable leftSecondRunnable = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeLeftBg();
            records.add("left");
            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
                return;
            } else {

                if (level == 1) {
                    handler.postDelayed(rightSecondRunnable, delayTime);
                }
                if (level == 2) {
                    // At levels 2 and 3 the next step is centerSecondRunnable, which goes on to
                    // centerFirstRunnable. Left is therefore followed by two center tones at those
                    // levels.
                    handler.postDelayed(centerSecondRunnable, delayTime);
                }
                if (level == 3) {
                    handler.postDelayed(centerSecondRunnable, delayTime);
                }
            }
        }
    };

    private Runnable centerSecondRunnable = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeCenterBg();
            records.add("center");
            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
                return;
            } else {
                // All three levels continue to centerFirstRunnable, so at every level a center
                // tone from here is followed by a second center tone.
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

    private Runnable rightSecondRunnable = new Runnable() {
        @Override
        public void run() {
            gameTimes++;
            changeRightBg();
            records.add("right");
            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
            if (gameTimes == 12) {
                handler.postDelayed(runnableEnd, delayTime);
                gameTimes = 0;
                return;
            } else {
                if (level == 1) {
                    handler.postDelayed(centerSecondRunnable, delayTime);
                }
                if (level == 2) {
                    handler.postDelayed(leftSecondRunnable, delayTime);
                }
                if (level == 3) {
                    // At level 3 this closes the cycle back to leftFirstRunnable. The twelve-tone
                    // round then ends partway through that cycle.
                    handler.postDelayed(leftFirstRunnable, delayTime);
                }
            }
        }
    };

    private Runnable runnableEnd = new Runnable() {
        @Override
        public void run() {
            // Posted delayTime after the twelfth tone, so the last tone and its 500 ms highlight
            // finish before the pads become enabled. The log call writes the record count, which
            // is 12 after a full chain.
            endGameUI();
            LogUtils.d(records.size());
        }
    };

    @Override
    public void initData() {
        super.initData();

        // Sets a transparent status bar with dark icons over a light layout and does not fit the
        // content to the system windows, so the screen draws under the status bar.
        ImmersionBar.with(this)
                .reset()//重置所有.
                .transparentStatusBar()//透明状态栏 不写默认透明色
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        // The framework hands touches to this listener only while rllLeft is enabled. startGameUI
        // and endGameUI therefore decide when taps can be scored.
        binding.rllLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The stored play count is read on every touch event, up and down, and defaults to
                // 3 when nothing has been stored yet.
                int stimulateNumber = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Members score every tap whatever the count. Non-members score only while
                        // the count is above zero.
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationLeft(stimulateNumber);
                            binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                        } else if (stimulateNumber <= 0) {
                            new ZipPasswordDialog().showAd(MediumGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String etPassword) {
                                    showStimulateAd();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        } else {
                            // Same three steps as the member branch: score first, then light the
                            // pad and play its tone.
                            accuracyOfCalculationLeft(stimulateNumber);
                            binding.ivLeftBg.setImageResource(R.drawable.hong_kunnan_youxi);
                            mSoundPool.play(soundID.get(1), 1, 1, 0, 0, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Restores the idle image that ACTION_DOWN replaced. This runs even when
                        // the down event opened the dialog.
                        binding.ivLeftBg.setImageResource(R.drawable.kunnan_left_bg);
                        break;

                }
                // Returning true consumes the gesture. Without it the view would not receive the
                // ACTION_UP for this touch, and the pad would stay lit.
                return true;
            }

        });

        // Same flow as the left pad, using sample 2, the center images and
        // accuracyOfCalculationCenter.
        binding.rllCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int stimulateNumber = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationCenter(stimulateNumber);
                            binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
                            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                        } else if (stimulateNumber <= 0) {
                            new ZipPasswordDialog().showAd(MediumGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String etPassword) {
                                    showStimulateAd();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        } else {
                            accuracyOfCalculationCenter(stimulateNumber);
                            binding.ivCenterBg.setImageResource(R.drawable.lv_kunnan_youxi);
                            mSoundPool.play(soundID.get(2), 1, 1, 0, 0, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivCenterBg.setImageResource(R.drawable.kunnan_centered_bg);
                        break;
                }
                return true;
            }
        });

        // Same flow as the left pad, using sample 3, the right images and
        // accuracyOfCalculationRight.
        binding.rllRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int stimulateNumber = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (SharedPreferencesUtil.isVip()) {
                            accuracyOfCalculationRight(stimulateNumber);
                            binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
                            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
                        } else if (stimulateNumber <= 0) {
                            new ZipPasswordDialog().showAd(MediumGameActivity.this, new ZipPasswordDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String etPassword) {
                                    showStimulateAd();
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        } else {
                            accuracyOfCalculationRight(stimulateNumber);
                            binding.ivRightBg.setImageResource(R.drawable.lan_kunnan_youxi);
                            mSoundPool.play(soundID.get(3), 1, 1, 0, 0, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivRightBg.setImageResource(R.drawable.kunnan_right_bg);
                        break;
                }
                return true;
            }
        });

        binding.ivListenAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The round starts over: records, the tap count and the score are cleared, so taps
                // already made in this round no longer count.
                records.clear();
                clickTimes = 1;
                correctTimes = 0;
                // The starting runnable fixes the order of tones. Level 1 from leftFirstRunnable
                // plays L C L R C C L R C C L R, level 2 from centerFirstRunnable plays C L R R L C
                // twice, and level 3 from rightFirstRunnable plays R R L L C C twice. A level
                // outside 1 to 3 posts nothing and the pads stay disabled.
                if (level == 1) {
                    handler.post(leftFirstRunnable);
                }
                if (level == 2) {
                    handler.post(centerFirstRunnable);
                }
                if (level == 3) {
                    handler.post(rightFirstRunnable);
                }
                // handler.post only queues the runnable, and this click runs on the same main
                // thread. startGameUI therefore disables the pads before the first tone plays,
                // even though it comes after the post.
                startGameUI();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which removes any queued tones before the sound
                // pool is released.
                finish();
            }
        });

        // Hides the controls and disables the pads for the first chain, so taps cannot be scored
        // while records is still empty.
        startGameUI();
        // Always leftFirstRunnable here, because level is still 1 when the activity starts. The
        // first tone comes delayTime after setup.
        handler.postDelayed(leftFirstRunnable, delayTime);
    }

    /**
     * Scores one tap on the left pad. The tap at position clickTimes earns a point if records
     * holds "left" there. From the second tap on, it also earns a point if the time since the
     * previous tap on any pad falls within minTime to maxTime. The twelve branches differ only in
     * the record index. For example, at level 1 (records L C L R ...), a left tap first, then a
     * left tap 800 ms later, scores 1, then 0 + 1: position 2 is center, but the gap counts.
     */
    private void accuracyOfCalculationLeft(int stimulateNumber) {
        // The first tap has no earlier tap to measure from, so it only starts the clock and checks
        // position 0.
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            if ("left".equals(records.get(0))) {
                correctTimes++;
            }
        }
        if (clickTimes == 2) {
            currentSecondTime = System.currentTimeMillis();
            // For example, with the previous tap at 10 000 ms and this one at 10 900, the gap is
            // 900 and earns a point. At 11 600 the gap would be 1 600, which is above maxTime, so
            // no point.
            if (currentSecondTime - currentFirstTime >= minTime && currentSecondTime - currentFirstTime <= maxTime) {
                correctTimes++;
            }
            // The base moves to this tap, so every gap is measured between neighbouring taps
            // rather than from the first one.
            currentFirstTime = currentSecondTime;
            currentSecondTime = 0;
            if ("left".equals(records.get(1))) {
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

            // Called before the increment below. resetGame sets clickTimes to 0, and that
            // increment then makes it 1 for the first tap of the next round.
            resetGame(correctTimes, stimulateNumber);
        }
        // Runs on every call, so the next tap, on whichever pad, is scored at the next record
        // position.
        clickTimes++;
    }

    /**
     * 重置游戏,展示分析结果
     *
     * @param correctTimes
     */
    private void resetGame(double correctTimes, int stimulateNumber) {
        // Stores the count that was read at tap time, less one, once per completed twelve-tap
        // round. This happens for members as well as non-members.
        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, stimulateNumber - 1);
        // correctTimes arrives here as a double, so correctTimes / 23 divides in floating point;
        // as an int it would truncate to 0 for any score under 23. The score is one point for each
        // tap on the pad recorded at that position, plus one point for each in-window gap from the
        // second tap on, 12 + 11 = 23 at most. For example, 10 matching pads and 9 good gaps give
        // 19 / 23 ≈ 0.83.
        new DialogUtils().showPrecision(this, correctTimes / 23, level, new DialogUtils.SelectJiePaiListener() {
            @Override
            public void setJiePai(int jie, int pai) {

            }

            @Override
            public void playAgain() {
                // Replays the same level. records must be emptied because the runnables only
                // append. clickTimes and correctTimes were already reset by resetGame after the
                // dialog was shown.
                records.clear();
                // Disables the pads and hides the controls before the chain is queued, so the
                // replay cannot be tapped until runnableEnd.
                startGameUI();
                if (level == 1) {
                    handler.post(leftFirstRunnable);
                }
                if (level == 2) {
                    handler.post(centerFirstRunnable);
                }
                if (level == 3) {
                    handler.post(rightFirstRunnable);
                }

            }

            @Override
            public void playNext(int gameLevel) {
                records.clear();
                // level is set before the start runnable is chosen. Both the first tone and every
                // later successor step then follow the new level's order.
                level = gameLevel;
                startGameUI();
                if (level == 1) {
                    handler.post(leftFirstRunnable);
                }
                if (level == 2) {
                    handler.post(centerFirstRunnable);
                }
                if (level == 3) {
                    handler.post(rightFirstRunnable);
                }
            }
        });

        // The parameter shadows the field, so this. is needed to clear the field's score and not
        // the local copy.
        this.correctTimes = 0;
        currentFirstTime = 0;
        // Set to 0, not 1, because the calling scoring method increments clickTimes right after
        // resetGame returns.
        clickTimes = 0;
    }

    /**
     * Same scoring as accuracyOfCalculationLeft, but it matches "right". All three methods share
     * clickTimes, currentFirstTime and correctTimes, so taps on mixed pads form one sequence. For
     * example, a right tap as tap 2 measures its gap from a left tap 1.
     */
    private void accuracyOfCalculationRight(int stimulateNumber) {
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
            // Position 0 counts only when the first tone of the round was right. At level 3 it is;
            // at levels 1 and 2 it is not.
            if ("right".equals(records.get(0))) {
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

            // Same handoff as on the left pad: the twelfth tap ends the round whichever pad it
            // lands on.
            resetGame(correctTimes, stimulateNumber);
        }
        clickTimes++;

    }

    /**
     * Same scoring as accuracyOfCalculationLeft, but it matches "center". For example, at level 2
     * (records C L R ...), a center tap as tap 1 earns 1 point. A center tap 1 600 ms later as tap
     * 2 earns nothing, because position 1 is left and the gap is over maxTime.
     */
    private void accuracyOfCalculationCenter(int stimulateNumber) {
        if (clickTimes == 1) {
            currentFirstTime = System.currentTimeMillis();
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

            // Hands the round to resetGame, exactly as the left and right methods do on tap 12.
            resetGame(correctTimes, stimulateNumber);

        }
        clickTimes++;
    }

    /**
     * Runs before every chain. Hiding back and listen-again keeps a second chain from being queued
     * during playback, and disabling the pads keeps taps from reading records before it is full.
     */
    private void startGameUI() {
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
     * Called only from runnableEnd. It is the one place that re-enables the pads after playback.
     */
    private void endGameUI() {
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
     * Called from inside a tone runnable. The highlight is queued as the next message, and the
     * reset comes 500 ms later, half of delayTime, so the pad goes dark before the next tone
     * starts.
     */
    private void changeLeftBg() {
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
     * Same timing as changeLeftBg, using the center images. At level 1 the two center tones in a
     * row light the pad twice, with a dark gap between them.
     */
    private void changeCenterBg() {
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
     * Same timing as changeLeftBg, using the right images.
     */
    private void changeRightBg() {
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

    private void initSoundPool() {
        // API 21 and above uses SoundPool.Builder with the music stream as a legacy stream type.
        // Older versions use the constructor with the same stream count and stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            SoundPool.Builder builder = new SoundPool.Builder();

            // Three streams let three tones overlap, for example a tap landing while a played tone
            // is still sounding.
            builder.setMaxStreams(3);

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();

            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);

            builder.setAudioAttributes(attrBuilder.build());

            mSoundPool = builder.build();

        } else {

            /*
             * 第一个参数：int maxStreams：SoundPool 对象的最大并发流数
             * 第二个参数：int streamType：AudioManager 中描述的音频流类型
             * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。
             */

            mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);

        }

        // load returns a sample ID right away and decodes in the background. The IDs are stored
        // under keys 1 to 3 for the pads' play calls.
        soundID.put(1, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e1, 1));
        soundID.put(2, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e2, 1));
        soundID.put(3, mSoundPool.load(BaseApplication.getContext(), R.raw.a_e3, 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes every queued tone, highlight reset and end runnable. A queued tone running
            // after release would call play on a null pool.
            handler.removeCallbacksAndMessages(null);
        }
        if (mSoundPool != null) {
            // Released after the callbacks are gone and then set to null, so nothing from this
            // class can reach a released pool.
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {
        // Only users who are not logged in or not members gain plays. Members get no change and no
        // toast.
        if (!SharedPreferencesUtil.isLogin() || !SharedPreferencesUtil.isVip()) {//非会员
            int stimulateNumber = (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING, 3);
            if (stimulateNumber < 10) {//每次可玩次数不能超过限制最大
                // For example, a count of 3 becomes 5, and 9 becomes 11, which is capped to 10. At
                // 10 or above nothing is stored and no toast shows.
                stimulateNumber += 2;
                stimulateNumber = Math.min(stimulateNumber, 10);
                SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING, stimulateNumber);
                ToastUtils.showShort("恭喜您, 成功增加次数!");
            }

        }
    }

    /**
     * Fixed answers for this screen: false here and in isShowNativeAd, true in
     * isShowVerticllAndStimulateAd.
     */
    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return true;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }
}
