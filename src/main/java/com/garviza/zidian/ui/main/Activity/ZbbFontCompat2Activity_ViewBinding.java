/*
 * Fills the thirteen annotated view fields of ZbbFontCompat2Activity from a view tree, checking
 * each view's type, and sets them back to null on unbind. It adds no click listeners, so unbinding
 * only clears fields and marks the binding as used; a second unbind throws.
 */
package com.garviza.zidian.ui.main.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.title.ZbbTitleBar;

public class ZbbFontCompat2Activity_ViewBinding implements Unbinder {
  private ZbbFontCompat2Activity target;

  @UiThread
  public ZbbFontCompat2Activity_ViewBinding(ZbbFontCompat2Activity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZbbFontCompat2Activity_ViewBinding(ZbbFontCompat2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the tree or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZbbTitleBar.class);
    target.ivWordPic = Utils.findRequiredViewAsType(source, R.id.iv_word_pic, "field 'ivWordPic'", ImageView.class);
    target.rlWordPic = Utils.findRequiredViewAsType(source, R.id.rl_word_pic, "field 'rlWordPic'", RelativeLayout.class);
    target.tvWordText = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tvWordText'", TextView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.tvWordBihua = Utils.findRequiredViewAsType(source, R.id.tv_word_bihua, "field 'tvWordBihua'", TextView.class);
    target.tvWordBushou = Utils.findRequiredViewAsType(source, R.id.tv_word_bushou, "field 'tvWordBushou'", TextView.class);
    target.tvSynonyms = Utils.findRequiredViewAsType(source, R.id.tv_synonyms, "field 'tvSynonyms'", TextView.class);
    target.llSynonyms = Utils.findRequiredViewAsType(source, R.id.ll_synonyms, "field 'llSynonyms'", LinearLayout.class);
    target.tvAynonyms = Utils.findRequiredViewAsType(source, R.id.tv_aynonyms, "field 'tvAynonyms'", TextView.class);
    target.llAntonyms = Utils.findRequiredViewAsType(source, R.id.ll_antonyms, "field 'llAntonyms'", LinearLayout.class);
    target.tvWordCizu = Utils.findRequiredViewAsType(source, R.id.tv_word_cizu, "field 'tvWordCizu'", TextView.class);
    // Lookups run in order, so a failure at one line leaves the earlier fields set and the later
    // ones untouched.
    target.llWordGroup = Utils.findRequiredViewAsType(source, R.id.ll_word_group, "field 'llWordGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZbbFontCompat2Activity target = this.target;
    // A null target means unbind already ran; the target is cleared before the fields so that a
    // repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object is kept.
    target.ztbTitle = null;
    target.ivWordPic = null;
    target.rlWordPic = null;
    target.tvWordText = null;
    target.rvSearchResult = null;
    target.tvWordBihua = null;
    target.tvWordBushou = null;
    target.tvSynonyms = null;
    target.llSynonyms = null;
    target.tvAynonyms = null;
    target.llAntonyms = null;
    target.tvWordCizu = null;
    target.llWordGroup = null;
  }
}
