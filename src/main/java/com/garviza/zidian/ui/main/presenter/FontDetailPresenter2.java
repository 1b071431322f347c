/*
 * Requests one character's detail by its Unicode string and, on a CODE_200 reply, passes the whole
 * WordDetailModel2 to the view. Any other code shows the server message as a toast. The view is
 * reached through the mView inherited from BasePresenter.
 */
package com.garviza.zidian.ui.main.presenter;

import com.hjq.toast.ToastUtils;
import com.garviza.zidian.base.net.RequestBodyUtil;
import com.garviza.zidian.base.net.UrlContents;
import com.garviza.zidian.base.net.ZbbNetworkApi;
import com.garviza.zidian.base.presenter.BaseObserver;
import com.garviza.zidian.base.presenter.BasePresenter;
import com.garviza.zidian.ui.model.WordDetailModel2;
import com.garviza.zidian.ui.net.FontLibServiceApi;
import com.garviza.zidian.ui.view.IFontDetailView2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class FontDetailPresenter2 extends BasePresenter<IFontDetailView2> {
    public FontDetailPresenter2(IFontDetailView2 mView) {
        super(mView);
    }

    public void queryFontDetail(String wordUnicode) {
        Map<String, Object> paramsMap = new HashMap<>();
        // The Unicode string is the only parameter and is sent as given; a null value is stored in
        // the map as null.
        paramsMap.put("wordUnicode", wordUnicode);
        final RequestBody body = RequestBodyUtil.getRequestBody(paramsMap);
        addSubscribe(ZbbNetworkApi.getService(FontLibServiceApi.class).queryWordDetail2(body),
                new BaseObserver<WordDetailModel2>() {
                    @Override
                    public void onNext(WordDetailModel2 model) {

                        try {
                            if (model.getCode() == UrlContents.CODE_200) {
                                // The model is itself the reply, with no wrapper around the data,
                                // so the view receives the status fields along with the word
                                // fields.
                                mView.wordDetailResult(model);
                            } else {
                                ToastUtils.show(model.getMsg());

                            }
                        } catch (Exception e) {
                            // Exceptions, including any thrown inside wordDetailResult, are
                            // printed and dropped.
                            e.printStackTrace(); }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors get only the base handling, and the view receives no
                        // callback.
                        super.onError(e);

                    }
                }

        );
    }

}
