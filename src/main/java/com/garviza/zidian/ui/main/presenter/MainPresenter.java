/*
 * Asks the server for version information for a fixed channel name and hands the info from a
 * CODE_200 reply to the main view through getVersion. As in the other presenters, a parameter map
 * becomes a request body, and addSubscribe pairs the call with an observer that checks the reply
 * code.
 */
package com.garviza.zidian.ui.main.presenter;

import com.hjq.toast.ToastUtils;
import com.garviza.zidian.base.json.BaseResponseData;
import com.garviza.zidian.base.net.RequestBodyUtil;
import com.garviza.zidian.base.net.UrlContents;
import com.garviza.zidian.base.net.ZbbNetworkApi;
import com.garviza.zidian.base.presenter.BaseObserver;
import com.garviza.zidian.base.presenter.BasePresenter;
import com.garviza.zidian.ui.model.CheckVersionBean;
import com.garviza.zidian.ui.net.MainServiceApi;
import com.garviza.zidian.ui.view.IMainView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter<IMainView> {
    /**
     * Holds the same view as the base class, but the reply handler below calls the inherited mView
     * instead of this field.
     */
    private IMainView mainView;
    public MainPresenter( IMainView mView) {
        super(mView);
        this.mainView=mView;
    }


    public void queryVersion() {

        Map<String, Object> paramsMap = new HashMap<>();
        // The channel is the only parameter and is sent verbatim, so editing this literal changes
        // which channel the server is asked about.
        paramsMap.put("channel","小学生字典-Android");
        final RequestBody body = RequestBodyUtil.getRequestBody(paramsMap);

        addSubscribe(
                ZbbNetworkApi.
                        getService(MainServiceApi.class).queryVersion2(body),
                new BaseObserver<BaseResponseData<CheckVersionBean>>() {

                    @Override
                    public void onNext(BaseResponseData<CheckVersionBean> model) {

                        try {
                            if(model.getCode()==UrlContents.CODE_200) {
                                // A null data object makes getInfo throw; the catch prints the
                                // error and getVersion is not called.
                                CheckVersionBean data = model.getData();
                                mView.getVersion(data.getInfo());
                            } else       if(model.getCode()==UrlContents.CODE_406) {
                                ToastUtils.show(model.getMsg());

                            } else {
                                ToastUtils.show(model.getMsg());

                            }
                        }catch (Exception e){
                            e.printStackTrace(); }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network errors get only the base observer's handling, and the view hears
                        // nothing.
                        super.onError(e);

                    }
                }
        );

    }
}
