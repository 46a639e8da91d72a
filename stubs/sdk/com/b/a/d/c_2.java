// Stand-in for xUtils 2.x HttpException (obfuscated name, not served): a failed HttpUtils request.
package com.b.a.d;

public class c_2 extends Exception {

    public c_2(String message) {
        super(message);
    }

    public c_2(Throwable cause) {
        super(cause);
    }
}
