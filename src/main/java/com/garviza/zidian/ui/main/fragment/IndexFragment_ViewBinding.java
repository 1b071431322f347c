/*
 * Wires IndexFragment's fields and click handler to a view tree. The constructor looks up each id
 * in source and stores the view in the fragment. For the five tappable views it also installs a
 * debouncing listener that forwards to onViewClicked, and keeps its own reference to each view so
 * unbind can detach it. unbind reverses all of this exactly once.
 */
package com.garviza.zidian.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.zidian.R;
import com.garviza.zidian.title.ZbbMineTitle;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * These are held only so unbind can remove the click listeners after the fragment's fields are
   * nulled.
   */
  private View llSearchView;
  private View ivDuyingView;
  private View ivBishunView;
  private View ivFanyiciView;
  private View ivCiyuView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing from
    // the layout, so a layout without one of these views fails at bind time.
    target.zmtMineTitle = Utils.findRequiredViewAsType(source, R.id.zmt_mine_title, "field 'zmtMineTitle'", ZbbMineTitle.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // the main thread runs its next posted task, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_duying, "field 'ivDuying' and method 'onViewClicked'");
    target.ivDuying = Utils.castView(view, R.id.iv_duying, "field 'ivDuying'", ImageView.class);
    ivDuyingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bishun, "field 'ivBishun' and method 'onViewClicked'");
    target.ivBishun = Utils.castView(view, R.id.iv_bishun, "field 'ivBishun'", ImageView.class);
    ivBishunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fanyici, "field 'ivFanyici' and method 'onViewClicked'");
    target.ivFanyici = Utils.castView(view, R.id.iv_fanyici, "field 'ivFanyici'", ImageView.class);
    ivFanyiciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ciyu, "field 'ivCiyu' and method 'onViewClicked'");
    target.ivCiyu = Utils.castView(view, R.id.iv_ciyu, "field 'ivCiyu'", ImageView.class);
    ivCiyuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner gets no listener here because getVersion attaches it, so there is no view field
    // for unbind to clear.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zmtMineTitle = null;
    target.llSearch = null;
    target.ivDuying = null;
    target.ivBishun = null;
    target.ivFanyici = null;
    target.ivCiyu = null;
    target.ivBanner = null;

    // Listeners are removed so the views no longer reference the fragment through target.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivDuyingView.setOnClickListener(null);
    ivDuyingView = null;
    ivBishunView.setOnClickListener(null);
    ivBishunView = null;
    ivFanyiciView.setOnClickListener(null);
    ivFanyiciView = null;
    ivCiyuView.setOnClickListener(null);
    ivCiyuView = null;
  }
}
