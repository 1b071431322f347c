/*
 * Shows a search box above a list of saved search records, the SaveDate JSON list stored under
 * ZBB_BEAN_LIST. The field type tells setFontLibListData what a result is for. A typed search sets
 * 0, which appends a record and opens ZbbFontCompat2Activity for a standard word. A record tap
 * sets 1, which increments that record's counter and requests the word's detail. That detail then
 * comes back through wordDetailResult and is shown as a GIF dialog. onResume rebuilds the record
 * list from storage each time the fragment becomes visible.
 */
package com.garviza.zidian.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.garviza.zidian.EventBusUtil.EventBusUtil;
import com.garviza.zidian.EventBusUtil.EventMessage;
import com.garviza.zidian.R;
import com.garviza.zidian.base.fragment.BaseMvpFragment;
import com.garviza.zidian.ui.adapter.FontLibListAdapter2;
import com.garviza.zidian.ui.main.Activity.ZbbFontCompat2Activity;
import com.garviza.zidian.ui.main.adapter.ShenziAdapter;
import com.garviza.zidian.ui.model.SaveDate;
import com.garviza.zidian.ui.model.WordDetailModel2;
import com.garviza.zidian.ui.model.WordFontModel;
import com.garviza.zidian.ui.model.WordRulerModel;
import com.garviza.zidian.ui.present.SearchFontPresenter;
import com.garviza.zidian.ui.view.ISearchFontView;
import com.garviza.zidian.utils.DateUtils2;
import com.garviza.zidian.utils.LYSpUtil;
import com.garviza.zidian.utils.MathUtils;
import com.garviza.zidian.utils.SystemUIUtils;
import com.garviza.zidian.widget.SearchInputView;

import java.util.ArrayList;
import java.util.List;

public class ZbbShenZiFragment extends BaseMvpFragment<SearchFontPresenter> implements ISearchFontView {


    @BindView(R.id.siv_search_area)
    SearchInputView sivSearchArea;

    private FontLibListAdapter2 adapter;

    private SearchFontPresenter presenter;
    private List<WordFontModel.WordBean.StandardWordBean> fontLibList = new ArrayList<>();

    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    Unbinder unbinder;
    /**
     * Replaced wholesale whenever storage is read. The adapter is given each new list through
     * setNewData or its constructor.
     */
    private List<SaveDate> saveDates = new ArrayList<>();
    private ShenziAdapter shenziAdapter;
    /**
     * Created on first use and reused; each show replaces its content view.
     */
    private Dialog dialog;

    private String mCollectId = "";

    private WordFontModel.WordBean mWordBean;
    private String searchText = "";
    /**
     * Must be set before every query. It keeps its last value, so each result is routed according
     * to the kind of request made most recently.
     */
    private int type = 0;

    @Override
    protected SearchFontPresenter createPresenter() {
        presenter = new SearchFontPresenter(this);
        return presenter;
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {


        //点击搜索按钮会回调
        sivSearchArea.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = sivSearchArea.getInputText();
                searchWord(content);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void searchWord(String word) {
        if (TextUtils.isEmpty(word))
            return;

        if (MathUtils.isChinaWord(word)) {
            // Marks the coming result as a typed search, which saves a record and opens the detail
            // screen.
            type = 0;
            presenter.queryFontLibwitchWord(word);
            SystemUIUtils.hideInput(getActivity());
            LYSpUtil.saveSearchHistory(word);
            searchText = word;
        } else {
            ToastUtils.show("输入内容格式有误");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String str = LYSpUtil.getSaveStringData(LYSpUtil.ZBB_BEAN_LIST);
        if (str != "") {
            Gson gson = new Gson();
            saveDates = gson.fromJson(str, new TypeToken<List<SaveDate>>() {
            }.getType());
            // A new adapter and click listener are created on every resume, replacing the previous
            // ones on the RecyclerView.
            shenziAdapter = new ShenziAdapter(R.layout.item_zbb_shenzi, saveDates);
            shenziAdapter.setEmptyView(getEmptyView());
            shenziAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Re-reads storage so the increment applies to the latest saved list,
                    // including records added since resume. For example, number 2 becomes 3, is
                    // written back and is redrawn. Positions line up because the shown code only
                    // ever appends records.
                    String string = LYSpUtil.getSaveStringData(LYSpUtil.ZBB_BEAN_LIST);
                    if (string != "") {
                        Gson gson = new Gson();
                        saveDates = gson.fromJson(string, new TypeToken<List<SaveDate>>() {
                        }.getType());
                        saveDates.get(position).setNumber(saveDates.get(position).getNumber() + 1);
                        LYSpUtil.saveStringData(LYSpUtil.ZBB_BEAN_LIST, gson.toJson(saveDates));
                        shenziAdapter.setNewData(saveDates);
                        // EventBusUtil subscribers are notified after each count change.
                        EventBusUtil.sendEvent(new EventMessage<>(4005));
                    }
                    // Marks the result as a record tap, so it leads to the detail lookup instead
                    // of a new record.
                    type = 1;
                    presenter.queryFontLibwitchWord(saveDates.get(position).getSearch());
                }
            });
            rvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvSearchResult.setAdapter(shenziAdapter);

        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void wordDetailResult(WordDetailModel2 model) {
        // A null detail shows nothing.
        if (model != null) {
            initStartPop(model.getWordPicGif());
        }
    }


    /**
     * 初始化字的演示片
     *
     * @param filePath
     */
    private void initStartPop(String filePath) {

        if (dialog == null)
            dialog = new Dialog(getActivity(), R.style.dialog);
        // Inflated with no parent, so the layout's root parameters are dropped. Instead the window
        // is sized here to full width and content height.
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_gif_search, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        ImageView ivWordPic = (ImageView) customView.findViewById(R.id.iv_word_pic);
        // Glide is tied to this fragment, so the load follows the fragment's lifecycle; asGif
        // decodes the file as an animated GIF.
        Glide.with(ZbbShenZiFragment.this).asGif().load(filePath).into(ivWordPic);
        // The dialog closes on back or on a touch outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(customView);
        dialog.show();
    }

    @Override
    public void setFontLibListData(WordFontModel.WordBean wordBean) {
        if (wordBean != null) {


            if (type == 0) {
                String str = LYSpUtil.getSaveStringData(LYSpUtil.ZBB_BEAN_LIST);
                // Unlike onResume, this check also treats null as no data and starts a fresh list.
                if (!TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    saveDates = gson.fromJson(str, new TypeToken<List<SaveDate>>() {
                    }.getType());
                    // One record for searchText is appended even when no standard word is found,
                    // so a stored list of 3 becomes 4.
                    SaveDate savedate = new SaveDate(DateUtils2.getCurrentTime(), searchText, 0);
                    saveDates.add(savedate);
                    LYSpUtil.saveStringData(LYSpUtil.ZBB_BEAN_LIST, gson.toJson(saveDates));
                    // shenziAdapter is null until a resume has found stored data; until then the
                    // new record is only saved.
                    if (shenziAdapter != null) {
                        shenziAdapter.setNewData(saveDates);
                    }

                } else {
                    saveDates = new ArrayList<>();
                    SaveDate savedate = new SaveDate(DateUtils2.getCurrentTime(), searchText, 0);
                    saveDates.add(savedate);
                    LYSpUtil.saveStringData(LYSpUtil.ZBB_BEAN_LIST, new Gson().toJson(saveDates));
                    if (shenziAdapter != null) {
                        shenziAdapter.setNewData(saveDates);
                    }
                }
                mWordBean = wordBean;
                String wordUnicode = mWordBean.getWordModel().getWordUnicode();
                //标准字
                List<WordFontModel.WordBean.StandardWordBean> standardWord = wordBean.getStandardWord();

                // Only the first standard row decides. A wordType other than 1 opens nothing and
                // shows no toast.
                if (standardWord != null && standardWord.size() != 0) {
                    int wordType = standardWord.get(0).getWordType();
                    if (wordType == 1) {
                        //原来的标准字
                        Intent intent = new Intent(getActivity(), ZbbFontCompat2Activity.class);
                        // Drops one leading backslash, so "\abc" becomes "abc".
                        if (wordUnicode.startsWith("\\")) {
                            wordUnicode = wordUnicode.substring(1, wordUnicode.length());
                        }
                        intent.putExtra(ZbbFontCompat2Activity.WORD_UNICODE, wordUnicode);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show("没找到你要的字哦");
                }
            } else {
                // Record-tap path: no record is added, and the unicode goes to queryFontDetail.
                // That detail arrives in wordDetailResult, which opens the GIF dialog.
                mWordBean = wordBean;
                String wordUnicode = mWordBean.getWordModel().getWordUnicode();
                if (wordUnicode.startsWith("\\")) {
                    wordUnicode = wordUnicode.substring(1, wordUnicode.length());
                }
                presenter.queryFontDetail(wordUnicode);


            }

        }
    }

    @Override
    public void changeCollectStatus() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zbb_shenzi;
    }

    @Override
    public void wordStandard(WordRulerModel model) {

    }

}
