/*
 * Binds RecycFilelistBean items into list rows: each bind writes the name, the left and right JP
 * text and the bmp value, tints the row's text by isPlayStyle, and wires the iv_play_style view. A
 * click on that view checks SharedPreferencesUtil.isVip() and calls onVipJiePai or onJiePai on the
 * listener given to setListener. That listener must be set before any row is clicked.
 */
package com.peldevik.jpq.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevik.jpq.R;
import com.peldevik.jpq.bean.RecycFilelistBean;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;

import java.util.List;

public class RecycFilelistDefaultAdapter extends BaseQuickAdapter<RecycFilelistBean, BaseViewHolder> {

    private List<RecycFilelistBean> datas;
    /**
     * The click handler calls this directly, so it has to be assigned through setListener before
     * the first click.
     */
    private DefaultClickListener listener;

    public void setListener(DefaultClickListener listener) {
        this.listener = listener;
    }

    public RecycFilelistDefaultAdapter(int layoutResId, List<RecycFilelistBean> data) {
        super(layoutResId, data);
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecycFilelistBean item) {
        // The selected state follows isPlayStyle so the view's state-based look matches the item.
        // It is set on every bind because the view is recycled.
        helper.getView(R.id.iv_play_style).setSelected(item.isPlayStyle());
        // bmp is concatenated into a String so that the CharSequence overload of setText is used
        // and not the one that takes a string resource id; a bmp of 120 shows as "120".
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_left_jp, item.getLeftJP())
                .setText(R.id.tv_right_jp, item.getRightJP())
                .setText(R.id.tv_bmp, "" + item.getBmp());

        // Both branches set all five colors, tv_line included, because a recycled row may still
        // carry the previous item's colors.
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
        // A new click listener is attached on each bind and replaces the previous item's, so a
        // click always reports the item bound now.
        helper.getView(R.id.iv_play_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP status is read when the click happens, not at bind time, so a change applies
                // without a rebind.
                if (SharedPreferencesUtil.isVip()) {
                    // The position is read from the holder at click time, and the adapter argument
                    // is always passed as null.
                    listener.onVipJiePai(item.getLeftJP(), item.getRightJP(), item.getBmp(), helper.getAdapterPosition(), null);
                } else {
                    listener.onJiePai(item.getLeftJP(), item.getRightJP(), item.getBmp(), helper.getAdapterPosition(), null);
                }
            }
        });
    }

    /**
     * Callbacks for the play view. Both take the same arguments, and the isVip() check decides
     * which one a click reaches.
     */
    public interface DefaultClickListener {
        void onJiePai(String leftJP, String rightJP, int bmp, int adapterPosition, BaseQuickAdapter adapter);

        void onVipJiePai(String leftJP, String rightJP, int bmp, int adapterPosition, BaseQuickAdapter adapter);
    }
}
