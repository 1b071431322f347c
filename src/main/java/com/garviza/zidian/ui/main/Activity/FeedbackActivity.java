/*
 * Collects a feedback report: one of four categories, a text body with a live length counter, and
 * up to four photos, all sent through FeedbackPresenter. Photos reach SelectPhotoAdapter from the
 * camera screen or the album picker in onActivityResult. Each one is compressed and given to the
 * presenter with an upload completion handler. That handler looks the item up by its original path
 * and stores the returned key as the item's server path, or marks it failed. Submitting sends the
 * selected category index, the text and the collected server paths. The presenter answers through
 * feedBackResult, which opens FeedBackResultActivity and closes this form, or through feedFailed.
 */
package com.garviza.zidian.ui.main.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.garviza.zidian.R;
import com.garviza.zidian.base.activity.BaseMvpCompatActivity;
import com.garviza.zidian.dialog.ZbbCommonSelecteDialog;
import com.garviza.zidian.title.ZbbTitleBar;
import com.garviza.zidian.ui.adapter.SelectPhotoAdapter;
import com.garviza.zidian.ui.main.adapter.FeedBackReasonAdapter;
import com.garviza.zidian.ui.main.helper.SelectPhotoTouchHelpCallback;
import com.garviza.zidian.ui.main.presenter.FeedbackPresenter;
import com.garviza.zidian.ui.model.LinkLabelBean;
import com.garviza.zidian.ui.view.IFeedbackView;
import com.garviza.zidian.utils.ImageSelecteUtil;
import com.garviza.zidian.utils.VideoUtils;
import com.garviza.zidian.utils.ZbbTextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;

public class FeedbackActivity extends BaseMvpCompatActivity<FeedbackPresenter> implements IFeedbackView {

    @BindView(R.id.ztb_title)
    ZbbTitleBar ztbTitle;
    @BindView(R.id.rv_feed_reason)
    RecyclerView rvFeedReason;
    @BindView(R.id.et_feedback_words)
    EditText etFeedbackWords;
    @BindView(R.id.tv_feedback_words_count)
    TextView tvFeedbackWordsCount;
    @BindView(R.id.rv_feedback_img)
    RecyclerView rvFeedbackImg;
    @BindView(R.id.tv_update_feedback)
    TextView tvUpdateFeedback;

    /**
     * Shared with feedBackAdapter as its data. Its order defines the category index. At any time
     * exactly one bean is selected: index 0 after initView, and later whichever was tapped.
     */
    private List<LinkLabelBean> reasonList = new ArrayList<>();
    private FeedBackReasonAdapter feedBackAdapter;
    private SelectPhotoAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Assigned in createPresenter. Every upload and the submit go through it, so it must be set
     * before any click or activity result arrives.
     */
    private FeedbackPresenter presenter;
    /**
     * Index into reasonList of the selected category, sent as-is on submit. The start value 0
     * matches the bean built as selected in initView.
     */
    private int feedBackType = 0;
    /**
     * Null until the first submit that passes validation, which is why both result callbacks check
     * it before dismissing.
     */
    private ProgressDialog dialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        ztbTitle.setLeftIconCommonClickListener(this);
        ztbTitle.setBackgroudColor(Color.WHITE);
        ztbTitle.setTitleText("意见反馈");

        // Beans are added in this order, so they get category indices 0 to 3. Only the first
        // starts with its selected flag true.
        LinkLabelBean bean_0 = new LinkLabelBean(true, "缺陷问题");
        LinkLabelBean bean_1 = new LinkLabelBean(false, "使用问题");
        LinkLabelBean bean_2 = new LinkLabelBean(false, "改进意见");
        LinkLabelBean bean_3 = new LinkLabelBean(false, "投诉反馈");

        reasonList.add(bean_0);
        reasonList.add(bean_1);
        reasonList.add(bean_2);
        reasonList.add(bean_3);

        feedBackAdapter = new FeedBackReasonAdapter(R.layout.item_feedback_reason, reasonList);
        // Two columns lay the four categories out as a 2 by 2 grid.
        rvFeedReason.setLayoutManager(new GridLayoutManager(FeedbackActivity.this, 2));
        rvFeedReason.setAdapter(feedBackAdapter);
        feedBackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the choice single. For a tap at position 2, beans 0, 1 and 3 are cleared
                // and bean 2 is set, and feedBackType becomes 2. It is assigned on every pass of
                // the loop, but always to the same position.
                for (int i = 0; i < reasonList.size(); i++) {
                    if (position == i) {
                        reasonList.get(i).setSelect(true);
                    } else {
                        reasonList.get(i).setSelect(false);
                    }
                    feedBackType = position;
                }

                // Every item is redrawn because up to two items changed their selected state.
                feedBackAdapter.notifyDataSetChanged();
            }
        });

        etFeedbackWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter formats the input_count_200 resource with the text's String length,
                // for example 37 typed characters fill in 37. Length counts UTF-16 units, so a
                // character outside the basic plane counts as two.
                String format = String.format(getResources().getString(R.string.input_count_200), s.toString().length());
                tvFeedbackWordsCount.setText(format);
            }
        });

        adapter = new SelectPhotoAdapter(FeedbackActivity.this, false);
        // Caps the grid at four photos. The count the adapter later passes to onSelectPhotoClick
        // is forwarded unchanged to the album picker.
        adapter.setCurMaxPhotoCount(4);
        // Four columns, one per allowed photo.
        rvFeedbackImg.setLayoutManager(new GridLayoutManager(FeedbackActivity.this, 4));
        adapter.setListener(new SelectPhotoAdapter.PhotoItemClickListener() {
            @Override
            public void onSelectPhotoClick(final int canAddMaxCount) {
                // A new dialog is built on every tap. The top choice starts TakePhotoActivity with
                // request code 201, which onActivityResult matches. The middle choice opens the
                // album picker with the count from the adapter.
                final ZbbCommonSelecteDialog dialog = ZbbCommonSelecteDialog.newInstance();
                dialog.setTopText("拍 照");
                dialog.setMidText("从相册选择");
                dialog.setPhotoStyle(true);
                dialog.setOnclickListener(new ZbbCommonSelecteDialog.SelecteOnClickListener() {
                    @Override
                    public void topOnClick(View v) {
                        Intent intent = new Intent(FeedbackActivity.this, TakePhotoActivity.class);
                        startActivityForResult(intent, 201);

                    }

                    @Override
                    public void midOnClick(View v) {
                        SelectPhotoAdapter.picPhotoFromAlbum(FeedbackActivity.this, canAddMaxCount);
                    }
                });
                dialog.showDialog(FeedbackActivity.this);
            }

            @Override
            public void onSelectVideoClick() {

            }

            @Override
            public void onNormalPhotoClick(int position, SelectPhotoAdapter.SelectPhotoItem item) {
                VideoUtils.showSacleImage(FeedbackActivity.this, adapter.getNormalPhotoList(), position);
            }

            @Override
            public void onNormalVideoClick(int position, SelectPhotoAdapter.SelectPhotoItem item) {

            }
        });
        rvFeedbackImg.setAdapter(adapter);

        // initItemTouch reads the adapter field, so it must run after the adapter is created and
        // set on the grid.
        initItemTouch();

        tvUpdateFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Items carry a server path only after their upload succeeds; the list holds
                    // only those, so photos still uploading or failed are not sent.
                    List<SelectPhotoAdapter.SelectPhotoItem> uploadPhotoList = adapter.getUploadPhotoList();
                    // Despite its name, this list holds each uploaded item's server path, in the
                    // adapter's order.
                    final List<String> filePath = new ArrayList<>();

                    if (uploadPhotoList.size() > 0) {
                        for (int i = 0; i < uploadPhotoList.size(); i++) {
                            filePath.add(uploadPhotoList.get(i).getServerPath());
                        }
                    }

                    // Checks run in this order: empty text is rejected first, then missing photos.
                    // Both return before a dialog is created, so a progress dialog exists only
                    // when a request is actually sent.
                    if (TextUtils.isEmpty(ZbbTextUtils.getContent(etFeedbackWords))) {
                        ToastUtils.show("请填写一下反馈内容再提交吧～");
                        return;
                    }

                    // A report needs at least one uploaded photo. With none, a toast asks for an
                    // upload and nothing is sent.
                    if (uploadPhotoList.size() > 0) {
                        // Stored in the field so feedBackResult or feedFailed can dismiss it when
                        // the presenter answers.
                        dialog = new ProgressDialog(FeedbackActivity.this);
                        dialog.show();
                        presenter.queryFeedBack(feedBackType, ZbbTextUtils.getContent(etFeedbackWords), filePath);
                    } else {
                        ToastUtils.show("请上传图片");
                        return;
                    }

                } catch (Exception e) {
                    // Any exception while collecting or sending is printed, and the form stays
                    // open.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        // The presenter is kept in this class's own field as well as returned. All calls in this
        // class use that field.
        presenter = new FeedbackPresenter(FeedbackActivity.this);
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are told apart only by request code. The album case returns, and the camera case
        // breaks, so neither falls into the other.
        switch (requestCode) {
            // The album-picker result; each chosen path is added at once and its server path
            // filled in later.
            case SelectPhotoAdapter.REQUEST_CODE_PICK_PHOTO:
                List<String> urls = SelectPhotoAdapter.getUrlListFromData(data);
                final ArrayList<SelectPhotoAdapter.SelectPhotoItem> selectList = new ArrayList<>();

                // The original picked path s names the item from here on. Both the success and the
                // failure callbacks find the item by it, not by the compressed file.
                for (final String s : urls) {
                    SelectPhotoAdapter.SelectPhotoItem photoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(s, true);
                    photoItem.setType(SelectPhotoAdapter.SelectPhotoItem.TYPE_PHOTO); // 图片类型
                    selectList.add(photoItem);

                    // Compression is started for each photo before the batch is added below. Each
                    // photo's callbacks act only on its own item, found by path.
                    ImageSelecteUtil.useLuBanCompress(FeedbackActivity.this, s, new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(final File file) {

                            // abPath is the compressed copy, and that copy is what the presenter
                            // uploads. The item keeps s as its lookup path and gets the compressed
                            // path and the key on success.
                            final String abPath = file.getAbsolutePath();
                            presenter.queryQiNiuToken(abPath, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    // Only a successful upload stores its key as the item's
                                    // server path; a failed one shows the failure mask.
                                    if (info.isOK()) {
                                        adapter.updateItemPath(s, file.getAbsolutePath(), key);
                                    } else {
                                        adapter.updateItemUploadStatus(s, SelectPhotoAdapter.SelectPhotoItem.STATUS_UPLOAD_FAIL);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error is marked the same as an upload failure. The
                            // item gets no server path from this attempt, so the submit handler
                            // leaves it out.
                            adapter.updateItemUploadStatus(s, SelectPhotoAdapter.SelectPhotoItem.STATUS_UPLOAD_FAIL);
                        }
                    });
                }

                // All picked photos are added in one call, after every compression has been
                // started.
                adapter.addPhotoItem(selectList);
                return;

            // Matches the code 201 that topOnClick uses. The camera screen returns a single path
            // under TakePhotoActivity.PHOTO_BACK.
            case 201:
                try {
                    // A null data intent throws here, and the catch below skips adding anything
                    // for this result.
                    final String picPath = data.getStringExtra(TakePhotoActivity.PHOTO_BACK);
                    SelectPhotoAdapter.SelectPhotoItem photoItem = SelectPhotoAdapter.SelectPhotoItem.newInstance(picPath, true);
                    photoItem.setType(SelectPhotoAdapter.SelectPhotoItem.TYPE_PHOTO); // 图片类型
                    // The single camera photo is added before its compression starts, unlike the
                    // album batch, which is added after.
                    adapter.addPhotoItem(photoItem);

                    ImageSelecteUtil.useLuBanCompress(FeedbackActivity.this, picPath, new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(final File file) {

                            final String abPath = file.getAbsolutePath();
                            presenter.queryQiNiuToken(abPath, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        // picPath is the item's lookup path, as s is in the album
                                        // case, and the key becomes its server path.
                                        adapter.updateItemPath(picPath, file.getAbsolutePath(), key);
                                    } else {
                                        adapter.updateItemUploadStatus(picPath, SelectPhotoAdapter.SelectPhotoItem.STATUS_UPLOAD_FAIL);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            adapter.updateItemUploadStatus(picPath, SelectPhotoAdapter.SelectPhotoItem.STATUS_UPLOAD_FAIL);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    /**
     * Gives the photo grid an ItemTouchHelper whose callback is built over the same adapter, so
     * touch gestures on photo items act on that adapter's data.
     */
    private void initItemTouch() {
        SelectPhotoTouchHelpCallback callback = new SelectPhotoTouchHelpCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvFeedbackImg);
    }

    @Override
    public void feedBackResult() {
        if (dialog != null) {
            dialog.dismiss();
        }

        startActivity(new Intent(FeedbackActivity.this, FeedBackResultActivity.class));
        finish();
    }

    @Override
    public void feedFailed() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
