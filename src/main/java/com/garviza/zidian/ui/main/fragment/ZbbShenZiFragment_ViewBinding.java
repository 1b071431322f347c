/*
 * Wires the search input and result list found in the fragment's inflated view into the target
 * fragment's fields, and clears both fields again on unbind.
 */
package com.garviza.zidian.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.widget.SearchInputView;

public class ZbbShenZiFragment_ViewBinding implements Unbinder {
  private ZbbShenZiFragment target;

  @UiThread
  public ZbbShenZiFragment_ViewBinding(ZbbShenZiFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.sivSearchArea = Utils.findRequiredViewAsType(source, R.id.siv_search_area, "field 'sivSearchArea'", SearchInputView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZbbShenZiFragment target = this.target;
    // Clearing the reference before the fields makes a second unbind call fail here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivSearchArea = null;
    target.rvSearchResult = null;
  }
}
