/*
 * Receives an asynchronous result: response body on success, message text on error.
 */
package com.pellanix.forum.http.callback;

public interface ResultCallback<T> {

    void onSuccess(T response);

    void onError(String error);
}
