/*
 * Robolectric test that drives both list fragment bases through the same sequence of refreshes,
 * load-more requests, short pages and failures. After each step it checks the adapter's data and
 * its private load-more status. ListPage and LazyListPage implement Page so one loop body can
 * reach each base's adapter, swipe layout, setListData and queryListError. They build their list
 * in initViews and have no presenter, so the test hands pages in directly instead of loading them.
 */
package com.garviza.zidian.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.zidian.R;
import com.garviza.zidian.base.json.ZbbBaseModel;
import com.garviza.zidian.base.presenter.BasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The paging of both list fragment bases, with a list page of the app's kind as their caller. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    /**
     * Values expected in the adapter's private mLoadMoreStatus, read through loadMoreStatus; they
     * must match the adapter library's own numbering.
     */
    private static final int IDLE = 0, COMPLETE = 1, END = 2, FAIL = 3;

    /** What a list page does: set up its list in initViews and count its pages. */
    interface Page {
        /**
         * Each accessor returns the field the base fragment holds and initViews sets; show and
         * failed forward to the base's setListData and queryListError.
         */
        BaseQuickAdapter adapter();

        SwipeRefreshLayout refresh();

        <T extends ZbbBaseModel> void show(List<T> data);

        void failed();
    }

    /** The page's list: a RecyclerView of the layout with the adapter on it. */
    static BaseQuickAdapter listOf(View root) {
        RecyclerView list = root.findViewById(R.id.rv_search_result);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // Rows need no binding, because only item counts and load-more status are checked; so
        // convert stays empty and any existing layout serves as the item layout.
        BaseQuickAdapter<ZbbBaseModel, BaseViewHolder> adapter =
                new BaseQuickAdapter<ZbbBaseModel, BaseViewHolder>(R.layout.layout_list_empty, null) {
                    @Override
                    protected void convert(BaseViewHolder helper, ZbbBaseModel item) {
                    }
                };
        list.setAdapter(adapter);
        return adapter;
    }

    public static class ListPage extends BaseMvpListFragment<BasePresenter> implements Page {
        @Override protected int getLayoutId() { return R.layout.fragment_zbb_shenzi_tj; }
        @Override protected void initViews(View root, Bundle state) {
            adapter = listOf(root);
            // Not added to the view tree; the test only sets and reads its refreshing flag.
            swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        }
        /**
         * No presenter, so nothing is requested; pages arrive only through show and failed.
         */
        @Override protected BasePresenter createPresenter() { return null; }
        /**
         * The assertions expect pageIndex 0 to make the next page replace the list, and any later
         * index to make it append.
         */
        @Override public void onRefreshList() { pageIndex = 0; }
        @Override public void onLoadMoreRequest() { pageIndex++; }
        @Override public BaseQuickAdapter adapter() { return adapter; }
        @Override public SwipeRefreshLayout refresh() { return swipeRefreshLayout; }
        @Override public <T extends ZbbBaseModel> void show(List<T> data) { setListData(data); }
        @Override public void failed() { queryListError(); }
    }

    public static class LazyListPage extends BaseLazyLoadMvpListFragment<BasePresenter> implements Page {
        @Override protected int getLayoutId() { return R.layout.fragment_zbb_shenzi_tj; }
        @Override protected void initViews(View root, Bundle state) {
            adapter = listOf(root);
            swipeRefreshLayout = new SwipeRefreshLayout(getContext());
        }
        @Override protected BasePresenter createPresenter() { return null; }
        @Override public void onRefreshList() { pageIndex = 0; }
        @Override public void onLoadMoreRequest() { pageIndex++; }
        @Override public BaseQuickAdapter adapter() { return adapter; }
        @Override public SwipeRefreshLayout refresh() { return swipeRefreshLayout; }
        @Override public <T extends ZbbBaseModel> void show(List<T> data) { setListData(data); }
        @Override public void failed() { queryListError(); }
    }

    @Test
    public void firstPageReplacesLaterPagesAppendAndShortOrFailedPagesStopLoading() throws Exception {
        for (Fragment page : new Fragment[]{new ListPage(), new LazyListPage()}) {
            String name = page.getClass().getSimpleName();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow runs initViews before adapter() is read below; otherwise the adapter field
            // would not be set yet.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            Page list = (Page) page;
            BaseQuickAdapter adapter = list.adapter();

            // Twelve items leave loading open. Taken together, the expectations below treat pages
            // of 10 or more as full and pages of 3 or 4 as short.
            pullToRefresh(page, list, items(12));
            assertEquals(name, 12, adapter.getData().size());
            assertEquals(name, IDLE, loadMoreStatus(adapter));

            ((BaseQuickAdapter.RequestLoadMoreListener) page).onLoadMoreRequested();
            list.show(items(10));
            // Load more appends: 12 + 10 = 22.
            assertEquals(name, 22, adapter.getData().size());
            assertEquals(name, COMPLETE, loadMoreStatus(adapter));

            ((BaseQuickAdapter.RequestLoadMoreListener) page).onLoadMoreRequested();
            list.failed();
            // A failed later page keeps the 22 items and only marks load more as failed.
            assertEquals(name, FAIL, loadMoreStatus(adapter));

            ((BaseQuickAdapter.RequestLoadMoreListener) page).onLoadMoreRequested();
            list.show(items(3));
            assertEquals(name, 25, adapter.getData().size());
            // A request after the failure still works: the 3-item page appends, giving 25, and
            // ends loading.
            assertEquals(name, END, loadMoreStatus(adapter));

            List<ZbbBaseModel> fresh = items(4);
            pullToRefresh(page, list, fresh);
            // The refresh replaces all 25 items with the four new ones; a 4-item first page is
            // short, so loading stays ended.
            assertEquals(name, fresh, adapter.getData());
            assertEquals(name, END, loadMoreStatus(adapter));

            // a failed first page stops the spinner and keeps the list
            list.refresh().setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
            list.failed();
            assertFalse(name, list.refresh().isRefreshing());
            assertEquals(name, fresh, adapter.getData());
        }
    }

    private static void pullToRefresh(Fragment page, Page list, List<ZbbBaseModel> data) {
        list.refresh().setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
        list.show(data);
        // Every page handed to a refresh must stop the spinner.
        assertFalse(list.refresh().isRefreshing());
    }

    private static List<ZbbBaseModel> items(int count) {
        List<ZbbBaseModel> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new ZbbBaseModel());
        }
        return items;
    }

    private static int loadMoreStatus(BaseQuickAdapter adapter) throws Exception {
        // Reflection is used because the field is private; if the library renames it, the test
        // fails with NoSuchFieldException.
        Field status = BaseQuickAdapter.class.getDeclaredField("mLoadMoreStatus");
        status.setAccessible(true);
        return status.getInt(adapter);
    }
}
