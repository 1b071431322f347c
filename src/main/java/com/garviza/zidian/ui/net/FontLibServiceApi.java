package com.garviza.zidian.ui.net;

import com.garviza.zidian.base.json.BaseResponseData;
import com.garviza.zidian.ui.model.WordDetailModel2;
import com.garviza.zidian.ui.model.WordFontModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 字库Api
 */
public interface FontLibServiceApi {

    /**
     * 查字：标准字列表
     */
    @POST("word/queryWordFont")
    Observable<BaseResponseData<WordFontModel.WordBean>> queryFontLibwitchWord(@Body RequestBody body);

    /**
     * 字详情
     */
    @POST("word/queryWordDetail")
    Observable<WordDetailModel2> queryWordDetail2(@Body RequestBody body);
}
