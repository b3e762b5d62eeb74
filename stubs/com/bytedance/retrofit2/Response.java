package com.bytedance.retrofit2;

/** Stand-in for the HTTP client's response: f() gives the converted body. */
public class Response<T> {
    private final T mBody;

    Response(T body) {
        mBody = body;
    }

    public T f() {
        return mBody;
    }
}
