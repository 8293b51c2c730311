/*
 * Gives OkGo callbacks whose convertResponse turns an HTTP answer into T for onSuccess.
 */
package com.app.commom_ky.http.callback;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Parses the answer's JSON into the type it is given.
 */
public abstract class AppCompatCallback<T> extends AbsCallback<T> {
    private final Type type;

    public AppCompatCallback(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // A non-2xx status throws here, and OkGo reports that through onError, so onSuccess only
        // ever sees a parsed 2xx body.
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return JSON.parseObject(response.body().string(), type);
    }
}
