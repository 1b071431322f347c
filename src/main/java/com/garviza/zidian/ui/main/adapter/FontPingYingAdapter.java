package com.garviza.zidian.ui.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.model.WordDetailModel2;

import java.util.List;

/**
 * Lists the readings of a character; each row shows one syllable and reports taps through the
 * child-click listener.
 */
public class FontPingYingAdapter extends BaseQuickAdapter<WordDetailModel2.WordToneBean, BaseViewHolder> {
    /**
     * same as
     * {@link BaseQuickAdapter#BaseQuickAdapter(int, List)}.
     *
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial items.
     */
    public FontPingYingAdapter(int layoutResId, @Nullable List<WordDetailModel2.WordToneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordDetailModel2.WordToneBean item) {
        helper.setText(R.id.tv_word_pinyin1, item.getWholeSyllable());
        // The tap target is the pingying view, not the text view that shows the syllable.
        helper.addOnClickListener(R.id.pingying);
    }
}
