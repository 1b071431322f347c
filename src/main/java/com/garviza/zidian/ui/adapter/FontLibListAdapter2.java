/*
 * Binds each standard-word item to a row: sets a fixed prompt text, loads the item's image URL
 * into the row's ImageView with Glide, and registers the row container as a child click so the
 * host's item-child click listener receives taps.
 */
package com.garviza.zidian.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.zidian.R;
import com.garviza.zidian.ui.model.WordFontModel;

import java.util.List;

/**
 * 标准字库列表
 */
public class FontLibListAdapter2 extends BaseQuickAdapter<WordFontModel.WordBean.StandardWordBean, BaseViewHolder> {
    public FontLibListAdapter2(int layoutResId, @Nullable List<WordFontModel.WordBean.StandardWordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordFontModel.WordBean.StandardWordBean item) {
        try {
            String wordUrl = item.getWordUrl();
            helper.setText(R.id.tv_collect_word_type,"点击查看详情");
            ImageView imageView = helper.getView(R.id.iv_font_word);
            helper.addOnClickListener(R.id.rl_item_font_word);//添加监听事件
            // Glide ties the request to the image view's context, so loading follows that
            // context's lifecycle.
            Glide.with(imageView.getContext()).load(wordUrl).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
