package com.dorrelix.example;

import com.dorrelix.common.http.callback.IEZIoTResultCallback;
import com.dorrelix.common.http.callback.IResultCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Waits for the one callback of an SDK call and hands on its result or its error.
 */
public class Reply<T> implements IEZIoTResultCallback<T>, IResultCallback {

    private final CountDownLatch done = new CountDownLatch(1);
    private T result;
    private boolean failed;
    private int errCode;
    private String errMsg;

    @Override
    public void onSuccess(T result) {
        this.result = result;
        done.countDown();
    }

    @Override
    public void onSuccess() {
        done.countDown();
    }

    @Override
    public void onError(int errCode, String errMsg) {
        this.failed = true;
        this.errCode = errCode;
        this.errMsg = errMsg;
        done.countDown();
    }

    /**
     * The result (null for a call that has none); an error, or no answer in 10 seconds, throws.
     */
    public T get() throws InterruptedException {
        await();
        if (failed) {
            throw new IllegalStateException("error " + errCode + ": " + errMsg);
        }
        return result;
    }

    /**
     * The error code; a success, or no answer in 10 seconds, throws.
     */
    public int getErrCode() throws InterruptedException {
        await();
        if (!failed) {
            throw new IllegalStateException("no error: " + result);
        }
        return errCode;
    }

    public String getErrMsg() throws InterruptedException {
        getErrCode();
        return errMsg;
    }

    private void await() throws InterruptedException {
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("no callback in 10 seconds");
        }
    }
}
