/*
 * Looks up the result list in the fragment's inflated view, assigns it to the target's field and
 * clears that field on unbind.
 */
package com.garviza.zidian.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.zidian.R;

public class ZbbShenZiTjFragment_ViewBinding implements Unbinder {
  private ZbbShenZiTjFragment target;

  @UiThread
  public ZbbShenZiTjFragment_ViewBinding(ZbbShenZiTjFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZbbShenZiTjFragment target = this.target;
    // A second unbind fails here because the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
  }
}
