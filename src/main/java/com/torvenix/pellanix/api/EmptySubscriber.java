package com.torvenix.pellanix.api;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * Subscriber that asks for every item and ignores errors and completion. Subclasses override the
 * hook they need: each item goes to onNext, which by default passes it to a_, which by default
 * passes it to onResult.
 */
public abstract class EmptySubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        a_(t);
    }

    public void a_(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onComplete() {
    }
}
