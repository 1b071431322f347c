/*
 * Shows a list of saved search entries stored as JSON in shared preferences, counts taps on each
 * entry and plays the tapped word's GIF in a dialog. onResume parses the stored list into SaveDate
 * objects and builds the adapter. A tap re-reads the list, raises that entry's count, writes it
 * back and asks the presenter to look the word up. The presenter answers in setFontLibListData,
 * which may request the word detail, and wordDetailResult then opens the dialog. An EventBus event
 * with code 4005 reloads the list while the fragment is registered between initViews and
 * onDestroy.
 */
package com.garviza.zidian.ui.main.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garviza.zidian.EventBusUtil.EventMessage;
import com.garviza.zidian.R;
import com.garviza.zidian.base.fragment.BaseMvpFragment;
import com.garviza.zidian.ui.adapter.FontLibListAdapter2;
import com.garviza.zidian.ui.main.adapter.ShenziTJAdapter;
import com.garviza.zidian.ui.model.SaveDate;
import com.garviza.zidian.ui.model.WordDetailModel2;
import com.garviza.zidian.ui.model.WordFontModel;
import com.garviza.zidian.ui.model.WordRulerModel;
import com.garviza.zidian.ui.present.SearchFontPresenter;
import com.garviza.zidian.ui.view.ISearchFontView;
import com.garviza.zidian.utils.LYSpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZbbShenZiTjFragment extends BaseMvpFragment<SearchFontPresenter> implements ISearchFontView {
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private FontLibListAdapter2 adapter;
    private WordFontModel.WordBean mWordBean;
    private Dialog dialog;
    private ShenziTJAdapter shenziAdapter;

    /**
     * Replaced wholesale by each JSON parse, never appended to, so it mirrors the last stored list
     * that was read.
     */
    private List<SaveDate> saveDates = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zbb_shenzi_tj;
    }

    @Override
    protected SearchFontPresenter createPresenter() {
        // Kept in the field so the click handler and setFontLibListData reach the same instance
        // handed to the base class.
        presenter = new SearchFontPresenter(this);
        return presenter;
    }

    private SearchFontPresenter presenter;
    private String mCollectId = "";
    private String searchText = "";
    private List<WordFontModel.WordBean.StandardWordBean> fontLibList = new ArrayList<>();

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override    //页面可见时刷新数据
    public void onResume() {
        super.onResume();
        //获取已保存的最新数据
        String savedJson = LYSpUtil.getSaveStringData(LYSpUtil.ZBB_BEAN_LIST);
        // Without saved data no adapter is set, so the list stays blank and the 4005 event handler
        // skips its reload.
        if (savedJson != "") {
            Gson gson = new Gson();
            saveDates = gson.fromJson(savedJson, new TypeToken<List<SaveDate>>() {
            }.getType());
            // A fresh adapter on every resume shows entries saved while the fragment was hidden.
            shenziAdapter = new ShenziTJAdapter(R.layout.item_zbb_shenzi_tj, saveDates);
            shenziAdapter.setEmptyView(getEmptyView());
            shenziAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //每次点击对recylerview的内容进行更新
                    String savedJson = LYSpUtil.getSaveStringData(LYSpUtil.ZBB_BEAN_LIST);
                    // Reading the store again makes the increment act on the latest saved list,
                    // not the copy taken at resume time.
                    if (savedJson != "") {
                        Gson gson1 = new Gson();
                        saveDates = gson1.fromJson(savedJson, new TypeToken<List<SaveDate>>() {
                        }.getType());

                        //取出点击项的number，加一后再存回sp
                        int number = saveDates.get(position).getNumber();
                        number++;
                        saveDates.get(position).setNumber(number);
                        LYSpUtil.saveStringData(LYSpUtil.ZBB_BEAN_LIST, gson1.toJson(saveDates));
                        shenziAdapter.setNewData(saveDates);                                  //新数据给recyclerview
                    }
                    // The lookup result comes back through setFontLibListData.
                    presenter.queryFontLibwitchWord(saveDates.get(position).getSearch());
                }
            });
            rvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvSearchResult.setAdapter(shenziAdapter);
        }
    }

    @Override
    public void setFontLibListData(WordFontModel.WordBean wordBean) {
        if (wordBean != null) {
            mWordBean = wordBean;
            String wordUnicode = mWordBean.getWordModel().getWordUnicode();
            List<WordFontModel.WordBean.StandardWordBean> fontLibs = wordBean.getStandardWord();
            // A null or empty standard word list shows the not-found toast, while a null wordBean
            // is ignored silently.
            if (null != fontLibs && fontLibs.size() != 0) {
                // Only the first standard word's type is checked; type 1 leads to a detail request
                // and any other type does nothing.
                int wordType = fontLibs.get(0).getWordType();
                if (wordType == 1) {
                    // Only one leading backslash is dropped, so "\ABCD" becomes "ABCD" before the
                    // detail query.
                    wordUnicode = wordUnicode.startsWith("\\") ? wordUnicode.substring(1, wordUnicode.length()) : wordUnicode;
                    presenter.queryFontDetail(wordUnicode);
                }
            } else {
                ToastUtils.show("没找到你要的字哦");
            }
        }
    }

    @Override
    public void wordDetailResult(WordDetailModel2 model) {
        if (model != null) {
            initStartPop(model.getWordPicGif());
        }
    }

    private void initStartPop(String content) {
        // The dialog is created once and reused; only its content view is rebuilt on each call.
        if (dialog == null) {
            dialog = new Dialog(getActivity(), R.style.dialog);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gif_search, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置dialog宽高
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The attributes object is edited locally and only takes effect once it is set back on the
        // window.
        window.setAttributes(attributes);  //一定要重新设置, 才能生效
        ImageView imageView = view.findViewById(R.id.iv_word_pic);

        // Glide.with(this) ties the GIF request to this fragment's lifecycle.
        Glide.with(this)
                .asGif()
                .load(content)
                .into(imageView);

        dialog.setCancelable(true);    //设置是否可以通过点击Back键取消
        dialog.setCanceledOnTouchOutside(true);   //设置在点击Dialog外是否取消Dialog
        dialog.setContentView(view);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(final EventMessage msg) {
        if (msg == null) {
            return;
        }
        switch (msg.getCode()) {
            //重新读取已保存的数据并刷新列表
            case 4005:
                // The reload only happens once onResume has built an adapter.
                if (shenziAdapter != null) {
                    String savedJson = LYSpUtil.getSaveStringData(LYSpUtil.ZBB_BEAN_LIST);
                    if (savedJson != "") {
                        Gson gson = new Gson();
                        saveDates = gson.fromJson(savedJson, new TypeToken<List<SaveDate>>() {
                        }.getType());
                        shenziAdapter.setNewData(saveDates);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void wordStandard(WordRulerModel rulerModel) {

    }

    @Override
    public void changeCollectStatus() {
    }


    //下面是butter knife的绑定
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, so binding must follow the super call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvSearchResult; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }
}
