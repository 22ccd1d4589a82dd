/*
 * Binds RecycMyFileBean items into numbered rows with the same play-state coloring as the file
 * lists, and wires play, delete, rename and share. The isJP flag, fixed in the constructor,
 * decides what a play click reports. When it is true, onJiePai gets the JP values and bmp; when it
 * is false, onClick gets the name. All clicks go to the IVClickListener set through setListener,
 * which must be assigned before any row is clicked.
 */
package com.peldevik.jpq.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevik.jpq.R;
import com.peldevik.jpq.bean.RecycMyFileBean;

import java.util.List;

public class RecycMyFileAdapter extends BaseQuickAdapter<RecycMyFileBean, BaseViewHolder> {
    private List<RecycMyFileBean> datas;
    private IVClickListener listener;
    /**
     * Set only by the constructor. Every row's play click follows it, so one adapter never mixes
     * the two click kinds.
     */
    private boolean isJP;

    public void setListener(IVClickListener listener) {
        this.listener = listener;
    }

    public RecycMyFileAdapter(int layoutResId, List<RecycMyFileBean> data, boolean isJP) {
        super(layoutResId, data);
        this.datas = data;
        this.isJP = isJP;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecycMyFileBean item) {
        // The selected state is rewritten on each bind so a recycled view matches its new item.
        helper.getView(R.id.iv_play_style).setSelected(item.isPlayStyle());
        // tv_num shows the 1-based position taken at bind time: position 0 shows "1". Only a
        // rebind refreshes it. bmp is concatenated so setText takes it as text and not as a
        // resource id.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_left_jp, item.getLeftJP())
                .setText(R.id.tv_right_jp, item.getRightJP())
                .setText(R.id.tv_bmp, "" + item.getBmp())
                .setText(R.id.tv_num, "" + (helper.getAdapterPosition() + 1));

        // Both branches color the same five views, so a recycled row never keeps the other item's
        // color.
        if (item.isPlayStyle()) {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#F74C20"))
                    .setTextColor(R.id.tv_left_jp, Color.parseColor("#F74C20"))
                    .setTextColor(R.id.tv_line, Color.parseColor("#F74C20"))
                    .setTextColor(R.id.tv_right_jp, Color.parseColor("#F74C20"))
                    .setTextColor(R.id.tv_bmp, Color.parseColor("#F74C20"));
        } else {
            helper.setTextColor(R.id.tv_name, Color.parseColor("#4D6080"))
                    .setTextColor(R.id.tv_left_jp, Color.parseColor("#4D6080"))
                    .setTextColor(R.id.tv_line, Color.parseColor("#4D6080"))
                    .setTextColor(R.id.tv_right_jp, Color.parseColor("#4D6080"))
                    .setTextColor(R.id.tv_bmp, Color.parseColor("#4D6080"));
        }
        helper.getView(R.id.iv_play_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isJP is read inside the handler, but it never changes after construction, so the
                // choice is effectively fixed per adapter.
                if (isJP) {
                    // The adapter argument is null and the position is the holder's position at
                    // click time.
                    listener.onJiePai(item.getLeftJP(), item.getRightJP(), item.getBmp(), helper.getAdapterPosition(), null);
                } else {
                    listener.onClick(item.getName(), helper.getAdapterPosition());
                }
            }
        });
        // Delete and rename get the name plus the current position. A detached holder reports -1.
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(item.getName(), helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.tv_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRename(item.getName(), helper.getAdapterPosition());
            }
        });
        // Share passes only the name, with no position.
        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare(item.getName());
            }
        });
    }

    /**
     * Shared by this adapter and the two my-file list adapters, and each calls only some of these
     * methods. The record list never calls onJiePai, and the JP list never calls onClick or
     * onShare. An implementation still has to define all five.
     */
    public interface IVClickListener {
        void onDelete(String name, int adapterPosition);

        void onClick(String name, int adapterPosition);

        void onJiePai(String leftJP, String rightJP, int bmp, int adapterPosition, BaseQuickAdapter adapter);

        void onRename(String name, int adapterPosition);

        void onShare(String name);
    }
}
