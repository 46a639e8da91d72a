// Stand-in for xUtils 2.x RequestCallBack (not served): the callbacks of an HttpUtils request, called on the main thread.
package com.lidroid.xutils.http.callback;

public abstract class RequestCallBack<T> {

    private Object userTag;

    public RequestCallBack() {
    }

    /** onStart: the request has begun. */
    public void onStart() {
    }

    /** onCancelled: the request was stopped through its HttpHandler. */
    public void onCancelled() {
    }

    /** onLoading: current of total bytes have been transferred (total is -1 when unknown). */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    /** onSuccess. */
    public abstract void onSuccess(com.lidroid.xutils.http.ResponseInfo<T> responseInfo);

    /** onFailure. */
    public abstract void onFailure(com.lidroid.xutils.exception.HttpException error, String msg);

    /** getUserTag. */
    public Object getUserTag() {
        return userTag;
    }

    /** setUserTag. */
    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }
}
