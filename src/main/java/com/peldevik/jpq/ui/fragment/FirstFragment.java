/*
 * Drives a metronome screen whose tempo, kept in the bpm field, is shown in two LCD-font text
 * views, a circular music progress bar, a rotating seek bar used as a pendulum, and the metronome
 * view. Tempo changes come from drags, the ± buttons, a random tap, saved or preset beat lists in
 * a dialog, and an auto-acceleration loop set up by AutoMaticActivity and re-posted on the shared
 * Handler. For non-VIP users, starting play spends a persisted play count that stimulate ads top
 * up. Saved beats and recordings are appended as JSON lists in shared preferences. Listeners are
 * wired in initData, and onDestroy removes Handler callbacks, finishes any recording and
 * unregisters from EventBus.
 */
package com.peldevik.jpq.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.RecycFilelistDefaultAdapter;
import com.peldevik.jpq.adapter.RecycMyFileAdapter;
import com.peldevik.jpq.bean.RecycFilelistBean;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.databinding.FragmentHomePageBinding;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.model.RecordFileModel;
import com.peldevik.jpq.ui.activity.AutoMaticActivity;
import com.peldevik.jpq.util.DialogUtils;
import com.peldevik.jpq.util.SoundUtils;
import com.peldevik.jpq.view.MusicProgressBar;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.peldevik.jpq.viewModel.FirstViewModel;
import com.xinqidian.adcommon.app.Contants;
import com.xinqidian.adcommon.base.BaseFragment;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstFragment extends BaseFragment<FragmentHomePageBinding, FirstViewModel> {
    //定时器方法
    private Handler handler = new Handler();
    private Thread playThread;
    private byte accentSignal[] = new byte[0];
    private byte beatSignal[] = new byte[0];
    /**
     * One fragment-wide flag for list playback from the file dialog, shared by both list listeners
     * and cleared by the play button's stop branch.
     */
    private boolean playStyle = false;
    /**
     * Current tempo; starts at 20, the floor that the drag listeners and the minus button keep.
     */
    private int bpm = 20;
    /**
     * Beats per bar passed as the first argument to every setParams call; changed by the beat
     * dialog and by list playback.
     */
    private int beat = 4;
    /**
     * Timestamp name set by initRecord and reused by saveRecordFile as the entry name.
     */
    private String recordfileName;
    private String filePath;
    /**
     * Whole numbers format without a decimal point, so the texts it writes still parse with
     * Integer.parseInt in the ± buttons and the save listeners.
     */
    private NumberFormat nf = new DecimalFormat("#.##");
    /**
     * Created lazily in initRecord, reused for each recording and released in onDestroy.
     */
    private MediaRecorder mMediaRecorder;
    private Random random = new Random();
    /**
     * Request code for AutoMaticActivity, matched in onActivityResult.
     */
    private static final int SUDU_QUESTE_CODE=111;

    public static FirstFragment newInstance() {
        return new FirstFragment();
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        // EventBus.register throws if the subscriber is already registered, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        AssetManager fontAssets = getContext().getAssets();
        if (null != fontAssets) {
            Typeface fontFace = Typeface.createFromAsset(fontAssets,"LCDD.TTF");
            binding.tvBpm.setTypeface(fontFace);
            binding.tvTiaoyinBmp.setTypeface(fontFace);
        }
        // After 100 ms pushes the initial beat 4 and bpm 20 into the metronome view; the arguments
        // 10 and 1 are the same in every setParams call here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.metronomeView.setParams(beat,10,bpm,1);
            }
        },100);
        // The selected state of ivPlay and ivPlayJiepai is the play state the other listeners
        // read, so both start off.
        binding.ivLuyin.setSelected(false);
        binding.ivPlay.setSelected(false);
        binding.ivPlayJiepai.setSelected(false);
        // The two play buttons, one per tab, share a listener and are always selected or cleared
        // together.
        binding.ivPlay.setOnClickListener(onPlayClickListener);
        binding.ivPlayJiepai.setOnClickListener(onPlayClickListener);
        binding.ivTapJiepai.setOnClickListener(randomClick);
        binding.ivTap.setOnClickListener(randomClick);
        binding.ivSave.setOnClickListener(onSaveJpClickListener);
        binding.ivSaveJiepai.setOnClickListener(onSaveJpClickListener);
        initClick();
    }
    /**
     * Read-modify-write of the JSON beat list under JIEPAI_FILE: an absent or empty value starts a
     * new model with one entry, otherwise the entry is appended; nothing checks for duplicates.
     */
    private View.OnClickListener onSaveJpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String recordFile = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
            RecordFileModel recordFileModel=null;
            if (recordFile == null || "".equals(recordFile)) {
                List<RecycMyFileBean> mData= new ArrayList<>();
                // The entry is named by a yyyyMMdd_HHmmss timestamp, so two saves within one
                // second get the same name; bpm is parsed from tvTiaoyinBmp and the metronome's
                // intensity is stored too.
                mData.add(new RecycMyFileBean(false,""+ DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)),binding.tvLeft.getText().toString(),binding.tvRight.getText().toString(),Integer.parseInt(binding.tvTiaoyinBmp.getText().toString()),binding.metronomeView.getMetronomeIntensity()));
                recordFileModel = new RecordFileModel();
                recordFileModel.setmData(mData);
            } else {
                // The stored list is deserialised, the new bean appended in place, and the whole
                // model serialised back below.
                recordFileModel = new Gson().fromJson(recordFile, RecordFileModel.class);
                List<RecycMyFileBean> mData=  recordFileModel.getmData();
                mData.add(new RecycMyFileBean(false,""+ DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)),binding.tvLeft.getText().toString(),binding.tvRight.getText().toString(),Integer.parseInt(binding.tvTiaoyinBmp.getText().toString()),binding.metronomeView.getMetronomeIntensity()));
            }
            SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE,new Gson().toJson(recordFileModel));
            ToastUtils.showShort("已成功保存到我的节拍");
        }
    };


    private View.OnClickListener randomClick =  new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // nextInt(381) gives 0..380, so i runs from 20 to 400 inclusive.
            int i = random.nextInt(381) + 20;
            // 进度条跟随转动
            // The pendulum goes first: its listener rounds bpm to its own 4-bpm steps.
            binding.seekBarJiepai.setProgress((int) Math.round(i * 0.25));
            bpm=i;
            binding.tvBpm.setText(""+i);
            binding.tvTiaoyinBmp.setText(""+i);
            binding.metronomeView.setParams(beat,10,bpm,1);
            if(binding.ivPlayJiepai.isSelected()) {
                // bpm/20 is integer division before rounding, e.g. 130 gives 6 + 5 = 11 cycles per
                // 3000 ms; the pendulum only restarts while playing.
                setAnimation(Math.round(bpm/20)+5);
            }
        }
    };
    private View.OnClickListener onPlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Play state is read from the button of whichever tab is visible.
            boolean isFlag;
            if(binding.rllTabTiaoyin.getVisibility()==View.VISIBLE){
                isFlag=binding.ivPlay.isSelected();
            }else {
                isFlag=binding.ivPlayJiepai.isSelected();
            }
            if (isFlag) {
                // Stopping also removes the auto-acceleration runnable, which would otherwise keep
                // reselecting the buttons and restarting the tempo.
                binding.metronomeView.stopAnimation();
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                binding.seekBarJiepai.clearAnimation();
                playStyle = false;
                binding.ivPlay.setSelected(false);
                binding.ivPlayJiepai.setSelected(false);
            } else {
                // VIP users play without limit; others spend the stored count.
                if (SharedPreferencesUtil.isVip()) {
                    binding.metronomeView.startAnimation();
                    setAnimation(Math.round(bpm/20)+5);
                    binding.ivPlay.setSelected(true);
                    // The buttons are selected before the seek bar moves, so if its progress
                    // changes the seek listener rounds bpm to a 4-step value (119 gives progress
                    // 30, then 120) and restarts the pendulum with its own cycle count.
                    binding.ivPlayJiepai.setSelected(true);
                    // 进度条跟随转动
                    binding.seekBarJiepai.setProgress((int) Math.round(bpm * 0.25));
                } else {
                    //先判断次数
                    int stimulateCount= (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING,3);
                    // The count defaults to 3 when unset; at zero or below a dialog offers a
                    // stimulate ad instead of playing, and onStimulateSuccessDissmissCall adds
                    // plays.
                    if(stimulateCount<=0){
                        new ZipPasswordDialog().showAd(getContext(), new ZipPasswordDialog.OnConfirmListener() {
                            @Override
                            public void onConfirmClick(String vCode) {
                                showStimulateAd();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                    }else {
                        binding.metronomeView.startAnimation();
                        setAnimation(Math.round(bpm/20)+5);
                        binding.ivPlay.setSelected(true);
                        binding.ivPlayJiepai.setSelected(true);
                        // 进度条跟随转动
                        binding.seekBarJiepai.setProgress((int) Math.round(bpm * 0.25));
                        // Decremented only on a successful non-VIP start, e.g. 3 to 2; stopping
                        // costs nothing.
                        SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING,--stimulateCount);
                    }
                }

            }
        }
    };


    private void initClick() {
        binding.musicProgress.setChangeListener(new MusicProgressBar.OnProgressChangeListener() {
            @Override
            public void onProgressChange(int mMax, int progress) {
                // Progress 50 gives 0.5: the circle sweeps ceil(12) = 12 of 24 steps and bpm
                // becomes 200; progress 3 gives 12, clamped to 20. Only text and circle change
                // during the drag.
                double stringPoint = progress / 100.0;
                double num = Math.ceil(stringPoint * 24);
                binding.circleSeekbar.setSweepCount((int) num);
                int ipm = (int) Math.round(stringPoint * 400);
                if (ipm < 20) {
                    ipm = 20;
                }
                bpm = ipm;
                binding.tvTiaoyinBmp.setText(nf.format(ipm));
                binding.tvBpm.setText(nf.format(ipm));
            }

            // Pendulum and metronome follow only when the drag ends; if the progress changes, the
            // seek listener first replaces bpm with its 4-step value (203 gives progress 51, then
            // 204) before setBPM runs.
            @Override
            public void onProgressChangeEnd(int mMax, int progress) {
                // 进度条跟随转动
                binding.seekBarJiepai.setProgress((int) Math.round(bpm * 0.25));
                binding.metronomeView.setBPM(bpm);
            }
        });
        binding.seekBarJiepai.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is scaled by 4, e.g. 30 gives 120 and 4 gives 16, clamped to 20, so
                // tempos set here are multiples of 4.
                double stringPoint = progress / 100.0;
                int ipm = (int) Math.round(stringPoint * 400);
                if(ipm<20){
                    ipm=20;
                }
                binding.tvBpm.setText(nf.format(ipm));
                binding.tvTiaoyinBmp.setText(nf.format(ipm));
                bpm=ipm;
                binding.metronomeView.setParams(beat,10,bpm,1);
                if(binding.ivPlayJiepai.isSelected()) {
                    // Cycle count is progress/5 rounded plus 5: progress 30 gives 11, the same as
                    // bpm/20 + 5 for 120.
                    setAnimation((int) (Math.round(stringPoint * 20) + 5));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.rllJiepai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils dialogUtils = new DialogUtils();
                // Only setJiePai acts; playAgain and playNext do nothing on this screen.
                dialogUtils.showBeatSelectDialog(getContext(), R.layout.fragment_home_page, new DialogUtils.SelectJiePaiListener() {

                    @Override
                    public void setJiePai(int beatNum, int totalBeatNum) {
                        // Both numbers go to the labels the save listeners store, but only the
                        // first becomes beat.
                        binding.tvLeft.setText(beatNum + "");
                        binding.tvRight.setText(totalBeatNum + "");
                        beat = beatNum;
                        binding.metronomeView.setParams(beatNum, 10, bpm,1);
                    }

                    @Override
                    public void playAgain() {

                    }

                    @Override
                    public void playNext(int level) {

                    }
                });
            }
        });
        binding.ivSudu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The activity's result extras time, start, bmp and max feed the auto-acceleration
                // loop.
                startActivityForResult(new Intent(getActivity(),AutoMaticActivity.class),SUDU_QUESTE_CODE);
            }
        });
        binding.ivMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks permissions, then opens the file list dialog.
                requestPermission();
            }
        });
        // 录音
        binding.ivLuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAndRequestPermission();
            }
        });
        binding.ivBpmReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the displayed value rather than bpm; 120 becomes 119, progress
                // round(29.75) = 30 makes the seek listener set 120, and bpm is then overwritten
                // with 119.
                int num = Integer.parseInt(binding.tvBpm.getText().toString());
                if (num > 20) {
                    // The pendulum goes first: its listener rounds bpm to its own 4-bpm steps.
                    binding.seekBarJiepai.setProgress((int) Math.round((num - 1) * 0.25));
                    bpm=num-1;
                    binding.tvBpm.setText(""+bpm);
                    binding.tvTiaoyinBmp.setText(""+bpm);
                    binding.metronomeView.setParams(beat, 10, bpm,1);
                    // 119/20 + 5 = 10 cycles; unlike the seek listener, this restarts the pendulum
                    // even when not playing.
                    setAnimation(Math.round(bpm/20)+5);
                }
            }
        });
        binding.ivBpmAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(binding.tvBpm.getText().toString());
                // Ceiling 400, with the same order as the minus button.
                if (num < 400) {
                    binding.seekBarJiepai.setProgress((int) Math.round((num + 1) * 0.25));
                    bpm=num+1;
                    binding.metronomeView.setParams(beat, 10, bpm,1);
                    binding.tvBpm.setText(""+bpm);
                    binding.tvTiaoyinBmp.setText(""+bpm);
                    setAnimation(Math.round(bpm/20)+5);
                }
            }
        });
    }

    /**
     * 监听是否更换了音色
     * @param setting
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLoginUI(String setting) {
        // Only the "changeVioce" event is handled, by restarting the metronome if it is playing.
        // Any other String event is ignored.
        if ("changeVioce".equals(setting) && binding.ivPlay.isSelected()){
            binding.metronomeView.stopAnimation();
            binding.metronomeView.startAnimation();
           //切换音色
        }

    }
    /**
     * Toggles recording by the button's selected state.
     */
    public void toClickLuYin() {
        if (binding.ivLuyin.isSelected()) {
            // The button only stays selected after a successful start, because initRecord's catch
            // clears it; stop returns the recorder to its initial state so initRecord can set it
            // up again.
            mMediaRecorder.stop();// 停止刻录
            binding.ivLuyin.setSelected(false);
            saveRecordFile();
            ToastUtils.showShort("已成功保存到我的录音");
        } else {
            // Selected before initRecord, whose catch clears it, so the check below shows the
            // start toast only on success.
            binding.ivLuyin.setSelected(true);
            initRecord();
            if (binding.ivLuyin.isSelected()) {
                ToastUtils.showShort("开始录音");
            }
        }
    }
    public void toClickMusic() {
        DialogUtils dialogUtils = new DialogUtils();
        // Rename, delete, share and click do nothing here; only onJiePai on the user's saved list
        // acts.
        dialogUtils.showFilelistDialog(getContext(), R.layout.fragment_home_page, new RecycMyFileAdapter.IVClickListener() {
            @Override
            public void onRename(String path, int position) {

            }

            @Override
            public void onDelete(String path, int position) {

            }

            @Override
            public void onShare(String path) {

            }

            @Override
            public void onClick(String path, int position) {
            }

            @Override
            public void onJiePai(String currentBeat, String totalBeat, int bpm, int position, BaseQuickAdapter adapter) {
                // All row flags are cleared, then the fragment-wide playStyle decides: while
                // anything plays, tapping any row stops playback instead of switching to it.
                List<RecycMyFileBean> mData = adapter.getData();
                for (RecycMyFileBean recycMyFileBean : mData) {
                    recycMyFileBean.setPlayStyle(false);
                }
                if (playStyle) {
                    mData.get(position).setPlayStyle(false);
                    binding.metronomeView.stopAnimation();
                    playStyle = false;
                } else {
                    mData.get(position).setPlayStyle(true);
                    binding.tvBpm.setText("" + bpm);
                    // The bpm parameter shadows the field, hence the qualified assignment.
                    FirstFragment.this.bpm = bpm;
                    binding.tvTiaoyinBmp.setText("" + bpm);
                    beat = Integer.parseInt(currentBeat);
                    binding.metronomeView.setParams(Integer.parseInt(currentBeat), 10, bpm, 1);
                    // The row's stored intensity is loaded along with its beat and tempo.
                    binding.metronomeView.setMetronomeIntensity(mData.get(position).getNumbers());
                    playStyle = true;
                }
                binding.ivPlay.setSelected(playStyle);
                binding.ivPlayJiepai.setSelected(playStyle);
                // Redraws rows so only the playing one shows as active.
                adapter.notifyDataSetChanged();
            }
        }, new RecycFilelistDefaultAdapter.DefaultClickListener() {
            // Free and VIP presets both go through playJiePai.
            @Override
            public void onJiePai(String currentBeat, String totalBeat, int bpm, int position, BaseQuickAdapter adapter) {
                //免费节拍播放
                playJiePai(adapter, position, bpm, currentBeat);
            }

            @Override
            public void onVipJiePai(String currentBeat, String totalBeat, int bpm, int position, BaseQuickAdapter adapter) {
                //VIP节拍播放
                playJiePai(adapter, position, bpm, currentBeat);
            }
        });
    }


    /**
     * Same read-append-write as the beat save but under RECORD_FILE, named by recordfileName,
     * without intensity, with bpm taken from the visible tab's text.
     */
    private void saveRecordFile() {
        String recordFile = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
        RecordFileModel recordFileModel=null;
        if (recordFile == null || "".equals(recordFile)) {
            List<RecycMyFileBean> mData= new ArrayList<>();
            mData.add(new RecycMyFileBean(false,recordfileName,binding.tvLeft.getText().toString(),binding.tvRight.getText().toString(),Integer.parseInt(binding.rllTabTiaoyin.getVisibility()==View.VISIBLE?binding.tvTiaoyinBmp.getText().toString():binding.tvBpm.getText().toString())));
            recordFileModel = new RecordFileModel();
            recordFileModel.setmData(mData);
        } else {
            recordFileModel = new Gson().fromJson(recordFile, RecordFileModel.class);
            List<RecycMyFileBean> mData=  recordFileModel.getmData();
            mData.add(new RecycMyFileBean(false,recordfileName,binding.tvLeft.getText().toString(),binding.tvRight.getText().toString(),Integer.parseInt(binding.rllTabTiaoyin.getVisibility()==View.VISIBLE?binding.tvTiaoyinBmp.getText().toString():binding.tvBpm.getText().toString())));
        }
        SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE,new Gson().toJson(recordFileModel));
    }
    /**
     * The MediaRecorder is reused across recordings. The calls must follow the MediaRecorder
     * order: source, format, encoder, output file, prepare, start. A failure is reported by a
     * toast and turns the record button off.
     */
    public void initRecord() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            // 设置音频录入源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置音频输出格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 设置音频编码格式
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 设置录音名称
            recordfileName=""+ DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
            // Recordings go to the app-specific external folder "record" as name.m4a.
            File recordFile = getContext().getExternalFilesDir("record");
            if (!recordFile.exists()) {
                recordFile.mkdirs();// 创建存放录音的文件夹
            }
            // If this check fails, filePath keeps its previous value, which is null before any
            // recording.
            if (recordFile != null && !StringUtils.isSpace(recordFile.getAbsolutePath())) {
                filePath =recordFile.getAbsolutePath() + "/" + recordfileName + ".m4a";// 文件完整路劲
            }
            // 保存录音的文件
            mMediaRecorder.setOutputFile(filePath);
            // 准备刻录
            mMediaRecorder.prepare();
            // 开始刻录
            mMediaRecorder.start();
        } catch (Exception e) {
            // The recorder goes back to its initial state and the button off, so the next tap
            // tries again instead of stopping a recorder that never started.
            mMediaRecorder.reset();
            binding.ivLuyin.setSelected(false);
            ToastUtils.showShort("出现未知错误");
        }
    }
    /**
     * Auto-acceleration settings from onActivityResult; start is advanced by the runnable and
     * serves as the running tempo.
     */
    private int start, max, addBmp,time;
    /**
     * Whether the loop has shown its start toast and started the animation.
     */
    private boolean isStart = false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SUDU_QUESTE_CODE && resultCode == Activity.RESULT_OK) {
            // isStart and toastFirst are reset on every new result, so each run shows the start
            // toast, starts the metronome animation and shows the "maximum reached" toast once.
            isStart = false;
            toastFirst = false;
            // Defaults apply when an extra is missing.
            time =data.getIntExtra("time", 2);
            start =data.getIntExtra("start", 20);
            addBmp =data.getIntExtra("bmp", 20);
            max =data.getIntExtra("max", 400);
            // A run already going is replaced, not doubled.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }
    /**
     * Ensures the maximum-reached toast is shown once per run.
     */
    private boolean toastFirst = false;
    /**
     * Auto-acceleration loop. It adds addBmp before showing the value, so the first value shown is
     * start + addBmp. With the defaults (start 20, bmp 20, time 2) it shows 40, 60, 80… every 2000
     * ms. start keeps growing past max, but the display and the metronome are clamped to max. The
     * loop re-posts itself until the play button's stop branch or onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The buttons are selected on each tick so the play listener sees playing and its stop
            // branch removes this loop.
            binding.ivPlay.setSelected(true);
            binding.ivPlayJiepai.setSelected(true);
            start = start + addBmp;
            if(start>=max&&!toastFirst){
                toastFirst=true;
                ToastUtils.showShort("已达到最大值,自动加速模式已关闭");
            }
            // With start 380, bmp 20 and max 400 this shows 400 and toasts; the next tick makes
            // start 420, still shows 400, and gives no second toast.
            binding.tvTiaoyinBmp.setText((start>=max?max:start)+"");
            binding.tvBpm.setText((start>=max?max:start)+"");
            binding.metronomeView.setBPM(start>=max?max:start);
            if (!isStart) {
                ToastUtils.showShort("自动加速模式开始");
                binding.metronomeView.startAnimation();
                isStart = true;
            }
            //循环图开始
            handler.postDelayed(this, time * 1000);
        }
    };
    /**
     * Same toggle as the saved-list onJiePai, for preset rows: clears every row, then stops if
     * anything plays, otherwise loads the row's tempo, beat and intensity.
     */
    private void playJiePai(BaseQuickAdapter adapter, int position, int bpm, String currentBeat) {
        List<RecycFilelistBean> mData = adapter.getData();
        for (RecycFilelistBean recycFilelistBean : mData) {
            recycFilelistBean.setPlayStyle(false);
        }
        if (playStyle) {
            mData.get(position).setPlayStyle(false);
            binding.metronomeView.stopAnimation();
            playStyle = false;
        } else {
            mData.get(position).setPlayStyle(true);
            binding.tvBpm.setText("" + bpm);
            this.bpm = bpm;
            binding.tvTiaoyinBmp.setText("" + bpm);
            beat = Integer.parseInt(currentBeat);
            binding.metronomeView.setParams(Integer.parseInt(currentBeat), 10, bpm,1);
            binding.metronomeView.setMetronomeIntensity(mData.get(position).getNumbers());
            playStyle = true;
        }
        binding.ivPlay.setSelected(playStyle);
        binding.ivPlayJiepai.setSelected(playStyle);
        adapter.notifyDataSetChanged();
    }

    /**
     * CycleInterpolator repeats the given number of cycles within the 3000 ms duration, so 9
     * cycles give three swings per second. The pivot (0, 1 relative to self)
     * is the bottom-left corner, and the swing spans 0..20 degrees.
     */
    private void setAnimation(int cycles) {
        RotateAnimation animation = new RotateAnimation(
                0,
                20,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f);
        animation.setInterpolator(new CycleInterpolator(cycles));
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(3000);
        // Clearing first makes the new cycle count replace the running swing instead of stacking
        // on it.
        if (binding.seekBarJiepai.getAnimation() != null) {
            binding.seekBarJiepai.clearAnimation();
        }
        binding.seekBarJiepai.startAnimation(animation);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialog, sound and recorder resources are released and the acceleration loop removed when
        // the fragment is destroyed; a recording in progress is stopped and listed first. The
        // fragment unregisters from EventBus so no events reach it afterwards.
        handler.removeCallbacksAndMessages(null);
        if (binding.ivLuyin.isSelected()) {
            toClickLuYin();
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
        }
        new DialogUtils().recyc();
        SoundUtils.getInstance().recyc();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Needs storage read/write and microphone permissions; if any is denied it requests them with
     * code 1000 and does not record in this call. Below Android M these are granted at install, so
     * recording starts directly.
     */
    private void checkAndRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //1.检查是否已经给了权限
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            int checkSelfPermission1 = getActivity().checkSelfPermission(permissions[0]);
            int checkSelfPermission2 = getActivity().checkSelfPermission(permissions[1]);
            int checkSelfPermission3 = getActivity().checkSelfPermission(permissions[2]);
            if (checkSelfPermission1 == PackageManager.PERMISSION_DENIED || checkSelfPermission2 == PackageManager.PERMISSION_DENIED || checkSelfPermission3 == PackageManager.PERMISSION_DENIED) {
                //没有授权，编写申请权限代码
                requestPermissions(permissions, 1000);
            } else {
                toClickLuYin();
            }

        } else {
            toClickLuYin();
        }

    }
    /**
     * Same permission set under request code 2000, leading to the file list dialog instead of
     * recording.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //1.检查是否已经给了权限
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            int checkSelfPermission1 = getActivity().checkSelfPermission(permissions[0]);
            int checkSelfPermission2 = getActivity().checkSelfPermission(permissions[1]);
            int checkSelfPermission3 = getActivity().checkSelfPermission(permissions[2]);
            if (checkSelfPermission1 == PackageManager.PERMISSION_DENIED || checkSelfPermission2 == PackageManager.PERMISSION_DENIED || checkSelfPermission3 == PackageManager.PERMISSION_DENIED) {
                //没有授权，编写申请权限代码
                requestPermissions(permissions, 2000);
            } else {
                toClickMusic();
            }

        } else {
            toClickMusic();
        }

    }

    /**
     * Ad flags read by the base fragment: banner and native ads off, vertical and stimulate ads
     * on.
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

    /**
     * Reward for a finished stimulate ad: logged-in VIP users are unchanged; others gain 2 plays
     * capped at 10, only while below 10, so 0 becomes 2, 9 becomes 10, and 10 stays with no toast.
     */
    @Override
    public void onStimulateSuccessDissmissCall() {
        if(SharedPreferencesUtil.isLogin()&&SharedPreferencesUtil.isVip()){
            //会员不需要增加次数
        }else {
            int stimulateCount= (int) SharedPreferencesUtil.getParam(Contants.SHOW_STIMULATE_NUMBER_STRING,3);
            if(stimulateCount<10){
                stimulateCount=stimulateCount+2;
                stimulateCount=Math.min(stimulateCount,10);
                SharedPreferencesUtil.setParam(Contants.SHOW_STIMULATE_NUMBER_STRING,stimulateCount);
                ToastUtils.showShort("恭喜您, 成功增加次数!");
            }
        }
    }

    /**
     * Nothing is done until the ad is dismissed.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout id is passed to the dialogs in DialogUtils.
        return R.layout.fragment_home_page;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

}
