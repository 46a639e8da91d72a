// Stand-in for xUtils 2.x ResponseInfo (not served): the result handed to RequestCallBack on success.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
