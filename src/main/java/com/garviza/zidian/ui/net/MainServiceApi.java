package com.garviza.zidian.ui.net;

import com.garviza.zidian.base.json.BaseResponseData;
import com.garviza.zidian.ui.model.CheckVersionBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 主页Api
 */
public interface MainServiceApi {

    /**
     * 版本检查
     */
    @POST("version/queryVersion")
    Observable<BaseResponseData<CheckVersionBean>> queryVersion2(@Body RequestBody body);

    /**
     * 意见反馈
     */
    @POST("feedback/addFeedBack")
    Observable<BaseResponseData> queryFeedBack(@Body RequestBody body);
}
