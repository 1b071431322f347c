package com.garviza.zidian.ui.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.model.SaveDate;

import java.util.List;

/**
 * Same SaveDate rows as ShenziAdapter, but showing review count instead of search time.
 */
public class ShenziTJAdapter extends BaseQuickAdapter<SaveDate, BaseViewHolder> {
    /**
     * same as
     * {@link BaseQuickAdapter#BaseQuickAdapter(int, List)}.
     *
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial items.
     */
    public ShenziTJAdapter(int layoutResId, @Nullable List<SaveDate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveDate item) {
        helper.setText(R.id.name,"生字："+item.getSearch());
        // For a count of 3 this reads "复习次数：3次".
        helper.setText(R.id.number,"复习次数："+item.getNumber()+"次");
    }
}
