/*
 * Sends two kinds of request through the shared network service and reports the outcome to an
 * IFeedbackView. queryQiNiuToken first fetches an upload token and, only on a CODE_200 reply,
 * hands the local picture, a generated object key, the token and the caller's completion handler
 * to QiNiuUploadUtil. queryFeedBack posts the feedback type, the text and any picture links, then
 * tells the view whether the post succeeded. Each method builds a parameter map, turns it into a
 * request body and registers the call and its observer with the inherited addSubscribe.
 */
package com.garviza.zidian.ui.main.presenter;

import android.annotation.SuppressLint;

import com.hjq.toast.ToastUtils;
import com.qiniu.android.storage.UpCompletionHandler;
import com.garviza.zidian.base.json.BaseResponseData;
import com.garviza.zidian.base.net.RequestBodyUtil;
import com.garviza.zidian.base.net.UrlContents;
import com.garviza.zidian.base.net.ZbbNetworkApi;
import com.garviza.zidian.base.presenter.BaseObserver;
import com.garviza.zidian.base.presenter.BasePresenter;
import com.garviza.zidian.qiniu.QiNiuServiceApi;
import com.garviza.zidian.qiniu.QiNiuUploadUtil;
import com.garviza.zidian.qiniu.QiniuTokenModel;
import com.garviza.zidian.ui.net.MainServiceApi;
import com.garviza.zidian.ui.view.IFeedbackView;
import com.garviza.zidian.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<IFeedbackView> {
    /**
     * Same view object that is handed to the base class; the observers in queryFeedBack report
     * success and failure through this field.
     */
    private IFeedbackView mView;
    public FeedbackPresenter(IFeedbackView mView) {
        super(mView);
        this.mView=mView;
    }

    /**
     * The completion handler is passed on only in the code-200 branch, so it is never called on
     * another code, on an exception in onNext or on a network error.
     */
    public void queryQiNiuToken(String picPath, UpCompletionHandler completionHandler) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tokenType", UrlContents.BASE_QiNiu_URL);
        final RequestBody body = RequestBodyUtil.getRequestBody(paramsMap);
        addSubscribe(
                ZbbNetworkApi.
getService(QiNiuServiceApi.class).queryQiNiuToken(body),
new BaseObserver<BaseResponseData<QiniuTokenModel>>() {
 @Override
 public void onNext(BaseResponseData
 <QiniuTokenModel> model) {
           // Anything thrown while reading the reply, such as a null data object, is printed and
           // swallowed here.
           try {
           if(model.getCode()==UrlContents.CODE_200) {
               // The object key is the current time in milliseconds, a random UUID and ".jpg", so
               // two uploads in the same millisecond still get different keys.
               QiNiuUploadUtil.uploadImg(picPath,System.currentTimeMillis()+"_"+UUID.randomUUID()+".jpg",model.getData().getUpToken(),completionHandler);
           } else{
               ToastUtils.show(model.getMsg());

           }
           }catch (Exception e){
           e.printStackTrace();
           }
           }

           @Override
           public void onError(Throwable e) {
           // Network errors get only the base observer's handling, and no view method is called.
           super.onError(e);

           }
           }

        );


    }


    /**
     * picUrlList must not be null: a null list makes size() throw, the outer catch prints the
     * error, and neither a request nor a view callback follows.
     */
    @SuppressLint("NewApi")
    public void queryFeedBack(int backType, String backContent, List<String> picUrlList) {
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("backType", backType);
            paramsMap.put("backContent", backContent);
            // With an empty list the backEnclosure key is left out entirely; with two URLs it
            // carries the Utils.listToString result for both.
            if(picUrlList.size()>0){
                paramsMap.put("backEnclosure", Utils.listToString(picUrlList));

            }

            final RequestBody body = RequestBodyUtil.getRequestBody(paramsMap);
            addSubscribe(
                    ZbbNetworkApi.
getService(MainServiceApi.class).queryFeedBack(body),
new BaseObserver<BaseResponseData>() {
 @Override
 public void onNext(BaseResponseData
 model) {
           try {
           if(model.getCode()==UrlContents.CODE_200) {
               mView.feedBackResult();
           } else{
               // Every non-200 code counts as failure: the view is told first, and then the server
               // message is shown.
               mView.feedFailed();
               ToastUtils.show(model.getMsg());

           }
           }catch (Exception e){
           // An exception while handling the reply also counts as failure, so the view is not left
           // waiting on a reply that could not be read.
           e.printStackTrace();
               mView.feedFailed();
           }
           }

           @Override
           public void onError(Throwable e) {
           super.onError(e);
               // Network errors run the base handling first and then report failure to the view.
               mView.feedFailed();

           }
           }

            );

        } catch (Exception e) {
            // Only failures while building the body or subscribing reach this catch; they are
            // printed and the view is not notified.
            e.printStackTrace();
        }

    }
}
