/*
 * List fragment base on BaseLazyLoadFragment that wires pull-to-refresh to onRefreshList and the
 * adapter's load-more to onLoadMoreRequest. Subclasses supply swipeRefreshLayout, adapter and
 * pageIndex. Results come back through setListData or queryListError, which use pageIndex 0 to
 * tell a refresh from a later page. The presenter is created in onCreate and detached in
 * onDestroy.
 */
package com.garviza.zidian.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garviza.zidian.R;
import com.garviza.zidian.base.json.ZbbBaseModel;
import com.garviza.zidian.base.net.UrlContents;
import com.garviza.zidian.base.presenter.BasePresenter;

import java.util.List;

public abstract class BaseLazyLoadMvpListFragment<P extends BasePresenter>
        extends BaseLazyLoadFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    protected P presenter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected BaseQuickAdapter adapter;
    /**
     * A value of 0 marks the first page, and subclasses must keep it current because setListData
     * and queryListError branch on it.
     */
    protected int pageIndex = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // swipeRefreshLayout is only colored if a subclass has assigned it by this point.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(
                    Color.RED,
                    Color.YELLOW,
                    Color.BLUE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created before the superclass's onCreate runs, so it is already set
        // there.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onRefresh() {
        onRefreshList();
    }

    @Override
    public void onLoadMoreRequested() {
        onLoadMoreRequest();
    }

    /**
     * If a page held 20 items, a first page of 7 would end load-more while a later page of 20
     * would let it continue. A null later page ends loading and adds nothing.
     */
    public <T extends ZbbBaseModel> void setListData(List<T> data) {
        // On page 0 the data replaces the list. A null first page stops the spinner but leaves the
        // load-more state as it was.
        if (pageIndex == 0) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(data);
            // Fewer items than a page on page 0 means nothing more to load.
            if (data != null && data.size() < UrlContents.MAX_PAGE_SIZE) {
                adapter.loadMoreEnd();
            }
        } else {
            // A full page lets loading continue; a short or null page marks the end.
            if (data != null && data.size() >= UrlContents.MAX_PAGE_SIZE) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            if (data != null) {
                adapter.addData(data);
            }
        }
    }

    /**
     * A first-page error only stops the refresh spinner. A later-page error puts the adapter's
     * load-more footer into its failed state.
     */
    public void queryListError() {
        if (pageIndex == 0) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public View getEmptyView() {
        // The view is inflated without a parent, so layout params from the root of the empty
        // layout are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
    }

    @Override
    protected abstract P createPresenter();

    public abstract void onRefreshList();

    public abstract void onLoadMoreRequest();
}
