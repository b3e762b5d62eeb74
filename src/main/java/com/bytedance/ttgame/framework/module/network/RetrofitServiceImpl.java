package com.bytedance.ttgame.framework.module.network;

import com.bytedance.retrofit2.Retrofit;

public class RetrofitServiceImpl implements IRetrofitService {
    @Override
    public Retrofit createNewRetrofit(String baseUrl) {
        return new Retrofit(baseUrl);
    }
}
