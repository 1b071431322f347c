/*
 * Lets the user look up one Chinese word, either by typing it or by tapping a saved-history tag,
 * and lists the standard-word rows that the presenter returns. Both entry points set searchText
 * and then call queryFontLibwitchWord. The answer arrives in setFontLibListData, which appends a
 * SaveDate record for searchText to the JSON list stored under ZBB_BEAN_LIST, hides the history
 * tags and fills the result list. mWordBean keeps the result on screen so that a row tap can open
 * ZbbFontCompat2Activity with its unicode. The clear icon empties the results and brings the
 * history tags back, reloaded from storage.
 */
package com.garviza.zidian.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.garviza.zidian.R;
import com.garviza.zidian.base.fragment.BaseMvpFragment;
import com.garviza.zidian.ui.adapter.FontLibListAdapter2;
import com.garviza.zidian.ui.main.Activity.ZbbFontCompat2Activity;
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
import com.garviza.zidian.widget.SearchInputView2;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseMvpFragment<SearchFontPresenter> implements ISearchFontView {

    @BindView(R.id.siv_search_area)
    SearchInputView2 sivSearchArea;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private FontLibListAdapter2 adapter;
    private SearchFontPresenter presenter;
    /**
     * The list handed to the adapter when it is built. Later results clear it and refill it in the
     * same order, and the row-click handler indexes it by position.
     */
    private List<WordFontModel.WordBean.StandardWordBean> fontLibList = new ArrayList<>();

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;

    /**
     * Null until the first result that has a standard-word list. It is only replaced by such a
     * result, so row taps always refer to the word whose rows are on screen.
     */
    private WordFontModel.WordBean mWordBean;
    Unbinder unbinder;
    TagAdapter<String> tagadapter;
    List<String> historyList = new ArrayList<>();
    /**
     * Must hold the word before its result arrives, because setFontLibListData stores this text,
     * not the word inside the result.
     */
    private String searchText = "";

    private String mCollectId = "";

    @Override
    protected SearchFontPresenter createPresenter() {
        presenter = new SearchFontPresenter(this);
        return presenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // The tag adapter is built on this list instance, so it is refilled in place, never reassigned.
        historyList = LYSpUtil.getSearchHistory();

        tagadapter = new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // Inflated with attachToRoot false, so the item's own root is returned and the
                // FlowLayout adds it.
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_flow, mFlowLayout, false);
                TextView tv = (TextView) itemView.findViewById(R.id.tv_name);
                tv.setText(t);
                return itemView;
            }
        };
        mFlowLayout.setAdapter(tagadapter);


        //点击搜索按钮会回调
        sivSearchArea.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = sivSearchArea.getInputText();
                searchWord(content);
            }
        });
        sivSearchArea.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the results before showing the tags again. History is re-read from
                // storage because searches made since initViews have saved new words.
                fontLibList.clear();
                adapter.setNewData(fontLibList);
                mFlowLayout.setVisibility(View.VISIBLE);
                // Refilled in place: tagadapter holds this list instance from initViews.
                historyList.clear();
                historyList.addAll(LYSpUtil.getSearchHistory());
                tagadapter.notifyDataChanged();
            }
        });

        // Assigned after the clear-icon listener that uses it was registered. This works because
        // that listener only reads the field when tapped.
        adapter = new FontLibListAdapter2(R.layout.item_font_lib2, fontLibList);
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any failure here, such as a null mWordBean or a bad position, is printed and the
                // tap does nothing.
                try {
                    //标准字
                    int wordType = fontLibList.get(position).getWordType();
                    // Every row opens the unicode of the word whose rows are shown, not a value
                    // from the row at position.
                    String wordUnicode = mWordBean.getWordModel().getWordUnicode();
                    // Only the word area of a row with wordType 1 opens the detail screen; other
                    // children and word types are ignored.
                    if (view.getId() == R.id.rl_item_font_word) {
                        if (wordType == 1) {
                            //原来的标准字
                            Intent intent = new Intent(getActivity(), ZbbFontCompat2Activity.class);
                            // A single leading backslash is dropped, so "\abc" is passed on as
                            // "abc".
                            if (wordUnicode.startsWith("\\")) {
                                wordUnicode = wordUnicode.substring(1, wordUnicode.length());
                            }
                            intent.putExtra(ZbbFontCompat2Activity.WORD_UNICODE, wordUnicode);
                            startActivity(intent);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        rvSearchResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSearchResult.setAdapter(adapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tag taps record the tapped word in searchText; they do not hide the keyboard or
                // save history again.
                searchText = historyList.get(position);
                presenter.queryFontLibwitchWord(searchText);
                // Returning true marks the tag tap as handled.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has created the view. The Unbinder is kept so
        // onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Blank input is ignored; only input accepted by isChinaWord is queried, remembered in
     * searchText and added to search history.
     */
    private void searchWord(String word) {
        if (TextUtils.isEmpty(word))
            return;

        if (MathUtils.isChinaWord(word)) {
            searchText = word;
            presenter.queryFontLibwitchWord(word);
            // The keyboard is hidden and the word saved to history only for accepted input.
            SystemUIUtils.hideInput(getActivity());
            LYSpUtil.saveSearchHistory(word);
        } else {
            // Rejected input leaves searchText, the results and the history unchanged.
            ToastUtils.show("输入内容格式有误");
        }
    }


    /**
     * Word details are not shown on this screen.
     */
    @Override
    public void wordDetailResult(WordDetailModel2 model) {

    }

    @Override
    public void setFontLibListData(WordFontModel.WordBean wordBean) {
        // A null result is ignored completely: nothing is saved, no toast is shown and the current
        // rows stay.
        if (wordBean != null) {
            mFlowLayout.setVisibility(View.GONE);
            // Read-modify-write of the stored record list. Every non-null result appends one
            // record, even when it has no standard words, so a list of 3 records becomes 4.
            String str = LYSpUtil.getSaveStringData(LYSpUtil.ZBB_BEAN_LIST);
            if (str != "") {
                Gson gson = new Gson();
                List<SaveDate> mSaveDate = gson.fromJson(str, new TypeToken<List<SaveDate>>() {
                }.getType());
                // The trailing 0 starts the per-record counter that ZbbShenZiFragment increments
                // on each tap.
                SaveDate savedate = new SaveDate(DateUtils2.getCurrentTime(), searchText, 0);
                // fromJson can yield null, for instance for the text null, so a fresh list is
                // started instead.
                if (mSaveDate == null) {
                    mSaveDate = new ArrayList<>();
                }
                mSaveDate.add(savedate);
                LYSpUtil.saveStringData(LYSpUtil.ZBB_BEAN_LIST, gson.toJson(mSaveDate));
            } else {
                List<SaveDate> saveDates = new ArrayList<>();
                SaveDate savedate = new SaveDate(DateUtils2.getCurrentTime(), searchText, 0);
                saveDates.add(savedate);
                LYSpUtil.saveStringData(LYSpUtil.ZBB_BEAN_LIST, new Gson().toJson(saveDates));
            }
            List<WordFontModel.WordBean.StandardWordBean> listFontLib = wordBean.getStandardWord();
            // A result without a standard-word list keeps the previous rows and the previous
            // mWordBean, and only shows a toast.
            if (listFontLib != null) {
                mWordBean = wordBean;
                fontLibList.clear();

                fontLibList.addAll(listFontLib);
                rvSearchResult.setVisibility(View.VISIBLE);
                // fontLibList keeps its own copy of the same items in the same order, so row
                // positions from the adapter match it.
                adapter.setNewData(listFontLib);
            } else {
                ToastUtils.show("没找到你要的字哦");
            }
        }
    }

    @Override
    public void changeCollectStatus() {
    }


    /**
     * Word-rule results are not used on this screen.
     */
    @Override
    public void wordStandard(WordRulerModel model) {
    }
}
