/*
 * Retrofit interface that sends a GET to /service/settings/v3/, with every entry of the given map
 * as a query parameter and isSDK as the AddCommonParam flag.
 */
package com.bytedance.ttgame.framework.module.settings;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;

import g.base.tk;

import java.util.HashMap;

public interface SDKSettingsApi {
        @GET("/service/settings/v3/")
        Call<tk> fetchSettings(@AddCommonParam boolean isSDK, @QueryMap HashMap<String, Object> params);
}
