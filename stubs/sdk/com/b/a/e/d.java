// Stand-in for xUtils 2.x ResponseInfo (obfuscated name, not served): the result handed to RequestCallBack on success.
package com.b.a.e;

public class d<T> {

    public final T result;

    d(T result) {
        this.result = result;
    }
}
