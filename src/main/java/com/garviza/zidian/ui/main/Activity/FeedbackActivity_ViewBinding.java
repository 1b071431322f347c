/*
 * Connects FeedbackActivity's six annotated view fields to views found by id, and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view. The two-argument
 * form accepts any root view, which must hold all six ids. unbind drops the target reference
 * before nulling the fields and throws if called again, so each binding is cleared at most once.
 */
package com.garviza.zidian.ui.main.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.title.ZbbTitleBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Lookups run in field order. A missing id or a wrong view class throws at that field, leaving
    // the earlier fields set and the later ones unset. The quoted description names the field in
    // the failure message.
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZbbTitleBar.class);
    target.rvFeedReason = Utils.findRequiredViewAsType(source, R.id.rv_feed_reason, "field 'rvFeedReason'", RecyclerView.class);
    target.etFeedbackWords = Utils.findRequiredViewAsType(source, R.id.et_feedback_words, "field 'etFeedbackWords'", EditText.class);
    target.tvFeedbackWordsCount = Utils.findRequiredViewAsType(source, R.id.tv_feedback_words_count, "field 'tvFeedbackWordsCount'", TextView.class);
    target.rvFeedbackImg = Utils.findRequiredViewAsType(source, R.id.rv_feedback_img, "field 'rvFeedbackImg'", RecyclerView.class);
    target.tvUpdateFeedback = Utils.findRequiredViewAsType(source, R.id.tv_update_feedback, "field 'tvUpdateFeedback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Reaching here with a null target means unbind already ran, so it throws rather than clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no references to its six views. Anything that reads
    // those fields afterwards gets null.
    target.ztbTitle = null;
    target.rvFeedReason = null;
    target.etFeedbackWords = null;
    target.tvFeedbackWordsCount = null;
    target.rvFeedbackImg = null;
    target.tvUpdateFeedback = null;
  }
}
