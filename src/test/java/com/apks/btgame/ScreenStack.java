package com.apks.btgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens as Android stacks them: only the top one is resumed (and so on the event bus), a
 * finished one goes away and the one under it comes back.
 */
public final class ScreenStack {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        if (!stack.isEmpty()) {
            stack.peek().pause();
            if (stack.peek().get().isFinishing()) {
                stack.pop().stop().destroy();
            }
        }
        return add(Robolectric.buildActivity(screen, intent).setup());
    }

    /** A screen the test has brought up itself, now on top. */
    public <T extends Activity> T add(ActivityController<T> c) {
        stack.push(c);
        return c.get();
    }

    /** The screen that the top one (or a dialog over it) started last. */
    public <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(stack.peek().get()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** The user leaves the screen on top. */
    public void close() {
        stack.peek().get().finish();
        back();
    }

    /** The finished screens on top go away; the one under them comes back. */
    public void back() {
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
        }
        if (!stack.isEmpty()) {
            stack.peek().resume();
        }
    }

    /** The finished screen on top goes away; the one under it gets its result and comes back. */
    public void returnResult() {
        ActivityController<? extends Activity> front = stack.pop();
        Activity done = front.get();
        assertTrue(done.isFinishing());
        front.pause().stop().destroy();
        shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        stack.peek().resume();
    }
}
