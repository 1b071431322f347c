/*
 * Sends the two lookups of the search screens and reports back through ISearchFontView.
 * queryFontLibwitchWord posts the typed character as wordName and hands the returned WordBean to
 * setFontLibListData. queryFontDetail posts a unicode as wordUnicode and hands the detail model to
 * wordDetailResult. Each method builds a one-key JSON body and runs the call through addSubscribe.
 * On a 200 code it calls the view; any other code shows the server message as a toast. Requests
 * still running end when the owning screen calls detachView.
 */
package com.garviza.zidian.ui.present;

import com.hjq.toast.ToastUtils;
import com.garviza.zidian.base.json.BaseResponseData;
import com.garviza.zidian.base.net.RequestBodyUtil;
import com.garviza.zidian.base.net.UrlContents;
import com.garviza.zidian.base.net.ZbbNetworkApi;
import com.garviza.zidian.base.presenter.BaseObserver;
import com.garviza.zidian.base.presenter.BasePresenter;
import com.garviza.zidian.ui.model.WordDetailModel2;
import com.garviza.zidian.ui.model.WordFontModel;
import com.garviza.zidian.ui.net.FontLibServiceApi;
import com.garviza.zidian.ui.view.ISearchFontView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Presenter for the search screens: looks up a typed character, then its detail.
 */
public class SearchFontPresenter extends BasePresenter<ISearchFontView> {
    public SearchFontPresenter(ISearchFontView mView) {
        super(mView);
    }

    /**
     * 查字: the standard glyphs of one character.
     */
    public void queryFontLibwitchWord(String word) {
        // One entry only, so the body is {"wordName": word}.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("wordName", word);
        final RequestBody body = RequestBodyUtil.getRequestBody(paramsMap);
        // addSubscribe makes the call on an io thread and delivers here on the main thread, so the
        // view can be touched directly.
        addSubscribe(ZbbNetworkApi.getService(FontLibServiceApi.class).queryFontLibwitchWord(body),
                new BaseObserver<BaseResponseData<WordFontModel.WordBean>>() {
                    @Override
                    public void onNext(BaseResponseData<WordFontModel.WordBean> model) {
                        // The catch prints any exception from reading the model or from the view
                        // callback, so it goes no further.
                        try {
                            // Only CODE_200 reaches the view; for any other code the screen gets
                            // no callback, only the toast.
                            if (model.getCode() == UrlContents.CODE_200) {
                                mView.setFontLibListData(model.getData());
                            } else {
                                ToastUtils.show(model.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A failure of the call itself goes only to BaseObserver's handling; the view
                    // gets no callback.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    /**
     * 字详情, by the character's unicode without the leading backslash.
     */
    public void queryFontDetail(String wordUnicode) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Same one-key body shape, here {"wordUnicode": wordUnicode}.
        paramsMap.put("wordUnicode", wordUnicode);
        final RequestBody body = RequestBodyUtil.getRequestBody(paramsMap);
        addSubscribe(ZbbNetworkApi.getService(FontLibServiceApi.class).queryWordDetail2(body),
                new BaseObserver<WordDetailModel2>() {
                    @Override
                    public void onNext(WordDetailModel2 model) {
                        try {
                            // WordDetailModel2 carries code and msg itself.
                            if (model.getCode() == UrlContents.CODE_200) {
                                mView.wordDetailResult(model);
                            } else {
                                ToastUtils.show(model.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }
}
