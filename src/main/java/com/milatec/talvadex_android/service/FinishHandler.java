/*
 * Generic callback that receives a background request's result, which may be null, when the
 * request finishes.
 */
package com.milatec.talvadex_android.service;

public interface FinishHandler<T> {
    void onFinish(T result);
}
