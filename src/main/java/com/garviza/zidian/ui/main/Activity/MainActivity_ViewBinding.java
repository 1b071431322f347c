/*
 * Looks up the main screen's pager and bottom bar in a view tree and stores them in MainActivity's
 * fields, then sets those fields back to null on unbind; unbind may run only once.
 */
package com.garviza.zidian.ui.main.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.base.lazy.LazyViewPager;
import com.garviza.zidian.title.ZbbMainBottomView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", LazyViewPager.class);
    target.zmbvMainBottomView = Utils.findRequiredViewAsType(source, R.id.zmbv_main_bottom_view, "field 'zmbvMainBottomView'", ZbbMainBottomView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.zmbvMainBottomView = null;
  }
}
