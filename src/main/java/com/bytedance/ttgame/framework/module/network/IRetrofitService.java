package com.bytedance.ttgame.framework.module.network;

import com.bytedance.retrofit2.Retrofit;

/**
 * Makes the HTTP clients of the modules; found through ModuleManager.
 */
public interface IRetrofitService {
    Retrofit createNewRetrofit(String baseUrl);
}
