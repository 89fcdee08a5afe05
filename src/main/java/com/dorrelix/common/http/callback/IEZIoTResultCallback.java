/*
 * Receives either one typed result or an error code with message.
 */
package com.dorrelix.common.http.callback;

public interface IEZIoTResultCallback<T> {

    void onSuccess(T result);

    void onError(int errCode, String errMsg);
}
