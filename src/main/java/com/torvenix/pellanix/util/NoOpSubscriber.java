/*
 * A Reactive Streams subscriber that asks for unbounded demand on subscribe and then ignores every
 * item, error and completion signal.
 */
package com.torvenix.pellanix.util;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class NoOpSubscriber<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        // Long.MAX_VALUE counts as unbounded demand, so the publisher never waits for more
        // requests.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }
}
