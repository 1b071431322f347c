/*
 * A ButterKnife view binding for ShenZiFragment. The constructor looks up the title, tab strip and
 * pager by id, casts them to their field types and assigns them to the fragment. unbind() clears
 * the target reference first and then nulls the fields. A repeated unbind() therefore hits the
 * null check and throws IllegalStateException.
 */
package com.garviza.zidian.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.title.ZbbMineTitle;
import com.garviza.zidian.widget.NoScrollViewPager;

public class ShenZiFragment_ViewBinding implements Unbinder {
  /**
   * Set while the binding is active and nulled by the first unbind.
   */
  private ShenZiFragment target;

  @UiThread
  public ShenZiFragment_ViewBinding(ShenZiFragment target, View source) {
    this.target = target;

    target.zmtMineTitle = Utils.findRequiredViewAsType(source, R.id.zmt_mine_title, "field 'zmtMineTitle'", ZbbMineTitle.class);
    target.tlStudy = Utils.findRequiredViewAsType(source, R.id.tl_study, "field 'tlStudy'", TabLayout.class);
    target.vpStudyCourse = Utils.findRequiredViewAsType(source, R.id.vp_study_course, "field 'vpStudyCourse'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShenZiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zmtMineTitle = null;
    target.tlStudy = null;
    target.vpStudyCourse = null;
  }
}
