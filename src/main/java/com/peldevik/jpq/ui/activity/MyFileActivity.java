/*
 * Shows a saved list of either metronome entries or recordings, picked by the isJp extra and
 * loaded as a RecordFileModel from the JSON kept under JIEPAI_FILE or RECORD_FILE. Row actions
 * arrive through one listener set in initData: metronome entries play through the metronome view
 * and rename or delete only list data, while recordings loop through one MediaPlayer, are shared
 * via ShareFileUtils, and rename or delete their .m4a file too. Each edit changes the adapter's
 * list, then re-reads the JSON, applies the same change at the same position and saves it back.
 */
package com.peldevik.jpq.ui.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.RecycMyFileAdapter;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.databinding.ActivityMyFileBinding;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.model.RecordFileModel;
import com.peldevik.jpq.util.DialogUtils;
import com.peldevik.jpq.util.ShareFileUtils;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MyFileActivity extends BaseActivity<ActivityMyFileBinding, BaseViewModel> {

    //我的录音、节拍
    private RecycMyFileAdapter adapter_my_record;
    /**
     * Model loaded in initParam and used to build the adapter; recording edits later reassign it
     * to freshly parsed copies.
     */
    private RecordFileModel selecteModel;
    /**
     * False when the extra is absent, which selects the recordings list.
     */
    private boolean isJp;
    /**
     * Set to null after a stop or in onDestroy; the play handler creates a new one when it finds
     * null.
     */
    private MediaPlayer mMediaPlayer=null;
    /**
     * One flag for the whole metronome list, not one per row.
     */
    private boolean playStyle;

    @Override
    public void initParam() {
        super.initParam();
        if( getIntent() != null) {
            isJp = getIntent().getBooleanExtra("isJp", false);
        }

        selecteModel = null;
        if(isJp) {
            // Gson returns null for the empty default string, so a first visit with nothing saved
            // leaves the model null.
            String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
            selecteModel = new Gson().fromJson(jsonStr, RecordFileModel.class);
        }else {
            String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
            selecteModel = new Gson().fromJson(jsonStr, RecordFileModel.class);
        }

        // Falls back to an empty model so the adapter always gets a list.
        if(selecteModel == null){
            selecteModel = new RecordFileModel();
        }
        // Shown by the adapter whenever the list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty,null);
        adapter_my_record = new RecycMyFileAdapter(R.layout.layout_item_recyc_my_file,selecteModel.getmData(),isJp);
        adapter_my_record.setEmptyView(emptyView);

        // Created up front so the first play needs no null check; it is replaced after each stop.
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public void initData() {
        super.initData();
        ImmersionBar.with(this).reset().statusBarColor("#F0F4F7").statusBarDarkFont(true).fitsSystemWindows(true).init();

        binding.tvTitle.setText(isJp?"我的节拍":"我的录音");

        binding.recycMyFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recycMyFile.setAdapter(adapter_my_record);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if(isJp){
            adapter_my_record.setListener(new RecycMyFileAdapter.IVClickListener() {
                @Override
                public void onClick(String name,int position) {

                }

                @Override
                public void onShare(String name) {

                }

                @Override
                public void onDelete(String name, int position) {
                    // The row is removed from the adapter's list, then the same position from a
                    // freshly parsed copy that is saved back, so both lists must keep their rows
                    // in the same order.
                    adapter_my_record.getData().remove(position);

                    String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
                    RecordFileModel selecteModelJp = new Gson().fromJson(jsonStr, RecordFileModel.class);
                    selecteModelJp.getmData().remove(position);
                    SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE,new Gson().toJson(selecteModelJp));
                    adapter_my_record.notifyDataSetChanged();
                }

                @Override
                public void onRename(String name, int position) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.showRename(MyFileActivity.this, new ZipPasswordDialog.OnConfirmListener(){

                        @Override
                        public void onConfirmClick(String newName) {
                            // Metronome entries have no file behind them, so a rename only changes
                            // the name in the list and in the saved JSON.
                            adapter_my_record.getData().get(position).setName(newName);
                            String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
                            RecordFileModel selecteModelJp = new Gson().fromJson(jsonStr, RecordFileModel.class);
                            selecteModelJp.getmData().get(position).setName(newName);
                            SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE,new Gson().toJson(selecteModelJp));
                            adapter_my_record.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                }

                @Override
                public void onJiePai(String leftJP, String rightJP, int bmp, int position, BaseQuickAdapter adapter) {
                    // Clearing every row's mark first leaves at most one row shown as playing.
                    List<RecycMyFileBean> data = adapter_my_record.getData();
                    for (RecycMyFileBean bean : data){
                        bean.setPlayStyle(false);
                    }

                    // Example: tap row 0 and the metronome starts with row 0 marked; tap row 2
                    // next and, as playStyle is true, the metronome stops and no row stays marked.
                    if(playStyle) {
                        binding.metronomeView.stopAnimation();
                        data.get(position).setPlayStyle(false);
                        playStyle = false;
                    }else {
                        // leftJP is parsed as an int, so a non-numeric string throws
                        // NumberFormatException.
                        binding.metronomeView.setParams(Integer.parseInt(leftJP),10,bmp,1);
                        // The intensity comes from the tapped entry's numbers.
                        binding.metronomeView.setMetronomeIntensity(data.get(position).getNumbers());
                        data.get(position).setPlayStyle(true);
                        playStyle = true;
                    }
                    adapter_my_record.notifyDataSetChanged();
                }
            });
        }else {
            adapter_my_record.setListener(new RecycMyFileAdapter.IVClickListener() {
                @Override
                public void onClick(String name,int position) {
                    // Clears every row's mark so only the tapped row can show as playing.
                    List<RecycMyFileBean> data = adapter_my_record.getData();
                    for (RecycMyFileBean bean : data){
                        bean.setPlayStyle(false);
                    }

                    // Recordings live as <name>.m4a in the app's external record directory; share,
                    // delete and rename build the same path.
                    File audioFile = new File(getExternalFilesDir("record")+"/"+name+".m4a");
                    //如果不为空
                    if( !StringUtils.isSpace(audioFile.getAbsolutePath()) ){
                        //初始化mMediaPlayer
                        if(mMediaPlayer == null){
                            mMediaPlayer= new MediaPlayer();
                        }

                        // A player that is neither playing nor looping is started; anything else
                        // is stopped. Looping is set before the prepare, so a second tap, even
                        // during preparation, takes the stop branch.
                        if(!mMediaPlayer.isPlaying() && !mMediaPlayer.isLooping()){
                            data.get(position).setPlayStyle(true);
                            //配置mMediaPlayer
                            try {
                                mMediaPlayer.setDataSource(audioFile.getAbsolutePath());
                                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mMediaPlayer.setLooping(true);
                                // Playback starts in onPrepared rather than here, since the
                                // asynchronous prepare has not finished at this point.
                                mMediaPlayer.prepareAsync();//异步加载
                                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mMediaPlayer.start();
                                    }
                                });
                            }catch (Exception e){
                                // On a failed setup the row loses its playing mark and a toast
                                // reports it.
                                data.get(position).setPlayStyle(false);
                                ToastUtils.showShort("文件出错");
                            }
                        }else{
                            // A released player can't be reused, so the field is nulled and the
                            // next tap builds a new one. Example: tap one starts the first player,
                            // tap two stops and releases it, and tap three creates a fresh player
                            // for the chosen file.
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer=null;
                            data.get(position).setPlayStyle(false);
                        }

                    }
                    adapter_my_record.notifyDataSetChanged();
                }

                @Override
                public void onShare(String name) {
                    File audioFile = new File(getExternalFilesDir("record")+"/"+name+".m4a");
                    ShareFileUtils.shareAudio(MyFileActivity.this,audioFile);
                }

                @Override
                public void onDelete(String name,int position) {
                    // Removes the row, then the .m4a file, then the same position in the saved
                    // JSON.
                    adapter_my_record.getData().remove(position);

                    FileUtils.delete(getExternalFilesDir("record")+"/"+name+".m4a");

                    String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
                    selecteModel = new Gson().fromJson(jsonStr, RecordFileModel.class);
                    selecteModel.getmData().remove(position);
                    SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE,new Gson().toJson(selecteModel));
                    adapter_my_record.notifyDataSetChanged();
                }

                @Override
                public void onRename(String name, int position) {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.showRename(MyFileActivity.this, new ZipPasswordDialog.OnConfirmListener(){

                        @Override
                        public void onConfirmClick(String newName) {
                            // A recording of that name exists already, so the file could not take
                            // it: nothing is renamed.
                            if (FileUtils.isFileExists(getExternalFilesDir("record")+"/"+newName+".m4a")) {
                                ToastUtils.showShort("该名字已存在");
                                return;
                            }
                            // Order: the row, then the saved JSON, then the file, all at the same
                            // position.
                            adapter_my_record.getData().get(position).setName(newName);
                            String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
                            selecteModel = new Gson().fromJson(jsonStr, RecordFileModel.class);
                            selecteModel.getmData().get(position).setName(newName);
                            SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE,new Gson().toJson(selecteModel));

                            // FileUtils.rename takes only the new file name, so the file stays in
                            // the record directory.
                            FileUtils.rename(getExternalFilesDir("record")+"/"+name+".m4a",newName+".m4a");
                            adapter_my_record.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }

                @Override
                public void onJiePai(String leftJP, String rightJP, int bmp, int position, BaseQuickAdapter adapter) {

                }
            });
        }


    }


    /**
     * Reads the whole stream into memory in chunks of minnumbuffer bytes. minnumbuffer must be
     * positive, because a zero-length buffer makes read return 0 and the loop never ends.
     */
    private byte[] getPCMBytesFromInputStream( int minnumbuffer,InputStream audioInputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte []work = new byte[minnumbuffer];
        int readByte = 0;
        while (true){
            // read returns -1 only at the end of the stream; any other count, even a short one, is
            // appended as is.
            readByte = audioInputStream.read(work, 0, work.length);
            if(readByte==-1){
                break;
            }
            out.write(work, 0, readByte);
        }
        // An empty stream gives an empty array.
        return out.toByteArray();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's native resources; the metronome animation is stopped in the
        // same block.
        if(mMediaPlayer != null){
            mMediaPlayer.release();
            mMediaPlayer = null;
            binding.metronomeView.stopAnimation();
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
     * All three ad flags are off on this screen.
     */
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
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_file;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
