/*
 * A ButterKnife view binding for SearchFragment. Its constructor finds each bound view by id in
 * the source view, casts it to the field's type and stores it in the fragment. unbind() nulls
 * those fields. Because the target reference is cleared first, a second unbind() throws
 * IllegalStateException instead of running twice.
 */
package com.garviza.zidian.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.widget.SearchInputView2;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it doubles as the marker that the binding
   * is still active.
   */
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.sivSearchArea = Utils.findRequiredViewAsType(source, R.id.siv_search_area, "field 'sivSearchArea'", SearchInputView2.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivSearchArea = null;
    target.tvTitle = null;
    target.mFlowLayout = null;
    target.rvSearchResult = null;
  }
}
