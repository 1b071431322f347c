/*
 * Response model holding the upload token that getUpToken returns.
 */
package com.garviza.zidian.qiniu;

import com.garviza.zidian.base.json.ZbbBaseModel;

/**
 * 七牛上传token
 */
public class QiniuTokenModel extends ZbbBaseModel {

    private String upToken;

    public String getUpToken() {
        return upToken;
    }
}
