package com.oushangfeng.pinnedsectionitemdecoration;

public final class R {

    public static final class drawable {
        public static final int divider = 2130837746;
    }
}
