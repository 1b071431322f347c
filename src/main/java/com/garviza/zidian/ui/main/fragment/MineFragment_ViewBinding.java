/*
 * Connects MineFragment's title and two row fields to views in source, and routes both rows'
 * clicks through debouncing listeners to onViewClicked. The row views are also kept here so unbind
 * can strip their listeners after clearing the fragment's fields. target goes null so a second
 * unbind is rejected.
 */
package com.garviza.zidian.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.title.ZbbMineTitle;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View rlMineSettingView;
  private View rlMineFeedbackView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The title is looked up and cast in one call since it needs no listener.
    target.zbbTitle = Utils.findRequiredViewAsType(source, R.id.zbb_title, "field 'zbbTitle'", ZbbMineTitle.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_setting, "field 'rlMineSetting' and method 'onViewClicked'");
    target.rlMineSetting = Utils.castView(view, R.id.rl_mine_setting, "field 'rlMineSetting'", RelativeLayout.class);
    rlMineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same required lookup, cast, store and listen sequence as the setting row, reusing the local
    // view variable.
    view = Utils.findRequiredView(source, R.id.rl_mine_feedback, "field 'rlMineFeedback' and method 'onViewClicked'");
    target.rlMineFeedback = Utils.castView(view, R.id.rl_mine_feedback, "field 'rlMineFeedback'", RelativeLayout.class);
    rlMineFeedbackView = view;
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
    MineFragment target = this.target;
    // On a second call target is already null, so it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zbbTitle = null;
    target.rlMineSetting = null;
    target.rlMineFeedback = null;

    rlMineSettingView.setOnClickListener(null);
    rlMineSettingView = null;
    rlMineFeedbackView.setOnClickListener(null);
    rlMineFeedbackView = null;
  }
}
