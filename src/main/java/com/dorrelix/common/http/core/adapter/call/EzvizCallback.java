package com.dorrelix.common.http.core.adapter.call;

/**
 * The outcome of one EzvizCall: onPrepare before the request is sent, then either onResponse
 * with the parsed body or onFailure with an error code and message.
 */
public interface EzvizCallback<T> {

    void onPrepare(EzvizCall<T> call);

    void onResponse(EzvizCall<T> call, T result);

    void onFailure(EzvizCall<T> call, Throwable throwable, int errCode, String errMsg);
}
