package com.garviza.zidian.qiniu;

import com.garviza.zidian.base.json.BaseResponseData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 七牛Api
 */
public interface QiNiuServiceApi {


    /**
     * 获取七牛上传token
     */
    @POST("qiniu/getQiniuToken")
    Observable<BaseResponseData<QiniuTokenModel>> queryQiNiuToken(@Body RequestBody body);

}
