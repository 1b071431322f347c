/*
 * Connects SettingActivity to its layout by filling the title bar and the two row fields from a
 * view tree and giving each row a click listener that forwards to onViewClicked. The row views are
 * also kept in their own fields so unbind can remove those listeners after clearing the activity's
 * fields. Unbind may run only once.
 */
package com.garviza.zidian.ui.main.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.title.ZbbTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Holds the feedback row so unbind can detach its listener after the activity field is cleared.
   */
  private View view7f09010a;

  /**
   * Holds the setting row so unbind can detach its listener after the activity field is cleared.
   */
  private View view7f09010b;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.ztbTitle = Utils.findRequiredViewAsType(source, R.id.ztb_title, "field 'ztbTitle'", ZbbTitleBar.class);
    // Found as a plain View first so one reference serves the cast field, the listener and the
    // stored view; the text names both field and method in the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_mine_setting, "field 'rlMineSetting' and method 'onViewClicked'");
    target.rlMineSetting = Utils.castView(view, R.id.rl_mine_setting, "field 'rlMineSetting'", RelativeLayout.class);
    view7f09010b = view;
    // The debouncing listener ignores further clicks until the main thread has moved on, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_feedback, "field 'rlMineFeedback' and method 'onViewClicked'");
    target.rlMineFeedback = Utils.castView(view, R.id.rl_mine_feedback, "field 'rlMineFeedback'", RelativeLayout.class);
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztbTitle = null;
    target.rlMineSetting = null;
    target.rlMineFeedback = null;

    // Removing the listeners means the row views no longer hold the activity through the anonymous
    // classes.
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
  }
}
