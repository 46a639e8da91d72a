// Stand-in for afinal's AjaxCallBack (HTTP helper library, not served): what a FinalHttp download reports, on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    /** count is the total size in bytes, current the bytes the file holds so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errNo is the HTTP status for an HTTP error, 0 for a network or file error. */
    public void onFailure(Throwable t, int errNo, String strMsg) {
    }
}
