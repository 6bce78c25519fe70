/*
 * Listener for a request: the final result with its request, a failure, and each response passed
 * on through onNext.
 */
package com.facebook.internal.hd.callback;

/**
 * Hears how a request ends: P is the request, R the raw response, O the parsed response.
 */
public interface RequestCallback<P, R, O> {
    void onReceiveResult(P request, R response, O responseObject);

    void onError(Throwable e);

    void onNext(R response, O responseObject);
}
