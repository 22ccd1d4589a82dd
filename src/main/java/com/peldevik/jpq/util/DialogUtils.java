/*
 * Shows the app's popups and dialogs: a bottom popup with two pickers for a time signature
 * ("1"–"16" over "1"–"8"), a bottom library popup with tabs holding fixed pattern lists, saved
 * beats and recordings, a result dialog with a rounded-up percentage, a rename dialog and a
 * membership prompt. Both popups dim the host window by setting its alpha to 0.4 and restore 1.0
 * on dismiss, and they cast context to Activity, so an Activity must be passed. Saved beats and
 * recordings are stored as Gson JSON of RecordFileModel through SharedPreferencesUtil under
 * GlobalConfig.JIEPAI_FILE and GlobalConfig.RECORD_FILE. Deletes and renames change the adapter
 * list and the same index in a fresh parse of the stored JSON, so both must keep the same order.
 * Recordings are files named <name>.m4a in the app's external "record" directory, played through
 * one MediaPlayer per instance that recyc() releases when the library popup closes.
 */
package com.peldevik.jpq.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.peldevik.jpq.R;
import com.peldevik.jpq.adapter.RecycFilelistDefaultAdapter;
import com.peldevik.jpq.adapter.RecycFilelistMyJpAdapter;
import com.peldevik.jpq.adapter.RecycFilelistMyRecordJpAdapter;
import com.peldevik.jpq.adapter.RecycMyFileAdapter;
import com.peldevik.jpq.bean.RecycFilelistBean;
import com.peldevik.jpq.bean.RecycMyFileBean;
import com.peldevik.jpq.global.GlobalConfig;
import com.peldevik.jpq.model.RecordFileModel;
import com.peldevik.jpq.ui.activity.VipActivity;
import com.peldevik.jpq.view.PickerView;
import com.peldevik.jpq.view.SlideRecyclerView;
import com.peldevik.jpq.view.ZipPasswordDialog;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * Each show sets these to the first entries, which both pickers select, so confirming without
     * scrolling reports 1 and 1; parseInt relies on these holding values from the lists.
     */
    private String leftChoice = "1";
    private String rightChoice = "1";

    /**
     * One player shared by every recording row: recordAdapterClick starts or stops it, and both
     * its stop branch and recyc release it and set the field to null, so the next start creates a
     * fresh one.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Numerators "1" to "16" for the left picker, filled by the instance initializer below.
     */
    private final List<String> leftChoices = new ArrayList<>();
    /**
     * Denominators "1" to "8" for the right picker; it is final but assigned in the initializer
     * block, which runs before any constructor body.
     */
    private final List<String> rightChoices;

    {
        for (int i = 1; i <= 16; i++) {
            leftChoices.add(String.valueOf(i));
        }

        rightChoices = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            rightChoices.add(String.valueOf(i));
        }
    }

    /**
     * Shows the time-signature picker at the bottom of the screen; confirm passes both picked
     * values as ints to listener.setJiePai (picking 7 and 4 gives setJiePai(7, 4)) and closes it.
     * resIdAnchor is a layout inflated only to serve as the anchor for showAtLocation.
     */
    public void showBeatSelectDialog(Context context, int resIdAnchor, SelectJiePaiListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_beat_select, null);
        PickerView pvLeft= view.findViewById(R.id.pv_left);
        PickerView pvRight= view.findViewById(R.id.pv_right);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // The last argument makes the popup focusable; it fills the screen width and is as tall as
        // its content.
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        WindowManager.LayoutParams params;

        // Dims the activity window while the popup shows; the dismiss listener sets alpha back to
        // 1.0.
        params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.4f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
        mPopWindow.setTouchable(true);
        mPopWindow.setFocusable(true);
        // A background drawable is set so that touches outside the popup, and back, dismiss it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        // Runs however the popup closes (cancel, confirm, back or outside touch), so the window is
        // always brought back to full alpha here.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params;
                params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        // Used only as the anchor argument; with Gravity.BOTTOM and offsets 0, 0 the popup sits on
        // the bottom edge of the screen.
        View rootview = LayoutInflater.from(context).inflate(resIdAnchor, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        mPopWindow.update();
        // The data is set after the popup is shown; both pickers then select index 0 and the
        // fields are reset to match, so a choice from an earlier show is not reported again.
        pvLeft.setData(leftChoices);
        pvRight.setData(rightChoices);
        pvLeft.setSelected(0);
        pvRight.setSelected(0);
        leftChoice = leftChoices.get(0);
        rightChoice = rightChoices.get(0);

        // Each selection overwrites the field read on confirm, so the value last settled on is the
        // one used.
        pvLeft.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                leftChoice = text;
            }
        });

        pvRight.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                rightChoice = text;
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are read at click time, so confirm always reports the latest pair.
                listener.setJiePai(Integer.parseInt(leftChoice), Integer.parseInt(rightChoice));
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });

    }

    /**
     * Builds the library popup with three tabs: fixed free and member-only patterns, the user's
     * saved beats and the user's recordings. Taps on fixed patterns go to defaultClickListener and
     * beat choices on saved beats go to listener, while recordings are played, deleted, shared and
     * renamed in this class.
     */
    public void showFilelistDialog(Context context, int resIdAnchor, RecycMyFileAdapter.IVClickListener listener,RecycFilelistDefaultAdapter.DefaultClickListener defaultClickListener) {

        //我的录制
        String record_json = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
        RecordFileModel myFileInfos;
        // getParam yields the "" default when nothing is stored; Gson returns null for empty JSON,
        // so a null model is replaced with an empty one.
        if (record_json != null) {
            myFileInfos = new Gson().fromJson(record_json, RecordFileModel.class);
            if (myFileInfos == null) {
                myFileInfos = new RecordFileModel();
            }
        } else {
            myFileInfos = new RecordFileModel();
        }
        //我的节拍
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);
        //我的录制空布局
        View emptyView_record = LayoutInflater.from(context).inflate(R.layout.layout_empty, null);


        // The popup content; each tab has a label, a panel and at least one list, found by id
        // below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filelist_dialog, null);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tv_default_jp = view.findViewById(R.id.tv_default_jp);
        TextView tv_my_jp = view.findViewById(R.id.tv_my_jp);
        TextView tv_my_record = view.findViewById(R.id.tv_my_record);
        LinearLayout ll_default_jp = view.findViewById(R.id.ll_default_jp);
        LinearLayout ll_my_jp = view.findViewById(R.id.ll_my_jp);
        LinearLayout ll_my_record = view.findViewById(R.id.ll_my_record);
        SlideRecyclerView recyc_free_jp = view.findViewById(R.id.recyc_free_jp);
        SlideRecyclerView recyc_my_jp = view.findViewById(R.id.recyc_my_jp);
        SlideRecyclerView recyc_my_record = view.findViewById(R.id.recyc_my_record);
        SlideRecyclerView recyc_vip_jp = view.findViewById(R.id.recyc_vip_jp);
        // Same setup as the picker popup: full width, content height, focusable.
        PopupWindow mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        WindowManager.LayoutParams params;

        // Dims the host window to 0.4 alpha; the dismiss listener restores it after releasing the
        // player.
        params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 0.4f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
        mPopWindow.setTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the library stops and releases its recording player.
                recyc();
                WindowManager.LayoutParams params;
                params = ((Activity) context).getWindow().getAttributes();
                params.alpha = 1.0f;
                ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ((Activity) context).getWindow().setAttributes(params);
            }
        });

        // Anchor only; the popup is placed on the bottom edge of the screen.
        View rootview = LayoutInflater.from(context).inflate(resIdAnchor, null);
        mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        mPopWindow.update();


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });

        // Confirm just closes the popup: choices are delivered by the row listeners as soon as a
        // row is tapped.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });

        // Starts on the first tab; here only the label states are set, while the panels' first
        // visibility comes from the layout.
        tv_default_jp.setSelected(true);
        tv_my_jp.setSelected(false);
        tv_my_record.setSelected(false);


        // Each tab click marks its own label and shows its own panel; the other panels become
        // INVISIBLE, so they still take layout space.
        tv_default_jp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_default_jp.setSelected(true);
                tv_my_jp.setSelected(false);
                tv_my_record.setSelected(false);
                ll_default_jp.setVisibility(View.VISIBLE);
                ll_my_jp.setVisibility(View.INVISIBLE);
                ll_my_record.setVisibility(View.INVISIBLE);
            }
        });

        tv_my_jp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_default_jp.setSelected(false);
                tv_my_jp.setSelected(true);
                tv_my_record.setSelected(false);
                ll_default_jp.setVisibility(View.INVISIBLE);
                ll_my_jp.setVisibility(View.VISIBLE);
                ll_my_record.setVisibility(View.INVISIBLE);
            }
        });

        tv_my_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_default_jp.setSelected(false);
                tv_my_jp.setSelected(false);
                tv_my_record.setSelected(true);
                ll_default_jp.setVisibility(View.INVISIBLE);
                ll_my_jp.setVisibility(View.INVISIBLE);
                ll_my_record.setVisibility(View.VISIBLE);
            }
        });
        // Per-beat lists for the fixed patterns; each list has as many entries as the numerator of
        // the patterns using it, e.g. data3 has seven entries for the "7" over "4" pattern, and
        // data1 is shared by two patterns.
        ArrayList<Integer> data1 = new ArrayList<>();
        data1.add(3);
        data1.add(1);
        data1.add(1);
        data1.add(1);

        ArrayList<Integer> data2 = new ArrayList<>();
        data2.add(1);
        data2.add(1);
        data2.add(1);
        data2.add(3);

        ArrayList<Integer> data3 = new ArrayList<>();
        data3.add(3);
        data3.add(1);
        data3.add(1);
        data3.add(3);
        data3.add(1);
        data3.add(1);
        data3.add(1);

        ArrayList<Integer> data4 = new ArrayList<>();
        data4.add(3);
        data4.add(1);
        data4.add(1);
        data4.add(1);


        // Free patterns are built in code on every show and are never stored.
        List<RecycFilelistBean> s_list= new ArrayList<>();

        s_list.add(new RecycFilelistBean(false,"两只老虎","4","4",80,data1));
        s_list.add(new RecycFilelistBean(false,"樱花草","4","4",83,data2));

      // Member-only patterns; how a tap on them is handled is set on vip_adapter's listener below.
      List<RecycFilelistBean> s_list_vip =new ArrayList<>();
        s_list_vip.add(new RecycFilelistBean(false,"Money-Pink Floyd","7","4",126,data3));
        s_list_vip.add(new RecycFilelistBean(false,"Hey Jude-Beatles","4","4",74,data4));
        s_list_vip.add(new RecycFilelistBean(false,"Sub Division Example","4","4",120,data1));

        RecordFileModel myFileInfos_jp;
        String jiepai_json = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
        // An empty stored value is caught before parsing, so the saved-beat list starts from a
        // model holding an empty list rather than none.
        if (jiepai_json != null && !"".equals(jiepai_json)) {
            myFileInfos_jp = new Gson().fromJson(jiepai_json, RecordFileModel.class);
        } else {
            List<RecycMyFileBean> data=new ArrayList<>();
            myFileInfos_jp=new RecordFileModel();
            myFileInfos_jp.setmData(data);
        }

        //官方
        final RecycFilelistDefaultAdapter[] default_adapter = {new RecycFilelistDefaultAdapter(R.layout.layout_item_filelist_recyc_default, s_list)};
        final RecycFilelistDefaultAdapter[] vip_adapter={new RecycFilelistDefaultAdapter(R.layout.layout_item_filelist_recyc_default, s_list_vip)};
        //我的节拍
        final RecycFilelistMyJpAdapter jpAdapter = new RecycFilelistMyJpAdapter(R.layout.layout_item_filelist_recyc_my_jp,myFileInfos_jp.getmData());
        // Shown by the adapter while the saved list has no rows; each adapter gets its own
        // inflated empty view, since one view can have only one parent.
        jpAdapter.setEmptyView(emptyView);

        //我的录制
        final RecycFilelistMyRecordJpAdapter jpRecordAdapter = new RecycFilelistMyRecordJpAdapter(R.layout.layout_item_filelist_recyc_my_record, myFileInfos.getmData());
        jpRecordAdapter.setEmptyView(emptyView_record);

        //官方节拍列表
        recyc_free_jp.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //我的节拍列表
        recyc_my_jp.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //我的录制列表
        recyc_my_record.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //会员节拍列表

        recyc_vip_jp.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        //设置适配器
        recyc_free_jp.setAdapter(default_adapter[0]);
        //设置我的节拍列表
        recyc_my_jp.setAdapter(jpAdapter);
        //设置我的录制列表
        recyc_my_record.setAdapter(jpRecordAdapter);
        //设置会员节拍列表
        recyc_vip_jp.setAdapter(vip_adapter[0]);
        //会员列表适配器

        vip_adapter[0].setListener(new RecycFilelistDefaultAdapter.DefaultClickListener() {
            @Override
            public void onJiePai(String leftJP, String rightJP, int bmp, int position, BaseQuickAdapter adapter) {
                // A separate DialogUtils shows the prompt, so this instance's player and picker
                // fields are not touched.
                new DialogUtils().showVip(context, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        context.startActivity(new Intent(context, VipActivity.class));
                    }
                });

            }

            @Override
            public void onVipJiePai(String leftJP, String rightJP, int bmp, int position, BaseQuickAdapter adapter) {
                defaultClickListener.onJiePai(leftJP, rightJP, bmp, position, vip_adapter[0]);
            }
        });

        // Free rows pass both callbacks straight through, always naming default_adapter as the
        // source.
        default_adapter[0].setListener(new RecycFilelistDefaultAdapter.DefaultClickListener() {
            @Override
            public void onJiePai(String leftJP, String rightJP, int bmp, int position, BaseQuickAdapter adapter) {
                defaultClickListener.onJiePai(leftJP, rightJP, bmp, position, default_adapter[0]);
            }

            @Override
            public void onVipJiePai(String leftJP, String rightJP, int bmp, int position, BaseQuickAdapter adapter) {
                defaultClickListener.onVipJiePai(leftJP, rightJP, bmp, position, default_adapter[0]);
            }
        });



        // For saved beats, play and share do nothing; choosing a beat goes to listener with
        // jpAdapter as the source.
        jpAdapter.setListener(new RecycMyFileAdapter.IVClickListener() {

            @Override
            public void onClick(String fileName, int position) {//播放

            }

            @Override
            public void onJiePai(String leftJP, String rightJP, int bmp, int position, BaseQuickAdapter adapter) {//节拍
                listener.onJiePai(leftJP, rightJP, bmp, position, jpAdapter);
            }

            @Override
            public void onDelete(String fileName, int position) {
                // Removes the row by position from the adapter list and from a fresh parse of the
                // stored JSON, then writes the JSON back; deleting row 2 removes index 2 from
                // each, which matches only while both lists hold the same entries in the same
                // order.
                jpAdapter.getData().remove(position);
                String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
                final RecordFileModel myFileInfos = new Gson().fromJson(jsonStr, RecordFileModel.class);
                myFileInfos.getmData().remove(position);
                SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE, new Gson().toJson(myFileInfos));
                jpAdapter.notifyDataSetChanged();
            }

            @Override
            public void onShare(String fileName) {//分享

            }

            @Override
            public void onRename(String fileName, int position) {//重命名
                // The rename dialog calls back only with a non-empty name; it is set on the row
                // and on the entry at the same index in the stored JSON, then saved.
                new DialogUtils().showRename(context, new ZipPasswordDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String newName) {
                        //重命名
                        jpAdapter.getData().get(position).setName(newName);
                        String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.JIEPAI_FILE, "");
                        final RecordFileModel myFileInfos = new Gson().fromJson(jsonStr, RecordFileModel.class);
                        myFileInfos.getmData().get(position).setName(newName);
                        SharedPreferencesUtil.setParam(GlobalConfig.JIEPAI_FILE, new Gson().toJson(myFileInfos));
                        jpAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });



        // Recording rows: a tap toggles playback, beat choice does nothing, and delete, share and
        // rename act on both the stored list and the .m4a file.
        jpRecordAdapter.setListener(new RecycMyFileAdapter.IVClickListener() {
            @Override
            public void onClick(String fileName, int position) {//单曲播放
                // Playback state lives in this instance's shared player, not in the adapter.
                recordAdapterClick(context, jpRecordAdapter, fileName, position);
            }

            @Override
            public void onJiePai(String leftJP, String rightJP, int bmp, int position, BaseQuickAdapter adapter) {

            }

            @Override
            public void onDelete(String fileName, int position) {//删除
                // Removes the row, then the file <name>.m4a in the app's external "record"
                // directory, then the stored entry at the same index, and saves the JSON.
                jpRecordAdapter.getData().remove(position);
                FileUtils.delete(context.getExternalFilesDir("record")
                        + "/" + fileName + ".m4a");
                String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
                final RecordFileModel myFileInfos = new Gson().fromJson(jsonStr, RecordFileModel.class);
                myFileInfos.getmData().remove(position);
                SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE, new Gson().toJson(myFileInfos));
                jpRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onShare(String fileName) {//分享
                // The file path is built the same way as for playing and deleting, from the row's
                // name.
                ShareFileUtils.shareAudio(context,
                        new File(context.getExternalFilesDir("record")
                                + "/" + fileName + ".m4a"));
            }

            @Override
            public void onRename(String fileName, int position) {//重命名
                new DialogUtils().showRename(context, new ZipPasswordDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String newName) {
                        // A recording of that name exists already, so the file could not take it:
                        // nothing is renamed.
                        if (FileUtils.isFileExists(context.getExternalFilesDir("record")
                                + "/" + newName + ".m4a")) {
                            ToastUtils.showShort("该名字已存在");
                            return;
                        }
                        //重命名
                        jpRecordAdapter.getData().get(position).setName(newName);
                        // The stored name and the file change together: the JSON entry at position
                        // is renamed, then the file goes from fileName.m4a to newName.m4a in the
                        // same directory, so play, share and delete, which build the path from the
                        // row name, still find it.
                        String jsonStr = (String) SharedPreferencesUtil.getParam(GlobalConfig.RECORD_FILE, "");
                        final RecordFileModel myFileInfos = new Gson().fromJson(jsonStr, RecordFileModel.class);
                        myFileInfos.getmData().get(position).setName(newName);
                        SharedPreferencesUtil.setParam(GlobalConfig.RECORD_FILE, new Gson().toJson(myFileInfos));
                        FileUtils.rename(context.getExternalFilesDir("record")
                                + "/" + fileName + ".m4a", newName + ".m4a");
                        jpRecordAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
            }
        });


    }

    //点击录制文件item
    private void recordAdapterClick(Context context,BaseQuickAdapter adapter, String fileName, int position) {
        // Clears the playing mark on every row first, so after this call at most the tapped row is
        // marked.
        List<RecycMyFileBean> data = adapter.getData();

        for (RecycMyFileBean d :
                data) {
            d.setPlayStyle(false);
        }
        RecycMyFileBean myFileInfo = data.get(position);

        // Recordings are looked up by name only, under the app's external "record" directory with
        // a .m4a suffix.
        File file = new File(context.getExternalFilesDir("record") + "/" + fileName + ".m4a");

        if (!StringUtils.isSpace(file.getAbsolutePath())) {
            // The stop branch below and recyc leave the field null, so a new player is made for
            // the next start.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // An idle player starts the tapped file; otherwise a tap on any row stops and releases
            // the current player. Tapping A plays A looped; tapping B then stops A and leaves
            // nothing playing; tapping B again plays B.
            if (!mMediaPlayer.isPlaying() && !mMediaPlayer.isLooping()) {//未播放，开始播放
                myFileInfo.setPlayStyle(true);
                try {
                    // The order follows MediaPlayer's states: source, stream type and looping are
                    // set before prepareAsync, and start runs in onPrepared once preparation ends.
                    mMediaPlayer.setDataSource(file.getAbsolutePath());
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setLooping(true);
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mMediaPlayer.start();
                        }
                    });
                } catch (Exception e) {
                    // If setting the source or preparing throws, the mark is cleared and a toast
                    // shown; the player stays for the next tap.
                    myFileInfo.setPlayStyle(false);
                    ToastUtils.showShort("文件出错");
                }
            } else {//已播放，停止
                // Stopping releases the player entirely and clears the row's mark.
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                myFileInfo.setPlayStyle(false);
            }
        }
        // Refreshes the whole list so the cleared and new play marks are drawn.
        adapter.notifyDataSetChanged();
    }

    //显示准确率
    public void showPrecision(Context context, double score, int level,SelectJiePaiListener listener) {
        // Result dialog that back and outside touches cannot close, so its two buttons are the
        // only exits.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_show_precision, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // setContentView runs after show(), once AlertDialog has installed its own layout, so the
        // custom view replaces it; the width is five sixths of the screen, e.g. 1080 px gives 1080
        // / 6 * 5 = 900.
        dialog.show();
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background lets the layout's own shape show, and clearing
            // FLAG_ALT_FOCUSABLE_IM lets a text field in the view raise the keyboard.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        TextView tv_play_agin = view.findViewById(R.id.tv_play_agin);
        TextView tv_next = view.findViewById(R.id.tv_next);
        final TextView tv_presicion = view.findViewById(R.id.tv_presicion);

        // score is a fraction scaled to percent and rounded up, e.g. 0.873 gives ceil(87.3) = 88,
        // shown as "88%".
        int s= (int) Math.ceil(score*100);
        LogUtils.d(s);
        tv_presicion.setText(s+"%");
        tv_play_agin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry is reported before the dialog closes.
                listener.playAgain();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Levels cycle: 1 goes to 2, 2 to 3, and 3 wraps to 1; any other value is passed
                // on plus one.
                if(level==3){
                    listener.playNext(1);
                }else {
                    listener.playNext(level+1);
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    //重命名
    public void showRename(Context context, ZipPasswordDialog.OnConfirmListener confirmListener) {
        // Name dialog that back can close but outside touches cannot; confirm hands the typed text
        // to confirmListener only when it is not empty.
        View view = LayoutInflater.from(context).inflate(R.layout.add_playlist_dialog, null);
        final EditText et=view.findViewById(R.id.edit_name);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        TextView tvCancle = view.findViewById(R.id.tv_cancle);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the empty string is refused, with a toast and the dialog left open; the
                // text is passed exactly as typed, without trimming.
                if("".equals(et.getText().toString())||et.getText().toString()==null){
                    ToastUtils.showShort("请输入有效名字");
                }else {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        // Hides the keyboard before the dialog closes, if an input method is
                        // active.
                        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                    }
                    // The callback runs before dismiss, so a check in the caller, such as the
                    // recording name clash, can skip the rename, but the dialog closes either way.
                    confirmListener.onConfirmClick(et.getText().toString());
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });

    }

    //提示开通vip
    public void showVip(Context context, OnConfirmListener confirmListener){
        // Membership prompt: the close icon only dismisses, while tapping the background image
        // calls confirmListener.onConfirm and then dismisses.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_vip, null);
        final EditText et=view.findViewById(R.id.edit_name);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // Same sizing as the other dialogs: five sixths of the screen width, transparent
            // background.
            dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 6 * 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        ImageView iv_vip_bg = view.findViewById(R.id.iv_vip_bg);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        iv_vip_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    confirmListener.onConfirm();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
        });

    }

    /**
     * Releases the shared player if there is one and sets the field to null, so recordAdapterClick
     * makes a new player next time; the null check makes a second call do nothing.
     */
    public void recyc(){
        if(mMediaPlayer!=null){
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
    }
    /**
     * Callbacks from the picker and result dialogs: setJiePai gets the two picked values,
     * playAgain the retry button, and playNext the next level from showPrecision, which wraps from
     * 3 back to 1.
     */
    public interface SelectJiePaiListener{
        void setJiePai(int jie,int pai);

        void playAgain();

        void playNext(int level);
    }

    /**
     * Single-action callback that showVip calls when the background image is tapped.
     */
    public interface OnConfirmListener{
        void onConfirm();
    }
}
