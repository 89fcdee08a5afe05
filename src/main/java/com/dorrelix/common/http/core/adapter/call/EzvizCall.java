package com.dorrelix.common.http.core.adapter.call;

import com.dorrelix.common.http.bean.BaseRespV3;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One request of SceneApi. A body whose meta code is 200 is a success; any other meta code, an
 * HTTP error without such a body, or a transport error is a failure.
 */
public class EzvizCall<T> {

    public static final int CODE_SUCCESS = 200;
    /**
     * The error code for a request that got no HTTP answer at all.
     */
    public static final int CODE_NETWORK_ERROR = -1;

    private final Call<T> call;
    private final Executor callbackExecutor;

    EzvizCall(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    public void enqueue(final EzvizCallback<T> callback) {
        callback.onPrepare(this);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                T body = response.body();
                BaseRespV3.Meta meta = body instanceof BaseRespV3 ? ((BaseRespV3) body).meta : null;
                if (meta == null) {
                    deliver(() -> callback.onFailure(EzvizCall.this, null, response.code(), response.message()));
                } else if (meta.code == CODE_SUCCESS) {
                    deliver(() -> callback.onResponse(EzvizCall.this, body));
                } else {
                    deliver(() -> callback.onFailure(EzvizCall.this, null, meta.code, meta.message));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                deliver(() -> callback.onFailure(EzvizCall.this, t, CODE_NETWORK_ERROR, t.getMessage()));
            }
        });
    }

    /**
     * Runs the callback on Retrofit's callback executor (the main thread on Android), or on
     * OkHttp's thread where there is none.
     */
    private void deliver(Runnable runnable) {
        if (callbackExecutor == null) {
            runnable.run();
        } else {
            callbackExecutor.execute(runnable);
        }
    }
}
