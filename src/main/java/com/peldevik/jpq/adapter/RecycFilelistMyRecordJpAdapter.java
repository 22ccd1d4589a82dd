/*
 * Binds RecycMyFileBean items into rows with the same text and play-state coloring as the other
 * file lists, and wires four click targets. The play view calls onClick with the item's name
 * rather than onJiePai, so the listener gets no JP values or bmp from this list. Delete and rename
 * pass the name and the current position, and share passes only the name. Every target calls the
 * listener from setListener, so it must be set before the rows can be clicked.
 */
package com.peldevik.jpq.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevik.jpq.R;
import com.peldevik.jpq.bean.RecycMyFileBean;

import java.util.List;

public class RecycFilelistMyRecordJpAdapter extends BaseQuickAdapter<RecycMyFileBean, BaseViewHolder> {
    private List<RecycMyFileBean> datas;
    /**
     * Of this listener's callbacks, this adapter calls onClick, onDelete, onRename and onShare,
     * but never onJiePai.
     */
    private RecycMyFileAdapter.IVClickListener listener;

    public void setListener(RecycMyFileAdapter.IVClickListener listener) {
        this.listener = listener;
    }

    public RecycFilelistMyRecordJpAdapter(int layoutResId, List<RecycMyFileBean> data) {
        super(layoutResId, data);
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecycMyFileBean item) {
        // The selected state is reset on every bind because row views are reused for other items.
        helper.getView(R.id.iv_play_style).setSelected(item.isPlayStyle());
        // bmp goes through a string so setText does not treat the int as a string resource id; a
        // bmp of 90 shows "90".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_left_jp, item.getLeftJP())
                .setText(R.id.tv_right_jp, item.getRightJP())
                .setText(R.id.tv_bmp, "" + item.getBmp());

        // Both color sets cover the same five views, so whichever branch runs fully overwrites a
        // recycled row's colors.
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
        // The play click identifies the item only by its name and its position at click time.
        helper.getView(R.id.iv_play_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(item.getName(), helper.getAdapterPosition());
            }
        });
        // Each handler is reattached per bind and captures the current item, so a reused row never
        // reports the item it showed before.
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
        // Share carries only the name, with no position.
        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare(item.getName());
            }
        });
    }


}
