// Stand-in for xUtils 2.x RequestCallBack (obfuscated name, not served): the callbacks of an HttpUtils request, called on the main thread.
package com.b.a.e.a;

public abstract class d<T> {

    private Object userTag;

    public d() {
    }

    /** onStart: the request has begun. */
    public void c() {
    }

    /** onCancelled: the request was stopped through its HttpHandler. */
    public void b() {
    }

    /** onLoading: current of total bytes have been transferred (total is -1 when unknown). */
    public void a(long total, long current, boolean isUploading) {
    }

    /** onSuccess. */
    public abstract void a(com.b.a.e.d<T> responseInfo);

    /** onFailure. */
    public abstract void a(com.b.a.d.c_2 error, String msg);

    /** getUserTag. */
    public Object a() {
        return userTag;
    }

    /** setUserTag. */
    public void a(Object userTag) {
        this.userTag = userTag;
    }
}
