package com.bytedance.retrofit2;

import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.QueryMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the HTTP client's Retrofit: create() implements an API interface whose methods
 * carry @GET, send their @QueryMap as query parameters and return a Call of the answer's type.
 */
public class Retrofit {
    private final String mBaseUrl;

    public Retrofit(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> newCall(method, args));
    }

    private Call<?> newCall(Method method, Object[] args) throws Exception {
        StringBuilder query = new StringBuilder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof QueryMap) {
                    for (Map.Entry<?, ?> param : ((Map<?, ?>) args[i]).entrySet()) {
                        query.append(query.length() == 0 ? '?' : '&')
                                .append(URLEncoder.encode(String.valueOf(param.getKey()), StandardCharsets.UTF_8)).append('=')
                                .append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
                    }
                }
            }
        }
        URL url = new URL(new URL(mBaseUrl), method.getAnnotation(GET.class).value() + query);
        return new Call<>(url, ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
    }
}
