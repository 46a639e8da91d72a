// Stand-in for xUtils 2.x DbException (obfuscated name, not served): a failed DbUtils operation.
package com.b.a.d;

public class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }

    public b_2(Throwable cause) {
        super(cause);
    }
}
