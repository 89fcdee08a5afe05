/*
 * Same contract as the typed callback, for calls returning no value.
 */
package com.dorrelix.common.http.callback;

public interface IResultCallback {

    void onSuccess();

    void onError(int errCode, String errMsg);
}
