/*
 * Shows each RecycToneBean's name, colored by its isSelect flag. Selection lives only in the
 * beans, so a caller changes isSelect and rebinds to move the highlight.
 */
package com.peldevik.jpq.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevik.jpq.R;
import com.peldevik.jpq.model.RecycToneBean;

import java.util.List;

public class RecycToneAdapter extends BaseQuickAdapter<RecycToneBean, BaseViewHolder> {

    public RecycToneAdapter(int layoutResId, List<RecycToneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycToneBean item) {
        // A color is chosen in both cases, so a recycled row always loses the previous item's
        // color.
        helper.setText(R.id.tv_tone_name, item.getName())
                .setTextColor(R.id.tv_tone_name, Color.parseColor(item.isSelect() ? "#F74C20" : "#4D6080"));
    }
}
