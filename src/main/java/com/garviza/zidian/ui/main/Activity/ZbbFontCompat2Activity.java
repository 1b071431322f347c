/*
 * Detail screen for one character, looked up by the code passed in the intent. initIntentData
 * reads the code, and initView sets up a three-column pronunciation grid and then either closes
 * the screen on an empty code or asks FontDetailPresenter2 to load the details. The presenter
 * answers through wordDetailResult, which fills the name, stroke count, radical, synonyms,
 * antonyms, word groups and an animated picture, and appends the pronunciations to the grid's
 * list. Tapping a pronunciation plays its audio with one MediaPlayer that is rebuilt on each tap,
 * reset on pause and released on destroy.
 */
package com.garviza.zidian.ui.main.Activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garviza.zidian.R;
import com.garviza.zidian.base.activity.BaseMvpCompatActivity;
import com.garviza.zidian.title.ZbbTitleBar;
import com.garviza.zidian.ui.main.adapter.FontPingYingAdapter;
import com.garviza.zidian.ui.main.presenter.FontDetailPresenter2;
import com.garviza.zidian.ui.model.WordDetailModel2;
import com.garviza.zidian.ui.view.IFontDetailView2;

import java.util.ArrayList;
import java.util.List;

public class ZbbFontCompat2Activity extends BaseMvpCompatActivity<FontDetailPresenter2> implements IFontDetailView2 {
    /**
     * Intent extra key whose value initIntentData reads as the character code.
     */
    public static final String WORD_UNICODE = "word_unicode";//唯一编码
    public static final String WORD_COLLECTION_ID = "word_collection_Id";
    private String uniCode;
    @BindView(R.id.tv_word_bihua)
    TextView tvWordBihua;
    @BindView(R.id.tv_word_bushou)
    TextView tvWordBushou;
    @BindView(R.id.ztb_title)
    ZbbTitleBar ztbTitle;
    @BindView(R.id.iv_word_pic)
    ImageView ivWordPic;
    @BindView(R.id.rl_word_pic)
    RelativeLayout rlWordPic;
    @BindView(R.id.tv_word_text)
    TextView tvWordText;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;
    private FontPingYingAdapter adapter;
    /**
     * Shared with the adapter, so new items are added to this list and then announced with
     * notifyDataSetChanged rather than by replacing the list.
     */
    private List<WordDetailModel2.WordToneBean> list=new ArrayList<>();

    /**
     * At most one player exists at a time; it is null until the first tap and again after
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    @BindView(R.id.tv_synonyms)
    TextView tvSynonyms;//同义词

    @BindView(R.id.ll_synonyms)
    LinearLayout llSynonyms;

    @BindView(R.id.tv_aynonyms)
    TextView tvAynonyms;//反义词

    @BindView(R.id.ll_antonyms)
    LinearLayout llAntonyms;


    @BindView(R.id.tv_word_cizu)
    TextView tvWordCizu;

    @BindView(R.id.ll_word_group)
    LinearLayout llWordGroup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views by searching the window, so the layout must already be set at
        // this point.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_zbb_font_compat2;
    }

    @Override
    protected void initIntentData(Intent intent) {
        // A missing extra gives null, which initView treats like an empty code and closes the
        // screen.
        uniCode = intent.getStringExtra(WORD_UNICODE);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ztbTitle.setLeftIconCommonClickListener(this);
        ztbTitle.setTitleText("详细信息");
        // Vertical scrolling is turned off so the grid does not scroll on its own and shows the
        // pronunciations in rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;

            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvSearchResult.setLayoutManager(gridLayoutManager);
        rvSearchResult.setItemAnimator(new DefaultItemAnimator());
        adapter = new FontPingYingAdapter(R.layout.item_font_compat, list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pingying:
                        // The item is read from the adapter's data at the tapped position, and its
                        // getFrequency value is used as the audio path.
                        WordDetailModel2.WordToneBean bean = (WordDetailModel2.WordToneBean) adapter.getData().get(position);
                        playMP3(bean.getFrequency());
                        break;
                }
            }
        });
        rvSearchResult.setAdapter(adapter);

        // The adapter is attached before the request is sent, so a result that arrives later has a
        // list to fill.
        if (TextUtils.isEmpty(uniCode)) {
            finish();
        } else {
            presenter.queryFontDetail(uniCode);
        }

    }

    @Override
    protected FontDetailPresenter2 createPresenter() {
        presenter=new FontDetailPresenter2(this);
        return presenter;
    }

    //播放读音
    private void playMP3(String mp3Path) {
        initMediaPlayer(mp3Path);

    }

    private void initMediaPlayer(String mp3Path) {
        try {
            // An empty path returns before any player is touched, so a sound already playing keeps
            // going.
            if (TextUtils.isEmpty(mp3Path)) {
                return;
            }
            // The host already ends with a slash, so mp3Path is expected without a leading one.
            String url = "http://media.wordbook.example/" + mp3Path;
            // Each tap gets a new player; an old one is stopped and released first, since a
            // released player cannot be reused.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(this, Uri.parse(url));
            mediaPlayer.setLooping(false);
            // The network load runs in the background; playing starts once it is prepared.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // prepareAsync returns at once; any exception thrown while setting up is caught and
            // printed, and no sound plays.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void wordDetailResult(WordDetailModel2 model) {

        // getWordDef must be non-null here; the three text views get a label followed by the
        // value.
        tvWordText.setText("汉字:   "+model.getWordDef().getWordName());
        tvWordBihua.setText("笔画:   "+model.getWordDef().getStrokeCount());
        if (model.getWordStroke() != null && model.getWordStroke().size() > 0) {
            String s = "";
            for (int i = 0; i < model.getWordStroke().size(); i++) {
                s = s + model.getWordStroke().get(i).getStrokeTypeSign();
            }
        }
        tvWordBushou.setText("部首:   "+model.getWordDef().getRadicals());

        // A null synonym string hides the row; an empty string keeps it visible with empty text.
        if (model.getWordDef().getWithWord()==null) {
            llSynonyms.setVisibility(View.GONE);
        } else {
            llSynonyms.setVisibility(View.VISIBLE);
            // Each character is followed by two spaces, so "ab" becomes "a  b  " and
            // single-character entries are spaced apart.
            char[] chars=model.getWordDef().getWithWord().toCharArray();
            String s="";
            for (int i = 0; i < chars.length; i++) {
                s=s+chars[i]+"  ";
            }
            tvSynonyms.setText(s);

        }


        if (model.getWordDef().getAntonym() == null) {
            llAntonyms.setVisibility(View.GONE);
        } else {
            llAntonyms.setVisibility(View.VISIBLE);
            char[] chars=model.getWordDef().getAntonym().toCharArray();
            String s="";
            for (int i = 0; i < chars.length; i++) {
                s=s+chars[i]+"  ";
            }
            tvAynonyms.setText(s);
        }
        // Word groups are joined with two spaces after each; a null or empty list leaves the text
        // empty while the group row stays visible.
        String cizuString = "";

        List<String> cizu = model.getWordGroup();
        if (cizu != null && cizu.size() > 0) {
            for (int i = 0; i < cizu.size(); i++) {
                cizuString = cizuString + cizu.get(i) + "  ";
            }
        }
        tvWordCizu.setText(cizuString);
        // The picture is loaded as an animated GIF into the picture view.
        Glide.with(this).asGif().load(model.getWordPicGif()).into(ivWordPic);
        // Tones are appended to the shared list, and addAll throws if getWordTone returns null.
        list.addAll(model.getWordTone());
        adapter.notifyDataSetChanged();

    }



    @Override
    protected void onPause() {
        super.onPause();
        // A playing player is reset, and so is one still preparing, so that it starts no sound
        // after the screen is left; the next tap replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.reset();//停止播放
        }
    }

    @Override
    protected void onDestroy() {
        // Release frees the player's resources; setting the field to null lets later checks see
        // there is no player.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
