// Stand-in for afinal's AjaxCallBack (HTTP helper library, obfuscated name, not served).
package net.tsz.afinal.f;

import net.tsz.afinal.http.AjaxCallBack;

public abstract class a_2<T> extends AjaxCallBack<T> {

    /** Progress: count is the total size in bytes, current the bytes so far. */
    public void a(long count, long current) {
    }

    /** Success with the result. */
    public void a(T t) {
    }

    /** Failure: errNo is the HTTP status for an HTTP error, 0 otherwise. */
    public void a(Throwable t, int errNo, String strMsg) {
    }

    @Override
    public final void onLoading(long count, long current) {
        a(count, current);
    }

    @Override
    public final void onSuccess(T t) {
        a(t);
    }

    @Override
    public final void onFailure(Throwable t, int errNo, String strMsg) {
        a(t, errNo, strMsg);
    }
}
