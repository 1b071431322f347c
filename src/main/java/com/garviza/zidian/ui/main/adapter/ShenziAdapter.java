package com.garviza.zidian.ui.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.model.SaveDate;

import java.util.List;

/**
 * Rows of searched characters; each shows the character and when it was searched, with fixed
 * labels prefixed.
 */
public class ShenziAdapter extends BaseQuickAdapter<SaveDate, BaseViewHolder> {
    /**
     * same as
     * {@link BaseQuickAdapter#BaseQuickAdapter(int, List)}.
     *
     * @param layoutResId The layout resource id of each item.
     * @param data        The initial items.
     */
    public ShenziAdapter(int layoutResId, @Nullable List<SaveDate> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveDate item) {
        helper.setText(R.id.name,"生字："+item.getSearch());
        // The time is shown as getTime returns it; no formatting is applied here.
        helper.setText(R.id.time,"搜索时间："+item.getTime());
    }
}
