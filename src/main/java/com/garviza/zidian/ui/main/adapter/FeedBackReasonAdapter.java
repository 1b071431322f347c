/*
 * Binds each LinkLabelBean to a feedback-reason chip. convert writes the label text, picks a
 * colour pair from the item's selected flag, and registers the chip container so taps reach the
 * adapter's item-child click listener.
 */
package com.garviza.zidian.ui.main.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.model.LinkLabelBean;

import java.util.List;

public class FeedBackReasonAdapter extends BaseQuickAdapter<LinkLabelBean, BaseViewHolder> {


    public FeedBackReasonAdapter(int layoutResId, List<LinkLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LinkLabelBean item) {
        try {

            //标签名称
            helper.setText(R.id.tv_feed_reason,item.getStr());
            // Both branches set text colour and background together, because a recycled holder
            // otherwise keeps the previous item's styling.
            if (item.isSelect()){
                helper.setTextColor(R.id.tv_feed_reason, Color.WHITE);
                helper.setBackgroundRes(R.id.rl_feed_reason, R.drawable.shape_bg_f0b537_8);
            }else {
                helper.setTextColor(R.id.tv_feed_reason, Color.parseColor("#333333"));
                helper.setBackgroundRes(R.id.rl_feed_reason, R.drawable.shape_bg_fff_8);
            }
            helper.addOnClickListener(R.id.rl_feed_reason);

        } catch (Exception e) {
            // Any binding exception is only logged, which can leave that row partly styled.
            e.printStackTrace();
        }
    }
}
