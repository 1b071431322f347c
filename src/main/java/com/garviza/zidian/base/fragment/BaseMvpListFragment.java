/*
 * List fragment base on BaseFragment that wires pull-to-refresh to onRefreshList and load-more to
 * onLoadMoreRequest, with the presenter created before super.onCreate and detached after
 * onDestroy. setListData replaces the list on pageIndex 0 and appends otherwise, ending or
 * continuing load-more by comparing the result size with UrlContents.MAX_PAGE_SIZE. Here the
 * refresh spinner is also cleared after a later page.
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
import com.garviza.zidian.ui.view.ISquareView;

import java.util.List;

/**
 * P is independent of BaseFragment's type argument, which is fixed to BasePresenter<ISquareView>.
 */
public abstract class BaseMvpListFragment<P extends BasePresenter>
        extends BaseFragment<BasePresenter<ISquareView>>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    protected P presenter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected BaseQuickAdapter adapter;
    /**
     * Subclasses must keep this current, because 0 selects the replace-and-refresh branch below.
     */
    protected int pageIndex = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(
                    Color.RED,
                    Color.YELLOW,
                    Color.BLUE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is assigned before the superclass's onCreate runs.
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

    public <T extends ZbbBaseModel> void setListData(List<T> data) {
        if (pageIndex == 0) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(data);
            // A short first page means there is nothing more to load, while a null first page
            // leaves the load-more state unchanged.
            if (data != null && data.size() < UrlContents.MAX_PAGE_SIZE) {
                adapter.loadMoreEnd();
            }
        } else {
            // Only a full later page keeps load-more open, and a short or null page ends it.
            if (data != null && data.size() >= UrlContents.MAX_PAGE_SIZE) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            if (data != null) {
                adapter.addData(data);
            }
            // A later page also clears the refresh indicator, in case a refresh gesture is still
            // showing.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void queryListError() {
        // On error, page 0 stops the spinner while later pages mark load-more as failed.
        if (pageIndex == 0) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    public View getEmptyView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_list_empty, null);
    }

    protected abstract P createPresenter();

    public abstract void onRefreshList();

    public abstract void onLoadMoreRequest();
}
