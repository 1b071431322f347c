/*
 * Connects FeedBackResultActivity's two annotated view fields to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's window decor view.
 * The two-argument form accepts any root view that holds both ids.
 */
package com.garviza.zidian.ui.main.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.title.ZbbTitleBar;

public class FeedBackResultActivity_ViewBinding implements Unbinder {
  private FeedBackResultActivity target;

  @UiThread
  public FeedBackResultActivity_ViewBinding(FeedBackResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackResultActivity_ViewBinding(FeedBackResultActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to be present and the view to be of the given class. The quoted
    // field description goes into the failure message, and a failure stops before any later field
    // is set.
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZbbTitleBar.class);
    target.tvFeedBackFinish = Utils.findRequiredViewAsType(source, R.id.tv_feedback_finish, "field 'tvFeedBackFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackResultActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a later unbind fails fast.
    this.target = null;

    target.ztbTitle = null;
    target.tvFeedBackFinish = null;
  }
}
