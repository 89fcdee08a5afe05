/*
 * RetrofitFactory.createV3 registers this factory, so interface methods declared to return
 * EzvizCall<T> get an EzvizCall wrapping Retrofit's Call.
 */
package com.dorrelix.common.http.core.adapter.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets Retrofit interfaces return EzvizCall.
 */
public class EzvizCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Null tells Retrofit to try its other adapter factories for this return type.
        if (getRawType(returnType) != EzvizCall.class) {
            return null;
        }
        // The T of EzvizCall<T>, such as a response bean, is the type Gson parses the body into.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // May be null; EzvizCall then delivers callbacks on OkHttp's thread.
        final Executor callbackExecutor = retrofit.callbackExecutor();
        return new CallAdapter<Object, EzvizCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public EzvizCall<Object> adapt(Call<Object> call) {
                return new EzvizCall<>(call, callbackExecutor);
            }
        };
    }
}
