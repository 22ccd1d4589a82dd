/*
 * Binds RecycMyFileBean items into rows with the same text and play-state coloring as the default
 * file list, and wires three click targets. The play view reports the item's JP values and bmp to
 * onJiePai, while delete and rename report the item's name. All three go to a
 * RecycMyFileAdapter.IVClickListener that setListener must supply before any click.
 */
package com.peldevik.jpq.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevik.jpq.R;
import com.peldevik.jpq.bean.RecycMyFileBean;

import java.util.List;

public class RecycFilelistMyJpAdapter extends BaseQuickAdapter<RecycMyFileBean, BaseViewHolder> {
    private List<RecycMyFileBean> datas;
    /**
     * This adapter calls only onJiePai, onDelete and onRename of this listener, so its other
     * callbacks are never reached from here.
     */
    private RecycMyFileAdapter.IVClickListener listener;

    public void setListener(RecycMyFileAdapter.IVClickListener listener) {
        this.listener = listener;
    }

    public RecycFilelistMyJpAdapter(int layoutResId, List<RecycMyFileBean> data) {
        super(layoutResId, data);
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecycMyFileBean item) {
        // The selected state is reapplied on every bind so a recycled view drops the previous
        // item's state.
        helper.getView(R.id.iv_play_style).setSelected(item.isPlayStyle());
        // The string concatenation makes setText take bmp as text and not as a resource id.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_left_jp, item.getLeftJP())
                .setText(R.id.tv_right_jp, item.getRightJP())
                .setText(R.id.tv_bmp, "" + item.getBmp());

        // Every tinted view gets a color in both branches, so recycled rows never keep stale
        // colors.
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
        // Unlike the default list, there is no VIP check here: every play click goes to onJiePai
        // with a null adapter argument.
        helper.getView(R.id.iv_play_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onJiePai(item.getLeftJP(), item.getRightJP(), item.getBmp(), helper.getAdapterPosition(), null);
            }
        });
        // Delete and rename read the position at click time. A holder that is no longer in the
        // list reports RecyclerView.NO_POSITION, which is -1.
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
    }


}
