package com.garviza.zidian.base.net;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the JSON request bodies the presenters post.
 */
public class RequestBodyUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The parameter map as one JSON object, e.g. {"wordName":"大"}.
     */
    public static RequestBody getRequestBody(Map<String, Object> paramsMap) {
        // Gson defaults apply: entries with a null value are left out, and an empty map gives {}.
        String json = new Gson().toJson(paramsMap);
        return RequestBody.create(JSON, json);
    }
}
