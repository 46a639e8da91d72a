/*
 * Robolectric tests that start ScanTaskService, register a Splash subscriber on its event bus, and
 * drive the service's commonClient against a StandInServer started before each test. The answers
 * reach the test as model objects posted to that bus, so each test issues its requests, then calls
 * await until the expected Splash fields are filled, and then checks them. The subscriber must be
 * registered before any request is made. tearDown clears the server's forced status before it
 * unregisters the subscriber and destroys the service.
 */
package com.torvenix.pellanix.component.service.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.component.activity.user.LoginActivity;
import com.torvenix.pellanix.component.service.LoginService;
import com.torvenix.pellanix.component.service.ScanTaskService;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.appinfo.AdvOpen;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The application starts, its graph hands out the clients, and CommonClient
 *  brings the splash screen's data from the platform server. */
@RunWith(RobolectricTestRunner.class)
public class SplashDataTest {
    private StandInServer server;
    private ServiceController<ScanTaskService> controller;
    private ScanTaskService service;
    private final Splash splash = new Splash();

    /**
     * Event-bus subscriber that keeps the last UpdateVersion, HomeTabConfig and AdvOpen posted; a
     * null field means that answer has not arrived yet, which is what the await conditions poll.
     */
    public static class Splash {
        UpdateVersion version;
        HomeTabConfig tabs;
        AdvOpen adv;

        @Subscribe
        public void on(UpdateVersion v) {
            version = v;
        }

        @Subscribe
        public void on(HomeTabConfig t) {
            tabs = t;
        }

        @Subscribe
        public void on(AdvOpen a) {
            adv = a;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The services are started the way MainActivity starts them; each is injected from the graph.
        controller = Robolectric.buildService(ScanTaskService.class).create();
        service = controller.get();
        // Registered here, before any test sends a request, so an answer posted soon after its
        // call is not missed.
        service.eventBus.register(splash);
    }

    @After
    public void tearDown() {
        // Reset so that a status forced by one test, such as 40100, does not also apply to the
        // requests of later tests.
        server.platform.forcedStatus = null;
        service.eventBus.unregister(splash);
        controller.destroy();
    }

    @Test
    public void applicationStartsAndItsGraphHandsOutTheClients() {
        BamenApplication app = (BamenApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BamenApplication.getInstance());
        assertNotNull(app.getImagePipelineConfig());
        assertNotNull(service.commonClient);
        assertNotNull(service.cashFlowClient);
        assertNotNull(service.loginClient);
        // A second service built on its own must receive the very same commonClient and eventBus
        // instances, so both services share them rather than each getting its own.
        LoginService other = Robolectric.buildService(LoginService.class).create().get();
        assertSame(service.commonClient, other.commonClient);
        assertSame(service.eventBus, other.eventBus);
    }

    @Test
    public void splashDataComesFromThePlatformServer() {
        service.commonClient.checkAppVersion("com.apks.btgame", "0.9", 0, "");
        service.commonClient.getHomeTabConfig();
        service.commonClient.advOpen();
        // The three requests are in flight at once; await returns only when all three answers have
        // been posted, in whatever order they come.
        await(() -> splash.version != null && splash.tabs != null && splash.adv != null);

        assertTrue(splash.version.isRequestSuccess());
        assertEquals("com.apks.btgame", splash.version.getPackageName());
        assertEquals(server.files + "btgame-1.0.apk", splash.version.getContent().getFileDownloadUrl());
        assertEquals("0", splash.version.getContent().getIsForceUpdate());
        assertEquals(5, splash.tabs.getContent().size());
        assertEquals(1, splash.adv.getContent().getSysflag());
        assertEquals("3", splash.adv.getContent().getStrValue());
    }

    @Test
    public void anUpToDateAppGetsNoUpdate() {
        // Unlike the first test's "0.9", version "1.0" gets an answer that succeeds but has null
        // content, meaning no update is offered.
        service.commonClient.checkAppVersion("com.apks.btgame", "1.0", 1, "");
        await(() -> splash.version != null);
        assertTrue(splash.version.isRequestSuccess());
        assertNull(splash.version.getContent());
    }

    @Test
    public void anExpiredTokenSendsTheUserToLoginInsteadOfAnswering() {
        // Each platform reply now carries status 40100; the app answers by starting LoginActivity
        // with a toast instead of posting the tab config, so splash.tabs must stay null.
        server.platform.forcedStatus = 40100;
        service.commonClient.getHomeTabConfig();
        ShadowOfApp app = new ShadowOfApp();
        // peekNextStartedActivity does not take the intent off the queue, so the later call reads
        // the same one.
        await(() -> app.next() != null);

        Intent login = app.next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("令牌已失效", ShadowToast.getTextOfLatestToast());
        assertNull(splash.tabs);
    }

    private static final class ShadowOfApp {
        Intent next() {
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        }
    }

    /**
     * Polls the condition on the test thread for up to 10 seconds. Each round idles the main
     * looper so queued callbacks and events run, then sleeps 20 ms to give work on other threads
     * time. After the deadline the assertion fails with "timed out", and an interrupt is turned
     * into an AssertionError.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
