package com.bytedance.retrofit2;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Stand-in for the HTTP client's Call: one GET, its JSON body converted by Gson. */
public class Call<T> {
    private final URL mUrl;
    private final Type mBodyType;

    Call(URL url, Type bodyType) {
        mUrl = url;
        mBodyType = bodyType;
    }

    public Response<T> execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
        try {
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " from " + mUrl);
            }
            try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Response<>(new Gson().fromJson(body, mBodyType));
            }
        } finally {
            connection.disconnect();
        }
    }
}
